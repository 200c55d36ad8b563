package kotlinx.android.synthetic.main.p_favorites_recycler_item_merge.view

import android.view.View
import android.widget.LinearLayout
import com.branoro.map.en.R

// Views of layout p_favorites_recycler_item_merge, looked up under the given view.
val View.container: LinearLayout
    get() = findViewById<LinearLayout>(R.id.container)!!
