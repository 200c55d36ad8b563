/*
 * Lets a user pick a Wi-Fi network from a scan list refreshed every two seconds, joins it, and
 * then runs a socket exchange with the device for the SN passed in the intent. The SN is checked
 * once in init, and an invalid value ends the screen. The inner Handler subclass holds all step
 * state and acts as every listener: it polls the scan, connects on a list click and shows the
 * dialog, and receives connection and packet callbacks. Each run goes Write, then Read after a
 * delay, then Restart. Timeouts are posted as delayed messages on the same handler.
 */
package com.branoro.other.sncode.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.commonui.CommonApplication;
import com.branoro.map.en.R;
import com.branoro.other.sncode.adapter.WifiapAdapter;
import com.branoro.other.sncode.bean.SnRecordInfo;
import com.branoro.other.sncode.socket.ConnectManger;
import com.branoro.other.sncode.socket.OnConnectionListener;
import com.branoro.other.sncode.socket.OnPacketListener;
import com.branoro.other.sncode.socket.PacketFactory;
import com.branoro.utils.BuildConfigHelper;
import com.branoro.other.sncode.socket.WifiUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 设备标配
 * 手动连接WiFi
 */
public class StampWifiapActivity extends McBaseActivity {

    /**
     * Intent extra key for the SN string; init rejects any value that PacketFactory.checkSnValue
     * does not accept.
     */
    public static final String EXTRA_SALE_SN = "sn_code";

    /**
     * SN under test, read from the intent in onCreate; the packet steps act only on lengths 22 or
     * 32.
     */
    String scanSnValue;

    @BindView(R.id.device_sn)
    TextView deviceSN;
    @BindView(R.id.wifi_hot)
    ListView wifiHot;

    /**
     * Created and started in onCreate, opened each time the dialog is prepared, closed on dismiss
     * or cancel, and quit in onDestroy.
     */
    private ConnectManger connectManger;
    private WifiManager wifiManager;

    /**
     * Dialog id for showDialog; onCreateDialog builds the dialog once, and onPrepareDialog reruns
     * its setup on each show.
     */
    private final int SnCondDialog = 1;
    /**
     * Holds the phase, timers and dialog widgets, and serves as every listener; it must exist
     * before init registers it.
     */
    private SnCodeProfession snCodeProfession;

