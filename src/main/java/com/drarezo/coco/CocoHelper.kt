/*
 * Builds JSON payloads from chat sessions and messages, and opens a web plugin page with them
 * through WebHelper. enterCoco and detail fill a JSONObject and hand it to PluginBean before
 * starting the page. createTask goes through messageTransform instead. messageTransform turns the
 * messages into nested maps and makes sure every image has a local file URI. Only then does it
 * serialize the maps with Gson and pass the string to a callback. Images that are not stored
 * locally are fetched by downFile, and their completion is learned from download events on
 * RxFileBus. getSessionType and getSessionName supply session details to both paths.
 */
package com.drarezo.coco

import android.app.Activity
import android.text.TextUtils

import com.google.gson.Gson
import com.drarezo.base.BaseActivity
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.FileManager
import com.drarezo.im.api.manager.MessageManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.Member
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.type.SidType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.im.model.IMElementFile
import com.drarezo.imfile.FileSDK
import com.drarezo.imfile.RxFileBus
import com.drarezo.imfile.api.IMFileEvent
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.FileProvider7
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.map.en.R
import com.branoro.map.sdk.bean.PluginBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File
import java.util.HashMap

import org.json.JSONObject

fun isCocoEnable(): Boolean{
    // Both conditions must hold. The feature flag must be on, and the identifier must be
    // non-empty, since getCocoIdentifier falls back to "" when the string is missing.
    return BuildConfigHelper.fCoco() && !TextUtils.isEmpty(getCocoIdentifier())
}

fun getCocoIdentifier() : String {
    return com.branoro.utils.BuildConfigHelper.string("coco_identifier", "")
}
fun enterCoco(
        activity: Activity,
        sessionId: String,
        member: Member?,
        name: String
) {
    // The payload is extra {name, store{sessionId, sessionType, sessionName, taskType, roleData}}.
    // org.json keeps references, so roleData put into store later still appears inside extra.
    val extra = JSONObject().apply {
        put("name", name)
    }

    val store = JSONObject().apply {
        put("sessionId", sessionId)
        put("sessionType", getSessionType(sessionId))
        put("sessionName", getSessionName(sessionId))
        put("taskType", TaskType.Space.toString())
    }
    extra.put("store", store)

    val roleData = JSONObject().apply {
        put("empId", MucSdk.empId())
        put("uid", MucSdk.uid())

        val userInfo = MucSdk.curUserInfo()
        // The user's name, department and photo are added only when a current user exists. The
        // name written here is the name parameter, not a field from the user info.
        userInfo?.let {
            put("name", name)
            if (it?.userDeptInfoList != null && it.userDeptInfoList.size >= 1) {
                // Only the first department entry is used, via its deptNamePath.
                val userDeptInfo = it.userDeptInfoList.get(0)
                put("deptName", userDeptInfo.deptNamePath)
            }
            put("photo", userInfo.headPhoto)
        }
        // A null member or any unknown role code maps to "". For example, role "2" gives
        // "manager".
        val role = when (member?.role) {
            "1"->"owner"
            "2"->"manager"
            "3"->"member"
            else->""
        }
        put("role", role)
    }
    store.put("roleData", roleData)

    PluginBean.getInstance(activity).setExtra(extra)
    WebHelper.intent(activity)
            .from(From.MAIN)
            .identifier(getCocoIdentifier())
            .start()
}

fun createTask(
        activity: BaseActivity<Any>,
        sessionId: String,
        message: IMMessage?,
        taskType: TaskType
) {
    // The loading indicator stays up until messageTransform calls back. With images to download,
    // that can happen later, after events arrive on the main thread.
    activity.showLoading(false)
    messageTransform(activity, sessionId,  message, taskType) {
        activity.hideTipsDialog()
        PluginBean.getInstance(activity).setExtrasStr(it)
        WebHelper.intent(activity)
                .from(From.MAIN)
                .identifier(getCocoIdentifier())
                .start()
    }
}

fun detail(
        activity: Activity,
        imMessage: IMMessage
) {
    val jsonObject = JSONObject().apply {
        put("name", "detail")
        // The message body must parse as a JSON object. Its "data" object becomes the store. If
        // "data" is absent, optJSONObject returns null and org.json leaves store out.
        val jsonObject = JSONObject(imMessage?.body)
        put("store", jsonObject?.optJSONObject("data"))
    }
    PluginBean.getInstance(activity).setExtra(jsonObject)
    WebHelper.intent(activity)
            .from(From.MAIN)
            .identifier(getCocoIdentifier())
            .start()
}

fun messageTransform(
        activity: BaseActivity<Any>,
        sessionId: String,
        imMessage: IMMessage?,
        taskType: TaskType,
        callback: ((String) -> Unit)
) {

    // Wraps the single message in a list. A null message becomes [null], which is a non-empty list
    // that matches no subtype, so the callback receives a payload with an empty messages list.
    messageTransform(activity, sessionId, listOf<IMMessage?>(imMessage), taskType, callback)
}


