/*
 * Shows one saved favorite: a header with avatar, user name and date, then a body chosen by the
 * favorite's subtype, which is plain text, rich text with tappable images, or a video with
 * download state. The favorite arrives as a parcelable extra set by the companion starters and is
 * read in onCreate before any binding; later steps all use favorite.serial() cast to IMMessage.
 * The overflow menu offers forward and, when the id is non-empty, delete; a successful delete
 * returns RESULT_OK to the caller. Video favorites swap in a non-scrolling container, listen for
 * file events on RxFileBus and redraw progress through Glide.
 */
package com.drarezo.favorites

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.FileState
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.imfile.RxFileBus
import com.drarezo.imfile.api.IMFileEvent
import com.drarezo.muc.api.MucSdk
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.session.widget.RichTextView
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.TimeUtil
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.drarezo.widget.textview.McLinkTextView
import com.branoro.activity.McBaseActivity
import com.branoro.bean.ChatBean
import com.branoro.bean.LinkObserver
import com.branoro.bean.MucServerListBean
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.listener.ImImageRequestListener
import com.branoro.glide.model.IMUriLoader
import com.branoro.glide.target.FileStateInfoTarget
import com.branoro.map.en.R
import com.branoro.type.VideoStateType
import com.branoro.widget.VideoProgressButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.p_favorites_activity_detail.*
import kotlinx.android.synthetic.main.p_session_chat_video_content.view.*

class FavoritesDetailActivity : McBaseActivity() {

    // Assigned in onCreate before setContentView; any access before onCreate throws
    // UninitializedPropertyAccessException.
    private lateinit var favorite: Favorite

    companion object {
        /**
         * Key shared by both starters and by onCreate, so all three must keep using this constant.
         */
        const val EXTRA_FAVORITE = "favorite"
        /**
         * Starts from the fragment so the result, including RESULT_OK after a delete, reaches that
         * fragment's onActivityResult with requestCode.
         */
        fun startForResult(context: Fragment, favorite: Favorite, requestCode: Int) {
            val intent = Intent(context.activity, FavoritesDetailActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE, favorite)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Plain start with no result delivered back to the caller.
         */
        fun start(context: Context, favorite: Favorite) {
            val intent = Intent(context, FavoritesDetailActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE, favorite)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the activity was launched without EXTRA_FAVORITE.
        favorite = intent.getParcelableExtra(EXTRA_FAVORITE)!!
        setContentView(R.layout.p_favorites_activity_detail)

        // The avatar is only loaded when mip is non-null; otherwise the layout's default image
        // stays.
        favorite.mip?.let {
            GlideUtil.createContactHead(avatar, it, MucSdk.appKey())
        }
        name_tv.text = favorite.username
        // An empty id takes the date from the wrapped message's own timestamp; a non-empty id
        // shows favoriteTime inside the add-time format string.
        if(favorite.id.isEmpty()) {
            date_tv.text = TimeUtil.formatDateYMD((favorite.serial() as IMMessage).millisTimestamp)
        } else {
            date_tv.text = getString(R.string.p_favorites_add_time_format, TimeUtil.formatDateYMD(favorite.favoriteTime))
        }
        // Must follow setContentView because bindContent reaches the layout's views through
        // synthetic accessors.
        bindContent()
        lifecycle.addObserver(LinkObserver.newInstance(this))
    }

    override fun getActionBarTitle() = R.string.p_favorites_detail

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.service_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_more) {
            // The sheet holds one item for an empty id and two otherwise; the string order must
            // match the positions handled in the when below, 0 forward and 1 delete.
            val adapter = if(favorite.id.isEmpty()) {
                McActionSheet.ListAdapter(*arrayOf(getString(R.string.p_favorites_forward)))
            } else {
                McActionSheet.ListAdapter(*arrayOf(getString(R.string.p_favorites_forward), getString(R.string.delete)))
            }
            adapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
                override fun onItemClick(sheet: McActionSheet, holder: McActionSheet.ItemHolder, t: String?) {
                    // Position 1 can only be tapped in the two-item sheet, so delete is never
                    // reachable for an empty id.
                    when (holder.adapterPosition) {
                        0 -> forward()
                        1 -> delete()
                    }
                }
            })
            McActionSheet.Builder().setAdapter(adapter).build().show(supportFragmentManager)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun forward() {
        // Hands the single wrapped message to ChooseActivity with action type 0 and customer title
        // support enabled.
        ChooseActivity.intent(context).actionType(0).supportCustomerTitle(true)
                .messages(listOf(favorite.serial() as IMMessage)).start()
    }

