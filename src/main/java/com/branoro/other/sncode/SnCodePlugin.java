/*
 * Cordova plugin that runs three JavaScript actions against a device over a socket: writing a
 * serial code, locking or unlocking after a code check, and querying central air conditioner info.
 * execute validates the arguments and refuses requests while a session is busy. createSession sets
 * up PacketFactory and a SnCodeProfession handler, and sessionConnect then opens the connection to
 * a host and port taken from build config. The handler drives the rest: onConnected sends the
 * first packet, onSend arms a delayed message, and onReceive moves to the next step or finishes.
 * Finishing and failing paths answer the callback and call onDestroy, which shuts the connection
 * manager, so the next request builds fresh objects.
 */
package com.branoro.other.sncode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.branoro.map.en.R;
import com.branoro.other.sncode.socket.CentralConditionInfo;
import com.branoro.other.sncode.socket.ConnectManger;
import com.branoro.other.sncode.socket.OnConnectionListener;
import com.branoro.other.sncode.socket.OnPacketListener;
import com.branoro.other.sncode.socket.PacketFactory;
import com.branoro.utils.BuildConfigHelper;
import com.branoro.web.plugin.MideaSalePlugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds at most one connection manager and one session at a time; both are created lazily and
 * rebuilt once they have quit or been destroyed.
 */
public class SnCodePlugin extends MideaSalePlugin {

    /**
     * Action names sent from JavaScript; all three start a socket session and share the busy check
     * in execute.
     */
    private static final String ACTION_WRITE_SNCODE = "writeSnCode";
    private static final String ACTION_LOCK = "lockDevice";
    private static final String ACTION_QUERY = "queryCentralAirConditionInfo";

