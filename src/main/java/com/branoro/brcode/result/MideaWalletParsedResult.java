package com.branoro.brcode.result;

import java.util.HashMap;

/**
 * A wallet code of the app's own URL scheme, "scheme://wallet/receipt?action=...&money=...&jid=...":
 * its kind (the path) and the query values.
 */
public class MideaWalletParsedResult extends ParsedResult {

    public enum MideaWalletQRCodeType {
        RECEIPT
    }

    private final MideaWalletQRCodeType mideaWalletQRCodeType;
    private final HashMap<String, String> value;

    MideaWalletParsedResult(String text, MideaWalletQRCodeType mideaWalletQRCodeType, HashMap<String, String> value) {
        super(ParsedResultType.MIDEA_WALLET, text);
        this.mideaWalletQRCodeType = mideaWalletQRCodeType;
        this.value = value;
    }

    /**
     * Null when the path names no known kind.
     */
    public MideaWalletQRCodeType getMideaWalletQRCodeType() {
        return mideaWalletQRCodeType;
    }

    public HashMap<String, String> getValue() {
        return value;
    }

}
