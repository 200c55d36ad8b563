/*
 * Wraps a row view without extra bindings; rows render onto itemView.
 */
package com.drarezo.contacts.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VCardViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView)
