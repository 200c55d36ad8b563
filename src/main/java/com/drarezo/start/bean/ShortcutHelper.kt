package com.drarezo.start.bean

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.drarezo.base.AppManager
import com.drarezo.contacts.activity.OrganizationActivity
import com.drarezo.log.MLog
import com.drarezo.me.activity.MyQrCodeActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.search.V5SearchActivity
import com.drarezo.session.widget.sessionshortcut.SessionShortcutAdapter
import com.drarezo.session.widget.sessionshortcut.SessionShortcutDecoration
import com.drarezo.session.widget.sessionshortcut.SessionShortcutType
import com.drarezo.start.activity.McLaunchActivity
import com.drarezo.start.widget.ShortcutReceiver
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.MMKVExtension
import com.drarezo.util.ToastUtils
import com.branoro.bean.ModuleUIHelper
import com.branoro.commonui.CommonApplication
import com.branoro.fragment.McDialogFragment
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.map.en.R
import com.branoro.map.sdk.database.dao.ModuleDao
import com.branoro.map.sdk.bean.ModuleBean
import com.branoro.map.sdk.model.ModuleInfo
import com.branoro.utils.AppUtil
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds no instance state; every member lives in the companion object, and only requestAddShortcut
 * is JvmStatic for Java callers.
 */
