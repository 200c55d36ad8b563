/*
 * Searches the organization's users for the contacts tab and wires each row's actions.
 * getSearchObservable asks Organization.searchUser for one page with the shared keyword, then
 * hands it to showPage on the main thread. The listener opens a vCard on tap and places a call
 * from the call button. Single picks go to env().setResult, checkbox changes add to or remove from
 * the shared selection, and the footer switches the pager to this tab.
 */
package com.drarezo.search.fragment;

import android.content.Intent;

import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.ContactsSearchAdapter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The contacts tab: users of the organization whose name, pinyin, mail or account matches.
 */
public class ContactsResultFragment extends SearchResultFragment<OrganizationUser> {

    @Override
    protected BaseSearchAdapter<OrganizationUser> createAdapter(List<OrganizationUser> list) {
        ContactsSearchAdapter adapter = new ContactsSearchAdapter(list, env());
        adapter.setOnItemClickListener(new ContactsSearchAdapter.OnContactsItemClickListener() {
            @Override
            public void onCallBtnClick(ContactsSearchAdapter.ItemHolder holder, OrganizationUser user) {
                // Calls through the shared SearchEnv helper, passing this fragment, the user and
                // true.
                SearchEnv.call(ContactsResultFragment.this, user, true);
            }

            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, OrganizationUser user) {
                // The vCard needs uid, appkey and deptId together to find the user in the
                // organization.
                Intent intent = new Intent(getContext(), V5VCardActivity.class);
                intent.putExtra("uid", user.getUid());
                intent.putExtra("appkey", user.getAppkey());
                intent.putExtra("deptId", user.getDeptId());
                startActivity(intent);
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
                // The footer moves the pager to this fragment's own tab, where the full result
                // list shows.
                env().setCurrentTab(getPosition());
            }
        });
        return adapter;
    }

    @Override
    public Observable<List<OrganizationUser>> getSearchObservable(long limit, long offset) {
        // The remote call takes offset before limit. Results return to the main thread before
        // showPage, and the stream is bound to the fragment's lifecycle.
        return Organization.getInstance(getContext())
                .searchUser(OrgRequestHeaderBuilder.max(), env().getKeyword(), null, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> showPage(list, limit, offset))
                .compose(bindToLifecycle());
    }
}
