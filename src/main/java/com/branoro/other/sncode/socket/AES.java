package com.branoro.other.sncode.socket;

import com.branoro.utils.BuildConfigHelper;
import com.drarezo.log.MLog;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the message bodies exchanged with a device (AES/ECB/PKCS5Padding). The 16-byte key is
 * the setting "snAesKey".
 */
public class AES {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AES() {
    }

    private static SecretKeySpec key() {
        return new SecretKeySpec(BuildConfigHelper.string("snAesKey").getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static byte[] encrypt(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return cipher.doFinal(data);
        } catch (Exception e) {
            MLog.e(e);
            return null;
        }
    }

    /**
     * Null when the data does not decrypt with the key.
     */
    public static byte[] decrypt(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key());
            return cipher.doFinal(data);
        } catch (Exception e) {
            MLog.e(e);
            return null;
        }
    }
}
