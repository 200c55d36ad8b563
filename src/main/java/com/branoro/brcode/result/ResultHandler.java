/*
 * Holds a parsed scan result and the activity it was scanned in, and gives the handlers built on
 * it two things: the display text, and addContact, which maps a card's values onto the Insert
 * extras of the system contacts editor. The type tables below are parallel arrays: toType finds
 * the first type string a vCard type starts with and returns the contacts constant at the same
 * index. So each string array must keep the length and order of its value array. Null or empty
 * values are never put as extras.
 */
package com.branoro.brcode.result;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.Log;

/**
 * Acts on a {@link ParsedResult} from the scan screen: gives its text to show and adds a scanned
 * card to the phone's contacts.
 */
public class ResultHandler {

    private static final String TAG = ResultHandler.class.getSimpleName();

    private static final String[] EMAIL_TYPE_STRINGS = {"home", "work", "mobile"};
    private static final String[] PHONE_TYPE_STRINGS = {"home", "work", "mobile", "fax", "pager", "main"};
    private static final String[] ADDRESS_TYPE_STRINGS = {"home", "work"};
    private static final int[] EMAIL_TYPE_VALUES = {
            ContactsContract.CommonDataKinds.Email.TYPE_HOME,
            ContactsContract.CommonDataKinds.Email.TYPE_WORK,
            ContactsContract.CommonDataKinds.Email.TYPE_MOBILE,
    };
    /**
     * A "fax" type is stored as a work fax.
     */
    private static final int[] PHONE_TYPE_VALUES = {
            ContactsContract.CommonDataKinds.Phone.TYPE_HOME,
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK,
            ContactsContract.CommonDataKinds.Phone.TYPE_PAGER,
            ContactsContract.CommonDataKinds.Phone.TYPE_MAIN,
    };
    private static final int[] ADDRESS_TYPE_VALUES = {
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME,
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK,
    };
    /**
     * Returned by toType when no string matches; callers test type >= 0 and then leave that type
     * extra unset.
     */
    private static final int NO_TYPE = -1;
    /**
     * Slots for the first, second and third phone; their count caps how many numbers addContact
     * passes, and further numbers on the card are dropped.
     */
    private static final String[] PHONE_KEYS = {
            ContactsContract.Intents.Insert.PHONE,
            ContactsContract.Intents.Insert.SECONDARY_PHONE,
            ContactsContract.Intents.Insert.TERTIARY_PHONE,
    };
    /**
     * PHONE_TYPE_KEYS[x] is the type slot for PHONE_KEYS[x], so both arrays must keep the same
     * length and order; the same holds for the e-mail pair below.
     */
    private static final String[] PHONE_TYPE_KEYS = {
            ContactsContract.Intents.Insert.PHONE_TYPE,
            ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
            ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE,
    };
    private static final String[] EMAIL_KEYS = {
            ContactsContract.Intents.Insert.EMAIL,
            ContactsContract.Intents.Insert.SECONDARY_EMAIL,
            ContactsContract.Intents.Insert.TERTIARY_EMAIL,
    };
    private static final String[] EMAIL_TYPE_KEYS = {
            ContactsContract.Intents.Insert.EMAIL_TYPE,
            ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE,
            ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE,
    };

    private final ParsedResult result;
    private final Activity activity;

    public ResultHandler(Activity activity, ParsedResult result) {
        this.result = result;
        this.activity = activity;
    }

    public final ParsedResult getResult() {
        return result;
    }

    public final ParsedResultType getType() {
        return result.getType();
    }

    /**
     * The text to show for the result, without carriage returns.
     */
    public CharSequence getDisplayContents() {
        String contents = result.getDisplayResult();
        // A null display result gives an empty text; "a\r\nb" becomes "a\nb".
        return contents == null ? "" : contents.replace("\r", "");
    }

