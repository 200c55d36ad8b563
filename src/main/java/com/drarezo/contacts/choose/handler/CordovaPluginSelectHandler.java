/*
 * Runs the chooser when it is opened with plain intent extras and must return the picks as
 * activity-result extras. The chooseDepart extra selects departments in an organization tree;
 * otherwise users are picked from the index screen or from a department given by navDeptId. The
 * title, canChooseGroup and supportFileTransfer string extras adjust the screen.
 * getOriginalSelectedItems seeds the shared SelectedViewModel from the uid and department-id
 * lists. On finish, departments are returned directly, while users are resolved to
 * OrganizationUser objects on an io thread and returned as JSON; an error still finishes the
 * screen, with a msg extra.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.ChooseIndexFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.contacts.fragment.OrganizationFragment;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Description: cordova 插件选择handler
 */
public class CordovaPluginSelectHandler extends SelectHandler {

    /**
     * Intent extra keys read by this handler and written into its results; callers must use the
     * same names.
     */
    public static final String EXTRA_SELECTED_DEPART_ID = "departIds";
    public static final String EXTRA_SELECTED_UID = "uids";
    public static final String EXTRA_NAV_DEPT_ID = "navDeptId";
    public static final String EXTRA_SELECT_DEPT = "chooseDepart";
    public static final String RESULT_ERROR_MSG = "msg";

    public CordovaPluginSelectHandler(ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        String title = getParam("title");
        // A missing or empty title extra falls back to the parent's default title.
        return TextUtils.isEmpty(title) ? super.title() : title;
    }


    @Override
    public boolean onlySelectUser() {
        // Any non-empty value enables group choice; the text itself is not parsed.
        boolean canChooseGroup = !TextUtils.isEmpty(getParam("canChooseGroup"));
        if (canChooseGroup) {
            return false;
        }

        return true;
    }

    @Override
    public boolean useSelectedSetCount() {
        return true;
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean checkSelect(SelectedItem selectedItem) {
        Bundle extras = context().getIntent().getExtras();
        if (extras != null) {
            // In department mode with maxSelectedCount 1, picking a new item clears the earlier
            // pick so only one remains, while re-picking the same item keeps it selected.
            if (isSelectDept(extras)) {
                boolean isSingle = extras.getInt("maxSelectedCount") == 1;
                if (isSingle) {
                    //单选模式，新的选择和以前的选择是同一个选中节点，那么无需处理
                    if (!env().getSelectedItemSet().contains(selectedItem)) {
                        env().clearSelected();
                    }
                }
            }
        }
        return super.checkSelect(selectedItem);
    }

    @Override
    public McChooseFragment getIndexFragment(Bundle extras) {
        // Extras must be non-null here; department mode or a navDeptId opens the organization tree
        // at that department, and otherwise the general index screen is used.
        if (isSelectDept(extras) || !TextUtils.isEmpty(extras.getString(EXTRA_NAV_DEPT_ID))) {
            return OrganizationFragment.newInstance(getSelectMode(extras)).deptId(extras.getString(EXTRA_NAV_DEPT_ID));
        }
        return new ChooseIndexFragment();
    }


    private boolean isSelectDept(Bundle bundle) {
        return bundle.getBoolean(EXTRA_SELECT_DEPT);
    }

    private int getSelectMode(Bundle bundle) {
        boolean selectDept = bundle.getBoolean(EXTRA_SELECT_DEPT);
        boolean single = bundle.getBoolean("isSingle");
        // 3: 选部门, 2: 选人
        if (selectDept) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public Set<SelectedItem> getOriginalSelectedItems(Bundle extras) {
        // Users and then departments are both added to the same view model, each time with the
        // cancelAble flag, and the returned set is its read-only view.
        SelectedViewModel selectedViewModel = SelectedViewModel.Companion.attachViewModelProvider(context());
        //组装用户节点数据
        if (extras.containsKey(CordovaPluginSelectHandler.EXTRA_SELECTED_UID)) {
            Set<SelectedItem> originalSelectedItems = new LinkedHashSet<>();
            ArrayList<String> userIds = extras.getStringArrayList(CordovaPluginSelectHandler.EXTRA_SELECTED_UID);
            if (userIds != null && userIds.size() > 0) {
                for (String userId : userIds) {
                    // Each item is built from the id alone through UserSelectedItem.compact.
                    SelectedItem originalSelectedItem = UserSelectedItem.compact(userId);
                    originalSelectedItems.add(originalSelectedItem);
                }
            }

            selectedViewModel.setSelectedItems(originalSelectedItems, extras.getBoolean("cancelAble"));
        }
        //组装组织节点数据
        if (extras.containsKey(CordovaPluginSelectHandler.EXTRA_SELECTED_DEPART_ID)) {
            Set<SelectedItem> locations = new LinkedHashSet<>();
            ArrayList<String> ids = extras.getStringArrayList(CordovaPluginSelectHandler.EXTRA_SELECTED_DEPART_ID);
            if (ids != null && ids.size() > 0) {
                for (String id : ids) {
                    SelectedItem item = DeptSelectedItem.compact(id);
                    locations.add(item);
                }
            }
            selectedViewModel.setSelectedItems(locations, extras.getBoolean("cancelAble"));
        }
        return selectedViewModel.getReadOnlySelectedItems();
    }


    @Override
    public void handleResult(Bundle extras) {
        if (isSelectDept(extras)) {
            //选择部门组装成上传格式
            ArrayList departments = new ArrayList<>(env().getSelectedItemSet().size());
            for (SelectedItem item : env().getSelectedItemSet()) {
                if (item instanceof DeptSelectedItem) {
                    DeptSelectedItem dept = (DeptSelectedItem) item;
                    departments.add(dept.getDept());
                }
            }
            Intent data = new Intent();
            data.putExtra(EXTRA_SELECT_DEPT, departments);
            context().setResult(Activity.RESULT_OK, data);
            context().finish();
        } else {
            //将选中项转换为用户信息
            Observable.fromCallable(() -> convertToUser(env().getSelectedItemSet()))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> context().showLoading())
                    .doOnTerminate(() -> context().hideTipsDialog())
                    .compose(context().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<List<OrganizationUser>>(context()) {
                        @Override
                        public void onSuccess(List<OrganizationUser> result) throws Exception {
                            Intent data1 = new Intent();
                            data1.putExtra("EXTRA_CHOOSE_RESULT", true);
                            data1.putExtra("EXTRA_CHOOSE_USER", new Gson().toJson(result));
                            // Unlike the single-select result, this one also carries the selected
                            // items themselves.
                            data1.putExtra("EXTRA_CHOOSE_LIST", new ArrayList<>(env().getSelectedItemSet()));
                            context().setResult(Activity.RESULT_OK, data1);
                            context().finish();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            MLog.e(e);
                            CordovaPluginSelectHandler.this.onError(e);
                        }

                        @Override
                        public void report(Context context, Throwable e) {
                        }
                    });
        }
    }

    /**
     * 处理单选结果
     *
     * @param item
     * @param intent
     */
    @Override
    public void handleSingleSelect(SelectedItem item, Intent intent) {
        // In department mode nothing happens here; extras must be non-null.
        if (!isSelectDept(intent.getExtras())) {
            Observable.fromCallable(() -> convertToUser(Collections.singleton(item)))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> context().showLoading())
                    .doOnTerminate(() -> context().hideTipsDialog())
                    .compose(context().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<List<OrganizationUser>>(context()) {
                        @Override
                        public void onSuccess(List<OrganizationUser> result) throws Exception {
                            Intent data = new Intent();
                            data.putExtra("EXTRA_CHOOSE_RESULT", true);
                            data.putExtra("EXTRA_CHOOSE_USER", new Gson().toJson(result));
                            context().setResult(Activity.RESULT_OK, data);
                            context().finish();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            MLog.e(e);
                            CordovaPluginSelectHandler.this.onError(e);
                        }

                        @Override
                        public void report(Context context, Throwable e) {
                        }
                    });
        }
    }

