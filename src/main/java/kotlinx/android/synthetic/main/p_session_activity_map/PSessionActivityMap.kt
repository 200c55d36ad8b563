package kotlinx.android.synthetic.main.p_session_activity_map

import android.app.Activity
import com.drarezo.location.McMapView
import com.branoro.map.en.R

// Views of layout p_session_activity_map, looked up in the activity's content.
val Activity.map: McMapView
    get() = findViewById<McMapView>(R.id.map)!!
