package com.branoro.web.sncode.decoder;

import com.branoro.other.sncode.socket.DecodeUtil;
import com.branoro.other.sncode.socket.PacketFactory;

/**
 * Turns the long SN of a QR code into the device's SN: the code holds the device id bytes (as hex
 * text when hex is true, else as its characters), and the SN is their barcode, as the device socket
 * reads it ({@link DecodeUtil#IDToBarcode}).
 */
public class SNCDecryptor {

    public Result Decode(String code, boolean hex) {
        byte[] id = hex ? PacketFactory.hexStrToBytes(code) : code.getBytes();
        return new Result(new String(DecodeUtil.IDToBarcode(id)));
    }

    public static class Result {
        private final String value;

        Result(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
