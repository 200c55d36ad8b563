/*
 * Creates each DAO lazily on first request and then returns the same object for the rest of the
 * process. Each DAO is built with the application context of the first caller.
 */
package com.branoro.database.factory;

import android.content.Context;

import com.branoro.database.dao.ContactGroupDao;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.UserDao;
import com.branoro.database.impl.ContactGroupDaoImpl;
import com.branoro.database.impl.ContactUserMapDaoImpl;
import com.branoro.database.impl.DepartmentDaoImpl;
import com.branoro.database.impl.UserDaoImpl;

/**
 * One DAO of each kind per process, bound to the application context. The DAOs ask
 * OrgDatabaseHelper for the database on each call, so they outlive a helper closed at login.
 */
public final class OrgDaoFactory {
    /**
     * Each field stays null until its getter first runs, and nothing here resets it afterwards.
     */
    private static UserDao userDao;
    private static DepartmentDao departmentDao;
    private static ContactGroupDao contactGroupDao;
    private static ContactUserMapDao contactUserMapDao;

    private OrgDaoFactory() {
    }

    /**
     * Each getter is static synchronized on the factory class, so two threads cannot both create
     * the DAO; any context passed after the first call is ignored.
     */
    public static synchronized UserDao getUserDao(Context context) {
        if (userDao == null) {
            userDao = new UserDaoImpl(context.getApplicationContext());
        }
        return userDao;
    }

    public static synchronized DepartmentDao getDepartmentDao(Context context) {
        if (departmentDao == null) {
            departmentDao = new DepartmentDaoImpl(context.getApplicationContext());
        }
        return departmentDao;
    }

    public static synchronized ContactGroupDao getContactGroupDao(Context context) {
        if (contactGroupDao == null) {
            contactGroupDao = new ContactGroupDaoImpl(context.getApplicationContext());
        }
        return contactGroupDao;
    }

    public static synchronized ContactUserMapDao getContactUserMapDao(Context context) {
        if (contactUserMapDao == null) {
            contactUserMapDao = new ContactUserMapDaoImpl(context.getApplicationContext());
        }
        return contactUserMapDao;
    }
}
