/*
 * Searches departments by name for the departments tab, through Organization.searchDept with the
 * shared keyword. Each page is handed to showPage on the main thread, tied to the fragment's
 * lifecycle. Row taps open the organization browser at that department. Picks and check changes go
 * to the SearchEnv, and the footer switches to this tab.
 */
package com.drarezo.search.fragment;


import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationDepart;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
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
                // Opens the department by id alone.
                OrganizationActivity.start(getContext(), depart.getDeptId());
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                // A single pick goes to the search screen, which checks it and returns it to the
                // chooser.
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
                // Moves the pager to this fragment's tab to show all matches.
                env().setCurrentTab(getPosition());
            }
        });
        return adapter;
    }

    @Override
    public Observable<List<OrganizationDepart>> getSearchObservable(long limit, long offset) {
        // Same paging as the contacts tab: keyword, then offset, then limit.
        return Organization.getInstance(getContext())
                .searchDept(env().getKeyword(), offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> showPage(list, limit, offset))
                .compose(bindToLifecycle());
    }
}
