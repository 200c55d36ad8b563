/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each digest byte as two hex digits; a
 * null text throws from getBytes.
 */
package com.branoro.commonui.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, as 32 lower-case hex digits.
 */
public final class MD5Util {

    private MD5Util() {
    }

    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first, then low; masking with 0xF drops the sign extension of Java's
                // signed byte, so byte -1 (0xFF) becomes "ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
