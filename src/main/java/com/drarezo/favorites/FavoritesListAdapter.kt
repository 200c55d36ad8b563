/*
 * Shows a paged list of Favorite items in a RecyclerView, picking a row layout from each item's
 * favoriteType and favoriteSubtype and filling it as text, image, file, audio, link, merged chat,
 * location or rich text. Items arrive through addData, which replaces the list for a first page
 * and appends otherwise. Select mode, select-all and selectedSet are shared by full binds and
 * payload binds: switching either mode rebinds only the visible rows with an Int payload, so just
 * the checkboxes change. Partial refresh needs the adapter to be attached to a RecyclerView with a
 * LinearLayoutManager. Search keywords come from the KeywordWatcher given at construction.
 */
package com.drarezo.favorites

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.StringUtils
import com.drarezo.util.TimeUtil
import com.branoro.bean.ConfigBean
import com.branoro.connect.R
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.listener.ImImageRequestListener
import com.branoro.glide.listener.ImUriRequestListener
import com.branoro.glide.model.IMUriLoader
import com.branoro.glide.target.FileTarget
import com.branoro.model.ImageSizeInfo
import com.branoro.utils.FileUtil

import kotlinx.android.synthetic.main.p_favorites_recycler_item_audio.view.audio_view
import kotlinx.android.synthetic.main.p_favorites_recycler_item_file.view.name
import kotlinx.android.synthetic.main.p_favorites_recycler_item_file.view.size
import kotlinx.android.synthetic.main.p_favorites_recycler_item_image.view.icon
import kotlinx.android.synthetic.main.p_favorites_recycler_item_merge.view.container
import kotlinx.android.synthetic.main.p_favorites_recycler_item_richtext.view.rich_text
import kotlinx.android.synthetic.main.p_favorites_recycler_item_txt.view.checkbox
import kotlinx.android.synthetic.main.p_favorites_recycler_item_txt.view.date
import kotlinx.android.synthetic.main.p_favorites_recycler_item_txt.view.description
import kotlinx.android.synthetic.main.p_favorites_recycler_item_txt.view.source

import java.io.File
import java.util.ArrayList
import java.util.HashSet

/**
 * Every row shares a header (source, date, checkbox, click handlers) set in the full bind, and the
 * per-type binder then fills the rest of the row.
 */
class FavoritesListAdapter : RecyclerView.Adapter<FavoritesHolder>, Selectable {
  companion object {
    /**
     * Passed as the payload of notifyItemRangeChanged; the payload bind casts payloads[0] to Int,
     * so any other payload type fails that cast.
     */
    const val PAYLOAD_ENABLE_SELECT = 0
    const val PAYLOAD_SELECT_ALL = 1
  }

  /**
   * Set only while the adapter is attached, and used solely to find the visible range for partial
   * refreshes.
   */
  private var recyclerView: RecyclerView? = null
  var enableSelect: Boolean = false
  /**
   * When true, every bound row shows as checked whatever selectedSet holds; a checkbox click that
   * unchecks a row sets it back to false.
   */
  var selectAll: Boolean = false
    private set
  /**
   * Membership depends on Favorite's equals and hashCode, and the same set instance is handed to
   * onCheckChange listeners.
   */
  val selectedSet = HashSet<Favorite>()
  private val data = ArrayList<Favorite>()
  /**
   * Holds the last page given to addData, which may be null.
   */
  var page: Page? = null

  private var mOnItemClickListener: OnItemClickListener? = null
  private var watcher: KeywordWatcher? = null

  interface OnItemClickListener {
    fun onItemClick(view: View, holder: FavoritesHolder, item: Favorite)
    fun onItemLongClick(view: View, holder: FavoritesHolder, item: Favorite): Boolean
    fun onItemElementClick(view: View, holder: FavoritesHolder, item: Favorite)
    fun onCheckChange(view: View, holder: FavoritesHolder, item: Favorite, check: Boolean, selectedSet: HashSet<Favorite>)
  }

  constructor(watcher: KeywordWatcher?) : super() {
    this.watcher = watcher
  }

