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
     * Removes every stored service number.
     */
    public void clear() throws SQLException {
        TableUtils.clearTable(helper.getConnectionSource(), ServiceInfo.class);
    }
}
