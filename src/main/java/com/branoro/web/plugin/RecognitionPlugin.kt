/*
 * Runs voice recognition for the web page after asking for the record-audio permission, and
 * returns the recognised text when recognition stops. A start request passes the optional first
 * argument as the language to VoiceRecognizeUtils with a listener. The listener's onStart clears
 * the text and sets isRecording, each onResult with code 0 appends to the text, and onStop clears
 * the flag and sends the text. A stop request replaces the stored callback, so the final text goes
 * to the stop caller rather than the start caller.
 */
package com.branoro.web.plugin

import android.Manifest
import com.drarezo.log.MLog
import com.drarezo.session.utils.voice.OnVoiceRecognizeListener
import com.drarezo.session.utils.voice.VoiceRecognizeUtils
import org.apache.cordova.CallbackContext
import org.json.JSONArray
import org.json.JSONException

class RecognitionPlugin : PermissionPlugin() {

    companion object {
        const val ACTION_START_RECORD = "startRecognition"
        const val ACTION_STOP_RECORD = "stopRecognition"
    }


    private var mCallbackContext: CallbackContext? = null
    /**
     * Set only inside the listener's onStart, so it stays false between a start request and that
     * callback.
     */
    private var isRecording = false

    /**
     * Reset to "" in onStart, built up by onResult, and sent as-is by onStop.
     */
    private var recordText: String? = null

    @Throws(JSONException::class)
    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        when (action) {
            ACTION_START_RECORD -> {
                if (!isRecording) {
                    mCallbackContext = callbackContext
                    requestPermissions(Manifest.permission.RECORD_AUDIO).subscribe { granted ->
                        if (granted) {
                            if (args != null && args.opt(0) != null) {
                                // Any first argument is turned into a string with toString, so a
                                // number such as 1 is passed as the language "1".
                                onStartRecognize(callbackContext, args.opt(0).toString())
                            } else {
                                onStartRecognize(callbackContext, null)
                            }
                        } else {
                            callbackContext?.error("Permission denied")
                        }
                    }
                } else {
                    // A start while already recording gets this error and leaves the running
                    // session and its stored callback untouched.
                    callbackContext?.error("You can not start record duplicated")
                }
                return true
            }
            ACTION_STOP_RECORD -> {
                mCallbackContext = callbackContext
                // Stopping only asks the recogniser to stop; the reply comes later from the
                // listener's onStop.
                VoiceRecognizeUtils.getInstance().stopRecognize()
                return true
            }
        }
        // Other action names fall through to PermissionPlugin's handling.
        return super.execute(action, args, callbackContext)
    }


    /**
     * The Boolean from startRecognize is returned, but the permission subscriber ignores it, so a
     * refused start sends no reply here.
     */
    private fun onStartRecognize(callbackContext: CallbackContext?, language: String?): Boolean {
        return VoiceRecognizeUtils.getInstance().startRecognize(language, object : OnVoiceRecognizeListener {
            override fun onStart() {
                MLog.i("RecognitionPlugin","onStartRecognize onStart 开始识别语音")
                recordText = ""
                isRecording = true
            }

            override fun onStop() {
                MLog.i("RecognitionPlugin","onStartRecognize onStop $recordText")
                isRecording = false
                // If stopRecognition was called, this goes to that call's callback; otherwise it
                // goes to the start call's callback.
                mCallbackContext?.success(recordText)
            }

            override fun onRecognizing(code: Int, txt: String) {
                // Interim results are only logged and never reach the page.
                MLog.i("RecognitionPlugin","onStartRecognize onRecognizing $code$txt")
            }

            override fun onResult(code: Int, txt: String) {
                MLog.i("RecognitionPlugin","onStartRecognize onResult $code$txt")
                // 仅累积正常识别结果
                if (code == 0) {
                    recordText += txt
                }
            }
        })

    }
}
