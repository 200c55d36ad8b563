/*
 * Receives one merged message in its intent, parses its inner messages and lists them. A tap on a
 * nested merged message starts another instance with the same title, so each level stacks a new
 * screen. Any other message opens the detail through Favorite.fromMessage.
 */
package com.drarezo.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.branoro.activity.McBaseActivity
import com.branoro.map.en.R

/**
 * Lists the messages bundled in a merged (forwarded together) message. A merged message inside
 * opens another list; any other message opens its detail.
 */
class MergeMsgListActivity : McBaseActivity() {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"

        @JvmStatic
        fun start(context: Context, title: String?, message: IMMessage) {
            val intent = Intent(context, MergeMsgListActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            // The message travels as a Serializable extra, and the title may be null.
            intent.putExtra(EXTRA_MESSAGE, message)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_favorites_activity_merge_msg_list)
        val title = intent.getStringExtra(EXTRA_TITLE)
        setToolbarTitle(title)
        // The element list is not carried through the intent; serial() parses it from the body again.
        val message = (intent.getSerializableExtra(EXTRA_MESSAGE) as IMMessage).serial()
        val adapter = MergeMsgListAdapter()
        // If the message has no element list, the screen shows an empty list.
        adapter.setData(message.elementMergeMsg ?: emptyList())
        adapter.setOnItemClickListener(object : MergeMsgListAdapter.OnItemClickListener {
            override fun onItemClick(holder: MergeMsgHolder, message: IMMessage) {
                // A nested merged message keeps the outer title.
                if (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_MERGE) {
                    start(this@MergeMsgListActivity, title, message)
                } else {
                    FavoritesDetailActivity.start(this@MergeMsgListActivity, Favorite.fromMessage(message))
                }
            }
        })
        val list = findViewById<RecyclerView>(R.id.merge_msg_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }
}
