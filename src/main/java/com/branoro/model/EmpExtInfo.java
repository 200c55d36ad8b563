package com.branoro.model;

/**
 * A user's own photo and signature, which may be newer than the organization's copy.
 */
public class EmpExtInfo {
    private String headPhoto;
    private String sign;

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
