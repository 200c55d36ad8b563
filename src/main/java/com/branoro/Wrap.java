package com.branoro;

/**
 * Server settings the app hands to its modules at start-up (ConnectApplication sets them from
 * BuildConfigHelper): the IM REST address, the p2p sid delimiter and the wallet addresses.
 */
public class Wrap {

    private static String immApi;
    private static String sidDelimiter;
    private static String walletApi;
    private static String walletWss;
    private static String walletPartner;
    private static String walletNewApi;

    public static void setImmApi(String immApi) {
        Wrap.immApi = immApi;
    }

    public static String getSidDelimiter() {
        return sidDelimiter;
    }

    public static void setSidDelimiter(String sidDelimiter) {
        Wrap.sidDelimiter = sidDelimiter;
    }

    public static void setWalletApi(String walletApi) {
        Wrap.walletApi = walletApi;
    }

    public static void setWalletWss(String walletWss) {
        Wrap.walletWss = walletWss;
    }

    public static void setWalletPartner(String walletPartner) {
        Wrap.walletPartner = walletPartner;
    }

    public static void setWalletNewApi(String walletNewApi) {
        Wrap.walletNewApi = walletNewApi;
    }
}
