/*
 * Message for user-defined actions, built by chaining Builder setters and calling build(), which
 * copies the builder's fields into the message under the custom action topic. Unlike the app
 * message, nothing is read from the device. action_type and extra are free strings chosen by the
 * caller.
 */
package com.drarezo.mop.api.model;

public class CustomActionMsg extends AbsActionMsg {

    public String app_name;
    public String identifier;
    public String widget_name;
    public String app_key;
    public String h5Version;
    public String appVersion;
    public long duration;
    public String action_type;
    /**
     * Passed through as a single string; any structure inside it is up to the caller.
     */
    public String extra;

    /**
     * device_imei is not copied here; it stays null unless setDeviceImei is called on the built
     * message.
     */
    public CustomActionMsg(Builder builder) {
        this.topic = TOPIC_CUSTOM_ACTION;
        this.app_name = builder.app_name;
        this.identifier = builder.identifier;
        this.widget_name = builder.widget_name;
        this.emp_id = builder.empId;
        this.app_key = builder.app_key;
        this.h5Version = builder.h5Version;
        this.appVersion = builder.appVersion;
        this.duration = builder.duration;
        this.extra = builder.extra;
        this.action_type = builder.action_type;
    }

    /**
     * These setters change the message after build. The builder has no with-method for app_key, so
     * setAppkey, or assigning Builder.app_key directly, is how that field gets a value.
     */
    public void setAppName(String appName) {
        this.app_name = appName;
    }

    public void setAppkey(String app_key) {
        this.app_key = app_key;
    }

    /**
     * Has only the default constructor, so no field is required; unset strings stay null and
     * duration stays 0.
     */
    public static final class Builder {
        public String app_name;
        public String identifier;
        public String widget_name;
        public String empId;
        public long duration;
        public String h5Version;
        public String appVersion;
        public String action_type;
        public String extra;
        public String app_key;

        public Builder withApp_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder withWidget_name(String widget_name) {
            this.widget_name = widget_name;
            return this;
        }

        public Builder withEmpId(String empId) {
            this.empId = empId;
            return this;
        }


        public Builder withDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder withH5Version(String h5Version) {
            this.h5Version = h5Version;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder withActionType(String actionType) {
            this.action_type = actionType;
            return this;
        }

        public Builder withExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public CustomActionMsg build() {
            return new CustomActionMsg(this);
        }
    }
}
