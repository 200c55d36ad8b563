package com.branoro.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * A card as a QR code: createVcardData gathers the fields into an insert-contact intent, and
 * createVcard2DCode writes them as vCard text (the app's own cards carry X-IDENTIFY,
 * "package#type#id", which the scanner reads) and encodes it.
 */
public class VCardUtil {

    public static final String EXTRA_X_IDENTIFY = "X-IDENTIFY";

    public static Intent createVcardData(String name, String phone, String email, String company,
                                         String jobTitle, String postal, String xIdentify) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        putIfNotEmpty(intent, ContactsContract.Intents.Insert.NAME, name);
        putIfNotEmpty(intent, ContactsContract.Intents.Insert.PHONE, phone);
        putIfNotEmpty(intent, ContactsContract.Intents.Insert.EMAIL, email);
        putIfNotEmpty(intent, ContactsContract.Intents.Insert.COMPANY, company);
        putIfNotEmpty(intent, ContactsContract.Intents.Insert.JOB_TITLE, jobTitle);
        putIfNotEmpty(intent, ContactsContract.Intents.Insert.POSTAL, postal);
        putIfNotEmpty(intent, EXTRA_X_IDENTIFY, xIdentify);
        return intent;
    }

    private static void putIfNotEmpty(Intent intent, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
    }

    /** The vCard text of the intent's fields, one line per field present. */
    static String toVcard(Intent intent) {
        StringBuilder sb = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
        appendLine(sb, "FN", intent.getStringExtra(ContactsContract.Intents.Insert.NAME));
        appendLine(sb, "TEL", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        appendLine(sb, "EMAIL", intent.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        appendLine(sb, "ORG", intent.getStringExtra(ContactsContract.Intents.Insert.COMPANY));
        appendLine(sb, "TITLE", intent.getStringExtra(ContactsContract.Intents.Insert.JOB_TITLE));
        appendLine(sb, "ADR", intent.getStringExtra(ContactsContract.Intents.Insert.POSTAL));
        appendLine(sb, EXTRA_X_IDENTIFY, intent.getStringExtra(EXTRA_X_IDENTIFY));
        return sb.append("END:VCARD").toString();
    }

    private static void appendLine(StringBuilder sb, String field, String value) {
        if (!TextUtils.isEmpty(value)) {
            // X-IDENTIFY is read back raw by the scanner (ResultParser), so it is written as given.
            String escaped = EXTRA_X_IDENTIFY.equals(field) ? value : value.replace("\\", "\\\\")
                    .replace("\r\n", "\\n").replace("\r", "\\n").replace("\n", "\\n").replace(",", "\\,")
                    .replace(";", "\\;");
            sb.append(field).append(':').append(escaped).append('\n');
        }
    }

    /** The intent's card as a width x width QR code, black on white. */
    public static Bitmap createVcard2DCode(Context context, Intent intent, int width) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(toVcard(intent), BarcodeFormat.QR_CODE, width, width, hints);
        int[] pixels = new int[width * width];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, width, Bitmap.Config.ARGB_8888);
    }

    /** A width given in dp, in pixels of this screen. */
    public static int completeWidth(int dp, Resources resources) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
