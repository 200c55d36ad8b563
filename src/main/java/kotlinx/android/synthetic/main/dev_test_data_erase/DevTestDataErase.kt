/*
 * Every getter searches the activity's view tree anew on each read. It throws through !! when the
 * id is absent, for example before setContentView.
 */
package kotlinx.android.synthetic.main.dev_test_data_erase

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.branoro.map.en.R

// Views of layout dev_test_data_erase, looked up in the activity's content.
val Activity.queryBtn: Button
    get() = findViewById<Button>(R.id.queryBtn)!!

val Activity.okBtn: Button
    get() = findViewById<Button>(R.id.okBtn)!!

val Activity.failBtn: Button
    get() = findViewById<Button>(R.id.failBtn)!!

val Activity.resultTv: TextView
    get() = findViewById<TextView>(R.id.resultTv)!!
