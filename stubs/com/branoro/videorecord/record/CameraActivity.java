// Stand-in for com.branoro.videorecord.record.CameraActivity of the video recording module (not in the sources,
// not served; it drives the camera). There is no camera here: it logs the asked time limit
// (extra record_time_limit, seconds), records nothing and finishes with RESULT_CANCELED.
package com.branoro.videorecord.record;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("VideoRecord", "no camera: nothing recorded (record_time_limit="
                + getIntent().getIntExtra("record_time_limit", 0) + ")");
        setResult(RESULT_CANCELED);
        finish();
    }
}
