/*
 * Plain RecyclerView holder for SNMultiAdapter rows, which look up views while binding.
 */
package com.branoro.serviceno.adapter.helper

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class SNMultiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
