package com.branoro.rest;

import android.text.TextUtils;

import com.branoro.model.OrganizationUser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Names the optional user fields a request asks the organization server for; build() is the value
 * of the request header, and is stored on each user as lastQueryHeader so a later request that
 * asks for more fields refreshes the cached row.
 */
public class OrgRequestHeaderBuilder {
    private static final String OTHER_POSITION = "otherPosition";
    private static final String DEPARTMENT_NAME = "departmentName";
    private static final String DEPARTMENT_NAME_EN = "departmentNameEn";
    private static final String POSITION_NAME = "positionName";
    private static final String POSITION_NAME_EN = "positionNameEn";
    private static final String CONTACT_EXTRAS = "contactExtras";
    private static final String PINYIN = "pinyin";

    private final Set<String> fields = new LinkedHashSet<>();
    private long expireTime = -1;

    private OrgRequestHeaderBuilder() {
    }

    /**
     * Only the base fields of a user.
     */
    public static OrgRequestHeaderBuilder min() {
        return new OrgRequestHeaderBuilder();
    }

    /**
     * Every optional field but the other positions, which only the contact card asks for.
     */
    public static OrgRequestHeaderBuilder max() {
        return min().withDepartmentName().withDepartmentNameEn().withPositionName().withPositionNameEn()
                .withContactExtras();
    }

    public OrgRequestHeaderBuilder withOtherPosition() {
        fields.add(OTHER_POSITION);
        return this;
    }

    public OrgRequestHeaderBuilder withDepartmentName() {
        fields.add(DEPARTMENT_NAME);
        return this;
    }

    public OrgRequestHeaderBuilder withDepartmentNameEn() {
        fields.add(DEPARTMENT_NAME_EN);
        return this;
    }

    public OrgRequestHeaderBuilder withPositionName() {
        fields.add(POSITION_NAME);
        return this;
    }

    public OrgRequestHeaderBuilder withPositionNameEn() {
        fields.add(POSITION_NAME_EN);
        return this;
    }

    public OrgRequestHeaderBuilder withContactExtras() {
        fields.add(CONTACT_EXTRAS);
        return this;
    }

    public OrgRequestHeaderBuilder withPinyin() {
        fields.add(PINYIN);
        return this;
    }

    public boolean hasOtherPosition() {
        return fields.contains(OTHER_POSITION);
    }

    /**
     * How long (ms) a cached user answers this request; -1 leaves it to the organization's
     * configured expire_time.
     */
    public OrgRequestHeaderBuilder setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Positive when this request asks for more than the header the cached user was fetched with.
     */
    public int compareLength(OrganizationUser user) {
        String header = user.getLastQueryHeader();
        int diff = build().length() - (TextUtils.isEmpty(header) ? 0 : header.length());
        Set<String> cached = new HashSet<>();
        if (!TextUtils.isEmpty(header)) {
            cached.addAll(Arrays.asList(header.split(",")));
        }
        if (!cached.containsAll(fields)) {
            return Math.max(diff, 1);
        }
        return diff;
    }

    public String build() {
        return TextUtils.join(",", fields);
    }

    @Override
    public String toString() {
        return build();
    }
}
