/*
 * Contract that supplies card fields, items and view types by base flag and position.
 */
package com.drarezo.contacts.model

interface VCardModel {
    fun getFields(base: Boolean): List<VCardField>
    fun getItem(base: Boolean, position: Int): VCardField
    val phoneItem: List<VCardField>
    fun getViewType(base: Boolean, position: Int): Int
}
