/*
 * Carries a wallet page's address, HTTP method and form parameters between components as a
 * Parcelable, with plain getters and setters and no validation, so each field may be null until
 * set.
 */
package com.branoro.commonui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wallet page to open: its address, the HTTP method ("get" or "post") and the form parameters.
 */
public class H5WalletInfo implements Parcelable {

    private String url;
    private String method;
    private String params;

    public H5WalletInfo() {
    }

    /**
     * Reads the three strings in the same order that writeToParcel writes them (url, method,
     * params), so the two methods must change together or the fields would be swapped.
     */
    protected H5WalletInfo(Parcel in) {
        url = in.readString();
        method = in.readString();
        params = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Whether the page is loaded with GET (any method other than "post").
     */
    public boolean isGetRequest() {
        // A null method counts as GET, because equalsIgnoreCase returns false for null; "POST" in
        // any letter case counts as post.
        return !"post".equalsIgnoreCase(method);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(method);
        dest.writeString(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a parcel through the protected parcel constructor; the Parcelable
     * contract looks this field up by the name CREATOR.
     */
    public static final Creator<H5WalletInfo> CREATOR = new Creator<H5WalletInfo>() {
        @Override
        public H5WalletInfo createFromParcel(Parcel in) {
            return new H5WalletInfo(in);
        }

        @Override
        public H5WalletInfo[] newArray(int size) {
            return new H5WalletInfo[size];
        }
    };
}
