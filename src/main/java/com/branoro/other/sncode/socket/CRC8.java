package com.branoro.other.sncode.socket;

/**
 * CRC-8 (polynomial x^8 + x^5 + x^4 + 1, reflected, initial value 0) over part of a message body.
 */
public class CRC8 {

    private CRC8() {
    }

    public static byte compute(byte[] data, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 0x01) != 0) {
                    crc = (crc >>> 1) ^ 0x8C;
                } else {
                    crc >>>= 1;
                }
            }
        }
        return (byte) crc;
    }
}
