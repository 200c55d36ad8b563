/*
 * Holds static entry points for net-disk actions that take a text view, an activity with job and
 * employee ids, or share URLs.
 */
package com.branoro.utils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

public class NetDiskUtil {

    public static void showNetDiskItem(AppCompatTextView viewById) {
    }

    public static void clickNetDisk(FragmentActivity activity, String jobId, String employeeId) {
    }

    public static void toNetDiskShareList(FragmentActivity context, String url, String imageUrl) {
    }


}
