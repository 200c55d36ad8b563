/*
 * Routes taps on app-store modules to the right action and keeps their progress buttons and
 * dialogs in step with module state. Click handlers first pass a module through filter, which
 * itself opens special identifiers, action modules and foreign apps, and returns false when it has
 * done so. Modules that pass then go to openModule or to an update dialog. Whether a module is
 * present comes from the shared ModuleBean singleton, and downloads or updates are started through
 * its update method. The fH5QuickEnter build flag switches web modules to opening straight through
 * WebHelper with an update check.
 */
package com.branoro.bean;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.FileUtil;
import com.drarezo.util.ToastUtils;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.utils.AESUtil;
import com.branoro.utils.MailUtil;
import com.branoro.web.WebAidlManger;

import java.util.List;

import org.json.JSONObject;

/**
 * Stateless holder of static helpers; every method takes the activity or context it acts on, so
 * nothing is kept between calls.
 */
public class ModuleUIHelper {

    /**
     * Identifiers that filter(Context, String) sends to built-in screens instead of the web or
     * foreign-app paths.
     */
    public static final String MODULE_SCHEDULE = "com.branoro.mission.schedule";
    public static final String MODULE_MAIL = "com.branoro.mission.mail";
    public static final String MODULE_NEWS = "com.branoro.mideaNews";

    /**
     * Intent extra key that carries the autoAdd flag on the web intent built in openModule.
     */
    public static final String EXTRA_AUTO_ADD = "autoAdd";

    private static final boolean needAutoUpload = false;

    /**
     * Sets the button's text, progress and state from the module's numeric state. States 6, 5 and
     * 2 are checked first, and every other state falls through to the favorite, update and
     * presence checks below. Example: state 3, favorite, updatable and present in ModuleBean makes
     * needUpdate true, so the button reads to_update in the normal state.
     */
    public static void updateProgressButton(ModuleInfo info, ProgressButton2 button) {
        if (info.getState() == 6) {
            button.setProgress(0);
            button.setCurrentText(R.string.waiting);
        } else if (info.getState() == 5) {
            button.setCurrentText(R.string.downloading);
            // The tag must be null or an Integer. Null shows 0, and any other object type would
            // fail the cast with ClassCastException.
            float progress = info.getTag() != null ? (int) info.getTag() : 0;
            button.setProgress(progress);
        } else if (info.getState() == 2) {
            button.setProgress(99);
            button.setCurrentText(R.string.install_app);
        } else {
            // The favorite check comes first, so a module not yet added always shows add_app, even
            // when an update exists.
            if (!info.isFavorite()) {
                button.setState(ProgressButton2.STATE_NORMAL);
                button.setCurrentText(R.string.add_app);
            } else if (needUpdate(button.getContext(), info)) {
                button.setState(ProgressButton2.STATE_NORMAL);
                button.setCurrentText(R.string.to_update);
            } else if (info.getState() == 3) {
                // Widget type 1 shows open_app even when ModuleBean has no local copy.
                if (ModuleBean.getInstance(button.getContext()).isExits(info) || info.getWidgetType() == 1) {
                    button.setState(ProgressButton2.STATE_OPEN);
                    button.setCurrentText(R.string.open_app);
                } else {
                    button.setState(ProgressButton2.STATE_NORMAL);
                    button.setCurrentText(R.string.download);
                }
            } else {
                if (info.getWidgetType()==1) {
                    button.setState(ProgressButton2.STATE_OPEN);
                    button.setCurrentText(R.string.open_app);
                } else {
                    button.setState(ProgressButton2.STATE_NORMAL);
                    button.setCurrentText(R.string.download);
                }
            }
        }
    }

    /**
     * Same as the three-argument form with autoAdd false.
     */
    public static void handleModuleClick(FragmentActivity activity, ModuleInfo module) {
        handleModuleClick(activity, module, false);
    }


