/*
 * Runs a background loop that reads length-framed packets from whichever socket is currently set
 * and hands each one, decoded by PacketFactory, to a listener. setSocket swaps the socket and
 * closes the old one, quit ends the loop, and the inner SocketFilterInputStream turns the raw
 * stream into whole packets. It reads a 6-byte header, checks it, reads as many more bytes as the
 * header's length field asks for, and copies the full packet into the caller's buffer. While no
 * connected socket is set, the loop waits on a lock in 500 ms steps. Exceptions go to
 * onReceiveError and the loop keeps running.
 */
package com.branoro.other.sncode.socket;

import com.drarezo.log.MLog;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 *  接收线程
 **/
public class ReceiveThread extends Thread implements Runnable {

    /**
     * Volatile so that a quit() from another thread is seen by the run loop without extra locking.
     */
    private volatile boolean isQuit = false;
    private Socket socket;
    private onReceiveListener listener;
    /**
     * Upper bound, in milliseconds, of each idle wait while no connected socket is set; quit() can
     * end the wait early.
     */
    private int SLEEP_TIME = 500;
    /**
     * Monitor used only for the idle wait in run and the matching notify in quit.
     */
    private final Object lock = new Object();



    /**
     * 构造
     */
    public ReceiveThread() {
    }


    /**
     * 设置监听
     */
    public void setListener(onReceiveListener listener){
        this.listener = listener;
    }

    /**
     * 设置当前Socket
     */
    public synchronized void setSocket(Socket socket) {
        // Closing the previous socket makes a read that is blocked on it in run throw, and that
        // exception goes to the listener; the next pass of the loop then picks up the new socket.
        if(null != this.socket) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.socket = socket;
    }

    /**
     * 退出方法
     */
    public void quit() {
        // The flag is set before the notify, so the woken loop sees it at once; a read already
        // blocked on the socket is not woken by this and returns only when data, end of stream or
        // an error arrives.
        isQuit = true;
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * 资源释放
     */
    public void close(){
        // Drops the reference without closing the socket, so on its next pass run goes back to
        // idle waiting.
        socket = null;
    }


    /**
     * 运行方法
     */
    @Override
    public void run() {
        byte[] readBuffer = new byte[4096];
        while (!isQuit) {
            try {
                if (null != socket && socket.isConnected()) {
                    InputStream in = socket.getInputStream();
                    if (in != null) {
                        SocketFilterInputStream sfis = new SocketFilterInputStream(in);
                        int length ;
                        // Each read places one whole packet in readBuffer; the loop ends when read
                        // returns 0 or -1, such as at end of stream or on a rejected header, and
                        // the outer loop then wraps the stream again.
                        while ((length = sfis.read(readBuffer)) > 0) {
                            MLog.i("WifiSnLog - Receive Packet Data: " + PacketFactory.byteArrayToString(readBuffer, length));
                            if(null != listener){
                                listener.onReceiveSuccess(PacketFactory.decodeToPacket(readBuffer));
                            }
                            // Cleared after every packet so that bytes of a longer earlier packet
                            // do not remain behind a shorter one.
                            PacketFactory.clearByteBuffer(readBuffer);
                        }

                    } else {
                        if (null != listener) {
                            listener.onReceiveError(new NullPointerException("Socket inputStream is null !"));
                        }
                    }
                } else {
                    synchronized (lock) {
                        lock.wait(SLEEP_TIME);
                    }
                }

            } catch (Exception e) {
                // The listener is copied first, so the check and the call see the same one.
                onReceiveListener currentListener = listener;
                if (null != currentListener) {
                    currentListener.onReceiveError(e);
                }
            }
        }
    }



    /**
     * 过滤字节流
     */
    private class SocketFilterInputStream extends FilterInputStream{

        protected SocketFilterInputStream(InputStream in) {
            super(in);
        }


        /**
         * Reads one packet per call and ignores offset and count. It returns -1 when the header
         * can't be read, fails checkSocketData or has a length out of range, and otherwise the
         * value readImpl gives for the body. For example, a length of 20 reads 14 more bytes,
         * copies all 20 into buffer from index 0 and returns 14; a length of 6 reads nothing and
         * returns 0.
         */
        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int c = -1;
            byte[] header = new byte[6];
            if(readImpl(header,0,6) > 0){
                if(PacketFactory.checkSocketData(header)){
                    // 头部第4、5字节为整包长度
                    int dataSize = PacketFactory.byteToInteger(header,4,2);
                    // The length counts the header too, so anything under 6 cannot be a packet,
                    // and anything over the caller's buffer could not be copied into it.
                    if (dataSize < header.length || dataSize > buffer.length) {
                        return c;
                    }
                    byte[] data = new byte[dataSize];
                    PacketFactory.copyByteData(header,data,0,6);
                    c = readImpl(data,6,dataSize - 6);
                    MLog.i("WifiSnLog - wifi return ",data);
                    PacketFactory.copyByteData(data,buffer,0, dataSize);
                }
            }
            return c;
        }

        /**
         * Reads byte by byte through the single-byte read and stops early at end of stream. It
         * returns the number of bytes read, or -1 if the stream ended before the first byte; an
         * IOException after at least one byte returns that partial count instead of throwing.
         */
        private int readImpl(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            checkOffsetAndCount(buffer.length, byteOffset, byteCount);
            for (int i = 0; i < byteCount; ++i) {
                int c;
                try {
                    c = read();
                } catch (IOException e) {
                    if (i == 0) {
                        throw e;
                    }
                    return i;
                }
                if (c == -1) {
                    return i != 0 ? i : -1;
                }
                buffer[byteOffset + i] = (byte) c;
            }
            return byteCount;
        }

        private void checkOffsetAndCount(int arrayLength, int offset, int count) {
            // Or-ing offset and count gives a negative value if either one is negative, so one
            // test covers both; the last test is written as a subtraction so that it cannot
            // overflow.
            if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
                throw new ArrayIndexOutOfBoundsException("length=" + arrayLength + "; regionStart=" + offset + "; regionLength=" + count);
            }
        }
    }


    /**
     * 回调接口
     */
    public interface onReceiveListener{
        /**
         * Both callbacks run on this receive thread, not on the thread that set the listener.
         */
        void onReceiveSuccess(PacketFactory.Packet packet);
        void onReceiveError(Exception e);
    }


}
