package com.branoro.serviceno.dao;

import android.content.Context;

import com.branoro.serviceno.info.ServiceInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads and writes the service numbers stored on the device.
 */
public class ServiceDao {

    private final ServiceOpenHelper helper;

    public ServiceDao(Context context) {
        this.helper = ServiceOpenHelper.getInstance(context);
    }

    private Dao<ServiceInfo, Integer> dao() throws SQLException {
        return helper.getServiceDao();
    }

    /**
     * The service numbers the user subscribes to, by index letter.
     */
    public List<ServiceInfo> querySubed() throws SQLException {
        return dao().queryBuilder()
                .orderBy(ServiceInfo.FIELD_LETTER, true)
                .where().eq(ServiceInfo.FIELD_HAS_SUBED, true)
                .query();
    }

    /**
     * The stored service number with this sid; null when it is not on the device.
     */
    public ServiceInfo queryBySid(int sid) throws SQLException {
        return dao().queryForId(sid);
    }

    /**
     * Stores a service number, or updates it when its sid is stored already.
     */
    public void save(ServiceInfo info) throws SQLException {
        dao().createOrUpdate(info);
    }

    /**
     * Makes the given list the subscribed service numbers: each is stored as subscribed, and any
     * other stored one is marked unsubscribed.
     */
    public void replaceSubscribed(List<ServiceInfo> subscribed) throws SQLException {
        java.util.Set<Integer> sids = new java.util.HashSet<>();
        for (ServiceInfo info : subscribed) {
            info.setHasSubed(true);
            dao().createOrUpdate(info);
            sids.add(info.getSid());
        }
        for (ServiceInfo info : querySubed()) {
            if (!sids.contains(info.getSid())) {
                info.setHasSubed(false);
                dao().update(info);
            }
        }
    }

    /**
     * Removes every stored service number.
     */
    public void clear() throws SQLException {
        TableUtils.clearTable(helper.getConnectionSource(), ServiceInfo.class);
    }
}
