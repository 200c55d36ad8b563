/*
 * Shares content that another app sent through the system share sheet with one chosen contact,
 * group or session. handleSingleSelect resolves any streamed Uris to local files on an io thread,
 * then createDialog shows a preview and a leave-message box on the main thread. The OK button
 * routes to sendText, sendShare, sendFile or sendImage, depending on the MIME type and extras.
 * Each sender resolves the target ids through getSidAndUid and sends through MessageBuilder or
 * ChatBean. It then sends the optional leave message, reports success and finishes the activity
 * with RESULT_OK after 500 ms.
 */
package com.drarezo.contacts.choose.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drarezo.contacts.adapter.SelectedAdapter
import com.drarezo.contacts.choose.ChooseEnv
import com.drarezo.contacts.choose.item.GroupSelectedItem
import com.drarezo.contacts.choose.item.SelectedItem
import com.drarezo.contacts.choose.item.SessionSelectedItem
import com.drarezo.contacts.choose.item.UserSelectedItem
import com.drarezo.im.api.manager.GroupManager
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.DataFetchType
import com.drarezo.im.api.type.MessageType
import com.drarezo.log.MLog
import com.drarezo.main.activity.MainActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.sticker.emojicon.Emojix
import com.drarezo.util.ResUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.StringUtils
import com.drarezo.util.ToastUtils
import com.branoro.bean.ChatBean
import com.branoro.bean.MessageBuilder
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.map.en.R
import com.branoro.model.ShareInfo
import com.branoro.type.MainFromType
import com.branoro.utils.EmojiUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * @Description : 系统分享选择联系人
 */
class SysShareHandler(env: ChooseEnv) : SelectHandler(env) {

