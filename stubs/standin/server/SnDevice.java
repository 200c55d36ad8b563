// Stand-in: the SN-code device on its soft-AP (the app dials settings snCodeHost:snCodePort, by default
// 192.168.1.1:6444: com.branoro.other.sncode.socket.ConnectManger). It replaces the Wi-Fi module of
// an appliance, which can't be had. start() listens on 127.0.0.1 (a free port) and points the
// settings at it; stop() closes it and puts them back. It speaks the frames PacketFactory builds
// (5A 5A 01 00, total length, type, id, 28 zeros, body, 16 zeros; replies carry the reply bit 0x8000)
// and keeps real state: the SN written to it (air conditioner: device ids as DecodeUtil makes them;
// other appliances: the SN's text), whether a central air conditioner is locked (the lock body's
// password bit, its MD5 sign checked), the restarts asked for, and the status records a test gives
// it (addRecord) for the central air conditioner's query. A body that decrypts with the app's AES
// and then starts with AA is taken as encrypted, and the reply is encrypted the same way.
package standin.server;

import com.branoro.other.sncode.socket.AES;
import com.branoro.other.sncode.socket.CRC8;
import com.branoro.other.sncode.socket.DecodeUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SnDevice {

    private static final int TYPE_TRANSMIT = 0x20;
    private static final int TYPE_RESTART = 0x82;
    private static final int TYPE_HEART = 0x7B;
    private static final int REPLY = 0x8000;

    private final ServerSocket server;
    private final Thread thread;
    private final List<byte[]> records = new ArrayList<>();
    private final String previousHost;
    private final String previousPort;
    private volatile String sn;
    private volatile Boolean locked;
    private volatile int restarts;
    private volatile int connections;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private byte counter;

    private SnDevice(String sn) throws IOException {
        this.sn = sn;
        server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
        previousHost = System.getProperty("config.snCodeHost");
        previousPort = System.getProperty("config.snCodePort");
        System.setProperty("config.snCodeHost", server.getInetAddress().getHostAddress());
        System.setProperty("config.snCodePort", String.valueOf(server.getLocalPort()));
        thread = new Thread(this::serve, "standin-sn-device");
        thread.setDaemon(true);
        thread.start();
    }

    /** A device that holds sn (null: none written yet). */
    public static SnDevice start(String sn) throws IOException {
        return new SnDevice(sn);
    }

    /** The SN written to the device last (or given at start). */
    public String sn() {
        return sn;
    }

    /** Whether a central air conditioner is locked; null before any lock or unlock. */
    public Boolean locked() {
        return locked;
    }

    public int restarts() {
        return restarts;
    }

    /** The connections the device has taken. */
    public int connections() {
        return connections;
    }

    /** A status record (its type at byte 1, e.g. E0) the device answers a query with. */
    public synchronized SnDevice addRecord(byte[] record) {
        records.add(record.clone());
        return this;
    }

    public void stop() throws IOException {
        server.close();
        for (Socket socket : clients) {
            socket.close();
        }
        restore("config.snCodeHost", previousHost);
        restore("config.snCodePort", previousPort);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                clients.add(socket);
                connections++;
                Thread connection = new Thread(() -> talk(socket), "standin-sn-device-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                // the device was stopped
            }
        }
    }

    /** One connection: frames in, replies out, until the app closes it. */
    private void talk(Socket socket) {
        try (Socket closing = socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] header = new byte[6];
                in.readFully(header);
                byte[] frame = new byte[(header[4] & 0xFF) | (header[5] & 0xFF) << 8];
                System.arraycopy(header, 0, frame, 0, 6);
                in.readFully(frame, 6, frame.length - 6);
                byte[] reply = answer(frame);
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the app closed the connection, or the device was stopped
        }
    }

    private synchronized byte[] answer(byte[] frame) {
        int type = ((frame[6] & 0xFF) | (frame[7] & 0xFF) << 8) & ~REPLY;
        if (type == TYPE_HEART) {
            return frame.clone();
        }
        byte[] body = Arrays.copyOfRange(frame, 40, frame.length - 16);
        byte[] plain = body.length % 16 == 0 ? AES.decrypt(body) : null;
        boolean encrypted = plain != null && plain.length > 0 && plain[0] == (byte) 0xAA;
        if (encrypted) {
            body = plain;
        }
        if (type == TYPE_RESTART) {
            restarts++;
            return frame(frame, body, encrypted);
        }
        if (type != TYPE_TRANSMIT || body.length < 11 || body[0] != (byte) 0xAA) {
            return null;
        }
        int deviceType = body[2] & 0xFF;
        byte[] reply;
        if (deviceType == 0xAC) {
            reply = air(body);
        } else if (deviceType >= 0xCC && deviceType <= 0xCF && body[9] == 0x02) {
            reply = central(body);
        } else {
            reply = other(body);
        }
        return reply == null ? null : frame(frame, reply, encrypted);
    }

    /** Air conditioner: 41 + SN ids writes, 40 reads; the reply is the request with the SN ids in place. */
    private byte[] air(byte[] body) {
        if (body.length < 37) {
            return null;
        }
        byte[] reply = body.clone();
        if (body[11] == 0x41) {
            sn = new String(DecodeUtil.IDToBarcode(Arrays.copyOfRange(body, 12, 34)), StandardCharsets.US_ASCII);
        } else if (sn != null && sn.length() == 22) {
            System.arraycopy(DecodeUtil.BarcodeToID(sn.getBytes(StandardCharsets.US_ASCII)), 0, reply, 12, 22);
        }
        reply[34] = counter++;
        reply[35] = CRC8.compute(reply, 10, 25);
        reply[36] = checksum(reply, 1, 36);
        return reply;
    }

    /** Other appliances: 11 + SN text writes (acknowledged as sent), 07 reads (answered with the SN text). */
    private byte[] other(byte[] body) {
        if (body[9] == 0x11) {
            sn = new String(body, 10, body.length - 11, StandardCharsets.US_ASCII);
            return body.clone();
        }
        byte[] reply = new byte[43];
        System.arraycopy(body, 0, reply, 0, 10);
        reply[1] = 42;
        if (sn != null) {
            byte[] text = sn.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(text, 0, reply, 10, Math.min(32, text.length));
        }
        reply[42] = checksum(reply, 1, 42);
        return reply;
    }

    /** Central air conditioner: FF checks the SN (0 = match), ED locks or unlocks, 92 queries the records. */
    private byte[] central(byte[] body) {
        byte[] sub = Arrays.copyOfRange(body, 10, body.length - 1);
        byte[] answer;
        switch (sub[0] & 0xFF) {
            case 0xFF:
                String asked = new String(sub, 2, sub[1] & 0xFF, StandardCharsets.US_ASCII);
                answer = new byte[]{(byte) 0xFF, 1, (byte) (asked.equals(sn) ? 0 : 1)};
                break;
            case 0xED:
                answer = new byte[]{(byte) 0xED, 1, lock(sub)};
                break;
            case 0x92:
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (byte[] record : records) {
                    out.write(1);
                    out.write(0);
                    out.write(record.length & 0xFF);
                    out.write(record.length >> 8 & 0xFF);
                    out.write(record, 0, record.length);
                }
                answer = out.toByteArray();
                break;
            default:
                return null;
        }
        byte[] reply = new byte[10 + answer.length + 1];
        int len = reply.length - 1;
        reply[0] = (byte) 0xAA;
        reply[1] = (byte) len;
        reply[2] = body[2];
        reply[3] = (byte) (len ^ body[2]);
        reply[6] = body[6];
        reply[9] = 2;
        System.arraycopy(answer, 0, reply, 10, answer.length);
        reply[len] = checksum(reply, 1, len);
        return reply;
    }

    /** 01 locked, 02 unlocked (the password's chosen bit clear = lock), 00 when the MD5 sign is wrong. */
    private byte lock(byte[] sub) {
        if (sub.length < 25) {
            return 0;
        }
        byte[] sign;
        try {
            sign = MessageDigest.getInstance("MD5").digest(Arrays.copyOfRange(sub, 2, 9));
        } catch (Exception e) {
            return 0;
        }
        if (!Arrays.equals(sign, Arrays.copyOfRange(sub, 9, 25))) {
            return 0;
        }
        int match = sub[2] & 0xFF;
        int offset = sub[3] & 0xFF;
        locked = ((sub[4 + match] >> offset) & 1) == 0;
        return (byte) (locked ? 1 : 2);
    }

    private static byte checksum(byte[] data, int start, int end) {
        int sum = 0;
        for (int i = start; i < end; i++) {
            sum += data[i] & 0xFF;
        }
        return (byte) (-sum);
    }

    /** The request's header with the reply bit, the body (encrypted as the request was) and 16 zeros. */
    private static byte[] frame(byte[] request, byte[] body, boolean encrypted) {
        byte[] content = encrypted ? AES.encrypt(body) : body;
        byte[] reply = new byte[40 + content.length + 16];
        System.arraycopy(request, 0, reply, 0, 40);
        System.arraycopy(content, 0, reply, 40, content.length);
        reply[4] = (byte) reply.length;
        reply[5] = (byte) (reply.length >> 8);
        reply[7] |= (byte) (REPLY >> 8);
        return reply;
    }
}
