/*
 * Base for the action messages: each subclass stamps topic with one of the three topic constants,
 * and toString turns the whole object, subclass fields included, into JSON through Gson.
 */
package com.drarezo.mop.api.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class AbsActionMsg implements Serializable {

    public static final String TOPIC_APP_ACTION = "app_action"; //app操作
    public static final String TOPIC_H5_ACTION = "h5_action";   //h5操作
    public static final String TOPIC_CUSTOM_ACTION = "user_custom_action"; //用户操作

    public String topic;
    public String emp_id;
    public String device_imei;
    public long action_time_gap;
    /**
     * Set once at construction; as a non-static, non-transient instance field it also appears in
     * the JSON.
     */
    public final long createTimeStamp = System.currentTimeMillis();

    public String getTopic() {
        return topic;
    }

    public void setDeviceImei(String deviceImei) {
        this.device_imei = deviceImei;
    }
    public void setEmpId(String empId) {
        this.emp_id = empId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