  /**
   * Does nothing if the value is unchanged. Turning it on adds every loaded item to selectedSet;
   * turning it off clears the whole set, including rows checked one by one. With notify false only
   * the state changes and no rows are rebound.
   */
  fun setSelectAll(selectAll: Boolean, notify: Boolean = true) {
    if (this.selectAll != selectAll) {
      this.selectAll = selectAll
      if (!selectAll) {
        selectedSet.clear()
      } else {
        selectedSet.addAll(data)
      }
      if (notify) {
        notifyVisibleItemRangeChanged(PAYLOAD_SELECT_ALL)
      }
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = null
  }

  /**
   * viewType is the layout resource id returned by getItemViewType.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesHolder {
    return FavoritesHolder(parent, viewType)
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun onBindViewHolder(holder: FavoritesHolder, position: Int, payloads: MutableList<Any>) {
    // An empty payload list means a full rebind of the row.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
      return
    }
    // Only the first payload is read, and any others in the list are ignored.
    val v = payloads[0] as Int
    when (v) {
      PAYLOAD_ENABLE_SELECT -> {
        if (enableSelect) {
          holder.itemView.checkbox.visibility = View.VISIBLE
          holder.itemView.checkbox.isChecked = selectAll || selectedSet.contains(data[position])
        } else {
          holder.itemView.checkbox.visibility = View.GONE
        }
      }
      PAYLOAD_SELECT_ALL -> {
        holder.itemView.checkbox.isChecked = selectAll || selectedSet.contains(data[position])
      }
    }

  }

  /**
   * Holders are recycled, so every header field, listener and checkbox state is set again on each
   * bind and then handed to the binder for the view type.
   */
  override fun onBindViewHolder(holder: FavoritesHolder, position: Int) {
    val item = data[position]
    if (item.sourceName != null) {
      // The source view is reached with a safe call because some row layouts may not contain it.
      holder.itemView.source?.let {
        it.highLight(getFName(item))
      }
    } else {
      holder.itemView.source?.text = null
    }
    holder.itemView.date.text = TimeUtil.transformMessageTimeFor12(holder.itemView.context, item.favoriteTime)
    // In select mode a row tap is forwarded to the checkbox, so both taps go through the same
    // toggle logic below.
    holder.itemView.setOnClickListener {
      if (enableSelect.not()) {
        mOnItemClickListener?.let { l ->
          l.onItemClick(it, holder, item)
        }
      } else {
        holder.itemView.checkbox.performClick()
      }
    }
    holder.itemView.setOnLongClickListener {
      if (enableSelect.not()) {
        mOnItemClickListener?.let { l ->
          l.onItemLongClick(it, holder, item)
        }
      }
      // The long press is always reported as consumed, even in select mode where no listener is
      // called.
      true
    }
    // Unchecking one row also ends select-all, keeping selectAll consistent with a set that no
    // longer holds every item; checking rows one by one never turns selectAll on, even when all of
    // them end up selected.
    holder.itemView.checkbox.setOnClickListener {
      val checkable = it as Checkable
      if (selectedSet.contains(item)) {
        selectedSet.remove(item)
        selectAll = false
        checkable.isChecked = false
      } else {
        selectedSet.add(item)
        checkable.isChecked = true
      }
      mOnItemClickListener?.let { l ->
        l.onCheckChange(it, holder, item, checkable.isChecked, selectedSet)
      }
    }
    holder.itemView.checkbox.visibility = if (enableSelect) {
      View.VISIBLE
    } else {
      View.GONE
    }
    holder.itemView.checkbox.isChecked = selectAll || selectedSet.contains(item)
    when (holder.itemViewType) {
      R.layout.p_favorites_recycler_item_txt -> {
        onBindTextHolder(holder, position, item)
      }
      R.layout.p_favorites_recycler_item_image -> {
        onBindImageHolder(holder, position, item)
      }
      R.layout.p_favorites_recycler_item_file -> {
        onBindFileHolder(holder, position, item)
      }
      R.layout.p_favorites_recycler_item_audio -> {
        onBindAudioHolder(holder, position, item)
        return
      }
      R.layout.p_favorites_recycler_item_link -> {
        onBindLinkHolder(holder, position, item)
      }
      R.layout.p_favorites_recycler_item_merge -> {
        onBindMergeHolder(holder, position, item)
      }
      R.layout.p_favorites_recycler_item_location -> {
        onBindLocationHolder(holder, position, item)
      }
      R.layout.p_favorites_recycler_item_richtext -> {
        onBindRichTextHolder(holder, position, item)
      }
    }
  }

  fun getFName(item: Favorite) = item.sourceName

  private fun onBindTextHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
    val textView = holder.itemView.description
    val context = holder.itemView.context
    // Assumes the favorite's serial is an IMMessage; the text comes from ChatMessageHelper and is
    // highlighted for the current keyword.
    val text = ChatMessageHelper.getCommonText(context, item.serial() as IMMessage)
    textView.highLight(text!!)
  }

