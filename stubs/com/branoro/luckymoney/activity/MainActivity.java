// Stand-in for com.branoro.luckymoney.activity.MainActivity of the red-packet (payment) module (not in the sources, not
// served; it pays through the wallet): the red-packet home page (started by name from the wallet plugin).
// As a payment stand-in it refuses: it logs what was asked, shows nothing, finishes with RESULT_CANCELED and
// no money moves.
package com.branoro.luckymoney.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("LuckyMoney", "MainActivity refused (no payment): " + getIntent().getExtras());
        setResult(RESULT_CANCELED);
        finish();
    }
}
