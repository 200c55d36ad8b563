package com.branoro.bean;

import com.drarezo.base.BaseApplication;
import com.branoro.map.en.R;

/**
 * Art and texts that differ between builds of the app (logo, share target, login hints).
 */
public class DiffBean {

    private static volatile DiffBean INSTANCE;

    private DiffBean() {
    }

    public static DiffBean getInstance() {
        if (INSTANCE == null) {
            synchronized (DiffBean.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DiffBean();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Whether the about screen leaves out the copyright line.
     */
    public static boolean isNoCopyRight() {
        return BaseApplication.getInstance().getResources().getBoolean(R.bool.diff_no_copy_right);
    }

    public int getShareAppIcon() {
        return R.drawable.ic_launcher;
    }

    public int getShareAppText() {
        return R.string.diff_share_app_text;
    }

    public int getLoginLogo() {
        return R.drawable.ic_launcher;
    }

    public int getLoginUsernameHint() {
        return R.string.diff_login_username_hint;
    }

    public int getLoginPasswordHint() {
        return R.string.diff_login_password_hint;
    }
}
