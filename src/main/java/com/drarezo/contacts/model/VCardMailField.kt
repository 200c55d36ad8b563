/*
 * Base type for mail fields, adding nothing to VCardTxtField.
 */
package com.drarezo.contacts.model

abstract class VCardMailField(base: Boolean, keyRes: Int, value: String?) : VCardTxtField(base, keyRes, value) {
}
