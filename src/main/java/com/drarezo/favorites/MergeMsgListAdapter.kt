/*
 * Shows a list of chat messages in a RecyclerView, giving each message a row layout that fits its
 * kind. getItemViewType returns the message's raw subType. onCreateViewHolder turns that number
 * into a layout, and onBindViewHolder looks up views by id inside that layout. Binding first fills
 * the source, date and click handler that every kind shares, then branches on messageSubType to
 * fill the kind-specific views, including Glide loads for audio files and image thumbnails. The
 * message list is shared by all of these methods; setData only ever appends to it and then redraws
 * every row.
 */
package com.drarezo.favorites

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.FileState
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.session.widget.McAudioView
import com.drarezo.session.widget.RichTextView
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.TimeUtil
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.listener.ImImageRequestListener
import com.branoro.glide.listener.ImUriRequestListener
import com.branoro.glide.model.IMUriLoader
import com.branoro.glide.target.FileTarget
import com.branoro.map.en.R
import com.branoro.model.ImageSizeInfo
import com.branoro.utils.FileUtil

import java.io.File

/**
 * Adapter whose rows are MergeMsgHolder instances; clicks are passed on through
 * OnItemClickListener.
 */
class MergeMsgListAdapter : RecyclerView.Adapter<MergeMsgHolder>() {
    /**
     * Callback that receives both the clicked holder and the message bound to it at the time of
     * the click.
     */
    interface OnItemClickListener {
        fun onItemClick(holder: MergeMsgHolder, message: IMMessage)
    }

    /**
     * Backing list for every position lookup. Only setData adds to it, and nothing here removes
     * entries.
     */
    private val data = mutableListOf<IMMessage>()
    /**
     * Stays null until setOnItemClickListener is called, so row clicks before then do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MergeMsgHolder {
        // Each branch in onBindViewHolder looks up ids in the layout chosen here, so a new kind
        // needs both a layout here and a matching branch there. Transfer audio and video share the
        // text layout and are filled by the else branch of the binder.
        val layoutId = when (viewType) {
            MessageType.SubType.MESSAGE_CHAT_TRANSFER_AUDIO.value, MessageType.SubType.MESSAGE_CHAT_COMMON.value -> R.layout.p_favorites_recycler_item_txt
            MessageType.SubType.MESSAGE_CHAT_AUDIO.value -> R.layout.p_favorites_recycler_item_audio
            MessageType.SubType.MESSAGE_CHAT_IMAGE.value -> R.layout.p_favorites_recycler_item_image
            MessageType.SubType.MESSAGE_CHAT_FILE.value -> R.layout.p_favorites_recycler_item_file
            MessageType.SubType.MESSAGE_CHAT_SHARE.value -> R.layout.p_favorites_recycler_item_link
            MessageType.SubType.MESSAGE_CHAT_LOCATION.value -> R.layout.p_favorites_recycler_item_location
            MessageType.SubType.MESSAGE_CHAT_RICHTEXT.value -> R.layout.p_favorites_recycler_item_richtext
            MessageType.SubType.MESSAGE_CHAT_MERGE.value -> R.layout.p_favorites_recycler_item_merge
            MessageType.SubType.MESSAGE_CHAT_VIDEO.value -> R.layout.p_favorites_recycler_item_txt
            else -> R.layout.p_favorites_recycler_item_unknown
        }
        return MergeMsgHolder(parent, layoutId)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holders are reused, so each bind sets the row's shared fields again before the kind-specific
     * branch runs.
     */
    override fun onBindViewHolder(holder: MergeMsgHolder, position: Int) {
        val msg = data[position]
        holder.itemView.findViewById<TextView>(R.id.source).text = mergeMsgName(msg)
        holder.itemView.findViewById<TextView>(R.id.date).text = TimeUtil.formatDateMDHM(msg.millisTimestamp)
        // The lambda captures this bind's message, so a recycled row always reports the message it
        // currently shows.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(holder, msg)
        }

