/*
 * Holds one top-level integer constant, reached from Java through MePositionAdapterKt.
 */
@file:JvmName("MePositionAdapterKt")

package com.drarezo.me.adapter

const val layoutId: Int = 2131493107
