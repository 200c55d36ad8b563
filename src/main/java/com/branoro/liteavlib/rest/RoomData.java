/*
 * Carries the details of one live room, returned inside a Result by getLiveData. Every field is
 * private and reached through a plain getter and setter pair that does no checks or conversion, so
 * values stay exactly as set. Unset fields keep Java defaults: false, 0 or null. The status string
 * is meant to be compared with the three constants declared at the top.
 */
package com.branoro.liteavlib.rest;

import java.util.Map;

public class RoomData {

    /**
     * 直播已结束
     */
    public static final String STATUS_FINISHED = "Finished";
    /**
     * 直播未开始
     */
    public static final String STATUS_NOT_START = "NotStart";
    /**
     * 直播进行中
     */
    public static final String STATUS_STARTED = "Started";

    /**
     * 第一视角图片
     */
    private String firstPicUrl;
    /**
     * 公告内容
     */
    private String notice;
    /**
     * 是否允许匿名
     */
    private boolean allowAnonymous;
    /**
     * Actual start and end times are kept as raw strings; nothing here parses them, so their
     * format is whatever the source supplied.
     */
    private String actualStartTime;
    private String actualEndTime;
    /**
     * Keys and values are both strings, and the map is held by reference, not copied.
     */
    private Map<String, String> recordMap;
    private boolean callStatus;
    private boolean commentStatus;
    /**
     * getPraiseNum returns a Long that fits this field directly, whereas praise yields a Double
     * that needs a conversion such as longValue() before it could be stored here.
     */
    private long praiseAmount;
    private String videoUrl;
    private String chatGroupName;
    /**
     * This count is numeric while estAudienceAmount is a String, so comparing them needs parsing
     * first: Long.parseLong("150") gives 150, and a non-numeric string throws
     * NumberFormatException.
     */
    private long actualAudienceAmount;
    private String channels;
    private String chatRoomId;
    /**
     * The field is named isDelete, but its accessors are isDelete() and setDelete(), so bean-style
     * introspection sees a boolean property called delete.
     */
    private boolean isDelete;
    /**
     * Defaults to 0 when never set; nothing here checks its range.
     */
    private int codeRate;
    private String createName;
    private String createTime;
    private String createUid;
    private String createUserDept;
    private String description;
    private String endTime;
    private String estAudienceAmount;
    /**
     * Held as an int while getLiveData takes the id as a String query value, so a caller converts
     * it, for example String.valueOf(1024) gives "1024".
     */
    private int id;
    private String link;
    private String listPicUrl;
    private String liveName;
    private String liveType;
    /**
     * This flag and supportRecord use get-prefixed boolean getters, unlike the is-prefixed getters
     * of the other flags.
     */
    private boolean needCommentAudit;
    private String presenterName;
    private String presenterUid;
    private String slidePicUrl;
    private String startTime;
    /**
     * Compare from the constant side, as in STATUS_STARTED.equals(getStatus()), which gives false
     * for a null status instead of throwing; matching is exact and case-sensitive, so "started"
     * does not equal "Started".
     */
    private String status;
    private String statusComment;
    /**
     * The stream addresses are plain strings with no validation, and a null means the value was
     * never set.
     */
    private String streamBypassUrl;
    private String streamId;
    private String streamPullUrl;
    private String streamPushUrl;
    private String streamRecordUrl;
    private boolean supportRecord;
    private String updateTime;
    private String updateUserUid;

    /**
     * Reports false when allowAnonymous was never set, since that is the boolean default.
     */
    public boolean isAllowAnonymous() {
        return allowAnonymous;
    }

