/*
 * Wraps the zxing address book result so a scanned vCard fits this package's ParsedResult
 * hierarchy. The constructor picks the kind from whether an X-IDENTIFY value was found and takes
 * the display text from the wrapped card. Each getter below returns the wrapped card's own value,
 * so these are the values the zxing parser read from the vCard.
 */
package com.branoro.brcode.result;

import com.google.zxing.client.result.AddressBookParsedResult;

/**
 * A vCard. The app's own cards carry an X-IDENTIFY field, "package#type#id#resource" (type "chat"
 * for a user, "groupchat" for a group); a card with it is MIDEA_ADDRESS_BOOK, one without is
 * ADDRESS_BOOK.
 */
public class MideaAddressBookParsedResult extends ParsedResult {

    private final AddressBookParsedResult card;
    private final String xIdentify;

    /**
     * ResultParser builds this with the trimmed X-IDENTIFY value, or null when the field is
     * missing or blank; for example null gives ADDRESS_BOOK and "pkg#chat#42#res" gives
     * MIDEA_ADDRESS_BOOK.
     */
    MideaAddressBookParsedResult(AddressBookParsedResult card, String xIdentify) {
        super(xIdentify == null ? ParsedResultType.ADDRESS_BOOK : ParsedResultType.MIDEA_ADDRESS_BOOK, card.getDisplayResult());
        this.card = card;
        this.xIdentify = xIdentify;
    }

    public String getXIdentify() {
        return xIdentify;
    }

    public String[] getNames() {
        return card.getNames();
    }

    public String[] getNicknames() {
        return card.getNicknames();
    }

    public String getPronunciation() {
        return card.getPronunciation();
    }

    public String[] getPhoneNumbers() {
        return card.getPhoneNumbers();
    }

    public String[] getPhoneTypes() {
        return card.getPhoneTypes();
    }

    public String[] getEmails() {
        return card.getEmails();
    }

    public String[] getEmailTypes() {
        return card.getEmailTypes();
    }

    public String getInstantMessenger() {
        return card.getInstantMessenger();
    }

    public String getNote() {
        return card.getNote();
    }

    public String[] getAddresses() {
        return card.getAddresses();
    }

    public String[] getAddressTypes() {
        return card.getAddressTypes();
    }

    public String getTitle() {
        return card.getTitle();
    }

    public String getOrg() {
        return card.getOrg();
    }

    public String[] getURLs() {
        return card.getURLs();
    }

    public String getBirthday() {
        return card.getBirthday();
    }

    public String[] getGeo() {
        return card.getGeo();
    }

}
