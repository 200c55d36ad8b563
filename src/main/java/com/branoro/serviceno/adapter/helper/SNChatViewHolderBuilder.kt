/*
 * Builds the chat row view holder for one view type: it inflates the matching row layout into
 * parent and, for bubble rows, attaches an inner content holder. Callers chain parent, viewType
 * and, if needed, multiViewPool, then call build; build throws if parent was never set. View types
 * come from SNChatViewTypeHelper. Absolute values of 100 and above are bubble messages, a few
 * small positive values pick dedicated layouts, and every other value falls back to the notice
 * layout.
 */
package com.branoro.serviceno.adapter.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.branoro.serviceno.R
import com.drarezo.session.widget.ChatBubbleLayout

internal class SNChatViewHolderBuilder {
    private var parent: ViewGroup? = null
    /**
     * Defaults to 0, so a builder whose viewType was never set produces a notice row.
     */
    private var viewType = 0
    /**
     * Used only for view type 10, where it is handed to MultiViewHolder; it may be null.
     */
    private var multiViewPool: RecyclerView.RecycledViewPool? = null

    fun parent(parent: ViewGroup): SNChatViewHolderBuilder {
        this.parent = parent
        return this
    }

    fun viewType(viewType: Int): SNChatViewHolderBuilder {
        this.viewType = viewType
        return this
    }

    fun multiViewPool(multiViewPool: RecyclerView.RecycledViewPool?): SNChatViewHolderBuilder {
        this.multiViewPool =  multiViewPool
        return this
    }

    fun build(): SNChatViewHolder {
        // parent!! throws NullPointerException if parent() was not called before build.
        val inflater = LayoutInflater.from(parent!!.context)
        // Bubble messages: positive types are received (left), negative ones are sent (right)
        if (Math.abs(viewType) >= 100) {
            // attachToRoot is false so the layout params come from parent while RecyclerView
            // attaches the row itself.
            val itemView: View = inflater.inflate(if (viewType > 0) R.layout.sn_chat_list_left_cell_item else R.layout.sn_chat_list_right_cell_item, parent, false)
            val snChatViewHolder = SNChatViewHolder(itemView)
            // The inner holder is chosen by exact value: ±100 gets TextHolder, ±101 gets
            // ImageHolder, and any other bubble value, such as 150 or -102, gets UnknownHolder
            // with the text content layout.
            when (viewType) {
                100, -100 -> {
                    val textHolder = TextHolder()
                    snChatViewHolder.innerHolder = textHolder.bind(itemView.findViewById<ChatBubbleLayout>(R.id.bubble_layout), R.layout.sn_chat_text_content)
                    return snChatViewHolder
                }
                101, -101 -> {
                    val imageHolder = ImageHolder()
                    snChatViewHolder.innerHolder = imageHolder.bind(itemView.findViewById<ChatBubbleLayout>(R.id.bubble_layout), R.layout.sn_chat_image_content)
                    return snChatViewHolder
                }
                else -> {
                    val unknownHolder = UnknownHolder()
                    snChatViewHolder.innerHolder = unknownHolder.bind(itemView.findViewById<ChatBubbleLayout>(R.id.bubble_layout), R.layout.sn_chat_text_content)
                    return snChatViewHolder
                }
            }
        }

        // Only values whose absolute value is below 100 reach here; for example -5 matches no case
        // and gets the notice layout.
        return when (viewType) {
            1 -> {
                val itemView: View = inflater.inflate(R.layout.sn_chat_single_item, parent, false)
                SingleViewHolder(itemView)
            }
            3 -> {
                val itemView = inflater.inflate(R.layout.sn_chat_todo_item, parent, false)
                ToDoViewHolder(itemView)
            }
            // Types 11 to 14 are what SNChatViewTypeHelper returns as itemType for MIKA messages,
            // and all of them use the left, received bubble layout.
            11 -> {
                val view = inflater.inflate(R.layout.sn_chat_list_left_cell_item,parent,false)
                val holder = SNChatViewHolder(view)
                val textHolder = MiKaTextHolder()
                holder.innerHolder = textHolder.bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),R.layout.sn_chat_text_content)
                holder
            }
            12 -> {
                val view = inflater.inflate(R.layout.sn_chat_list_left_cell_item,parent,false)
                val holder = SNChatViewHolder(view)
                val textHolder = MiKaTextHolder()
                holder.innerHolder = textHolder.bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),R.layout.sn_chat_text_content)
                holder
            }
            13 -> {
                val view = inflater.inflate(R.layout.sn_chat_list_left_cell_item,parent,false)
                val holder = SNChatViewHolder(view)
                val imageHolder = MikaImageHolder()
                holder.innerHolder = imageHolder.bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),R.layout.sn_chat_image_content)
                holder
            }
            14 -> {
                val view = inflater.inflate(R.layout.sn_chat_list_left_cell_item,parent,false)
                val holder = SNChatViewHolder(view)
                val mikaTlbHolder = MikaTLBHolder()
                holder.innerHolder = mikaTlbHolder.bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),R.layout.sn_chat_mika_tlb_content)
                holder
            }
            10 -> {
                // This is the only branch that uses multiViewPool.
                val itemView: View = inflater.inflate(R.layout.sn_chat_multi_item, parent, false)
                MultiViewHolder(itemView, multiViewPool)
            }
            19 -> {
                val itemView: View = inflater.inflate(R.layout.sn_chat_notice_item, parent, false)
                SNChatViewHolder(itemView)
            }
            else -> {
                // Value 99, which SNChatViewTypeHelper returns for null or unrecognised messages,
                // lands here; the holder gets no innerHolder.
                val itemView: View = inflater.inflate(R.layout.sn_chat_notice_item, parent, false)
                SNChatViewHolder(itemView)
            }
        }
    }
}
