package kotlinx.android.synthetic.main.p_favorites_recycler_item_merge.view

import android.view.View
import android.view.ViewGroup
import com.branoro.map.en.R

// Views of layout p_favorites_recycler_item_merge, looked up under the given view. Its <merge>
// children are inflated into the holder's container, which is what this finds.
val View.container: ViewGroup
    get() = findViewById<ViewGroup>(R.id.container)!!
