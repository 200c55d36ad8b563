/*
 * Reports whether the device can read NFC tags and turns tags, NDEF tags and NDEF messages into
 * JSON for the pages. ndefToJSON builds on messageToJSON, and all the converters use
 * byteArrayToJSON for raw bytes. Null input gives an empty JSON object. On a JSONException the
 * error is logged and the fields added so far are returned.
 */
package com.branoro.bean;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import com.branoro.commonui.CommonApplication;
import com.drarezo.log.MLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NFC for the pages: whether the device can read tags, and tags and NDEF messages as JSON.
 */
public class NfcBean {

    public enum Status {
        NFC_OK, NO_NFC, NFC_DISABLED;

        /**
         * Returns the constant's own name, for example "NFC_OK".
         */
        public String value() {
            return name();
        }
    }

    public static Status getStatus() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(CommonApplication.getAppContext());
        // No default adapter means the device has no NFC hardware, as opposed to NFC being
        // switched off.
        if (adapter == null) {
            return Status.NO_NFC;
        }
        return adapter.isEnabled() ? Status.NFC_OK : Status.NFC_DISABLED;
    }

    /**
     * The tag's id and technologies, under the event type.
     */
    public static JSONObject tagToJSON(String type, Tag tag) {
        JSONObject json = new JSONObject();
        if (tag == null) {
            return json;
        }
        try {
            json.put("type", type);
            // The id is written as a JSON array of numbers instead of a hex string.
            json.put("id", byteArrayToJSON(tag.getId()));
            json.put("techTypes", new JSONArray(java.util.Arrays.asList(tag.getTechList())));
        } catch (JSONException e) {
            MLog.e(e);
        }
        return json;
    }

    /**
     * The NDEF tag: its tag data, type, size, writability and the cached message.
     */
    public static JSONObject ndefToJSON(Ndef ndef) {
        JSONObject json = new JSONObject();
        if (ndef == null) {
            return json;
        }
        try {
            Tag tag = ndef.getTag();
            if (tag != null) {
                json.put("id", byteArrayToJSON(tag.getId()));
                json.put("techTypes", new JSONArray(java.util.Arrays.asList(tag.getTechList())));
            }
            json.put("type", ndef.getType());
            json.put("maxSize", ndef.getMaxSize());
            json.put("isWritable", ndef.isWritable());
            // The cached message is the one read when the tag was discovered, so no I/O with the
            // tag happens here; it is null when none was read.
            NdefMessage message = ndef.getCachedNdefMessage();
            if (message != null) {
                json.put("ndefMessage", messageToJSON(message));
            }
        } catch (JSONException e) {
            MLog.e(e);
        }
        return json;
    }

    /**
     * The message's records, each with its tnf, type, id and payload.
     */
    public static JSONObject messageToJSON(NdefMessage message) {
        JSONObject json = new JSONObject();
        if (message == null) {
            return json;
        }
        try {
            JSONArray records = new JSONArray();
            for (NdefRecord record : message.getRecords()) {
                JSONObject r = new JSONObject();
                // tnf is written as its numeric value; type, id and payload are written as byte
                // arrays.
                r.put("tnf", record.getTnf());
                r.put("type", byteArrayToJSON(record.getType()));
                r.put("id", byteArrayToJSON(record.getId()));
                r.put("payload", byteArrayToJSON(record.getPayload()));
                records.put(r);
            }
            json.put("records", records);
        } catch (JSONException e) {
            MLog.e(e);
        }
        return json;
    }

    /**
     * Java bytes are signed, so each value lands in -128..127; for example, bytes 0x04 and 0xA1
     * become [4, -95]. A null array gives an empty array.
     */
    private static JSONArray byteArrayToJSON(byte[] bytes) {
        JSONArray array = new JSONArray();
        if (bytes != null) {
            for (byte b : bytes) {
                array.put(b);
            }
        }
        return array;
    }
}