    fun delete() {
        // delFavorite runs on the io scheduler, the loading dialog appears on subscription,
        // bindToLifecycle ties the subscription to this activity's lifecycle, and callbacks arrive
        // on the main thread so they may touch views.
        Favorites.getInstance(context).delFavorite(favorite.id).subscribeOn(Schedulers.io()).doOnSubscribe {
            showLoading()
        }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<*>>(context) {
                    override fun onSuccess(result: Result<*>) {
                        showTips(2, getString(R.string.p_favorites_delete_success))
                        // The 500 ms delay keeps the success tip visible before finishing;
                        // setResult runs before finish so the caller sees RESULT_OK.
                        postDelayed({
                            setResult(Activity.RESULT_OK)
                            finish()
                        }, 500)
                        context.externalCacheDir
                    }

                    // On failure only the tips dialog is hidden and the activity stays open.
                    override fun onFailed(e: Throwable) {
                        hideTipsDialog()
                    }
                })
    }

    // view stays null for video and any unlisted subtype, so only text and rich text get added to
    // content_container; video builds its own views in no_scroll_container.
    private fun bindContent() {
        var view: View? = null
        when (favorite.favoriteSubtype) {
            MessageType.SubType.MESSAGE_CHAT_COMMON.value -> {
                val tv = McLinkTextView(context)
                view = tv
                tv.text = (favorite.serial() as IMMessage).body
            }
            MessageType.SubType.MESSAGE_CHAT_RICHTEXT.value -> {
                val richView = RichTextView(context)
                view = richView
                // Image size bounds are 50dp and 345dp converted to pixels for the current
                // display.
                richView.setMaxImageSize(SizeUtils.dp2px(richView.context, 50f), SizeUtils.dp2px(richView.context, 345f))
                richView.setTransformation(CenterCrop())
                richView.setTextColor(Color.BLACK)
                richView.isClickable = true
                richView.setOnRichItemClickListener(object : RichTextView.OnRichItemClickListener {
                    // Opens the photo preview for the whole favorite at the tapped position, but
                    // only when the tapped view is an ImageView.
                    override fun onClick(v: View?, position: Int) {
                       if(v is ImageView) {
                           FavoritePhotoPreviewActivity.start(this@FavoritesDetailActivity, v, favorite, true, position)
                       }
                    }
                })
                richView.setLinkTextColor(ContextCompat.getColor(richView.context, R.color.A06))
                val message = favorite.serial() as IMMessage
                richView.render(message)
                // Registered after render; the handler locates the tapped image element and
                // previews it as a standalone image message.
                richView.setOnRichItemClickListener(object : RichTextView.OnRichItemClickListener {
                    override fun onClick(view: View, position: Int) {
                        // Matches the element whose taskId or fileKey equals the view's task_id
                        // tag; first throws NoSuchElementException when no image element matches.
                        val text = message.elementContents.first { "image" == it.type && (it.taskId == view.getTag(R.id.task_id) || it.fileKey == view.getTag(R.id.task_id)) }
                        val item = message.deepClone()
                        // The clone is reshaped into a plain image message: image subtype, the
                        // element's string as body and no element list.
                        item.subType = MessageType.SubType.MESSAGE_CHAT_IMAGE.value
                        item.body = text.toString()
                        item.elementContents = null
                        // Suffixing the position keeps each image's mid distinct, e.g. mid "abc"
                        // tapped at position 2 becomes "abc#2".
                        item.mid = item.mid + "#$position"
                        FavoritePhotoPreviewActivity.start(activity, view, Favorite.fromMessage(item))
                    }

                })

            }
            MessageType.SubType.MESSAGE_CHAT_VIDEO.value -> {
                val message = favorite.serial() as IMMessage
                // bindVideo builds the views and listeners once, then renderVideo draws the
                // current file state; later redraws come from file events.
                bindVideo(message)
                renderVideo(message)
            }

        }
        if (view != null) content_container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    // Only the video path calls this, swapping the scrolling container for the fixed one.
    private fun disableContainerScroll() {
        scroll_view.visibility = View.GONE
        no_scroll_container.visibility = View.VISIBLE
    }

    @Suppress("NAME_SHADOWING")
    @SuppressLint("CheckResult")
    private fun bindVideo(message: IMMessage) {
        disableContainerScroll()
        // Inflation attaches to no_scroll_container, so getChildAt(0) is the inflated root only
        // while the container started empty, which holds because bindVideo runs once per activity.
        layoutInflater.inflate(R.layout.p_session_chat_video_content, no_scroll_container)
        val thumbnailContainer = no_scroll_container.getChildAt(0)
        val params = thumbnailContainer.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        thumbnailContainer.layoutParams = params
        val params1 = no_scroll_container.thumbnail.layoutParams
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT
        params1.height = ViewGroup.LayoutParams.WRAP_CONTENT
        no_scroll_container.thumbnail.layoutParams = params1
        // A tap is refused with a toast when the server check fails or when the thumbnail carries
        // the expire or bucket-error tag, checked in that order.
        no_scroll_container.thumbnail.setOnClickListener {
            if (!MucServerListBean.isVaild(message)) {
                ToastUtils.showShort(context, R.string.file_err_server)
                return@setOnClickListener
            }
            if (no_scroll_container.thumbnail.getTag(R.id.file_expire) == true) {
                ToastUtils.showShort(context, R.string.p_session_file_expire_tips)
                return@setOnClickListener
            }
            if (no_scroll_container.thumbnail.getTag(R.id.file_bucket_error) == true) {
                ToastUtils.showShort(context, R.string.p_session_file_bucket_error_tips)
                return@setOnClickListener
            }
            // The current state picks the action: an existing file opens, a missing one starts
            // downloading, a running download pauses, so repeated taps toggle download.
            ChatBean.getInstance().getVideoState(message)
                    .compose(bindToLifecycle())
                    .subscribe {
                        when (it.stateType) {
                            VideoStateType.EXIST -> {
                                ChatMessageHelper.openVideo(context, it.videoPath)
                            }
                            VideoStateType.NO_EXIST -> {
                                ChatBean.getInstance().downVideo(message)
                            }
                            VideoStateType.DOWNLOAD -> {
                                ChatBean.getInstance().pauseFile(message)
                            }
                        }
                    }
        }

        // Events run on the main thread and stop with the lifecycle; only events whose request tag
        // is an IMMessage are considered.
        RxFileBus.getDefault().toObservable(IMFileEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    if (it.request.tag is IMMessage) {
                        val eventMessage = it.request.tag as IMMessage
                        if (!ImMessageFileHelper.isLocalChatFile(eventMessage)) {
                            if (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE || message.messageSubType == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE || message.messageSubType == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
                                return@subscribe
                            }
                        }
                        // Only events for this same message, as judged by IMMessage equality,
                        // trigger a redraw.
                        if (eventMessage == message) {
                            when (it.state) {
                                IMFileEvent.STATE.ERROR -> {
                                    renderVideo(eventMessage)
                                }
                                IMFileEvent.STATE.PROCESS -> {
                                    // The task's progress is copied onto the message so
                                    // renderVideo's PROCESS branch can pass it to the progress
                                    // button.
                                    val process = it.imFileTask.process
                                    eventMessage.process = process
                                    renderVideo(eventMessage)
                                }
                                IMFileEvent.STATE.DONE -> {
                                    // DONE forces progress to 1.0 so the button shows full even if
                                    // the last PROCESS event reported less.
                                    eventMessage.process = 1.0f
                                    renderVideo(eventMessage)
                                }
                                // PRE events are ignored.
                                IMFileEvent.STATE.PRE -> {
                                }
                            }
                        }
                    }
                }, { it.printStackTrace() })
    }

    private fun renderVideo(message: IMMessage) {
        // The file-state request skips both disk and memory caches so each call recomputes the
        // state; the message travels to the loader through the IMUriLoader.MSG option.
        GlideApp.with(context).`as`(FileState::class.java).load(McUri.toGetFileStateUri(message))
                .apply(RequestOptions().set(IMUriLoader.MSG, message))
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(object : FileStateInfoTarget<View>(no_scroll_container.progress_btn) {
                    override fun onResourceReady(resource: FileState, transition: Transition<in FileState>?) {
                        val file = ImMessageFileHelper.elementFile(message)
                        message.serial()
                        // PROCESS shows progress and file size, DONE shows the complete state with
                        // the duration, both error states leave the views as they are, and every
                        // other state shows the start button with the size.
                        when (resource) {
                            FileState.PROCESS -> {
                                no_scroll_container.progress_btn.state = VideoProgressButton.STATE.PROGRESS
                                no_scroll_container.progress_btn.setProcess(message.process)
                                no_scroll_container.size.text = FileUtils.byte2FitMemorySize(file.fSize)
                            }
                            FileState.DONE -> {
                                no_scroll_container.progress_btn.state = VideoProgressButton.STATE.COMPLETE
                                no_scroll_container.size.text = getDurationStr(ImMessageFileHelper.getDuration(message))
                            }
                            FileState.ERROR, FileState.ERROR_EXPIRE -> {
                            }
                            else -> {
                                no_scroll_container.progress_btn.state = VideoProgressButton.STATE.START
                                no_scroll_container.size.text = FileUtils.byte2FitMemorySize(file.fSize)
                            }
                        }
                    }

                    // The first value is whole minutes and the second seconds within the minute:
                    // 90000 ms gives 1 and shows "1'", while 45000 ms gives 0 and 45 and shows
                    // "45''".
                    private fun getDurationStr(timeM: Long): String {
                        val hour = timeM / 60 / 1000
                        val minuteResult = timeM / 1000 % 60
                        return if (hour > 0) "$hour'" else "$minuteResult''"
                    }
                })
        // Loads the thumbnail with placeholder and failure drawables; the listener receives the
        // thumbnail view plus the expire and bucket-error tip strings.
        GlideApp.with(context).load(McUri.toImUri(message).build())
                .placeholder(R.drawable.wrap_default_image_placeholder)
                .error(R.drawable.wrap_default_image_load_failed)
                .apply(RequestOptions().set(IMUriLoader.MSG, message))
                .centerInside()
                .listener(ImImageRequestListener(no_scroll_container.thumbnail, R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
                .into(no_scroll_container.thumbnail)
    }


}
