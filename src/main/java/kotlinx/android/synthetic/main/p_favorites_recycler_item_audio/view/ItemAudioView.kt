package kotlinx.android.synthetic.main.p_favorites_recycler_item_audio.view

import android.view.View
import com.branoro.map.en.R
import com.drarezo.session.widget.McAudioView

// Views of layout p_favorites_recycler_item_audio, looked up under the given view.
val View.audio_view: McAudioView
    get() = findViewById<McAudioView>(R.id.audio_view)!!
