package com.drarezo.search.fragment;

import android.content.Context;

import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationDepart;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.DeptSearchAdapter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The departments tab: departments whose name matches; a department opens in the organization
 * browser.
 */
public class DeptResultFragment extends SearchResultFragment<OrganizationDepart> {

    @Override
    protected BaseSearchAdapter<OrganizationDepart> createAdapter(List<OrganizationDepart> list) {
        DeptSearchAdapter adapter = new DeptSearchAdapter(list, env());
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<OrganizationDepart>() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, OrganizationDepart depart) {
                OrganizationActivity.start(getContext(), depart.getDeptId());
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                env().setResult(item);
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean checked) {
                if (checked) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }

            @Override
            public void onFooterClick() {
                env().setCurrentTab(getPosition());
            }
        });
        return adapter;
    }

    @Override
    public Observable<List<OrganizationDepart>> getSearchObservable(long limit, long offset) {
        return Organization.getInstance(getContext())
                .searchDept(env().getKeyword(), offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> {
                    setNoMoreData(list.size() < limit);
                    mAdapter.addData(list);
                    if (offset == 0) {
                        getConvergeAdapter().replaceData(list);
                    }
                    hideListLoading();
                    return list;
                })
                .compose(bindToLifecycle());
    }

    @Override
    public McObserver createSearchJob() {
        return new McObserver<List<OrganizationDepart>>(getContext()) {
            @Override
            public void onSuccess(List<OrganizationDepart> list) {
                MLog.d("departments found: " + list.size());
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {
                hideListLoading();
            }

            @Override
            public void report(Context context, Throwable e) {
                MLog.e(e);
            }
        };
    }
}
