package kotlinx.android.synthetic.main.fragment_sticker.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.drarezo.sticker.R
import com.google.android.material.tabs.TabLayout

// Views of layout fragment_sticker, looked up under the given view.
val View.pager: ViewPager2
    get() = findViewById<ViewPager2>(R.id.pager)!!

val View.tab_layout: TabLayout
    get() = findViewById<TabLayout>(R.id.tab_layout)!!

val View.mask: View
    get() = findViewById<View>(R.id.mask)!!
