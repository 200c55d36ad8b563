/*
 * Each property runs findViewById on every read, with no caching. The ones ending in !! throw when
 * the id is missing from the current content view.
 */
package kotlinx.android.synthetic.main.activity_contact_demo

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branoro.map.en.R

// Views of layout activity_contact_demo, looked up in the activity's content.
val Activity.group_list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.group_list)!!

val Activity.refresh_layout: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!

/**
 * Nullable, so it gives null instead of throwing when the layout has no toolbar.
 */
val Activity.toolbar: Toolbar?
    get() = findViewById<Toolbar>(R.id.toolbar)