fun messageTransform(
        activity: BaseActivity<Any>,
        sessionId: String,
        imMessages: List<IMMessage?>?,
        taskType: TaskType,
        callback: ((String) -> Unit)
) {

    val imageLabel = activity.getString(R.string.message_session_type_image);

    // The payload is {name: "edit", extra: "", store{taskType, sessionId, sessionName,
    // sessionType, messages, content}}. Maps that are added here and changed later are serialized
    // in their final state.
    val poolMap = hashMapOf<String, Any?>().apply {
        put("name", "edit")
        put("extra", "")
    }

    val storeMap = hashMapOf<String, Any?>().apply {
    }
    poolMap.put("store", storeMap)

    storeMap.put("taskType", taskType.toString())
    storeMap.put("sessionId", sessionId)
    storeMap.put("sessionName", getSessionName(sessionId))
    storeMap.put("sessionType", getSessionType(sessionId))

    val messageList = mutableListOf<Any?>()
    val children = mutableListOf<HashMap<String, Any?>>()

    storeMap.put("messages", messageList)

    // A null or empty list skips straight to the single serialization at the end.
    if (imMessages != null && !imMessages.isEmpty()) {
        for (imMessage in imMessages) {
            if (imMessage?.messageSubType == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
                val elementContentss = imMessage?.elementContents;
                val dataList = mutableListOf<Any?>()
                // Rich-text content is the lines of its elements, each ending in "\r\n". For
                // example, text "hi" followed by an image gives "hi\r\n" + imageLabel + "\r\n".
                // "content" is overwritten by each message, so the last message processed sets it.
                var body = ""
                elementContentss?.let {
                    for (elementContents in elementContentss) {
                        val contentHash = hashMapOf<String, Any?>()
                        if (TextUtils.equals(elementContents.type, "image")) {
                            contentHash.put("type", "image")
                            contentHash.put("taskId", elementContents.taskId)
                            contentHash.put("bucketId", elementContents.bucketId)
                            contentHash.put("fileKey", elementContents.fileKey)

                            // filePath starts as a download id: the fileKey, or the taskId when
                            // the fileKey is empty. It is replaced with a content URI once the
                            // file is local.
                            contentHash.put("filePath", if (TextUtils.isEmpty(elementContents.fileKey)) elementContents.taskId else elementContents.fileKey)
                            body += imageLabel + "\r\n"
                            // The same map goes into dataList and children, so a later filePath
                            // update shows up in the serialized rich-text data. Elements of other
                            // types add an empty map to dataList.
                            children.add(contentHash);
                        } else if (TextUtils.equals(elementContents.type, "text")) {
                            contentHash.put("type", "text")
                            contentHash.put("content", elementContents.text)
                            body += elementContents.text + "\r\n"
                        }
                        dataList.add(contentHash)
                    }
                }
                storeMap.put("content", body)
                val messageHash = hashMapOf<String, Any?>().apply {
                    put("type", "richText")
                    put("data", dataList)
                    put("timestamp", imMessage?.timestamp)
                    put("fromName", imMessage?.fName)
                }
                messageList.add(messageHash)
            } else if (imMessage?.messageSubType == MessageType.SubType.MESSAGE_CHAT_COMMON) {
                storeMap.put("content", imMessage?.body)
                val messageHash = hashMapOf<String, Any?>().apply {
                    put("type", "text")
                    put("content", imMessage?.body)
                    put("timestamp", imMessage?.timestamp)
                    put("fromName", imMessage?.fName)
                }
                messageList.add(messageHash)
            } else if (imMessage?.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE) {
                storeMap.put("content", imageLabel)
                // The image body is parsed as an IMElementFile, which supplies the ids stored in
                // the message map.
                val imgElementFile = Gson().fromJson(imMessage?.body, IMElementFile::class.java)

                val messageHash2 = hashMapOf<String, Any?>().apply {
                    put("type", "image")
                    put("fileKey", imgElementFile?.fileKey)
                    put("taskId", imgElementFile?.taskId)
                    put("bucketId", imgElementFile?.bucketId)

                    val filePath: String? = if (TextUtils.isEmpty(imgElementFile?.fileKey)) imgElementFile?.taskId else imgElementFile?.fileKey
                    put("filePath", filePath)

                    put("timestamp", imMessage?.timestamp)
                    put("fromName", imMessage?.fName)

                }
                messageList.add(messageHash2)
                // As with rich text, this map is shared between messages and children.
                children.add(messageHash2);
            }
        }
        // Counts images stored locally or finished by an event; the callback fires once the count
        // equals children.size.
        var downIndex = 0
        var needDown = false
        if (children.size > 0) {
            //下载文件进度
            RxFileBus.getDefault().toObservable<IMFileEvent>(IMFileEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle<IMFileEvent>()).subscribe(Consumer<IMFileEvent> { event ->
                        val tag = event.request.tag.toString()
                        // Events are matched to images through the request tag. downFile sets the
                        // tag to the fileKey, and the tag is compared with both the taskId and the
                        // fileKey.
                        when (event.state) {
                            IMFileEvent.STATE.PROCESS -> {
                            }
                            IMFileEvent.STATE.PRE -> {
                            }
                            IMFileEvent.STATE.DONE -> {
                                for (map in children) {
                                    if (TextUtils.equals(map["taskId"]?.toString(), tag) || TextUtils.equals(map["fileKey"]?.toString(), tag)) {
                                        map.put("filePath", FileProvider7.getUriForFile(activity, File(ImMessageFileHelper.filePath(tag))).toString())
                                        downIndex++
                                        if (downIndex == children.size) {
                                            val json = Gson().toJson(poolMap)
                                            callback?.invoke(json)
                                        }
                                    }
                                }
                            }
                            // A failed download is counted like a finished one, so the callback
                            // still fires. The filePath is set to the local path either way.
                            IMFileEvent.STATE.ERROR -> {
                                for (map in children) {
                                    if (TextUtils.equals(map["taskId"]?.toString(), tag) || TextUtils.equals(map["fileKey"]?.toString(), tag)) {
                                        map.put("filePath", FileProvider7.getUriForFile(activity, File(ImMessageFileHelper.filePath(tag))).toString())
                                        downIndex++
                                        if (downIndex == children.size) {
                                            val json = Gson().toJson(poolMap)
                                            callback?.invoke(json)
                                        }
                                    }
                                }
                            }
                        }
                    })

            for (map in children) {
                // An image whose id isOk reports true counts as ready at once. Every other image
                // sets needDown and is fetched, and the callback then waits for events.
                if (ImMessageFileHelper.isOk(map["filePath"].toString())) {
                    map.put("filePath", FileProvider7.getUriForFile(activity, File(ImMessageFileHelper.filePath(map["filePath"].toString()))).toString())
                    downIndex++
                } else {
                    needDown = true
                    downFile(map);
                }
            }
            if (!needDown) {
                val json = Gson().toJson(poolMap)
                callback?.invoke(json)
            }
        } else {
            val json = Gson().toJson(poolMap)
            callback?.invoke(json)
        }
        // Returning here keeps the final serialization below from calling the callback a second
        // time.
        return
    }

    val json = Gson().toJson(poolMap)
    callback?.invoke(json)


}

