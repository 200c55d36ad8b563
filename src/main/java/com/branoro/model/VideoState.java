package com.branoro.model;

import com.branoro.type.VideoStateType;

/**
 * A chat video's state on this device: whether its file is there, where, and how far its
 * download is (0 to 1).
 */
public class VideoState {
    private VideoStateType stateType;
    private String videoPath;
    private float process;

    public VideoStateType getStateType() {
        return stateType;
    }

    public void setStateType(VideoStateType stateType) {
        this.stateType = stateType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(float process) {
        this.process = process;
    }
}
