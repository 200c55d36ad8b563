/*
 * Collects punches in insertion order and renders them as one JSON array through toString, or
 * moves the whole list across processes as a typed Parcelable list.
 */
package com.branoro.web.plugin.punch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The punches kept on the device, oldest first; toString gives them as a JSON array.
 */
public class PunchDataList implements Parcelable {
    private final List<PunchData> punches = new ArrayList<>();

    public PunchDataList() {
    }

    public void add(PunchData punchData) {
        punches.add(punchData);
    }

    @Override
    public String toString() {
        JSONArray array = new JSONArray();
        try {
            for (PunchData punch : punches) {
                array.put(punch.toJson());
            }
        } catch (JSONException e) {
            // The checked exception is wrapped in an unchecked one so that toString keeps its
            // signature; it comes from toJson, for example with a NaN coordinate.
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(punches);
    }

    protected PunchDataList(Parcel in) {
        // The field initializer has already created the list, so readTypedList fills it in the
        // order it was written.
        in.readTypedList(punches, PunchData.CREATOR);
    }

    public static final Creator<PunchDataList> CREATOR = new Creator<PunchDataList>() {
        @Override
        public PunchDataList createFromParcel(Parcel source) {
            return new PunchDataList(source);
        }

        @Override
        public PunchDataList[] newArray(int size) {
            return new PunchDataList[size];
        }
    };
}
