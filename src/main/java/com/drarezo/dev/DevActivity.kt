/*
 * Developer-mode screen that shows the DeveloperBean actions as a grid of square cells with drawn
 * grid lines. The same column value goes to the layout manager, the decoration and the adapter, so
 * the cell size, the line layout and the span count stay aligned.
 */
package com.drarezo.dev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.base.BaseActivity
import com.drarezo.base.TipsDialogDelegate
import com.drarezo.widget.dialog.McTipsDialogDelegate
import com.branoro.ConnectApplication
import com.branoro.map.en.R

class DevActivity : BaseActivity<ConnectApplication>() {

    lateinit var recyclerView: RecyclerView

    val column = 5

    override fun getTipsDialogDelegate(): TipsDialogDelegate {
        return McTipsDialogDelegate(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(this, column)
        val actionList = DeveloperBean.getActions(this)
        // The decoration gets the total action count at creation. It uses this count to decide
        // which cells get a bottom offset.
        recyclerView.addItemDecoration(DevGridDecoration(this, column, actionList.size))
        recyclerView.adapter = DevGridAdapter(this, actionList, column)

        setToolbarTitle("开发者模式")
    }

    companion object {

        fun start(context: Context) {
            Intent(context, DevActivity::class.java).apply {
                // NEW_TASK lets start be called with any context, not only an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }

    }
}
