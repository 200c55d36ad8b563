package com.branoro.liteavlib;

/**
 * State of the new-UI room shown by ExLiveAVActivity.refreshVideoState.
 */
public enum VideoState {
    IMFail, IMSuccess, Start, NotStart
}
