package com.branoro.liteavlib.widget;

/**
 * What a player view asks of the room page that holds it.
 */
public interface OnLivePlayerViewCallback {
    void onClickStore();

    void onClickFloat();

    void onClickInputComment();

    void onClickLike();

    void onClickConnect(int connectStatus);

    void onClickFloatCloseBtn();

    void onClickSmallReturnBtn();

    void onStartFullScreenPlay(int mode);

    void onStartFloatWindowPlay();

    void onStopFullScreenPlay(int mode);
}
