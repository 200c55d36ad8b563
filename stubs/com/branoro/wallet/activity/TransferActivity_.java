// Stand-in for com.branoro.wallet.activity.TransferActivity_ of the wallet module (not in the sources, not served;
// it pays through the wallet): the transfer screen that a scanned receipt code (extras action, money, jid) or the
// wallet page's result opens. As a payment stand-in it refuses: it logs what was asked, shows nothing, finishes
// with RESULT_CANCELED and no money moves.
package com.branoro.wallet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class TransferActivity_ extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("Wallet", "TransferActivity_ refused (no payment): " + getIntent().getExtras());
        setResult(RESULT_CANCELED);
        finish();
    }
}