    /**
     * Opens the phone's "new contact" screen filled with the card's values (at most three phones
     * and three e-mails; the first name, address and URL).
     */
    public final void addContact(String[] names,
                                 String[] nicknames,
                                 String pronunciation,
                                 String[] phoneNumbers,
                                 String[] phoneTypes,
                                 String[] emails,
                                 String[] emailTypes,
                                 String note,
                                 String instantMessenger,
                                 String address,
                                 String addressType,
                                 String org,
                                 String title,
                                 String[] urls,
                                 String birthday,
                                 String[] geo) {
        // ACTION_INSERT_OR_EDIT lets the user add these values to an existing contact or make a
        // new one.
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        putExtra(intent, ContactsContract.Intents.Insert.NAME, names != null && names.length > 0 ? names[0] : null);
        putExtra(intent, ContactsContract.Intents.Insert.PHONETIC_NAME, pronunciation);

        // For example, a card with five numbers fills only PHONE, SECONDARY_PHONE and
        // TERTIARY_PHONE; phoneTypes may be shorter or hold nulls, and such a slot then gets no
        // type.
        int phoneCount = Math.min(phoneNumbers != null ? phoneNumbers.length : 0, PHONE_KEYS.length);
        for (int x = 0; x < phoneCount; x++) {
            putExtra(intent, PHONE_KEYS[x], phoneNumbers[x]);
            if (phoneTypes != null && x < phoneTypes.length && phoneTypes[x] != null) {
                // A type such as "WORK;VOICE" starts with "WORK", so it maps to TYPE_WORK.
                int type = toType(phoneTypes[x], PHONE_TYPE_STRINGS, PHONE_TYPE_VALUES);
                if (type >= 0) {
                    intent.putExtra(PHONE_TYPE_KEYS[x], type);
                }
            }
        }

        int emailCount = Math.min(emails != null ? emails.length : 0, EMAIL_KEYS.length);
        for (int x = 0; x < emailCount; x++) {
            putExtra(intent, EMAIL_KEYS[x], emails[x]);
            if (emailTypes != null && x < emailTypes.length && emailTypes[x] != null) {
                int type = toType(emailTypes[x], EMAIL_TYPE_STRINGS, EMAIL_TYPE_VALUES);
                if (type >= 0) {
                    intent.putExtra(EMAIL_TYPE_KEYS[x], type);
                }
            }
        }

        // Nickname, URL, birthday and geo have no Insert key of their own: they go into the notes.
        StringBuilder aggregatedNotes = new StringBuilder();
        // Values are added in the order nicknames, URLs, birthday, geo, note; appendLine puts a
        // line break before each one, so the text begins with one. Geo is written as "lat,lon"
        // only when at least two parts are present.
        appendLines(aggregatedNotes, nicknames);
        appendLines(aggregatedNotes, urls);
        appendLine(aggregatedNotes, birthday);
        if (geo != null && geo.length >= 2) {
            appendLine(aggregatedNotes, geo[0] + ',' + geo[1]);
        }
        appendLine(aggregatedNotes, note);
        if (aggregatedNotes.length() > 0) {
            putExtra(intent, ContactsContract.Intents.Insert.NOTES, aggregatedNotes.toString());
        }

        putExtra(intent, ContactsContract.Intents.Insert.IM_HANDLE, instantMessenger);
        putExtra(intent, ContactsContract.Intents.Insert.POSTAL, address);
        if (addressType != null) {
            int type = toType(addressType, ADDRESS_TYPE_STRINGS, ADDRESS_TYPE_VALUES);
            if (type >= 0) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, type);
            }
        }
        putExtra(intent, ContactsContract.Intents.Insert.COMPANY, org);
        putExtra(intent, ContactsContract.Intents.Insert.JOB_TITLE, title);
        // Without an app that handles the intent, startActivity throws; the failure is logged and
        // the method returns.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Nothing available to handle " + intent);
        }
    }

    /**
     * Compares prefixes against the lowercase candidate and its all-uppercase form only, so "work"
     * and "WORK" match but "Work" does not. For example, "mobile" against PHONE_TYPE_STRINGS
     * matches index 2 and returns TYPE_MOBILE.
     */
    private static int toType(String typeString, String[] typeStrings, int[] values) {
        for (int i = 0; i < typeStrings.length; i++) {
            String candidate = typeStrings[i];
            if (typeString.startsWith(candidate) || typeString.startsWith(candidate.toUpperCase())) {
                return values[i];
            }
        }
        return NO_TYPE;
    }

    private static void appendLines(StringBuilder notes, String[] values) {
        if (values != null) {
            for (String value : values) {
                appendLine(notes, value);
            }
        }
    }

    private static void appendLine(StringBuilder notes, String value) {
        if (value != null && !value.isEmpty()) {
            notes.append('\n').append(value);
        }
    }

    /**
     * Leaves the key unset for a null or empty value rather than storing an empty string.
     */
    private static void putExtra(Intent intent, String key, String value) {
        if (value != null && !value.isEmpty()) {
            intent.putExtra(key, value);
        }
    }

}
