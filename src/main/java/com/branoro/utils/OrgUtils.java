/*
 * Formats organization users for display. It builds a name that may merge the cn and en forms, and
 * fills a TextView with a subtitle assembled from chosen user fields.
 */
package com.branoro.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarezo.util.BuildConfigHelper;
import com.branoro.model.OrganizationUser;

public class OrgUtils {
    private static final String DIVIDER = " - ";

    public static String getShowName(OrganizationUser organizationUser) {
        return getShowName(organizationUser.getCn(), organizationUser.getEn());
    }

    public static String getShowName(String cn, String en) {
        // When the build flag is on and en is non-empty, cn "A" and en "B" give "A(B)"; otherwise
        // cn is returned unchanged, even if it is null.
        if (BuildConfigHelper.fShowMergeLanguageName() && !TextUtils.isEmpty(en)) {
            return cn + "(" + en + ")";
        }
        return cn;
    }

    public static void setShowSubtitle(TextView textView, OrganizationUser organizationUser) {
        // Defaults the subtitle to the position name alone.
        setShowSubtitle(textView,organizationUser,DisplayField.PositionName);
    }

    public static void setShowSubtitle(TextView textView, OrganizationUser organizationUser, DisplayField... displayFields){
        if(organizationUser==null){
            textView.setVisibility(View.GONE);
            return;
        }
        StringBuilder builder = new StringBuilder();
        String text=null;
        // Fields are joined in the order given, and every case sets text (None sets null). Empty
        // values are skipped, so the divider only lands between kept values: PositionName
        // "Engineer" plus DepartmentName "Sales" gives "Engineer - Sales".
        for (DisplayField displayField : displayFields) {
            switch (displayField){
                case None:
                    text=null;
                    break;
                case PositionName:
                    text=organizationUser.getPositionname();
                    break;
                case DepartmentName:
                    text=organizationUser.getDepartmentname();
                    break;
                case Email:
                    text=organizationUser.getMail();
                    break;
            }
            if(TextUtils.isEmpty(text)){
                continue;
            }
            if(builder.length()>0){
                builder.append(DIVIDER);
            }
            builder.append(text);
        }
        // No fields, or only empty ones, hide the view instead of showing a blank line.
        if(TextUtils.isEmpty(builder)){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(builder.toString());
        }
    }

    public enum DisplayField{
        None,
        PositionName,
        DepartmentName,
        Email
    }

}