    /**
     * Replaced only when null or destroyed, because its own onDestroy drops its callback and
     * connection.
     */
    private SnCodeProfession snCodeProfession;
    /**
     * Shared with the session, which closes and quits it in its own onDestroy; initConnectManger
     * makes a new one when isQuit reports true.
     */
    private ConnectManger connectManger;

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
    }

    private void initConnectManger() {
        if (connectManger == null || connectManger.isQuit()) {
            connectManger = new ConnectManger(Looper.getMainLooper());
            connectManger.start();
        }
    }

    private void initSnCodeProfession(CallbackContext writeCallbackContext) {
        // The callback is bound only when a new session is made; when the existing session is
        // reused, its earlier callback stays in place.
        if (snCodeProfession == null || snCodeProfession.isDestroy()) {
            // The manager must exist before the session, because the session's constructor
            // registers itself on it as both listeners.
            initConnectManger();
            snCodeProfession = new SnCodeProfession(webView.getContext(), writeCallbackContext, connectManger);
        }
    }

    @Override
    public boolean execute(String action, JSONArray jsonArray, CallbackContext callbackContext) throws JSONException {
        // A null array still returns true, so Cordova treats the action as handled and the caller
        // gets only the error.
        if (jsonArray == null) {
            callbackContext.error("args can not be null");
            return true;
        }

        // isActive is set when the first packet is built and cleared on every end path, so a
        // second socket action in that window is refused.
        if ((ACTION_WRITE_SNCODE.equals(action) || ACTION_LOCK.equals(action) || ACTION_QUERY.equals(action))
                && snCodeProfession != null && snCodeProfession.isActive()) {
            callbackContext.error("Operation in progress");
            return true;
        }

        if (ACTION_WRITE_SNCODE.equals(action)) {
            // For writeSnCode, index 0 is the serial code and index 1 the fan flag; a missing or
            // non-numeric value falls back to 1, so isFan is true unless another number is given.
            boolean isFan = jsonArray.optInt(1, 1) == 1;//默认值为1
            createSession(callbackContext, SnCodeProfession.Write, jsonArray, isFan);
            // The code is stored here, after createSession, and is checked for length only when
            // the packet is built.
            snCodeProfession.setSnCode(jsonArray.optString(0));
            snCodeProfession.setRecordOption(SnCodeProfession.Write);
            sessionConnect();
            return true;
        } else if (ACTION_LOCK.equals(action)) {
            // For lockDevice, index 0 chooses lock (1) or unlock (anything else), index 1 is the
            // code that must be present, and index 2 is the fan flag. The whole array travels as
            // extras in the CheckCcSN packet.
            if (TextUtils.isEmpty(jsonArray.optString(1))) {
                callbackContext.error("sncode can not be null or empty");
                return true;
            }

            boolean isFan = jsonArray.optInt(2, 1) == 1;//默认值为1
            // The session starts with the code check; Lock or Unlock is sent only after the device
            // accepts the code.
            createSession(callbackContext, SnCodeProfession.CheckCcSN, jsonArray, isFan);
            sessionConnect();
            return true;
        } else if (ACTION_QUERY.equals(action)) {
            // For the query, index 1 is the fan flag and the whole array goes into the Query
            // packet as extras.
            boolean isFan = jsonArray.optInt(1, 1) == 1;//默认值为1
            createSession(callbackContext, SnCodeProfession.Query, jsonArray, isFan);
            sessionConnect();
            return true;
        }
        return super.execute(action, jsonArray, callbackContext);
    }

    private void createSession(CallbackContext callbackContext, int recordOption, JSONArray extras, boolean isFan) {
        // PacketFactory gets the fan flag before any packet of this session is built.
        PacketFactory.init(isFan);
        initSnCodeProfession(callbackContext);
        snCodeProfession.setRecordOption(recordOption);
        snCodeProfession.setExtras(extras);
    }

    /**
     * 建立连接,已经建立连接则忽略
     */
    private void sessionConnect() {
        // isActive turns true once a packet has been sent; a request arriving mid-operation is
        // refused in execute, so no second connection is opened.
        if (!snCodeProfession.isActive()) {
            connectManger.open(BuildConfigHelper.string("snCodeHost", "192.168.1.1"), BuildConfigHelper.intV("snCodePort", 6444));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // close is called before quit, then the reference is dropped so the next request creates a
        // new manager.
        if (connectManger != null) {
            connectManger.close();
            connectManger.quit();
            connectManger = null;
        }

        if (snCodeProfession != null) {
            snCodeProfession.onDestroy();
            snCodeProfession = null;
        }
    }

    /**
     * Runs one session as a state machine keyed by recordOption; delays and timeouts are Handler
     * messages, and socket events arrive through the two listener interfaces.
     */
    private static class SnCodeProfession extends Handler implements OnConnectionListener, OnPacketListener {
        private final int MESSAGE_CHECK_SNCODE = 2;
        private final int MESSAGE_READ_RETURN_TIME_OUT = 3;
        private final int MESSAGE_TIME_OUT = 4;

        private final long SN_DELAY_TIME = 10 * 1000;//10秒重试一次
        /**
         * Used both as the delay for every scheduled message and as the threshold in the read
         * timeout check.
         */
        private final long SN_TIMEOUT = 10 * 1000;//10秒超时

        private CallbackContext writeCallbackContext;
        private ConnectManger connectManger;
        private String snCode;//序列号
        private Context context;

        /**
         * True from the first packet built until an end path; execute refuses new socket actions
         * while it is true.
         */
        private boolean isActive;
        /**
         * Set only by onDestroy; the plugin then builds a new session on the next request.
         */
        private boolean isDestroy;

        /**
         * Set on each Read send; a read timeout message acts only if more than SN_TIMEOUT has
         * passed since then.
         */
        private long readStartTime = 0;//记录读取开始时间，用于自定义超时使用

        /**
         * Reset to 0 on each Write send and raised on each read retry.
         */
        private int recordReadCount = 0;//当前重复执行次数

        /**
         * Operation codes kept in recordOption; the plugin starts Write, CheckCcSN or Query, Read
         * and Restart follow a Write, and Lock or Unlock follows a passed CheckCcSN.
         */
        static final int Write = 1;//写
        static final int Read = 2;//读
        static final int Restart = 3;//重启
        static final int Lock = 4;//上锁
        static final int Unlock = 5;//解锁
        static final int Query = 6;//查询
        static final int CheckCcSN = 7;//校验sncode

        private int recordOption = Write;//记录操作状态
        private JSONArray extras = null;//扩展数据

        public SnCodeProfession(Context context, CallbackContext writeCallbackContext, ConnectManger connectManger) {
            this.context = context;
            this.writeCallbackContext = writeCallbackContext;
            this.connectManger = connectManger;
            // From here on, socket events from this manager are delivered to this session.
            this.connectManger.setOnConnectionListener(this);
            this.connectManger.setOnPacketListener(this);
            isActive = false;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setRecordOption(int recordOption) {
            this.recordOption = recordOption;
        }

        public void setExtras(JSONArray extras) {
            this.extras = extras;
        }

        private String getString(int resId) {
            return context.getString(resId);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Fires SN_TIMEOUT after a write was sent or acknowledged and switches the session
                // to Read to verify the code on the device.
                case MESSAGE_CHECK_SNCODE:
                    checkAndSendSocketPacket(Read);
                    break;
                case MESSAGE_READ_RETURN_TIME_OUT:
                    // Example: a read sent at t=0 and handled at t=10005 ms gives during 10005 >
                    // 10000, so a retry or a failure follows.
                    long during = System.currentTimeMillis() - readStartTime;
                    if (during > SN_TIMEOUT) {
                        // Counts 0 and 1 each allow one more read, so a write gets the first read
                        // plus two retries, and the third expiry fails it.
                        if (recordReadCount < 2) {
                            recordReadCount++;
                            checkAndSendSocketPacket(Read);
                        } else {
                            writeCallbackContext.error(getString(R.string.sn_tip_write_failure));
                            isActive = false;
                            onDestroy();
                        }
                    }
                    break;
                // Shared timeout for Lock, Unlock, Query, CheckCcSN and Restart; after onDestroy
                // the callback is null, so this only repeats the teardown.
                case MESSAGE_TIME_OUT:
                    if (writeCallbackContext != null) {
                        writeCallbackContext.error("Operation timeout");
                    }

                    isActive = false;
                    onDestroy();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        @Override
        public void onConnected() {
            // Sends the option chosen by the plugin as soon as the socket reports it is connected.
            checkAndSendSocketPacket(recordOption);
        }

        @Override
        public void onSend(PacketFactory.Packet packet) {
            // Each sent packet arms a delayed message for its option, and onReceive removes it
            // when a reply arrives.
            if (recordOption == Read) {
                //记录读开始时间
                readStartTime = System.currentTimeMillis();
                sendEmptyMessageDelayed(MESSAGE_READ_RETURN_TIME_OUT, SN_TIMEOUT);
            } else if (recordOption == Write) {
                // A write does not arm a timeout; it arms the read-back check, which runs after
                // SN_TIMEOUT even if no reply comes.
                recordReadCount = 0;//写次数从头开始记录
                sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, SN_TIMEOUT);//延时读取校验
            } else if (recordOption == Lock) {
                sendEmptyMessageDelayed(MESSAGE_TIME_OUT, SN_TIMEOUT);
            } else if (recordOption == Unlock) {
                sendEmptyMessageDelayed(MESSAGE_TIME_OUT, SN_TIMEOUT);
            } else if (recordOption == Query) {
                sendEmptyMessageDelayed(MESSAGE_TIME_OUT, SN_TIMEOUT);
            } else if (recordOption == CheckCcSN) {
                sendEmptyMessageDelayed(MESSAGE_TIME_OUT, SN_TIMEOUT);
            } else if (recordOption == Restart) {
                sendEmptyMessageDelayed(MESSAGE_TIME_OUT, SN_TIMEOUT);
            }
        }

        @Override
        public void onReceive(PacketFactory.Packet packet) {
            if (recordOption == Read) {
                //读回来的值
                removeMessages(MESSAGE_READ_RETURN_TIME_OUT);

                // Only 22- or 32-character codes ever reach a read. A 22-character code must match
                // the read-back exactly. A 32-character code is compared on its first 28
                // characters, so codes that differ only in the last four still pass.
                if (snCode.length() == 22) {
                    //读取到的sncode相一致时，才能写入重启
                    if (snCode.equals(packet.getSnCode())) {
                        // A match means the write took effect; restart sends a progress result and
                        // then the restart packet.
                        restart();
                    } else {
                        writeCallbackContext.error(getString(R.string.sn_wifi_tip_reconnect));
                        isActive = false;
                        onDestroy();
                    }
                } else if (snCode.length() == 32) {
                    if (packet.getSnCode() != null && packet.getSnCode().length() >= 28
                            && snCode.substring(0, 28).equals(packet.getSnCode().substring(0, 28))) {
                        restart();
                    } else {
                        writeCallbackContext.error(getString(R.string.sn_wifi_tip_reconnect));
                        isActive = false;
                        onDestroy();
                    }
                }
            } else if (recordOption == Write) {
                // A write reply with no code in it pushes the read check back by another
                // SN_TIMEOUT; a reply that carries a code leaves the earlier check in place.
                if (packet.getSnCode() == null) {
                    //确定写入，没有返回值，则开启校验模式
                    removeMessages(MESSAGE_CHECK_SNCODE);
                    sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, SN_TIMEOUT);
                }
            } else if (recordOption == Restart) {
                // The restart reply ends the write flow with success; the socket is closed before
                // teardown.
                removeMessages(MESSAGE_TIME_OUT);
                MLog.i("重启成功");

                writeCallbackContext.success("重启成功");

                //重启后，关闭连接
                connectManger.close();
                isActive = false;
                onDestroy();
            } else if (recordOption == Lock || recordOption == Unlock) {
                removeMessages(MESSAGE_TIME_OUT);

                // For these options the content must be a Byte, or the cast throws. 0x01 reports
                // locked, 0x02 unlocked, and any other value is an error.
                byte result = (byte) packet.getContent();

                if (result == 0x01) {
                    writeCallbackContext.success("加锁成功");
                } else if (result == 0x02) {
                    writeCallbackContext.success("解锁成功");
                } else {
                    writeCallbackContext.error("非法操作");
                }

                //操作后，关闭连接
                connectManger.close();
                isActive = false;
                onDestroy();
            } else if (recordOption == Query) {
                removeMessages(MESSAGE_TIME_OUT);

                // Query replies carry a CentralConditionInfo, which is returned to JavaScript as
                // JSON.
                CentralConditionInfo info = (CentralConditionInfo) packet.getContent();
                if (info != null) {
                    writeCallbackContext.success(info.toJson());
                } else {
                    writeCallbackContext.error("Info is null");
                }

                //查询后，关闭连接
                connectManger.close();
                isActive = false;
                onDestroy();
            } else if (recordOption == CheckCcSN) {
                removeMessages(MESSAGE_TIME_OUT);

                // The device answers 0x00 when the code matches; the session then sends Lock if
                // extras[0] is 1, or Unlock otherwise, on the same connection.
                if (packet.getContent() != null && ((byte) packet.getContent()) == 0x00) {
                    checkAndSendSocketPacket(extras.optInt(0) == 1 ? Lock : Unlock);
                } else {
                    writeCallbackContext.error("Sncode not match");

                    //校验失败，关闭连接
                    connectManger.close();
                    isActive = false;
                    onDestroy();
                }
            }
        }

        /**
         * 重启流程
         */
        private void restart() {
            //读到回传，则判定第一次写入成功
            PluginResult result = new PluginResult(PluginResult.Status.OK, getString(R.string.sn_wifi_tip));
            // keepCallback lets this progress message reach JavaScript while the same callback
            // still waits for the final restart result.
            result.setKeepCallback(true);
            if (writeCallbackContext != null) {
                writeCallbackContext.sendPluginResult(result);
            }
            // The restart packet is built from the same snCode that was just verified.
            checkAndSendSocketPacket(Restart);
        }

        @Override
        public void onConnectFailed(Exception e) {
            if (writeCallbackContext != null) {
                // The write-failure text is used whatever action was running.
                writeCallbackContext.error(getString(R.string.sn_tip_write_failure));
            }

            isActive = false;
            onDestroy();
        }

        @Override
        public void onSendFailed(Exception e) {
            MLog.e(e);

            if (writeCallbackContext != null) {
                writeCallbackContext.error(e.getMessage());
            }

            isActive = false;
            onDestroy();
        }

        @Override
        public void onReceiveFailed(Exception e) {
            MLog.e(e);

            if (writeCallbackContext != null) {
                writeCallbackContext.error(e.getMessage());
            }

            isActive = false;
            onDestroy();
        }

        /**
         * 校验Sn码，建立SocketPacket
         *
         * @param option 操作类型
         */
        private void checkAndSendSocketPacket(int option) {
            // Marks the session busy and records the option, which onSend and onReceive then use
            // to pick their branch.
            isActive = true;

            recordOption = option;

            // Lock and Unlock packets carry no extras, while Query and CheckCcSN carry the whole
            // argument array.
            if (recordOption == Lock) {
                PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(PacketFactory.DeviceAction.Lock, null);
                connectManger.send(packet);
            } else if (recordOption == Unlock) {
                PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(PacketFactory.DeviceAction.Unlock, null);
                connectManger.send(packet);
            } else if (recordOption == Query) {
                PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(PacketFactory.DeviceAction.Query, extras);
                connectManger.send(packet);
            } else if (recordOption == CheckCcSN) {
                PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(PacketFactory.DeviceAction.CheckCCSN, extras);
                connectManger.send(packet);
            } else {
                //写入、读取或重启时，先校验sncode
                if (snCode != null) {
                    // Only 22- or 32-character codes are accepted; a null code or any other length
                    // ends the session with an argument error before anything is sent.
                    if (snCode.length() == 22 || snCode.length() == 32) {
                        if (recordOption == Restart) {
                            PacketFactory.Packet packet = PacketFactory.createPacketForRestart(snCode);
                            connectManger.send(packet);
                        } else {
                            // Write and Read share one builder, and the boolean tells it which
                            // packet to build.
                            PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(snCode, recordOption == Write);
                            connectManger.send(packet);
                        }
                    } else {
                        writeCallbackContext.error(getString(R.string.sn_tip_args_error));
                        isActive = false;
                        onDestroy();
                    }
                } else {
                    writeCallbackContext.error(getString(R.string.sn_tip_args_error));
                    isActive = false;
                    onDestroy();
                }
            }
        }

        /**
         * Cancels the check and read timers, drops the context, shuts the manager and clears the
         * callback, so any message still queued finds nothing to report to.
         */
        public void onDestroy() {
            removeMessages(MESSAGE_CHECK_SNCODE);
            removeMessages(MESSAGE_READ_RETURN_TIME_OUT);
            context = null;

            if (connectManger != null) {
                connectManger.close();
                connectManger.quit();
                connectManger = null;
            }

            writeCallbackContext = null;
            isActive = false;
            isDestroy = true;
        }

        /**
         * @return 正在处理业务
         */
        public boolean isActive() {
            return isActive;
        }

        public boolean isDestroy() {
            return isDestroy;
        }
    }
}
