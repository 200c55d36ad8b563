/*
 * Derives the user's database file name and key from SHA-256 hex digests, so both stay the same
 * for each pair of app key and username.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Name and key of the current user's database, both derived from the username and app key. */
public class ImSecurity {

    public static String getUserDbName() {
        // The name is "im_" plus the first 16 of the 64 hex digits plus ".db"; the key hashes
        // username and app key in the other order, so its digest differs from the name's.
        return "im_" + hash(MIMClient.getAppKey() + "_" + MIMClient.getUsername()).substring(0, 16) + ".db";
    }

    public static String getUserDbPwd() {
        return hash(MIMClient.getUsername() + "@" + MIMClient.getAppKey());
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