    public void setAllowAnonymous(boolean allowAnonymous) {
        this.allowAnonymous = allowAnonymous;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    /**
     * Returns the stored map reference directly, which is null if setRecordMap was never called.
     */
    public Map<String, String> getRecordMap() {
        return recordMap;
    }

    /**
     * Stores the caller's map without copying, so later edits the caller makes to that map change
     * this room's data too.
     */
    public void setRecordMap(Map<String, String> recordMap) {
        this.recordMap = recordMap;
    }

    public boolean isCallStatus() {
        return callStatus;
    }

    public void setCallStatus(boolean callStatus) {
        this.callStatus = callStatus;
    }

    public boolean isCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(boolean commentStatus) {
        this.commentStatus = commentStatus;
    }

    public long getPraiseAmount() {
        return praiseAmount;
    }

    public void setPraiseAmount(long praiseAmount) {
        this.praiseAmount = praiseAmount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getChatGroupName() {
        return chatGroupName;
    }

    public void setChatGroupName(String chatGroupName) {
        this.chatGroupName = chatGroupName;
    }

    public long getActualAudienceAmount() {
        return actualAudienceAmount;
    }

    public void setActualAudienceAmount(long actualAudienceAmount) {
        this.actualAudienceAmount = actualAudienceAmount;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getCodeRate() {
        return codeRate;
    }

    public void setCodeRate(int codeRate) {
        this.codeRate = codeRate;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public String getCreateUserDept() {
        return createUserDept;
    }

    public void setCreateUserDept(String createUserDept) {
        this.createUserDept = createUserDept;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEstAudienceAmount() {
        return estAudienceAmount;
    }

    public void setEstAudienceAmount(String estAudienceAmount) {
        this.estAudienceAmount = estAudienceAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * False unless setDelete(true) was called.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getListPicUrl() {
        return listPicUrl;
    }

    public void setListPicUrl(String listPicUrl) {
        this.listPicUrl = listPicUrl;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    /**
     * False unless set, so a room built without this value reads as not needing comment audit.
     */
    public boolean getNeedCommentAudit() {
        return needCommentAudit;
    }

    public void setNeedCommentAudit(boolean needCommentAudit) {
        this.needCommentAudit = needCommentAudit;
    }

    public String getPresenterName() {
        return presenterName;
    }

    public void setPresenterName(String presenterName) {
        this.presenterName = presenterName;
    }

    public String getPresenterUid() {
        return presenterUid;
    }

    public void setPresenterUid(String presenterUid) {
        this.presenterUid = presenterUid;
    }

    public String getSlidePicUrl() {
        return slidePicUrl;
    }

    public void setSlidePicUrl(String slidePicUrl) {
        this.slidePicUrl = slidePicUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns null until setStatus runs.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, including null; nothing here limits it to the three declared constants.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusComment() {
        return statusComment;
    }

    public void setStatusComment(String statusComment) {
        this.statusComment = statusComment;
    }

    public String getStreamBypassUrl() {
        return streamBypassUrl;
    }

    public void setStreamBypassUrl(String streamBypassUrl) {
        this.streamBypassUrl = streamBypassUrl;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamPullUrl() {
        return streamPullUrl;
    }

    public void setStreamPullUrl(String streamPullUrl) {
        this.streamPullUrl = streamPullUrl;
    }

    public String getStreamPushUrl() {
        return streamPushUrl;
    }

    public void setStreamPushUrl(String streamPushUrl) {
        this.streamPushUrl = streamPushUrl;
    }

    public String getStreamRecordUrl() {
        return streamRecordUrl;
    }

    public void setStreamRecordUrl(String streamRecordUrl) {
        this.streamRecordUrl = streamRecordUrl;
    }

    /**
     * Returns false when supportRecord was never set.
     */
    public boolean getSupportRecord() {
        return supportRecord;
    }

    public void setSupportRecord(boolean supportRecord) {
        this.supportRecord = supportRecord;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserUid() {
        return updateUserUid;
    }

    public void setUpdateUserUid(String updateUserUid) {
        this.updateUserUid = updateUserUid;
    }

    /**
     * The picture address is held as a plain string with no check that it is a valid URL.
     */
    public String getFirstPicUrl() {
        return firstPicUrl;
    }

    public void setFirstPicUrl(String firstPicUrl) {
        this.firstPicUrl = firstPicUrl;
    }

    /**
     * Returns the notice text as stored, or null when no notice was set.
     */
    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