    /**
     * Acts only when the intent carries a non-empty MIME type; otherwise the selection is ignored
     * and no dialog appears. The item must be non-null by the time the file list resolves, because
     * the dialog is built for it.
     */
    override fun handleSingleSelect(item: SelectedItem?, intent: Intent?) {
        intent?.let { shareIntent ->
            if (shareIntent.type != null && shareIntent.type!!.isNotEmpty()) {
                // File resolution blocks on Glide, so it runs on the io scheduler and the dialog
                // is built back on the main thread. A failure here is only logged, so no dialog is
                // shown. This includes a Uri rejected by isPrivateUri.
                Observable.fromCallable { getFilePathList(shareIntent) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ createDialog(item!!, shareIntent, it) }, { throwable -> MLog.e(throwable) })
            }
        }
    }

    override fun handleResult(bundle: Bundle?) {
    }

    override fun requestCode(): Int {
        return 15
    }

    /**
     * Returns an empty list when there is no EXTRA_STREAM, for example a plain text share.
     * createDialog then treats the share as text-only.
     */
    private fun getFilePathList(intent: Intent): List<File> {
        val fileList = mutableListOf<File>()
        if (intent.hasExtra(Intent.EXTRA_STREAM)) {
            val uris = mutableListOf<Uri>()
            // ACTION_SEND carries a single Uri; any other action is read as a Uri list, as with a
            // multi-item send.
            if (TextUtils.equals(intent.action, Intent.ACTION_SEND)) {
                val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                uris.add(uri!!)
            } else {
                val uriList = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                uris.addAll(uriList!!)
            }
            for (uri in uris) {
                // require throws IllegalArgumentException, which aborts the whole list. One
                // private Uri among several means no files at all.
                require(!isPrivateUri(uri)) { "Uri not readable" }
                // submit().get() blocks the calling thread until Glide has copied or located the
                // content as a File, and this is why the caller runs on Schedulers.io().
                val file = Glide.with(env().context() as FragmentActivity)
                    .asFile()
                    .load(uri)
                    .submit()
                    .get()
                fileList.add(file)
            }
        }
        return fileList
    }

    private fun isPrivateUri(uri: Uri): Boolean {
        val ctx = context()
        val dataDir = File(ctx.applicationInfo.dataDir).canonicalPath
        val normalized = uri.normalizeScheme()
        return when (normalized.scheme) {
            "file" -> {
                val path = File(normalized.path ?: "").canonicalPath
                // Comparing against dataDir plus a separator keeps a sibling such as
                // "<dataDir>2/x" from matching as a prefix.
                path == dataDir || path.startsWith(dataDir + File.separator)
            }
            // The app's own system shares (ShareAction, ShareSteps) hand out external-cache files
            // through its FileProvider; those roots hold no private data and stay readable.
            "content" -> ctx.packageManager.resolveContentProvider(normalized.authority ?: "", 0)
                ?.packageName == ctx.packageName && !(normalized.authority == ctx.packageName + ".fileProvider"
                && normalized.pathSegments.firstOrNull()?.startsWith("external_") == true)
            else -> false
        }
    }

    /**
     * Builds the confirmation dialog. The MIME type decides which callbacks exist, and the OK
     * button fires every callback that was set.
     */
    private fun createDialog(selectedItem: SelectedItem, intent: Intent, fileList: List<File>) {

        val type = intent.type!!

        val dialogView = LayoutInflater.from(context())
            .inflate(R.layout.p_contacts_dialog_share_message_content, null)

        val title = dialogView.findViewById<TextView>(com.drarezo.contacts.R.id.title)
        title.text = context().getString(R.string.p_contacts_send_msg_to)
        val setItems = HashSet<SelectedItem>()
        setItems.add(selectedItem)
        // The set holds exactly the one selected item, so the count is 1 and the list is laid out
        // vertically.
        val selectedCount = setItems.size
        val selectedManager = LinearLayoutManager(context())
        selectedManager.orientation =
            if (selectedCount > 1) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
        val selectedList = dialogView.findViewById<RecyclerView>(R.id.selected_list)
        selectedList.layoutManager = selectedManager
        val selectedAdapter = SelectedAdapter(setItems, 5).also {
            it.showFileTransfer(env().supportFileTransfer())
        }
        selectedList.adapter = selectedAdapter

        val contentFrameLayout = dialogView.findViewById<FrameLayout>(com.drarezo.contacts.R.id.content)
        var textCallback: TextCallback? = null
        var fileCallback: FileCallback? = null
        var imageCallback: ImageCallback? = null
        val contentView: View

        when {
            type.startsWith("image/") -> {
                val imageSize = SizeUtils.dp2px(context(), 68f)
                val lp = FrameLayout.LayoutParams(imageSize, imageSize)
                lp.gravity = Gravity.CENTER

                contentView = ImageView(context())
                GlideApp.with(contentView.context)
                    .load(fileList.first())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(
                        context()))
                    .error(GlideUtil.getImageErrorDrawable(context()))
                    .centerCrop()
                    .into(contentView)
                contentView.layoutParams = lp

                imageCallback = object : ImageCallback {
                    override fun execute(files: List<File>, leaveMsg: String) {
                        // Uses the captured fileList, which is the same list the dialog passes in.
                        sendImage(selectedItem, fileList, leaveMsg)
                    }
                }
            }
            else -> {
                val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                val url = intent.getStringExtra("url")

                contentView = TextView(context())
                Emojix.wrapView(contentView)
                contentView.setTextColor(
                    ResUtils.getAttrColor(context(),
                    com.drarezo.contacts.R.attr.subtitleColor))
                // With files present, the preview shows the first file's name instead of
                // EXTRA_TEXT.
                contentView.text =
                    if (fileList.isNotEmpty()) fileList.first().name else text
                contentView.maxLines = 5
                contentView.ellipsize = TextUtils.TruncateAt.END
                StringUtils.setTextViewSpannableEllipsizeEnd(contentView)

                // Non-image files get a file callback, which the OK handler invokes once per file.
                if (fileList.isNotEmpty()) {
                    fileCallback = object : FileCallback {
                        override fun execute(file: File, leaveMsg: String) {
                            sendFile(selectedItem, file, leaveMsg)
                        }
                    }
                }
                // Without a "url" extra, a non-null EXTRA_TEXT becomes a plain chat message. With
                // a "url", the share goes out as a share card and EXTRA_TEXT is not sent. Example:
                // text/plain with EXTRA_TEXT "hi" and no stream yields only sendText.
                if (TextUtils.isEmpty(url)) {
                    if (text != null) {
                        textCallback = object : TextCallback {
                            override fun execute(leaveMsg: String) {
                                sendText(selectedItem, text, leaveMsg)
                            }
                        }
                    }
                } else {
                    textCallback = object : TextCallback {
                        override fun execute(leaveMsg: String) {
                            sendShare(selectedItem, intent, leaveMsg)
                        }
                    }
                }
            }
        }

        contentFrameLayout.addView(contentView)
        val editText = dialogView.findViewById<EditText>(R.id.input)

        val dialog = AlertDialog.Builder(context())
            .setView(dialogView)
            .setPositiveButton(android.R.string.ok) { dialogInterface, i ->
                val leaveMsg = editText.text.toString().trim()
                // Each callback is null unless its branch set it. The leave message is trimmed
                // before it is passed on, and follows only the last file.
                textCallback?.execute(leaveMsg)
                // A share with both files and text fires the text callback first and then one
                // sendFile per file.
                fileList.forEachIndexed { index, file -> fileCallback?.execute(file, if (index == fileList.lastIndex) leaveMsg else "") }
                imageCallback?.execute(fileList, leaveMsg)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        // Tapping the selected target closes the dialog without sending and returns to the
        // selection screen.
        selectedAdapter.setOnItemClickListener(object : SelectedAdapter.OnItemClickListener {
            override fun onItemClick(holder: SelectedAdapter.ViewHolder, item: SelectedItem) {
                dialog.dismiss()
                env().showSelected()
            }
        })

        dialog.show()
    }

    internal interface TextCallback {
        fun execute(leaveMsg: String)
    }

    internal interface FileCallback {
        fun execute(file: File,  leaveMsg: String)
    }

    internal interface ImageCallback {
        fun execute(files: List<File>, leaveMsg: String)
    }

    /**
     * Validates the target and the text, then sends one common chat message plus the optional
     * leave message. No subscribeOn is applied, so the sends run on the subscribing thread, the
     * main thread when called from the dialog.
     */
    internal fun sendText(selectedItem: SelectedItem, text: String?, leaveMsg: String) {
        Observable.just(selectedItem)
            .filter { item ->
                if (!item.isUser()) {
                    // A group target must already be cached locally. Otherwise a toast is shown
                    // and nothing is sent.
                    val team = GroupManager.get().getTeam(item.uniqueKey(), DataFetchType.LOCAL)
                    if (team == null) {
                        ToastUtils.showShort(context(), R.string.error_get_team_info)
                        return@filter false
                    }
                    return@filter true
                }
                return@filter true
            }
            .filter { s ->
                if (TextUtils.isEmpty(text)) {
                    // Empty or null text is dropped without a toast.
                    return@filter false
                }
                // Limits: more than 3000 characters, or more than 100 emojis counted by EmojiUtil,
                // drop the message with a toast. Example: 3001 characters fails here, and the
                // empty path only hides the loading dialog.
                if (text!!.length > 3000) {
                    ToastUtils.showShort(context(), String.format(
                        context().getString(R.string.mc_tip_max_lenght), 3000))
                    return@filter false
                }
                if (EmojiUtil.getEmojis(text) > 100) {
                    ToastUtils.showShort(context(), R.string.mc_tip_max_emoji_lenght)
                    return@filter false
                }
                return@filter true
            }
            // A filtered-out share sends nothing: only the loading dialog is closed.
            .switchIfEmpty(Observable.defer { context().hideTipsDialog(); Observable.empty<SelectedItem>() })
            .doOnSubscribe { context().showLoading() }
            .doOnNext { item ->
                val sid_uid = getSidAndUid(item)
                // The leave message is sent after this one, so it arrives as a second, separate
                // message.
                MessageBuilder.builder()
                    .sid(sid_uid[0])
                    .uid(sid_uid[1])
                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                    .body(text)
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(item.appkey())
                    .buildAndSend()

                leaveMessage(item, sid_uid, leaveMsg)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Type 2 marks the success tip. The 500 ms delay lets the tip show before the
                // activity returns RESULT_OK and closes.
                context().showTips(2, context().getString(R.string.p_contacts_share_success))
                Handler().postDelayed({
                    context().setResult(Activity.RESULT_OK)
                    context().finish()
                }, 500)
            }
            .doOnError { throwable ->
                context().showTips(3, context().getString(R.string.p_contacts_share_failed))
                // On error the activity stays open after the failure tip (type 3), so the user can
                // try again.
                MLog.e(throwable)
            }
            .compose(context().bindToLifecycle())
            .subscribe()
    }

    /**
     * Sends the intent's subject, "content", "url" and "file" extras as a ShareInfo serialized to
     * JSON with the share subtype. The same group check applies as in sendText, but there are no
     * length or emoji limits.
     */
    private fun sendShare(item: SelectedItem, intent: Intent, leaveMsg: String) {
        Observable.just(item)
            .filter { item ->
                if (!item.isUser()) {
                    val team = GroupManager.get().getTeam(item.uniqueKey(), DataFetchType.LOCAL)
                    if (team == null) {
                        ToastUtils.showShort(context(), R.string.error_get_team_info)
                        return@filter false
                    }
                    return@filter true
                }
                return@filter true
            }
            .switchIfEmpty(Observable.defer { context().hideTipsDialog(); Observable.empty<SelectedItem>() })
            .doOnSubscribe {
                context().showLoading()
            }
            .doOnNext { item ->
                val sid_uid = getSidAndUid(item)
                val shareInfo = ShareInfo(intent.getStringExtra(Intent.EXTRA_SUBJECT),
                    intent.getStringExtra("content"),
                    "openUrl",
                    null,
                    null,
                    intent.getStringExtra("url"),
                    intent.getStringExtra("file"),
                    1, "")
                // IMMessage's Gson turns the ShareInfo into the message body string.
                val body = IMMessage.getGson().toJson(shareInfo)
                MessageBuilder.builder()
                    .sid(sid_uid[0])
                    .uid(sid_uid[1])
                    .subType(MessageType.SubType.MESSAGE_CHAT_SHARE)
                    .body(body)
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(item.appkey())
                    .buildAndSend()
                leaveMessage(item, sid_uid, leaveMsg)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                context().showTips(2, context().getString(R.string.p_contacts_share_success))
                Handler().postDelayed({
                    context().setResult(Activity.RESULT_OK)
                    context().finish()
                }, 500)
            }
            .doOnError { throwable ->
                context().showTips(3, context().getString(R.string.p_contacts_share_failed))
                MLog.e(throwable)
            }
            .compose(context().bindToLifecycle())
            .subscribe()
    }

    /**
     * Returns the value named uid at index 0 and sid at index 1. Callers pass index 0 to sid() and
     * index 1 to uid().
     */
    private fun getSidAndUid(selectedItem: SelectedItem): Array<String> {
        var uid: String
        var sid: String

        val isGroupItem = selectedItem is GroupSelectedItem
        val isGroupSession = selectedItem is SessionSelectedItem && selectedItem.isGroup
        val isGroup = isGroupItem || isGroupSession
        when {
            // Users are checked first; their chat id is derived by SidManager from the avatar key
            // and this account's uid.
            selectedItem is UserSelectedItem -> {
                sid = selectedItem.avatarKey().toString()
                uid = SidManager.get().getChatSid(sid, MucSdk.uid())
            }
            isGroupItem -> {
                sid = selectedItem.uniqueKey()
                val teamInfo = (selectedItem as GroupSelectedItem).teamInfo
                // For a group, the team id from the item's teamInfo is used instead of a derived
                // chat id.
                uid = teamInfo.team_id
            }
            selectedItem is SessionSelectedItem -> {
                // A group session uses the session sid for both values, while a one-to-one session
                // pairs its avatar key with the session sid.
                sid = if (isGroup) selectedItem.session.sid else selectedItem.avatarKey().toString()
                uid = selectedItem.session.sid
            }
            else -> {
                // Any other item type falls back to its unique key and a derived chat id, as for a
                // user.
                sid = selectedItem.uniqueKey()
                uid = SidManager.get().getChatSid(sid, MucSdk.uid())
            }
        }

        return arrayOf(uid, sid)
    }

    private fun leaveMessage(selectedItem: SelectedItem, sid_uid: Array<String>, leaveMsg: String?) {
        // A null or empty leave message sends nothing. The text was trimmed in the dialog, so
        // whitespace-only input also sends nothing.
        if (!leaveMsg.isNullOrEmpty()) {
            MessageBuilder.builder()
                .sid(sid_uid[0])
                .uid(sid_uid[1])
                .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                .body(leaveMsg)
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(selectedItem.appkey())
                .buildAndSend()
        }
    }

    /**
     * Uploads one file through ChatBean and sends the leave message only after the file observable
     * emits. With several files, each call shows its own success tip and schedules its own finish.
     */
    private fun sendFile(selectedItem: SelectedItem, file: File, leaveMsg: String) {
        val sid_uid = getSidAndUid(selectedItem)
        ChatBean.getInstance()
            .chatFileObservable(context(), sid_uid[0], sid_uid[1], file.path, selectedItem.appkey())
            .doOnNext {
                leaveMessage(selectedItem, sid_uid, leaveMsg)
            }
            // A missing or oversized file ends empty after its toast, and nothing is sent.
            .switchIfEmpty(Observable.defer { context().hideTipsDialog(); Observable.empty<Boolean>() })
            .doOnSubscribe { context().showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                context().showTips(2, context().getString(R.string.p_contacts_share_success))
                Handler().postDelayed({
                    context().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }, 500)
            }
            .doOnError { throwable ->
                context().showTips(3, context().getString(R.string.p_contacts_share_failed))
                MLog.e(throwable)
            }
            .compose(context().bindToLifecycle())
            .subscribe()
    }

    /**
     * Opens MainActivity with the MAIN origin and closes this activity.
     */
    internal fun goToMain() {
        MainActivity.intent(context())
            .from(MainFromType.MAIN)
            .start()
        context().finish()
    }

    /**
     * Sends every image in list order to the same target, then sends the leave message once.
     */
    private fun sendImage(selectedItem: SelectedItem, mutableList: List<File>, leaveMsg: String) {
        Observable.just(selectedItem)
            .doOnNext {
                val sid_uid = getSidAndUid(it)
                for (file in mutableList) {
                    ChatBean.getInstance()
                        .chatImage(context(), sid_uid[0], sid_uid[1], file.path, it.appkey(), false)
                }
                leaveMessage(it, sid_uid, leaveMsg)
            }
            .doOnSubscribe { context().showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                context().showTips(2, context().getString(R.string.p_contacts_share_success))
                Handler().postDelayed({
                    context().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }, 500)
            }
            .doOnError { throwable ->
                context().showTips(3, context().getString(R.string.p_contacts_share_failed))
                MLog.e(throwable)
            }
            .compose(context().bindToLifecycle())
            .subscribe()
    }

    /**
     * Recent groups are offered as share targets in addition to users.
     */
    override fun showRecentGroup(): Boolean = true
}
