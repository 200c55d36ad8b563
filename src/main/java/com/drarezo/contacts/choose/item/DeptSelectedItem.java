/*
 * Wraps an organization department as a selectable chooser item. It is keyed by the department's
 * unique key for equality and hashing, and it sorts between users and groups.
 */
package com.drarezo.contacts.choose.item;

import com.branoro.model.OrganizationDepart;

import java.util.Locale;

public class DeptSelectedItem implements SelectedItem {
    private OrganizationDepart dept;

    public DeptSelectedItem(OrganizationDepart dept) {
        this.dept = dept;
    }

    @Override
    public String uniqueKey() {
        return dept.getUniqueKey();
    }

    @Override
    public String name() {
        // Shows the name and head count, e.g. "Sales(12)".
        return String.format(Locale.getDefault(), "%s(%d)", dept.getDepartmentName(), dept.getEmpCount());
    }

    @Override
    public Object avatarKey() {
        return dept.getUniqueKey();
    }

    @Override
    public int hashCode() {
        return uniqueKey().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectedItem) {
            return uniqueKey().equals(((SelectedItem) obj).uniqueKey());
        }
        return false;
    }

    public OrganizationDepart getDept() {
        return dept;
    }

    @Override
    public int getGroupType() {
        // Group type 1 places departments after users (0) and before groups (2) in the default
        // ordering.
        return 1;
    }

    @Override
    public int count() {
        return dept.getEmpCount();
    }

    public static DeptSelectedItem compact(String deptId) {
        // Builds an item holding only the department id, with no name or count set.
        OrganizationDepart dept = new OrganizationDepart();
        dept.setDeptId(deptId);
        return new DeptSelectedItem(dept);
    }
}
