/*
 * A demo screen that lists contact groups from the organization client in a swipe-to-refresh
 * RecyclerView. getGroupData is the single reload path: it fetches on io, fills the adapter on the
 * main thread and always clears the refresh spinner when the stream ends. Callers turn the spinner
 * on themselves before loading, except for the swipe gesture. Each row's delete button removes its
 * group and then calls getGroupData, whether the removal succeeds or fails.
 */
package com.drarezo.dev.uikit.activity

import android.os.Bundle
import android.view.Menu
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drarezo.http.result.Result
import com.drarezo.muc.api.MucSdk
import com.branoro.activity.McBaseActivity
import com.branoro.core.impl.Organization
import com.branoro.map.en.R
import com.branoro.model.ContactGroup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_contact_demo.*

class ContactsDemoActivity : McBaseActivity() {

    // Assigned in onCreate before the first getGroupData call. Any earlier access throws.
    lateinit var adapter: BaseQuickAdapter<ContactGroup, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_contact_demo)
        setTitle("联系人分组测试")
        // Passing null as initial data leaves the list empty until the first load replaces it.
        adapter = object : BaseQuickAdapter<ContactGroup, BaseViewHolder>(R.layout.p_dev_item_list, null) {
            override fun convert(helper: BaseViewHolder?, item: ContactGroup?) {
                helper?.setText(com.branoro.wrap.R.id.name, item?.name)
                // Registered child views report to setOnItemChildClickListener. Only btn_delete
                // has a branch there, so btn_add clicks do nothing.
                helper?.addOnClickListener(R.id.btn_delete)
                helper?.addOnClickListener(R.id.btn_add)
            }

        }

        group_list.layoutManager = LinearLayoutManager(this)
        group_list.adapter = adapter
        // The lambda's adapter parameter shadows the field, which is why the removal call
        // qualifies it with the activity.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btn_delete -> {
                    // The spinner started here is cleared by the reload's doOnTerminate.
                    refresh_layout.isRefreshing = true
                    // Deletion runs on the io scheduler and reloads once it emits or fails.
                    // getGroupData switches to the main thread itself, so the list is still
                    // updated there.
                    Organization.getInstance(this).orgClient
                            .removeGroup(MucSdk.appKey(), this@ContactsDemoActivity.adapter.getItem(position)?.id)
                            .subscribeOn(Schedulers.io())
                            .subscribe({ getGroupData() }, { getGroupData() })
                }
            }
        }

        // The spinner is set by hand because setting isRefreshing in code does not invoke the
        // refresh listener.
        refresh_layout.isRefreshing = true
        getGroupData()

        // Swipe gestures show the spinner themselves, so only a reload is needed here.
        refresh_layout.setOnRefreshListener {
            getGroupData()
        }
        toolbar?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.dev_add -> {
                    refresh_layout.isRefreshing = true
                    // Returning true consumes the click. Any other item falls through to false.
                    return@setOnMenuItemClickListener true
                }
                else -> {
                }
            }

            false
        }
    }

    fun getGroupData() {
        Organization.getInstance(this).orgClient.getListContactsGroupByEmpId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { refresh_layout.isRefreshing = false }
                .subscribe(Consumer<Result<List<ContactGroup>>> {
                    // If the result is not a success, the server message is shown and the current
                    // list is left unchanged.
                    if (it.isSuccess){
                        // Replaces the whole list rather than appending to it.
                        adapter.setNewData(it.getData())
                    } else {
                        Toast.makeText(this@ContactsDemoActivity, it.msg, Toast.LENGTH_SHORT).show()
                    }
                }, Consumer<Throwable> {
                    Toast.makeText(this@ContactsDemoActivity, it.message, Toast.LENGTH_SHORT).show()
                })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Clearing first keeps repeated calls from adding the menu items twice.
        menu?.clear()
        menuInflater.inflate(R.menu.p_dev_contacts_demo, menu)
        return true
    }
}
