package com.branoro.brcode.result;

/**
 * The kinds of scanned content: the standard kinds (as named by the zxing parser) and the
 * product's own codes.
 */
public enum ParsedResultType {

    ADDRESS_BOOK,
    EMAIL_ADDRESS,
    PRODUCT,
    URI,
    TEXT,
    GEO,
    TEL,
    SMS,
    CALENDAR,
    WIFI,
    ISBN,
    VIN,
    MIDEA,
    MIDEA_WALLET,
    MIDEA_JSON,
    MIDEA_CLOUD,
    MIDEA_ADDRESS_BOOK,
    MIDEA_KIT_QRCODE,
    MXP,
    SIGE_URL,
    SIGE_JSON

}
