/*
 * Each getter looks its view up again on every read and throws through !! when the id is absent.
 */
package kotlinx.android.synthetic.main.p_favorites_activity_photo_preview

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import com.branoro.map.en.R
import com.drarezo.session.widget.biv.view.BigImageView

// Views of layout p_favorites_activity_photo_preview, looked up in the activity's content.
val Activity.image_view: BigImageView
    get() = findViewById<BigImageView>(R.id.image_view)!!

/**
 * Typed as plain View, so any kind of view at more_btn fits.
 */
val Activity.more_btn: View
    get() = findViewById<View>(R.id.more_btn)!!

val Activity.progress_bar: ProgressBar
    get() = findViewById<ProgressBar>(R.id.progress_bar)!!
