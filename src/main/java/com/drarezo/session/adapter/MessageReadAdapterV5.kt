/*
 * Shows a list of users whose read state is being viewed, one row per entry. Each entry is a user
 * id, optionally followed by an app key after the delimiter from SidManagerImpl. Without a key,
 * the client's own app key is used. A row first shows the raw id and an empty description, then
 * the avatar and the contact info load asynchronously and replace them with the name and position.
 * A tap reports the row position and the split parts of its entry.
 */
package com.drarezo.session.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.transition.Transition
import com.drarezo.im.api.MIMClient
import com.drarezo.im.impl.SidManagerImpl
import com.branoro.glide.GlideUtil
import com.branoro.glide.target.UserTarget
import com.branoro.map.en.R
import com.branoro.model.OrganizationUser

class MessageReadAdapterV5 : RecyclerView.Adapter<MessageReadAdapterV5.ViewHolder>() {
    private var data: List<String> = mutableListOf()
    var onItemClick: ((position: Int, item: List<String>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_contact_item_v5, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemString = data[position]
        // An entry like "id<delimiter>key" splits into two parts; an entry without the delimiter
        // gives a single part.
        val parts = itemString.split(SidManagerImpl.getDifferentAppSidDelimiter())
        val userId = parts[0]
        // A lastIndex of at least 1 means there are two or more parts, so the second part is the
        // app key.
        val appKey = if (parts.lastIndex >= 1) parts[1] else MIMClient.getAppKey()

        // The id and the blank description are placeholders, and they also clear text left from a
        // recycled row until the contact info arrives.
        holder.nickname.text = userId
        holder.description.text = ""
        GlideUtil.createContactHead(holder.icon, userId, appKey)
        GlideUtil.loadContactInfo(object : UserTarget<View>(holder.icon) {
            override fun onResourceReady(resource: OrganizationUser, transition: Transition<in OrganizationUser>?) {
                // Overwrites the placeholder id with the loaded name and position.
                holder.nickname.text = resource.name
                holder.description.text = resource.positionname
            }
        }, null, userId, appKey)
        holder.itemView.setOnClickListener {
            // The callback receives this row's split parts, not the whole data list.
            onItemClick?.invoke(position, parts)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(com.branoro.wrap.R.id.avatar)
        var nickname: TextView = itemView.findViewById(com.branoro.wrap.R.id.name)
        var description: TextView = itemView.findViewById(com.branoro.wrap.R.id.description)
    }

    fun setData(list: List<String>) {
        // The list is replaced as a whole and every row is rebound.
        this.data = list
        notifyDataSetChanged()
    }
}
