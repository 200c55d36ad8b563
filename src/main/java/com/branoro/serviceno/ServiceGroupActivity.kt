/*
 * Shows the user's subscribed service accounts as a grouped, collapsible list, with a search row
 * above it, a count footer below it and pull-to-refresh around it. onCreate binds views and
 * strings, init sets up the adapter callbacks and the header toggle, and afterViews builds the
 * header and footer, attaches the adapter and starts loading. Rows come from ServiceDao in
 * handleDataLocal, which queries and sorts on an IO thread and hands the list to refreshView on
 * the main thread. The EventBus handlers reload the list, end the refresh spinner, or drop a
 * disabled account from the adapter.
 */
package com.branoro.serviceno

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.drarezo.base.BaseActivity
import com.drarezo.sticker.emojicon.Emojix
import com.drarezo.util.SizeUtils
import com.drarezo.widget.pullrefresh.header.McPullRefreshHeader
import com.branoro.map.sdk.util.SystemUtil
import com.branoro.commonui.CommonApplication
import com.branoro.serviceno.adapter.ServiceGroupAdapter
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.dao.ServiceDao
import com.branoro.serviceno.event.ServiceDisableEvent
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent
import com.branoro.serviceno.event.SubscribeRefreshFailEvent
import com.branoro.serviceno.info.ServiceInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Vector

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 服务号列表(分组)
 */
class ServiceGroupActivity : BaseActivity<CommonApplication>() {

    /**
     * Footer text with the account count; refreshFooter hides it while filtering or when the list
     * is empty.
     */
    private var footer_tv: TextView? = null
    private var headerView: View? = null
    private var et_search: EditText? = null
    private var ll_search: View? = null
    /**
     * Set in init from ServiceBean.getInstance(); handlerData and pull-to-refresh both call its
     * loadService.
     */
    private var serviceBean: ServiceBean? = null
    internal lateinit var refreshLayout: SmartRefreshLayout
    lateinit var stickyListHeadersListView: ExpandableStickyListHeadersListView
    internal var empty_layout: View? = null
    internal var dialog_tv:TextView ?=null
    /**
     * Format string for the footer; refreshFooter fills its one placeholder with adapter.count.
     */
    internal var service_group_footer: String? = null
    internal var service_list: String? = null

    private lateinit var adapter: ServiceGroupAdapter
    lateinit var inflater: LayoutInflater

    /**
     * Views and strings must be bound before init and afterViews run, because both use
     * refreshLayout, stickyListHeadersListView and the string fields, and a lateinit read before
     * assignment throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_group)
        refreshLayout = findViewById(R.id.pull_refresh_layout)
        stickyListHeadersListView = findViewById(R.id.list_view)
        empty_layout = findViewById(R.id.empty_layout)
        dialog_tv = findViewById(R.id.dialog_tv)
        service_group_footer = getString(R.string.service_group_footer)
        service_list = getString(R.string.service_list)
        init()
        afterViews()
    }

    /**
     * Runs before afterViews so the adapter and its callbacks exist when afterViews calls
     * setAdapter.
     */
    private fun init() {
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        adapter = ServiceGroupAdapter()
        adapter.action = object : ServiceGroupAdapter.ServiceAction {
            override fun onDel(info: ServiceInfo?) {
                info ?: return
                // Opens the unsubscribe dialog for the chosen account; a null info does nothing.
                UnSubscribeFragment.newInstance().setCurSubscribeInfo(info).show(activity as FragmentActivity)
            }

            override fun onClick(info: ServiceInfo?) {
                info ?: return
                val intent = Intent(this@ServiceGroupActivity, ServiceChatActivity::class.java)
                // The chat screen receives the account only through the sid extra.
                intent.putExtra("sid", info.sid)
                startActivity(intent)
            }

            override fun isHeaderCollapsed(headerId: Long?): Boolean {
                // Lets the adapter ask the list whether a group is collapsed; headerId must be
                // non-null, or the !! throws.
                return stickyListHeadersListView.isHeaderCollapsed(headerId!!)
            }
        }
        serviceBean = ServiceBean.getInstance()
        stickyListHeadersListView.setOnHeaderClickListener(object : StickyListHeadersListView.OnHeaderClickListener {
            override fun onHeaderClick(l: StickyListHeadersListView?, header: View?, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {
                // Tapping a group header toggles it: a collapsed group expands and its arrow
                // changes to the collapse icon, while an open group collapses and shows the open
                // icon.
                if (stickyListHeadersListView.isHeaderCollapsed(headerId)) {
                    stickyListHeadersListView.expand(headerId)
                    header?.findViewById<ImageView>(R.id.arrow)?.setImageResource(R.drawable.p_contacts_arrow_collapse)
                } else {
                    stickyListHeadersListView.collapse(headerId)
                    header?.findViewById<ImageView>(R.id.arrow)?.setImageResource(R.drawable.p_contacts_arrow_open)
                }
            }

            // The served stickylistheaders 2.7.0 listener has no long-click callback, so this
            // is a plain member that nothing calls.
            fun onHeaderLongClick(l: StickyListHeadersListView?, header: View?, itemPosition: Int, headerId: Long, currentlySticky: Boolean): Boolean {
                return false
            }

        })
    }

    /**
     * Builds the search header and the count footer, attaches the adapter and sets up
     * pull-to-refresh. It then calls loadService through handlerData and also reads ServiceDao
     * directly through handleDataLocal.
     */
    internal fun afterViews() {
        setToolbarTitle(service_list)
        disableToolbarElevation()
        headerView = inflater.inflate(R.layout.sn_view_search, null)
        @Suppress("RemoveRedundantQualifierName")
        val params = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(this, 56F))
        et_search = headerView!!.findViewById<View>(R.id.et_search) as EditText
        ll_search = headerView!!.findViewById(R.id.ll_search)
        headerView!!.layoutParams = params
        // Tapping the header makes the search field visible, focuses it and forces the soft
        // keyboard up.
        headerView!!.setOnClickListener {
            et_search!!.visibility = View.VISIBLE
            et_search!!.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et_search, InputMethodManager.SHOW_FORCED)
        }


