/*
 * Holds one punch record and moves it between processes as a Parcelable, or into JSON through
 * toJson, which PunchDataList uses to build its array.
 */
package com.branoro.web.plugin.punch;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One location punch kept on the device: where, when, by whom and on which phone model.
 */
public class PunchData implements Parcelable {
    /**
     * These stay 0.0 until set, so a punch with no position set is sent as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private String uid;
    private String punchTime;
    private String model;

    public PunchData() {
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * JSONObject.put drops a key whose value is null, so a punch without a uid or model has no
     * such key; put also throws for NaN or infinite coordinates, hence the JSONException.
     */
    JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("latitude", latitude)
                .put("longitude", longitude)
                .put("uid", uid)
                .put("punchTime", punchTime)
                .put("model", model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor: two doubles, then uid, punchTime and
        // model.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(uid);
        dest.writeString(punchTime);
        dest.writeString(model);
    }

    protected PunchData(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        uid = in.readString();
        punchTime = in.readString();
        model = in.readString();
    }

    /**
     * Needed by Parcel, and by PunchDataList's readTypedList to rebuild each item.
     */
    public static final Creator<PunchData> CREATOR = new Creator<PunchData>() {
        @Override
        public PunchData createFromParcel(Parcel source) {
            return new PunchData(source);
        }

        @Override
        public PunchData[] newArray(int size) {
            return new PunchData[size];
        }
    };
}
