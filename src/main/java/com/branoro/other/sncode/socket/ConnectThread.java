/*
 * Keeps a TCP socket connected to a target host and port on its own thread. run checks roughly
 * once a second, or sooner when open, close, reconnect or quit notifies the lock. It opens a new
 * socket whenever a target is set and no socket exists, and reports the result through
 * onConnectListener. open and reconnect force a fresh connection by closing and clearing the
 * current socket, while close clears the target so no new attempt is made.
 */
package com.branoro.other.sncode.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class ConnectThread extends Thread implements Runnable {
    public interface onConnectListener {
        void onConnected(Socket socket);

        void onConnectError(Exception e);
    }

    /**
     * Connect timeout and wait between loop passes, both in milliseconds.
     */
    private final int TIMEOUT = 1000;
    private final int RECONNECT = 1000;
    private onConnectListener listener;
    private boolean isQuit = false;
    private Object lock = new Object();

    private String ip;
    private int port;
    private Socket socket = null;

    public void setListener(onConnectListener listener) {
        this.listener = listener;
    }

    public void quit() {
        isQuit = true;
        synchronized (lock) {
            lock.notify();
        }
    }

    public void close() {
        // Does not close a connected socket. It only stops future attempts, because run needs a
        // non-empty ip and a non-zero port.
        ip = "";
        port = 0;
        synchronized (lock) {
            lock.notify();
        }
    }

    public void reconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                socket = null;
            }
        }
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * 创建端口连接
     */
    public void open(String ip, int port) {
        // Throws NullPointerException for an empty host as well as a null one.
        if (ConnectManger.isEmpty(ip)) {
            throw new NullPointerException("The immHost is null");
        }
        this.ip = ip;
        this.port = port;
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                this.socket = null;
            }
        }
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void run() {
        while (!isQuit) {
            try {
                if (!ConnectManger.isEmpty(ip) && port != 0) {
                    if (socket == null) {
                        Socket newSocket = new Socket();
                        // Stored before connect so that open or reconnect on another thread can
                        // close it while connect is still blocking.
                        socket = newSocket;
                        SocketAddress address = new InetSocketAddress(ip, port);
                        newSocket.connect(address, TIMEOUT);
                        // Rechecks the field because another thread may have cleared it while
                        // connect was running.
                        if (socket != null && socket.isConnected()) {
                            listener.onConnected(socket);
                        } else {
                            listener.onConnectError(new IllegalStateException("Socket is not connected !"));
                            if (socket != null) {
                                socket.close();
                                socket = null;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // If another thread already cleared the socket, the exception is dropped without
                // any callback.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ex) {
                        // 关闭失败时仍然回调连接错误
                    } finally {
                        socket = null;
                        listener.onConnectError(e);
                    }
                }
            } finally {
                try {
                    synchronized (lock) {
                        // Example: with an unreachable target, each pass spends up to 1000 ms in
                        // connect and then up to 1000 ms here, so attempts repeat every one to two
                        // seconds unless notify wakes the loop sooner.
                        lock.wait(RECONNECT);
                    }
                } catch (InterruptedException e) {
                    // 被唤醒后继续下一轮连接检查
                }
            }
        }

    }
}
