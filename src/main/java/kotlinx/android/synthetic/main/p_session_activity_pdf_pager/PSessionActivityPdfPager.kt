package kotlinx.android.synthetic.main.p_session_activity_pdf_pager

import android.app.Activity
import android.widget.TextView
import com.drarezo.session.viewer.PdfRecyclerView
import com.branoro.map.en.R

// Views of layout p_session_activity_pdf_pager, looked up in the activity's content.
val Activity.recycle_view: PdfRecyclerView
    get() = findViewById<PdfRecyclerView>(R.id.recycle_view)!!

val Activity.document_title: TextView
    get() = findViewById<TextView>(R.id.document_title)!!