    private List<OrganizationUser> convertToUser(Collection<SelectedItem> items) throws Exception {
        List<OrganizationUser> organizationUsers = new ArrayList<>();
        for (SelectedItem item : items) {
            // Items with an empty uniqueKey are skipped, and only user and session items are
            // converted, so departments and other kinds are dropped.
            if (!TextUtils.isEmpty(item.uniqueKey())) {
                OrganizationUser user;
                if (item instanceof UserSelectedItem) {
                    user = ((UserSelectedItem) item).getUser();
                } else if (item instanceof SessionSelectedItem) {
                    user = (OrganizationUser) ((SessionSelectedItem) item).getTag();
                } else {
                    continue;
                }
                //用户信息缺失时重新查询
                if (user == null || TextUtils.isEmpty(user.getName())) {
                    OrganizationUser organizationUser = (OrganizationUser) Organization.getInstance(context())
                            .getUser(OrgRequestHeaderBuilder.max(), item.avatarKey().toString(), item.appkey())
                            .toFuture().get();
                    if (organizationUser != null) {
                        user = organizationUser;
                    }
                }
                // A stub carrying only the uid and app key means each kept item still yields one
                // entry; for example, three items with one unresolved give three users.
                if (user == null) {
                    user = new OrganizationUser();
                    user.setUid(item.avatarKey().toString());
                    user.setAppkey(item.appkey());
                }
                organizationUsers.add(user);
            }
        }
        return organizationUsers;
    }

    @Override
    public void onError(Throwable e) {
        // The screen still closes with RESULT_OK, so callers can tell a failure only by the msg
        // extra.
        super.onError(e);
        Intent data = new Intent();
        if (e != null) {
            data.putExtra(RESULT_ERROR_MSG, e.getMessage());
        }
        context().setResult(Activity.RESULT_OK, data);
        context().finish();
    }

    @Override
    public boolean supportFileTransfer() {
        return !TextUtils.isEmpty(getParam("supportFileTransfer"));
    }

    private String getParam(String key) {
        // Reads string extras from the environment's launching intent, returning null when a key
        // is absent.
        return env().getIntent().getStringExtra(key);
    }
}
