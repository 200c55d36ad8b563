package com.drarezo.muc.api.model;

/**
 * The answer to a photo upload: where the photo now is.
 */
public class UploadPhotoInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
