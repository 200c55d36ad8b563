/*
 * Message for H5 widget actions. The Builder takes the action type in its constructor and the
 * other values through chained setters, and build() copies them into a message tagged with the H5
 * action topic. Device fields from the base class are not set here and can be filled afterwards
 * through its setters.
 */
package com.drarezo.mop.api.model;

public class H5ActionMsg extends AbsActionMsg {

    public static final String ACTION_INSTALL = "install";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_UPDATE = "update";
    /**
     * An initialized final instance field, so every message carries "Android" here and Gson writes
     * it to the JSON.
     */
    public  final String opt_system_type = "Android";
    public String app_name;
    public String identifier;
    public String widget_name;
    public String widget_version;
    public String app_key;
    public String action_type;
    /**
     * Defaults to false when the builder's isNewUser method is never called.
     */
    public boolean isNewUser;

    public H5ActionMsg(Builder builder) {
           this.topic = TOPIC_H5_ACTION;
           this.app_name = builder.app_name;
           this.identifier = builder.identifier;
           this.widget_name = builder.widget_name;
           this.widget_version = builder.widget_version;
           this.emp_id = builder.empId;
           this.app_key = builder.app_key;
           this.action_type = builder.action_type;
           this.isNewUser  = builder.isNewUser;
    }

     public static final class Builder {
         public String app_name;
         public String identifier;
         public String widget_name;
         public String widget_version;
         public String empId;
         public String app_key;
         public boolean isNewUser;

         public String action_type;

         /**
          * Required action type, stored unchecked, so it need not be one of the ACTION_ constants.
          */
         public Builder(String action_type) {
             this.action_type = action_type;
         }

         /**
          * Named like the field rather than with a "with" prefix, but it is still a chaining
          * setter.
          */
         public Builder isNewUser(boolean isNewUser) {
                this.isNewUser = isNewUser;
              return this;
         }

        public Builder withAppName(String app_name) {
            this.app_name = app_name;
            return this;
          }

        public Builder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder withWidgetName(String widget_name) {
            this.widget_name = widget_name;
            return this;
        }

        public Builder withWidgetVersion(String widget_version) {
            this.widget_version = widget_version;
            return this;
        }

        public Builder withEmpId(String empId) {
            this.empId = empId;
            return this;
        }

        public Builder withAppkey(String app_key) {
            this.app_key = app_key;
            return this;
        }

        public H5ActionMsg build() {
            return new H5ActionMsg(this);
        }
    }

}
