/*
 * Builds a PopupMenu anchored on the pressed row and acts on the chosen item. Copy puts the push's
 * content on the clipboard. Favourite posts a ServiceFavEvent with the service number and push.
 * Delete removes the push on the service-number database thread, then posts ServiceSavePushEvent.
 */
package com.branoro.serviceno.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.widget.PopupMenu
import com.drarezo.log.MLog
import com.branoro.serviceno.R
import com.branoro.serviceno.adapter.helper.SNChatViewHolder
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.event.ServiceFavEvent
import com.branoro.serviceno.event.ServiceSavePushEvent
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * The long-press menu of a row in a service number's chat: copy (text pushes), add to
 * favourites, delete from the device.
 */
object SNPopupMenuHelper {
    private const val ITEM_COPY = 1
    private const val ITEM_FAVORITE = 2
    private const val ITEM_DELETE = 3

    @JvmStatic
    fun showMenu(holder: SNChatViewHolder, serviceInfo: ServiceInfo?, push: ServicePushInfo, position: Int) {
        val context = holder.itemView.context
        val popup = PopupMenu(context, holder.itemView)
        // Only text pushes get a copy item, since their content is what gets copied.
        if (push.pushType == "text") {
            popup.menu.add(0, ITEM_COPY, 0, R.string.sn_menu_copy)
        }
        // The order values 0, 1 and 2 keep copy first whenever it is present.
        popup.menu.add(0, ITEM_FAVORITE, 1, R.string.sn_menu_favorite)
        popup.menu.add(0, ITEM_DELETE, 2, R.string.sn_menu_delete)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ITEM_COPY -> {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", push.content))
                }
                ITEM_FAVORITE -> EventBus.getDefault().post(ServiceFavEvent(serviceInfo, push))
                // The delete runs on the single SNSchedulers thread, so it keeps its order among
                // database writes; if it fails, the error is logged and no event is posted.
                ITEM_DELETE -> Observable.just(push)
                        .subscribeOn(SNSchedulers.scheduler())
                        .subscribe({
                            ServiceBean.deletePush(it)
                            EventBus.getDefault().post(ServiceSavePushEvent())
                        }, { MLog.e(it) })
            }
            true
        }
        popup.show()
    }
}
