/*
 * Lets plugin code report results through one API whether it was called from a Cordova
 * CallbackContext or a Weex JSCallback. Each constructor sets just one of the two nullable
 * callback fields, and every reporting method calls both through safe calls, so only the bridge
 * that was supplied receives the result. Plain success and error calls are one-shot. The
 * AndKeepAlive variants set keepCallback on the Cordova PluginResult or use invokeAndKeepAlive on
 * Weex, so more results can follow on the same callback. The top-level extensions convert fastjson
 * values to org.json by round-tripping them through their JSON text.
 */
package com.drarezo.plugin

import com.alibaba.fastjson.JSONArray as FastJSONArray
import com.alibaba.fastjson.JSONObject as FastJSONObject
import com.google.gson.Gson
import com.drarezo.weex.WXErrorResult
import com.drarezo.weex.WXSuccessResult
import com.drarezo.weex.WeexResult

import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.apache.weex.bridge.JSCallback
import org.apache.weex.bridge.SimpleJSCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serializes to JSON text and parses it again, so the returned org.json object is built
 * independently of the fastjson one.
 */
fun FastJSONObject.toJSONObject(): JSONObject{
    return JSONObject(this.toJSONString())
}

fun FastJSONArray.toJSONArray(): JSONArray{
    return JSONArray(this.toJSONString())
}

class PluginCallback{
    private var mCordovaCallback: CallbackContext? = null
    private var mWeexCallback: JSCallback? = null

    constructor(callbackContext: CallbackContext){
        mCordovaCallback = callbackContext
    }

    constructor(callback: JSCallback) {
        mWeexCallback = callback
    }

    /**
     * Uses the Cordova id when it is non-empty. Otherwise it uses the Weex id only if the callback
     * is a SimpleJSCallback, and if not it returns the Cordova id, which is null or empty at that
     * point.
     */
    fun getCallbackId(): String? {
        return if(mCordovaCallback?.callbackId.isNullOrEmpty()){
            if(mWeexCallback is SimpleJSCallback){
                (mWeexCallback as SimpleJSCallback).callbackId
            }else{
                mCordovaCallback?.callbackId
            }
        }else{
            mCordovaCallback?.callbackId
        }
    }

    fun success(){
        mCordovaCallback?.success()
        mWeexCallback?.invoke(WXSuccessResult())
    }

    fun success(message: String){
        mCordovaCallback?.success(message)
        mWeexCallback?.invoke(WeexResult(0, message))
    }

    /**
     * Calls whose argument has the static type String resolve to success(String) instead. Here
     * Cordova gets org.json values as they are, and anything else, including null, is sent as Gson
     * JSON text; for example, a map of a to 1 becomes {"a":1}. Weex gets the raw object wrapped in
     * WXSuccessResult.
     */
    fun success(data: Any?){
        mCordovaCallback?.run {
            when (data) {
                is JSONObject -> success(data)
                is JSONArray -> success(data)
                else -> success(Gson().toJson(data))
            }
        }

        mWeexCallback?.invoke(WXSuccessResult(data))
    }

    fun successAndKeepAlive(){
        mCordovaCallback?.run {
            // keepCallback = true keeps the Cordova callback registered, so later results still
            // reach the same JavaScript callback.
            sendPluginResult(PluginResult(PluginResult.Status.OK).apply {
                keepCallback = true
            })
        }
        mWeexCallback?.invokeAndKeepAlive(WXSuccessResult())
    }

    fun successAndKeepAlive(message: String){
        mCordovaCallback?.run {
            sendPluginResult(PluginResult(PluginResult.Status.OK, message).apply {
                keepCallback = true
            })
        }
        mWeexCallback?.invokeAndKeepAlive(WeexResult(0, message))
    }

    fun successAndKeepAlive(data: Any?){
        mCordovaCallback?.run {
            when (data) {
                is JSONObject ->
                    sendPluginResult(PluginResult(PluginResult.Status.OK, data).apply {
                        keepCallback = true
                    })
                is JSONArray ->
                    sendPluginResult(PluginResult(PluginResult.Status.OK, data).apply {
                        keepCallback = true
                    })
                else ->
                    sendPluginResult(PluginResult(PluginResult.Status.OK, data.toString()).apply {
                        keepCallback = true
                    })
            }
        }
        mWeexCallback?.invokeAndKeepAlive(WXSuccessResult(data))
    }

    /**
     * Cordova receives a JSONObject unchanged and anything else as Gson JSON text, while Weex
     * always receives the Gson text.
     */
    fun error(data: Any?){
        mCordovaCallback?.run {
            if(data is JSONObject){
                error(data)
            } else{
                error(Gson().toJson(data))
            }
        }
        mWeexCallback?.invoke(WXErrorResult(Gson().toJson(data)))
    }

    fun error(message: String?){
        mCordovaCallback?.error(message)
        mWeexCallback?.invoke(WXErrorResult(message))
    }

    /**
     * The error code reaches only the Weex result; Cordova receives just the message.
     */
    fun error(errorCode: Int, message: String?){
        mCordovaCallback?.error(message)
        mWeexCallback?.invoke(WXErrorResult(errorCode, message))
    }

    fun errorAndKeepAlive(message: String?){
        mCordovaCallback?.run {
            sendPluginResult(PluginResult(PluginResult.Status.ERROR, message).apply {
                keepCallback = true
            })
        }
        mWeexCallback?.invokeAndKeepAlive(WXErrorResult(message))
    }

    fun errorAndKeepAlive(errorCode: Int, message: String?){
        mCordovaCallback?.run {
            sendPluginResult(PluginResult(PluginResult.Status.ERROR, message).apply {
                keepCallback = true
            })
        }
        mWeexCallback?.invokeAndKeepAlive(WXErrorResult(errorCode, message))
    }
}
