package com.branoro.other.sncode.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** SN code: an air conditioner frame is built, AES-encrypted and read back as a device would answer it. */
@RunWith(RobolectricTestRunner.class)
public class PacketFactoryTest {
    private static final String SN = "0123456789ABCDEFGHJKLM";

    @BeforeClass
    public static void key() {
        System.setProperty("config.snAesKey", "0123456789abcdef");
    }

    @Test
    public void writeFrameCarriesEncryptedSnAndReadReplyDecodesIt() {
        byte[] frame = PacketFactory.createPacketForTransmit(SN, true).getData();
        assertArrayEquals(new byte[]{0x5A, 0x5A, 0x01, 0x00}, Arrays.copyOf(frame, 4));
        assertEquals(frame.length, PacketFactory.byteToInteger(frame, 4, 2));
        assertEquals(0x20, PacketFactory.byteToInteger(frame, 6, 2));

        byte[] body = AES.decrypt(Arrays.copyOfRange(frame, 40, frame.length - 16));
        assertEquals(0xAA, body[0] & 0xFF);
        assertEquals(0xAC, body[2] & 0xFF);
        assertEquals(0x41, body[11]);
        assertEquals(SN, new String(DecodeUtil.IDToBarcode(Arrays.copyOfRange(body, 12, 34))));
        int sum = 0;
        for (int i = 1; i < body.length; i++) {
            sum += body[i] & 0xFF;
        }
        assertEquals(0, sum & 0xFF);

        // The device answers a read with the stored code: same body, 0x40 instead of the write flag.
        body[11] = 0x40;
        byte[] encrypted = AES.encrypt(body);
        byte[] reply = new byte[40 + encrypted.length + 16];
        System.arraycopy(frame, 0, reply, 0, 40);
        System.arraycopy(encrypted, 0, reply, 40, encrypted.length);
        reply[4] = (byte) reply.length;
        reply[5] = (byte) (reply.length >> 8);
        assertEquals(SN, PacketFactory.decodeToPacket(reply).getSnCode());

        // The write acknowledgement carries no code.
        assertNull(PacketFactory.decodeToPacket(frame).getSnCode());
    }
}
