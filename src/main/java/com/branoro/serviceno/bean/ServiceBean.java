package com.branoro.serviceno.bean;

import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.rest.SNRestClient;
import com.drarezo.base.BaseApplication;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.log.MLog;
import com.drarezo.util.BuildConfigHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The service numbers of the logged-in user: the ones stored on the device and the server
 * requests about them. One instance per login; logout drops it.
 */
public class ServiceBean {

    private static volatile ServiceBean instance;

    public final SNRestClient snRestClient;
    private final ServiceDao serviceDao;

    private ServiceBean() {
        serviceDao = new ServiceDao(BaseApplication.getInstance());
        snRestClient = new HttpClientFactory.Builder()
                .url(BuildConfigHelper.mpmApi())
                .build(SNRestClient.class);
    }

    public static ServiceBean getInstance() {
        if (instance == null) {
            synchronized (ServiceBean.class) {
                if (instance == null) {
                    instance = new ServiceBean();
                }
            }
        }
        return instance;
    }

    /**
     * Forgets the logged-out user's service numbers; the next user gets a fresh instance.
     */
    public static void doLogout() {
        synchronized (ServiceBean.class) {
            instance = null;
        }
    }

    /**
     * The service numbers the user subscribes to; empty when they cannot be read.
     */
    public List<ServiceInfo> getAllServiceNoIds() {
        try {
            return serviceDao.querySubed();
        } catch (SQLException e) {
            MLog.e(e);
            return new ArrayList<>();
        }
    }

    /**
     * Deletes the service numbers stored on the device.
     */
    public void clearData() {
        try {
            serviceDao.clear();
        } catch (SQLException e) {
            MLog.e(e);
        }
    }
}
