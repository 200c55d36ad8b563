/*
 * Fills in a user's appkey when it is empty, first through the converter set on OrgSDK and then
 * from the application's base app key.
 */
package com.branoro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.model.OrganizationUser;

public class SourceIdToAppKeyHelper {

    /**
     * 转appkey
     */
    public static String toAppkey(String sourceId) {
        // Returns null when no converter is registered or the id is null.
        if (OrgSDK.sourceIdToAppKeyConverter == null || sourceId == null) {
            return null;
        }
        return OrgSDK.sourceIdToAppKeyConverter.toAppKey(sourceId);
    }

    /**
     * 包装用户 -- appkey为空时通过本地方法转换保底
     */
    public static void wrap(Context context, OrganizationUser organizationUser) {
        if (TextUtils.isEmpty(organizationUser.getAppkey())) {//本地转换
            String appkey = SourceIdToAppKeyHelper.toAppkey(organizationUser.getSourceId());
            if (TextUtils.isEmpty(appkey)) {//依然取不到则用BaseAppKey
                // The application context must implement IOrgContext, or this cast throws.
                appkey = ((IOrgContext) context.getApplicationContext()).getBaseAppKey();
            }
            organizationUser.setAppkey(appkey);
        }
    }

    public static void updateDB() {
    }

}
