/*
 * Defines the contract for a card: identity, sort order, visibility, its view, and the create,
 * view-created, bind, refresh and destroy callbacks a CardController drives. The default bodies do
 * nothing or return null or false. Cards compare by descending seq, then by descending id.
 */
package com.drarezo.app.card

import android.view.View
import com.branoro.map.sdk.model.ModuleInfo

interface CardView : Comparable<CardView> {

    /*
     * 对应服务端模块identifier
     */
    fun identifier(): String

    /*
    * 名称
    */
    fun name(): String? {
        return null
    }

    fun id():Long

    /*
    * 模块排序
    */
    fun seq(): Int

    fun visible():Boolean

    fun getView(): View?

    fun getData(): ArrayList<ModuleInfo>? = null

    fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    override fun compareTo(other: CardView): Int {
        // Higher seq sorts first. Example: this seq 5 against other seq 3 gives 3 - 5 = -2, so
        // this card comes first. Ties are ordered by descending id.
        val code = other.seq() - seq()
        if (code == 0) {
            return when (other.id() < id()) {
                true -> -1
                else -> other.id().compareTo(id())
            }
        }
        return code
    }

    fun updateModule(module: ModuleInfo, payloads: List<Any> = arrayListOf()) {
    }

    /*
    * view item type
    */
    fun itemType():Int{
        // Keeps only the low 32 bits of id.
        return id().toInt()
    }

    /*
    * controller callback
    */
    fun onCreateView(controller: CardController):View

    /*
    * controller callback
    */
    fun onViewCreated()

    /*
    * controller callback
    */
    fun onDestroy()

    /*
    * controller callback
    */
    fun onRefresh() {

    }

    /*
     * controller callback
     */
    fun onBind(data: ArrayList<ModuleInfo>) {}

    fun updateBadge(map: Map<String, Int>) {}

    fun areItemsTheSame(data: ArrayList<ModuleInfo>): Boolean {
        // Returns false by default, so incoming data is never treated as unchanged unless a card
        // overrides this.
        return false
    }
}
