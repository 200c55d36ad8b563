/*
 * Builds and parses the byte frames exchanged over the socket. A frame built here holds a 4-byte
 * start head, a 2-byte total length, a 2-byte type, a 4-byte id, 28 reserved zero bytes, a message
 * body and 16 reserved zero bytes, all little-endian, and decodeToPacket reads the same layout
 * back. The public factories choose device type and body kind from the SN length or the requested
 * action; createPacket fills a Packet, and decodeToByteAndSetPacketData builds the body and wraps
 * it in the frame. Bodies start with 0xAA, a length byte and the device type, and end with a
 * checksum from checkMessageNumber. Static state is shared by all calls: the message id counter,
 * the rolling counter byte and the AES switch, which createPacketForTransmit(String, boolean) sets
 * and which both encoding and decodeToPacket read.
 */
package com.branoro.other.sncode.socket;

import android.text.TextUtils;

import com.drarezo.log.MLog;

import java.security.MessageDigest;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.json.JSONArray;

public class PacketFactory {
    static final int MESSAGE_TYPE_WRITE = 0x50;
    static final int MESSAGE_TYPE_RESTART = 0x82;
    static final int MESSAGE_TYPE_READ = 0x51;
    static final int MESSAGE_TYPE_HEART = 0x7B;
    static final int MESSAGE_TYPE_TRANSMIT = 0x20;
    /**
     * ANDing a type with this clears bit 15 only, so a received type of 0x8020 still compares
     * equal to MESSAGE_TYPE_TRANSMIT.
     */
    static final int MESSAGE_TYPE_MASK = 0xFFFF7FFF;//掩码
    /**
     * Only these two leading bytes are compared by checkSocketData.
     */
    private final static byte[] SocketHead = new byte[]{0x5A, 0x5A};
    private final static byte[] StartHead = new byte[]{0x5A, 0x5A, 0x01, 0x00};
    /**
     * A complete prebuilt frame. Every heartbeat Packet is given this same array by reference, and
     * no id or body is generated for it.
     */
    private static byte[] HeartbeatPackets = new byte[]{0x5A, 0x5A, 0x01, 0x00, 0x39, 0x00, 0x7B, 0x00,
            0x4C, 0x7D, 0x63, (byte) 0x86, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00
    };
    /**
     * 4 head + 2 length + 2 type + 4 id + these 28 bytes put the message body at offset 40, which
     * decodeToPacket relies on.
     */
    private static final byte[] StartRetentionField = new byte[]{
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * These trailing 16 bytes are why decodeToPacket subtracts 16 more from the length field.
     */
    private static final byte[] EndRetentionField = new byte[]{
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Post-incremented for every non-heartbeat packet and written as the 4-byte frame id.
     */
    private static int messageIdCount = 0;
    /**
     * Rolling counter shared by air and central-air bodies; as a byte it wraps from 127 to -128.
     */
    private static byte count = 1;
    /**
     * Set true for a 22-character SN and false for a 32-character SN by
     * createPacketForTransmit(String, boolean); when either flag is true, outgoing bodies are
     * encrypted and incoming ones decrypted.
     */
    private static boolean messageBodyAESEnable = false;
    private static boolean forceMessageBodyAESEnable = false;

    public static void init(boolean forceMessageBodyAESEnable) {
        PacketFactory.forceMessageBodyAESEnable = forceMessageBodyAESEnable;
    }

    /**
     * Type is read from bytes 6-7 and id from bytes 8-11, so data must hold at least 12 bytes.
     * Only transmit frames are parsed further, and on any invalid body the raw frame is still
     * stored and the packet returned.
     */
    public static Packet decodeToPacket(byte[] data) {
        Packet packet = new Packet();
        packet.setType(byteToInteger(data, 6, 2));//类型
        packet.setId(byteToInteger(data, 8, 4));//消息id

        if ((packet.getType()&PacketFactory.MESSAGE_TYPE_MASK) == MESSAGE_TYPE_TRANSMIT) {
            // The length field holds the whole frame length, so removing 40 header bytes and 16
            // trailer bytes leaves the body length; a 99-byte frame gives a 43-byte body.
            int bodyLen = byteToInteger(data, 4, 2) - 40 - 16;
            if (bodyLen < 0 || data.length < 40 + bodyLen) {
                MLog.i("WifiSnLog - invalid messageBody length:" + bodyLen);
                packet.setData(data);
                return packet;
            }
            byte[] messageBody = new byte[bodyLen];
            clipByteData(data, messageBody, 40, bodyLen);//messageBody


            MLog.v("WifiSnLog - receive original messageBody:" + byteArrayToString(messageBody));

            // Decryption runs before any body byte is inspected, so the AES flag must match the
            // one used for the request.
            if (forceMessageBodyAESEnable || messageBodyAESEnable) {
                messageBody = AES.decrypt(messageBody);
                MLog.v("WifiSnLog - receive decrypt messageBody:" + byteArrayToString(messageBody));
            }
            // Byte 2 of the body is the device type, so fewer than 3 bytes cannot be classified.
            if (messageBody == null || messageBody.length < 3) {
                MLog.i("WifiSnLog - invalid messageBody");
                packet.setData(data);
                return packet;
            }
            packet.setDeviceType(messageBody[2]);
            MLog.i("DecodeToPacket DeviceType:" + Integer.toHexString(packet.getDeviceType() & 0xFF));
            //将message Body 的信息转换为 snCode
            if (isAirDevice(packet.getDeviceType())) {
                // An air body needs 34 bytes to hold a 22-byte SN at offset 12; a 0x41 marker at
                // byte 11 leaves the SN null.
                if (messageBody.length < 34 || messageBody[11] == 0x41) {
                    packet.setSnCode(null);
                } else {
                    byte[] snCodeByteData = new byte[22];
                    clipByteData(messageBody, snCodeByteData, 12, 22);

                    byte[] snArray = DecodeUtil.IDToBarcode(snCodeByteData);
                    packet.setSnCode(new String(snArray));
                }
                MLog.i("WifiSnLog - decode SN Code ：" + packet.getSnCode());
            } else {
                // Central-air bodies are recognised by device type plus the value 2 at byte 9, the
                // same marker createCentralConditionMessageBody writes.
                if (isCenterAirDevice(packet.getDeviceType()) && messageBody.length > 11 && messageBody[9] == 0x02) {
                    decodeCentralConditionMessageBody(packet, messageBody);
                } else {
                    // Other bodies carry a 32-byte SN at offset 10 and need 42 bytes; a 0x11
                    // marker at byte 9 leaves the SN null.
                    if (messageBody.length < 42 || messageBody[9] == 0x11) {
                        packet.setSnCode(null);
                    } else {
                        byte[] snCodeByteData = new byte[32];
                        clipByteData(messageBody, snCodeByteData, 10, snCodeByteData.length);
                        packet.setSnCode(new String(snCodeByteData));
                    }
                    MLog.i("WifiSnLog - decode SN Code ：" + packet.getSnCode());
                }
            }
        }
        packet.setData(data);
        return packet;
    }

    /**
     * Heart skips the id counter and SN, while the other options take the next id. Only air
     * devices with isWrite set get isDecode, which makes the body builders convert the SN through
     * DecodeUtil.BarcodeToID first.
     */
    private static Packet createPacket(String snCode, DeviceOption deviceOption, boolean isWrite,
                                       byte deviceType, DeviceAction deviceAction, @Nullable JSONArray args) {
        Packet packet = new Packet();
        packet.setAction(deviceAction);
        switch (deviceOption) {
            case Write:
                packet.setId(messageIdCount++);
                packet.setSnCode(snCode);
                packet.setType(MESSAGE_TYPE_WRITE);
                decodeToByteAndSetPacketData(packet, args);
                break;
            case Read:
                packet.setId(messageIdCount++);
                packet.setSnCode(snCode);
                packet.setType(MESSAGE_TYPE_READ);
                decodeToByteAndSetPacketData(packet, args);
                break;
            case Heart:
                packet.setType(MESSAGE_TYPE_HEART);
                packet.setData(HeartbeatPackets);
                break;
            case OnlyTransmit:
                packet.setId(messageIdCount++);
                packet.setSnCode(snCode);
                packet.setType(MESSAGE_TYPE_TRANSMIT);
                packet.setDeviceType(deviceType);
                if (isAirDevice(deviceType) && isWrite) {
                    packet.setIsDecode(true);
                } else {
                    packet.setIsDecode(false);
                }
                packet.setIsWrite(isWrite);
                decodeToByteAndSetPacketData(packet, args);
                break;
            case Restart:
                packet.setId(messageIdCount++);
                packet.setSnCode(snCode);
                packet.setType(MESSAGE_TYPE_RESTART);
                packet.setDeviceType(deviceType);
                if (isAirDevice(deviceType) && isWrite) {
                    packet.setIsDecode(true);
                } else {
                    packet.setIsDecode(false);
                }
                packet.setIsWrite(isWrite);
                decodeToByteAndSetPacketData(packet, args);
                break;
        }
        return packet;
    }

    public static Packet createPacketForTransmit(DeviceAction action, JSONArray args) {
        // (byte) -52 is 0xCC, which isCenterAirDevice accepts, so this always builds a central-air
        // body for the given action.
        return createPacket(null, DeviceOption.OnlyTransmit, false, (byte) -52, action, args);
    }
    /**
     * Returns null unless the SN has 22 or 32 characters; a null SN throws.
     */
    public static Packet createPacketForTransmit(String snCode, boolean isWrite) {
        if (snCode.length() == 22) {
            // (byte) -84 below is 0xAC, the only type isAirDevice accepts.
            messageBodyAESEnable = true;//将AES加密启动
            return createPacket(snCode, DeviceOption.OnlyTransmit, isWrite, (byte) -84, DeviceAction.SnCode, null);
        } else if (snCode.length() == 32) {
            messageBodyAESEnable = false;//将AES加密禁用
            // The last four characters are replaced by "0000" before sending; characters 4-5 are
            // read as hex for the device type, so "AC" there gives 0xAC.
            String realSn = snCode.substring(0, 28) + "0000";
            byte deviceType = hexStrToBytes(snCode.substring(4, 6))[0];
            return createPacket(realSn, DeviceOption.OnlyTransmit, isWrite, deviceType, DeviceAction.SnCode, null);
        }

        return null;
    }

    /**
     * Reuses the 22/32 SN split of createPacketForTransmit but leaves the AES flag as it is, so
     * the last transmit call decides whether restart bodies are encrypted.
     */
    public static Packet createPacketForRestart(String snCode) {
        if (snCode.length() == 22) {
            return createPacket(snCode, DeviceOption.Restart, false, (byte) -84, null, null);
        } else if (snCode.length() == 32) {
            String realSn = snCode.substring(0, 28) + "0000";
            byte deviceType = hexStrToBytes(snCode.substring(4, 6))[0];
            return createPacket(realSn, DeviceOption.Restart, false, deviceType, DeviceAction.SnCode, null);
        }
        return null;
    }

    public static Packet createPacketForHeart() {
        return createPacket(null, DeviceOption.Heart, false, (byte) 0, null, null);
    }

    /**
     * Compares only the first two bytes, so data must hold at least two.
     */
    public static boolean checkSocketData(byte[] data) {
        return isEqual(SocketHead, data);
    }

    /**
     * Loops over buff1's length only; buff2 must be at least as long.
     */
    private static boolean isEqual(byte[] buff1, byte[] buff2) {
        for (int i = 0; i < buff1.length; i++) {
            if ((buff1[i] & 0xFF) != (buff2[i] & 0xFF)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two characters make one byte, so "AC" gives 0xA << 4 | 0xC = 0xAC; an odd trailing character
     * is dropped, and null or empty input returns null.
     */
    public static byte[] hexStrToBytes(String content) {
        if (null == content || content.equals("")) {
            return null;
        }
        content = content.toUpperCase();
        int length = content.length() / 2;
        char[] hexChars = content.toCharArray();

        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) ((charToByte(hexChars[pos]) << 4) | (charToByte(hexChars[pos + 1])));
        }

        return d;
    }

    /**
     * Only upper-case digits are in the table, so callers upper-case first; any other character
     * yields -1.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static boolean isHeartPacket(Packet packet) {
        return (packet.getType()&MESSAGE_TYPE_MASK) == MESSAGE_TYPE_HEART;
    }

    /**
     * Builds the body for the packet type, optionally encrypts it, then writes the full frame into
     * the packet. If no body results, the packet's data stays unset.
     */
    private static void decodeToByteAndSetPacketData(Packet packet, JSONArray args) {
        byte[] retentionData;
        byte[] snCodeData;
        switch (packet.getType()) {
            case MESSAGE_TYPE_TRANSMIT:
                snCodeData = createTransmitMessageBody(packet, args);
                break;
            case MESSAGE_TYPE_READ:
            case MESSAGE_TYPE_WRITE:
                snCodeData = hexStrToBytes(packet.getSnCode());
                break;
            case MESSAGE_TYPE_RESTART:
                // Restart bodies use the same SN body builders as SnCode transmit packets.
                byte[] inputData = packet.isDecode()
                        ? DecodeUtil.BarcodeToID(packet.getSnCode().getBytes())
                        : packet.getSnCode().getBytes();
                snCodeData = createMessageBody(inputData, packet.getDeviceType(), packet.isWrite());
                break;
            default:
                snCodeData = null;
                break;
        }
        byte[] typeByte = integerToByteArray(packet.getType(), 2);

        MLog.v("WifiSnLog - send original messageBody:" + byteArrayToString(snCodeData));
        // Encryption happens after the plain body is logged and before its length is taken, so the
        // frame length counts the encrypted size.
        if (forceMessageBodyAESEnable || messageBodyAESEnable) {
            snCodeData = AES.encrypt(snCodeData);
            MLog.v("WifiSnLog - send encrypt messageBody:" + byteArrayToString(snCodeData));
        }

        //防止出现没有针对某些函数进行编写body，所以target == null,所以这里进行判断一下
        if (snCodeData != null) {
            //4B id
            retentionData = integerToByteArray(packet.getId());
            //计算总长度
            int totalLen = StartHead.length + 2 + typeByte.length + retentionData.length +
                    StartRetentionField.length + snCodeData.length + EndRetentionField.length;

            byte[] addHeadSnData = new byte[totalLen];
            int index = 0;
            copyByteData(StartHead, addHeadSnData, index, StartHead.length);

            index += StartHead.length;
            // The length written is the whole frame, not the body: a 43-byte body gives
            // 4+2+2+4+28+43+16 = 99.
            byte[] dataFieldLenData = integerToByteArray(addHeadSnData.length, 2);//2B 数据字段长度
            copyByteData(dataFieldLenData, addHeadSnData, index, dataFieldLenData.length);

            index += dataFieldLenData.length;
            copyByteData(typeByte, addHeadSnData, index, typeByte.length);

            index += typeByte.length;
            copyByteData(retentionData, addHeadSnData, index, retentionData.length);

            index += retentionData.length;
            copyByteData(StartRetentionField, addHeadSnData, index, StartRetentionField.length);

            index += StartRetentionField.length;
            copyByteData(snCodeData, addHeadSnData, index, snCodeData.length);

            index += snCodeData.length;
            copyByteData(EndRetentionField, addHeadSnData, index, EndRetentionField.length);

            packet.setData(addHeadSnData);
        }
    }

    public static boolean isMessageTypeRestart(Packet packet) {
        return (packet.getType()&MESSAGE_TYPE_MASK) == MESSAGE_TYPE_RESTART;
    }

    public static boolean checkSnValue(String snValue) {
        if (snValue == null || (snValue.length() != 22 && snValue.length() != 32)) {
            return false;
        }
        String regex = "^[0-9a-zA-HJ-NP-Z]{22,32}$";
        return Pattern.matches(regex, snValue);
    }

    /**
     * Little-endian. Any length other than 4 is read as 2 bytes, so bytes {0x20, 0x80} give
     * 0x8020.
     */
    public static int byteToInteger(byte[] data, int startIndex, int byteArrayLen) {
        int result;

        if (byteArrayLen == 4) {
            result = ((data[startIndex + 3] & 0xFF) << 24) |
                    ((data[startIndex + 2] & 0xFF) << 16) |
                    ((data[startIndex + 1] & 0xFF) << 8) |
                    ((data[startIndex + 0] & 0xFF) << 0);
        } else {
            result = ((data[startIndex + 1] & 0xFF) << 8) |
                    ((data[startIndex + 0] & 0xFF) << 0);
        }

        return result;
    }

    public static void clearByteBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0x00;
        }
    }

    /**
     * For SnCode the SN is either converted by DecodeUtil.BarcodeToID (isDecode) or sent as its
     * raw string bytes; lock, unlock, query and CCSN actions go to the central-air layout; any
     * other action yields an empty body.
     */
    private static byte[] createTransmitMessageBody(Packet packet, JSONArray args) {
        switch (packet.getAction()) {
            case SnCode:
                byte[] inputData = packet.isDecode()
                        ? DecodeUtil.BarcodeToID(packet.getSnCode().getBytes())
                        : packet.getSnCode().getBytes();
                return createMessageBody(inputData, packet.getDeviceType(), packet.isWrite());
            case Lock:
            case Unlock:
            case Query:
            case CheckCCSN:
                return createCentralConditionMessageBody(packet.getDeviceType(), packet.getAction(), args);
            default:
                return new byte[0];
        }
    }

    /**
     * Layout: 0xAA, len, device type, len XOR type, two zeros, rolling counter, two zeros, marker
     * 2, action body from byte 10, then checksum. A 4-byte query body gives len 14, a 15-byte
     * array, and a checksum over bytes 1..13 stored at byte 14.
     */
    private static byte[] createCentralConditionMessageBody(byte deviceType, DeviceAction action, JSONArray args) {
        byte[] body = new byte[0];
        switch (action) {
            case Lock:
                body = encodeLockBody(true);
                break;
            case Unlock:
                body = encodeLockBody(false);
                break;
            case Query:
                body = encodeQueryBody(args);
                break;
            case CheckCCSN:
                body = encodeCheckSNBody(args.optString(1));
                break;
            default:
                break;
        }
        int len = body.length + 10;
        byte[] messageBody = new byte[len + 1];
        messageBody[0] = (byte) 0xAA;
        messageBody[1] = (byte) (len & 0x000000FF);
        messageBody[2] = deviceType;
        messageBody[3] = (byte) (len ^ deviceType);
        messageBody[6] = count++;
        messageBody[7] = 0;
        messageBody[8] = 0;
        messageBody[9] = 2;
        copyByteData(body, messageBody, 10, body.length);
        messageBody[body.length + 10] = checkMessageNumber(messageBody, 1, body.length + 10);
        return messageBody;
    }

    /**
     * Writes length bytes of source into target starting at startIndex; the target must have room.
     */
    static void copyByteData(byte[] source, byte[] target, int startIndex, int length) {
        for (int i = 0; i < length; i++) {
            target[i + startIndex] = source[i];
        }
    }

    /**
     * Reads length bytes of source from startIndex into the start of target.
     */
    static void clipByteData(byte[] source, byte[] target, int startIndex, int length) {
        for (int i = 0; i < length; i++) {
            target[i] = source[i + startIndex];
        }
    }

    private static byte[] createMessageBody(byte[] snBytes, byte deviceType, boolean isWrite) {
        byte[] messageBody;
        if (isAirDevice(deviceType)) {
            messageBody = createAirMessageBody(snBytes, deviceType, isWrite);
        } else {
            messageBody = createDefaultMessageBody(snBytes, deviceType, isWrite);
        }
        return messageBody;
    }

    /**
     * Layout: 0xAA, length minus one, device type, 8 fixed bytes, read/write marker at byte 11, SN
     * from byte 12, counter, CRC8, checksum. With a 22-byte SN the array is 37 bytes, the counter
     * goes to 34, CRC8 to 35, and the checksum covers bytes 1..35 and sits at 36.
     */
    private static byte[] createAirMessageBody(byte[] snBytes, byte deviceType, boolean isWrite) {
        byte[] messageBody;
        byte[] retentionData = new byte[]{0, 0, 0, 0, 0, 0x01, 0x0F, (byte) 0x80};
        messageBody = new byte[12 + snBytes.length + 2 + 1];
        messageBody[0] = (byte) 0xAA;
        messageBody[1] = (byte) ((messageBody.length - 1) & 0x000000FF);
        messageBody[2] = deviceType;
        copyByteData(retentionData, messageBody, 3, retentionData.length);
        int index;
        if (isWrite) {
            messageBody[11] = (byte) 0x41;
            copyByteData(snBytes, messageBody, 12, snBytes.length);
            index = 12 + snBytes.length;
        } else {
            messageBody[11] = (byte) 0x40;
            // Reads leave the SN area zero and place the counter at 34, the slot that follows a
            // 22-byte SN.
            index = 34;
        }
        messageBody[index] = count++;
        // CRC8.compute is given offset 10 and a span of snBytes.length + 3.
        messageBody[index + 1] = CRC8.compute(messageBody, 10, snBytes.length + 3);
        messageBody[index + 2] = checkMessageNumber(messageBody, 1, index + 2);
        return messageBody;
    }

    /**
     * Layout: 0xAA, length minus one, device type, six zeros, marker at byte 9 (0x11 write, 0x07
     * read), SN from byte 10, checksum last. A 32-byte SN gives 43 bytes with byte 1 = 42.
     */
    private static byte[] createDefaultMessageBody(byte[] snBytes, byte deviceType, boolean isWrite) {
        byte[] messageBody;
        byte[] retentionData = new byte[]{0, 0, 0, 0, 0, 0};
        messageBody = new byte[10 + snBytes.length + 1];
        messageBody[0] = (byte) 0xAA;
        messageBody[1] = (byte) ((messageBody.length - 1) & 0x000000FF);
        messageBody[2] = deviceType;
        copyByteData(retentionData, messageBody, 3, retentionData.length);
        if (isWrite) {
            messageBody[9] = (byte) 0x11;
            copyByteData(snBytes, messageBody, 10, snBytes.length);
            messageBody[10 + snBytes.length] = checkMessageNumber(messageBody, 1, 10 + snBytes.length);
        } else {
            messageBody[9] = (byte) 0x07;
            // Byte 42 is the last slot only when snBytes has 32 bytes; the read body sends the SN
            // area as zeros.
            messageBody[42] = checkMessageNumber(messageBody, 1, 42);
        }
        return messageBody;
    }

    /**
     * Removes the 10 header bytes and the trailing checksum, then dispatches on the first body
     * byte. -19 is 0xED (lock) and -1 is 0xFF (check SN), matching the subtypes the encoders
     * write; the result goes into the packet's content.
     */
    private static Packet decodeCentralConditionMessageBody(Packet packet, byte[] messageBody) {
        byte subType;
        byte[] body = new byte[messageBody.length - 10 - 1];
        clipByteData(messageBody, body, 10, body.length);
        subType = body[0];

        switch (subType) {
            case -19:
                if (body.length > 2) {
                    packet.setContent(decodeLockBody(body));
                }
                break;
            case -1:
                if (body.length > 2) {
                    packet.setContent(decodeCheckSNBody(body));
                }
                break;
            case 1:
                packet.setContent(decodeQueryBody(body));
                break;
        }
        return packet;
    }

    /**
     * 25 bytes: subtype 0xED, remaining length 23, match index, bit offset, four random bytes, a
     * reserved zero, then the 16-byte MD5 of bytes 2..8. cmd_type true clears the chosen bit,
     * false sets it.
     */
    private static byte[] encodeLockBody(boolean cmd_type) {
        byte[] body = new byte[25];

        body[0] = (byte) 0xED;//subtype
        body[1] = integerToByteArray(23, 1)[0];//body length (byte)
        // random is exclusive of max, so the index is 0..2 and the offset 0..6; a bit at offset 6
        // at most stays inside the low byte kept below.
        int match_index = random(0, 3);
        body[2] = integerToByteArray(match_index, 1)[0];
        int offset = random(0, 7);
        body[3] = integerToByteArray(offset, 1)[0];

        int bits = 1 << offset;
        int[] pwds = new int[4];

        for (int i = 0; i < 4; i++) {
            pwds[i] = random(0, Integer.MAX_VALUE);
        }

        pwds[match_index] = cmd_type ? (pwds[match_index] & ~bits) : (pwds[match_index] | bits);
        byte[] pwdsb = new byte[4];

        for (int i = 0; i < 4; i++) {
            pwdsb[i] = integerToByteArray(pwds[i], 1)[0];
        }
        copyByteData(pwdsb, body, 4, 4);

        body[8] = 0;//reserved

        byte[] md5_input = new byte[7];

        clipByteData(body, md5_input, 2, md5_input.length);
        // If toMd5 fails it returns an empty string and the 16 signature bytes stay zero.
        String md5 = toMd5(md5_input).toUpperCase();

        if (!TextUtils.isEmpty(md5)) {
            byte[] md5_sign = hexStrToBytes(md5);

            copyByteData(md5_sign, body, 9, md5_sign.length);
        }
        return body;
    }

    private static byte decodeLockBody(byte[] messageBody) {
        return messageBody[2];
    }

    /**
     * The length byte is the character count while the copied bytes come from getBytes.
     */
    private static byte[] encodeCheckSNBody(String snCode) {
        byte[] body = new byte[2 + snCode.length()];

        body[0] = (byte) 0xff;//subtype
        body[1] = integerToByteArray(snCode.length(), 1)[0];//sn code length (byte)

        copyByteData(snCode.getBytes(), body, 2, snCode.getBytes().length);

        return body;
    }

    private static byte[] encodeQueryBody(JSONArray args) {
        byte[] buffer = new byte[4];

        buffer[0] = (byte) 0x92;//subtype
        buffer[1] = (byte) 2;//body length
        // Only the low byte of the first argument is sent; null args send 0.
        buffer[2] = args == null ? (byte) 0 : (byte) args.optInt(0);
        buffer[3] = 0;

        return buffer;
    }

    private static CentralConditionInfo decodeQueryBody(byte[] messageBody) {
        return new CentralConditionInfo(messageBody);
    }

    private static byte decodeCheckSNBody(byte[] messageBody) {
        return messageBody[2];
    }

    public static String byteArrayToString(byte[] data) {
        return byteArrayToString(data, data == null ? 0 : data.length);
    }

    /**
     * Returns lower-case hex, two characters per byte, or "" if the digest cannot be created.
     */
    private static String toMd5(byte[] body) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(body);

            byte[] md5_data = md5.digest();
            StringBuilder builder = new StringBuilder(md5_data.length * 2);

            for (int i = 0; i < md5_data.length; i++) {
                builder.append(Character.forDigit((md5_data[i] & 240) >> 4, 16));
                builder.append(Character.forDigit(md5_data[i] & 15, 16));
            }
            return builder.toString();
        } catch (Exception ex) {
            MLog.e(ex);
            return "";
        }
    }

    /**
     * Math.random is below 1, so the result runs from min to max - 1.
     */
    private static int random(int min, int max) {
        return min + (int) (Math.random() * (max - min));
    }

    /**
     * 将一个int值转换为byte，并按低位起始，放在数组中（低位在数组前，高位在数组后）
     *
     * @param i     整形数值
     * @param bytes 转换为多长的byte
     */
    private static byte[] integerToByteArray(int i, int bytes) {
        byte[] result = new byte[bytes];

        for (int j = 0; j < bytes; j++) {
            // Little-endian: 0x1234 with 2 bytes gives {0x34, 0x12}; higher bytes are dropped.
            result[j] = (byte) ((i >> (j * 8)) & 0xff);
        }
        return result;
    }

    private static byte[] integerToByteArray(int i) {
        return integerToByteArray(i, 4);
    }

    private static byte checkMessageNumber(byte[] inputData) {
        return checkMessageNumber(inputData, 0, inputData.length);
    }

    /**
     * 对传入数据进行校验位计算，该校验位数只取第low byte
     */

    private static byte checkMessageNumber(byte[] inputData, int start, int end) {
        if (inputData == null) {
            throw new NullPointerException("The inputData is null");
        }
        if (inputData.length == 0) {
            throw new IllegalArgumentException("The inputData of length is 0");
        }

        // The check byte is stored at index end, so end must be a valid index.
        if (end >= inputData.length) {
            throw new IllegalArgumentException("The end is more than inputData length");
        }

        int checkNumber = 0;

        for (int i = start; i < end; i++) {
            checkNumber += (inputData[i] & 0xFF);
        }

        // (~sum & 0xFF) + 1 is the two's complement of the sum's low byte, so the range plus this
        // byte adds to 0 mod 256: a sum of 0x12 gives 0xEE, and a sum of 0x100 gives 0.
        int result = (~checkNumber);
        return (byte) ((result & 0xFF) + 1);
    }

    /**
     * 对传入的数据进行校验位计算，校验位取int类型 2 byte的size（低byte放前面，高byte放在后面）
     */
    private static byte[] checkNumber(byte[] data) {
        if (data == null) {
            throw new NullPointerException("The inputData is null");
        }
        if (data.length == 0) {
            throw new IllegalArgumentException("The inputData of length is 0");
        }
        int result = 0x00000000;
        for (int i = 0; i < data.length; i++) {
            result += (data[i] & 0xff);
        }
        // The unsigned byte sum is returned as two little-endian bytes; bits above 16 are dropped.
        return integerToByteArray(result, 2);
    }

    /**
     * Prints the first n bytes as unpadded hex, so {0x0A, 0xFF} gives "[a, ff]"; n of 0 gives "[]"
     * and null gives "null".
     */
    public static String byteArrayToString(byte[] data, int n) {
        if (data == null) {
            return "null";
        }
        int iMax = n - 1;
        if (iMax == -1) {
            return "[]";
        }

        StringBuilder b = new StringBuilder();
        b.append('[');
        for (int i = 0; ; i++) {
            b.append(Integer.toHexString(data[i] & 0xFF));
            if (i == iMax) {
                return b.append(']').toString();
            }
            b.append(", ");
        }
    }

    public static boolean isAirDevice(byte type) {
        return (type & 0xFF) == 0xAC;
    }

    /**
     * 0xCC to 0xCF count as central-air; 0xAC alone is handled by isAirDevice.
     */
    public static boolean isCenterAirDevice(byte type) {
        int intType = type & 0xFF;

        return intType == 0xCC || intType == 0xCD || intType == 0xCE || intType == 0xCF;
    }

    private static boolean isNull(byte data) {
        return (data & 0xFF) == 0x00;
    }

    /**
     * Created only through the factory methods; package-private setters keep construction inside
     * this package.
     */
    public static class Packet {
        private int id;
        private String snCode;
        private byte[] data;
        private int type;
        private boolean isWrite;
        private byte deviceType;
        private boolean isDecode;
        /**
         * Defaults to SnCode, and createTransmitMessageBody reads it to choose the body kind.
         */
        private DeviceAction deviceAction = DeviceAction.SnCode;

        private Object content;

        private Packet() {
        }

        public boolean isDecode() {
            return isDecode;
        }

        void setIsDecode(boolean decode) {
            isDecode = decode;
        }

        public int getId() {
            return id;
        }

        void setId(int id) {
            this.id = id;
        }

        public String getSnCode() {
            return snCode;
        }

        /**
         * Also overwrites content, so content holds the SN until setContent replaces it.
         */
        void setSnCode(String snCode) {
            this.snCode = snCode;
            this.content = snCode;
        }

        public boolean isWrite() {
            return isWrite;
        }

        void setIsWrite(boolean write) {
            isWrite = write;
        }

        public byte getDeviceType() {
            return deviceType;
        }

        void setDeviceType(byte deviceType) {
            this.deviceType = deviceType;
        }

        void setData(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAction(DeviceAction deviceAction) {
            this.deviceAction = deviceAction;
        }

        public DeviceAction getAction() {
            return deviceAction;
        }

        @Nullable
        public Object getContent() {
            return content;
        }

        public void setContent(@Nullable Object content) {
            this.content = content;
        }

    }

    public enum DeviceOption {
        Heart,
        Write,
        Read,
        OnlyTransmit,
        Restart
    }

    public enum DeviceAction {
        SnCode,
        Lock,
        Unlock,
        Query,
        CheckCCSN,
    }

}
