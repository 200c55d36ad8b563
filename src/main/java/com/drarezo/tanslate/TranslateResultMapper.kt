/*
 * Parses a Result's data string as JSON into a TranslateResult, creating a new Gson for each
 * response.
 */
package com.drarezo.tanslate

import com.google.gson.Gson
import com.drarezo.http.result.Result

import io.reactivex.functions.Function

internal object TranslateResultMapper : Function<Result<String>, TranslateResult> {

    override fun apply(t: Result<String>): TranslateResult {
        val gson = Gson()
        return gson.fromJson(t.data, TranslateResult::class.java)
    }
}
