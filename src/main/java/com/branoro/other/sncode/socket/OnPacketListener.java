package com.branoro.other.sncode.socket;

/**
 * Told on the main thread what happened to the packets exchanged with the device.
 */
public interface OnPacketListener {
    void onSend(PacketFactory.Packet packet);

    void onReceive(PacketFactory.Packet packet);

    void onConnectFailed(Exception e);

    void onSendFailed(Exception e);

    void onReceiveFailed(Exception e);
}
