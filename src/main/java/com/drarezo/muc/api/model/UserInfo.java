/*
 * Holds the user's profile from the login server, ten strings plus a department list, and carries
 * it across a Parcel. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. isMale turns the gender code into a flag.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user as the login server describes it.
 */
public class UserInfo implements Parcelable {
    private String uid;
    private String empId;
    private String name;
    private String nameEn;
    private String employeeNumber;
    private String headPhoto;
    private String gender;
    private String mobile;
    private String email;
    private String address;
    private List<UserDeptInfo> userDeptInfoList;

    public UserInfo() {
    }

    /**
     * Field order here mirrors writeToParcel. If one string were dropped on one side only, each
     * later string would land one field early, for example name would be read into empId.
     */
    protected UserInfo(Parcel in) {
        uid = in.readString();
        empId = in.readString();
        name = in.readString();
        nameEn = in.readString();
        employeeNumber = in.readString();
        headPhoto = in.readString();
        gender = in.readString();
        mobile = in.readString();
        email = in.readString();
        address = in.readString();
        // Rebuilds the list with UserDeptInfo's creator. writeToParcel never writes a null list,
        // so a parcel written by this class always yields a list, possibly empty.
        userDeptInfoList = in.createTypedArrayList(UserDeptInfo.CREATOR);
    }

    public String getUid() {
        return uid;
    }

    public String getEmpId() {
        return empId;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    /** Gender "1" is male. */
    public boolean isMale() {
        // Any other value, including null, gives false.
        return "1".equals(gender);
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public List<UserDeptInfo> getUserDeptInfoList() {
        return userDeptInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(empId);
        dest.writeString(name);
        dest.writeString(nameEn);
        dest.writeString(employeeNumber);
        dest.writeString(headPhoto);
        dest.writeString(gender);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(address);
        // A null list is written as an empty one, so after a round trip getUserDeptInfoList
        // returns an empty list instead of null.
        dest.writeTypedList(userDeptInfoList == null ? new ArrayList<UserDeptInfo>() : userDeptInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
