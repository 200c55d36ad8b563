package kotlinx.android.synthetic.main.activity_department_group

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.branoro.map.en.R

// Views of layout activity_department_group, looked up in the activity's content.
val Activity.mRecyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.mRecyclerView)!!
