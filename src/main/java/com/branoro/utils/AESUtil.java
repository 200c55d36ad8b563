package com.branoro.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the data handed to whitelisted foreign apps: AES/CBC/PKCS5Padding, key the first 16
 * bytes of SHA-256 of the "foreignAppAesKey" setting, IV its last 16; Base64 text (no wrap).
 */
public final class AESUtil {
    private static final String KEY_SETTING = "foreignAppAesKey";

    private AESUtil() {
    }

    public static String encryptString(String text) throws GeneralSecurityException {
        String key = BuildConfigHelper.string(KEY_SETTING);
        if (key == null || key.isEmpty()) {
            throw new GeneralSecurityException("No " + KEY_SETTING + " setting");
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"), new IvParameterSpec(digest, 16, 16));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
