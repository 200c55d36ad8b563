/*
 * Parcelable record of a token password and two long timestamps, one for creation and one for
 * expiry. It has plain accessors and writes and reads its fields to a Parcel in one fixed order.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TokenPwdInfo implements Parcelable {
    private long createDate;
    private long expiredDate;
    private String tokenPwd;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(long expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getTokenPwd() {
        return tokenPwd;
    }

    public void setTokenPwd(String tokenPwd) {
        this.tokenPwd = tokenPwd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both longs go first and then the string; the Parcel constructor reads them back in this
        // same order.
        dest.writeLong(this.createDate);
        dest.writeLong(this.expiredDate);
        dest.writeString(this.tokenPwd);
    }

    public TokenPwdInfo() {
    }

    /**
     * Mirrors writeToParcel exactly, so swapping the two readLong calls would silently exchange
     * the creation and expiry dates.
     */
    protected TokenPwdInfo(Parcel in) {
        this.createDate = in.readLong();
        this.expiredDate = in.readLong();
        this.tokenPwd = in.readString();
    }

    /**
     * Lets readParcelable, as used by LoginInfo, rebuild nested TokenPwdInfo instances.
     */
    public static final Creator<TokenPwdInfo> CREATOR = new Creator<TokenPwdInfo>() {
        @Override
        public TokenPwdInfo createFromParcel(Parcel source) {
            return new TokenPwdInfo(source);
        }

        @Override
        public TokenPwdInfo[] newArray(int size) {
            return new TokenPwdInfo[size];
        }
    };
}
