/*
 * Turns connectivity broadcasts into ConnectionChangeEvent posts on the default EventBus, each
 * carrying TYPE_WIFI, TYPE_MOBILE, another connected network type, or -1. The nested Observer
 * singleton receives those events on the main thread. Once attached to an activity, it pauses
 * MamSdk downloads on each event and, while a download task exists, shows one non-cancelable
 * dialog to resume or clear them. Events have no effect before attach is called; onDestroy
 * unregisters the singleton and releases it.
 */
package com.branoro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.mam.MamSdk;
import com.branoro.events.ConnectionChangeEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.wrap.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *     监听网络状态，如果是有网，而进度在下载中需要给询问
 **/
public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * Last computed network type; it is only read within onReceive.
     */
    private int type;
    private boolean first = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The flag belongs to this receiver instance, so each new instance drops the first
            // connectivity broadcast it gets.
            if(first){
                // 忽略第一次通知
                first = false;
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
            //没有网
            if (netWorkInfo == null) {
                // If an active network is neither a connected wifi nor a connected mobile network,
                // type is taken from that network, or -1 while it is not connected.
                type = -1;
            } else if (wifiInfo != null && wifiInfo.isConnected()) {
                // Checked before mobile, so when both report connected the event carries
                // TYPE_WIFI.
                type = ConnectivityManager.TYPE_WIFI;
            } else if (mobileInfo != null && mobileInfo.isConnected()) {
                type = ConnectivityManager.TYPE_MOBILE;
            } else {
                type = netWorkInfo.isConnected() ? netWorkInfo.getType() : -1;
            }

            ConnectionChangeEvent e = new ConnectionChangeEvent(type);
            // Posted on the broadcast's thread; Observer's ThreadMode.MAIN subscription then
            // delivers it on the main thread.
            EventBus.getDefault().post(e);
        }
    }

    public static class Observer {


        /**
         * Created lazily without synchronization. onDestroy clears it, so a later
         * getInstance creates a new object registered with EventBus.
         */
        static Observer INSTANCE;

        public static Observer getInstance(){
            if(INSTANCE == null){
                INSTANCE = new Observer();
            }
            return INSTANCE;
        }

        private FragmentActivity context;

        private Observer(){
            // Registers in the constructor, so each instance created after an onDestroy subscribes
            // again.
            EventBus.getDefault().register(this);
        }


        public void onDestroy(){
            context = null;
            EventBus.getDefault().unregister(this);
            // Clears the singleton only when this object is it, so destroying an older instance
            // leaves a newer one in place.
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }

        /**
         * The activity is held until onDestroy, and onEvent does nothing until this has been
         * called.
         */
        public void attach(FragmentActivity context){
            this.context = context;
        }

        /**
         * True while the dialog is shown; it blocks a second dialog on later events and is reset
         * by the callback passed to McDialogFragment.
         */
        private boolean isVisible;
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConnectionChangeEvent event){
            if(context == null){
                //设置以后才有需要做进一步判断
                return;
            }
            synchronized (this) {
                // Pauses downloads on every event, whether or not a dialog is then shown.
                MamSdk.pauseDownloadTask();
                if (MamSdk.hasDownloadTask()
                        && isVisible == false) {
                    isVisible = true;
                    //暂停 已经在等待的
                    MamSdk.pauseDownloadTask();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setTitle(android.R.string.dialog_alert_title)
                            .setMessage(context.getString(com.branoro.map.en.R.string.net_change_tips))
                            .setNegativeButton(R.string.cancel, (d, w) ->{
                                //取消所有下载
                                MamSdk.clearDownloadTask();
                            })
                            .setPositiveButton(R.string.ok, (d, w) ->{
                                // OK resumes the paused downloads, while Cancel clears all of
                                // them.
                                MamSdk.resumeDownloadTask();
                            });
                    McDialogFragment fragment = McDialogFragment.newInstance(builder.create(), (d)->{
                        isVisible = false;
                    });
                    // Back and outside touches do not close it, so the user must choose OK or
                    // Cancel.
                    fragment.setCancelable(false);
                    fragment.show(context.getSupportFragmentManager());
                }
            }
        }


    }
}
