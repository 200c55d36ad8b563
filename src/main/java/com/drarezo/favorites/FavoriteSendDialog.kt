/*
 * Builds a preview of one favorited IM message inside an AlertDialog and forwards it to the
 * current chat when the user confirms. show() packs the sid, uid, cross-domain appkey and message
 * into the fragment arguments, and onCreate unpacks them before onCreateDialog runs.
 * onCreateDialog picks a preview layout by message subtype and, through isSupportSend, decides
 * which buttons appear. onClick then forwards the message on a background thread and reports the
 * outcome through a tips dialog attached to the hosting activity.
 */
package com.drarezo.favorites

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.request.RequestOptions
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.type.SidType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.log.MLog
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.widget.dialog.McTipsDialogDelegate
import com.branoro.bean.ChatBean
import com.branoro.bean.UserAppAccess
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.listener.ImImageRequestListener
import com.branoro.glide.model.IMUriLoader
import com.branoro.utils.FileUtil
import com.branoro.wrap.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Shows a favorited message as a preview and, where allowed, forwards it. The lateinit fields are
 * read in onCreate from the arguments show() sets, so a dialog the system recreates keeps them.
 */
class FavoriteSendDialog : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * Chat id. onClick also uses it as the target when the chat resolves to a group.
     */
    private lateinit var sid: String
    /**
     * Target id used by onClick when the chat is not a group.
     */
    private lateinit var uid: String
    // null for a chat within the user's own domain
    private var appkey: String? = null
    /**
     * Holds the copy returned by serial(), not the object stored in the arguments.
     */
    private lateinit var message: IMMessage

    companion object {
        /**
         * This is the only path shown that fills the arguments that onCreate requires. A dialog
         * built any other way would fail on the !! reads.
         */
        fun show(fragmentManager: FragmentManager, sid: String, uid: String, message: IMMessage) {
            FavoriteSendDialog().apply {
                arguments = Bundle().apply {
                    putString("sid", sid)
                    putString("uid", uid)
                    // The appkey is resolved once, here, and forwarding later uses this stored
                    // value. onClick separately looks it up again only to resolve the chat type.
                    putString("appkey", SidManager.get().getCrossDomainAppkey(sid))
                    putSerializable("message", message)
                }
            }.show(fragmentManager, FavoriteSendDialog::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the argument is missing, so the fragment must be created through show().
        sid = requireArguments().getString("sid")!!
        uid = requireArguments().getString("uid")!!
        // No !! here, because a null appkey is expected for a chat within the user's own domain.
        appkey = requireArguments().getString("appkey")
        // The parsed elements are transient, so a restored message is parsed again.
        message = (requireArguments().getSerializable("message") as IMMessage).serial()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Every branch below inflates into this container with attachToRoot true, so the
        // findViewById calls search the layout that was just added.
        var content = ConstraintLayout(requireContext())
        val paddingDp = SizeUtils.dp2px(requireContext(), 25f)
        content.setBackgroundResource(R.color.M02)
        content.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
        // Stays false only for subtypes not listed in the when. Those fall through to the
        // plain-text preview below.
        var support = false
        when (message.messageSubType) {
            MessageType.SubType.MESSAGE_CHAT_AUDIO -> {
                // When voice forwarding is disabled, the text layout shows an unsupported tip
                // instead of the message. isSupportSend returns false in the same case, so the
                // dialog offers no send button.
                if (BuildConfigHelper.fDisableForwardVoice()) {
                    LayoutInflater.from(requireContext()).inflate(R.layout.p_favorites_recycler_item_txt, content, true)
                    val description = content.findViewById<TextView>(R.id.description)
                    description.gravity = Gravity.CENTER
                    description.setText(R.string.p_favorites_unsupported_type_send_tips)
                } else {
                    LayoutInflater.from(requireContext()).inflate(R.layout.p_favorites_recycler_item_txt, content, true)
                    content.findViewById<TextView>(R.id.description).text = ChatMessageHelper.getCommonText(requireContext(), message)
                }
                support = true
            }
            MessageType.SubType.MESSAGE_CHAT_LOCATION -> {
                LayoutInflater.from(requireContext()).inflate(R.layout.p_favorites_recycler_item_location, content, true)
                content.findViewById<TextView>(R.id.name).text = message.elementLocation.desc
                support = true
            }
            MessageType.SubType.MESSAGE_CHAT_IMAGE -> {
                LayoutInflater.from(requireContext()).inflate(R.layout.p_favorites_recycler_item_image, content, true)
                // The layout's fixed icon size is replaced with wrap_content, so the thumbnail
                // keeps its own size.
                val icon = content.findViewById<ImageView>(R.id.icon)
                icon.apply {
                    val layoutParams = layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this.layoutParams = layoutParams
                }
                // Pins the icon's right edge to the parent, so it is constrained on both sides
                // within the padded container.
                val constraintSet = ConstraintSet()
                constraintSet.clone(content)
                constraintSet.connect(R.id.icon, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                constraintSet.applyTo(content)
                // Loads the thumbnail variant by adding the thum=1 query parameter. The message
                // itself is passed to the loader through the IMUriLoader.MSG option, and the
                // listener shows expiry or bucket-error tips on the icon.
                GlideApp.with(content)
                        .load(McUri.toImUri(message).appendQueryParameter("thum", "1").build())
                        .placeholder(GlideUtil.getImagePlaceholderDrawable(requireContext()))
                        .error(GlideUtil.getImageErrorDrawable(requireContext()))
                        .centerCrop()
                        .apply(RequestOptions().set(IMUriLoader.MSG, message))
                        .listener(ImImageRequestListener(icon, R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips)).into(icon)
                support = true
            }
            MessageType.SubType.MESSAGE_CHAT_SHARE -> {
                LayoutInflater.from(requireContext()).inflate(R.layout.p_favorites_recycler_item_link, content, true)
                content.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.p_favorites_link_icon)
                content.findViewById<TextView>(R.id.description).text = message.elementShareInfo.title
                support = true
            }
            MessageType.SubType.MESSAGE_CHAT_FILE -> {
                LayoutInflater.from(requireContext()).inflate(R.layout.p_favorites_recycler_item_file, content, true)
                val file = ImMessageFileHelper.elementFile(message)
                // The icon is chosen from the file name's extension, and the size is formatted for
                // display from fSize in bytes.
                content.findViewById<ImageView>(R.id.icon).setImageResource(FileUtil.getFileIcon(FileUtils.getFileExtension(file.fName)))
                content.findViewById<TextView>(R.id.name).text = file.fName
                content.findViewById<TextView>(R.id.size).text = FileUtils.byte2FitMemorySize(file.fSize)
                support = true
            }
            MessageType.SubType.MESSAGE_CHAT_MERGE -> {
                LayoutInflater.from(requireContext()).inflate(R.layout.p_favorites_recycler_item_merge, content, true)
                val mergeMsgMsgs = message.elementMergeMsg
                // If elementMergeMsg is null, the loop is skipped and the inflated rows stay as
                // the layout defines them.
                mergeMsgMsgs?.run {
                    // Child 0 is skipped, and each later child shows the item at index-1. For
                    // example, with 4 children and 2 merged messages, children 1 and 2 show items
                    // 0 and 1, and child 3 is hidden. Every child after the first must be a
                    // TextView, or the cast throws.
                    for (index in 1 until content.childCount) {
                        val childAt = content.getChildAt(index)
                        val textView = childAt as TextView
                        if (index - 1 < size) {
                            textView.visibility = View.VISIBLE
                            // Each row reads as the item's fName, a colon, then its common text.
                            textView.text = (mergeMsgMsgs[index - 1]).fName + ":" + ChatMessageHelper.getCommonText(content.context, mergeMsgMsgs[index - 1])
                        } else {
                            textView.visibility = View.GONE
                        }
                    }
                }
                support = true
            }
            MessageType.SubType.MESSAGE_CHAT_RICHTEXT -> {
                // Reuses the merge layout and the same row-filling rule, but shows only each
                // content element's common text, without a name prefix.
                LayoutInflater.from(requireContext()).inflate(R.layout.p_favorites_recycler_item_merge, content, true)
                val elementContents = message.elementContents
                elementContents?.run {
                    for (index in 1 until content.childCount) {
                        val childAt = content.getChildAt(index)
                        val textView = childAt as TextView
                        if (index - 1 < size) {
                            textView.visibility = View.VISIBLE
                            textView.text = ChatMessageHelper.getCommonText(content.context, elementContents[index - 1])
                        } else {
                            textView.visibility = View.GONE
                        }
                    }
                }
                support = true
            }
            else -> {
            }
        }
        // Catch-all preview for any subtype not handled above, using the generic text of the
        // message.
        if (!support) {
            LayoutInflater.from(requireContext()).inflate(R.layout.p_favorites_recycler_item_txt, content, true)
            content.findViewById<TextView>(R.id.description).text = ChatMessageHelper.getCommonText(requireContext(), message)
        }

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(content)
        // Only the send button gets this fragment as its listener. Cancel and "known" pass null,
        // so onClick runs only for a confirmed send.
        if (isSupportSend(message)) {
            builder.setPositiveButton(R.string.p_favorites_send, this)
                    .setNegativeButton(android.R.string.cancel, null)
        } else {
            builder.setPositiveButton(R.string.p_favorites_known, null)
        }

        return builder.create()
    }

    /**
     * The which argument is not checked, because only the send button is wired to this listener.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Null when the fragment is detached. Every tip call below then does nothing, but the
        // forward itself still runs.
        val tipsDialog: McTipsDialogDelegate? = activity?.run {
            McTipsDialogDelegate(this)
        }
        // Image messages stop here without forwarding when the user lacks image access.
        if(message.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE && !UserAppAccess.hasImageAccess()){
            tipsDialog?.showTips(3,getString(R.string.p_favorites_send_failed_for_no_access))
            return
        }

        // Used only to resolve the chat type. The forward itself uses the appkey stored from the
        // arguments.
        val appkeyForCrossDomain = SidManager.get().getCrossDomainAppkey(sid)
        val appKey = MIMClient.getAppKey()
        // The callable's Boolean comes from forwardMsg, and false is reported as a failure just
        // like an error is. Because the subscribeOn nearest the source takes effect, the forward
        // runs on the io scheduler.
        Observable.fromCallable<Boolean> {
            val sType = SidManager.get().getType(sid, appkeyForCrossDomain, appKey)
            val isGroupChat = sType == SidType.GROUPCHAT
            val toId = if (isGroupChat) sid else uid
            // Merged content is converted by transferMergeMsg before forwarding. A group chat is
            // addressed by sid, and any other chat by uid.
            ChatBean.getInstance().forwardMsg(ChatMessageHelper.transferMergeMsg(message), isGroupChat, toId, appkey)
        }.subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { tipsDialog?.showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { t ->
                    MLog.e(t)
                    // Errors are logged and shown with tip type 3, the same type used for a false
                    // result.
                    tipsDialog?.showTips(3, tipsDialog.context()?.getString(R.string.p_favorites_send_failed))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (result) {
                        // Success uses tip type 2, and the delayed finish below then runs 1000 ms
                        // later on whatever tipsDialog.context() returns.
                        tipsDialog?.showTips(2, tipsDialog.context()?.getString(R.string.p_favorites_send_success))
                        // close the hosting activity shortly after the success tip
                        Handler(Looper.getMainLooper()).postDelayed({
                            tipsDialog?.context()?.finish()
                        }, 1000)
                    } else {
                        tipsDialog?.showTips(3, tipsDialog.context()?.getString(R.string.p_favorites_send_failed))
                    }
                }
    }

    /**
     * 是否支持转发
     */
    private fun isSupportSend(message:IMMessage):Boolean{
        // Returns false only for an audio message while voice forwarding is disabled. Every other
        // subtype, including the ones shown as plain text, can be sent.
        return !(message.messageSubType == MessageType.SubType.MESSAGE_CHAT_AUDIO && BuildConfigHelper.fDisableForwardVoice())
    }
}
