package com.branoro.bean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.type.PayChannelType;
import com.branoro.utils.BuildConfigHelper;

/**
 * The wallet as the web pages reach it through IWallet: which payment is running (the channel the
 * pay result is routed by) and the e-card charge, a wallet page posted to the wallet server
 * (setting "wallet_api", partner "wallet_partner").
 */
public class WalletNewBean {

    private static final String PATH_ECARD_PAY = "ecard/pay";

    private static WalletNewBean instance;

    private final Context context;
    private final String walletApi;
    private final String partner;
    private volatile PayChannelType payChannel;

    private WalletNewBean(Context context) {
        this.context = context.getApplicationContext();
        this.walletApi = BuildConfigHelper.string("wallet_api", "");
        this.partner = BuildConfigHelper.string("wallet_partner", "0");
    }

    /**
     * Reads the wallet settings once, at startup.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    public static synchronized WalletNewBean getInstance(Context context) {
        if (instance == null) {
            instance = new WalletNewBean(context);
        }
        return instance;
    }

    /**
     * null when no payment is running.
     */
    public void setPayChannel(PayChannelType payChannel) {
        this.payChannel = payChannel;
    }

    public PayChannelType getPayChannel() {
        return payChannel;
    }

    /**
     * The wallet page that charges an e-card.
     */
    public String getPayEcardUrl() {
        if (TextUtils.isEmpty(walletApi)) {
            return PATH_ECARD_PAY;
        }
        return walletApi.endsWith("/") ? walletApi + PATH_ECARD_PAY : walletApi + "/" + PATH_ECARD_PAY;
    }

    /**
     * Opens the e-card charge page for the employee (platform) and amount (cash),
     * posted as a form; the page reports its result back through the wallet plugin.
     */
    public void doWalletCharge(String platform, long cash) {
        H5WalletInfo info = new H5WalletInfo();
        info.setUrl(getPayEcardUrl());
        info.setMethod("post");
        info.setParams("partner=" + Uri.encode(partner)
                + "&empNo=" + Uri.encode(platform == null ? "" : platform)
                + "&cash=" + cash);
        Intent intent = WebHelper.intent(context)
                .h5WalletInfo(info)
                .from(From.WEB_WALLET)
                .startDirectlyIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
