/*
 * Stores a service number both as an ORMLite row of the service_info table and as a Parcelable for
 * passing between components. The parcel constructor must read fields in the same order
 * writeToParcel writes them.
 */
package com.branoro.serviceno.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A service number: its id, title and icon, whether the user subscribes to it, its business type
 * and the index letter it is listed under.
 */
@DatabaseTable(tableName = "service_info")
public class ServiceInfo implements Parcelable {

    /**
     * These are the column names the annotations below use, so queries can name the subscribed and
     * letter columns through these constants.
     */
    public static final String FIELD_HAS_SUBED = "hasSubed";
    public static final String FIELD_LETTER = "letter";

    /**
     * sid is the primary key, so two service numbers with the same sid share one row.
     */
    @DatabaseField(id = true)
    private int sid;
    @DatabaseField
    private String title;
    @DatabaseField
    private String icon;
    @DatabaseField(columnName = FIELD_HAS_SUBED)
    private boolean hasSubed;
    /**
     * This is an Integer rather than an int so that a missing business type stays null, both in
     * the database and through the parcel.
     */
    @DatabaseField
    private Integer businessType;
    @DatabaseField(columnName = FIELD_LETTER)
    private String letter;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public ServiceInfo() {
    }

    /**
     * Reads sid, title, icon, subscribed byte, business type and letter, matching writeToParcel;
     * reordering either side shifts every later field.
     */
    protected ServiceInfo(Parcel in) {
        sid = in.readInt();
        title = in.readString();
        icon = in.readString();
        // A byte of 0 reads as false; any other byte reads as true.
        hasSubed = in.readByte() != 0;
        businessType = (Integer) in.readValue(Integer.class.getClassLoader());
        letter = in.readString();
    }

    public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel in) {
            return new ServiceInfo(in);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sid);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeByte((byte) (hasSubed ? 1 : 0));
        dest.writeValue(businessType);
        dest.writeString(letter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isHasSubed() {
        return hasSubed;
    }

    public void setHasSubed(boolean hasSubed) {
        this.hasSubed = hasSubed;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
