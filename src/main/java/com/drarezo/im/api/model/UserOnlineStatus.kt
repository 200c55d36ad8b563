/*
 * Holds one user's online state as Gson maps it from the JSON keys, plus three flags derived from
 * the two status ints.
 */
package com.drarezo.im.api.model

import com.google.gson.annotations.SerializedName

/**
 * The three flags exclude each other: mobile 1 and pc 1 makes only isAllOnline true, and any value
 * other than 0 or 1 makes all three false.
 */
class UserOnlineStatus(
    @SerializedName("app")
    var app: String,
    @SerializedName("mobile_online_status")
    var mobileStatus: Int,
    @SerializedName("pc_online_status")
    var pcStatus: Int,
    @SerializedName("user_id")
    var username: String,
){
    /**
     * 用户PC在线
     */
    val isPcOnline: Boolean
        get() = mobileStatus == 0 && pcStatus == 1


    /**
     * 用户移动端在线
     */
    val isMobileOnline: Boolean
        get() = mobileStatus == 1 && pcStatus == 0


    /**
     * 同时在线
     */
    val isAllOnline: Boolean
        get() = mobileStatus == 1 && pcStatus == 1


    override fun toString(): String {
        return "UserOnlineStatus(app='$app', mobileStatus=$mobileStatus, pcStatus=$pcStatus, username='$username')"
    }


}