    private WifiapAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sn_code);

        ButterKnife.bind(this);

        // Created before init, because init registers the handler as its connection and packet
        // listener.
        connectManger = new ConnectManger(Looper.getMainLooper());
        connectManger.start();

        snCodeProfession = new SnCodeProfession();

        PacketFactory.init(true);

        scanSnValue = getIntent().getStringExtra(EXTRA_SALE_SN);

        checkAndInit();
    }

    void checkAndInit() {
        init(false);
    }

    /**
     * With finish false, validates the SN; on success it shows the SN, enables Wi-Fi if it is
     * neither connected nor enabled, wires the list and listeners, and starts the scan poll. An
     * invalid SN, or finish true, shows a toast and closes the screen.
     */
    void init(boolean finish) {
        if (!finish) {
            if (PacketFactory.checkSnValue(scanSnValue)) {
                deviceSN.setText(scanSnValue);

                wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

                if (!WifiUtil.isWifiConnect(this) && !wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }

                adapter = new WifiapAdapter(StampWifiapActivity.this);
                wifiHot.setAdapter(adapter);
                wifiHot.setOnItemClickListener(snCodeProfession);

                connectManger.setOnConnectionListener(snCodeProfession);
                connectManger.setOnPacketListener(snCodeProfession);

                snCodeProfession.startCheckWifi();
            } else {
                ToastUtils.showShort(CommonApplication.getApp(), getString(R.string.sn_wifi_tip_scan_fail));
                finish();
            }
        } else {
            ToastUtils.showShort(CommonApplication.getApp(), getString(R.string.sn_wifi_tip_more));
            finish();
        }
    }

    private String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case SnCondDialog:

                // Inflates the dialog and caches its widgets in the handler; prepareSnCodeDialog
                // and the callbacks depend on these fields.
                return snCodeProfession.createSnCodeDialog(this);

            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case SnCondDialog:

                // Runs on every show, so each chosen network refreshes the labels and reopens the
                // socket.
                snCodeProfession.prepareSnCodeDialog();

                break;
            default:
                super.onPrepareDialog(id, dialog);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are cleared first, so the scan loop and any read or restart timeout
        // can't fire after the screen is gone.
        snCodeProfession.removeCallbacksAndMessages(null);
        connectManger.quit();

        super.onDestroy();
    }

    @Override
    public int getActionBarTitle() {
        return R.string.sn_wifi_title;
    }

    /**
     * Drives one SN session on the main looper: the list click joins a network, the dialog opens
     * the socket, the button sends Write, and the send and receive callbacks advance to Read and
     * then Restart.
     */
    private class SnCodeProfession extends Handler implements
            OnConnectionListener, OnPacketListener,
            View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener,
            AdapterView.OnItemClickListener {

        /**
         * Message codes for this handler; MESSAGE_CHECK_WIFI repeats itself, and the others are
         * one-shot steps or timeouts.
         */
        private final int MESSAGE_CHECK_WIFI = 1;
        private final int MESSAGE_CHECK_SNCODE = 2;
        private final int MESSAGE_READ_RETURN_TIME_OUT = 3;
        private final int MESSAGE_RESTART_RETURN_TIME_OUT = 4;

        /**
         * Phase values kept in recordOption; onSend and onReceive use them to decide what a packet
         * means.
         */
        private final int Write = 1;
        private final int Read = 2;
        private final int Restart = 3;

        /**
         * Scan poll interval; SN_DELLAY_TIME is the threshold for the restart timeout.
         */
        private final long WIFI_DELLAY_TIME = 2000;
        private final long SN_DELLAY_TIME = 5000;

        private TextView ssidTV;
        private TextView snCodeTV;
        private Button stateAndSendPacketBN;

        /**
         * Send timestamps, compared with the current time when the matching timeout message fires.
         */
        private long readStartTime = 0;
        private long restartStartTime = 0;

        private String ssid;

        /**
         * Read retries used after timeouts; reset to 0 on each Write send and capped at 2.
         */
        private int recordReadCount = 0;
        /**
         * Current phase; the button starts a send only while this is Write.
         */
        private int recordOption = Write;

        private SnCodeProfession() {
            super();
        }

        public void startCheckWifi() {
            sendEmptyMessage(MESSAGE_CHECK_WIFI);
        }

        public void sendOpenSocketMessage() {
            // Both host and port are read through BuildConfigHelper, with the literals given
            // alongside the keys.
            connectManger.open(BuildConfigHelper.string("snCodeHost", "192.168.1.1"), BuildConfigHelper.intV("snCodePort", 6444));
        }

        public Dialog createSnCodeDialog(Context context) {
            Dialog dialog = new Dialog(context, com.branoro.wrap.R.style.McAlertDialog_Light);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.view_sn_code_dialog, null);

            ssidTV = (TextView) view.findViewById(R.id.ssid);
            snCodeTV = (TextView) view.findViewById(R.id.sn);
            stateAndSendPacketBN = (Button) view.findViewById(R.id.state_and_send_packet);
            stateAndSendPacketBN.setOnClickListener(this);

            dialog.setContentView(view);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);

            dialog.setOnDismissListener(this);
            dialog.setOnCancelListener(this);
            // Outside taps don't close the dialog; a dismiss or a back-key cancel closes the
            // socket through the listeners below.
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void prepareSnCodeDialog() {
            ssidTV.setText(ssid);
            snCodeTV.setText(scanSnValue);

            // Stays disabled until onConnected enables it for the Write step.
            stateAndSendPacketBN.setEnabled(false);
            stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_waiting));

            sendOpenSocketMessage();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Rescans and then reschedules itself, so polling continues until onDestroy clears
                // the queue.
                case MESSAGE_CHECK_WIFI:

                    getWifiList();

                    sendEmptyMessageDelayed(MESSAGE_CHECK_WIFI, WIFI_DELLAY_TIME);

                    break;
                // Fires 5000 ms after a Write send and starts the read-back.
                case MESSAGE_CHECK_SNCODE:

                    checkAndSendSocketPacket(Read);

                    break;
                case MESSAGE_READ_RETURN_TIME_OUT:

                    long read = System.currentTimeMillis();

                    // Acts only if more than 5000 ms have passed since the last Read send. This
                    // allows up to three reads: the first two timeouts raise the count from 0 to 1
                    // and from 1 to 2 and resend, and the third timeout fails and closes the
                    // screen.
                    if ((read - readStartTime) > 5000) {
                        if (recordReadCount < 2) {
                            recordReadCount++;
                            checkAndSendSocketPacket(Read);
                        } else {
                            ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_write_failure));
                            StampWifiapActivity.this.finish();
                        }
                    }

                    break;
                case MESSAGE_RESTART_RETURN_TIME_OUT:

                    long wifi = System.currentTimeMillis();

                    // Restart gets no retry; a single timeout ends the screen.
                    if ((wifi - restartStartTime) > SN_DELLAY_TIME) {
                        ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_restart_failure));
                        StampWifiapActivity.this.finish();
                    }

                    break;
                default:

                    super.handleMessage(msg);

                    break;
            }
        }

        @Override
        public void onConnected() {
            // The button is null until the dialog is first created, so a connect before that
            // changes nothing.
            if (stateAndSendPacketBN != null) {
                // Resets the phase so the button can start a new sequence.
                recordOption = Write;

                stateAndSendPacketBN.setEnabled(true);
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect));
            }
        }

        @Override
        public void onConnectFailed(Exception e) {
            ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_connect_failure));
            if (stateAndSendPacketBN != null) {
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_failure));
            }
        }

        @Override
        public void onSend(PacketFactory.Packet packet) {
            // Schedules the follow-up for the phase in recordOption: Write queues the read check,
            // and Read or Restart records its start time and arms its timeout.
            switch (recordOption) {
                case Write:

                    // A new write gives the read-back its full retry budget.
                    recordReadCount = 0;

                    sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, 5000);

                    break;
                case Read:

                    readStartTime = System.currentTimeMillis();
                    sendEmptyMessageDelayed(MESSAGE_READ_RETURN_TIME_OUT, 5000);

                    break;
                case Restart:

                    restartStartTime = System.currentTimeMillis();
                    sendEmptyMessageDelayed(MESSAGE_RESTART_RETURN_TIME_OUT, 5000);

                    break;
            }
        }

        @Override
        public void onSendFailed(Exception e) {
            ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_write_failure));
            if (stateAndSendPacketBN != null) {
                // Goes back to Write and re-enables the button so the user can send again.
                recordOption = Write;
                stateAndSendPacketBN.setEnabled(true);
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect));
            }
        }

        @Override
        public void onReceive(PacketFactory.Packet packet) {
            switch (recordOption) {
                case Read:

                    // A reply arrived, so the pending read timeout is cancelled before the
                    // comparison.
                    removeMessages(MESSAGE_READ_RETURN_TIME_OUT);

                    // A 22-char SN must equal the reply exactly. A 32-char SN matches on its first
                    // 28 chars, so any reply that shares those 28 chars passes, whatever follows
                    // them.
                    if (scanSnValue.length() == 22) {
                        if (scanSnValue.equals(packet.getSnCode())) {

                            checkAndSendSocketPacket(Restart);

                        } else {
                            // On a mismatch the phase stays Read and only the button text changes.
                            stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                        }
                    } else if (scanSnValue.length() == 32) {


                        // A packet SN shorter than 28 chars, or none, counts as a mismatch.
                        if (packet.getSnCode() != null && packet.getSnCode().length() >= 28
                                && scanSnValue.substring(0, 28).equals(packet.getSnCode().substring(0, 28))) {
                            checkAndSendSocketPacket(Restart);
                        } else {
                            stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                        }
                    }

                    break;
                case Restart:

                    // The restart reply cancels its timeout whether or not it is a restart
                    // message.
                    removeMessages(MESSAGE_RESTART_RETURN_TIME_OUT);

                    // On success, a record is filled with the SN, the user id and the current
                    // date, then the screen shows a toast and closes. Any other reply only shows a
                    // toast.
                    if (PacketFactory.isMessageTypeRestart(packet)) {
                        SnRecordInfo log = new SnRecordInfo();
                        log.setSn(scanSnValue);
                        log.setUid(ConnectApplication.getInstance().getUid());
                        log.setTime(getCurrentTime());

                        ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_wifi_tip));
                        StampWifiapActivity.this.finish();
                    } else {
                        ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_wifi_restart_fail));
                    }

                    break;
            }
        }

        @Override
        public void onReceiveFailed(Exception e) {
        }

        /**
         * Builds a restart packet for Restart and a transmit packet otherwise, with the write flag
         * true only for Write. It sends only for SN lengths 22 or 32. recordOption becomes option
         * for any non-null SN, while a null SN shows a toast and leaves the phase unchanged.
         */
        private void checkAndSendSocketPacket(int option) {
            if (scanSnValue != null) {
                if (scanSnValue.length() == 22 || scanSnValue.length() == 32) {

                    PacketFactory.Packet packet;

                    if (option == Restart) {
                        packet = PacketFactory.createPacketForRestart(scanSnValue);
                    } else {
                        packet = PacketFactory.createPacketForTransmit(scanSnValue, option == Write);
                    }

                    connectManger.send(packet);
                } else {
                    ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_args_error));
                }

                recordOption = option;

            } else {
                ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_args_error));
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Joins the clicked network as WPA2 with a fixed passphrase. The SSID is stored and
            // the dialog shown only on success, and showing the dialog opens the socket.
            if (wifiManager.isWifiEnabled()) {
                ScanResult scanResult = adapter.getItem(position);

                if (WifiUtil.connectWifi(wifiManager, scanResult.SSID, "12345678",
                        WifiUtil.WifiCipherType.WIFICIPHER_WPA2)) {

                    snCodeProfession.setSsid(scanResult.SSID);

                    showDialog(SnCondDialog);
                } else {
                    ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_connect_failure));
                }
            } else {
                ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_enable_wifi));
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.state_and_send_packet:
                    // Ignored unless the phase is Write, so repeat clicks can't start a second
                    // run. The button stays disabled until a callback re-enables it.
                    if (recordOption == Write) {
                        stateAndSendPacketBN.setEnabled(false);
                        stateAndSendPacketBN.setText(getString(R.string.sn_tip_wait));

                        checkAndSendSocketPacket(Write);
                    }
                    break;
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Dismiss and cancel both close the socket, so each dialog show starts from a fresh
            // connection.
            connectManger.close();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            connectManger.close();
        }
    }

    /**
     * startScan runs on an IO thread, and the results are then read and handed to the adapter on
     * the main thread.
     */
    void getWifiList() {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        if (wifiManager.isWifiEnabled()) {
                            wifiManager.startScan();
                        }
                        return new Object();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        refreshAdapter(wifiManager.getScanResults());
                    }
                });
    }

    /**
     * Replaces the list contents with the latest scan results and redraws the list.
     */
    void refreshAdapter(List<ScanResult> scanResults) {
        adapter.setData(scanResults);
        adapter.notifyDataSetChanged();
    }

}
