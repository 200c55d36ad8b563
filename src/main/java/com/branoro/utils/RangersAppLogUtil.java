/*
 * Reports a user_login tracking event through TraceReport, with a Bundle that holds the login
 * type, time and result.
 */
package com.branoro.utils;

import android.os.Bundle;

import com.drarezo.datatrace.TraceReport;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.model.LoginInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**埋点工具类*/
public class RangersAppLogUtil {
    //登录
    public static void dataFinderLogin(LoginInfo loginInfo, int flg){
        MLog.e("测试登录埋点-------------------start");
        Bundle login = new Bundle();
        // flg 1 marks a manual login; any other value marks an automatic one.
        login.putString("login_type", flg == 1 ? "手动登录" : "自动登录");
        if (loginInfo.getTokenPwdInfo() != null) {
            // With token info, both time keys hold the formatted creation time; without it, they
            // hold the current epoch millis as a long.
            login.putString("login_time_dt", formatDateToYMDHMS(loginInfo.getTokenPwdInfo().getCreateDate()));
            login.putString("login_time_str", formatDateToYMDHMS(loginInfo.getTokenPwdInfo().getCreateDate()));
        } else {
            login.putLong("login_time_dt", new Date().getTime());
            login.putLong("login_time_str", new Date().getTime());
        }
        login.putString("login_result", "成功");
        TraceReport.report("user_login", login);
        MLog.e("测试登录埋点-------------------end");
    }

    public static String formatDateToYMDHMS(long timeMillis) {
        // Formats in the default time zone, with a fresh formatter on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(timeMillis);
    }
}
