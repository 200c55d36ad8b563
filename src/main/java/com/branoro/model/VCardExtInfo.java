package com.branoro.model;

import java.util.List;

/**
 * What the contact card shows of a user, and in which order, as the server configures it for the
 * viewer. Cached per viewer and user for cacheInterval seconds from lastUpdateTime.
 */
public class VCardExtInfo {
    private List<Field> fieldList;
    private boolean isDisplayNull;
    private PhoneArea phoneArea;
    private long cacheInterval;
    private long lastUpdateTime;

    public List<Field> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<Field> fieldList) {
        this.fieldList = fieldList;
    }

    /**
     * Whether fields without a value are shown too.
     */
    public boolean isDisplayNull() {
        return isDisplayNull;
    }

    public void setDisplayNull(boolean displayNull) {
        isDisplayNull = displayNull;
    }

    public PhoneArea getPhoneArea() {
        return phoneArea;
    }

    public void setPhoneArea(PhoneArea phoneArea) {
        this.phoneArea = phoneArea;
    }

    public long getCacheInterval() {
        return cacheInterval;
    }

    public void setCacheInterval(long cacheInterval) {
        this.cacheInterval = cacheInterval;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * One field of the card. fieldCode names a standard field (FD_*); any other code is an extra
     * field of fieldCategory 2 (from the user's extras) or 3 (a link).
     */
    public static class Field {
        private String fieldCode;
        private String fieldName;
        private String fieldValue;
        private int fieldCategory;
        private int sequence;

        public String getFieldCode() {
            return fieldCode;
        }

        public void setFieldCode(String fieldCode) {
            this.fieldCode = fieldCode;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public int getFieldCategory() {
            return fieldCategory;
        }

        public void setFieldCategory(int fieldCategory) {
            this.fieldCategory = fieldCategory;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }

    /**
     * Where the user's mobile number is registered: number is the area prefix.
     */
    public static class PhoneArea {
        private String number;
        private String province;
        private String city;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
