/*
 * Displays service push messages as a chat-style RecyclerView list. View types come from
 * SNChatViewTypeHelper, and holders are built with a shared view pool. onBindViewHolder fills in
 * the timestamp and avatar, then wires up the click and long-click handlers. An external onClick
 * callback can consume a click; otherwise article pushes post an EventBus event and are marked
 * read in the background, and image pushes open a picture viewer. refreshData and the addData
 * overloads change the data list, and each sends its matching notify call.
 */
package com.branoro.serviceno.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drarezo.log.MLog
import com.branoro.commonui.CommonApplication
import com.branoro.serviceno.R
import com.branoro.serviceno.adapter.helper.SNChatViewHolder
import com.branoro.serviceno.adapter.helper.SNChatViewHolderBuilder
import com.branoro.serviceno.adapter.helper.SNChatViewTypeHelper
import com.branoro.serviceno.event.ServiceOpenContentEvent
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.SNPopupMenuHelper
import com.branoro.serviceno.util.SNSchedulers
import com.drarezo.util.TimeUtil
import com.branoro.serviceno.bean.ServiceBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class SNChatAdapter : RecyclerView.Adapter<SNChatViewHolder>() {

    /**
     * When true, every row shows its full push time and load-more appends to the end; when false,
     * times are grouped by gap and load-more inserts at the top.
     */
    var isHistory = false
    var curSubscribeInfo: ServiceInfo? = null
    var radius: Int = CommonApplication.getAppContext().resources.getDimensionPixelSize(R.dimen.wrap_profile_rounded_corner_radius)

    var data: MutableList<ServicePushInfo> = mutableListOf()
    var pool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    private val historyTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * Returning true from this callback consumes the click, so the default handling in
     * onBindViewHolder is skipped; null or false lets it run.
     */
    var onClick: ((view: View, servicePushInfo: ServicePushInfo?, serviceMessageInfo: ServiceMessageInfo?) -> Boolean)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SNChatViewHolder {
        return SNChatViewHolderBuilder()
                .parent(parent)
                .viewType(viewType)
                .multiViewPool(pool)
                .build()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SNChatViewHolder, position: Int) {
        val item = getItem(position)
        // Runs only for layouts that contain a datetime view and only when an item is present.
        if (holder.itemView?.findViewById<TextView>(R.id.datetime) != null && item != null) {
            showDateView(holder.itemView.findViewById(R.id.datetime), position, item)
        }

        if (holder.itemView?.findViewById<AppCompatImageView>(R.id.avatar) != null && item != null) {
            // Sent messages show the current user's profile picture, looked up by lastUid.
            // Received ones show the subscription's icon, centre-cropped with corners of the
            // radius above.
            if (item.isSend) {
                val application = CommonApplication.getAppContext()
                application.loadProfilePicture(
                        holder.itemView.findViewById(R.id.avatar),
                        application.lastUid, null
                )
            } else {
                Glide.with(holder.itemView.context)
                        .load(curSubscribeInfo?.icon)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.wrap_default_profile_icon)
                                .transforms(CenterCrop(), RoundedCorners(radius)))
                        .into(holder.itemView.findViewById(R.id.avatar))

                holder.itemView.findViewById<AppCompatImageView>(R.id.avatar).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent()
                        // The detail screen is started by class name, with the sid of the item's
                        // subscription as its only extra.
                        intent.putExtra("sid", item.subscribe?.sid)
                        intent.setClassName(CommonApplication.getAppContext().packageName, "com.branoro.serviceno.ServiceDetailActivity")
                        holder.itemView.context?.startActivity(intent)
                    }
                })
            }
        }

        holder.onClick = { servicePushInfo, serviceMessageInfo ->
            val view = this
            val result = onClick?.invoke(view, servicePushInfo, serviceMessageInfo)
            if (result != true) {
                // Only the push types listed below have default handling; any other type does
                // nothing.
                when (servicePushInfo?.pushType) {
                // 内容为 H5 图文
                    "h5_imgtext",

                // 内容为 服务号图文
                    "imgtext" -> {
                        // Runs only when message info is present: posts the open-content event
                        // with the current subscription, then marks the push read.
                        serviceMessageInfo?.run {
                            EventBus.getDefault().post(ServiceOpenContentEvent(this, curSubscribeInfo))
                            updatePushReadState(servicePushInfo!!)
                        }
                    }

                // 内容为 大图
                    "img" -> {
                        val intent = Intent("${CommonApplication.getAppContext().packageName}.PicViewerActivity")
                        val urls = mutableListOf<String>()
                        val pushList = mutableListOf<ServicePushInfo>()
                        // Collects every image push in list order, so url_pos is the tapped push's
                        // index among images only. For example, data [text, img A, img B] tapped
                        // on B gives urls [A, B] and url_pos 1.
                        data.forEach {
                            if (it.pushType == "img") {
                                urls.add(it.content)
                                pushList.add(it)
                            }
                        }
                        intent.putExtra("urls", urls.toTypedArray())
                        intent.putExtra("url_pos", pushList.indexOf(servicePushInfo))
                        view.context?.startActivity(intent)
                    }
                }
            }
        }

        holder.onLongClick = { servicePushInfo, _ ->
            SNPopupMenuHelper.showMenu(holder, curSubscribeInfo, servicePushInfo, position)
        }
        holder.bindData(getItem(position), curSubscribeInfo, isHistory)
    }

    private fun getItem(position: Int): ServicePushInfo? {
        return data[position]
    }

    override fun getItemViewType(position: Int): Int {
        return SNChatViewTypeHelper.getViewType(getItem(position))
    }

    fun refreshData(isLoadMore: Boolean, msgList: MutableList<ServicePushInfo>) {
        // History pages arrive after the existing rows, so only the new range is notified. In live
        // mode older messages go in at the top, which shifts every position, so the whole set is
        // refreshed.
        if (isLoadMore) {
            if (isHistory) {
                val oldSize = data.size
                data.addAll(msgList)
                notifyItemRangeInserted(oldSize, msgList.size)
            } else {
                data.addAll(0, msgList)
                notifyDataSetChanged()
            }
        } else {
            // Replaces the list reference itself, so later changes made here go into the caller's
            // list.
            data = msgList
            notifyDataSetChanged()
        }
    }

    @Synchronized
    fun addData(item: ServicePushInfo?) {
        addData(data.size, item)
    }

    @Synchronized
    fun addData(list: List<ServicePushInfo>) {
        // Unlike the single-item overload, this appends the whole list without any duplicate
        // check.
        val size = data.size
        data.addAll(size, list)
        notifyItemRangeInserted(size, list.size)
    }

    /**
     * Null items and items whose pushId already appears in data are ignored. Items with an invalid
     * pushId are never treated as duplicates and are always inserted.
     */
    @Synchronized
    fun addData(location: Int, item: ServicePushInfo?) {
        if (item == null) {
            return
        }
        if (contain(item)) {
            return
        }
        data.add(location, item)
        notifyItemInserted(location)
    }

    private fun removeDuplicate(data: List<ServicePushInfo>): MutableList<ServicePushInfo> {
        val result = ArrayList<ServicePushInfo>(data.size)
        val size = data.size
        for (i in 0 until size) {
            if (!contain(data[i], result)) {
                result.add(data[i])
            }
        }
        return result
    }

    private fun contain(push: ServicePushInfo?): Boolean {
        return contain(push, data)
    }

    /**
     * A null push counts as contained, so callers skip it; otherwise matching is by pushId alone.
     */
    private fun contain(push: ServicePushInfo?, from: List<ServicePushInfo>): Boolean {
        push ?: return true
        if (push.isInvalidPushId) return false
        return from.find { it.pushId == push.pushId } != null
    }

    private fun showDateView(datetimeView: TextView, position: Int, curMessage: ServicePushInfo) {
        try {
            // In history mode every row shows an absolute time in yyyy-MM-dd HH:mm:ss form,
            // regardless of its neighbours.
            if (isHistory) {
                datetimeView.text = historyTimeFormat.format(curMessage.pushTime?.time)
                datetimeView.visibility = View.VISIBLE
            } else {
                // In live mode the first row always shows its time. Later rows show it only when
                // more than 60,000 ms apart from the previous row: 10:00:00 then 10:00:45 hides
                // it, while 10:00:00 then 10:02:00 shows it.
                if (position > 0) {
                    val preMessage = getItem(position - 1)
                    if (Math.abs(curMessage.pushTime!!.time - preMessage!!.pushTime!!.time) > 60 * 1000) {
                        // 如果跟上一条消息超过一分钟则显示时间
                        datetimeView.visibility = View.VISIBLE
                        datetimeView.text = TimeUtil.transformMessageTime(CommonApplication.getAppContext(), curMessage.pushTime!!.time)
                    } else {
                        datetimeView.visibility = View.GONE
                    }
                } else {
                    datetimeView.visibility = View.VISIBLE
                    datetimeView.text = TimeUtil.transformMessageTime(CommonApplication.getAppContext(), curMessage.pushTime!!.time)
                }
            }
        } catch (e: Exception) {
            // A missing push time or previous item ends up here, and the view keeps whatever
            // visibility and text it last had.
            e.printStackTrace()
        }
    }

    private fun updatePushReadState(push: ServicePushInfo) {
        if (push.isRead) {
            return
        }
        // The store update runs on SNSchedulers.scheduler(). The row is then redrawn on the main
        // thread at the push's last index in data, so the holder can show the new read state.
        Observable.just(push)
                .map {
                    ServiceBean.updateReadState(it, true)
                    it
                }
                .subscribeOn(SNSchedulers.scheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<ServicePushInfo> {
                            val position = data.lastIndexOf(it)
                            notifyItemChanged(position)
                        },
                        Consumer<Throwable> {
                            // Errors from the read-state update are only logged; the row is not
                            // redrawn.
                            MLog.e(it)
                        })
    }
}