        et_search!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Shows the clear button only while the field has text. For example, typing "a"
                // shows it, and deleting back to empty hides it.
                if (!TextUtils.isEmpty(s.toString())) {
                    (findViewById<View>(R.id.clear) as ImageView).visibility = View.VISIBLE
                } else {
                    (findViewById<View>(R.id.clear) as ImageView).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        et_search?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Filtering runs only when the keyboard's search action fires, not on every
                // keystroke.
                filterServiceNo(v.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


        // Back closes the search: it hides and empties the field, moves focus to the header row
        // and restores the full list. Returning true consumes the key, so this Back press does not
        // close the activity.
        et_search!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                et_search!!.visibility = View.GONE
                et_search!!.setText("")
                ll_search!!.requestFocus()
                filterServiceNo("")
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }

        }
        headerView?.apply {
            val clear: ImageView? = findViewById(R.id.clear)
            // Clearing only empties the text; the list stays filtered until a search action, Back
            // or a pull-to-refresh calls filterServiceNo again.
            clear?.setOnClickListener {
                et_search?.setText("")
            }
        }
        val footerView = inflater.inflate(R.layout.view_service_group_footer, null)
        footer_tv = footerView.findViewById(R.id.footer_tv)

        stickyListHeadersListView.addHeaderView(headerView)
        stickyListHeadersListView.addFooterView(footerView)
        stickyListHeadersListView.setAdapter(adapter)

        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setRefreshHeader(McPullRefreshHeader(context))
        // A pull closes any open search first, so the list is not left filtered, and then calls
        // loadService. The spinner stops in hideTipsDialog.
        refreshLayout.setOnRefreshListener {
            closeSearch()
            serviceBean!!.loadService()
        }