    /**
     * Main click path. A busy module only gets a toast. filter may consume the click for special
     * identifiers, action modules and foreign-app modules. Otherwise the fH5QuickEnter branch
     * opens web modules with an update check. The other branch starts a download for modules
     * ModuleBean lacks, shows the update dialog for updatable ones, and opens the rest.
     */
    public static void handleModuleClick(FragmentActivity activity, ModuleInfo module, boolean autoAdd) {
        if (module.isBusy()) {
            ToastUtils.showShort(activity, R.string.app_installing);
            return;
        }
        if (filter(activity, module)) {
            if (BuildConfigHelper.fH5QuickEnter()) {
                if (directUpdate(activity)) {
                    // directUpdate returns true for any context, so this branch opens the module
                    // with updateCheck true and passes autoAdd through.
                    openModule(activity, module, true, autoAdd);
                } else {
                    if (ModuleBean.getInstance(activity).isExits(module) && !module.isUpdatable()) {
                        openModule(activity, module, true, autoAdd);
                    } else {
                        showRocketUpdateDialog(activity, module);
                    }
                }
            } else {
                if (!ModuleBean.getInstance(activity).isExits(module)) {
                    ModuleBean.getInstance(activity).update(module);
                } else {
                    if (module.isUpdatable()) {
                        // The returned value is not used here; only the dialog that follows has an
                        // effect.
                        directUpdate(activity);
                        showRocketUpdateDialog(activity, module);
                    } else {
                        // This overload sets autoAdd, not updateCheck, so no update check is
                        // requested.
                        openModule(activity, module, autoAdd);
                    }
                }
            }
        }
    }

    /**
     * Shortcut taps. Under fH5QuickEnter this is exactly handleModuleClick with autoAdd false.
     * Otherwise a missing or upgradable module goes to its detail screen. Only a present module is
     * filtered and then opened by type: 0 or 1 as web, and anything else as an unknown-module
     * toast.
     */
    public static void handleShortcutModuleClick(FragmentActivity activity, ModuleInfo module) {
        if (BuildConfigHelper.fH5QuickEnter()){
            handleModuleClick(activity,module);
            return;
        }
        if (!ModuleBean.getInstance(activity).isExits(module) || module.isUpgrade()) {
            ModuleDetailActivity.start(activity, module);
        } else {
            if (filter(activity, module)) {
                if (module.getModType() == 0 || module.getModType() == 1) {
                    WebHelper.intent(activity)
                            .identifier(module.getIdentifier())
                            .from(From.MAIN)
                            .userAgent(UserAgentType.AppStore)
                            .start();
                } else if (module.getModType() == 2) {
                    callForeignApp(activity, module);
                } else {
                    ToastUtils.showShort(activity, R.string.unknown_module);
                }
            }
        }
    }


    /**
     * Search results open with autoAdd true, which openModule puts into EXTRA_AUTO_ADD on the web
     * intent in quick-enter mode.
     */
    public static void handleSearchAppResultClick(FragmentActivity activity, ModuleInfo module) {
        handleModuleClick(activity, module, true);
    }

    /**
     * Returns true only when the caller still has to open the module. False means the module was
     * already routed here: a special identifier, a type 3 action, or a type 2 foreign app handed
     * to openModule. Identifier checks run before type checks, so they win.
     */
    public static boolean filter(FragmentActivity activity, ModuleInfo module) {
        if (!filter(activity, module.getIdentifier())) {
            return false;
        }

        if (module.getModType() == 3) {
            openAction(activity, module);
            return false;
        }

        if (module.getModType() == 2) { //跳转到外部应用
            // For type 2, openModule skips its web branch. It goes to callForeignApp when
            // ModuleBean has the module, and to the download path otherwise.
            openModule(activity, module);
            return false;
        }

        return true;
    }

    /**
     * TextUtils.equals accepts null, so a null identifier matches none of the constants and
     * returns true.
     */
    public static boolean filter(Context context, String identifier) {
        if (TextUtils.equals(identifier, ModuleUIHelper.MODULE_SCHEDULE)) {
            openSchedule(context);
            return false;
        }
        if (TextUtils.equals(identifier, ModuleUIHelper.MODULE_MAIL)) {
            openMail(context);
            return false;
        }
        if (TextUtils.equals(identifier, ModuleUIHelper.MODULE_NEWS)) {
            openNews(context);
            return false;
        }
        return true;
    }

