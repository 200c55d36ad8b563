/*
 * Each read searches the given view's subtree, so on a recycled item view it finds that item's own
 * views. It throws through !! when the id is missing.
 */
package kotlinx.android.synthetic.main.p_session_chat_video_content.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branoro.map.en.R
import com.branoro.widget.VideoProgressButton

// Views of layout p_session_chat_video_content, looked up under the given view.
val View.thumbnail: ImageView
    get() = findViewById<ImageView>(R.id.thumbnail)!!

val View.progress_btn: VideoProgressButton
    get() = findViewById<VideoProgressButton>(R.id.progress_btn)!!

/**
 * Another View.size is declared for the favorites file item; the import decides which one a call
 * uses.
 */
val View.size: TextView
    get() = findViewById<TextView>(R.id.size)!!
