/*
 * Success reply with code 0. Its data stays a JSONObject or is turned into its string form, so
 * null becomes "null".
 */
package com.drarezo.weex

import com.alibaba.fastjson.JSONObject

class WXSuccessResult(data: Any?) : WeexResult(0,"success") {

    /**
     * 业务数据
     */
    var data :Any? =data

    constructor():this(null)

    init {
        //非JSONObject的数据以字符串形式返回
        if(data !is JSONObject){
           this.data="$data";
        }
    }
}
