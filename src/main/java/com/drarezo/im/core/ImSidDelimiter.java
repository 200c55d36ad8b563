package com.drarezo.im.core;

import com.drarezo.util.BuildConfigHelper;

/**
 * The text between the two ids of a p2p session id ("uidA" + delimiter + "uidB"), from the app's
 * settings.
 */
public class ImSidDelimiter {

    public static String getDelimiter() {
        return BuildConfigHelper.sidDelimiter();
    }

    public static String createSidWithDelimiter(String first, String second) {
        return first + getDelimiter() + second;
    }
}
