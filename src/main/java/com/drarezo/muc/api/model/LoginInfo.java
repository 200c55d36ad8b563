/*
 * Parcelable record of a login result: access token, optional token-password data, user info, two
 * flags, a limit time and a local creation timestamp. Whether a login was automatic is derived
 * from the absence of token-password data. Every field is written to a Parcel in one fixed order
 * and read back in that order, with nested parcelables handled by writeParcelable and
 * readParcelable.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {
    private String accessToken;
    private TokenPwdInfo tokenPwdInfo;
    private UserInfo userInfo;
    private boolean doDeviceBind;
    private boolean signUnlockEnabled;
    /**
     * Set when the object is built with the no-arg constructor. The Parcel constructor overwrites
     * it with the sender's value, so the original timestamp survives parcelling; there is no
     * setter.
     */
    private long localCreateDate = System.currentTimeMillis();

    /**
     * 不需要登录，自动登录的时限
     */
    private int loginLimitTime;

    public LoginInfo() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public TokenPwdInfo getTokenPwdInfo() {
        return tokenPwdInfo;
    }

    public void setTokenPwdInfo(TokenPwdInfo tokenPwdInfo) {
        this.tokenPwdInfo = tokenPwdInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isDoDeviceBind() {
        return doDeviceBind;
    }

    public void setDoDeviceBind(boolean doDeviceBind) {
        this.doDeviceBind = doDeviceBind;
    }

    public boolean isSignUnlockEnabled() {
        return signUnlockEnabled;
    }

    public void setSignUnlockEnabled(boolean signUnlockEnabled) {
        this.signUnlockEnabled = signUnlockEnabled;
    }

    public long getLocalCreateDate() {
        return localCreateDate;
    }

    public int getLoginLimitTime() {
        return loginLimitTime;
    }

    /**
     * 标示当前LoginInfo是否自动登录来的
     * @return true 自动登录
     */
    public boolean isAutoLogin() {
        // A login without TokenPwdInfo counts as automatic, so calling setTokenPwdInfo(null) makes
        // this return true.
        return tokenPwdInfo == null;
    }

    public void setLoginLimitTime(int loginLimitTime) {
        this.loginLimitTime = loginLimitTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeParcelable(this.tokenPwdInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        // Booleans travel as one byte each, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.doDeviceBind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.signUnlockEnabled ? (byte) 1 : (byte) 0);
        // The int limit time is written before the long timestamp, so the constructor must read
        // the int and then the long.
        dest.writeInt(this.loginLimitTime);
        dest.writeLong(this.localCreateDate);
    }

    protected LoginInfo(Parcel in) {
        this.accessToken = in.readString();
        // Each nested type is read with its own class loader so the framework can find its
        // CREATOR; a null written by writeParcelable comes back as null.
        this.tokenPwdInfo = in.readParcelable(TokenPwdInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.doDeviceBind = in.readByte() != 0;
        this.signUnlockEnabled = in.readByte() != 0;
        this.loginLimitTime = in.readInt();
        this.localCreateDate = in.readLong();
    }

    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
