/*
 * Each getter runs findViewById on every read and throws through !! when the id is missing from
 * the activity's content.
 */
package kotlinx.android.synthetic.main.p_favorites_activity_detail

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.branoro.map.en.R

// Views of layout p_favorites_activity_detail, looked up in the activity's content.
val Activity.avatar: ImageView
    get() = findViewById<ImageView>(R.id.avatar)!!

val Activity.name_tv: TextView
    get() = findViewById<TextView>(R.id.name_tv)!!

val Activity.date_tv: TextView
    get() = findViewById<TextView>(R.id.date_tv)!!

val Activity.content_container: LinearLayout
    get() = findViewById<LinearLayout>(R.id.content_container)!!

/**
 * Read as ScrollView, so the view at scroll_view must be one.
 */
val Activity.scroll_view: ScrollView
    get() = findViewById<ScrollView>(R.id.scroll_view)!!

val Activity.no_scroll_container: FrameLayout
    get() = findViewById<FrameLayout>(R.id.no_scroll_container)!!
