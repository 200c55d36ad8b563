/*
 * Runs one TCP client connection on three worker threads and relays their results to listeners on
 * the main thread. The inner ConnectAdapter is both the workers' listener and a Handler on the
 * main looper. Worker callbacks post messages to it, and handleMessage calls OnPacketListener or
 * OnConnectionListener there. Heartbeat packets never reach the listeners: a received heartbeat
 * schedules the next one 20 seconds later. start must run before open, send, close, reconnect or
 * quit, since those use the thread fields that start creates.
 */
package com.branoro.other.sncode.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drarezo.log.MLog;

import java.net.Socket;

public class ConnectManger {
    private boolean isQuit = false;
    private boolean isClose = true;
    private ConnectThread connect;
    private SendThread send;
    private ReceiveThread receive;
    private PacketFactory.Packet heartbeatPacket;
    private OnConnectionListener onConnectionListener;
    private OnPacketListener onPacketListener;
    private ConnectAdapter adapter;

    public ConnectManger(Looper looper) {
        // Rejects any looper other than the main one, so every listener call made by the adapter
        // runs on the UI thread.
        if (Looper.getMainLooper().getThread() != looper.getThread()) {
            throw new IllegalArgumentException("looper is not UI Thread");
        }
        adapter = new ConnectAdapter(looper);
        // One heartbeat packet is built here and reused for every heartbeat send.
        heartbeatPacket = PacketFactory.createPacketForHeart();
    }

    public void setOnPacketListener(OnPacketListener listener) {
        this.onPacketListener = listener;
    }

    public void setOnConnectionListener(OnConnectionListener onConnectionListener) {
        this.onConnectionListener = onConnectionListener;
    }

    /**
     * Each call creates fresh worker threads. Their listener is set before they start, so their
     * first callback already has a target.
     */
    public void start() {
        connect = new ConnectThread();
        send = new SendThread();
        receive = new ReceiveThread();
        connect.setListener(adapter);
        send.setListener(adapter);
        receive.setListener(adapter);
        connect.start();
        send.start();
        receive.start();
        isQuit = false;
        isClose = false;
    }

    public void open(String host, int port) {
        connect.open(host, port);
    }

    /**
     * Clearing the host in ConnectThread stops new connection attempts. cancel then drops pending
     * heartbeats and any callbacks not yet delivered.
     */
    public void close() {
        send.close();
        receive.close();
        connect.close();
        adapter.cancel();
        isClose = true;
    }

    /**
     * Keeps the stored host and port: ConnectThread drops its socket, and its loop connects again
     * on its next pass.
     */
    public void reconnect() {
        send.close();
        receive.close();
        connect.reconnect();
        adapter.cancel();
        isQuit = false;
        isClose = false;
    }

    /**
     * 发送协议数据包
     */
    public void send(PacketFactory.Packet packet) {
        send.put(packet);
    }

    /**
     * cancel runs first, so queued messages are discarded before the threads are told to quit.
     */
    public void quit() {
        adapter.cancel();
        connect.quit();
        send.quit();
        receive.quit();
        isQuit = true;
    }

    public boolean isQuit() {
        return isQuit;
    }

