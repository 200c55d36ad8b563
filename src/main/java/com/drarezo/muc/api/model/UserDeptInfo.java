/*
 * Holds one department entry of a user: its id, name, name path and the position held there. It
 * crosses component boundaries as a Parcel, written and read as four strings in one fixed order.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department the user holds a position in.
 */
public class UserDeptInfo implements Parcelable {
    private String deptId;
    private String deptName;
    private String deptNamePath;
    private String positionName;

    public UserDeptInfo() {
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them. Adding a field means changing
     * both places in step, or every later value shifts.
     */
    protected UserDeptInfo(Parcel in) {
        deptId = in.readString();
        deptName = in.readString();
        deptNamePath = in.readString();
        positionName = in.readString();
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptNamePath() {
        return deptNamePath;
    }

    public String getPositionName() {
        return positionName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deptId);
        dest.writeString(deptName);
        dest.writeString(deptNamePath);
        dest.writeString(positionName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this creator, and UserInfo's parcel constructor uses it to rebuild its
     * department list.
     */
    public static final Creator<UserDeptInfo> CREATOR = new Creator<UserDeptInfo>() {
        @Override
        public UserDeptInfo createFromParcel(Parcel in) {
            return new UserDeptInfo(in);
        }

        @Override
        public UserDeptInfo[] newArray(int size) {
            return new UserDeptInfo[size];
        }
    };
}
