/*
 * Sends queued packets over the current socket on its own thread, in the order put added them, and
 * reports each send or failure to a listener. put returns the packet's id. run polls the queue,
 * writes and flushes each packet's bytes, and then calls onSendSuccess or onSendError. run calls
 * the listener without a null check, so setListener must come before any packet is taken.
 */
package com.branoro.other.sncode.socket;

import com.drarezo.log.MLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *  发送线程
 **/
public class SendThread extends Thread implements Runnable {

    private boolean isQuit = false;
    private Socket socket;
    private onSendListener listener;
    /**
     * Unbounded, so put never blocks.
     */
    private LinkedBlockingQueue<PacketFactory.Packet> requestSendQueue = new LinkedBlockingQueue<>();

    /**
     * 构造
     */
    public SendThread() {

    }

    public void setListener(onSendListener listener){
        this.listener = listener;
    }

    public void setSocket(Socket socket) {
        if(null != this.socket) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.socket = socket;
    }





    public void quit() {
        isQuit = true;
        // Sets the flag and adds a heartbeat packet from PacketFactory; the loop checks the flag
        // before each poll, so that packet may or may not be sent before run returns.
        requestSendQueue.add(PacketFactory.createPacketForHeart());
    }

    public void close() {
        socket = null;
    }

    public int put(PacketFactory.Packet packet) {
        requestSendQueue.add(packet);
        return packet.getId();
    }

    @Override
    public void run() {
        while (!isQuit) {
            // poll does not wait: it returns null at once when the queue is empty, and the loop
            // tries again.
            PacketFactory.Packet packet = requestSendQueue.poll();
            if (null != packet) {
                try {
                    // If the socket is missing or not connected, the packet is dropped and
                    // reported through onSendError rather than put back in the queue.
                    if (null != socket && socket.isConnected()) {
                        OutputStream out = socket.getOutputStream();
                        if (out != null) {
                            out.write(packet.getData());
                            out.flush();
                            MLog.i("WifiSnLog - Send Packet Socket : "+ socket.toString());
                            MLog.i("WifiSnLog - Send Packet Data: " + PacketFactory.byteArrayToString(packet.getData()));
                            listener.onSendSuccess(packet);
                        } else {
                            listener.onSendError(new NullPointerException("Socket  outputStream is null !"));
                        }
                    } else {
                        listener.onSendError(new NullPointerException("Socket is null !"));
                    }
                } catch (IOException e1) {
                    // Only IOException is caught here, and the failed packet is not retried.
                    listener.onSendError(e1);
                }
            }
        }
    }


    public interface onSendListener{
        void onSendSuccess(PacketFactory.Packet packet);
        void onSendError(Exception e);
    }
}
