/*
 * Calls in the opposite direction to IController: a controller invokes these on its player view.
 * They cover playback (pause, resume, seek, speed, quality, mute, mirror, hardware acceleration),
 * mode changes (float, full screen, back) and room actions (comment, connect, store, like).
 */
package com.branoro.liteavlib.widget;

/**
 * What the player controllers (window, full screen, new UI) ask of the player view that holds
 * them.
 */
public interface IControllerCallback {
    void onClickBack();

    void onSwitchPlayMode(int requestPlayMode, int playerState);

    void onClickFloat();

    void onPause();

    void onResume();

    void onSeekTo(int position);

    void onSeekTo(float progress);

    void onDanmuToggle(boolean isShow);

    void onToggleMute(boolean isMute);

    void onRefresh();

    void onSwitchResolution(String url);

    void onTogglePlay();

    void onQualityChange(TCVideoQuality quality);

    void onSpeedChange(float speedLevel);

    void onMirrorToggle(boolean isMirror);

    void onHWAccelerationToggle(boolean isAccelerate);

    void onResumeLive();

    void onClickInputComment();

    void onSnapshot();

    void onBackPressed(int playMode);

    void toggleNoLiveBg(boolean showBg);

    void onClickConnect();

    void onChangeDisplay(int displayMode);

    void onClickStore();

    void onClickLick();

    void onFloatPositionChange(int x, int y);
}