        when (msg.messageSubType) {
            MessageType.SubType.MESSAGE_CHAT_SHARE -> {
                val shareElement = msg.elementShareInfo
                holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.p_favorites_link_icon)
                holder.itemView.findViewById<TextView>(R.id.description).text = shareElement.title
            }
            MessageType.SubType.MESSAGE_CHAT_COMMON -> {
                holder.itemView.findViewById<TextView>(R.id.description).text = msg.body
            }
            MessageType.SubType.MESSAGE_CHAT_MERGE -> {
                val icon = holder.itemView.findViewById<ImageView>(R.id.icon)
                icon.visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.container).setBackgroundResource(R.drawable.p_favorites_recycler_item_container_bg)
                val list = msg.elementMergeMsg
                // Rows are updated only when there is at least one merged message.
                if (list != null && list.size > 0) {
                    val container = holder.itemView.findViewById<ConstraintLayout>(R.id.container)
                    // The first child is the icon; the following text views show the merged messages
                    for (i in 1 until container.childCount) {
                        // Every child after the first must be a TextView, otherwise this cast
                        // throws. Example: an icon plus three text views with two merged messages
                        // shows children 1 and 2 (indexes 0 and 1) and hides child 3, because
                        // index 2 is not below 2.
                        val child = container.getChildAt(i) as TextView
                        val index = i - 1
                        if (index < list.size) {
                            child.visibility = View.VISIBLE
                            val sender = mergeMsgName(list[index])
                            val text = ChatMessageHelper.getCommonText(container.context, list[index])
                            // Each preview line has the form sender:text, with no space after the
                            // colon.
                            child.text = "$sender:$text"
                        }else{
                            child.visibility = View.GONE
                        }
                    }
                }

            }
            MessageType.SubType.MESSAGE_CHAT_FILE -> {
                // File rows need a name; without one the icon, name and size views are not touched
                // in this bind.
                val info = ImMessageFileHelper.elementFile(msg)
                val fName = info.fName
                if (fName != null) {
                    val icon = holder.itemView.findViewById<ImageView>(R.id.icon)
                    icon.setImageResource(FileUtil.getFileIcon(FileUtils.getFileExtension(fName)))
                    val name = holder.itemView.findViewById<TextView>(R.id.name)
                    name.text = fName
                    val size = holder.itemView.findViewById<TextView>(R.id.size)
                    // Turns the byte count in fSize into a readable size string.
                    size.text = FileUtils.byte2FitMemorySize(info.fSize)
                }
            }
            MessageType.SubType.MESSAGE_CHAT_LOCATION -> {
                val location = msg.elementLocation
                holder.itemView.findViewById<TextView>(R.id.name).text = location.desc
            }
            MessageType.SubType.MESSAGE_CHAT_RICHTEXT -> {
                val richTextView = holder.itemView.findViewById<RichTextView>(R.id.rich_text)
                // The tag marks a view that has already been configured
                if (richTextView.tag?: false == false) {
                    val context = holder.itemView.context
                    // Images inside rich text are shown as 50dp squares, center-cropped and laid
                    // out horizontally.
                    val size = SizeUtils.dp2px(context, 50f)
                    richTextView.setOrientation(RecyclerView.HORIZONTAL)
                    richTextView.setTransformation(CenterCrop())
                    richTextView.setImageSizeInfo(ImageSizeInfo(size, size))
                    richTextView.setMaxTextLine(3)
                    richTextView.setEnableTouch(false)
                    // A color of 0 is fully transparent, so this 10dp square divider only adds
                    // space between items.
                    val divider = ShapeDrawable()
                    val paint = divider.paint
                    paint.color = 0
                    divider.intrinsicWidth = SizeUtils.dp2px(richTextView.context, 10f)
                    divider.intrinsicHeight = divider.intrinsicWidth
                    richTextView.setDividerDrawable(divider)
                    richTextView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
                    richTextView.setTextColor(Color.BLACK)
                    richTextView.setLinkTextColor(ContextCompat.getColor(richTextView.context, com.branoro.wrap.R.color.A06))
                    richTextView.tag = true
                }
                // Runs on every bind, unlike the setup above, so a reused view shows the new
                // message.
                richTextView.render(msg)
            }
            MessageType.SubType.MESSAGE_CHAT_AUDIO -> {
                // The audio view is for display only here: tinted white and disabled so it cannot
                // be used.
                holder.itemView.findViewById<McAudioView>(R.id.audio_view).setTint(Color.WHITE)
                holder.itemView.findViewById<McAudioView>(R.id.audio_view).setDuration(ImMessageFileHelper.getDuration(msg))
                holder.itemView.findViewById<McAudioView>(R.id.audio_view).isEnabled = false

                // Loads the audio as a File from the message's IM URI and passes the message
                // itself as the IMUriLoader.MSG option. The listener below sets the view's state
                // for each outcome.
                GlideApp.with(holder.itemView)
                        .asFile()
                        .load(McUri.toImUri(msg).build())
                        .apply(RequestOptions()
                                .set(IMUriLoader.MSG, msg))
                        .listener(object : ImUriRequestListener<File>() {
                            // Expiry and bucket errors also switch the description text to black;
                            // a general file error leaves the color unchanged.
                            override fun onExpire(model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                                holder.itemView.findViewById<McAudioView>(R.id.audio_view).setDescriptionTextColor(Color.BLACK)
                                holder.itemView.findViewById<McAudioView>(R.id.audio_view).setErrorState(FileState.ERROR_EXPIRE)
                                return true
                            }

                            override fun onBucketIdError(model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                                holder.itemView.findViewById<McAudioView>(R.id.audio_view).setDescriptionTextColor(Color.BLACK)
                                holder.itemView.findViewById<McAudioView>(R.id.audio_view).setErrorState(FileState.ERROR_BUCKET)
                                return true
                            }

                            override fun onFileError(errorCode: Int, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                                holder.itemView.findViewById<McAudioView>(R.id.audio_view).setErrorState(FileState.ERROR)
                                return true
                            }

                            // Under Glide's RequestListener contract, returning true marks the
                            // result as handled, so the view state set here stands in for the
                            // target's own handling.
                            override fun onResourceReady(resource: File, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                holder.itemView.findViewById<McAudioView>(R.id.audio_view).setErrorState(FileState.DONE)
                                return true
                            }
                        })
                        .into(FileTarget(holder.itemView.findViewById<McAudioView>(R.id.audio_view)))

            }
            MessageType.SubType.MESSAGE_CHAT_IMAGE -> {
                // The width of 0 and the wrap-content height are written back through the
                // reassignment below. With adjustViewBounds and a 200dp maxHeight, tall images are
                // capped at 200dp while keeping their aspect ratio.
                holder.itemView.findViewById<ImageView>(R.id.icon).layoutParams.width = 0
                holder.itemView.findViewById<ImageView>(R.id.icon).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Reassign so the view picks up the changed size
                holder.itemView.findViewById<ImageView>(R.id.icon).layoutParams = holder.itemView.findViewById<ImageView>(R.id.icon).layoutParams
                holder.itemView.findViewById<ImageView>(R.id.icon).maxHeight = SizeUtils.dp2px(holder.itemView.context, 200f)
                holder.itemView.findViewById<ImageView>(R.id.icon).adjustViewBounds = true
                // Requests the message URI with the query parameter thum=1, shows placeholder or
                // error drawables, and hands the listener the tip strings for expired and
                // bucket-error files.
                GlideApp.with(holder.itemView.context)
                        .load(McUri.toImUri(msg).appendQueryParameter("thum", "1").build())
                        .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
                        .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
                        .apply(RequestOptions()
                                .set(IMUriLoader.MSG, msg))
                        .centerCrop()
                        .listener(ImImageRequestListener<Drawable>(holder.itemView.findViewById<ImageView>(R.id.icon),R.string.p_session_file_expire_tips,R.string.p_session_file_bucket_error_tips))
                        .into(holder.itemView.findViewById<ImageView>(R.id.icon))

            }
            else -> {
                // Covers every kind without its own branch, such as transfer audio and video, by
                // showing the common text summary in the description view.
                holder.itemView.findViewById<TextView>(R.id.description).text = ChatMessageHelper.getCommonText(holder.itemView.context, msg)
            }
        }
    }

    /**
     * The raw subType number chosen here is matched against the SubType values in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val msg = data[position]
        return msg.subType
    }

    /**
     * Appends rather than replaces, so calling this twice with the same list shows each message
     * twice. notifyDataSetChanged then rebinds every row.
     */
    fun setData(msgList: List<IMMessage>) {
        data.addAll(msgList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * Returns the message's fName. It is shown both in each row's source field and before each
     * line of a merged preview.
     */
    fun mergeMsgName(iMMessage: IMMessage): String = iMMessage.fName

}