    /**
     * True for null or for zero length.
     */
    public static boolean isEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() <= 0;
    }

    private class ConnectAdapter
            extends Handler
            implements ConnectThread.onConnectListener, SendThread.onSendListener, ReceiveThread.onReceiveListener {

        private final int SEND_MESSAGE_HEART_PACKET = 1;
        private final int MESSAGE_KEEP_CONNECT = 2;
        private final int MESSAGE_SEND_SUCCESS = 3;
        private final int MESSAGE_RECEIVE_SUCCESS = 4;
        private final int CONNECTED_FAILED = 5;
        private final int CONNECTED_SUCCESS = 6;
        private final int MESSAGE_SEND_FAILED = 7;
        private final int MESSAGE_RECEIVE_FAILED = 8;
        /**
         * Milliseconds between receiving a heartbeat and sending the next one.
         */
        private final long HEARTBEAT_TIME = 20000L;

        public ConnectAdapter(Looper looper) {
            super(looper);
        }

        /**
         * Removes every message code this handler uses, so stale heartbeats and undelivered
         * results are discarded.
         */
        public void cancel() {
            removeMessages(SEND_MESSAGE_HEART_PACKET);
            removeMessages(MESSAGE_KEEP_CONNECT);
            removeMessages(MESSAGE_SEND_SUCCESS);
            removeMessages(MESSAGE_RECEIVE_SUCCESS);
            removeMessages(CONNECTED_FAILED);
            removeMessages(CONNECTED_SUCCESS);
            removeMessages(MESSAGE_SEND_FAILED);
            removeMessages(MESSAGE_RECEIVE_FAILED);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case SEND_MESSAGE_HEART_PACKET:
                    send(heartbeatPacket);
                    break;
                case MESSAGE_KEEP_CONNECT:
                    // Heartbeat cycle: a received heart packet posts MESSAGE_KEEP_CONNECT, which
                    // schedules SEND_MESSAGE_HEART_PACKET 20 s later, and handling that sends the
                    // heart packet again.
                    sendEmptyMessageDelayed(SEND_MESSAGE_HEART_PACKET, HEARTBEAT_TIME);
                    break;
                case MESSAGE_SEND_SUCCESS:
                    if (onPacketListener != null) {
                        onPacketListener.onSend((PacketFactory.Packet) message.obj);
                    }
                    break;
                case MESSAGE_RECEIVE_SUCCESS:
                    if (onPacketListener != null) {
                        onPacketListener.onReceive((PacketFactory.Packet) message.obj);
                    }
                    break;
                // Connect failures go to the packet listener, while connect success goes to the
                // connection listener.
                case CONNECTED_FAILED:
                    if (onPacketListener != null) {
                        onPacketListener.onConnectFailed((Exception) message.obj);
                    }
                    break;
                case CONNECTED_SUCCESS:
                    if (onConnectionListener != null) {
                        onConnectionListener.onConnected();
                    }
                    break;
                case MESSAGE_SEND_FAILED:
                    if (onPacketListener != null) {
                        onPacketListener.onSendFailed((Exception) message.obj);
                    }
                    break;
                case MESSAGE_RECEIVE_FAILED:
                    if (onPacketListener != null) {
                        onPacketListener.onReceiveFailed((Exception) message.obj);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Runs on the connect thread. The send and receive threads get the same socket before
         * success is posted to the main thread.
         */
        @Override
        public void onConnected(Socket socket) {
            MLog.i("WifiSnLog - Socket Connect success");
            send.setSocket(socket);
            receive.setSocket(socket);
            sendEmptyMessage(CONNECTED_SUCCESS);
        }

        @Override
        public void onConnectError(Exception e) {
            MLog.i("WifiSnLog - Socket Connect failure");
            // Drops any scheduled heartbeat so none is queued for the failed connection.
            removeMessages(SEND_MESSAGE_HEART_PACKET);
            // reconnect() cancels every pending message, so the failure is posted after it.
            reconnect();
            sendMessage(obtainMessage(CONNECTED_FAILED, e));
        }

        @Override
        public void onSendSuccess(PacketFactory.Packet packet) {
            // Heart packets are only logged here, so the packet listener sees application packets
            // only.
            if (PacketFactory.isHeartPacket(packet)) {
                MLog.i("WifiSnLog - Heart Packet Send  success");
            } else {
                sendMessage(obtainMessage(MESSAGE_SEND_SUCCESS, packet));
            }
        }

        @Override
        public void onSendError(Exception e) {
            MLog.i("WifiSnLog - Packet Send failure");
            sendMessage(obtainMessage(MESSAGE_SEND_FAILED, e));
        }

        @Override
        public void onReceiveSuccess(PacketFactory.Packet packet) {
            if (PacketFactory.isHeartPacket(packet)) {
                MLog.i("WifiSnLog - Heart Packet Receive success");
                // Only a received heartbeat keeps the cycle going. Without one, no further
                // heartbeat is scheduled.
                sendEmptyMessage(MESSAGE_KEEP_CONNECT);
            } else {
                sendMessage(obtainMessage(MESSAGE_RECEIVE_SUCCESS, packet));
            }
        }

        @Override
        public void onReceiveError(Exception e) {
            MLog.i("WifiSnLog - Packet Receive failure");
            sendMessage(obtainMessage(MESSAGE_RECEIVE_FAILED, e));
        }
    }
}