    /**
     * Parses getForeignUrl as a JSON object. Only type "ServiceNO" does anything: it opens a
     * service chat with the parsed "number", and other types fall through silently. Malformed
     * JSON, or a missing number (optString gives "" and parseInt throws), lands in the catch and
     * shows unknown_module.
     */
    private static void openAction(FragmentActivity activity, ModuleInfo module) {
        try {
            String foreignUrl = module.getForeignUrl();
            JSONObject value = new JSONObject(foreignUrl);
            String type = value.optString("type");
            switch (type) {
                case "ServiceNO": {
                    openServiceNo(activity, Integer.parseInt(value.optString("number")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(activity, R.string.unknown_module);
        }
    }

    /**
     * The id is put under the "sid" extra as an Integer for ServiceChatActivity.
     */
    private static void openServiceNo(FragmentActivity activity, Integer sid) {
        Intent intent = new Intent(activity, ServiceChatActivity.class);
        intent.putExtra("sid", sid);
        activity.startActivity(intent);
    }


    /**
     * Starts the schedule screen through an implicit action built from URL.APP_PACKAGE_NAME. If no
     * activity resolves, the exception is caught and module_not_exist is shown.
     */
    public static void openSchedule(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(URL.APP_PACKAGE_NAME + ".ScheduleActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the platform refuses the start.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(context, R.string.module_not_exist);
        }
    }

    /**
     * Mail needs a logged-in user; with no current user info, only an error toast appears.
     */
    public static void openMail(Context context) {
        if (MucSdk.curUserInfo() != null) {
            MailUtil.openMail(context);
        } else {
            ToastUtils.showShort(context, R.string.mc_get_user_info_error);
        }
    }

    /**
     * Uses an explicit component in this app's own package, so it does not depend on intent
     * resolution. Failures show module_not_exist.
     */
    public static void openNews(Context context) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), "com.branoro.news.activity.NewsMainActivity"));
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(context, R.string.module_not_exist);
        }
    }

    /**
     * Opens a fixed web identifier the same way as web modules, without an update check.
     */
    public static void openMideaChat(Context context) {
        WebHelper.intent(context)
                .identifier("com.branoro.msd.mideaChat")
                .from(From.MAIN)
                .userAgent(UserAgentType.AppStore)
                .start();
    }


    /**
     * True when the module is not a favorite. For favorites it is true only when the remote module
     * interface reports the module missing. If that remote call throws, the result stays false and
     * no tip is shown.
     */
    private static boolean needFavoriteTip(ModuleInfo module) {
        boolean needUpload = !module.isFavorite();
        if (needUpload) return true;
        try {
            needUpload = !WebAidlManger.getInterface().getIModule().isExits(module);
        } catch (Exception e) {

        }
        return needUpload;
    }

    /**
     * Confirming removes the favorite directly through ModuleBean; the callback overload leaves
     * that step to the caller.
     */
    @Deprecated
    public static void showDeleteConfirmDialog(final FragmentActivity context, final ModuleInfo module) {
        McDialogFragment.newInstance(new AlertDialog.Builder(context)
                .setMessage(R.string.delete_app_confirm_tips)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ModuleBean.getInstance(context).removeFavorite(module);
                    }
                }).setNegativeButton(R.string.cancel, null)
                .create()).show(context.getSupportFragmentManager());
    }

    /**
     * Receives the module the user confirmed for deletion.
     */
    public interface DeleteCallback {
        void onResult(ModuleInfo module);
    }

    /**
     * Confirming only calls the callback with the module, so with a null callback the confirm
     * button just closes the dialog. Cancel does nothing either way.
     */
    public static void showDeleteConfirmDialog(final FragmentActivity activity, final ModuleInfo module, final DeleteCallback callback) {
        McDialogFragment.newInstance(new AlertDialog.Builder(activity)
                .setMessage(R.string.delete_app_confirm_tips)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onResult(module);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null)
                .create()).show(activity.getSupportFragmentManager());
    }

    /**
     * Update prompt for module clicks; it leaves the host activity open. OK opens the module with
     * updateCheck under fH5QuickEnter and otherwise starts ModuleBean.update. The close button
     * only dismisses.
     */
    public static void showRocketUpdateDialog(final FragmentActivity activity, final ModuleInfo module) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_app_update_dialog, null);
        Button ok_btn = (Button) contentView.findViewById(R.id.ok_btn);
        Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        View close_btn = contentView.findViewById(R.id.close_btn);
        TextView appSize = (TextView) contentView.findViewById(R.id.app_size);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView content = (TextView) contentView.findViewById(R.id.content);
        TextView version = (TextView) contentView.findViewById(R.id.version);
        McDialogFragment appUpdateDialog = McDialogFragment.newInstance(
                new AlertDialog.Builder(activity, R.style.AppUpdateDialog)
                        .setView(contentView)
                        .create()
        );
        title.setText(activity.getString(R.string.app_update_title_format, module.getName()));
        version.setText(activity.getString(R.string.app_new_version_format, module.getVersion()));
        // The size is multiplied by 1024 before formatting, so 2048 becomes 2097152 when passed to
        // convertFileSize.
        appSize.setText(activity.getString(R.string.app_size_format, FileUtil.convertFileSize(module.getSize()*1024)));
        content.setText(module.getReleaseNote());
        // Lets long release notes scroll inside the fixed dialog layout.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        ok_btn.setOnClickListener(v -> {
            if (BuildConfigHelper.fH5QuickEnter()) {
                openModule(activity, module, true, false);
            } else {
                ModuleBean.getInstance(activity).update(module);
            }
            appUpdateDialog.dismiss();
        });
        close_btn.setOnClickListener(v -> appUpdateDialog.dismiss());
        // A present module that is not an upgrade gets an enter button that opens the current copy
        // without updating. Otherwise the button only cancels.
        if (ModuleBean.getInstance(activity).isExits(module) && !module.isUpgrade()) {
            cancel_btn.setText(R.string.app_update_dialog_enter);
            cancel_btn.setOnClickListener(v -> {
                openModule(activity, module);
                appUpdateDialog.dismiss();
            });
        } else {
            cancel_btn.setText(R.string.app_update_dialog_cancel);
            cancel_btn.setOnClickListener(v -> appUpdateDialog.dismiss());
        }
        appUpdateDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Shortcut variant of the quick-enter path. It either opens the module and finishes the host
     * activity, or shows showUpdateDialog, which also finishes it on every button. The third
     * argument true is autoAdd.
     */
    public static void handleShortcutModule(FragmentActivity activity, ModuleInfo module) {
        if (directUpdate(activity)) {
            openModule(activity, module, true);
            activity.finish();
        } else {
            if (ModuleBean.getInstance(activity).isExits(module) && !module.isUpdatable()) {
                openModule(activity, module, true);
                activity.finish();
            } else {
                showUpdateDialog(activity, module);
            }
        }
    }

    /**
     * Same layout as showRocketUpdateDialog, but every button ends by finishing the activity, so
     * the host acts as a pass-through screen. OK opens the module and never calls
     * ModuleBean.update.
     */
    public static void showUpdateDialog(final FragmentActivity activity, final ModuleInfo module) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_app_update_dialog, null);
        Button ok_btn = (Button) contentView.findViewById(R.id.ok_btn);
        Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        View close_btn = contentView.findViewById(R.id.close_btn);
        TextView appSize = (TextView) contentView.findViewById(R.id.app_size);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView content = (TextView) contentView.findViewById(R.id.content);
        TextView version = (TextView) contentView.findViewById(R.id.version);
        McDialogFragment appUpdateDialog = McDialogFragment.newInstance(
                new AlertDialog.Builder(activity, R.style.AppUpdateDialog)
                        .setView(contentView)
                        .create()
        );
        title.setText(activity.getString(R.string.app_update_title_format, module.getName()));
        version.setText(activity.getString(R.string.app_new_version_format, module.getVersion()));
        appSize.setText(activity.getString(R.string.app_size_format, FileUtil.convertFileSize(module.getSize()*1024)));
        content.setText(module.getReleaseNote());
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        ok_btn.setOnClickListener(v -> {
            // Calls the three-argument overload, so autoAdd is true and updateCheck is false.
            openModule(activity, module, true);
            appUpdateDialog.dismiss();
            activity.finish();
        });
        close_btn.setOnClickListener(v -> {
            appUpdateDialog.dismiss();
            activity.finish();
        });
        if (ModuleBean.getInstance(activity).isExits(module) && !module.isUpgrade()) {
            cancel_btn.setText(R.string.app_update_dialog_enter);
            cancel_btn.setOnClickListener(v -> {
                // Here the dialog is dismissed before the module opens, unlike in the rocket
                // dialog.
                appUpdateDialog.dismiss();
                openModule(activity, module);
                activity.finish();
            });
        } else {
            cancel_btn.setText(R.string.app_update_dialog_cancel);
            cancel_btn.setOnClickListener(v -> {
                appUpdateDialog.dismiss();
                activity.finish();
            });
        }
        appUpdateDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * One-button info dialog; OK only dismisses it.
     */
    public static void showAppStoreTipsDialog(final FragmentActivity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_app_tips_dialog, null);
        Button ok_btn = (Button) contentView.findViewById(R.id.ok_btn);
        McDialogFragment appTipsDialog = McDialogFragment.newInstance(
                new AlertDialog.Builder(activity, R.style.AppUpdateDialog)
                        .setView(contentView)
                        .create()
        );
        ok_btn.setOnClickListener(v -> appTipsDialog.dismiss());
        appTipsDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Gatekeeper before opening; returns true only when the caller should go on. A deprecated
     * module gets a non-cancelable ban notice. A visible module that needs a favorite tip gets a
     * non-cancelable prompt leading to the detail screen, but only when fH5QuickEnter is off.
     * finish decides whether those dialogs close the activity.
     */
    public static boolean checkModule(FragmentActivity activity, ModuleInfo module, boolean finish) {
        if (module.isDeprecated()) {
            McDialogFragment dialogFragment = McDialogFragment.newInstance(
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.warmprompt)
                            .setMessage(R.string.module_is_ban)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (finish) {
                                        activity.finish();
                                    }
                                }
                            }).create()
            );
            // The dialog is not cancelable, so the user must press a button and the finish choice
            // always runs.
            dialogFragment.setCancelable(false);
            dialogFragment.show(activity.getSupportFragmentManager());
            return false;
        }
        if (!module.isHidden() && needFavoriteTip(module) && !BuildConfigHelper.fH5QuickEnter()) {
            McDialogFragment dialogFragment = McDialogFragment.newInstance(
                    new AlertDialog.Builder(activity)
                            .setTitle(android.R.string.dialog_alert_title)
                            .setMessage(R.string.module_add_tips)
                            .setPositiveButton(R.string.module_goto_add, (dialog, which) -> {
                                ModuleDetailActivity.start(activity, module);
                                dialog.dismiss();
                                if (finish) {
                                    activity.finish();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                dialog.dismiss();
                                if (finish) {
                                    activity.finish();
                                }
                            })
                            .create()
            );
            dialogFragment.setCancelable(false);
            dialogFragment.show(activity.getSupportFragmentManager());
            return false;
        }
        // Unlike the dialogs above, a click consumed by filter finishes the activity whatever the
        // finish flag says.
        boolean shouldFilter = filter(activity, module);
        if (!shouldFilter) {
            activity.finish();
        }
        return shouldFilter;
    }

    /**
     * Plain open with no update check and no autoAdd.
     */
    public static void openModule(FragmentActivity activity, ModuleInfo module) {
        openModule(activity, module, false, false);
    }

    /**
     * The boolean here is autoAdd; updateCheck stays false.
     */
    public static void openModule(FragmentActivity activity, ModuleInfo module, boolean autoAdd) {
        openModule(activity, module, false, autoAdd);
    }

    /**
     * 打开模块
     *
     * @param activity
     */
    public static void openModule(FragmentActivity activity, ModuleInfo module, boolean updateCheck, boolean autoAdd) {
        // In quick-enter mode, web types 0 and 1 open directly without asking ModuleBean, carrying
        // updateCheck and the autoAdd extra. The intent is built with get() so the extra can be
        // added before the start.
        if (BuildConfigHelper.fH5QuickEnter() && (module.getModType() == 0 || module.getModType() == 1)) {
            Intent intent = WebHelper.intent(activity)
                    .identifier(module.getIdentifier())
                    .from(From.MAIN)
                    .userAgent(UserAgentType.AppStore)
                    .updateCheck(updateCheck)
                    .get();
            intent.putExtra(ModuleUIHelper.EXTRA_AUTO_ADD, autoAdd);
            new WebHelper.Builder(activity, intent).start();
            return;
        }
        // Outside that path, the local copy decides: present modules open by type, and missing
        // ones go to download.
        if (ModuleBean.getInstance(activity).isExits(module)) {
            if (module.getModType() == 0 || module.getModType() == 1) {
                WebHelper.intent(activity)
                        .identifier(module.getIdentifier())
                        .from(From.MAIN)
                        .userAgent(UserAgentType.AppStore)
                        .start();
            } else if (module.getModType() == 2) {
                callForeignApp(activity, module);
            } else {
                ToastUtils.showShort(activity, R.string.unknown_module);
            }
        } else {
            // directUpdate returns true, so a missing module starts ModuleBean.update without
            // asking.
            if (directUpdate(activity)) {
                ModuleBean.getInstance(activity).update(module);
            } else {
                McDialogFragment.newInstance(new AlertDialog.Builder(activity)
                        .setTitle(android.R.string.dialog_alert_title)
                        .setMessage(R.string.module_not_exits_tips)
                        .setPositiveButton(R.string.download, (dialog, which) -> ModuleBean.getInstance(activity).update(module))
                        .setNegativeButton(android.R.string.cancel, null)
                        .create())
                        .show(activity.getSupportFragmentManager());
            }
        }
    }

    /**
     * 调用外部应用
     *
     * @param activity activity
     * @param module   外部app的module
     */
    public static void callForeignApp(FragmentActivity activity, ModuleInfo module) {
        // Runs only after the user confirms the prompt below. That prompt is a plain AlertDialog
        // shown directly, not wrapped in McDialogFragment.
        DialogInterface.OnClickListener clickListener = (dialog, which) -> {
            try {
                Intent mIntent = getAppOpenIntentByPackageName(activity, module);
                // The extra is added only for the two listed packages, and only when the intent
                // targets that package, so the download-page fallback never carries it.
                if (isWhiteList(module.getAndroidPackage()) && isExplicitFor(mIntent, module.getAndroidPackage())){//如果是白名单需要携带相关信息的intent
                    JSONObject mObject = new JSONObject();
                    // The payload is JSON holding the user id and the decrypted last password. It
                    // is AES-encrypted before it goes into the "drarezoData" extra.
                    mObject.put("user", MucSdk.uid());
                    mObject.put("pwd",AlgorithmUtils.MdCipher.decryptString(MucSdk.getInstance().lastPassword()));
                    if (null != mIntent && !TextUtils.isEmpty(mObject.toString())){
                        String cDrareZoData = AESUtil.encryptString(mObject.toString());
                        mIntent.putExtra("drarezoData", cDrareZoData);
                    }

                }
                // Starts either the app's launcher activity or the download-page view intent.
                activity.startActivity(mIntent);
            } catch (Exception e) {
                // Any failure shows the not-installed toast, for example when no activity handles
                // the intent or the JSON fails.
                ToastUtils.showShort(activity, R.string.mc_no_install_associate_app);
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.p_app_download_foreign_app)
                .setPositiveButton(android.R.string.ok, clickListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }


    /**
     * Scans every launcher activity on the device and takes the first one whose package matches.
     * If none matches, because the app is not installed or has no launcher entry, it returns an
     * ACTION_VIEW intent for the module's download URL.
     */
    private static Intent getAppOpenIntentByPackageName(Context context, ModuleInfo module) {
        String packageName = module.getAndroidPackage();
        PackageManager pm = context.getPackageManager();
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // These flags stay on the launch intent, so the app starts in its own task and that task
        // is reset if needed; the download fallback has no flags.
        resolveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> resolveinfoList = pm.queryIntentActivities(resolveIntent, 0);
        String className = null;
        for (int i = 0; i < resolveinfoList.size(); i++) {
            ResolveInfo ri = resolveinfoList.get(i);
            String appPackageName = ri.activityInfo.packageName;
            if (appPackageName.equals(packageName)) {
                className = ri.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(className)) {
            Uri uri = Uri.parse(module.getAppDownloadUrl());
            return new Intent(Intent.ACTION_VIEW, uri);
        }
        resolveIntent.setComponent(new ComponentName(packageName, className));
        return resolveIntent;
    }

    /**
     * Returns false for a null intent or an implicit one with no component, such as the download
     * fallback.
     */
    private static boolean isExplicitFor(Intent intent, String pkg) {
        if (intent == null || intent.getComponent() == null) {
            return false;
        }
        return TextUtils.equals(intent.getComponent().getPackageName(), pkg);
    }

    private static boolean isWhiteList(String pkg){
        // Fixed list of exactly two package names that may receive the login extra.
        return TextUtils.equals(pkg,"com.tcl.cloud.client") || TextUtils.equals(pkg, "com.branoro.mission.test");
    }

    /**
     * True for states 0, 1 and 4, or whenever ModuleBean has no copy, whatever the state.
     */
    public static boolean needDownload(Context context, ModuleInfo module) {
        return module.getState() == 0  || module.getState() == 4 || module.getState() == 1 || !ModuleBean.getInstance(context).isExits(module);
    }

    /**
     * Needs a local copy in state 3 that is updatable. Example: state 3, updatable and present
     * gives true, while the same module missing from ModuleBean gives false because needDownload
     * takes priority.
     */
    public static boolean needUpdate(Context context, ModuleInfo module) {
        return !needDownload(context, module) && (module.isUpdatable() && module.getState() == 3);
    }


    /**
     * Returns true without reading the context.
     */
    public static boolean directUpdate(Context context) {
        return true;
    }

}
