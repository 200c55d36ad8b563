/*
 * Cordova plugin that records microphone audio into a temporary AMR file and plays audio from a
 * local path or, when no file exists at that path, from whatever Glide can fetch for it. execute
 * dispatches four action names; the recorder and the player are each created lazily and released
 * and nulled when stopped, so the next use builds a fresh instance. isRecording and isPlaying gate
 * the actions: a second start while recording is refused, and so is playback while recording.
 * Start and progress results are sent with keepCallback so the same JavaScript callback later
 * receives the final path, completion code or error. onDestroy releases both media objects.
 */
package com.branoro.web.plugin

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.drarezo.log.MLog
import io.reactivex.functions.Consumer
import java.io.File
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray

class AudioPlugin : PermissionPlugin() {

    companion object {
        const val ACTION_START_RECORD = "startRecord"
        const val ACTION_STOP_RECORD = "stopRecord"
        const val ACTION_PLAY_RECORD = "playRecord"
        const val ACTION_STOP_PLAYING = "stopPlaying"

        const val ARG_MAX_RECORD_DURATION = "maxRecordDuration"
        const val ARG_RECORD_FILE_PATH = "recordFilePath"

        /**
         * 录音默认最大时长，单位【秒】
         */
        const val DEFAULT_MAX_RECORD_DURATION = 60
        /**
         * CODE_START_PLAYING goes out as a kept-alive OK result once playback starts, and
         * CODE_PLAYING_COMPLETE as the final success when it ends.
         */
        const val CODE_START_PLAYING = 0
        const val CODE_PLAYING_COMPLETE = 1
    }

    /**
     * Nullable backing fields let release paths drop an instance; the getters below recreate it on
     * the next access.
     */
    private var _recorder: MediaRecorder? = null
    private var _mediaPlayer: MediaPlayer? = null

    internal var isRecording = false
    private var isPlaying = false

    internal var recordFilePath: String? = null

    /**
     * Once stopRecordAction or a failed start has set _recorder to null, the next read of recorder
     * returns a new, unconfigured MediaRecorder.
     */
    internal val recorder: MediaRecorder
        get() {
            _recorder = _recorder ?: MediaRecorder()
            return _recorder!!
        }

