/*
 * Binder stub for wallet operations. Pay-channel settings, the e-card URL and wallet charges are
 * delegated to the WalletNewBean instance for the application. A payment result received as JSON
 * is turned into an LmPayEvent and posted on the default EventBus, and a third-party pay call is
 * made through reflection.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.branoro.bean.WalletNewBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.luckymoney.event.LmPayEvent;
import com.branoro.type.PayChannelType;
import com.branoro.web.IWallet;
import com.branoro.web.plugin.MideaWalletPlugin;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class IWalletImpl extends IWallet.Stub {

    @Override
    public void setPayChannel(PayChannelType channelType) throws RemoteException {
        WalletNewBean.getInstance(CommonApplication.getApp()).setPayChannel(channelType);
    }

    @Override
    public PayChannelType getPayChannel() throws RemoteException {
        return WalletNewBean.getInstance(CommonApplication.getApp()).getPayChannel();
    }

    @Override
    public String getPayEcardUrl() throws RemoteException {
       return WalletNewBean.getInstance(CommonApplication.getApp()).getPayEcardUrl();
    }

    @Override
    public void postPayEvent(String resultJson) throws RemoteException {
        Gson parser = new Gson();
        MideaWalletPlugin.PayResult result = parser.fromJson(resultJson, MideaWalletPlugin.PayResult.class);
        LmPayEvent lmPayEvent = new LmPayEvent();
        lmPayEvent.setResult(result.getResult());
        lmPayEvent.setRetinfo(result.getRetinfo());
        lmPayEvent.setSuccess(result.isSuccess());
        // errMsg joins the code and the info; for example, result E1 and retinfo timeout give
        // [E1]timeout.
        lmPayEvent.setErrMsg(String.format("[%s]%s", result.getResult(), result.getRetinfo()));
        EventBus.getDefault().post(lmPayEvent);
    }

    @Override
    public void wxpay(String appid,String partnerid,String prepayid,String packageValue,String noncestr,String timestamp,String sign) throws RemoteException{
        try {
            // The pay class is looked up by name at run time and its static wxPay method is
            // invoked with a null receiver; if the class or method is missing, or the call throws,
            // the exception is printed and nothing is reported back to the caller.
            Class regClass = Class.forName("com.drarezo.thirdpay.ThirdPayBean");
            Method m = regClass.getMethod("wxPay",String.class, String.class, String.class, String.class, String.class, String.class, String.class);
            m.invoke(null, appid, partnerid, prepayid, packageValue, noncestr, timestamp, sign);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doWalletCharge(String platform, long cash) throws RemoteException {
        WalletNewBean.getInstance(CommonApplication.getApp()).doWalletCharge(platform, cash);
    }

}
