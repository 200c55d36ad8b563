/*
 * Declares the organization calls a core object answers from the local database and the bulk
 * package. They cover the root node, a node's children (all of them or departments only), a user's
 * departments, users looked up by id, department parent chains, a progress dialog on a fragment
 * activity, a sync that can be forced, the config preferences and unpacking the local package.
 * Only signatures are declared here, so each implementation sets the behavior.
 */
package com.branoro.core;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * The organization calls that work on the local database and the bulk package, beside the
 * stream-based OrganizationCore.
 */
public interface OrganizationCoreCompat {

    void reset();

    OrganizationNode getRoot();

    List<OrganizationNode> getChildren(OrganizationNode parent) throws SQLException;

    List<OrganizationNode> getChildrenDepart(OrganizationNode parent) throws SQLException;

    List<OrganizationNode> getCurUserDeptList(String userId, String appKey);

    List<OrganizationUser> getUsersByIds(String... userIds);

    void showProgressDialog(FragmentActivity activity);

    void showProgressDialog(FragmentActivity activity, boolean filterDuplicate);

    void syncOrganization(boolean force);

    SharedPreferences config();

    String getConfigContactAccess();

    boolean orgHasNew();

    void unzipLocalOrgPackage();

    List<OrganizationNode> getDeptParents(String deptId);

    Set<String> getParentIds();
}
