/*
 * Holds the current user's feature permissions as one static instance and answers checks against
 * it. Gson maps the server's access JSON onto the private fields by name, most of them strings
 * where "1" grants a feature; refreshAccess swaps in a newly parsed instance and the static
 * getters read whichever instance is current. Callers that must react to changes register an
 * Observer with a lifecycle: on each start it subscribes to the IM client's access-refresh events,
 * which update the static data before notifying the observer. Two helpers read boolean flags from
 * Android resources instead.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.UserListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户功能权限管理类. 字段值为"1"时表示有使用权限
 */

public class UserAppAccess {
    /**
     * Used by refreshAccess for a reference comparison with the incoming element; like the other
     * fields it is set only through Gson's name-based mapping.
     */
    private JsonElement accessInfo;
    // 图片发送权限
    private String IMAGE_ACCESS;
    private String IMAGE_SAVE_ACCESS;// 保存图片权限
    // 文件发送权限
    private String FILE_ACCESS;
    /**
     * Kept as text; getFileLimit turns it into an int, falling back to 0.
     */
    private String FILE_LIMIT;// 发文件大小限制
    private String GROUP_WITH_DEPART_ACCESS;
    // 邮件权限，默认有权限
    private String EMAIL_ACCESS = "1";
    // 电话权限
    private String MEIXIN_PHONE_ACCESS;
    // 群成员最大限制
    private String GROUP_LIMIT;
    //发送图片水印
    private String IMAGE_WATER_MARK;
    //会话背景水印
    private String IM_BG_WATER_MARK;
    //文件水印
    private String DOC_WATER_MARK;
    //组织背景水印
    private String ORG_BG_WATER_MARK;
    /**
     * 群组功能启用权限
     */
    private String GROUP_ACCESS;
    /**
     * 小视频功能权限
     */
    private String       VIDEO_ACCESS;
    /**
     * 拍摄时长
     */
    private String       VIDEO_LENGTH;
    private String       MY_PC;
    private String       GPS_C;
    /**
     * 群组小助手
     */
    private String       GROUP_ASSIST;
    /**
     * 会话Zoom视频
     */
    private String       IM_ZOOM_VIDEO;
    /**
     * 会话云端文件协作
     */
    private String       IM_MIDEA_PAN;
    /**
     * M信电话视频
     */
    private String       MX_PHONE_VIDEO;
    /**
     * M信网络电话
     */
    private String       MX_PHONE_VOIP;
    /**
     * M信反向拨号
     */
    private String       MX_PHONE_DDN;
    /**
     * M信直接拨号
     */
    private String       MX_PHONE_DIAL;
    /**
     * M信语音回访
     */
    private String       MX_PHONE_VD_DDN;
    /**
     * 会话即时翻译
     */
    private String       IM_TRANSLATE;
    /**
     * 网易视频通话
     */
    private String       IM_WY_AVCHAT;
    /**
     * 会话发送位置
     */
    private String       SEND_LOCATION_IN_MAP;
    /**
     * 会话查看集团公告/回复
     */
    private String       IM_MPM_SUBSCRIBE;
    /**
     * 扫一扫
     */
    private String       IM_SCAN_CODE;
    /**
     * COCO功能
     */
    private String       COCO_ACCESS;
    /**
     * coco发日程信息
     */
    private String       COCO_TO_SCHEDULE;
    /**
     * coco发任务信息
     */
    private String       COCO_TO_TASK;
    /**
     * coco发会议信息
     */
    private String       COCO_TO_MEETING;
    /**
     * 创建任务，发送任务
     */
    private String       COCO_SEND_TASK;
    /**
     * 创建日程，发送日程
     */
    private String       COCO_SEND_SCHEDULE;
    /**
     * 创建会议，发送会议
     */
    private String       COCO_SEND_MEETING;
    //P2PChat
    private String       P2P_ACCESS;
    private String       GROUP_CROSS_KEYLIST;
    private String       GROUP_S_OWNER;


    /**
     * Private, so instances come only from getAccess or from Gson in refreshAccess.
     */
    private UserAppAccess() {

    }

    /**
     * Replaced wholesale by refreshAccess, so a key missing from new data becomes null (or
     * EMAIL_ACCESS's default) rather than keeping its old value.
     */
    private static UserAppAccess INSTANCE;

    /**
     * Lazily creates an empty instance when nothing is loaded yet, so every getter works before
     * the first refresh: boolean checks report false except hasEmailAccess, getFileLimit gives 0
     * and getGroupLimit 500.
     */
    private static UserAppAccess getAccess() {
        if (INSTANCE == null) {
            INSTANCE = new UserAppAccess();
        }
        return INSTANCE;
    }

