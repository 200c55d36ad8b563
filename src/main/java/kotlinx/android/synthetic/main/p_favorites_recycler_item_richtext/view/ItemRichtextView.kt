package kotlinx.android.synthetic.main.p_favorites_recycler_item_richtext.view

import android.view.View
import com.branoro.map.en.R
import com.drarezo.session.widget.RichTextView

// Views of layout p_favorites_recycler_item_richtext, looked up under the given view.
val View.rich_text: RichTextView
    get() = findViewById<RichTextView>(R.id.rich_text)!!
