/*
 * Shows the app's accumulated network traffic. McTrafficStats.getAppBytes returns an array whose
 * entries at index 0 and index 1 are each formatted by byte2FitMemorySize into the two
 * placeholders of one text view.
 */
package com.drarezo.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.http.core.McTrafficStats;
import com.drarezo.util.FileUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.wrap.R;

public class AppBytesActivity extends McBaseActivity {

    @BindView(R.id.content)
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.map.en.R.layout.app_activity_bytes);
        ButterKnife.bind(this);
        long[] bytes = McTrafficStats.getAppBytes(this);

        setToolbarTitle("流量统计");

        content.setText(String.format("美信累计消耗流量:\n移动流量:%s\nWifi流量:%s\n", FileUtils.byte2FitMemorySize(bytes[0]), FileUtils.byte2FitMemorySize(bytes[1])));
    }
}
