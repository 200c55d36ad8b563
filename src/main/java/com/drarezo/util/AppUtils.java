/*
 * Static helpers that query the running app's own package metadata and start installation of an
 * APK file. installApk with a FragmentActivity is the entry point. On Android O and later, if the
 * app may not yet request package installs, it adds a headless InstallFragment. That fragment asks
 * for the install permission, offers a dialog leading to the unknown-sources settings screen, and
 * then either installs or reports cancellation through OnCancelListener. In every other case the
 * call goes straight to the private installApk(Context, String), and the fragment removes itself
 * with destroy once its flow ends.
 */
package com.drarezo.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

public final class AppUtils {

    /**
     * 获取App版本名称
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        try {
            String pkName = context.getPackageName();
            // Looks up this app's own package; if the lookup throws, the version name falls back
            // to an empty string.
            return context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            String pkName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkName, 0);
            // loadLabel resolves the application label, which may be a resource, into display
            // text.
            return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 获取App版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static long getVersionCode(Context context) {
        try {
            String pkName = context.getPackageName();
            // PackageInfoCompat returns the version code as a long on every API level, so callers
            // need no version check.
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(pkName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 获取App图标
     *
     * @param context 上下文
     * @return 图标
     */
    public static int getAppIconRes(Context context) {
        try {
            String pkName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkName, 0);
            // Returns the resource id of the application icon; 0 means there is none or the lookup
            // failed.
            return packageInfo.applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isPkgInstalled(Context context, String packageName) {
        // A null or empty package name short-circuits to false before any lookup.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Only the existence check matters: a NameNotFoundException means the package is not
            // installed.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static boolean isApkDebugable(Context context) {
        // The cast requires the application context to be an Application instance.
        Application info = (Application) context.getApplicationContext();
        // Reads the debuggable bit from the installed package's application info, not from a build
        // constant.
        return (info.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getTargetVersion(Context context) {
        Application info = (Application) context.getApplicationContext();
        return info.getApplicationInfo().targetSdkVersion;
    }

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public static void moveTaskFront(Context context, int taskId) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The task is moved only when this app has more than one app task; with zero or one the
        // call is skipped.
        if (am != null && !(am.getAppTasks().size() <= 1)) {
            am.moveTaskToFront(taskId, 0);
        }
    }

    /**
     * Headless fragment added by installApk. Its arguments carry the file path and dialog texts,
     * and the permission request in onActivityCreated drives the rest of the flow through
     * onRequestPermissionsResult and onActivityResult.
     */
    public static class InstallFragment extends Fragment {

        /**
         * The two request codes tell the permission callback apart from the result of the settings
         * screen.
         */
        private static final int REQUEST_INSTALL_PACKAGES = 10001;
        private static final int REQUEST_GET_UNKNOWN_APP_SOURCES = 10002;

        /**
         * Set through setOnCancelListener, or taken from the host activity in onAttach when none
         * was set.
         */
        private OnCancelListener mOnCancelListener;
        private Dialog mDialog;

        /**
         * Key under which the dialog's state is kept; onSaveInstanceState writes it and
         * onActivityCreated reads it back.
         */
        private static final String SAVED_DIALOG_STATE_TAG = "android:savedDialogState";
        String message;
        String filePath;
        String positiveText;
        String negativeText;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle arg = getArguments();
            // The keys match those installApk puts in the bundle; a missing key leaves its field
            // null.
            if (arg != null) {
                message = arg.getString("message");
                filePath = arg.getString("filePath");
                positiveText = arg.getString("positiveText");
                negativeText = arg.getString("negativeText");
            }
        }

        @TargetApi (Build.VERSION_CODES.M)
        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The permission is requested every time the fragment's activity is created, and the
            // answer arrives in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_INSTALL_PACKAGES);
            if (savedInstanceState != null) {
                Bundle dialogState = savedInstanceState.getBundle(SAVED_DIALOG_STATE_TAG);
                // Restoring applies only when a dialog already exists, and onDestroyView clears
                // it.
                if (mDialog != null && dialogState != null) {
                    mDialog.onRestoreInstanceState(dialogState);
                }
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The host activity becomes the listener only if none was set, so an explicit
            // setOnCancelListener call takes precedence.
            if (context instanceof OnCancelListener && mOnCancelListener ==null) {
                mOnCancelListener = (OnCancelListener) context;
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows the dialog again after onStop hid it.
            if (mDialog != null) mDialog.show();
        }

        @TargetApi (Build.VERSION_CODES.M)
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (REQUEST_INSTALL_PACKAGES == requestCode) {
                // If the permission is granted, the APK is installed at once and the fragment
                // removed; a denial or an empty result array leads to the dialog instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk(getContext(), filePath);
                    destroy();
                } else {
                    // The dialog is built once and reused until onDestroyView clears it.
                    if (mDialog == null) {
                        mDialog = new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(positiveText, (dialog, which) -> {
                            // The package: URI opens the unknown-sources setting for this app's
                            // own entry.
                            Uri packageUri = Uri.parse("package:" + getContext().getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                            startActivityForResult(intent, REQUEST_GET_UNKNOWN_APP_SOURCES);
                        }).setNegativeButton(negativeText, (dialog, which) -> {
                            if (mOnCancelListener !=null){
                                mOnCancelListener.onRequestInstallCancel();
                            }
                            destroy();
                        }).setOnCancelListener(dialog -> {
                            if (mOnCancelListener !=null){
                                mOnCancelListener.onRequestInstallCancel();
                            }
                            destroy();
                        }).create();
                        mDialog.setOwnerActivity(requireActivity());
                    }
                    mDialog.show();
                }
            }
        }

        @RequiresApi (api = Build.VERSION_CODES.O)
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (REQUEST_GET_UNKNOWN_APP_SOURCES == requestCode) {
                PackageManager pm = getContext().getPackageManager();
                // The result code from settings is ignored; whether installs are now allowed is
                // checked directly.
                if (pm.canRequestPackageInstalls()) {
                    // 请求安装未知应用来源的结果
                    installApk(getContext(), filePath);
                } else {
                    if (mOnCancelListener!=null){
                        mOnCancelListener.onRequestInstallCancel();
                    }
                }
                // The fragment is removed after the settings result whether or not installation
                // started.
                destroy();
            }
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            if (mDialog != null) {
                Bundle dialogState = mDialog.onSaveInstanceState();
                if (dialogState != null) {
                    outState.putBundle(SAVED_DIALOG_STATE_TAG, dialogState);
                }
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (mDialog != null) {
                // The dialog is hidden but kept, so onStart can show it again.
                mDialog.hide();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (mDialog != null) {
                // The dismiss listener is cleared before dismissing, and the dialog is dropped so
                // onStart will not show it again.
                mDialog.setOnDismissListener(null);
                mDialog.dismiss();
                mDialog = null;
            }
        }

        public void destroy() {
            // isAdded prevents removing a detached fragment; commitAllowingStateLoss lets the
            // removal go ahead even after the activity has saved its state.
            if (isAdded())
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        public void setOnCancelListener(OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
        }
    }

    public static void installApk(FragmentActivity activity, String filePath, String message, String positiveText, String negativeText) {
        // Same as the six-argument form with no cancel listener, so only an activity that
        // implements OnCancelListener receives cancellations.
        installApk(activity, filePath, message, positiveText, negativeText, null);
    }

    public static void installApk(FragmentActivity activity, String filePath, String message, String positiveText, String negativeText, OnCancelListener listener) {
        // A null or empty path does nothing.
        if (TextUtils.isEmpty(filePath)) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The fragment is used only when installs cannot yet be requested; otherwise
            // installation starts directly.
            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                InstallFragment installFragment = new InstallFragment();
                Bundle bundle = new Bundle();
                bundle.putString("filePath", filePath);
                bundle.putString("message", message);
                bundle.putString("positiveText", positiveText);
                bundle.putString("negativeText", negativeText);
                installFragment.setArguments(bundle);
                if (listener!=null){
                    installFragment.setOnCancelListener(listener);
                }
                // Added with no container view, tagged with the class's simple name.
                activity.getSupportFragmentManager().beginTransaction().add(installFragment, InstallFragment.class.getSimpleName()).commit();
            } else {
                installApk(activity, filePath);
            }
        } else {
            installApk(activity, filePath);
        }
    }

    private static void installApk(Context context, String filePath) {
        File file = new File(filePath);
        // A missing file is ignored silently.
        if (!file.exists()) {
            return;
        }
        if (!SDCardUtils.isSDCardEnable(context))
            FileUtils.chmod("604", filePath);
        // The authority passed to IntentUtils is the app's package name followed by .fileProvider.
        Intent intent = IntentUtils.getInstallAppIntent(context, file, context.getPackageName() + ".fileProvider");
        context.startActivity(intent);
    }

    /**
     * Called when the user declines through the negative button or a dialog cancel, or returns
     * from settings without allowing installs.
     */
    public interface OnCancelListener{
        void onRequestInstallCancel();
    }
}
