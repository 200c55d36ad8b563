/*
 * Checks a serial-number (SN) string taken from the launching Intent, then rescans Wi-Fi every
 * five seconds and lists the access points found. When the user picks one, the activity joins it
 * and shows a dialog that opens a socket through ConnectManger. The dialog's button sends a write
 * packet carrying the SN, and after a delay a read packet asks for the SN back and compares the
 * reply with the scanned value. The inner SnCodeProfession is the message handler and every
 * listener at once, and it holds the shared state: the current mode, the read retry count and the
 * time of the last read. Timers, retries and socket callbacks all meet there.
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
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.branoro.other.sncode.adapter.WifiapAdapter;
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

import java.util.List;

/**
 *  sn码值写入wifi模块
 */
public class WifiapActivity extends McBaseActivity {


    /**
     * Key of the Intent extra whose value becomes scanSnValue, the SN to write and then read back.
     */
    public static final String EXTRA_SALE_SN = "sn_code";

    @Override
    public int getActionBarTitle() {
        return R.string.wifiap_activity_title;
    }

    @BindView(R.id.device_sn)
    TextView deviceSN;
    @BindView(R.id.wifi_hot)
    ListView wifiHot;

    /**
     * Id passed to showDialog, which leads to onCreateDialog once and to onPrepareDialog on every
     * showing.
     */
    private final int SN_CODE_DIALOG = 1;

    /**
     * One object serves as Handler, socket listener, list click listener, button listener and
     * dialog listener, so all of them share its mode and counter fields.
     */
    private SnCodeProfession snCodeProfession;

