package kotlinx.android.synthetic.main.p_favorites_recycler_item_file.view

import android.view.View
import android.widget.TextView
import com.branoro.map.en.R

// Views of layout p_favorites_recycler_item_file, looked up under the given view.
val View.name: TextView
    get() = findViewById<TextView>(R.id.name)!!

val View.size: TextView
    get() = findViewById<TextView>(R.id.size)!!
