/*
 * Bridges a Cordova web page to wallet and payment features by dispatching on the action name in
 * execute. Some actions are answered at once; flows that finish later park the caller's
 * CallbackContext in a static field until a matching result action arrives. openH5Wallet and
 * payEcardWithOrderInfo park theirs in openH5WalletContext, which h5WalletResult resolves.
 * payEcard parks payEcardContext, which payResult resolves when the wallet's pay channel is Ecard.
 * wechatPay instead hands its callback to a WXPay observer that waits for a WXPayEvent on
 * EventBus, and the result actions end the hosting page through MideaCommonListener.exit.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarezo.log.MLog;
import com.branoro.IApplication;
import com.branoro.commonui.event.WalletPayResultEvent;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.type.PayChannelType;
import com.branoro.web.IWallet;
import com.branoro.web.WebAidlManger;
import com.branoro.web.events.WXPayEvent;

import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * cordova 钱包插件
 */
public class MideaWalletPlugin extends CordovaPlugin {

    /**
     * Static, so a pending callback outlives the plugin instance that stored it; each slot holds
     * one waiting call, and a new start action of the same kind replaces the earlier one without
     * answering it.
     */
    private static CallbackContext squareContext;
    private static CallbackContext payEcardContext;
    private static CallbackContext openH5WalletContext;
    /**
     * Request code that onActivityResult must see, together with RESULT_OK, before it forwards a
     * result to the transfer screen.
     */
    private static final int FLAG_REQUEST_CODE_TRANSFER = 0;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Activity activity = cordova.getActivity();
        Context context = activity.getBaseContext();
        // Retired actions still return true so the page gets this explicit error message instead
        // of Cordova's generic invalid-action reply.
        if (TextUtils.equals(action, "balance")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        } else if (TextUtils.equals(action, "ecardBalance")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        }else if (TextUtils.equals(action, "commonTrade")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        }else if (TextUtils.equals(action, "ecardPage")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        }else if (TextUtils.equals(action, "luckyMoneyPage")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        }else if (action.equals("openH5Wallet")) {
            if (args != null && args.length() > 0) {
                JSONObject jsonObject = args.optJSONObject(0);
                H5WalletInfo h5WalletInfo = new H5WalletInfo();
                h5WalletInfo.setUrl(jsonObject.optString("url"));
                h5WalletInfo.setMethod(jsonObject.optString("method"));
                try {
                    String params = jsonObject.optString("params");
                    // Params is a JSON object string turned into a form query, with empty keys or
                    // values skipped; for example {"a":"1","b":"x y"} becomes a=1&b=x+y, since
                    // URLEncoder writes a space as '+'.
                    if (h5WalletInfo.getMethod() != null && !TextUtils.isEmpty(params)) {
                        StringBuilder sb = new StringBuilder();
                        JSONObject param = new JSONObject(params);
                        for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            if (!TextUtils.isEmpty(key)) {
                                String s = param.optString(key);
                                if (!TextUtils.isEmpty(s)) {
                                    sb.append(key).append("=").append(URLEncoder.encode(s, "UTF-8")).append("&");
                                }
                            }
                        }
                        // Cuts the trailing '&' left after the last appended pair.
                        String query = sb.substring(0, sb.length() - 1);
                        // The method is compared ignoring case: POST carries the query as the body
                        // via setParams, GET appends it to the url after '?', and any other method
                        // leaves the url and params unchanged.
                        if (TextUtils.equals(h5WalletInfo.getMethod().toLowerCase(), "post")) {
                            h5WalletInfo.setParams(query);
                        } else if (TextUtils.equals(h5WalletInfo.getMethod().toLowerCase(), "get")) {
                            h5WalletInfo.setUrl(h5WalletInfo.getUrl() + "?" + query);
                        }

                    }
                } catch (Exception e) {
                    MLog.e(e.getCause());
                }

                // Stored before the page opens so that h5WalletResult, called later from inside
                // that page, can answer this original caller.
                openH5WalletContext = callbackContext;

                WebHelper.intent(context)
                        .h5WalletInfo(h5WalletInfo)
                        .from(From.WEB_WALLET)
                        .startDirectly(cordova.getActivity());

            }
            return true;
        } else if (action.equals("h5WalletResult")) {
            // Resolves the parked open callback with the first argument object, or fails it with
            // an empty message when there is no argument, answers this call the same way, then
            // clears the slot so a later result cannot reach it.
            try {
                if (args != null && args.length() > 0) {
                    JSONObject val = args.optJSONObject(0);
                    if (openH5WalletContext != null)
                        openH5WalletContext.success(val);
                    callbackContext.success();
                } else {
                    if (openH5WalletContext != null)
                        openH5WalletContext.error("");
                    callbackContext.error("");
                }
                openH5WalletContext = null;
            } catch (Exception e) {
                MLog.e(e);
            } finally {
                // The hosting activity must implement MideaCommonListener; exit runs in finally so
                // the page closes even when delivering the result throws.
                MideaCommonListener listener = (MideaCommonListener) cordova.getActivity();
                if (listener != null)
                    listener.exit();
            }
            return true;
        } else if (action.equals("openAppLuckyMoney")) {
            Intent luckyIntent = new Intent();
            // The target is named by a class name string, resolved at run time inside this app's
            // own package.
            luckyIntent.setComponent(new ComponentName(cordova.getActivity(), "com.branoro.luckymoney.activity.MainActivity"));
            activity.startActivity(luckyIntent);
            callbackContext.success();
            return true;
        } else if (action.equals("openAppEcard")) {
            WebHelper.intent(activity).identifier("com.branoro.wallet.ecard")
                    .from(From.MAIN)
                    .start();
            callbackContext.success();
            return true;
        } else if (action.equals("openAppTransfer")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        } else if (action.equals("openAppReceipt")) {
            callbackContext.success();
            return true;
        } else if (action.equals("wechatPay")) {
            String appId, nonceStr,
                    prepayId, timeStamp,
                    mch_id, sign,
                    serviceName;
            IWallet iWallet;
            // pay_info must hold all seven keys; getString throws JSONException for a missing one,
            // which leaves execute before the try block and is reported by Cordova rather than by
            // this callback.
            JSONObject param = args.getJSONObject(0).getJSONObject("pay_info");
            sign = param.getString("sign");
            timeStamp = param.getString("timestamp");
            nonceStr = param.getString("noncestr");
            // partnerid is passed on as mch_id and package as serviceName.
            mch_id = param.getString("partnerid");
            prepayId = param.getString("prepayid");
            serviceName = param.getString("package");
            appId = param.getString("appid");
            try {
                iWallet = WebAidlManger.getInterface().getIWallet();
                iWallet.wxpay(appId, mch_id, prepayId, serviceName, nonceStr, timeStamp, sign);
                // The observer is attached only after wxpay returns without throwing; it answers
                // this callback when the WeChat result event arrives and drops its subscription
                // when the activity is destroyed.
                cordova.getActivity().getLifecycle().addObserver(new WXPay(callbackContext));
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(String.valueOf(e.getMessage()));
            }
            return true;
        } else if (action.endsWith("payEcard") || action.endsWith("payEcardUrl")) {
            try {
                IWallet iWallet = WebAidlManger.getInterface().getIWallet();
                // Marks the channel as Ecard so that the later payResult call routes its outcome
                // to payEcardContext.
                iWallet.setPayChannel(PayChannelType.Ecard);
                H5WalletInfo h5WalletInfo = new H5WalletInfo();
                h5WalletInfo.setMethod("get");
                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                // The callback is parked and the charge started only for a map login; the charge
                // gets the employee number and args[0] read as a long, with optLong giving 0 when
                // it is absent.
                if (iApplication.isMapLogin()) {
                    String number = iApplication.getCurrentUser5().getUserInfo().getEmployeeNumber();
                    payEcardContext = callbackContext;
                    iWallet.doWalletCharge(number, args.optLong(0));
                }
            } catch (RemoteException e) {
                callbackContext.error(e.getMessage());
            }

            return true;
        } else if (action.endsWith("payEcardWithOrderInfo")) {
            if (args != null && args.length() > 0) {
                // Shares the openH5Wallet slot, so h5WalletResult resolves this call too, and
                // starting either flow overwrites the other's pending callback.
                openH5WalletContext = callbackContext;
                String url = args.optString(0);
                WebHelper.intent(context).from(From.WEB)
                        .url(url)
                        .mideaPay(true)
                        .startDirectly(cordova.getActivity());
            } else {
                if (openH5WalletContext != null)
                    openH5WalletContext.error("");
                callbackContext.error("空参数");
            }
            return true;
        } else if (action.equals("payResult")) {
            IWallet iWallet = WebAidlManger.getInterface().getIWallet();

            try {
                // This call is answered first; the outcome is then routed by the channel that the
                // paying action set.
                callbackContext.success();
                switch (iWallet.getPayChannel()) {
                    case Ecard:
                        if (payEcardContext != null) {
                            // args[0] is read as JSON with result and retinfo; result "0"
                            // succeeds, otherwise the error reads, for result 5 and retinfo fail,
                            // "[5]fail".
                            PayResult payResult = new Gson().fromJson(args.optString(0), PayResult.class);
                            if (((PayResult) payResult).isSuccess())
                                payEcardContext.success();
                            else
                                payEcardContext.error(String.format("[%s]%s", payResult.getResult(), payResult.getRetinfo()));
                            payEcardContext = null;
                        }
                        break;
                    case LM:
                        iWallet.postPayEvent(args.optString(0));
                        break;
                    case OTHER:
                        WalletPayResultEvent walletPayResultEvent = new WalletPayResultEvent();
                        walletPayResultEvent.setResult(args.optString(0));
                        EventBus.getDefault().post(walletPayResultEvent);
                        break;
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
            } finally {
                MideaCommonListener listener = (MideaCommonListener) cordova.getActivity();
                if (listener != null)
                    listener.exit();
                try {
                    // Clearing the channel in finally ties each payResult to the single pay action
                    // that set it; a second payResult finds no channel.
                    iWallet.setPayChannel(null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Copies all extras of the returned intent into a new intent for the transfer activity.
        if (resultCode == Activity.RESULT_OK && requestCode == FLAG_REQUEST_CODE_TRANSFER) {
            Intent transferIntent = new Intent();
            transferIntent.putExtras(intent);
            transferIntent.setComponent(new ComponentName(cordova.getActivity(), "com.branoro.wallet.activity.TransferActivity_"));
            cordova.getActivity().startActivity(transferIntent);
        }
    }

    /**
     * Filled by Gson from the payResult argument's result and retinfo fields; isSuccess holds only
     * when result is exactly "0".
     */
    public class PayResult {

        private String result, retinfo;

        public boolean isSuccess() {
            return TextUtils.equals(result, "0");
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRetinfo() {
            return retinfo;
        }

        public void setRetinfo(String retinfo) {
            this.retinfo = retinfo;
        }
    }

    /**
     * Ties one JavaScript callback to the WeChat pay result: it stays registered on EventBus from
     * construction until the first WXPayEvent or the owning activity's destruction, whichever
     * comes first.
     */
    public static class WXPay implements LifecycleObserver {

        private CallbackContext callbackContext;

        WXPay(CallbackContext callbackContext) {
            this.callbackContext = callbackContext;
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WXPayEvent wxPayEvent) {
            // Unregisters before answering so only the first event reaches this callback.
            EventBus.getDefault().unregister(this);
            JsonObject jsonObject = new JsonObject();
            // The page receives the JSON text {"wechatPayretCode": errCode} as a string.
            jsonObject.addProperty("wechatPayretCode", wxPayEvent.getErrCode());
            callbackContext.success(jsonObject.toString());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // When the activity is destroyed before any event, the subscription is dropped and the
            // callback is never answered.
            EventBus.getDefault().unregister(this);
        }
    }
}
