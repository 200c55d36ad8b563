package kotlinx.android.synthetic.main.p_favorites_recycler_item_image.view

import android.view.View
import android.widget.ImageView
import com.branoro.map.en.R

// Views of layout p_favorites_recycler_item_image, looked up under the given view.
val View.icon: ImageView
    get() = findViewById<ImageView>(R.id.icon)!!
