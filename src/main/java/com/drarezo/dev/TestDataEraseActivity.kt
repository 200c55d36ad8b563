/*
 * A developer test screen for the data-erase task flow, driven by three buttons. The query button
 * fetches the waiting tasks for a fixed string argument and the app key, shows the server message
 * and keeps the first task's id in tasksId. The success and fail buttons then report that stored
 * id as completed or as errored. The query must succeed first, because both reports send whatever
 * tasksId holds, including null. Each request runs on the io scheduler, is tied to the activity
 * lifecycle and delivers its result on the main thread.
 */
package com.drarezo.dev

import android.content.Context
import android.os.Bundle

import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.mam.MamSdk
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.ToastUtils
import com.branoro.activity.McBaseActivity
import com.branoro.map.en.R
import com.branoro.map.sdk.rest.result.DataEraseInfo
import com.branoro.map.sdk.rest.result.MapObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.dev_test_data_erase.*

/**
 * 数据擦除测试
 */
class TestDataEraseActivity : McBaseActivity() {


    // Written only by loadTask. It stays null until a query succeeds, and a later query that
    // returns null or empty data resets it to null.
    var tasksId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_test_data_erase)

        queryBtn.setOnClickListener { loadTask() }
        okBtn.setOnClickListener { clearSuccess() }
        failBtn.setOnClickListener { clearFail() }
    }

    // The task list is also kept for the first element only, so tasks past the first cannot be
    // reported from this screen.
    fun loadTask() {
        MamSdk.restClient().waitingExecute("HP 8214", MucSdk.appKey())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MapObserver<Result<List<DataEraseInfo>>>() {
                    override fun onSuccess(result: Result<List<DataEraseInfo>>) {
                        resultTv.setText(result.msg)
                        // With data of two tasks, only the first id is kept. With null or empty
                        // data, tasksId becomes null.
                        tasksId = result.data?.firstOrNull()?.id
                    }

                    override fun onFailed(e: Throwable) {
                        resultTv.setText(e.message)
                    }

                })

    }

    fun clearSuccess() {
        // Sends the currently stored tasksId unchecked, so pressing this before a successful query
        // sends null.
        MamSdk.restClient().dataEraseComplete(tasksId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<*>>(getContext()) {
                    override fun onSuccess(result: Result<*>) {
                        ToastUtils.showShort(appContext, "擦除成功")
                    }

                    override fun onFailed(e: Throwable) {
                        ToastUtils.showShort(appContext, e.message)
                    }

                    override fun report(context: Context, e: Throwable) {
                        // errors are only shown as a toast here, nothing is reported
                    }

                })
    }

    fun clearFail() {
        MamSdk.restClient().dataEraseError(tasksId, "测试失败")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<*>>(getContext()) {
                    override fun onSuccess(result: Result<*>) {
                        // The request succeeded, which means the failure report was accepted. That
                        // is why the toast names the failed-erase outcome.
                        ToastUtils.showShort(appContext, "擦除失败")
                    }

                    override fun onFailed(e: Throwable) {
                        ToastUtils.showShort(appContext, e.message)
                    }

                    override fun report(context: Context, e: Throwable) {
                        // errors are only shown as a toast here, nothing is reported
                    }

                })
    }

}
