package kotlinx.android.synthetic.main.p_favorites_recycler_item_txt.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.branoro.map.en.R

// Views of layout p_favorites_recycler_item_txt (and the other item layouts, which share these
// ids), looked up under the given view.
val View.checkbox: CheckBox
    get() = findViewById<CheckBox>(R.id.checkbox)!!

val View.date: TextView
    get() = findViewById<TextView>(R.id.date)!!

val View.description: TextView
    get() = findViewById<TextView>(R.id.description)!!

val View.source: TextView?
    get() = findViewById<TextView>(R.id.source)
