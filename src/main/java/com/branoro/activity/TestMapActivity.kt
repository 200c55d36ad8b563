/*
 * Test screen for map location tracking. One button asks the shared MapBean to start location
 * updates with the value 2000, one stops them and shows a toast, and one opens DevActivity. Each
 * UpdatingMapLocationEvent is logged and shown on screen with a timestamp.
 */
package com.branoro.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.drarezo.dev.DevActivity
import com.drarezo.log.MLog
import com.drarezo.util.TimeUtil
import com.drarezo.util.ToastUtils
import com.branoro.bean.MapBean
import com.branoro.commonui.CommonApplication
import com.branoro.map.en.R
import com.branoro.map.sdk.event.UpdatingMapLocationEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TestMapActivity : McBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_map_activity)
        findViewById<Button>(R.id.start_location).setOnClickListener {
            MapBean.getInstance(CommonApplication.getApp()).startUpdatingLocation(2000)

        }
        findViewById<Button>(R.id.stop_location).setOnClickListener {
            MapBean.getInstance(CommonApplication.getApp()).stopUpdatingLocation()
            ToastUtils.showShort(this,"定位已停止")
        }
        findViewById<Button>(R.id.trans_log).setOnClickListener {
            DevActivity.start(activity)
        }
    }

    /**
     * MAIN thread mode is needed because this handler writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdatingMapLocationEvent) {
        MLog.i("location info =====${TimeUtil.formatDateToYMDHMS(System.currentTimeMillis())}+${event.json}")
        // The text is replaced, not appended, so only the latest event shows. The timestamp is the
        // delivery time, not a time carried by the event.
        findViewById<TextView>(R.id.location_log).text =
            TimeUtil.formatDateToYMDHMS(System.currentTimeMillis()) + ":${event.json}"
    }
}
