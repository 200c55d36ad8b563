/*
 * Shows the session list in a pull-to-refresh RecyclerView. A SessionLoader built in onViewCreated
 * passes each loaded list through handleListBeforeNotify into V5SessionAdapter, which sits inside
 * a HeaderAdapter with a tip header above it. Tapping a row opens a screen chosen by the session's
 * sid type and then updates read state. Tapping a swipe option enters a multi-select mode that
 * adds a header and a bottom action bar to the host activity, and back or cancel leaves that mode.
 * Read-state work runs on RxJava pools and ends by calling SessionManager notifyChanged, and
 * EventBus events trigger redraws or read updates.
 */
package com.drarezo.session.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.daimajia.swipe.SwipeLayout
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.SessionLoaderListener
import com.drarezo.im.api.loader.SessionLoader
import com.drarezo.im.api.manager.ChatManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.api.type.SidType
import com.drarezo.im.core.ImSessionCore
import com.drarezo.me.events.HeadChangeEvent
import com.drarezo.session.activity.GroupNoticeActivity
import com.drarezo.session.activity.MuteAlertsAdapter
import com.drarezo.session.activity.V5AidActivity
import com.drarezo.session.adapter.V5SessionAdapter
import com.drarezo.session.bean.V5SessionBean
import com.drarezo.session.bean.V5SessionOperation
import com.drarezo.session.chat.V5ChatActivity
import com.drarezo.session.events.SessionHasReadEvent
import com.drarezo.session.utils.V5SessionLayoutManager
import com.drarezo.session.widget.SessionRefreshHeader
import com.drarezo.util.NetworkUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.McEmptyLayout
import com.drarezo.widget.pullrefresh.header.McPullRefreshHeader
import com.branoro.ConnectApplication
import com.branoro.adapter.HeaderAdapter
import com.branoro.commonui.event.SessionUpdateReadEvent
import com.branoro.events.RecModeChangeEvent
import com.branoro.events.TimeZoneChangeEvent
import com.branoro.fragment.McBaseFragment
import com.branoro.serviceno.SNSDK
import com.branoro.serviceno.ServiceChatActivity
import com.branoro.utils.AppUtil
import com.branoro.wrap.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.drarezo.log.MLog

/**
 * Description : 会话列表Fragment
 */
open class V5SessionFragment : McBaseFragment() {

    /**
     * Set by ButterKnife.bind in onCreateView, so it must not be touched before the view is
     * inflated.
     */
    @BindView(R.id.recycle_view)
    lateinit var recyclerView: RecyclerView

