/*
 * Forwards a tab request to MainActivity: both onCreate and onNewIntent read tabPosition,
 * defaulting to 0 when it is absent, and start MainActivity with that value.
 */
package com.drarezo.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarezo.base.BaseActivity;
import com.branoro.ConnectApplication;

public class MainBridgeActivity extends BaseActivity<ConnectApplication> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is always put, so MainActivity's tabPosition branch runs even when none was
        // given, and it selects tab 0.
        int tabPosition=getIntent().getIntExtra("tabPosition",0);
        Intent intent=new Intent(getActivity(),MainActivity.class);
        intent.putExtra("tabPosition",tabPosition);
        startActivity(intent);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int tabPosition=intent.getIntExtra("tabPosition",0);
        Intent i=new Intent(getActivity(),MainActivity.class);
        i.putExtra("tabPosition",tabPosition);
        startActivity(i);
    }
}
