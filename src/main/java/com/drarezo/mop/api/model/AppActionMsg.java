/*
 * Builds the app-level action message. Callers pick an action constant, chain Builder setters, and
 * build() hands the builder to the constructor. The constructor copies the builder's values and
 * adds the OS version, device model and screen size, read from the platform at that moment. The
 * topic is always the app action topic.
 */
package com.drarezo.mop.api.model;

import android.content.res.Resources;
import android.os.Build;

public class AppActionMsg extends AbsActionMsg {

    public static final String ACTION_STARTUP ="startup";
    public static final String ACTION_BACKGROUND ="background";
    public static final String ACTION_INSTALL ="install";
    public static final String ACTION_LOGIN ="login";
    public static final String ACTION_LOGOUT ="logout";
    public static final String ACTION_UPDATE ="update";

    public String action_type;
    public String opt_system_version;
    public String app_name;
    public String app_version;
    public String device_type;
    public String device_resolution;
    public String app_key;
    /**
     * Stays 0 when withDuration is never called; likewise isNewUser stays false and unset strings
     * stay null.
     */
    public long duration;
    public boolean isNewUser;

    public AppActionMsg(Builder builder) {
        this.topic = TOPIC_APP_ACTION;
        this.action_type = builder.action_type;
        // OS version and model come from android.os.Build rather than the builder, so callers
        // cannot override them through it.
        this.opt_system_version = Build.VERSION.RELEASE;
        this.app_name = builder.app_name;
        this.app_version = builder.app_version;
        this.emp_id = builder.empId;
        this.device_type = Build.MODEL;
        this.device_imei = builder.device_imei;
        // Width then height in pixels: a screen 1080 wide and 1920 tall gives "1080x1920".
        this.device_resolution = Resources.getSystem().getDisplayMetrics().widthPixels + "x" + Resources.getSystem().getDisplayMetrics().heightPixels;
        this.app_key = builder.app_key;
        this.duration = builder.duration;
        this.isNewUser = builder.new_user;
    }

    public static final class Builder {
        public String action_type;
        public String app_name;
        public String app_version;
        public String empId;
        public String device_imei;
        public long duration;
        public String app_key;
        public boolean new_user;

        /**
         * action_type is the only constructor argument; it is stored as given, without checking it
         * against the ACTION_ constants.
         */
        public Builder(String action_type) {
            this.action_type = action_type;
        }

        public Builder withAppName(String app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder withAppVersion(String app_version) {
            this.app_version = app_version;
            return this;
        }

        public Builder withEmpId(String empId) {
            this.empId = empId;
            return this;
        }

        /**
         * Despite the method name, the value lands in device_imei.
         */
        public Builder withDeviceUuid(String device_imei) {
            this.device_imei = device_imei;
            return this;
        }

        public Builder withDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder withAppkey(String app_key) {
            this.app_key = app_key;
            return this;
        }

        /**
         * Copied into the message's isNewUser field, which is the name the JSON carries.
         */
        public Builder withNewUser(boolean new_user) {
            this.new_user = new_user;
            return this;
        }

        public AppActionMsg build() {
            return new AppActionMsg(this);
        }

    }
}
