/*
 * Shows one contact's profile card. onCreate reads the uid, appkey and deptId extras and wires the
 * collapsing app bar and the toolbar menu, then initRecyclerView builds the action header and
 * adapter and starts handlerBaseData. That load fetches the OrganizationUser, fills the header and
 * photo, then gets the extended card info from a per-viewer MMKV cache or the network and passes
 * it to the adapter. The fields user, barStatus, adapter and the header views are shared by these
 * steps. The menu icons and status bar follow barStatus, and the follow icon follows the local
 * friend list in ContactBean.
 */
package com.drarezo.contacts.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.drarezo.contacts.adapter.VCardAdapter
import com.drarezo.contacts.fragment.ProfilePictureFragment
import com.drarezo.contacts.model.VCardField
import com.drarezo.contacts.model.VCardMailField
import com.drarezo.contacts.utils.AppBarStateChangeListener
import com.drarezo.contacts.utils.AppBarStateChangeListener.State
import com.drarezo.base.StatusBarUtil
import com.drarezo.decorate.getWaterMarkOrg
import com.drarezo.http.error.IgnoreException
import com.drarezo.http.result.Result
import com.drarezo.http.rx.AbstractOnHttpError
import com.drarezo.http.rx.McFunction
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.SidManager
import com.drarezo.log.MLog
import com.drarezo.me.activity.MyQrCodeActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.rx.Retry
import com.drarezo.session.chat.V5ChatActivity
import com.drarezo.session.widget.AppbarZoomBehavior
import com.drarezo.util.LocaleHelper
import com.drarezo.util.MMKVExtension
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.ConnectApplication
import com.branoro.activity.McBaseActivity
import com.branoro.adapter.HeaderAdapter
import com.branoro.bean.ContactBean
import com.branoro.bean.UserAppAccess
import com.branoro.commonui.util.ClassUtil
import com.branoro.core.impl.Organization
import com.branoro.database.factory.OrgDaoFactory
import com.branoro.events.ContactChangeEvent
import com.branoro.glide.GlideUtil
import com.branoro.map.en.R
import com.branoro.model.EmpExtInfo
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo
import com.branoro.rest.OrgRequestHeaderBuilder
import com.branoro.rest.result.OrgObserver
import com.branoro.utils.AvChatUtil
import com.branoro.utils.MailUtil
import com.branoro.utils.OrgUtils
import com.branoro.widget.watermark.WaterContainer

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.p_contacts_activity_vcard.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Intent extra key for the contact's uid. onCreate reads the same literal string, and the share
 * action forwards it to MyQrCodeActivity.
 */
const val UID_EXTRA = "uid"

/**
 * Intent extra key for the contact's app key. When it is missing or empty, onCreate falls back to
 * MucSdk.appKey().
 */
const val APPKEY_EXTRA = "appkey"

/**
 * Intent extra key for the department id, which is passed unchanged to Organization.getUser.
 */
const val DEPT_ID_EXTRA = "deptId"

class V5VCardActivity : McBaseActivity() {
    /**
     * Gives the page a transparent status bar with dark-mode icons. refreshCollapsedState switches
     * the light or dark status bar later, as the app bar scrolls.
     */
    override fun initStatusBar() {
        StatusBarUtil.transparentStatusBar(this)
        StatusBarUtil.setStatusBarDarkMode(this)
    }

    /**
     * Must be present in the extras: the profile picture click and handlerBaseData both
     * dereference it with !!.
     */
    var uid: String? = null
    var mamAppkey: String? = null
    var deptId: String? = null

    /**
     * Passed to VCardAdapter when it is built, and never changed in this class.
     */
    var baseMode: Boolean = false