class ShortcutHelper {
    companion object {
        /**
         * Intent extra key that carries the shortcut identifier into McLaunchActivity; start reads
         * the same key back.
         */
        const val IDENTIFIER = "identifier"
        /**
         * These fixed identifiers serve both as ShortcutInfo ids for the dynamic shortcuts and as
         * routing keys in start. A pinned module shortcut puts its bare module identifier in the
         * extra, so it falls through to the module branch of start.
         */
        private const val IDENTIFIER_SCAN = "mc://com.drarezo.shortcut.scan"
        private const val IDENTIFIER_SEARCH = "mc://com.drarezo.shortcut.search"
        private const val IDENTIFIER_MYQRCODE = "mc://com.drarezo.shortcut.myqrcode"
        private const val IDENTIFIER_ORG = "mc://com.drarezo.shortcut.org"

        /**
         * Emits one bitmap per subscription. On the app pool thread, Glide loads the icon, applies
         * the profile transform and scales it to 100x100, and submit().get() blocks that worker
         * thread, which is why subscribeOn is required. If Glide throws, the bundled default
         * shortcut drawable is decoded instead, so a bad icon URL still yields a bitmap.
         */
        private fun iconObservable(context: Context, icon: String): Observable<Bitmap> {
            return Observable.just(icon)
                    .map {
                        try {
                            val requestBuilder = GlideApp.with(context).asBitmap()
                            requestBuilder
                                    .load(icon)
                                    .transform(GlideUtil.createProfileTransform(context))
                                    .override(100, 100)
                                    .submit().get()
                        } catch (e: Exception) {
                            BitmapFactory.decodeResource(context.resources, R.drawable.p_start_shortcut_default)
                        }
                    }
                    .subscribeOn(AppUtil.appPool())
        }

        /**
         * Opens the option popup anchored on the module's view; choosing add-to-desktop forwards
         * to requestAddShortcut with the same context and module.
         */
        fun pinShortcutCompat(context: Context, module: ModuleInfo, anchorView: View) {
            showOptionDialog(context, anchorView, object : OptionCallback {
                override fun add() {
                    requestAddShortcut(context, module)
                }

                override fun detail() {
                }

                override fun removeSort() {
                }
            })

        }

        /**
         * Builds a popup from a layout holding a vertical list of option types, dims the anchor's
         * icon while it is open, and shows it just above the anchor.
         */
        private fun showOptionDialog(context: Context, anchorView: View, callback: OptionCallback) {
            val ldView = LayoutInflater.from(context).inflate(R.layout.view_session_shortcut_layout, null)
            val ivTriangle = ldView.findViewById<ImageView>(R.id.iv_triangle)
            // The triangle pointer in the shared layout is hidden for this popup.
            ivTriangle.visibility = View.GONE
            val recyclerView = ldView.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.addItemDecoration(SessionShortcutDecoration(context))
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = manager
            // The order of this list is the order the options appear in the popup.
            val shortcutList = ArrayList<SessionShortcutType>()
            shortcutList.add(SessionShortcutType.SHORTCUT_ADD_TO_DESKTOP)
            shortcutList.add(SessionShortcutType.SHORTCUT_MODULE_DETAIL)
            shortcutList.add(SessionShortcutType.SHORTCUT_REMOVE_SORT)
            val adapter = SessionShortcutAdapter(shortcutList)
            recyclerView.adapter = adapter
            val window = PopupWindow(ldView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // A focusable content view and window let the popup take key events, and together with
            // isOutsideTouchable a touch outside the popup dismisses it. A transparent background
            // drawable keeps outside-touch dismissal working on older platform versions without
            // showing a visible frame.
            ldView.isFocusable = true
            ldView.isFocusableInTouchMode = true
            // Darken the anchor icon while the popup is showing
            val iconView = anchorView.findViewById<ImageView>(com.branoro.wrap.R.id.icon_iv)
            // Multiplying by gray darkens the icon. The filter is set on the drawable itself, so
            // the dismiss listener must clear it, or the icon stays dark after the popup closes.
            iconView?.drawable?.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
            window.setOnDismissListener { iconView?.drawable?.clearColorFilter() }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.isFocusable = true
            window.isOutsideTouchable = true
            // The window is dismissed before dispatching, so the chosen action runs after the
            // popup is gone and the anchor icon's filter has been cleared.
            adapter.setOnItemClickListener(SessionShortcutAdapter.OnItemClickListener { type ->
                window.dismiss()
                when (type) {
                    SessionShortcutType.SHORTCUT_ADD_TO_DESKTOP -> callback.add()
                    SessionShortcutType.SHORTCUT_MODULE_DETAIL -> callback.detail()
                    SessionShortcutType.SHORTCUT_REMOVE_SORT -> callback.removeSort()
                    else -> {
                    }
                }
            })
            // The content is measured before showing, because the window size is WRAP_CONTENT and
            // the measured height is needed to compute the upward offset.
            ldView.measure(makeDropDownMeasureSpec(window.width), makeDropDownMeasureSpec(window.height))
            // Show the popup above the anchor view
            val xOffset = 0
            // showAsDropDown places the popup's top at the anchor's bottom plus yOffset. For
            // example, with a 300px popup and a 120px anchor, yOffset is -420, so the popup's top
            // lands 300px above the anchor's top and its bottom lines up with the anchor's top
            // edge.
            val yOffset = -(Math.abs(ldView.measuredHeight + anchorView.height))
            PopupWindowCompat.showAsDropDown(window, anchorView, xOffset, yOffset, Gravity.START)
        }

        /**
         * Turns a layout dimension into a measure spec: WRAP_CONTENT becomes UNSPECIFIED so the
         * view picks its own size, and any other value is used as an exact size.
         */
        private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
            val mode: Int = if (measureSpec == WindowManager.LayoutParams.WRAP_CONTENT) {
                View.MeasureSpec.UNSPECIFIED
            } else {
                View.MeasureSpec.EXACTLY
            }
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
        }

        /**
         * Proceeds only when the launcher supports pin requests. Unless the user chose not to be
         * reminded, it shows a tip dialog on the current activity from AppManager, not on the
         * given context. The neutral button stores the flag, so later calls skip the dialog.
         */
        @JvmStatic
        fun requestAddShortcut(context: Context, module: ModuleInfo) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                val mmkv = MMKVExtension.defaultMMKV()
                if (!mmkv.getBoolean("shortcut_setting_not_show_tip", false)) {
                    val activity: Activity?= AppManager.getCurrentActivity()
                    AlertDialog.Builder(activity!!)
                            .setTitle(R.string.p_start_try_to_add_to_desktop)
                            .setMessage(R.string.p_start_try_to_add_to_desktop_msg)
                            .setPositiveButton(R.string.p_start_permission_setting) { _, _ -> toSelfSetting(activity) }
                            .setNeutralButton(R.string.p_start_no_longer_remind) { _, _ ->
                                MMKVExtension.defaultMMKV().putBoolean("shortcut_setting_not_show_tip", true)
                            }
                            .setNegativeButton(R.string.p_start_back) { dialog, _ -> dialog.dismiss() }
                            .show()
                }
                // The pin request is made right after the dialog is shown, without waiting for the
                // user's answer, so the dialog and the system pin prompt are independent.
                addShortcut(context, module)
            } else {
                // On launchers without pin support, only a long toast is shown and nothing is
                // pinned.
                ToastUtils.showLong(context, "系统不支持创建桌面快捷方式")
            }
        }

        private fun addShortcut(context: Context, module: ModuleInfo) {
            val icon = module.icon
            iconObservable(context, icon)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        MLog.d("Icon bitmap size: ${it.rowBytes * it.height}")
                        val innerIntent = Intent(context, McLaunchActivity::class.java)
                        innerIntent.action = Intent.ACTION_VIEW
                        innerIntent.putExtra(IDENTIFIER, module.identifier)
                        val shortcutInfo = ShortcutInfoCompat.Builder(context, "mc://" + module.identifier)
                                .setIcon(IconCompat.createWithBitmap(it))
                                .setShortLabel(module.name)
                                .setIntent(innerIntent)
                                .build()
                        // The system fires this broadcast to ShortcutReceiver once the user
                        // confirms the pin. Request code 0 with FLAG_UPDATE_CURRENT means every
                        // pin request reuses one PendingIntent.
                        val pendingIntent = PendingIntent.getBroadcast(context, 0,
                                Intent(context, ShortcutReceiver::class.java),
                                PendingIntent.FLAG_UPDATE_CURRENT)
                        ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo,
                                pendingIntent.intentSender)
                    }
                    .doFinally { showSnackbar(context) }
                    .subscribe()
        }

        /**
         * Shows a hint with a settings action on the current activity's R.id.main view.
         * LENGTH_INDEFINITE is passed to make, but setDuration(2_000) replaces it, so the snackbar
         * hides after two seconds. The message text is recolored white through the snackbar's
         * inner TextView.
         */
        internal fun showSnackbar(context: Context) {
            val activity = AppManager.getCurrentActivity()
            val root: View= activity!!.findViewById(R.id.main)
            val snackbar = Snackbar.make(root, R.string.p_start_try_to_add_to_desktop, Snackbar.LENGTH_INDEFINITE)
                    .setText(R.string.p_start_try_to_add_to_desktop)
                    .setActionTextColor(ContextCompat.getColor(context, com.branoro.wrap.R.color.A06))
                    .setAction(R.string.p_start_permission_setting) { toSelfSetting(context) }
                    .setDuration(2_000)
            val textView = snackbar.view.findViewById<TextView>(com.branoro.wrap.R.id.snackbar_text)
            textView.setTextColor(ContextCompat.getColor(context, com.branoro.wrap.R.color.white))
            snackbar.show()
        }

        /**
         * Opens the system app-details page for this package. FLAG_ACTIVITY_NEW_TASK lets this
         * start from a non-activity context such as the snackbar action's.
         */
        internal fun toSelfSetting(context: Context) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // On API 9 and above it uses the application-details settings action with a package
            // URI, for example "package:" followed by this app's package name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.action = Intent.ACTION_VIEW;
                    intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
                    intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
                }

            }
            context.startActivity(intent)
        }

        /**
         * Replaces the whole dynamic shortcut set with four fixed entries. It does nothing when
         * the build flag is off or the API level is below 25. Assigning dynamicShortcuts replaces
         * any earlier list, so calling this again publishes the same set rather than adding
         * duplicates.
         */
        fun dynamicShortcuts(context: Context) {
            if (!BuildConfigHelper.fShortCut() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                return
            }
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            val list = ArrayList<ShortcutInfo>()
            list.add(createScanShortcut(context))
            list.add(createSearchShortcut(context))
            list.add(createMyQrcodeShortcut(context))
            list.add(createOrgShortcut(context))
            shortcutManager.dynamicShortcuts = list
        }

        /**
         * Each dynamic shortcut uses its identifier both as the ShortcutInfo id and as the extra,
         * so start can route it; the rank values 0 to 3 fix the launcher order.
         */
        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createScanShortcut(context: Context): ShortcutInfo {
            val innerIntent = Intent(context, McLaunchActivity::class.java)
            innerIntent.action = Intent.ACTION_VIEW
            innerIntent.putExtra(IDENTIFIER, IDENTIFIER_SCAN)
            return ShortcutInfo.Builder(context, IDENTIFIER_SCAN)
                    .setShortLabel(context.getString(R.string.session_shortcut_new_scan))
                    .setLongLabel(context.getString(R.string.session_shortcut_new_scan))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_scan))
                    .setRank(0)
                    .setIntent(innerIntent)
                    .build()
        }

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createSearchShortcut(context: Context): ShortcutInfo {
            val innerIntent = Intent(context, McLaunchActivity::class.java)
            innerIntent.action = Intent.ACTION_VIEW
            innerIntent.putExtra(IDENTIFIER, IDENTIFIER_SEARCH)
            return ShortcutInfo.Builder(context, IDENTIFIER_SEARCH)
                    .setShortLabel(context.getString(com.branoro.wrap.R.string.message_search))
                    .setLongLabel(context.getString(com.branoro.wrap.R.string.message_search))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_search))
                    .setRank(1)
                    .setIntent(innerIntent)
                    .build()
        }

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createMyQrcodeShortcut(context: Context): ShortcutInfo {
            val innerIntent = Intent(context, McLaunchActivity::class.java)
            // The uid is captured when the dynamic shortcuts are published; start does not read
            // this extra and queries MucSdk.uid() again when opening the QR code screen.
            innerIntent.putExtra("uid", MucSdk.uid())
            innerIntent.action = Intent.ACTION_VIEW
            innerIntent.putExtra(IDENTIFIER, IDENTIFIER_MYQRCODE)
            return ShortcutInfo.Builder(context, IDENTIFIER_MYQRCODE)
                    .setShortLabel(context.getString(R.string.p_start_visiting_card))
                    .setLongLabel(context.getString(R.string.p_start_visiting_card))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_visiting_card))
                    .setIntent(innerIntent)
                    .setRank(2)
                    .build()
        }

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createOrgShortcut(context: Context): ShortcutInfo {
            val innerIntent = Intent(context, McLaunchActivity::class.java)
            innerIntent.action = Intent.ACTION_VIEW
            innerIntent.putExtra(IDENTIFIER, IDENTIFIER_ORG)
            return ShortcutInfo.Builder(context, IDENTIFIER_ORG)
                    .setShortLabel(context.getString(com.branoro.wrap.R.string.organization))
                    .setLongLabel(context.getString(com.branoro.wrap.R.string.organization))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_org))
                    .setIntent(innerIntent)
                    .setRank(3)
                    .build()
        }

        /**
         * Requires the launch intent to carry the IDENTIFIER extra; the non-null assertion throws
         * if it is absent.
         */
        fun start(context: Context, intent: Intent) {
            val identifier = intent.getStringExtra(IDENTIFIER)

            MLog.d("McLaunch: $identifier")
            start(context, identifier!!)
        }

        /**
         * Requires the launching FragmentActivity as context, since the branches cast and finish
         * it. Each fixed screen is started with NEW_TASK and CLEAR_TASK, so it replaces the task,
         * and then the trampoline activity finishes.
         */
        private fun start(context: Context, identifier: String) {
            if (identifier == IDENTIFIER_SEARCH) {
                val innerIntent = Intent(context, V5SearchActivity::class.java)
                innerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(innerIntent)
                (context as FragmentActivity).finish()
            } else if (identifier == IDENTIFIER_ORG) {
                val innerIntent = Intent(context, OrganizationActivity::class.java)
                innerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(innerIntent)
                (context as FragmentActivity).finish()
            } else if (identifier == IDENTIFIER_SCAN) {
                // The scan branch requests the camera permission and finishes the launcher
                // activity when the request terminates, whether or not it is granted; the result
                // is only logged.
                val realContext = context as McLaunchActivity
                RxPermissions(realContext)
                        .request(Manifest.permission.CAMERA)
                        .doOnTerminate { realContext.finish() }
                        .subscribe { granted -> MLog.d("Camera permission granted: $granted") }
            } else if (identifier == IDENTIFIER_MYQRCODE) {
                val innerIntent = Intent(context, MyQrCodeActivity::class.java)
                innerIntent.putExtra("uid", MucSdk.uid())
                innerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(innerIntent)
                (context as FragmentActivity).finish()
            } else {
                // Any other identifier is a module. The widget is fetched through ModuleBean,
                // mapped to the ModuleDao record for the same identifier, and delivered on the
                // main thread. An active module is opened through ModuleUIHelper, and a deprecated
                // one gets a blocking notice dialog.
                ModuleBean.getInstance(CommonApplication.getAppContext())
                        .getWidget(identifier)
                        .map { ModuleDao.getInstance(context).queryForIdentifier(identifier) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (!it.isDeprecated) {
                                ModuleUIHelper.handleShortcutModule(context as FragmentActivity, it)
                            } else {
                                val alertDialog = AlertDialog.Builder(context)
                                        .setTitle(R.string.warmprompt)
                                        .setMessage(R.string.module_is_ban)
                                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                            (context as FragmentActivity).finish()
                                        }
                                        .create()
                                val dialogFragment = McDialogFragment.newInstance(alertDialog)
                                // Making the dialog non-cancelable leaves OK as the only way out,
                                // and OK finishes the activity.
                                dialogFragment.isCancelable = false
                                dialogFragment.show((context as FragmentActivity).supportFragmentManager)
                            }
                        },
                                {
                                    // On a fetch or lookup error, the user sees a network error
                                    // toast and the trampoline activity finishes instead of
                                    // staying on screen empty.
                                    MLog.e(it)
                                    ToastUtils.showShort(context, R.string.p_start_launch_netword_error)
                                    (context as FragmentActivity).finish()
                                })
            }
        }

        /**
         * Each method matches one option type in the popup: add, module detail and remove-sort.
         */
        interface OptionCallback {
            fun detail()

            fun removeSort()

            fun add()
        }
    }
}
