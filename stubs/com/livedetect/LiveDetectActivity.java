// Stand-in for com.livedetect.LiveDetectActivity of a face-liveness SDK (not served; it drives the camera and a
// native detector): the screen the face lock, the face login and a page's liveDetect start with the extra
// comprehensive_set. As a face-liveness stand-in it never passes a face: it logs what was asked, shows nothing
// and finishes with RESULT_CANCELED and no result data.
package com.livedetect;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class LiveDetectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("LiveDetect", "no liveness check: refused (" + getIntent().getBundleExtra("comprehensive_set") + ")");
        setResult(RESULT_CANCELED);
        finish();
    }
}
