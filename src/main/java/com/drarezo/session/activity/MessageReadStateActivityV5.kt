/*
 * Shows, for one message, which recipients have read it and which have not, as two pages of a
 * tabbed pager. onCreate builds both list pages, reads the message id from the launching intent
 * and calls loadMessageState. That method queries the message on an io thread, derives the read
 * and unread lists, then on the main thread refreshes the tab titles and both adapters. A
 * read-status listener reruns the load whenever this same message changes, and tapping a row opens
 * the contact card for that id and appkey.
 */
package com.drarezo.session.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.drarezo.contacts.activity.V5VCardActivity
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.MessageListener
import com.drarezo.im.api.manager.MessageManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.impl.SidManagerImpl
import com.drarezo.session.adapter.MessageReadAdapterV5
import com.drarezo.util.SizeUtils
import com.drarezo.util.ToastUtils
import com.branoro.ConnectApplication
import com.branoro.activity.McBaseActivity
import com.branoro.map.en.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageReadStateActivityV5 : McBaseActivity() {
    /**
     * Set in afterView from the intent extra; when it is empty the activity finishes before any
     * load starts.
     */
    var msgId: String? = null

    lateinit var recyclerViews: List<RecyclerView>

    lateinit var unreadAdapter: MessageReadAdapterV5
    lateinit var readAdapter: MessageReadAdapterV5

    // UnreadList
    var mUnreadList = emptyList<String>()

    // ReadList
    var mReadList = emptyList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_state_v5)
        afterView()
        // Registered after afterView, so msgId is already set here; the empty check skips the case
        // where the activity is already finishing, and messages with other ids are ignored.
        MIMClient.registerListener(lifecycle, object : MessageListener {
            override fun readStatusChange(message: IMMessage?) {
                if (TextUtils.equals(message?.mid, msgId) && !TextUtils.isEmpty(msgId)) {
                    loadMessageState(msgId!!)
                }
            }

        })
    }

    private fun afterView() {
        initRecyclerViews()
        // The pages are the two prebuilt RecyclerViews, index 0 unread and index 1 read;
        // instantiateItem returns the view itself as the page key, so isViewFromObject just
        // compares them.
        findViewById<ViewPager>(com.branoro.connect.R.id.pager).adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            // Titles embed the current list sizes, so the counts only change once loadMessageState
            // calls notifyDataSetChanged.
            override fun getPageTitle(position: Int): CharSequence {
                return getReadStateTitle(position)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(recyclerViews[position])
                return recyclerViews[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(recyclerViews[position])
            }

            override fun getCount(): Int {
                return 2
            }
        }
        findViewById<TabLayout>(com.branoro.connect.R.id.tab_layout).setupWithViewPager(findViewById(com.branoro.connect.R.id.pager))
        // Posted so the tab views created by setupWithViewPager exist before their margins are
        // changed.
        findViewById<TabLayout>(com.branoro.connect.R.id.tab_layout).post {
            reduceMarginsInTabs(
                findViewById(com.branoro.connect.R.id.tab_layout),
                SizeUtils.dp2px(this@MessageReadStateActivityV5, 50f)
            )
        }

        // A null intent, missing extras or a missing key all become "", so the single isEmpty
        // check below covers every case.
        msgId = intent?.extras?.getString(MSG_ID_EXTRA) ?: ""
        if (TextUtils.isEmpty(msgId)) {
            ToastUtils.showShort(this, R.string.msg_exist)
            finish()
            return
        }

        loadMessageState(msgId!!)
    }

    private fun initRecyclerViews() {
        //未读接收列表
        val recyclerViewUnread = RecyclerView(this@MessageReadStateActivityV5)
        unreadAdapter = MessageReadAdapterV5()
        recyclerViewUnread.adapter = unreadAdapter
        recyclerViewUnread.layoutManager = LinearLayoutManager(this@MessageReadStateActivityV5)
        // The handler uses the first element of the clicked item as the uid and the second as the
        // appkey for toVCard.
        unreadAdapter.onItemClick = { index: Int, item: List<String> ->
            toVCard(item[0], item[1])
        }

        //已读接收列表
        val recyclerViewRead = RecyclerView(this@MessageReadStateActivityV5)
        readAdapter = MessageReadAdapterV5()
        recyclerViewRead.adapter = readAdapter
        recyclerViewRead.layoutManager = LinearLayoutManager(this@MessageReadStateActivityV5)
        readAdapter.onItemClick = { index: Int, item: List<String> ->
            toVCard(item[0], item[1])
        }

        recyclerViews = listOf(recyclerViewUnread, recyclerViewRead)
    }

    /**
     * Position 0 is the unread tab and 1 the read tab; any other position gets an empty title.
     */
    private fun getReadStateTitle(position: Int): String {
        return when (position) {
            0 -> ConnectApplication.getApp().getString(R.string.unread, mUnreadList.size)
            1 -> ConnectApplication.getApp().getString(R.string.readed, mReadList.size)
            else -> ""
        }
    }

    private fun toVCard(jid: String, appkey: String) {
        val intent = Intent(context, V5VCardActivity::class.java)
        intent.putExtra("uid", jid)
        intent.putExtra("appkey", appkey)
        startActivity(intent)
    }

    /**
     * The map step runs on the io thread because of subscribeOn, fills mReadList and mUnreadList,
     * and passes the message on; the subscriber then updates the UI on the main thread.
     */
    private fun loadMessageState(messageId: String) {
        Observable.just(messageId)
            .map {
                val message = MessageManager.get().queryByMid(messageId)
                message?.let {
                    val atIds = splitId(message.atIds)
                    val atAppKeys = splitId(message.atAppkeys)
                    val readIds = splitId(message.readIds)
                    val readAppKeys = splitId(message.readAppkeys)

                    // id + delimiter + appkey, falling back to the own appkey when none is given
                    val allIdAppKeys: MutableList<String> = mutableListOf()
                    // Ids and appkeys are paired by index; when the appkey list is shorter, the
                    // own app key fills in. For example, ids [a, b] with appkeys [k1] give "a" +
                    // delimiter + "k1" and "b" + delimiter + own key.
                    atIds.forEachIndexed { index, element ->
                        allIdAppKeys.add(
                            element + SidManagerImpl.getDifferentAppSidDelimiter() + atAppKeys.getOrElse(index) { MIMClient.getAppKey() })
                    }

                    val readIdAppKeys: MutableList<String> = mutableListOf()
                    readIds.forEachIndexed { index, element ->
                        readIdAppKeys.add(element + SidManagerImpl.getDifferentAppSidDelimiter() + readAppKeys.getOrElse(index) { MIMClient.getAppKey() })
                    }

                    // Written on the io thread and only read in the subscriber, which runs after
                    // this map step has finished.
                    mReadList = readIdAppKeys

                    // minus drops every entry that also appears in the read list, and both id and
                    // appkey must match. For example, all [a|k, b|k] and read [b|k] leave unread
                    // [a|k].
                    mUnreadList = allIdAppKeys.minus(readIdAppKeys)
                }
                // When the query finds nothing, this returns null, which RxJava 2 turns into an
                // error, so the lists and UI are left unchanged and the error is only logged.
                message
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .subscribe({ message ->
                if (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_BULLETIN) {
                    setToolbarTitle(R.string.p_session_title_bulletin_read_state)
                } else {
                    setToolbarTitle(R.string.p_session_title_read_state)
                }
                // This makes the TabLayout rebuild its tabs with the new counts; the rebuilt tabs
                // lose their margins, so they are reapplied below.
                findViewById<ViewPager>(com.branoro.connect.R.id.pager).adapter?.notifyDataSetChanged()
                findViewById<TabLayout>(com.branoro.connect.R.id.tab_layout).post {
                    reduceMarginsInTabs(
                        findViewById(com.branoro.connect.R.id.tab_layout),
                        SizeUtils.dp2px(this@MessageReadStateActivityV5, 50f)
                    )
                }
                unreadAdapter.setData(mUnreadList)
                readAdapter.setData(mReadList)
            }, {
                // Already logged by doOnError.
            })
    }

    /**
     * Takes the TabLayout's first child to be the strip that holds the tab views and does nothing
     * otherwise. Each tab gets zero padding and marginOffset on both sides, so adjacent tabs end
     * up 2 × marginOffset apart (100dp for the 50dp used here).
     */
    fun reduceMarginsInTabs(tabLayout: TabLayout, marginOffset: Int) {
        val tabStrip = tabLayout.getChildAt(0)
        if (tabStrip is ViewGroup) {
            val childCount: Int = tabStrip.childCount
            for (i in 0 until childCount) {
                val tabView: View = tabStrip.getChildAt(i)
                // setting custom margin between tabs
                if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                    // set padding to 0 for wrapping indicator as title
                    tabView.setPadding(0, 0, 0, 0)
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = marginOffset
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = marginOffset
                }
            }
            // Needed so the changed margin params take effect.
            tabLayout.requestLayout()
        }
    }
}
