/*
 * Shows a voice message as a play/state icon, a seek bar, a duration label and an error
 * description, and drives playback through the shared AudioManager. The view registers itself as
 * the manager's play listener through bindAudioListener, and the callbacks (onBind, onStart,
 * onPlay, onProgress, onPause, onFinish, unBind) update the seek bar and icon state; onFinish and
 * detaching from the window drop the binding. play(IMMessage) resolves the message to a local file
 * through Glide, records filePath, and starts or stops playback. The seek bar counts whole seconds
 * while the manager works in milliseconds, so values are scaled by 1000 in both directions.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.SizeUtils;
import com.branoro.glide.GlideApp;
import com.branoro.glide.McUri;
import com.branoro.glide.listener.ImUriRequestListener;
import com.branoro.glide.model.IMUriLoader;
import com.branoro.glide.target.FileTarget;
import com.branoro.map.en.R;

import java.io.File;

public class McAudioView extends LinearLayout implements SensorEventListener, AudioManager.OnAudioPlayListener {
    /**
     * Custom drawable states merged into the icon with setImageState, so a state-list drawable can
     * show error or playing artwork.
     */
    private static final int[] STATE_ERROR = {R.attr.mc_file_state_error};
    private static final int[] STATE_PLAYING = {R.attr.audio_state_playing};

    private ImageView progressStateIcon;
    private ImageView modeIcon;
    private SeekBar audioProgress;
    private TextView duration, description;
    /**
     * Set by play(IMMessage) and cleared on the first file delivered to its target, so one call
     * starts playback at most once even if the target receives the file again.
     */
    private boolean onClick = false;
    /**
     * Local path of this view's audio; isAudioPlaying compares it with the manager's current file
     * to decide whether clicks and callbacks concern this view.
     */
    private String filePath;
    private AudioManager audioManager;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private SensorManager sensorManager;
    private FileManager fileManager;
    /**
     * When false, the next state-0 onBind or unBind leaves the seek bar where it is instead of
     * zeroing it; onBind sets it back to true.
     */
    private boolean needResetProgress = true;

    public McAudioView(Context context) {
        this(context, null);
    }

    public McAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        final int px = SizeUtils.dp2px(context, 15f);
        setPadding(px, 0, px, 0);

        LayoutInflater.from(context).inflate(R.layout.p_session_audio_layout, this, true);
        progressStateIcon = findViewById(R.id.audio_state_icon);
        audioProgress = (SeekBar) findViewById(R.id.audio_progress);
        duration = findViewById(R.id.audio_length);
        description = findViewById(com.branoro.wrap.R.id.description);

        this.audioManager = AudioManager.get();
        this.fileManager = FileManager.get();

        progressStateIcon.setOnClickListener(v -> {
            // A matching path means the manager holds this file, paused or playing, so the tap
            // toggles it; otherwise this view takes over the listener and starts its own file.
            if (isAudioPlaying(filePath)) {
                if (audioManager.isPlaying()) {
                    audioManager.pause();
                } else {
                    audioManager.play();
                }
            } else {
                bindAudioListener();
                audioManager.play(filePath);
            }
        });
        setAudioProgressActive(false);
        audioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses only when the manager holds this view's file.
                if (isAudioPlaying(filePath)) {
                    audioManager.pause();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                final int progress = seekBar.getProgress();
                if (isAudioPlaying(filePath)) {
                    // Seek bar units are seconds, so a thumb at 12 seeks to 12000 ms.
                    audioManager.seekTo(progress * 1000);
                } else {
                    // Binding with false keeps a following state-0 onBind or unBind from zeroing
                    // the dragged position; the seek itself runs in the callback passed to play.
                    bindAudioListener(false);
                    audioManager.play(filePath, () -> audioManager.seekTo(progress * 1000));
                }
            }
        });
    }

    public void setDuration(long d) {
        // d is in milliseconds and integer division keeps whole seconds, e.g. 20500 gives 20 and
        // the label 20".
        int dot = (int) (d / 1000);
        duration.setText(dot + "\"");
        ViewGroup.LayoutParams lp = audioProgress.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final float width = dm.widthPixels;
        // Bar width grows linearly up to 45% of screen width at 30 s: 20 s on a 1080 px screen
        // gives 20 / 30 * 1080 * 0.45 = 324 px, and anything above 30 s is clamped to 486 px
        // further down.
        lp.width = (int) (1f * dot / 30f * width * 0.45f);
        if (dot > 15 && BuildConfigHelper.fAudioProgress()) {//大于15秒且开启进度功能的语音，显示进度条
            progressStateIcon.setEnabled(true);
            progressStateIcon.setClickable(true);
            audioProgress.setVisibility(View.VISIBLE);
        } else {//否则不显示进度条
            // Short or flag-off messages get a non-clickable icon, enabled only when the progress
            // feature is off, and a bar that is hidden but still keeps its layout space.
            progressStateIcon.setClickable(false);
            if (!BuildConfigHelper.fAudioProgress())
                progressStateIcon.setEnabled(true);
            else
                progressStateIcon.setEnabled(false);
            audioProgress.setVisibility(View.INVISIBLE);
        }
        if (dot > 30) {
            lp.width = (int) (width * 0.45f);
        }
        // A max in seconds matches onProgress dividing milliseconds by 1000.
        audioProgress.setMax(dot);
        audioProgress.setLayoutParams(lp);
    }

    private void registerSensor() {
        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // Registers for proximity events only when all three system services were obtained;
        // onSensorChanged relies on the wake lock created here.
        if (powerManager != null && wakeLock != null && sensorManager != null) {
            // 为接近传感器注册监听器
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Releases a held wake lock and drops all three references, so a later registration has to go
     * through registerSensor again.
     */
    private void unregisterSensor() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        powerManager = null;
        wakeLock = null;
        sensorManager = null;
    }

    public void play(String taskId) {
        // Plays the file found for a task id when nothing is playing or when the manager holds a
        // file other than filePath; it neither binds this view's listener nor changes filePath.
        FileStateInfo fileStateInfo = fileManager.fetchFileInfoByTaskId(taskId);
        if (fileStateInfo != null) {
            if (!audioManager.isPlaying()) {
                audioManager.play(fileStateInfo.getFilePath());
            } else {
                if (!isAudioPlaying(filePath)) {
                    audioManager.play(fileStateInfo.getFilePath());
                }
            }
        }
    }

    public void play(IMMessage msg) {
        onClick = true;
        RequestOptions options = new RequestOptions()
                .set(IMUriLoader.MSG, msg);
        // Glide resolves the message URI to a File, and the message reaches the loader through the
        // IMUriLoader.MSG option.
        GlideApp.with(this)
                .asFile()
                .load(McUri.toImUri(msg).build())
                .apply(options)
                .listener(new ImUriRequestListener<File>() {
                    @Override
                    public boolean onExpire(Object model, Target<File> target, boolean isFirstResource) {
                        // Expired and bucket-id errors both show the expired state with black
                        // description text, while a generic file error only disables the view.
                        setDescriptionTextColor(Color.BLACK);
                        setErrorState(FileState.ERROR_EXPIRE);
                        return true;
                    }

                    @Override
                    public boolean onBucketIdError(Object model, Target<File> target, boolean isFirstResource) {
                        setDescriptionTextColor(Color.BLACK);
                        setErrorState(FileState.ERROR_EXPIRE);
                        return true;
                    }

                    @Override
                    public boolean onFileError(int code, Object model, Target<File> target, boolean isFirstResource) {
                        setErrorState(FileState.ERROR);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        setErrorState(FileState.DONE);
                        // Returning false lets Glide pass the file on to the target below.
                        return false;
                    }
                })
                .into(new FileTarget<View>(this) {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (onClick) {
                            onClick = false;
                            filePath = resource.getAbsolutePath();
                            // filePath is updated before the checks, so isAudioPlaying below
                            // compares the manager's file with this message's file.
                            setMode(audioManager.getPlayMode());
                            if (!audioManager.isPlaying()) {
                                bindAudioListener();
                                audioManager.play(resource.getAbsolutePath());
                            } else {
                                if (!isAudioPlaying(filePath)) {
                                    // Another file is current, so it is closed before this view
                                    // binds and starts its own.
                                    audioManager.close();
                                    bindAudioListener();
                                    audioManager.play(resource.getAbsolutePath());
                                } else {
                                    // When this message's file is already current, playback is
                                    // closed only if the icon is not clickable; otherwise nothing
                                    // changes here.
                                    if (!progressStateIcon.isClickable())//不能点击的表示小喇叭语音
                                        audioManager.close();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 更改播放情况到听筒模式
     *
     */
    public void changeToReceiver() {
        // Does nothing when the mode is already MODE_IN_COMMUNICATION; the speaker icon is the one
        // setMode shows for that mode.
        if (audioManager.getPlayMode() == android.media.AudioManager.MODE_IN_COMMUNICATION) return;
        if (modeIcon != null)
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_speaker);
        audioManager.changeToReceiver();
    }

    /**
     * 更改播放情况到外放模式
     *
     */
    public void changeToSpeaker() {
        // Does nothing when the manager already reports MODE_NORMAL; unlike changeToReceiver it
        // does not touch modeIcon.
        if (audioManager.getPlayMode() == android.media.AudioManager.MODE_NORMAL) return;
        audioManager.changeToSpeaker();
    }

    /**
     * 耳机插入
     *
     */
    public void changeToHeadset() {
        audioManager.changeToHeadset();
    }

    public void setExpire(boolean isExpire) {
        // Any value other than expiry maps to NONE, which re-enables the view and shows the
        // duration.
        FileState state = FileState.NONE;
        if (isExpire) state = FileState.ERROR_EXPIRE;
        setErrorState(state);
    }

    public void setErrorState(FileState state) {
        // The view is disabled for all three error states, but only bucket and expiry errors swap
        // the duration for a description; plain ERROR takes the else branch and keeps the duration
        // visible.
        setEnabled(!(state == FileState.ERROR
                || state == FileState.ERROR_BUCKET
                || state == FileState.ERROR_EXPIRE));
        if(state == FileState.ERROR_BUCKET
                || state == FileState.ERROR_EXPIRE){
            progressStateIcon.setImageState(STATE_ERROR, true);
            description.setVisibility(View.VISIBLE);
            duration.setVisibility(View.GONE);
            audioProgress.setVisibility(View.INVISIBLE);
            if (state == FileState.ERROR_BUCKET) {
                description.setText(R.string.p_session_file_state_audio_no_authority);
            } else if (state == FileState.ERROR_EXPIRE) {
                description.setText(R.string.p_session_file_state_expired);
            }
            ViewGroup.LayoutParams lp = description.getLayoutParams();
            // The width is the measured text of the chosen string plus 15 dp.
            lp.width = (int) description.getPaint().measureText(description.getText().toString()) + SizeUtils.dp2px(description.getContext(), 15f);
            description.setLayoutParams(lp);
        } else {
            description.setVisibility(View.GONE);
            duration.setVisibility(View.VISIBLE);
        }
    }

    public void setTint(ColorStateList colorStateList) {
        ImageViewCompat.setImageTintList(progressStateIcon, colorStateList);
        DrawableCompat.setTintList(audioProgress.getThumb(), colorStateList);
        DrawableCompat.setTintList(audioProgress.getProgressDrawable(), colorStateList);
        // Text views take only the list's default color, so state-specific colors apply just to
        // the icon and seek bar drawables.
        duration.setTextColor(colorStateList.getDefaultColor());
        description.setTextColor(colorStateList.getDefaultColor());
    }

    public void setTint(int color) {
        setTint(ColorStateList.valueOf(color));
    }

    public boolean isAudioPlaying(String path) {
        // True whenever the manager's current file is this path, paused included; an empty or null
        // path never matches.
        return !TextUtils.isEmpty(path)
                && TextUtils.equals(audioManager.getPlayingFile(), path);
    }

    public void setDescriptionTextColor(int color) {
        description.setTextColor(color);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading of exactly 0 counts as near and takes the screen-off wake lock with a 60 s
        // timeout; any other reading releases it. Only when the progress feature is off does this
        // also switch output between receiver and speaker.
        float distance = event.values[0];
        if (0.0F == distance) {// 贴近手机
            if (!wakeLock.isHeld()) {
                wakeLock.acquire(60 * 1000);// 贴近手机时灭屏，最长60秒
            }
            if(!BuildConfigHelper.fAudioProgress())
                audioManager.changeToReceiver();
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();// 释放锁并解锁
            }
            if(!BuildConfigHelper.fAudioProgress())
                audioManager.changeToSpeaker();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setMode(int mode) {
        // The mode argument is not read; the icon is chosen from the manager's current mode, with
        // the speaker icon in communication mode and the receiver icon otherwise.
        if(!BuildConfigHelper.fAudioProgress())
            return;
        if (modeIcon == null)
            return;
        if (audioManager.getPlayMode() == android.media.AudioManager.MODE_IN_COMMUNICATION) {//听筒
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_speaker);
        } else {//扬声器
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_receiver);
        }
    }

    public void setModeIcon(ImageView modeIcon) {
        this.modeIcon = modeIcon;
    }

    public void switchPlayMode() {
        if(!BuildConfigHelper.fAudioProgress())
            return;
        // Toggles between communication and normal mode, then reads the mode back so the icon
        // reflects what the manager actually set; modeIcon must already be set when the progress
        // feature is on.
        if (audioManager.getPlayMode() == android.media.AudioManager.MODE_IN_COMMUNICATION) {
            audioManager.changeToSpeaker();
        } else {
            audioManager.changeToReceiver();
        }
        if (audioManager.getPlayMode() == android.media.AudioManager.MODE_IN_COMMUNICATION) {//听筒
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_speaker);
        } else {//扬声器
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_receiver);
        }
    }

    public boolean isPlaying() {
        return isAudioPlaying(filePath);
    }

    public void unBindAudioListener() {
        audioManager.setOnAudioPlayListener(null);
    }

    public void bindAudioListener(boolean needResetProgress) {
        // The flag is consumed by the next state-0 onBind, which restores it to true.
        this.needResetProgress = needResetProgress;
        bindAudioListener();
    }

    public void bindAudioListener() {
        audioManager.setOnAudioPlayListener(this);
    }

    private void setAudioProgressActive(boolean active) {
        // mutate keeps the alpha change from reaching other drawables that share this thumb's
        // constant state; an inactive bar has an invisible thumb and ignores touches.
        final Drawable thumb = audioProgress.getThumb().mutate();
        thumb.setAlpha(active ? 255 : 0);//thumb要么是全透明不可见,要么是全不透明可见
        audioProgress.setEnabled(active);
        audioProgress.setClickable(active);
    }

    @Override
    public void onBind(int state, final int progress) {
        // Holds whole seconds despite its name, e.g. 7500 ms gives 7.
        final int percent = progress / 1000;
        setAudioProgressActive(true);
        switch (state) {
            // State 0 zeroes the bar unless a seek-then-play asked to keep it; states 1 and 2 move
            // it to the reported position, and only state 1 shows the playing icon and the mode
            // button.
            case 0:
                if (needResetProgress) {
                    audioProgress.setProgress(0);
                }
                needResetProgress = true;
                progressStateIcon.setImageState(null, true);
                break;
            case 1:
                audioProgress.setProgress(percent);
                progressStateIcon.setImageState(STATE_PLAYING, true);
                showSwitchModeIcon(true);
                break;
            case 2:
                audioProgress.setProgress(percent);
                progressStateIcon.setImageState(null, true);
                break;
        }
    }

    @Override
    public void unBind() {
        setAudioProgressActive(false);
        // Keeps the bar position when needResetProgress is false; unlike onBind it does not reset
        // the flag.
        if (needResetProgress) {
            audioProgress.setProgress(0);
        }
        progressStateIcon.setImageState(null, true);
        showSwitchModeIcon(false);
    }

    @Override
    public void onPlay() {
        showSwitchModeIcon(true);
        progressStateIcon.setImageState(STATE_PLAYING, true);
        // getCurrent returns the drawable the state list shows for the playing state, and it is
        // started only if it is an AnimationDrawable.
        Drawable drawable = progressStateIcon.getDrawable().getCurrent();
        if (drawable instanceof AnimationDrawable)
            ((AnimationDrawable) drawable).start();
        setAudioProgressActive(true);
    }

    @Override
    public void onStart() {
        progressStateIcon.setImageState(STATE_PLAYING, true);
        //开始播放时先显示免提按钮
        showSwitchModeIcon(true);
        setAudioProgressActive(true);
    }

    @Override
    public void onProgress(int progress) {
        audioProgress.setProgress(progress / 1000);
        progressStateIcon.setImageState(STATE_PLAYING, true);
    }

    @Override
    public void onPause() {
        progressStateIcon.setImageState(null, true);
    }

    @Override
    public void onFinish() {
        showSwitchModeIcon(false);
        audioProgress.setProgress(0);
        progressStateIcon.setImageState(null, true);
        // Finishing drops the binding, so later manager callbacks no longer reach this view.
        unBindAudioListener();
    }

    /**
     * 控制免提按钮
     *
     * @param show
     */
    private void showSwitchModeIcon(boolean show) {
        // Without the progress feature, the mode button is never shown or hidden from here.
        if(!BuildConfigHelper.fAudioProgress())
            return;
        if (modeIcon != null) {
            modeIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onChangeMode() {
        // setMode ignores its argument, so 0 only fills the parameter.
        setMode(0);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-binds only when this view's file is still current, so a reattached view resumes
        // getting progress and state callbacks.
        if (isAudioPlaying(filePath)) {
            bindAudioListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds only when its own file is current, so detaching a view with an unrelated file
        // leaves the manager's listener untouched.
        if (isAudioPlaying(filePath)) {
            unBindAudioListener();
        }
    }
}
