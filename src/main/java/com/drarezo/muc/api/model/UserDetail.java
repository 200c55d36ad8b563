/*
 * Wraps the UserInfo from the user-detail call so that it can travel in a Parcel. Its one field is
 * written with writeParcelable and read back with UserInfo's class loader.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's full detail (the login server's user-info call).
 */
public class UserDetail implements Parcelable {
    private UserInfo userInfo;

    public UserDetail() {
    }

    protected UserDetail(Parcel in) {
        // The class loader lets readParcelable find UserInfo's creator. A null userInfo
        // round-trips as null.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };
}