    /**
     * 需要在用户刷新后重新赋值
     *
     * @param accessInfo 权限信息
     */
    public static void refreshAccess(JsonElement accessInfo) {
        // 刷新数据
        if (getAccess().accessInfo != accessInfo) {
            // Runs only when the element differs by reference from the stored one; the new
            // instance replaces the old entirely.
            INSTANCE = new Gson().fromJson(accessInfo, UserAppAccess.class);
        }
    }

    /**
     * Each boolean check below follows this pattern: true only for exactly "1"; null, "0", "true"
     * or " 1" all give false.
     */
    public static boolean hasImageAccess() {
        return TextUtils.equals(getAccess().IMAGE_ACCESS, "1");
    }

    public static boolean hasImageSaveAccess() {
        return TextUtils.equals(getAccess().IMAGE_SAVE_ACCESS, "1");
    }

    public static boolean hasFileAccess() {
        return TextUtils.equals(getAccess().FILE_ACCESS, "1");
    }

    public static int getFileLimit() {
        int result = 0;
        try {
            // Integer.valueOf throws on null or non-numeric text, so "20" gives 20 while a missing
            // value or "20MB" gives 0.
            result = Integer.valueOf(getAccess().FILE_LIMIT);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public static boolean hasGroupWithDepartAccess() {
        return TextUtils.equals(getAccess().GROUP_WITH_DEPART_ACCESS, "1");
    }

    public static boolean hasMeixinPhoneAccess() {
        return TextUtils.equals(getAccess().MEIXIN_PHONE_ACCESS, "1");
    }

    public static boolean hasEmailAccess() {
        return TextUtils.equals(getAccess().EMAIL_ACCESS, "1");
    }

    public static int getGroupLimit() {
        int result = 500;
        try {
            result = Integer.valueOf(getAccess().GROUP_LIMIT);
            // Floors the parsed value at 3 with no upper cap: "2" gives 3, "800" gives 800, and a
            // missing or non-numeric value gives 500 through the catch.
            result = Math.max(result, 3);
        } catch (Exception e) {
            result = 500;
        }
        return result;
    }

    public static boolean hasImageWaterMark() {
        return TextUtils.equals(getAccess().IMAGE_WATER_MARK, "1");
    }

    public static boolean hasBGWaterMark() {
        return TextUtils.equals(getAccess().IM_BG_WATER_MARK, "1");
    }

    public static boolean hasDOCWaterMark() {
        return TextUtils.equals(getAccess().DOC_WATER_MARK, "1");
    }

    public static boolean hasOrgWaterMark() {
        return TextUtils.equals(getAccess().ORG_BG_WATER_MARK, "1");
    }

    public static boolean hasGroupAccess() {
        return TextUtils.equals(getAccess().GROUP_ACCESS, "1");
    }

    /**
     * This check and the three after it ignore the loaded data and always return false.
     */
    public static boolean hasEmployeeZoneAccess() {
        return false;
    }

    public static boolean hasTeamZoneAccess() {
        return false;
    }

    public static boolean hasRedPackageAccess() {
        return false;
    }

    public static boolean hasWalletAccess() {
        return false;
    }

    public static boolean hasSmallVideoAccess() {
        return TextUtils.equals(getAccess().VIDEO_ACCESS, "1");
    }

    public static boolean showMyPc() {
        return TextUtils.equals(getAccess().MY_PC, "1");
    }

    public static boolean hasGpsC() {
        return TextUtils.equals(getAccess().GPS_C, "1");
    }

    public static boolean hasGROUP_ASSIST() {
        return TextUtils.equals(getAccess().GROUP_ASSIST, "1");
    }

    public static boolean hasIM_ZOOM_VIDEO() {
        return TextUtils.equals(getAccess().IM_ZOOM_VIDEO, "1");
    }

    public static boolean hasIM_MIDEA_PAN() {
        return TextUtils.equals(getAccess().IM_MIDEA_PAN, "1");
    }

    public static boolean hasMX_PHONE_VIDEO() {
        return TextUtils.equals(getAccess().MX_PHONE_VIDEO, "1");
    }

    public static boolean hasMX_PHONE_VOIP() {
        return TextUtils.equals(getAccess().MX_PHONE_VOIP, "1");
    }

    public static boolean hasMX_PHONE_DDN() {
        return TextUtils.equals(getAccess().MX_PHONE_DDN, "1");
    }

    public static boolean hasMX_PHONE_DIAL() {
        return TextUtils.equals(getAccess().MX_PHONE_DIAL, "1");
    }

    public static boolean hasMX_PHONE_VD_DDN() {
        return TextUtils.equals(getAccess().MX_PHONE_VD_DDN, "1");
    }

    public static boolean hasIM_TRANSLATE() {
        return TextUtils.equals(getAccess().IM_TRANSLATE, "1");
    }

    public static boolean hasWY_AVCHAT() {
        return TextUtils.equals(getAccess().IM_WY_AVCHAT, "1");
    }

    public static boolean hasSEND_LOCATION_IN_MAP() {
        return TextUtils.equals(getAccess().SEND_LOCATION_IN_MAP, "1");
    }

    public static boolean hasIM_MPM_SUBSCRIBE() {
        return TextUtils.equals(getAccess().IM_MPM_SUBSCRIBE, "1");
    }

    public static boolean hasIM_SCAN_CODE() {
        return TextUtils.equals(getAccess().IM_SCAN_CODE, "1");
    }

    public static boolean hasCOCO_ACCESS() {
        return TextUtils.equals(getAccess().COCO_ACCESS, "1");
    }

    public static boolean hasCOCO_TO_SCHEDULE() {
        return TextUtils.equals(getAccess().COCO_TO_SCHEDULE, "1");
    }

    public static boolean hasCOCO_TO_TASK() {
        return TextUtils.equals(getAccess().COCO_TO_TASK, "1");
    }

    public static boolean hasCOCO_TO_MEETING() {
        return TextUtils.equals(getAccess().COCO_TO_MEETING, "1");
    }

    public static boolean hasCOCO_SEND_TASK() {
        return TextUtils.equals(getAccess().COCO_SEND_TASK, "1");
    }

    public static boolean hasCOCO_SEND_SCHEDULE() {
        return TextUtils.equals(getAccess().COCO_SEND_SCHEDULE, "1");
    }

    public static boolean hasCOCO_SEND_MEETING() {
        return TextUtils.equals(getAccess().COCO_SEND_MEETING, "1");
    }

    /**
     * Wraps the raw GROUP_CROSS_KEYLIST string, unsplit, as the only element; the list has one
     * element even when that value is null.
     */
    public static List<String> getGroupCrossKeyList(){
        List<String> mQunaList = new ArrayList<>();
        mQunaList.add(getAccess().GROUP_CROSS_KEYLIST);
        return mQunaList;
    }

    /**
     * Reads a boolean resource bundled with the app rather than the server data; an unknown id
     * makes getBoolean throw Resources.NotFoundException.
     */
    public static boolean getLocalAccessBool(Context context, int resId) {
        return context.getResources()
            .getBoolean(resId);
    }

    public static boolean setLocalAccessBool(int resId, View v) {
        boolean result = v
            .getContext()
            .getResources()
            .getBoolean(resId);
        // Shows the view when the flag is true and removes it from layout (GONE, not INVISIBLE)
        // otherwise, then returns the flag so callers can branch on it.
        if (result) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
        return result;
    }

    /**
     * Wraps observer in a Subscriber added to lifecycle; notifications begin once the lifecycle
     * reaches STARTED, at once if it already has.
     */
    public static void addObserver(Lifecycle lifecycle, Observer observer) {
        lifecycle.addObserver(new Subscriber(observer));
    }

    public interface Observer {
        void refreshAccess();
    }

    /**
     * Bridges Android lifecycle start events to the IM client's access-refresh listener for one
     * Observer.
     */
    private static class Subscriber implements LifecycleObserver {
        private Observer mObserver;

        private Subscriber(Observer observer) {
            mObserver = observer;
        }

        /**
         * Runs on every ON_START, so each start registers a new listener and hands the IM client
         * the owner's lifecycle along with it.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void registerEvent(LifecycleOwner lifecycleOwner) {
            MIMClient.listener(new UserListener() {
                @Override
                public void refreshAccess(JsonElement accessInfo) {
                    // Static data is refreshed first, so the observer's getters already see the
                    // new permissions.
                    UserAppAccess.refreshAccess(accessInfo);
                    mObserver.refreshAccess();
                }
            })
                .lifecycle(lifecycleOwner.getLifecycle())
                .register();
            // Called once right away so the observer applies the current permissions without
            // waiting for a refresh event.
            mObserver.refreshAccess();
        }
    }
}
