/*
 * Maps a business type code to its category name string resource; null or any code besides 0 and 1
 * gives the other category.
 */
package com.branoro.serviceno.util

import com.branoro.serviceno.R

object SNCateHelper {
    fun getCateName(businessType: Int?): Int {
        return when {
            businessType == null -> R.string.sn_cate_other
            businessType == 0 -> R.string.sn_cate_0
            businessType == 1 -> R.string.sn_cate_1
            else -> R.string.sn_cate_other
        }
    }


}
