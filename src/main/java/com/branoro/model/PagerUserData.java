package com.branoro.model;

import android.database.MatrixCursor;

import com.branoro.OrgSDK;
import com.branoro.database.OrgDatabaseHelper;
import com.j256.ormlite.dao.BaseDaoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The users of a department loaded page by page, as a cursor with the columns of the user table.
 * page is the next page to load; 0 when all are loaded.
 */
public class PagerUserData extends MatrixCursor {
    private int page;

    public PagerUserData(List<OrganizationUser> users) {
        super(columns());
        com.j256.ormlite.field.FieldType[] fields = fieldTypes();
        for (OrganizationUser user : users) {
            Object[] row = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) {
                row[i] = value(fields[i], user);
            }
            addRow(row);
        }
    }

    private static com.j256.ormlite.field.FieldType[] fieldTypes() {
        try {
            BaseDaoImpl<OrganizationUser, String> dao = OrgDatabaseHelper.getHelper(OrgSDK.context)
                    .getDao(OrganizationUser.class);
            return dao.getTableInfo().getFieldTypes();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] columns() {
        com.j256.ormlite.field.FieldType[] fields = fieldTypes();
        String[] columns = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            columns[i] = fields[i].getColumnName();
        }
        return columns;
    }

    /**
     * The value as SQLite stores it: booleans as 1 or 0.
     */
    private static Object value(com.j256.ormlite.field.FieldType field, OrganizationUser user) {
        try {
            Object value = field.extractJavaFieldValue(user);
            if (value instanceof Boolean) {
                return (Boolean) value ? 1 : 0;
            }
            return value;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean hasNextPage() {
        return page > 0;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The users loaded so far for one department, and the next page to ask for.
     */
    public static class PageUserDataStorage {
        private String deptId;
        private int page;
        private String valueDeptId;
        private final List<OrganizationUser> value = new ArrayList<>();

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Adds a page of the department's users; a page of another department starts the list
         * anew.
         */
        public void add(String deptId, List<OrganizationUser> users) {
            if (valueDeptId == null || !valueDeptId.equals(deptId)) {
                value.clear();
                valueDeptId = deptId;
            }
            if (users != null) {
                value.addAll(users);
            }
        }

        public List<OrganizationUser> getValue() {
            return new ArrayList<>(value);
        }

        public void destroy() {
            value.clear();
            valueDeptId = null;
            deptId = null;
            page = 0;
        }
    }
}
