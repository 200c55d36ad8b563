/*
 * Each helper builds a fresh MessageDigest or Cipher per call, so no digest or cipher object is
 * shared between calls or threads. Text goes in as UTF-8 bytes and comes out as lower-case hex
 * (MD5) or as Base64 without line breaks (DES, MdCipher). Checked security exceptions become
 * IllegalStateException. Two exceptions to that: MdCipher.decryptString returns null on bad input,
 * and getMd5(File) lets IOException through.
 */
package com.drarezo.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and ciphers: DES for the login password sent to the server, MdCipher for passwords kept
 * on the device, MD5 for file and text digests.
 */
public final class AlgorithmUtils {

    private AlgorithmUtils() {
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask turns the signed byte into 0..255, so byte -1 prints as "ff" and each byte
            // takes exactly two digits. A 16-byte MD5 therefore gives 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static final class MD5 {

        private MD5() {
        }

        private static MessageDigest digest() {
            try {
                // A new instance is made on each call, because a MessageDigest holds state between
                // update and digest.
                return MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * The file's MD5 in lower-case hex.
         */
        public static String getMd5(File file) throws IOException {
            MessageDigest digest = digest();
            try (InputStream in = new FileInputStream(file)) {
                // Reads in 8 KB chunks, so memory does not grow with file size. The stream closes
                // even when a read throws.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            }
            return hex(digest.digest());
        }

        public static String getMd5(String text) {
            return hex(digest().digest(text.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /**
     * DES (CBC, the key's first 8 bytes as key and IV), Base64 text.
     */
    public static final class DES {

        private DES() {
        }

        private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
            // Takes the first 8 bytes of the key's UTF-8 form and zero-pads shorter keys. For
            // example, "abcdefghij" uses "abcdefgh", and "abc" uses a, b, c followed by five zero
            // bytes. The same 8 bytes also serve as the IV, so the same key string decrypts what
            // it encrypted.
            byte[] keyBytes = new byte[8];
            byte[] given = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, 8));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                    new IvParameterSpec(keyBytes));
            return cipher;
        }

        public static String encryptString(String key, String text) {
            try {
                // PKCS5 pads to whole 8-byte blocks. For example, 5 bytes of text become 8
                // encrypted bytes (12 Base64 chars), and 8 bytes become 16 (24 chars).
                return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key)
                        .doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        public static String decryptString(String key, String text) {
            try {
                // A padding failure, typically from a different key, surfaces as
                // IllegalStateException. Malformed Base64 throws IllegalArgumentException from
                // decode, which is not caught here.
                return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP)),
                        StandardCharsets.UTF_8);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * AES with a key derived from the package's own seed, for secrets stored on the device. null
     * stays null.
     */
    public static final class MdCipher {
        private static final String SEED = "com.drarezo.util.AlgorithmUtils.MdCipher";

        private MdCipher() {
        }

        private static Cipher cipher(int mode) throws GeneralSecurityException {
            // SHA-256 of SEED gives 32 bytes: the first 16 are the AES-128 key and the last 16 the
            // IV. Changing SEED means values stored earlier no longer decrypt.
            byte[] key = MessageDigest.getInstance("SHA-256").digest(SEED.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = new byte[16];
            System.arraycopy(key, 16, iv, 0, 16);
            cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
            return cipher;
        }

        public static String encryptString(String text) {
            if (text == null) {
                return null;
            }
            try {
                // Key and IV are fixed, so equal texts always give equal Base64.
                return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)),
                        Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        public static String decryptString(String text) {
            if (text == null) {
                return null;
            }
            try {
                return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)),
                        StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return null;
            }
        }
    }
}