  private fun onBindImageHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
    // Chat images are loaded through the IM URI with a thum=1 query parameter, and the message is
    // put into the request options under IMUriLoader.MSG. The listener gets the expiry and
    // bucket-error tip strings for the icon. Any other serial is loaded straight from its string
    // form.
    if (item.serial() is IMMessage) {
      val msg = item.serial() as IMMessage
      GlideApp.with(holder.itemView.context)
              .load(McUri.toImUri(msg)
                      .appendQueryParameter("thum", "1")
                      .build())
              .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
              .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
              .apply(RequestOptions().set(IMUriLoader.MSG, msg)).centerCrop().listener(
                      ImImageRequestListener<Drawable>(
                              holder.itemView.icon,
                              R.string.p_session_file_expire_tips,
                              R.string.p_session_file_bucket_error_tips)
              )
              .into(holder.itemView.icon)
    } else {
      GlideApp.with(holder.itemView.context)
              .load(item.serial().toString())
              .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
              .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
              .centerCrop().into(holder.itemView.icon)
    }
  }

  private fun onBindFileHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
    val fileElement = ImMessageFileHelper.elementFile(item.serial() as IMMessage)
    val fName = fileElement.fName
    if (fName != null) {
      // The icon is picked from the file name's extension, and the size is formatted from fSize by
      // byte2FitMemorySize.
      holder.itemView.icon.setImageResource(FileUtil.getFileIcon(FileUtils.getFileExtension(fName)))
      holder.itemView.name.let {
        it.highLight(fName)
      }
      holder.itemView.size.text = FileUtils.byte2FitMemorySize(fileElement.fSize)
    }
  }

  /**
   * The audio view is disabled and unbound before the file request starts, so a recycled row does
   * not keep the previous item's playback listener.
   */
  private fun onBindAudioHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
    holder.itemView.audio_view.setTint(Color.WHITE)
    holder.itemView.audio_view.setDuration(ImMessageFileHelper.getDuration(item.serial() as IMMessage))
    holder.itemView.audio_view.isEnabled = false
    holder.itemView.audio_view.unBindAudioListener()
    holder.itemView.audio_view.setOnClickListener {
      mOnItemClickListener?.let { listener ->
        listener.onItemElementClick(it, holder, item)
      }
    }
    val msg = item.serial() as IMMessage
    // Each callback returns true, telling Glide the result was handled, so the view is set up here
    // rather than by the FileTarget.
    GlideApp.with(holder.itemView).asFile().load(McUri.toImUri(msg).build()).apply(
            RequestOptions().set(IMUriLoader.MSG, msg)
    ).listener(object : ImUriRequestListener<File>() {
      override fun onResourceReady(resource: File, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.itemView.audio_view.setErrorState(FileState.DONE)
        holder.itemView.audio_view.setFilePath(resource.absolutePath)
        // The play mode is read from ConfigBean under the key user_audio_play_mode on every
        // successful load.
        val mode = ConfigBean.getInstance().getInt("user_audio_play_mode")
        holder.itemView.audio_view.setMode(mode)
        // The playback listener is bound again only if this exact file is the one now playing, so
        // a scrolled-back row shows playback that is still running.
        if (holder.itemView.audio_view.isAudioPlaying(resource.absolutePath)) {
          holder.itemView.audio_view.bindAudioListener()
        }
        return true
      }

      override fun onBucketIdError(model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
        holder.itemView.audio_view.setDescriptionTextColor(Color.BLACK)
        holder.itemView.audio_view.setErrorState(FileState.ERROR_BUCKET)
        return true
      }

      override fun onFileError(errorCode: Int, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
        holder.itemView.audio_view.setErrorState(FileState.ERROR)
        return true
      }

      override fun onExpire(model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
        holder.itemView.audio_view.setDescriptionTextColor(Color.BLACK)
        holder.itemView.audio_view.setErrorState(FileState.ERROR_EXPIRE)
        return true
      }

    }).into(FileTarget(holder.itemView.audio_view))
  }

  private fun onBindLinkHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
    // The link icon is fixed, and only the title text changes from item to item.
    holder.itemView.icon.setImageResource(R.drawable.p_favorites_link_icon)
    // serial is either a whole IMMessage or a bare ElementShareInfo
    if (item.serial() is IMMessage) {
      var title = (item.serial() as IMMessage).elementShareInfo.title
      holder.itemView.description.highLight(title)
    } else {
      var title = (item.serial() as IMMessage.ElementShareInfo).title
      holder.itemView.description.highLight(title)
    }
  }

  /**
   * A merged message whose first entry is an image shows that image in the icon and sets offIndex
   * to 1, so text lines start from the second entry.
   */
  private fun onBindMergeHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
    val items = (item.serial() as IMMessage).elementMergeMsg
    if (items != null && items.size > 0) {
      var offIndex = 0
      when (items[0].messageSubType) {
        MessageType.SubType.MESSAGE_CHAT_IMAGE -> {
          offIndex = 1
          holder.itemView.icon.visibility = View.VISIBLE
          GlideApp.with(holder.itemView.context)
                  .load(McUri.toImUri(items[0])
                          .appendQueryParameter("thum", "1")
                          .build())
                  .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
                  .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
                  .apply(RequestOptions().set(IMUriLoader.MSG, items[0])).centerCrop().listener(
                          ImImageRequestListener<Drawable>(
                                  holder.itemView.icon,
                                  R.string.p_session_file_expire_tips,
                                  R.string.p_session_file_bucket_error_tips)
                  )
                  .into(holder.itemView.icon)
        }
        else -> {
          holder.itemView.icon.visibility = View.GONE
        }
      }

      // The loop only ever fills container children 1 through childCount-1, and child 0 is never
      // touched. Example with 4 children and 5 merged messages: for an image first,
      // end=min(5,4)=4, indices 1..3 go to children 1..3 and show messages 1..3. Otherwise
      // end=min(5,3)=3, indices 0..2 go to children 1..3 and show messages 0..2. With 2 non-image
      // messages, end=2, so child 3 is hidden.
      val group = holder.itemView.container as ViewGroup
      val end = Math.min(items.size, group.childCount - 1 + offIndex)
      for (index in offIndex..group.childCount - 2 + offIndex) {
        val textView = if (offIndex == 1) group.getChildAt(index) as TextView else group.getChildAt(index + 1) as TextView
        if (index < end) {
          textView.visibility = View.VISIBLE
          // Each line reads "name:text", where the name comes from favoritestListName and the text
          // from ChatMessageHelper.
          textView.text = favoritestListName(items, index) + ":" + ChatMessageHelper.getCommonText(holder.itemView.context, items[index])
        } else {
          textView.visibility = View.GONE
        }
      }
    }
  }

  /**
   * Returns the fName of the merged message at the given index.
   */
  fun favoritestListName(element: IMMessage.ElementMergeMsg, index: Int): String {
    return element[index].fName
  }

  private fun onBindLocationHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
    // Shows the location's desc in the name view.
    holder.itemView.name.text = (item.serial() as IMMessage).elementLocation.desc
  }

  private fun onBindRichTextHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
    val serial = item.serial() as IMMessage
    val richTextView = holder.itemView.rich_text
    // The view's tag works as a set-up-once flag: a null tag counts as false, so layout, sizing
    // and colours are set once per recycled view, while render runs on every bind.
    val isInit = richTextView.tag ?: false
    if (isInit == false) {
      // Images are 50dp squares, centre-cropped, and text is limited to three lines with touch
      // turned off.
      val imageWidth = SizeUtils.dp2px(holder.itemView.context, 50f)
      richTextView.orientation = LinearLayout.HORIZONTAL
      richTextView.setTransformation(CenterCrop())
      richTextView.setImageSizeInfo(ImageSizeInfo(imageWidth, imageWidth))
      richTextView.setMaxTextLine(3)
      richTextView.setEnableTouch(false)
      // A transparent 10dp square drawable used as the middle divider only adds spacing between
      // the rich-text children.
      val shapeDrawable = ShapeDrawable()
      shapeDrawable.paint.setColor(Color.TRANSPARENT)
      shapeDrawable.intrinsicWidth = SizeUtils.dp2px(richTextView.context, 10f)
      shapeDrawable.intrinsicHeight = shapeDrawable.intrinsicWidth
      richTextView.dividerDrawable = shapeDrawable
      richTextView.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
      richTextView.setTextColor(Color.BLACK)
      richTextView.setLinkTextColor(ContextCompat.getColor(richTextView.context, R.color.A06))
      richTextView.tag = true
    }
    holder.itemView.rich_text.render(serial)
  }

  /**
   * The returned layout id also serves as the view type that onCreateViewHolder inflates. Chat
   * videos reuse the text layout, subtypes not listed here get the unknown layout, and that layout
   * has no binder, so only the header is filled. Any favoriteType other than CHAT or SUBSCRIPTION
   * uses the text layout.
   */
  override fun getItemViewType(position: Int): Int {
    val favorite = data[position]
    if (favorite.favoriteType == Favorite.CHAT) {

      val favoriteSubtype = favorite.favoriteSubtype

      if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_COMMON.value) {
        return R.layout.p_favorites_recycler_item_txt
      }
      if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_AUDIO.value) {
        return R.layout.p_favorites_recycler_item_audio
      }
      if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_IMAGE.value) {
        return R.layout.p_favorites_recycler_item_image
      }
      if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_FILE.value) {
        return R.layout.p_favorites_recycler_item_file
      }
      if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_SHARE.value) {
        return R.layout.p_favorites_recycler_item_link
      }
      if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_MERGE.value) {
        return R.layout.p_favorites_recycler_item_merge
      }
      if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_LOCATION.value) {
        return R.layout.p_favorites_recycler_item_location
      }
      if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_RICHTEXT.value) {
        return R.layout.p_favorites_recycler_item_richtext
      }
      if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_VIDEO.value) {
        return R.layout.p_favorites_recycler_item_txt
      }
      return R.layout.p_favorites_recycler_item_unknown
    } else if (favorite.favoriteType == Favorite.SUBSCRIPTION) {
      return when {
        favorite.favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_SHARE.value -> R.layout.p_favorites_recycler_item_link
        favorite.favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_IMAGE.value -> R.layout.p_favorites_recycler_item_image
        else -> R.layout.p_favorites_recycler_item_unknown
      }
    }
    return R.layout.p_favorites_recycler_item_txt
  }

  /**
   * Converts the favorite's id to a Long.
   */
  override fun getItemId(position: Int): Long {
    return data[position].id.toLong()
  }

  fun getItem(position: Int): Favorite {
    return data[position]
  }

  /**
   * If the favorite is not in the list, indexOf returns -1 and removeAt throws
   * IndexOutOfBoundsException.
   */
  fun removeItem(favorite: Favorite) {
    val indexOf = data.indexOf(favorite)
    data.removeAt(indexOf)
    notifyItemRemoved(indexOf)
  }

  /**
   * A null page is stored but leaves the list unchanged. A first page replaces everything and
   * refreshes the whole list. A later page is appended and announced as an inserted range that
   * starts at the old size; for example, with 20 items loaded, a page of 10 is reported as
   * positions 20 to 29.
   */
  fun addData(page: Page?) {
    this.page = page
    if (page != null && page.isFirstPage) {
      data.clear()
      data.addAll(page.list)
      notifyDataSetChanged()
    } else if (page != null && !page.isFirstPage) {
      val count = data.size
      data.addAll(page.list)
      notifyItemRangeInserted(count, page.list.size)
    }
  }

  fun setOnItemClickListener(listener: OnItemClickListener) {
    this.mOnItemClickListener = listener
  }

  /**
   * Only visible rows are refreshed, and off-screen rows pick up the new mode when they are next
   * fully bound.
   */
  override fun enableSelect(enable: Boolean) {
    if (enableSelect != enable) {
      enableSelect = enable
      notifyVisibleItemRangeChanged(PAYLOAD_ENABLE_SELECT)
    }
  }

  /**
   * The count is last minus first plus one; for example, with positions 3 to 8 visible, 6 rows
   * starting at 3 are notified. Nothing is notified when the adapter is detached or has no layout
   * manager, and a layout manager that is not a LinearLayoutManager fails the cast.
   */
  private fun notifyVisibleItemRangeChanged(payloadType: Int) {
    val layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
    layoutManager?.let {
      notifyItemRangeChanged(it.findFirstVisibleItemPosition(), it.findLastVisibleItemPosition() + 1 - it.findFirstVisibleItemPosition(), payloadType)
    }
  }

  /**
   * Colours each match of the watcher's keyword with R.color.A06, using an empty keyword when
   * there is no watcher or keyword. The text is set as SPANNABLE, and then StringUtils ellipsizes
   * the end of the spanned text.
   */
  private fun TextView.highLight(content: String) {
    setText(StringUtils.setKeywordColor(context, content, watcher?.keyword()
            ?: "", R.color.A06), TextView.BufferType.SPANNABLE)
    StringUtils.setTextViewSpannableEllipsizeEnd(this)
  }

  /**
   * keyword() is asked on every highlight, so a changed keyword shows only in rows that are bound
   * again.
   */
  interface KeywordWatcher {
    fun keyword(): String?
  }
}