fun downFile(fileMap: HashMap<String, Any?>) {
    // taskId and bucketId become the string "null" when missing. fileKey stays nullable, so it can
    // choose between the two download paths.
    val taskId = fileMap["taskId"].toString();
    val fileKey = fileMap["fileKey"]?.toString();
    val bucketId = fileMap["bucketId"].toString();
    if (fileKey == null || TextUtils.isEmpty(fileKey)) {
        val messageUuid = taskId
        // Without a fileKey, a placeholder message is built whose body is the taskId. It is marked
        // as downloading and saved, and then FileManager downloads it. With no scheduler set, this
        // runs on the calling thread, and errors are only printed.
        Observable.just(IMMessage().apply {
            body = messageUuid
        }).map { message: IMMessage? ->
            message?.msgDeliveryState = IMMessage.DeliveryState.FILE_DOWNLOADING.state

            MessageManager.get().createOrUpdate(message)
            FileManager.get().downloadFile(message, messageUuid)
            true
        }.doOnError { it.printStackTrace() }.subscribe()
    } else {
        // With a fileKey, the v5 download uses it both as the file identifier and as the tag that
        // the event handler in messageTransform matches on.
        FileSDK.getImFileManagerV5()
                .downloadV5(com.drarezo.imfile.api.request.From.IM,fileKey, fileKey)
                .bucket(ImMessageFileHelper.getBucket(bucketId))
                .tag(fileKey)
                .start()
    }
}

fun getSessionType(sessionId: String): String {
    // The session type is looked up with the session's cross-domain app key and the client's own
    // app key.
    val sidType = MIMClient.getManager(SidManager::class.java)
            .getType(sessionId, SidManager.get().getCrossDomainAppkey(sessionId), MIMClient.getAppKey())
    when (sidType) {
        SidType.CONTACT -> {
            return "personchat"
        }
        SidType.GROUPCHAT -> {
            return "groupchat"
        }
        else -> {}
    }
    // Types other than contact and group chat are returned as the SidType's own string form.
    return sidType.toString();
}

fun getSessionName(sessionId: String): String {
    // This returns "" when no session is found or the session has no name.
    val name = MIMClient.getManager(SessionManager::class.java).query(sessionId)?.name
    name?.let {
        return name
    }
    return ""
}
