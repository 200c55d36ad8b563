/*
 * Each constant pairs a string resource for its label with a drawable resource for its icon, which
 * SessionShortcutAdapter reads through getText and getIcon. The first eight are handled in
 * SessionShortCutView.show's switch.
 */
package com.drarezo.session.widget.sessionshortcut;

import com.branoro.map.en.R;

public enum SessionShortcutType {
    GROUP_CHAT(R.string.session_shortcut_new_groupchat, R.drawable.p_session_shortcut_group), //发起会话
    PRIVATE_GROUP(R.string.session_shortcut_new_private_group, R.drawable.p_session_shortcut_private), //私密群
    SCAN(R.string.session_shortcut_new_scan, R.drawable.p_session_shortcut_scan), //扫一扫
    VIDEO_AUDIO(R.string.session_shortcut_new_video_audio, R.drawable.mc_ic_session_shortcut_new_video_audio),// 视频和音频
    FILE_TRAN(R.string.session_shortcut_new_file_tran, R.drawable.p_session_shortcut_file_transfer),//文件传输
    SEARCH_GROUP(R.string.session_shortcut_new_search_group, R.drawable.p_session_shortcut_search),//搜索群
    /**
     * Shares its icon with GROUP_CHAT; only the label tells them apart.
     */
    DEPARTMENT_GROUP(R.string.session_shortcut_new_department_group, R.drawable.p_session_shortcut_group),//创建部门群
    ZOOM_VIDEO(R.string.session_session_shortcut_new_zoom, R.drawable.p_session_shortcut_new_create_zoom),//创建meeting

    //应用模块的快捷操作按钮
    SHORTCUT_REMOVE_SORT(R.string.p_start_remove_and_sort, R.drawable.p_start_shortcut_remove_sort),//移除和排序
    /**
     * These app-module constants have no case in SessionShortCutView.show, so there a tap only
     * closes the popup.
     */
    SHORTCUT_ADD_TO_DESKTOP(R.string.p_start_add_to_desktop, R.drawable.p_start_shortcut_add_desktop),//添加到桌面
    SHORTCUT_MODULE_DETAIL(R.string.p_start_module_detail, R.drawable.p_start_shortcut_module_detail);//模块详情

    /**
     * Both are resource ids, used with setText(int) and setCompoundDrawablesWithIntrinsicBounds.
     */
    private int text;
    private int icon;

    SessionShortcutType(int text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public int getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
