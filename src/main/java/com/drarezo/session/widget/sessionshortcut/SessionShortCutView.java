/*
 * Builds lists of shortcut actions allowed by the user's access rights and build flags, and shows
 * a chosen list as a dropdown popup under an anchor view. show inflates a layout and fills its
 * RecyclerView through SessionShortcutAdapter and SessionShortcutDecoration, then opens a
 * PopupWindow. Each tapped type goes to a click helper that starts the matching screen, and the
 * popup is then dismissed. The optional ViewListener gets onViewShow before the popup is built and
 * onViewDismiss from the popup's dismiss listener. Callers take a list from getSessionActionList
 * or getContactsActionList and pass it to show.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.activity.DepartGroupActivity;
import com.drarezo.session.activity.PrivateGroupActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.ConnectApplication;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.map.en.R;
import com.branoro.utils.AppUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class SessionShortCutView {

    /**
     * List order is the order shown in the popup. DEPARTMENT_GROUP and PRIVATE_GROUP are only offered
     * together with GROUP_CHAT, and DEPARTMENT_GROUP also needs the build flag and its own access right. The result may be
     * empty.
     */
    public static List<SessionShortcutType> getSessionActionList() {
        List<SessionShortcutType> datas = new ArrayList<>();
        if (UserAppAccess.hasGroupAccess()) {
            datas.add(SessionShortcutType.GROUP_CHAT);
            if (BuildConfigHelper.fDepartGroup() && UserAppAccess.hasGroupWithDepartAccess()) {
                datas.add(SessionShortcutType.DEPARTMENT_GROUP);
            }
            datas.add(SessionShortcutType.PRIVATE_GROUP);
        }
        if (searchGroup() != null) {
            datas.add(searchGroup());
        }
        // SCAN needs both the scan access right and the showScan flag; either one false leaves it
        // out.
        if (UserAppAccess.hasIM_SCAN_CODE() && DifferentBean.getInstance().showScan()) {
            datas.add(SessionShortcutType.SCAN);
        }
        if (UserAppAccess.showMyPc()) {
            datas.add(SessionShortcutType.FILE_TRAN);
        }
        // ZOOM_VIDEO is the last entry and appears only here; getContactsActionList never offers
        // it.
        if (BuildConfigHelper.fZoom() && UserAppAccess.hasIM_ZOOM_VIDEO()) {
            datas.add(SessionShortcutType.ZOOM_VIDEO);
        }
        return datas;
    }

    /**
     * Builds the same entries in the same order as getSessionActionList, minus ZOOM_VIDEO, so with
     * group access, the department flag off and scan allowed the result is GROUP_CHAT,
     * PRIVATE_GROUP, SCAN.
     */
    public static List<SessionShortcutType> getContactsActionList() {
        List<SessionShortcutType> datas = new ArrayList<>();
        if (UserAppAccess.hasGroupAccess()) {
            datas.add(SessionShortcutType.GROUP_CHAT);
            if (BuildConfigHelper.fDepartGroup() && UserAppAccess.hasGroupWithDepartAccess()) {
                datas.add(SessionShortcutType.DEPARTMENT_GROUP);
            }
            datas.add(SessionShortcutType.PRIVATE_GROUP);
        }
        if (searchGroup() != null) {
            datas.add(searchGroup());
        }
        if (DifferentBean.getInstance().showScan() && UserAppAccess.hasIM_SCAN_CODE()) {
            datas.add(SessionShortcutType.SCAN);
        }
        if (UserAppAccess.showMyPc()) {
            datas.add(SessionShortcutType.FILE_TRAN);
        }
        return datas;
    }

    /**
     * 搜索群入口
     *
     * @return 始终为 null，不显示搜索群
     */
    private static SessionShortcutType searchGroup() {
        return null;
    }

    public static void clickCreateZoom(final Activity activity) {
    }

    private static void clickVideoConference(Activity activity) {
        Intent intent = new Intent();
        // The target is named by a string, so it is resolved only when startActivity runs; if no
        // such activity is declared, startActivity throws ActivityNotFoundException.
        intent.setComponent(new ComponentName(activity, "com.branoro.videoconference.activity.VideoConferenceActivity"));
        activity.startActivity(intent);
    }

    private static void clickVideoAudio(Activity activity) {
    }

    private static void clickMyPc(Activity activity) {
        // The sid joins the current uid to itself with the delimiter, e.g. uid "a" gives "a" +
        // delimiter + "a", so the chat opens with the user on both ends under the file-transfer
        // title.
        String sid = ConnectApplication.getInstance().getLastUid() + BuildConfigHelper.sidDelimiter() + ConnectApplication.getInstance().getLastUid();
        V5ChatActivity.intent(activity).sid(sid).name(activity.getString(R.string.p_contacts_file_transfer))
                .uid(ConnectApplication.getInstance().getLastUid()).start();
    }

    private static void clickGroupChat(Fragment fragment) {
        // Opens the contact chooser in create-group mode with multi-select forced and at least two
        // contacts required before it can finish.
        fragment.startActivity(ChooseActivity.intent(fragment.getActivity())
                .actionType(ChooseActivity.ACTION_CREATE_GROUP).supportCustomerTitle(true).minSelectedCount(2).forceMulti(true).get());
    }

    private static void clickSearchGroup(Activity activity) {

        V5SearchActivity.searchRemoteGroup(activity);
    }

    private static void clickScan(final Activity activity) {
        // The boolean result reaches subscribe and shows a toast when denied; doOnTerminate then
        // runs as the stream ends, checks the real camera permission again and opens
        // CaptureActivity only if it is held.
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .doOnTerminate(() -> {
                    boolean isGrant = AppUtil.hasCameraPermission(activity);
                    if (!isGrant) {
                        return;
                    }
                    Intent scannerIntent = new Intent();
                    scannerIntent.setClass(activity, CaptureActivity.class);
                    activity.startActivity(scannerIntent);
                }).subscribe(aBoolean -> {
            if (!aBoolean) {
                Toast.makeText(activity.getApplicationContext(), com.branoro.wrap.R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public static void show(final Fragment fragment, View anchor, final ViewListener listener, List<SessionShortcutType> actionList) {

        final Activity activity = fragment.getActivity();
        // Returning here, before onViewShow, keeps the listener calls paired: onViewDismiss can
        // only follow a popup that was actually shown.
        if (activity == null || activity.isFinishing()) return;
        if (listener != null) {
            listener.onViewShow();
        }
        View children = LayoutInflater.from(activity).inflate(R.layout.view_session_shortcut_layout, null);
        RecyclerView recyclerView = children.findViewById(R.id.recyclerView);
        SessionShortcutDecoration decoration = new SessionShortcutDecoration(activity);
        recyclerView.addItemDecoration(decoration);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        SessionShortcutAdapter adapter = new SessionShortcutAdapter(actionList);
        recyclerView.setAdapter(adapter);


        // Both sides WRAP_CONTENT, so the popup's size comes from the inflated layout and the
        // number of rows.
        final PopupWindow popupWindow = new PopupWindow(children, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        children.setFocusable(true);
        children.setFocusableInTouchMode(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onViewDismiss();
                }
            }
        });
        //设置背景图片
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background set and focus taken, a touch outside or the back key closes the popup,
        // which then calls onViewDismiss.
        popupWindow.setFocusable(true);
        //设置点击外部隐藏
        popupWindow.setOutsideTouchable(true);

        // The gravity overload of showAsDropDown exists from API 19; older devices use the
        // three-argument form. Both place the popup 12 pixels below the anchor.
        if (Build.VERSION.SDK_INT >= 19) {//19后（4.4）

            //此处pop展示的位置偏移是相对锚点anchor，向右偏移是正值，向左偏移是负值
            //gravity的值即为显示的位置，例如Gravity.END，则会在锚点的水平末端显示
            popupWindow.showAsDropDown(anchor, 0, 12, Gravity.END);


        } else {//常规

            popupWindow.showAsDropDown(anchor, 0, 12);
        }

        // The adapter reads its listener when a row is tapped, so setting it after the popup is
        // shown still catches every tap.
        adapter.setOnItemClickListener(new SessionShortcutAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SessionShortcutType shortcutType) {
                // Types with no case here, such as the SHORTCUT_ ones, go to default and only
                // close the popup.
                switch (shortcutType) {
                    case GROUP_CHAT:
                        clickGroupChat(fragment);
                        break;
                    case PRIVATE_GROUP:
                        clickPrivateGroup(activity);
                        break;
                    case SCAN:
                        clickScan(activity);
                        break;
                    case VIDEO_AUDIO:
                        clickVideoAudio(activity);
                        break;
                    case FILE_TRAN:
                        clickMyPc(activity);
                        break;
                    case SEARCH_GROUP:
                        clickSearchGroup(activity);
                        break;
                    case DEPARTMENT_GROUP:
                        clickCreateDepartGroup(activity);
                        break;
                    case ZOOM_VIDEO:
                        clickCreateZoom(activity);

                        break;
                    default:
                        break;
                }
                // Runs after every branch, default included, so any tap closes the popup.
                popupWindow.dismiss();
            }
        });
    }

    private static void clickPrivateGroup(Activity activity) {
        activity.startActivity(new Intent(activity, PrivateGroupActivity.class));
    }

    private static void clickCreateDepartGroup(Activity activity) {
        activity.startActivity(new Intent(activity, DepartGroupActivity.class));
    }

    /**
     * Both methods are optional hooks: show checks for a null listener before each call.
     */
    public interface ViewListener {
        void onViewShow();

        void onViewDismiss();
    }
}
