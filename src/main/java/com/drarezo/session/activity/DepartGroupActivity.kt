/*
 * Lists department groups and takes the user into a group chat. onCreate connects a
 * DepartGroupAdapter to the RecyclerView and to its click callbacks, then starts an asynchronous
 * load whose result fills the adapter. Tapping a row opens the chat for an existing group. The
 * create action first asks GroupManager to create the group, then opens the chat using the
 * returned TeamInfo. Both paths finish this screen, and both requests show a loading indicator
 * while they run and hide it when they end.
 */
package com.drarezo.session.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.manager.GroupManager
import com.drarezo.im.api.model.TeamInfo
import com.drarezo.im.model.DepartmentGroup
import com.drarezo.log.MLog
import com.drarezo.session.adapter.DepartGroupAdapter
import com.drarezo.session.chat.V5ChatActivity
import com.branoro.activity.McBaseActivity
import com.branoro.map.en.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_department_group.*

class DepartGroupActivity : McBaseActivity() {

    fun start(context: Context) {
        context.startActivity(Intent(context, DepartGroupActivity::class.java))
    }

    // Set in onCreate before any request starts; the success callback writes to it, so reading it
    // before then would throw.
    lateinit var mAdapter: DepartGroupAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_department_group)

        mAdapter = DepartGroupAdapter()
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter.setOnActionClickListener(object : DepartGroupAdapter.OnActionClickListener {
            override fun onViewClick(view: View, holder: DepartGroupAdapter.ViewHolder, item: DepartmentGroup) {
                // The group id is used as both the session id and the uid of the chat, and the
                // department name becomes its title.
                V5ChatActivity.intent(context)
                        .sid(item.groupId)
                        .name(item.deptName)
                        .uid(item.groupId)
                        .start()
                finish()
            }

            override fun onCreateClick(view: View, holder: DepartGroupAdapter.ViewHolder, item: DepartmentGroup) {
                createDepartGroup(item.deptId)
            }
        })
        getDepartList()
    }

    // Fetches groups on the io scheduler and delivers them on the main thread; because
    // doOnSubscribe sits below subscribeOn, showLoading runs on the subscribing main thread.
    private fun getDepartList(){
        GroupManager.get().deptGroupList
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading() }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object:McObserver<List<DepartmentGroup>>(context){
                    override fun onSuccess(result: List<DepartmentGroup>) {
                        mAdapter.setData(result)
                    }

                    // This callback only logs the error, so the adapter receives no data for a
                    // failed load.
                    override fun onFailed(e: Throwable) {
                        MLog.e(e)
                    }

                    // Hides the loading indicator started in doOnSubscribe once the request ends.
                    override fun onFinal() {
                        hideTipsDialog()
                    }
                })
    }

    private fun createDepartGroup(depId: String) {
        GroupManager.get().createDeptGroup(depId).subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading() }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object:McObserver<TeamInfo>(context){
                    // Opens the chat for the newly created group, using its team_id as both
                    // session id and uid, then closes this list.
                    override fun onSuccess(result: TeamInfo) {
                        V5ChatActivity.intent(context)
                                .sid(result.team_id)
                                .name(result.name)
                                .uid(result.team_id)
                                .start()
                        finish()
                    }

                    override fun onFailed(e: Throwable) {
                        MLog.e(e)
                    }

                    override fun onFinal() {
                        hideTipsDialog()
                    }
                })
    }

    override fun getActionBarTitle(): Int {
        return R.string.session_shortcut_new_department_group
    }

}
