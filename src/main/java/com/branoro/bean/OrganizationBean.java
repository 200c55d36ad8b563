/*
 * Answers organization look-ups for the app's own code by passing them on to the Organization
 * store, created with the application instance.
 */
package com.branoro.bean;

import com.drarezo.base.BaseApplication;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationUser;

import java.util.List;

/**
 * Organization look-ups for the app's own code, answered from the local organization store.
 */
public class OrganizationBean {

    private static volatile OrganizationBean INSTANCE;

    private OrganizationBean() {
    }

    public static OrganizationBean getInstance() {
        if (INSTANCE == null) {
            synchronized (OrganizationBean.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OrganizationBean();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Hands the ids on unchanged; what happens with unknown or duplicate ids depends on
     * Organization.getUsersByIds.
     */
    public List<OrganizationUser> getUsersByIds(String... ids) {
        return Organization.getInstance(BaseApplication.getInstance()).getUsersByIds(ids);
    }
}
