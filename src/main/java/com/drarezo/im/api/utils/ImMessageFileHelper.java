/*
 * Parses the JSON body of chat file messages (audio, image, file, video and rich text) into
 * IMElementFile objects, caches those parses per message mid, and uses them to report where a
 * message's file lies on disk and what transfer state it is in. Ids that start with "/" go to the
 * FileSDK V5 manager, and every other id goes to FileManager task records. fillBody and
 * fillVideoBody work the other way, writing a fresh body from finished upload tasks. The static
 * cache is shared by every caller and is emptied only by onDestroy.
 */
package com.drarezo.im.api.utils;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.IMFileManagerV5;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.db.IMFileStateInfo;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ImMessageFileHelper {
    /**
     * Keyed by message mid and filled only by elementFile, and only when the parsed body holds a
     * usable key. Nothing evicts an entry until onDestroy, so a body rewritten later for the same
     * mid is not seen through the cache.
     */
    private static Map<String, IMElementFile> cacheFileMsgBody = new HashMap();

    /**
     * 是否包含迁移后文件消息
     *
     * @param message
     * @return
     */
    public static boolean isWithV5File(IMMessage message) {
        // A plain case-insensitive substring test on the raw body, with no JSON parse. For
        // example, {"fileKey":"/a"} lowercases to text that contains "filekey" in quotes, so it
        // matches.
        if (MessageType.isFileType(message.getMessageSubType())
                && message.getBody() != null
                && message.getBody().toLowerCase().contains("\"filekey\"")) {
            return true;
        }
        // Rich text bodies get the same substring test, on their own subtype rather than through
        // isFileType.
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT
                && message.getBody() != null
                && message.getBody().toLowerCase().contains("\"filekey\"")) {
            return true;
        }

        return false;
    }


    /**
     * 转换文件消息内容
     *
     * @param message
     * @return
     */
    public static IMElementFile elementFile(IMMessage message) {
        // A cache hit is returned as it is, without parsing the current body again.
        IMElementFile elementFile = cacheFileMsgBody.get(message.getMid());
        if (elementFile == null && message.getBody() != null) {
            try {
                // Malformed JSON lands in the outer catch and leaves elementFile null. A null
                // parse result throws in the inner block instead. Either way the method falls
                // through to an empty IMElementFile.
                elementFile = new Gson().fromJson(message.getBody(), IMElementFile.class);

                try {
                    // Messages with a non-positive id are parsed but never cached, so each call
                    // for them parses the body again.
                    if (message.getId() <= 0) {
                        return elementFile;
                    }
                    // A video body is cached only when both the cover key and the video key are
                    // set. Caching a body with one half missing would freeze that incomplete state
                    // for the mid.
                    if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                        if (!ImTextUtils.isEmpty(elementFile.fileKey) && !ImTextUtils.isEmpty(elementFile.videoFileKey)) {
                            cacheFileMsgBody.put(message.getMid(), elementFile);
                        } else {
                            // Task ids beginning with "%" keep a body out of the cache. For
                            // example, taskId "%abc" is parsed and returned, then parsed again on
                            // the next call.
                            if (!ImTextUtils.isEmpty(elementFile.taskId) && !elementFile.taskId.startsWith("%")
                                    && !ImTextUtils.isEmpty(elementFile.videoTaskId) && !elementFile.videoTaskId.startsWith("%")) {
                                cacheFileMsgBody.put(message.getMid(), elementFile);
                            }
                        }
                    } else {
                        if (!ImTextUtils.isEmpty(elementFile.fileKey)) {
                            cacheFileMsgBody.put(message.getMid(), elementFile);
                        } else {
                            if (!ImTextUtils.isEmpty(elementFile.taskId) && !elementFile.taskId.startsWith("%")) {
                                cacheFileMsgBody.put(message.getMid(), elementFile);
                            }
                        }
                    }

                } catch (Exception ex) {
                }
            } catch (Exception ex) {
            }
        }
        if (elementFile != null) {
            return elementFile;
        }

        // Callers always get an object back. A missing or unparsable body yields one with default
        // fields.
        return new IMElementFile();
    }

    /**
     * 获取消息的普通文件Id
     *
     * @param message
     * @return
     */
    public static String id(IMMessage message) {
        // With a null message, this returns null before elementFile can dereference it.
        if (message == null) {
            return null;
        }
        IMElementFile elementFile = elementFile(message);
        if (elementFile != null) {
            // fileKey wins over taskId, so a body holding both returns the fileKey. An empty
            // string counts the same as a missing value.
            if (!ImTextUtils.isEmpty(elementFile.fileKey)) {
                return elementFile.fileKey;
            }
            if (!ImTextUtils.isEmpty(elementFile.taskId)) {
                return elementFile.taskId;
            }
        }
        return null;
    }

    /**
     * 获取消息的视频文件Id
     *
     * @param message
     * @return
     */
    public static String videoId(IMMessage message) {
        if (message == null) {
            return null;
        }
        IMElementFile elementFile = elementFile(message);
        if (elementFile != null) {
            // The video key is taken before the video task id, in the same way id picks its value.
            if (!ImTextUtils.isEmpty(elementFile.videoFileKey)) {
                return elementFile.videoFileKey;
            }
            if (!ImTextUtils.isEmpty(elementFile.videoTaskId)) {
                return elementFile.videoTaskId;
            }
        }
        return null;
    }

    /**
     * 获取消息的v5版本文件
     *
     * @param message
     * @return
     */
    public static String fileKey(IMMessage message) {
        // There is no null guard here, so the message must be non-null. Legacy bodies with only a
        // taskId return a null or empty value.
        IMElementFile elementFile = elementFile(message);
        if (elementFile != null) {
            return elementFile.fileKey;
        }
        return null;
    }

    /**
     * 填充转换消息的内容
     *
     * @param message
     * @param videoTask
     * @param videoCoverTask
     */
    public static void fillVideoBody(IMMessage message, IMFileTask videoTask, IMFileTask videoCoverTask) {
        // The cover task's request id goes into fileKey and the video task's into videoFileKey.
        // This matches id and videoId, which read the cover id and the video id respectively.
        // fSize comes from the task, not from the file on disk.
        IMElementFile elementFile = new IMElementFile();
        File videoFile = new File(videoTask.getFilePath());
        File videoCoverFile = new File(videoCoverTask.getFilePath());
        elementFile.fName = videoFile.getName();
        elementFile.fSize = videoTask.getFileSize();
        elementFile.coverFName = videoCoverFile.getName();
        elementFile.fileKey = videoCoverTask.getRequestId();
        elementFile.videoFileKey = videoTask.getRequestId();
        elementFile.expiredDay = videoTask.getExpiredDay();
        try {
            // Duration is read as a string from "extra_duration" in the local ext JSON. A missing
            // key, non-JSON text or a non-numeric value is logged, and duration keeps its default.
            JsonElement jsonElement = new JsonParser().parse(message.getMsgLocalExt());
            if (jsonElement != null && jsonElement.isJsonObject()) {
                JsonObject obj = jsonElement.getAsJsonObject();
                elementFile.duration = Long.parseLong(obj.get("extra_duration").getAsString());
            }
        } catch (Exception e) {
            FileLog.e("", e);
        }
        // Width and height are measured on the cover image, not on the video.
        int[] imageWH = AndroidManager.get().imageWH(videoCoverFile.getAbsolutePath());
        elementFile.width = imageWH[0];
        elementFile.height = imageWH[1];
        // The whole body is replaced. Any cached parse already held for this mid is not refreshed.
        message.setBody(elementFile.toJson());
    }

    /**
     * 填充消息的内容
     *
     * @param message
     * @param imFileTask
     */
    public static void fillBody(IMMessage message, IMFileTask imFileTask) {
        // Subtypes that are not listed leave the body unchanged.
        switch (message.getMessageSubType()) {
            case MESSAGE_CHAT_AUDIO:
                // Only the audio branch is guarded. On any failure the body stays as it was and
                // the stack trace is printed.
                try {
                    IMElementFile imElementFile = new IMElementFile();
                    imElementFile.fileKey = imFileTask.getRequestId();
                    imElementFile.expiredDay = imFileTask.getExpiredDay();
                    File f = new File(imFileTask.getFilePath());
                    imElementFile.fName = f.getName();
                    imElementFile.fSize = f.length();
                    // Same "extra_duration" lookup as for video, but here a failure also discards
                    // the key and size already set, because setBody is never reached.
                    JsonElement jsonElement = new JsonParser().parse(message.getMsgLocalExt());
                    if (jsonElement != null && jsonElement.isJsonObject()) {
                        JsonObject obj = jsonElement.getAsJsonObject();
                        imElementFile.duration = Long.parseLong(obj.get("extra_duration").getAsString());
                    }
                    message.setBody(new Gson().toJson(imElementFile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The image branches have no try, so failures reading the file or measuring the image
            // propagate to the caller.
            case MESSAGE_CHAT_NON_TRACE_IMAGE:
            case MESSAGE_CHAT_IMAGE:
                IMElementFile imElementFile = new IMElementFile();
                imElementFile.fileKey = imFileTask.getRequestId();
                imElementFile.expiredDay = imFileTask.getExpiredDay();
                File f = new File(imFileTask.getFilePath());
                imElementFile.fName = f.getName();
                imElementFile.fSize = f.length();
                int[] imageSize = AndroidManager.get().imageWH(imFileTask.getFilePath());
                imElementFile.width = imageSize[0];
                imElementFile.height = imageSize[1];
                message.setBody(new Gson().toJson(imElementFile));
                break;
            case MESSAGE_CHAT_FILE:
                // This reuses the variable declared in the image case, since all switch cases
                // share one scope.
                imElementFile = new IMElementFile();
                imElementFile.fileKey = imFileTask.getRequestId();
                imElementFile.expiredDay = imFileTask.getExpiredDay();
                File file = new File(imFileTask.getFilePath());
                imElementFile.fName = file.getName();
                imElementFile.fSize = file.length();
                message.setBody(new Gson().toJson(imElementFile));
                break;
        }
    }

    /**
     * 获取音频消息的时长
     *
     * @param message
     * @return
     */
    public static long getDuration(IMMessage message) {
        // Returns 0 when the body holds no duration.
        IMElementFile file = elementFile(message);
        if (file != null) {
            return file.duration;
        }

        return 0;
    }

    /**
     * 获取消息文件对应的bucket
     *
     * @param message
     * @return
     */
    public static Bucket getBucket(IMMessage message) {
        // A body without a bucketId passes null on, and the String overload then falls back to the
        // default IM bucket.
        IMElementFile file = elementFile(message);
        if (file != null) {
            return getBucket(file.bucketId);
        }
        return FileSDK.getBucket(From.IM);
    }

    /**
     * 获取消息文件对应的bucket
     *
     * @param bucketId
     * @return
     */
    public static Bucket getBucket(String bucketId) {
        if (!ImTextUtils.isEmpty(bucketId)) {
            // A named bucket still borrows its role and salt from the default IM bucket.
            return new Bucket(bucketId, FileSDK.DEFAULT_IM_BUCKET.getRole(), FileSDK.DEFAULT_IM_BUCKET.getSalt());
        }
        return FileSDK.getBucket(From.IM);
    }


    public static void serial(Collection<IMMessage> messages) {
        for (IMMessage msg : messages) {
            if (msg != null) {
                ImMessageFileHelper.serial(msg);
            }
        }
    }

    /**
     * File messages are parsed ahead of time so that later lookups can hit the cache. Other
     * messages serialize themselves. Bodies that can't be cached are simply parsed again later.
     */
    public static void serial(IMMessage message) {
        if (message.isFileType()) {
            if (!cacheFileMsgBody.containsKey(message.getMid())) {
                elementFile(message);
            }
        } else {
            message.serial();
        }
    }


    /**
     * 获取文件路径
     *
     * @param id
     * @return
     */
    public static String filePath(String id) {
        try {
            // V5 keys begin with "/". A null id or a missing record throws, and that is turned
            // into a null return.
            if (isV5Id(id)) {//迁移后消息fileKey是以/开头
                return FileSDK.getImFileManagerV5().fetchFileInfoByFileKey(id).getFilePath();
            } else {
                return FileManager.get().fetchFileInfoByTaskId(id).getFilePath();
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 文件是否已经下载成功
     *
     * @param id
     * @return
     */
    public static boolean isOk(String id) {
        // Unlike filePath, the id is URL-decoded before routing. For example, "%2Fa" becomes "/a"
        // and is looked up in the V5 manager.
        id = Uri.decode(id);
        if (isV5Id(id)) {
            IMFileStateInfo imFileStateInfo = FileSDK.getImFileManagerV5().fetchFileInfoByFileKey(id);
            if (imFileStateInfo != null) {
                long size = imFileStateInfo.getFileSize();
                File file = new File(imFileStateInfo.getFilePath());
                // A file is done only when the recorded size equals its length on disk. A missing
                // file has length 0, so it fails unless the recorded size is also 0.
                if (size != file.length()) {
                    return false;
                }
                return true;
            }
        } else {
            FileStateInfo fileStateInfo = FileManager.get().fetchFileInfoByTaskId(id);
            if (fileStateInfo != null) {
                long size = fileStateInfo.getFileSize();
                File file = new File(fileStateInfo.getFilePath());
                if (size != file.length()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public static boolean isOk(String id, long fileSize) {
        // A zero size defers to the record-based comparison in isOk(String).
        if (fileSize == 0) {
            return isOk(id);
        }
        // The caller's expected size is compared with the on-disk length instead of the size
        // stored in the record.
        String fileKey = filePath(id);
        if (ImTextUtils.isEmpty(fileKey)) {
            return false;
        } else {
            File file = new File(fileKey);
            return fileSize == file.length();
        }
    }

    /**
     * 文件是否已经下载成功
     *
     * @param msg
     * @return
     */
    public static boolean isOk(IMMessage msg) {
        // A path stored in the local ext counts as done as long as the file exists, with no record
        // lookup and no size check.
        if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            String videoPath = msg.getLocalExtValue("extra_video_file_path");
            if (!ImTextUtils.isEmpty(videoPath) && FileUtil.isExist(videoPath)) {
                return true;
            }
        } else {
            String path = msg.getLocalExtValue("extra_file_path");
            if (!ImTextUtils.isEmpty(path) && FileUtil.isExist(path)) {
                return true;
            }
        }
        // Otherwise the record's path is used, and the file's length must equal fSize from the
        // message body.
        String fileKey = filePath(msg);
        if (ImTextUtils.isEmpty(fileKey)) {
            return false;
        } else {
            IMElementFile file = elementFile(msg);
            File elementFile = new File(fileKey);
            return file.fSize == elementFile.length();
        }
    }

    /**
     * docId是否以/开头也就是是否是迁移后的消息
     *
     * @param id
     * @return
     */
    private static boolean isV5Id(String id) {
        // This throws on a null id. Callers either guard against it or catch the exception.
        if (id.startsWith("/")) {
            return true;
        }
        return false;
    }

    /**
     * 判断消息文件是否在等待中
     *
     * @param id
     * @return
     */
    public static boolean isWaiting(String id) {
        // Legacy ids never report waiting.
        if (id != null && isV5Id(id)) {
            return FileSDK.getImFileManagerV5().isWaiting(id);
        }

        return false;

    }

    /**
     * 文件错误原因
     *
     * @param id
     * @return
     */
    public static int getErrorCode(String id) {
        try {
            if (isV5Id(id)) {
                return FileSDK.getImFileManagerV5().getErrorCode(id);
            }
            // A missing legacy record throws and ends up as the 0 below.
            return FileManager.get().fetchFileInfoByTaskId(id).getError_code();
        } catch (Exception e) {
        }
        // getFileState treats 0 as no error, which leads to NONE.
        return 0;
    }

    /**
     * 文件是否正在传送
     *
     * @param id
     * @return
     */
    public static boolean isProcess(String id) {
        try {
            if (isV5Id(id)) {
                return FileSDK.getImFileManagerV5().isProcess(id);
            }
            // Only the TRANSING state counts as in progress for legacy records.
            return FileManager.get().fetchFileInfoByTaskId(id).getTransState() == FileStateInfo.TRANS_STATE.TRANSING;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Video messages use the video id. The cover's id is what id() returns for them.
     */
    public static String filePath(IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return filePath(videoId(message));
        } else {
            return filePath(id(message));
        }
    }

    public static boolean isWaiting(IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return isWaiting(videoId(message));
        } else {
            return isWaiting(id(message));
        }
    }

    public static int getError(IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return getErrorCode(videoId(message));
        } else {
            return getErrorCode(id(message));
        }
    }

    public static boolean isProcess(IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return isProcess(videoId(message));
        } else {
            return isProcess(id(message));
        }
    }

    /**
     * The order of checks decides the result. A file that is complete on disk is DONE even if its
     * record still carries an error code, and in-progress beats waiting.
     */
    public static FileState getFileState(String id) {
        if (ImMessageFileHelper.isOk(id)) {
            return FileState.DONE;
        } else if (ImMessageFileHelper.isProcess(id)) {
            return FileState.PROCESS;
        } else if (ImMessageFileHelper.isWaiting(id)) {
            return FileState.WAITING;
        } else {
            int eCode = ImMessageFileHelper.getErrorCode(id);
            // Expiry covers the two literal codes plus the V5 expired constant. Any other positive
            // code becomes ERROR, and zero or a negative code becomes NONE.
            if (eCode == 18023 || eCode == 18018 || eCode == IMFileManagerV5.ERROR_EXPIRED) {
                return FileState.ERROR_EXPIRE;
            } else if (eCode == IMFileManagerV5.ERROR_BUCKET) {
                return FileState.ERROR_BUCKET;
            } else if (eCode > 0) {
                return FileState.ERROR;
            } else {
                return FileState.NONE;
            }
        }
    }


    /**
     * The same ladder as the id version, but with video messages routed through the video id and
     * local ext paths checked first via isOk(IMMessage).
     */
    public static FileState getFileState(IMMessage message) {
        if (ImMessageFileHelper.isOk(message)) {
            return FileState.DONE;
        } else if (ImMessageFileHelper.isProcess(message)) {
            return FileState.PROCESS;
        } else if (ImMessageFileHelper.isWaiting(message)) {
            return FileState.WAITING;
        } else {
            int eCode = ImMessageFileHelper.getError(message);
            if (eCode == 18023 || eCode == 18018 || eCode == IMFileManagerV5.ERROR_EXPIRED) {
                return FileState.ERROR_EXPIRE;
            } else if (eCode == IMFileManagerV5.ERROR_BUCKET) {
                return FileState.ERROR_BUCKET;
            } else if (eCode > 0) {
                return FileState.ERROR;
            } else {
                return FileState.NONE;
            }
        }
    }

    /**
     * 是否为本地文件
     *
     * @param message
     * @return
     */
    public static boolean isLocalChatFile(IMMessage message) {
        // A substring test on the raw local ext text, with no JSON parse, so any text containing
        // that key name matches.
        if (message.getMsgLocalExt() != null && message.getMsgLocalExt().contains("extra_file_path")) {
            return true;
        }
        return false;
    }

    /**
     * 获取下载的进度
     *
     * @param message
     * @return
     */
    public static float getDownloadProcess(IMMessage message) {
        // Local files report complete progress without touching disk or records.
        if (isLocalChatFile(message)) {
            return 1.0f;
        }
        long handleSize = 0;
        long totalSize = 0;
        try {
            // When filePath returns null, constructing the File throws, so the catch reports 0.
            // Otherwise, for example, 512 bytes on disk against an fSize of 2048 gives 0.25.
            totalSize = elementFile(message).fSize;
            File file = new File(filePath(message));
            handleSize = file.length();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0.0f;
        }

        return handleSize * 1.0f / totalSize;
    }


    /**
     * 暂停下载（非v5版本的文件使用）
     *
     * @param id
     */
    public static void pause(String id, IMMessage message) {
        // V5 ids are ignored here. Only legacy task ids are passed to FileManager.
        if (!isV5Id(id)) {
            FileManager.get().pause(id, message);
        }
    }

    /**
     * After clearing, every lookup parses message bodies again until they are cached anew.
     */
    public static void onDestroy() {
        cacheFileMsgBody.clear();
    }


}