    private ConnectManger connectManger;
    private WifiManager wifiManager;
    private WifiapAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sn_code);
        ButterKnife.bind(this);
        // The connection manager is given the main Looper and started here, but its listeners are
        // only attached in afterViews, after the SN has been accepted.
        connectManger = new ConnectManger(Looper.getMainLooper());
        connectManger.start();
        snCodeProfession = new SnCodeProfession();

        PacketFactory.init(false);

        // Read before afterViews, which rejects the activity outright if
        // PacketFactory.checkSnValue does not accept this value.
        this.scanSnValue = getIntent().getStringExtra(EXTRA_SALE_SN);
        afterViews();
    }



    String scanSnValue;

    /**
     * On an invalid SN this toasts and finishes before any list wiring or scanning, so no scan
     * loop is ever started for that instance.
     */
    void afterViews() {
        if (PacketFactory.checkSnValue(scanSnValue)) {
            deviceSN.setText(scanSnValue);
        } else {
            ToastUtils.showShort(this,getString(R.string.sn_wifi_tip_scan_fail));
            finish();
            return;
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // Wi-Fi is switched on only when there is no current Wi-Fi connection and the radio is
        // off; the result of setWifiEnabled is not checked.
        if (!WifiUtil.isWifiConnect(this)) {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
        }
        adapter = new WifiapAdapter(this);
        wifiHot.setAdapter(adapter);
        wifiHot.setOnItemClickListener(snCodeProfession);
        connectManger.setOnConnectionListener(snCodeProfession);
        connectManger.setOnPacketListener(snCodeProfession);

        // Posts the first MESSAGE_CHECK_WIFI; handleMessage reposts it every five seconds until
        // onDestroy clears the queue.
        snCodeProfession.startCheckWifi();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case SN_CODE_DIALOG:
                return snCodeProfession.createSnCodeDialog(this);
            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case SN_CODE_DIALOG:
                snCodeProfession.prepareSnCodeDialog();
                break;
            default:
                super.onPrepareDialog(id, dialog);
                break;
        }
    }



    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, which stops the repeating scan and any read
        // timeout or delayed read before the connection manager is shut down.
        snCodeProfession.removeCallbacksAndMessages(null);
        connectManger.quit();
        super.onDestroy();
    }

    /**
     * Starts a wifi scan in the background and shows the scan results on the main thread.
     */
    void getWifiList() {
        // The map step runs on an IO thread and only asks the system for a scan; results are read
        // back on the main thread right away, so they may still come from an earlier scan.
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

    void refreshAdapter(List<ScanResult> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Created in onCreate with the no-argument Handler constructor, so its messages are handled on
     * the main thread's Looper.
     */
    private class SnCodeProfession extends Handler implements OnConnectionListener,
            OnPacketListener, View.OnClickListener,
            DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, AdapterView.OnItemClickListener {

        private final int MESSAGE_CHECK_WIFI = 1;
        private final int MESSAGE_CHECK_SNCODE = 2;
        private final int MESSAGE_READ_RETURN_TIME_OUT = 3;
        /**
         * Used both as the rescan interval and as the wait between a write being sent and the read
         * that checks it.
         */
        private final long WIFI_DELLAY_TIME = 5000;
        private final long SN_DELLAY_TIME = 5000;

        /**
         * Set when a read packet is sent; the timeout message compares the current time against
         * it.
         */
        private long readStartTime = 0;

        public void startCheckWifi() {
            sendEmptyMessage(MESSAGE_CHECK_WIFI);
        }

        /**
         * Called from prepareSnCodeDialog each time the dialog is shown; the reply arrives through
         * onConnected or onConnectFailed.
         */
        public void sendOpenSocketMessage() {
            connectManger.open(BuildConfigHelper.string("snCodeHost", "192.168.1.1"), BuildConfigHelper.intV("snCodePort", 6444));
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CHECK_WIFI:
                    getWifiList();
                    sendEmptyMessageDelayed(MESSAGE_CHECK_WIFI, WIFI_DELLAY_TIME);
                    break;
                // Fires one WIFI_DELLAY_TIME after a write was sent and asks the device for its
                // SN.
                case MESSAGE_CHECK_SNCODE:
                    checkAndSendSocketPacket(READ);
                    break;
                // recordReadCount is reset to zero after each write, so reads retry twice: count 0
                // goes to 1, then 1 goes to 2, and the third timeout ends the activity with a
                // failure toast.
                case MESSAGE_READ_RETURN_TIME_OUT:
                    if (System.currentTimeMillis() - readStartTime > SN_DELLAY_TIME) {
                        if (recordReadCount < 2) {
                            recordReadCount++;
                            checkAndSendSocketPacket(READ);
                        } else {
                            ToastUtils.showShort(WifiapActivity.this,getString(R.string.sn_tip_write_failure));
                            finish();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }

        /**
         * Caches the dialog's SN text, SSID text and button in fields used later by
         * prepareSnCodeDialog and the socket callbacks; dismissing or cancelling closes the
         * connection, and touches outside do not cancel.
         */
        public Dialog createSnCodeDialog(Context context) {
            Dialog dialog = new Dialog(context, com.branoro.wrap.R.style.McAlertDialog_Light);
            LayoutInflater inflater = (LayoutInflater) WifiapActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.view_sn_code_dialog, null);
            ssidTV = (TextView) view.findViewById(R.id.ssid);
            snCodeTV = (TextView) view.findViewById(R.id.sn);
            stateAndSendPacketBN = (Button) view.findViewById(R.id.state_and_send_packet);
            stateAndSendPacketBN.setOnClickListener(this);
            dialog.setContentView(view);

            Window dialogWindow = dialog.getWindow();

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, WifiapActivity.this.getResources().getDisplayMetrics());
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, WifiapActivity.this.getResources().getDisplayMetrics());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialog.setOnDismissListener(this);
            dialog.setOnCancelListener(this);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Set by the list click just before showDialog, so prepareSnCodeDialog can show which
         * network was joined.
         */
        private String ssid;
        private TextView ssidTV;
        private TextView snCodeTV;
        private Button stateAndSendPacketBN;

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        /**
         * The button stays disabled here until onConnected enables it for a write.
         */
        public void prepareSnCodeDialog() {
            ssidTV.setText(ssid);
            snCodeTV.setText(scanSnValue);
            stateAndSendPacketBN.setEnabled(false);
            stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_waiting));
            sendOpenSocketMessage();
        }

        @Override
        public void onConnected() {
            // The null check covers a connection event arriving before the dialog was ever
            // created; setting WRITE lets the next button click send the write.
            if (stateAndSendPacketBN != null) {
                recordOption = WRITE;
                stateAndSendPacketBN.setEnabled(true);
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect));
            }

        }

        @Override
        public void onReceive(PacketFactory.Packet packet) {
            // Only replies that arrive in READ mode are checked, and any such reply cancels the
            // pending timeout.
            if (recordOption == READ) {
                removeMessages(MESSAGE_READ_RETURN_TIME_OUT);
                // A 22-character SN must match the reply exactly; a 32-character SN is compared on
                // its first 28 characters only, so a reply that differs only in the last four
                // still counts as written.
                if (scanSnValue.length() == 22) {
                    if (scanSnValue.equals(packet.getSnCode())) {
                        ToastUtils.showShort(WifiapActivity.this,getString(R.string.sn_wifi_tip));
                        finish();
                    } else {
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }
                } else if (scanSnValue.length() == 32) {
                    // A reply SN shorter than 28 characters, or none, counts as a mismatch.
                    if (packet.getSnCode() != null && packet.getSnCode().length() >= 28
                            && scanSnValue.substring(0, 28).equals(packet.getSnCode().substring(0, 28))) {
                        ToastUtils.showShort(WifiapActivity.this,getString(R.string.sn_wifi_tip));
                        finish();
                    } else {
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }
                }
            }
        }

        @Override
        public void onSend(PacketFactory.Packet packet) {
            // Sending a read starts the five-second timeout, while sending a write resets the
            // retry count and schedules the read that checks it.
            if (recordOption == READ) {
                readStartTime = System.currentTimeMillis();
                sendEmptyMessageDelayed(MESSAGE_READ_RETURN_TIME_OUT, SN_DELLAY_TIME);
            } else if (recordOption == WRITE) {
                recordReadCount = 0;
                sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, WIFI_DELLAY_TIME);
            }
        }

        @Override
        public void onSendFailed(Exception e) {
            ToastUtils.showShort(WifiapActivity.this,getString(R.string.sn_tip_write_failure));
            if (stateAndSendPacketBN != null) {
                recordOption = WRITE;
                stateAndSendPacketBN.setEnabled(true);
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect));
            }
        }

        @Override
        public void onReceiveFailed(Exception e) {

        }

        @Override
        public void onConnectFailed(Exception e) {
            ToastUtils.showShort(WifiapActivity.this,getString(R.string.sn_tip_connect_failure));
            if (stateAndSendPacketBN != null) {
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_failure));
            }
        }

        /**
         * The packet is built as a write when option is WRITE and as a read otherwise;
         * recordOption takes the new mode whenever the SN is not null, even if its length was
         * refused.
         */
        private void checkAndSendSocketPacket(int option) {
            if (scanSnValue != null) {
                if (scanSnValue.length() == 22 || scanSnValue.length() == 32) {
                    PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(scanSnValue,
                            option == WRITE);
                    connectManger.send(packet);
                } else {
                    ToastUtils.showShort(WifiapActivity.this,getString(R.string.sn_tip_args_error));
                }
                recordOption = option;
            } else {
                ToastUtils.showShort(WifiapActivity.this,getString(R.string.sn_tip_args_error));
            }
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (wifiManager.isWifiEnabled()) {
                ScanResult result = adapter.getItem(position);
                if (WifiUtil.connectWifi(wifiManager, result.SSID, "12345678", WifiUtil.WifiCipherType.WIFICIPHER_WPA2)) {
                    snCodeProfession.setSsid(result.SSID);
                    showDialog(SN_CODE_DIALOG);
                }else{
                    ToastUtils.showShort(WifiapActivity.this,getString(R.string.sn_tip_connect_failure));
                }
            } else {
                ToastUtils.showShort(WifiapActivity.this,getString(R.string.sn_tip_enable_wifi));
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.state_and_send_packet:
                    if (recordOption == WRITE) {
                        stateAndSendPacketBN.setEnabled(false);
                        checkAndSendSocketPacket(WRITE);
                    }
                    break;
            }
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            connectManger.close();
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            connectManger.close();
        }


        /**
         * Mode values kept in recordOption, which starts as WRITE; recordReadCount counts read
         * retries after a write.
         */
        private final int WRITE = 1;
        private final int READ = 2;
        private int recordOption = WRITE;
        private int recordReadCount = 0;
    }

}
