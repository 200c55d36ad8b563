package com.branoro.other.sncode.socket;

/**
 * Converts a 22-character air conditioner barcode to the device's id bytes and back. Each
 * barcode character becomes its index in the SN alphabet (digits, then letters without I and O;
 * lower case read as upper case), so the two methods are inverse to each other.
 */
public class DecodeUtil {

    private static final String ALPHABET = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    private DecodeUtil() {
    }

    public static byte[] BarcodeToID(byte[] barcode) {
        byte[] id = new byte[barcode.length];
        for (int i = 0; i < barcode.length; i++) {
            int index = ALPHABET.indexOf(Character.toUpperCase((char) (barcode[i] & 0xFF)));
            if (index < 0) {
                throw new IllegalArgumentException("Not a barcode character: " + (char) (barcode[i] & 0xFF));
            }
            id[i] = (byte) index;
        }
        return id;
    }

    public static byte[] IDToBarcode(byte[] id) {
        byte[] barcode = new byte[id.length];
        for (int i = 0; i < id.length; i++) {
            int index = id[i] & 0xFF;
            barcode[i] = (byte) (index < ALPHABET.length() ? ALPHABET.charAt(index) : '?');
        }
        return barcode;
    }
}