    lateinit var adapter: VCardAdapter
    var user: OrganizationUser? = null
    /**
     * Starts as EXPANDED to match the app bar's first state. Only the state listener in onCreate
     * updates it, and onPrepareOptionsMenu and refreshCollapsedState read it.
     */
    var barStatus: State = State.EXPANDED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_contacts_activity_vcard)
        intent?.extras?.let {
            uid = it.getString("uid")
            this.mamAppkey = it.getString("appkey")
            this.deptId = it.getString("deptId")
            // An empty or missing appkey extra falls back to the current SDK app key, so every
            // later request has an app key.
            if (TextUtils.isEmpty(mamAppkey)) {
                mamAppkey = MucSdk.appKey()
            }
        }
        // Fades the background image and bar as the app bar scrolls, using the fraction scrolled.
        // For example, offset -150 with a scroll range of 300 gives 0.5, so both views drop to
        // alpha 0.5.
        app_bar_layout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val totalScrollRange = appBarLayout.totalScrollRange
                val abs = Math.abs(verticalOffset.toFloat() / totalScrollRange)
                iv_bg.alpha = 1f - abs
                rl_bar.alpha = 1f - abs
            }
        })
        // Only the EXPANDED and COLLAPSED states are recorded. Any other state leaves barStatus at
        // its last value, so the styling changes only once a full state is reached.
        app_bar_layout.addOnOffsetChangedListener(object : AppBarStateChangeListener(0.7f) {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
                when (state) {
                    State.EXPANDED -> {
                        barStatus = State.EXPANDED
                        refreshCollapsedState()
                    }
                    State.COLLAPSED -> {
                        barStatus = State.COLLAPSED
                        refreshCollapsedState()
                    }
                    else -> {
                    }
                }
            }
        })
        // Opens the full-size picture fragment, anchored on the avatar view, for this uid and
        // appkey.
        iv_profile_picture.setOnClickListener {
            ProfilePictureFragment.show(this, iv_profile_picture, uid!!, mamAppkey, false)
        }
        // The follow item toggles friendship, and the share item opens the QR code screen for this
        // contact. Returning false for other ids leaves them to the default handling.
        toolbar?.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_follow -> {
                    clickFollow()
                    return@setOnMenuItemClickListener true
                }
                R.id.action_share -> {
                    val intent = Intent(this, MyQrCodeActivity::class.java)
                    intent.putExtra("uid", uid)
                    intent.putExtra("appkey", mamAppkey)
                    startActivity(intent)
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }
        // Fades the next layout changes inside the app bar, such as the header views that become
        // visible once the user loads.
        TransitionManager.beginDelayedTransition(app_bar_layout, Fade())
        StatusBarUtil.setStatusBarDarkMode(activity)

        // The zoom listener is attached only when the app bar sits in a CoordinatorLayout, and the
        // cast assumes its behavior is an AppbarZoomBehavior.
        val behavior = app_bar_layout.layoutParams
        if (behavior is CoordinatorLayout.LayoutParams) {
            val appbarZoomBehavior = behavior
                    .behavior as AppbarZoomBehavior
            // Keep the bar pinned to the bottom of the zoomed app bar
            appbarZoomBehavior
                    .setBottomChangeListener(object : AppbarZoomBehavior.BottomChangeListener {
                        override fun change(appBarLayout: AppBarLayout?, bottom: Int) {
                            // Only zoom past the resting height moves the bar. For example,
                            // appbarHeight 600 and bottom 680 give a translation of 80, and
                            // bottoms below 600 leave the last translation in place.
                            if (bottom >= appbarZoomBehavior.appbarHeight) {
                                val translationY = (bottom - appbarZoomBehavior.appbarHeight).toFloat()
                                rl_bar.translationY = translationY
                            }
                        }
                    })
        }

        // Runs last, so the listeners are in place before the data load begins to fill the views.
        initRecyclerView()
    }

    /**
     * Views inside the inflated action header. refreshVCardExtInfo toggles the mail, call and sms
     * containers, and refreshVCard shows vcard_action_bar once a user is loaded.
     */
    var header: View? = null
    var vcard_action_bar: View? = null
    var fl_mail: View? = null
    var fl_call: View? = null
    var fl_sms: View? = null

    /**
     * Inflates the header with a null parent, so it can be handed to HeaderAdapter as the list's
     * first row. The button views are cached here before handlerBaseData runs, because the load
     * callbacks use them.
     */
    private fun initRecyclerView() {
        header = LayoutInflater.from(context).inflate(R.layout.p_contacts_vcard_action, null)
        vcard_action_bar = header!!.findViewById(R.id.vcard_action_bar)
        fl_mail = header!!.findViewById(R.id.fl_mail)
        fl_call = header!!.findViewById(R.id.fl_call)
        fl_sms = header!!.findViewById(R.id.fl_sms)

        // Sets each button's icon as a top compound drawable, so the label sits under the icon.
        header!!.findViewById<TextView>(R.id.btn_chat).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.p_contacts_vcard_btn_chat), null, null)
        header!!.findViewById<TextView>(R.id.btn_call).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.p_contacts_vcard_btn_call), null, null)
        header!!.findViewById<TextView>(R.id.btn_mail).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.p_contacts_vcard_btn_mail), null, null)
        header!!.findViewById<TextView>(R.id.btn_sms).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.p_contacts_vcard_btn_sms), null, null)

        // throttleFirst passes the first click in each one-second window and drops the rest. For
        // example, two taps 300 ms apart start only one chat, call, mail or sms action.
        RxView.clicks(header!!.findViewById(R.id.fl_chat))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    clickSendMessage()
                }
        RxView.clicks(fl_call!!)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    clickPhoneCall()
                }
        RxView.clicks(fl_mail!!)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    clickEmail()
                }
        RxView.clicks(fl_sms!!)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    clickSendSms()
                }
        // The adapter starts with an empty OrganizationUser. refreshVCardExtInfo later gives it
        // the real user and the ext info, and the lateinit field must be set before that callback
        // runs.
        adapter = VCardAdapter(OrganizationUser(), baseMode)
        headerAdapter = HeaderAdapter(header, adapter)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = headerAdapter
        // When image watermarks are enabled, the base content frame is wrapped with a watermark
        // built from the current user's uid and name.
        if (UserAppAccess.hasImageWaterMark()) {
            WaterContainer.wrap(findViewById<FrameLayout>(com.branoro.connect.R.id.baseViewContent), getWaterMarkOrg(context, MucSdk.uid(), MucSdk.curUserInfo().name))
        }
        // Called after adapter and header exist, because the load's callbacks write into both.
        handlerBaseData()
    }

    var headerAdapter: HeaderAdapter? = null
    /**
     * Loads the contact in two stages on one chain. The user lookup runs on io and updates the UI
     * on the main thread. The ext info then loads on io, and the subscriber applies it on the main
     * thread. The loading dialog opens on subscribe and is hidden in onFinal.
     */
    private fun handlerBaseData() {
        Organization.getInstance(this).getUser(OrgRequestHeaderBuilder.max().withOtherPosition(),
                uid!!, mamAppkey, deptId)
                .doOnSubscribe { disposable -> showLoading() }
                .subscribeOn(Schedulers.io())
                .concatMap(McFunction(context))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { user ->
                    this@V5VCardActivity.user = user
                    // The user field is set first: extCache builds its key from user.empId, so the
                    // cache lookup in the next stage depends on this assignment.
                    this@V5VCardActivity.refreshVCard()
                    getHeadInfoData(user!!)
                    AvChatUtil.otherAppUserIcon(link_app_img, user.appkey)
                }.observeOn(Schedulers.io())
                .concatMap {
                    var extInfo = extCache
                    // Reuse the cached ext info while it is still within its cache interval
                    if (extInfo != null) {
                        // cacheInterval is in seconds and the timestamps are in milliseconds. For
                        // example, with cacheInterval 300 a copy saved 200 s ago (200000 < 300000)
                        // is reused, while one saved 400 s ago goes to the network.
                        if (extInfo.lastUpdateTime > 0 && System.currentTimeMillis() - extInfo.lastUpdateTime < extInfo.cacheInterval * 1000) {
                            var result: Result<VCardExtInfo> = Result.empty()
                            result.data = extInfo
                            return@concatMap Observable.just(result)
                        }
                    }
                    // The access check takes the current locale string and the contact's empId.
                    return@concatMap Organization.getInstance(this@V5VCardActivity).orgClient
                            .checkUserDetailAccess(LocaleHelper.getLocale(context).toString(), it.empId)
                            .onErrorResumeNext (object : AbstractOnHttpError<VCardExtInfo>(context) {
                                override fun report(context: Context, e: Throwable) {
                                    // ignore
                                }

                                override fun apply(throwable: Throwable): ObservableSource<Result<VCardExtInfo>> {
                                    super.apply(throwable)
                                    return Observable.just(Result.empty())
                                }
                            })
                }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : OrgObserver<Result<VCardExtInfo>>(context) {
                    // Stamps the result with the current time, then stores it as JSON under the
                    // viewer's empId, an underscore and the contact's empId. Because cacheBean and
                    // result.data are the same object, the stored JSON includes the new timestamp.
                    override fun onSuccess(result: Result<VCardExtInfo>) {
                        var cacheBean = result.data
                        cacheBean.lastUpdateTime = System.currentTimeMillis()
                        MMKVExtension.defaultMMKV().putString(MucSdk.empId() + "_" + user?.empId,
                                Gson().toJson(result.data))
                        refreshVCardExtInfo(result.data)
                    }

                    // On failure, any cached ext info is shown instead, so the card can still fill
                    // in without a fresh response.
                    override fun onFailed(e: Throwable) {
                        var cacheBean = extCache
                        if (cacheBean != null) refreshVCardExtInfo(cacheBean)
                        MLog.e(e)
                    }

                    override fun onFinal() {
                        hideTipsDialog()
                    }

                    // Every error except IgnoreException is toasted to the user.
                    override fun showToast(e: Throwable): Boolean {
                        return e !is IgnoreException
                    }
                })
    }

    /**
     * Reads and parses the cached ext info on each access, with no in-memory copy. The key uses
     * user?.empId, so it must be read only after user is assigned.
     */
    private val extCache: VCardExtInfo?
        get() {
            val extCache = MMKVExtension.defaultMMKV()
                    .getString(MucSdk.empId() + "_" + user?.empId,"")
            return Gson().fromJson(extCache,
                    VCardExtInfo::class.java)
        }

    /**
     * Fills the header from the loaded user: the display name in both the header and the toolbar
     * title, and the signature, with a default text when it is empty. It then refreshes the menu
     * so the follow icon matches.
     */
    private fun refreshVCard() {
        user?.let {
            customHeader(header!!, it)
            vcard_action_bar?.visibility = View.VISIBLE
            tv_name.text = OrgUtils.getShowName(it)
            toolbar?.findViewById<TextView>(toolbarTitleId)?.apply {
                text = tv_name.text
            }
            signature.text = if (TextUtils.isEmpty(it.signature)) {
                resources.getString(R.string.p_contacts_vcard_default_signature)
            } else {
                it.signature
            }
            invalidateOptionsMenu()
        }
        // A gender of "1" shows the male icon and "2" the female icon. Any other value, including
        // null, hides the icon.
        when (user?.gender) {
            "1" -> iv_gender.setImageResource(R.drawable.p_contacts_vcard_gender_male)
            "2" -> iv_gender.setImageResource(R.drawable.p_contacts_vcard_gender_female)
            else -> iv_gender.visibility = View.GONE
        }
    }

    /**
     * Does nothing until the user has loaded. The chat sid comes from the contact's uid and the
     * last uid, and createUniqueSid then combines it with the local and contact app keys.
     */
    private fun clickSendMessage() {
        if (user == null) {
            return
        }
        var sid = SidManager.get().getChatSid(uid, appContext.lastUid)
        if (user != null) {
            sid = SidManager.get().createUniqueSid(sid, MIMClient.getAppKey(), user?.appkey)
        }

        val builder = V5ChatActivity.intent(this)
                .sid(sid)
                .uid(uid)
                .rollback(2)
        builder.name(if (user == null) uid else OrgUtils.getShowName(user!!)).start()
    }

    /**
     * Opens an SMS composer addressed to the contact's mobile with an empty body. If no app can
     * handle the intent, startActivity throws and a no-SMS toast is shown.
     */
    private fun clickSendSms() {
        if (user != null && !TextUtils.isEmpty(user!!.mobile)) {
            try {
                val uri = Uri.parse("smsto:" + user?.mobile)
                val it = Intent(Intent.ACTION_SENDTO, uri)
                it.putExtra("sms_body", "")
                startActivity(it)
            } catch (e: Exception) {
                ToastUtils.showShort(this, R.string.no_support_sms)
            }

        } else {
            // The same hint as clickPhoneCall, shown when there is no loaded user or the mobile is
            // empty.
            ToastUtils.showLong(activity, ConnectApplication.getApp().getString(R.string.p_contacts_vcard_no_mobile_hints))
        }
    }

    /**
     * Only the current user's info is checked here. The contact's cn and mail are passed as they
     * are, even if user is still null.
     */
    private fun clickEmail() {
        if (MucSdk.curUserInfo() != null) {
            MailUtil.sendMail(this, user?.cn, user?.mail)
        } else {
            ToastUtils.showShort(activity, R.string.mc_get_user_info_error)
        }

    }

    /**
     * Lists the card's phone fields in an action sheet. Tapping one opens the dialer with that
     * field's string form, and ACTION_DIAL only fills in the number without placing the call.
     */
    private fun clickPhoneCall() {
        var list = McActionSheet.ListAdapter(adapter.getVCardModel()?.phoneItem)
        list.setOnItemClickListener(object : McActionSheet.OnItemClickListener<VCardField> {
            override fun onItemClick(sheetDialogFragment: McActionSheet, holder: McActionSheet.ItemHolder, item: VCardField) {
                var uri = Uri.parse("tel:$item")
                var it = Intent(Intent.ACTION_DIAL, uri)
                startActivity(it)
            }
        })
        // The sheet opens only when the adapter's user has a non-empty mobile. Otherwise the
        // no-mobile hint is shown, even if other phone items exist.
        if (!TextUtils.isEmpty(adapter.user.mobile)){
            McActionSheet.Builder().setAdapter(list).build().show(supportFragmentManager)
        }else{
            ToastUtils.showLong(activity, getString(R.string.p_contacts_vcard_no_mobile_hints))
        }
    }

    override fun hasActionbar(): Boolean {
        return true
    }

    override fun getToolbarId(): Int {
        return com.branoro.wrap.R.id.toolbar
    }

    /**
     * Toggles friendship by checking the local ContactBean list, not the server: a known friend is
     * removed, and anyone else is added.
     */
    private fun clickFollow() {
        if (!ContactBean.getInstance(context).isFriend(uid, mamAppkey)) {
            requestAdd()
        } else {
            requestDelete()
        }
    }

    /**
     * The map step runs on the io thread, before observeOn, and posts AddContactEvent only when
     * the server reports success. onSuccess then refreshes the menu so onPrepareOptionsMenu can
     * update the follow icon.
     */
    private fun requestAdd() {
        Organization.getInstance(context).orgClient.addContact(MucSdk.appKey(), MucSdk.uid(), uid, mamAppkey, null)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map { it ->
                    if (it.isSuccess) {
                        EventBus.getDefault().post(ContactChangeEvent.AddContactEvent())
                    }
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<*>>(applicationContext) {
                    override fun onSuccess(result: Result<*>) {
                        invalidateOptionsMenu()
                        ToastUtils.showShort(this@V5VCardActivity, R.string.p_contacts_vcard_add_friend_success)
                    }

                    override fun onFailed(e: Throwable) {
                        MLog.e(e)
                    }

                    // The empty report override skips error reporting, while showToast returning
                    // true still lets every failure show a toast.
                    override fun report(context: Context, e: Throwable) {}

                    override fun showToast(e: Throwable): Boolean {
                        return true
                    }
                })
    }

    /**
     * On success it also removes the contact from the local ContactBean list, so isFriend becomes
     * false and the next menu pass shows the follow-off icon.
     */
    private fun requestDelete() {
        Organization.getInstance(context)
                .orgClient
                .removeContact(MucSdk.appKey(), MucSdk.uid(), uid, mamAppkey)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map { it ->
                    if (it.isSuccess) {
                        EventBus.getDefault().post(ContactChangeEvent.RemoveContactEvent())
                        ContactBean.getInstance(context).removeContact(uid, mamAppkey)
                    }
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<*>>(applicationContext) {

                    override fun onSuccess(result: Result<*>) {
                        invalidateOptionsMenu()
                        ToastUtils.showShort(this@V5VCardActivity, R.string.p_contacts_vcard_delete_friend_success)
                    }

                    override fun onFailed(e: Throwable) {
                        MLog.e(e)
                    }

                    override fun report(context: Context, e: Throwable) {}

                    override fun showToast(e: Throwable): Boolean {
                        return true
                    }
                })
    }

    /**
     * Called from refreshVCard and invalidateOptionsMenu with the inflated header and the loaded
     * user.
     */
    private fun customHeader(header: View, organizationUser: OrganizationUser) {
    }

    /**
     * Handles contact change events on the main thread by closing any tips dialog and refreshing
     * the menu, so the follow icon picks up the new friend state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(changeEvent: ContactChangeEvent.ChangeEvent) {
        hideTipsDialog()
        invalidateOptionsMenu()
    }

    /**
     * Clears the menu before inflating, so repeated calls do not add the follow and share items
     * twice.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        menuInflater.inflate(R.menu.p_contacts_menu_vcard, menu)
        return true
    }

    /**
     * In the COLLAPSED state the status bar turns light, the toolbar title shows the contact's
     * name and rl_bar is hidden. Any other state reverses these steps and empties the title. Both
     * branches refresh the menu so the icons switch style.
     */
    fun refreshCollapsedState() {
        if (this.barStatus === State.COLLAPSED) {
            setWindowLightStatusBar(true)
            toolbar?.let {
                it.findViewById<TextView>(getToolbarTitleId())?.visibility = View.VISIBLE
            }
            toolbar?.findViewById<TextView>(getToolbarTitleId())?.apply {
                text = tv_name.text
            }
            rl_bar.visibility = View.GONE
            invalidateOptionsMenu()
        } else {
            setWindowLightStatusBar(false)
            toolbar?.let {
                it.findViewById<TextView>(getToolbarTitleId())?.visibility = View.GONE
            }
            toolbar?.findViewById<TextView>(getToolbarTitleId())?.apply {
                text = ""
            }
            rl_bar.visibility = View.VISIBLE
            invalidateOptionsMenu()
        }
    }

    /**
     * Picks dark icons and a white back button while expanded, and light icons and the bar's
     * foreground color while collapsed. The friend check runs last, so a friend always gets the
     * follow-on icon whatever the bar state.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        if (menu == null) {
            return true
        }
        val followItem = menu.findItem(R.id.action_follow)
        val shareItem = menu.findItem(R.id.action_share)

        val drawable: Drawable?
        if (barStatus === State.EXPANDED) {
            followItem?.setIcon(R.drawable.p_contacts_vcard_follow_off_dark)
            shareItem?.setIcon(R.drawable.p_contacts_vcard_share_dark)

            drawable = ContextCompat.getDrawable(context, R.drawable.p_contacts_vcard_back_dark)
            toolbar?.findViewById<AppCompatTextView>(com.drarezo.contacts.R.id.toolbar_navigation_button)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            navigationButton?.setTextColor(Color.WHITE)
        } else if (barStatus === State.COLLAPSED) {
            followItem?.setIcon(R.drawable.p_contacts_vcard_follow_off_light)
            shareItem?.setIcon(R.drawable.p_contacts_vcard_share_light)
            drawable = ContextCompat.getDrawable(context, R.drawable.p_contacts_vcard_back_light)
            toolbar?.findViewById<AppCompatTextView>(com.drarezo.contacts.R.id.toolbar_navigation_button)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            navigationButton?.setTextColor(ContextCompat.getColor(this, R.color.p_contacts_fore_bar_light))
        }
        if (ContactBean.getInstance(context).isFriend(uid, mamAppkey) && followItem != null) {
            followItem.setIcon(R.drawable.p_contacts_vcard_follow_on)
        }
        return true
    }

    /**
     * Every menu refresh also re-runs customHeader for the loaded user. user is only set after
     * initRecyclerView has inflated header, so header is non-null whenever user is.
     */
    override fun invalidateOptionsMenu() {
        super.invalidateOptionsMenu()
        user?.let {
            customHeader(header!!, it)
        }
    }

    /**
     * Hands the user and ext info to the adapter, then shows the call and sms buttons only when
     * the built model has at least one phone item.
     */
    private fun refreshVCardExtInfo(info: VCardExtInfo) {
        adapter.refresh(context, user!!, info)
        if (adapter.getVCardModel() != null && adapter.getVCardModel()!!.phoneItem.isNotEmpty()) {
            fl_call?.visibility = View.VISIBLE
            fl_sms?.visibility = View.VISIBLE
        } else {
            fl_call?.visibility = View.GONE
            fl_sms?.visibility = View.GONE
        }
        // Show the mail button only when a visible, non-empty mail field exists
        if (UserAppAccess.hasEmailAccess() && ClassUtil.isMailPresent()) {
            // all returns false only when some field is a visible mail field with a value, and
            // that case shows the button. A null model or field list makes the comparison false,
            // so the button stays hidden.
            if (adapter.getVCardModel()?.getFields(true)?.all {
                        !(it is VCardMailField && it.visible() && !TextUtils.isEmpty(it.value))
                    } == false) {
                fl_mail?.visibility = View.VISIBLE
                return
            }
        }
        fl_mail?.visibility = View.GONE
    }

    /**
     * Shows the stored photo URL, or a generated head when there is none. It then fetches the
     * personal ext info with Retry, bound to the activity lifecycle.
     */
    private fun getHeadInfoData(user: OrganizationUser) {
        if (!TextUtils.isEmpty(user.photo)) {
            GlideUtil.loadHeadFromUrl(iv_profile_picture, user.photo)
        } else {
            GlideUtil.createContactHead(iv_profile_picture, user.uid, user.appkey)
        }
        val context = this
        Organization.getInstance(context).orgClient
                .getPersonalExtInfoObservable(mamAppkey, uid)
                .subscribeOn(Schedulers.io())
                .compose(Retry())
                .compose(bindToLifecycle<Result<EmpExtInfo>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : OrgObserver<Result<EmpExtInfo>>(context) {
                    // A non-null result is saved to the local user table, replaces the signature
                    // text (or shows the default) and refreshes the header cache for this uid.
                    override fun onSuccess(result: Result<EmpExtInfo>) {
                        if (result.data != null) {
                            updateProfile(result.data)
                            if (TextUtils.isEmpty(result.data.sign)) {
                                signature.text = resources.getString(R.string.p_contacts_vcard_default_signature)
                            } else {
                                signature.text = result.data.sign
                            }
                            GlideUtil.updateHeaderCache(context, uid!!)
                        }
                    }

                    override fun onFailed(e: Throwable) {}

                    // Runs after success or failure and reloads the avatar, so any photo updated
                    // by the fetch is shown.
                    override fun onFinal() {
                        GlideUtil.loadContactHead(iv_profile_picture, user, null)
                    }
                })

    }

    /**
     * Writes the new photo and signature to the user DAO on the io thread. Errors are only logged,
     * and the result is discarded.
     */
    fun updateProfile(extInfo: EmpExtInfo?) {
        Observable.fromCallable {
            OrgDaoFactory.getUserDao(context)
                    .updateUserPhoto(uid, mamAppkey, extInfo!!.headPhoto)
            OrgDaoFactory.getUserDao(context)
                    .updateUserSignature(uid, mamAppkey, extInfo.sign)
            true
        }.subscribeOn(Schedulers.io()).compose(bindToLifecycle<Boolean>())
                .subscribe(Functions.emptyConsumer()) { throwable -> MLog.e(throwable) }
    }

    /**
     * Passes everything to the base class and adds no handling of its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
