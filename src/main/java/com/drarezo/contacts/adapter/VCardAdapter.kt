/*
 * Feeds a RecyclerView with rows from a UserVCardModel that exists only after refresh, so the list
 * stays empty until then. Row count, view type and rendering all come from that model, keyed by
 * baseMode, which picks one of its field sets. A view type doubles as the layout id that
 * onCreateViewHolder inflates.
 */
package com.drarezo.contacts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.contacts.model.UserVCardModel
import com.drarezo.contacts.model.VCardModel
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo

class VCardAdapter(var user: OrganizationUser, var baseMode: Boolean = true) : RecyclerView.Adapter<VCardViewHolder>() {

    private var vCardModel: UserVCardModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VCardViewHolder {
        // the view type is the layout resource id
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return VCardViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return vCardModel?.getFields(baseMode)?.size ?: 0
    }

    override fun onBindViewHolder(holder: VCardViewHolder, position: Int) {
        vCardModel?.getItem(baseMode, position)?.render(holder.itemView, position)
    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView only asks for positions below getItemCount, which is zero while the model
        // is null, so the forced non-null holds on that path.
        return vCardModel?.getViewType(baseMode, position)!!
    }

    fun refresh(context: Context, user: OrganizationUser, info: VCardExtInfo) {
        this.user = user
        vCardModel = UserVCardModel(context, user, info)
        // The whole model is replaced, so every row is invalidated at once.
        notifyDataSetChanged()
    }

    fun getVCardModel(): VCardModel? = vCardModel
}
