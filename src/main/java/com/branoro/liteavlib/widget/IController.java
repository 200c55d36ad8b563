/*
 * Calls from a player view to the controllers drawn over it. They cover room state (live, not
 * started, finished, anchor mode), playback (play state, progress, mute, title) and extras such as
 * likes, audience count, danmu and connect status. liveFinished and liveNotStart each come in two
 * overloads.
 */
package com.branoro.liteavlib.widget;

import com.branoro.liteavlib.rest.RoomData;

/**
 * What a player view tells its controllers (window, full screen, new UI) about the room and the
 * playback.
 */
public interface IController {
    void VideoFinish(String text);

    void anchorMode();

    void forbidConnect(boolean forbid);

    void hide();

    void show();

    void start();

    void liveFinished(String text);

    void liveFinished(String text, boolean showView);

    void liveMode(int liveStatus);

    void liveNotStart();

    void liveNotStart(RoomData info);

    void playType(int type);

    void setDanmu(boolean openDanmu);

    void setDanmuBackGround(boolean openDanmu);

    void setIsPlaying(boolean isPlaying);

    void setLikes(String number);

    void setMute(boolean mute);

    void setShowStore(boolean isShow);

    void setTitle(String title);

    void updateAudienceNum(String number);

    void updateConnectStatus(int status);

    void updatePlayState(int state);

    void updateVideoProgress(long progress, long duration);

    void updateVodPlayState(int state);
}