        handlerData()
        handleDataLocal()
    }

    /**
     * Hides the keyboard, drops focus from the header, empties and hides the search field, and
     * clears the adapter filter.
     */
    private fun closeSearch() {
        SystemUtil.hideSoftInput(this)
        headerView!!.clearFocus()
        et_search!!.visibility = View.GONE
        et_search!!.setText("")
        filterServiceNo("")
    }

    /**
     * Filters through the adapter and then recounts the footer, which hides itself in filter mode.
     */
    private fun filterServiceNo(query: String?) {
        adapter.filter(query)
        refreshFooter()
    }

    // Opens the page for subscribing to a new service account
    private fun toAddServiceNoPage() {
        startActivity(Intent(this, ServiceAddActivity::class.java))
    }

    private fun handlerData() {
        serviceBean!!.loadService()
    }

    /**
     * Reloads the list from the local database. Swipe rows are closed on the UI thread, the query
     * and sort run on an IO thread composed with bindToLifecycle, and the result reaches
     * refreshView on the main thread. Errors are only printed.
     */
    private fun handleDataLocal() {
        // The ServiceSubscribeChangeEvent handler calls this from a background thread, so the
        // swipe reset is posted to the UI thread.
        runOnUiThread() {
            adapter.closeSwipe()
        }
        Observable.just("").observeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .map<MutableList<ServiceInfo>> { t ->
                    val subscribed = ServiceDao(this).querySubed()
                    // Sort by business type, then by initial letter ignoring case
                    subscribed.sortWith(Comparator { lhs, rhs ->
                        if (lhs.businessType != rhs.businessType) {
                            // A lower businessType sorts first: types 1 and 3 give -2, so the
                            // type-1 row comes first. Within a type, letters compare ignoring
                            // case, so "b" follows "A". A null letter on either side makes the
                            // pair equal.
                            return@Comparator lhs.businessType!! - rhs.businessType!!
                        }
                        if (lhs.letter != null && rhs.letter != null) {
                            return@Comparator lhs.letter!!.compareTo(rhs.letter!!, true)
                        }
                        0
                    })
                    subscribed
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.functions.Consumer<MutableList<com.branoro.serviceno.info.ServiceInfo>> { lists -> this.refreshView(lists) }, Consumer<Throwable> { throwable -> throwable.printStackTrace() })
    }

    /**
     * Stops the refresh spinner, then fills the adapter and updates the footer. An empty result
     * shows empty_layout, and refreshFooter hides the footer because the count is zero.
     */
    private fun refreshView(lists: Collection<ServiceInfo>) {
        hideTipsDialog()
        runOnUiThread {
            adapter.setData(lists)
            adapter.notifyDataSetChanged()
            refreshFooter()
            if (adapter.count <= 0) {
                empty_layout!!.visibility = View.VISIBLE
            } else {
                empty_layout!!.visibility = View.GONE
            }
        }
    }

    /**
     * The text is always set; for example, a count of 12 is formatted into service_group_footer.
     * The footer is shown only when the adapter is not filtering and its count is above zero.
     */
    private fun refreshFooter() {
        footer_tv!!.text = String.format(service_group_footer!!, adapter.count)
        if (adapter.isFilterMode || adapter.count == 0) {
            if (footer_tv != null) {
                footer_tv!!.visibility = View.GONE
            }
        } else {
            if (footer_tv != null) {
                footer_tv!!.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Runs on a background thread. ADD, DELETE and REFRESH all reread the local list; other
     * actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSubscribeChangeEvent) {
        when (event.action) {
            ServiceSubscribeChangeEvent.Action.ADD, ServiceSubscribeChangeEvent.Action.DELETE, ServiceSubscribeChangeEvent.Action.REFRESH -> handleDataLocal()
        }
    }

    /**
     * A failed refresh only ends the tips dialog and the spinner; the list keeps its current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SubscribeRefreshFailEvent) {
        hideTipsDialog()
    }

    /**
     * Looks up the disabled account by sid in the adapter's rows, stops at the first match, then
     * removes that position and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceDisableEvent) {
        var position = -1
        val datas: Vector<ServiceInfo> = adapter.datas
        val sid = event.serviceInfo.sid
        for (i in datas.indices) {
            val data = datas[i]
            if (data.sid == sid) {
                position = i
                break
            }
        }
        adapter.removeData(position)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The add menu appears unless the caller passed enableSubscript as false; a missing extra
        // counts as true.
        val enableSubscript = intent.getBooleanExtra(EXTRA_ENABLE_SUBSCRIPT, true)
        if (enableSubscript) {
            val inflater = menuInflater
            inflater.inflate(R.menu.service_add, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The add item opens the subscribe page; every other item goes to the base class.
        if (id == R.id.add) {
            toAddServiceNoPage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun afterCreateView(view: View?) {
        Emojix.wrapView(view)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen pauses, so it does not stay up after a search.
        SystemUtil.hideSoftInput(this)
    }

    /**
     * Also finishes refresh and load-more on the layout after a 500 ms delay, so every path that
     * hides the tips dialog also ends the pull gesture.
     */
    override fun hideTipsDialog() {
        super.hideTipsDialog()
        refreshLayout.finishRefresh(500)
        refreshLayout.finishLoadMore(500)
    }

    companion object {

        private const val EXTRA_ENABLE_SUBSCRIPT = "enableSubscript"

        /**
         * Entry point for callers; enableSubscript decides whether onCreateOptionsMenu adds the
         * add menu.
         */
        fun start(context: Context,enableSubscript: Boolean) {
            val intent = Intent(context, ServiceGroupActivity::class.java)
            intent.putExtra(EXTRA_ENABLE_SUBSCRIPT, enableSubscript)
            context.startActivity(intent)
        }
    }
}