    /**
     * Set by ButterKnife.bind in onCreateView, together with recyclerView.
     */
    @BindView(R.id.pull_refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Created in onViewCreated; setUserVisibleHint checks isInitialized because it can run before
     * that.
     */
    lateinit var adapter: V5SessionAdapter
    lateinit var layoutManager: V5SessionLayoutManager
    //是否处于多选模式下
    var isMultiMode: Boolean = false

    /**
     * Read from the arguments under EXTRA_AID_TYPE and defaults to 0. It is 0 for the main list,
     * which adds the mute-alerts header and opens chats with rollback 0. Values 1 and 2 choose the
     * header tip text, and any non-zero value makes chats open with rollback 2. The loader and
     * filter() also use it to match sessions by aidType.
     */
    var aidType: Int = 0

    /**
     * Wraps the tip header view and the session adapter. It is hidden while multi-select is active
     * and shown again in multiDone.
     */
    lateinit var headerAdapter: HeaderAdapter

    lateinit var mcPullRelease: String

    /**
     * Its builder's filterType is read back by filter(). It is built here with ALL.
     */
    lateinit var sessionLoader: SessionLoader

    /**
     * Hook that receives every list the loader delivers, from both onPrepare and onFinished, just
     * before adapter.submitList. It does nothing here, and subclasses can override it to work on
     * the list first.
     */
    open fun handleListBeforeNotify(datas: List<IMSession>) {

    }

    private fun initWelcomeMessage(dataList: List<IMSession>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mcPullRelease = resources.getString(com.branoro.map.en.R.string.mc_pull_release)
        if (arguments != null) {
            aidType = arguments!!.getInt(EXTRA_AID_TYPE, 0)
        }
    }

    /**
     * While multi-select is active, back only leaves that mode and returns true so the press is
     * consumed.
     */
    override fun onBackPressed(): Boolean {
        if (isMultiMode) {
            multiDone()
            return true
        }
        return super.onBackPressed()
    }

    private fun getLayoutRes(): Int = com.branoro.map.en.R.layout.fragment_session


    /**
     * Inflates the layout and binds the annotated fields, so recyclerView and refreshLayout exist
     * by the time onViewCreated runs.
     */
    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutRes(), container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be created before createHeaderAdapter below, which calls
        // adapter.setHeaderCount and wraps the adapter.
        adapter = V5SessionAdapter(aidType)
        layoutManager = V5SessionLayoutManager(context)
        recyclerView.setLayoutManager(layoutManager)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setRefreshHeader(getRefreshHeader())
        headerAdapter = createHeaderAdapter()
        recyclerView.setAdapter(headerAdapter)
        // A pull only asks SessionManager to notify of changes. A SessionRefreshHeader is left to
        // finish on its own, while any other header is finished after 300 ms.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                SessionManager.get().notifyChanged()
                if (refreshLayout.getRefreshHeader() !is SessionRefreshHeader)
                    refreshLayout.finishRefresh(300)
            }
        })
        // A tap is routed to this fragment's onItemClick unless some swipe row is open. An
        // openItems set that contains -1 counts as nothing being open.
        adapter.v5Operation!!.setOnItemClickListener(object : V5SessionOperation.OnItemClickListener{
            override fun onItemClick(item: IMSession, position: Int) {
                if (adapter.openItems!!.isNotEmpty() && !adapter.openItems!!.contains(-1)) {
                    // an open swipe item is closed instead of opening the session
                    for (layout in adapter.openLayouts) {
                        layout!!.close(true)
                    }
                } else {
                    this@V5SessionFragment.onItemClick(item)
                }
            }
        })
        // Clearing unread from a row passes checkNetwork = true, so when offline a tip is shown
        // instead of the update.
        adapter.v5Operation!!.setClearUnReadListener(object : V5SessionOperation.ClearUnReadListener{
            override fun onClearUnRead(item: IMSession) {
                updateReadState(true, item)
            }
        })
        // Tapping any swipe option enters multi-select mode, whichever option view was pressed.
        adapter.v5Operation!!.setOnOptionClickListener(object : V5SessionOperation.OnOptionClickListener{
            override fun onOptionClick(layout: SwipeLayout, view: View, item: IMSession, po: Int) {
                handleMultiCheck()
            }
        })
        // The empty layout is shown over the list, with 40 dp of top padding, when the adapter
        // holds no sessions.
        McEmptyLayout.bindTarget(recyclerView)
                .bindAdapter(adapter)
                .padding(0, SizeUtils.dp2px(context!!, 40f), 0, 0)
                .requestShowTargetView()
                .setStateAppearance(0, com.branoro.map.en.R.string.p_session_no_session_tip,
                        com.branoro.map.en.R.drawable.mc_ic_empty_layout_no_session)
        // Loads sessions on the session pool and ties the loader to this fragment's lifecycle. The
        // prepare and finished callbacks feed the adapter the same way, and reset is ignored.
        sessionLoader = SessionLoader.builder(view.context)
                .aidType(aidType)
                .filterType(SessionFilterType.ALL)
                .scheduler(AppUtil.sessionPool())
                .listener(object : SessionLoaderListener{
                    override fun onPrepare(sessions: MutableList<IMSession>) {
                        handleListBeforeNotify(sessions)
                        initWelcomeMessage(sessions)
                        adapter.submitList(sessions)
                    }

                    override fun onReset(type: Int) {}

                    override fun onFinished(type: Int, sessions: List<IMSession>) {
                        handleListBeforeNotify(sessions)
                        initWelcomeMessage(sessions)
                        adapter.submitList(sessions)
                    }
                })
                .build(lifecycle)
        // The loader is registered with MIMClient before ImSessionCore is asked to notify unread
        // counts.
        MIMClient.registerSessionLoader(sessionLoader)
        ImSessionCore.getInstance().notifyUnread()
    }

    /**
     * Resolves the sid type using the sid's cross-domain appkey and this client's appkey, then
     * opens the matching screen. The unread count passed on excludes this session. For example, 12
     * unread in total with 5 in this session gives 7.
     */
    private fun onItemClick(item: IMSession) {
        val target = SidManager.get().getCrossDomainAppkey(item.sid)
        val sidType = SidManager.get().getType(item.sid, target, MIMClient.getAppKey())
        if (sidType != null)
            when (sidType) {
                SidType.SERVICE_NO -> {//服务号
                    val id = SNSDK.getServiceId(item.sid)
                    val intent = Intent(activity, ServiceChatActivity::class.java)
                    intent.putExtra("sid", id)
                    startActivity(intent)
                }
                SidType.CONTACT, SidType.GROUPCHAT, SidType.FILE_TRANSFER -> {//点对点、讨论组、文件传输助手
                    val type = if (aidType == 0) 0 else 2
                    V5ChatActivity.intent(activity)
                            .sid(item.sid)
                            .rollback(type)
                            .name(item.name)
                            .lastUnread(item.unread)
                            .sessionUnread(V5SessionBean.getInstance().unReads - item.unread)
                            .uid(item.uid)
                            .start()
                }
                SidType.GROUP_NOTICE -> {
                    GroupNoticeActivity.intent(activity)
                            .sid(item.sid)
                            .sessionUnreads(V5SessionBean.getInstance().unReads - item.unread)
                            .start()
                }
                // Both aid entries open V5AidActivity, with type 2 for service numbers and type 1
                // for groups.
                SidType.SN_AID -> {
                    val intent = Intent(activity, V5AidActivity::class.java)
                    intent.putExtra("type", 2)
                    startActivity(intent)
                }
                SidType.GROUP_AID -> {
                    val intent = Intent(activity, V5AidActivity::class.java)
                    intent.putExtra("type", 1)
                    startActivity(intent)
                }
                else -> ToastUtils.showShort(context!!, com.branoro.map.en.R.string.mc_chat_unknown_type)
            }
        else
            ToastUtils.showShort(context!!, com.branoro.map.en.R.string.mc_chat_unknown_type)

        // Aid entries are not marked read. Every other case, including an unknown or null type, is
        // marked read without a network check.
        if (sidType != SidType.SN_AID && sidType != SidType.GROUP_AID) {
            updateReadState(false, item)
        }
    }

    /**
     * Hiding the page closes any open swipe items (the pager may hide it before its view exists).
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser && ::adapter.isInitialized) {
            adapter.closeAllItems()
        }
    }

    /**
     * Enters multi-select mode. It finds or creates a bottom bar in the activity's main
     * FrameLayout and a header in its title layout, resets their state, wires their buttons to the
     * adapter's check list, and only at the end sets isMultiMode and enables checking.
     */
    private fun handleMultiCheck() {
        headerAdapter.setVisible(false)
        adapter.v5Operation!!.setEnableCheck(false)

        val actionLayout = activity?.findViewById<FrameLayout>(com.branoro.map.en.R.id.main)
        val content = activity?.findViewById<ViewGroup>(R.id.title_layout)
        var header = content?.findViewById<View>(com.branoro.map.en.R.id.session_action_more_header)
        var bottom = actionLayout?.findViewById<View>(com.branoro.map.en.R.id.session_action_mode_bottom)
        // The first entry inflates the bottom bar and pins it to the bottom, which requires the
        // main FrameLayout to exist. Later entries only make the existing bar visible again.
        if (bottom == null) {
            bottom = layoutInflater.inflate(com.branoro.map.en.R.layout.p_session_session_action_bottom_bar,
                    actionLayout, false)
            val layoutParams = bottom.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.BOTTOM
            actionLayout!!.addView(bottom, layoutParams)
        } else {
            bottom.visibility = View.VISIBLE
        }

        val onClickListener = View.OnClickListener { multiDone() }
        // The header is inflated straight into the title layout, and the cancel listener is
        // attached only on that first inflation.
        if (header == null) {
            header = layoutInflater.inflate(com.branoro.map.en.R.layout.p_session_session_action_header, content, true)
            header.findViewById<View>(R.id.action_cancel).setOnClickListener(onClickListener)
        } else {
            header.visibility = View.VISIBLE
        }
        val selectCb = bottom.findViewById<CheckBox>(R.id.action_select)
        // Selects all when nothing or only part is checked, and deselects when every item is
        // checked. For example, 3 of 5 checked calls selectAll(true), while 5 of 5 calls
        // selectAll(false).
        selectCb.setOnClickListener {
            adapter.v5Operation!!.selectAll(
                    adapter.v5Operation!!.checkList.isEmpty() || adapter.v5Operation!!.checkList.size < adapter.getItemCount())
        }
        val markUnRead = bottom.findViewById<Button>(com.branoro.map.en.R.id.action_remark)
        // Acts only while selected. It runs the read update for every checked session without a
        // network check, then clears the selection.
        markUnRead.setOnClickListener {
            if (it.isSelected) {
                updateReadState(false, *adapter.v5Operation!!.checkList.toTypedArray())
                adapter.v5Operation!!.selectAll(false)
            }
        }
        val delete = bottom.findViewById<Button>(com.branoro.map.en.R.id.action_delete)
        // Acts only while selected, which happens once at least one session is checked.
        delete.setOnClickListener {
            if (it.isSelected) {
                adapter.removeChecked()
            }
        }
        // Each entry starts with nothing selected and both action buttons inactive.
        selectCb.setText(com.branoro.map.en.R.string.p_session_select_all)
        selectCb.isChecked = false
        markUnRead.isSelected = false
        delete.isSelected = false

        // Keeps the bar in step with the selection. Delete is active when anything is checked, and
        // mark is active only when the checked sessions hold unread messages. For example, 2
        // checked with 0 unread turns delete on and mark off. Select-all shows the unselect text
        // only when the count equals getItemCount.
        adapter.v5Operation!!.setMultiCheckListener(object : V5SessionOperation.MultiCheckListener{
            override fun onChange(checkList: HashSet<IMSession>, unReads: Int) {
                if (checkList.isNotEmpty()) {
                    delete.isSelected = true
                } else {
                    markUnRead.isSelected = false
                    delete.isSelected = false
                }

                markUnRead.isSelected = unReads > 0

                if (checkList.size == adapter.getItemCount()) {
                    selectCb.isChecked = true
                    selectCb.setText(com.branoro.map.en.R.string.p_session_unselect_all)
                } else {
                    selectCb.isChecked = false
                    selectCb.setText(com.branoro.map.en.R.string.p_session_select_all)
                }
            }
        })

        isMultiMode = true
        adapter.v5Operation!!.enableCheck(true)
    }

    /**
     * Looks up the header and bottom bar without null checks, so it relies on handleMultiCheck
     * having created them. onBackPressed keeps to this by calling it only when isMultiMode is set.
     * It also re-enables pull refresh and clears the mode flag.
     */
    private fun multiDone() {
        val actionLayout = activity!!.findViewById<FrameLayout>(com.branoro.map.en.R.id.main)
        val header = actionLayout.findViewById<View>(com.branoro.map.en.R.id.session_action_more_header)
        header.visibility = View.GONE
        val bottom = actionLayout.findViewById<View>(com.branoro.map.en.R.id.session_action_mode_bottom)
        bottom.visibility = View.GONE
        val selectCb = bottom.findViewById<CheckBox>(R.id.action_select)
        selectCb.isChecked = false
        headerAdapter.setVisible(true)
        adapter.v5Operation!!.enableCheck(false)
        refreshLayout.setEnableRefresh(true)
        isMultiMode = false
    }

    /**
     * When checkNetwork is set and the device is offline, it shows a tip, notifies SessionManager
     * and stops. With no items it clears all unread on the app pool. Otherwise it handles the
     * sessions one at a time in order on the session pool, is disposed on ON_DESTROY, and notifies
     * SessionManager in doFinally after success, error or disposal.
     */
    private fun updateReadState(checkNetwork: Boolean, vararg items: IMSession) {
        if (checkNetwork && !NetworkUtils.isConnected(context!!)) {
            showTips(3, getString(com.branoro.map.en.R.string.p_session_session_read_no_network_tip))
            SessionManager.get().notifyChanged()
            return
        }
        if (items.isEmpty()) {
            Observable.fromCallable {
                V5SessionBean.getInstance().clearUnread()
                SessionManager.get().notifyChanged()
            }
                    .subscribeOn(AppUtil.appPool())
                    .compose(bindToLifecycle())
                    .subscribe(Functions.emptyConsumer()!!, Consumer { MLog.e(it) })
        } else {
            Observable.fromIterable(items.asIterable())
                    .subscribeOn(AppUtil.sessionPool())
                    .concatMap { sessionBean ->
                        Observable.fromCallable( ChatManager.get().hasMineRead(sessionBean.sid, ConnectApplication.getInstance().lastName))
                    }
                    .toList()
                    .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .doOnDispose { MLog.v("on dispose") }
                    .doFinally { SessionManager.get().notifyChanged() }
                    .subscribe(Functions.emptyConsumer()!!, Consumer { MLog.e(it) })
        }
    }

    /**
     * Open so subclasses can supply their own header. The tip text is set only for aidType 1 or 2,
     * and other values keep the layout's own text. The session adapter is told there is one header
     * row ahead of its items.
     */
    open fun createHeaderAdapter(): HeaderAdapter {
        val inflater = LayoutInflater.from(context)
        val headerView = inflater.inflate(com.branoro.map.en.R.layout.mc_aid_tips_top, recyclerView, false) as TextView
        when (aidType) {
            1 -> headerView.setText(com.branoro.map.en.R.string.session_group_aid_tips)
            2 -> headerView.setText(com.branoro.map.en.R.string.session_sn_aid_tips)
            else -> {
            }
        }
        adapter.setHeaderCount(1)
        // The main list also carries the "PC online" bar, which leads to the mute-alerts setting.
        return if (aidType == 0) HeaderAdapter(headerView, MuteAlertsAdapter(lifecycle), adapter) else HeaderAdapter(headerView, adapter)
    }

    /**
     * Redraws every row after a time zone change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TimeZoneChangeEvent) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs the read update for the event's sid with the extra false argument on the session pool,
     * then notifies SessionManager. Errors are only logged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: SessionUpdateReadEvent) {
        Observable.just(event.sid)
                .doOnNext { s -> ChatManager.get().hasMineRead(s, ConnectApplication.getInstance().lastName,false) }
                .subscribeOn(AppUtil.sessionPool())
                .subscribe(Consumer<String> { SessionManager.get().notifyChanged() }, Consumer { MLog.e(it) })
    }

    /**
     * Returns true when the session fails the loader's filter type or has a different aidType. For
     * example, under UNREAD a session with unread 0 returns true, while under ALL a session with a
     * matching aidType returns false.
     */
    protected fun filter(session: IMSession): Boolean {
        val target = SidManager.get().getCrossDomainAppkey(session.sid)
        val sidType = SidManager.get().getType(session.sid, target, MIMClient.getAppKey())
        val filter = when (sessionLoader.builder.filterType) {
            SessionFilterType.UNREAD ->
                session.unread <= 0
            SessionFilterType.SERVICE_NO ->
                sidType != SidType.SERVICE_NO
            SessionFilterType.GROUP ->
                sidType != SidType.GROUPCHAT
            else -> false
        }
        return !(!filter && session.aidType == aidType)
    }

    /**
     * Only asks SessionManager to notify of changes.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: RecModeChangeEvent) {
        SessionManager.get().notifyChanged()
    }

    /**
     * An event without a session takes the clear-all-unread path, and one with a session updates
     * just that session, keeping the event's network-check flag in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SessionHasReadEvent) {
        if (event.session == null) {
            updateReadState(event.isCheckNetwork)
        } else {
            updateReadState(event.isCheckNetwork, event.session)
        }
    }

    /**
     * Redraws every row after a HeadChangeEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HeadChangeEvent) {
        adapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Argument key read in onCreate to fill aidType.
         */
        const val EXTRA_AID_TYPE = "aid_type"
    }

    /**
     * Default pull header. Because it is not a SessionRefreshHeader, onRefresh finishes it after
     * 300 ms.
     */
    open fun getRefreshHeader(): RefreshHeader = McPullRefreshHeader(context)
    /**
     * False from onResume until onStop and true after it. isStopState exposes it.
     */
    var isStop: Boolean = false

    override fun onResume() {
        super.onResume()
        isStop = false
    }
    override fun onStop() {
        super.onStop()
        isStop = true
    }
    fun isStopState(): Boolean = isStop

}