    private val mediaPlayer: MediaPlayer
        get() {
            _mediaPlayer = _mediaPlayer ?: MediaPlayer()
            return _mediaPlayer!!
        }

    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        when (action) {
            ACTION_START_RECORD -> {
                if (!isRecording) {

                    // All recorder setup runs inside the permission result; when permission is
                    // denied, only an error reaches the callback.
                    requestPermissions(Manifest.permission.RECORD_AUDIO)
                            .subscribe(object : Consumer<Boolean> {
                                override fun accept(granted: Boolean) {
                                    if (granted) {

                                        // createTempFile adds a unique part between "tp_" and
                                        // ".amr" in the external cache dir; the path is kept so
                                        // stop or the max-duration event can return it to
                                        // JavaScript.
                                        recordFilePath = File.createTempFile("tp_", ".amr", cordova.activity.externalCacheDir).path

                                        // Setup MediaRecorder
                                        recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                                        // MediaRecorder needs this order: source, then format,
                                        // then output file and encoder, all before prepare. 8000
                                        // Hz is the AMR-NB sampling rate.
                                        recorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                                        recorder.setOutputFile(recordFilePath)
                                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                                        recorder.setAudioSamplingRate(8000)

                                        // args?.opt(0) is null when the array or index is missing,
                                        // so the default of 60 seconds applies. A JS value of 30
                                        // becomes 30 * 1000 = 30000 ms; a value that is not an Int
                                        // makes the cast throw, which is logged, and then no limit
                                        // is set.
                                        val maxDuration: Any = args?.opt(0) ?: DEFAULT_MAX_RECORD_DURATION
                                        try {
                                            recorder.setMaxDuration(maxDuration as Int * 1000)
                                        } catch (e: Exception) {
                                            MLog.e(e.message)
                                        }

                                        // If prepare or start fails, the recorder is released and
                                        // dropped, and the method returns before isRecording is
                                        // set, so a later startRecord can try again.
                                        try {
                                            recorder.prepare()
                                            // Start Recording
                                            recorder.start()
                                        } catch (e: Exception) {
                                            MLog.e(e.message)
                                            recorder.release()
                                            _recorder = null
                                            callbackContext?.error("Record failed")
                                            return
                                        }
                                        // When the duration limit fires, the file path is
                                        // reported, and stopRecordAction then stops and releases
                                        // the recorder using the same callback.
                                        recorder.setOnInfoListener(object : MediaRecorder.OnInfoListener{
                                            override fun onInfo(mediaRecorder: MediaRecorder?, what: Int, extra: Int) {
                                                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                                    callbackContext?.success(recordFilePath)
                                                    stopRecordAction(callbackContext)
                                                }
                                            }
                                        })

                                        isRecording = true

                                        // keepCallback keeps this OK result open, so the callback
                                        // can still receive the path or an error when recording
                                        // stops.
                                        callbackContext?.let {
                                            val result = PluginResult(PluginResult.Status.OK)
                                            result.keepCallback = true
                                            it.sendPluginResult(result)
                                        }

                                    } else {
                                        callbackContext?.error("Permission denied")
                                    }
                                }
                            })

                } else {
                    callbackContext?.error("You can not start record duplicated")
                }
                return true
            }
            ACTION_STOP_RECORD -> {
                stopRecordAction(callbackContext)
                return true
            }
            ACTION_PLAY_RECORD -> {
                if (!isRecording) {
                    // The requested path replaces recordFilePath, so the field holds the last
                    // played path until the next recording.
                    recordFilePath = args?.getString(0)

                    if (TextUtils.isEmpty(recordFilePath)) {
                        callbackContext?.error("recordFilePath can not be empty")
                        return true
                    }

                    // A path with no local file behind it is handed to Glide, which loads it into
                    // a File; playback then uses the loaded file's path.
                    if (!File(recordFilePath!!).exists()) {
                        Glide.with(cordova.activity)
                                .asFile()
                                .load(recordFilePath)
                                .into(object : CustomViewTarget<View, File>(webView.view) {
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        callbackContext?.error("Load audio failed")
                                    }

                                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                        try {
                                            playMedia(resource.path, callbackContext)
                                        } catch (e: Exception) {
                                            MLog.e(e.message)
                                            callbackContext?.error("Load audio failed")
                                        }
                                    }

                                    override fun onResourceCleared(placeholder: Drawable?) {

                                    }
                                })
                    } else {
                        try {
                            recordFilePath?.let { playMedia(it, callbackContext) }
                        } catch (e: Exception) {
                            MLog.e(e.message)
                            callbackContext?.error("Load audio failed")
                        }
                    }
                } else {
                    callbackContext?.error("Can not play audio while recording")
                }
                return true
            }
            ACTION_STOP_PLAYING -> {
                stopPlayMedia(callbackContext)
                return true
            }
        }
        return super.execute(action, args, callbackContext)
    }

    /**
     * Releasing and nulling both instances here means that any later getter access builds new
     * ones.
     */
    override fun onDestroy() {
        _recorder?.release()
        _recorder = null
        _mediaPlayer?.release()
        _mediaPlayer = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * setDataSource and prepare run synchronously on the shared lazily created player. Failures
     * are rethrown so that callers report "Load audio failed". Playback itself is started from the
     * prepared listener, and the completion listener releases the player.
     */
    fun playMedia(path: String, callbackContext: CallbackContext?) {
        // Play lastly setup media file
        with(mediaPlayer) {
            try {
                setDataSource(path)
                prepare()
            } catch (e: Exception) {
                // A player still busy with an earlier playback is left playing.
                if (!this@AudioPlugin.isPlaying) {
                    release()
                    _mediaPlayer = null
                }
                throw e
            }
            setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(p0: MediaPlayer?) {
                    // The getter returns the same instance here because _mediaPlayer is still set.
                    mediaPlayer.start()

                    callbackContext?.let {
                        val result = PluginResult(PluginResult.Status.OK, CODE_START_PLAYING)
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    }

                    // isPlaying is set only here, so stopPlaying succeeds only after this listener
                    // has run.
                    this@AudioPlugin.isPlaying = true
                }
            })
            setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(p0: MediaPlayer?) {
                    // The completion code is sent as the final result, and the player is then
                    // stopped and released through the same callback.
                    callbackContext?.success(CODE_PLAYING_COMPLETE)
                    stopPlayMedia(callbackContext)
                }
            })
        }
    }

    /**
     * The recorder is released and the flag is cleared whether or not stop succeeds;
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, which turns
     * the result into "Record failed".
     */
    internal fun stopRecordAction(callbackContext: CallbackContext?) {
        if (isRecording && _recorder != null) {
            val stopped = try { recorder.stop(); true } catch (e: RuntimeException) { MLog.e(e.message); false }
            recorder.release()
            _recorder = null
            isRecording = false

            if (stopped) callbackContext?.success(recordFilePath) else callbackContext?.error("Record failed")
        } else {
            callbackContext?.error("You must call method startRecord first")
        }
    }

    private fun stopPlayMedia(callbackContext: CallbackContext?) {
        // This only acts while a playback has been marked started; otherwise the caller gets an
        // error and the player is left untouched.
        if (isPlaying && _mediaPlayer != null) {
            mediaPlayer.stop()
            mediaPlayer.release()
            _mediaPlayer = null
            isPlaying = false

            callbackContext?.success()
        } else {
            callbackContext?.error("Can not stop playing")
        }
    }
}
