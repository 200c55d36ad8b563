/*
 * Translation response that counts as successful only when status equals "000000".
 */
package com.drarezo.tanslate

data class TranslateResult(val status: String, val desc: String?, val query: String, val translation: String) {

    fun isSuccess(): Boolean {
        return "000000" == status
    }
}
