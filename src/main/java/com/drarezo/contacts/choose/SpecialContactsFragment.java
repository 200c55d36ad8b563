/*
 * Shows the user's special contact groups as collapsible sections in one RecyclerView, with a
 * search box as the list header, and passes taps and check changes to the shared choose
 * environment. fetchData loads the groups, builds one SpecialContactsAdapter per group and wraps
 * them with the search view in headerAdapter. That load relies on searchView and
 * onItemClickListener, which doOnViewCreated creates. A keyword search swaps the list to
 * searchHeaderAdapter, which holds matches from every group, and clearing the text swaps it back.
 * Selection changes made elsewhere reach the group adapters through notifyItemChange and
 * setMultiMode.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.adapter.SpecialContactsAdapter;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.core.impl.Organization;
import com.branoro.map.en.R;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialContactsFragment extends McChooseFragment {

    @BindView(R.id.contacts_list)
    RecyclerView contactsList;
    /**
     * Wraps the search header and all group adapters; it stays null until a load returns at least
     * one group, and the search-clear path checks for that before restoring it.
     */
    private HeaderAdapter headerAdapter;
    private McSearchView searchView;
    private McEmptyLayout emptyLayout;
    /**
     * Search header plus searchAdapter, shown in place of headerAdapter while search results are
     * on screen.
     */
    private HeaderAdapter searchHeaderAdapter;
    private SpecialContactsAdapter searchAdapter;
    /**
     * One adapter per loaded group, in the order the server returned them; it stays null if the
     * load fails or returns no groups, which each loop over it checks.
     */
    private SpecialContactsAdapter[] contactsAdapters;


    public static SpecialContactsFragment newInstance() {
        return new SpecialContactsFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once, so later calls return the same instance with
        // the same contactsList binding.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_special_contacts, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void fetchData() {
        fetchContactsData();
    }

    @Override
    public void notifyDataSetChanged() {
        // Only the grouped list is refreshed here; the search adapter is updated through
        // notifyItemChange.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChange(SelectedItem selectedItem) {
        if (contactsAdapters == null) {
            return;
        }
        for (SpecialContactsAdapter contactsAdapter : contactsAdapters) {
            // Every adapter is told about the item, so a user listed in several groups is
            // refreshed in each group that holds them.
            contactsAdapter.notifyItemChange(selectedItem);
        }
        // The search adapter gets the same notice, so a match shown in the search results reflects
        // a selection made elsewhere.
        searchAdapter.notifyItemChange(selectedItem);

    }

    @Override
    public void setMultiMode(boolean multiple) {
        if (contactsAdapters == null) {
            return;
        }
        for (SpecialContactsAdapter contactsAdapter : contactsAdapters) {
            contactsAdapter.setMultiple(multiple);
        }
    }


    /**
     * One listener is shared by searchAdapter and every group adapter, so a tap or check behaves
     * the same in both lists.
     */
    SpecialContactsAdapter.OnItemClickListener onItemClickListener;

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        final StickyHeadersLinearLayoutManager linearLayoutManager = new StickyHeadersLinearLayoutManager<SpecialContactsAdapter>(getContext());
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // re-measuring on updates.
        contactsList.setHasFixedSize(true);
        // 设置布局管理器
        contactsList.setLayoutManager(linearLayoutManager);
        searchView = createSearchView();

        searchAdapter = new SpecialContactsAdapter(env());
        searchHeaderAdapter = new HeaderAdapter(searchView, searchAdapter);
        onItemClickListener = new SpecialContactsAdapter.OnItemClickListener() {
            @Override
            public void onTitleClickListener(SpecialContactsAdapter adapter, boolean isCollapse) {
                // The adapter that owns the tapped header hides or shows its own rows; other
                // groups are left as they are.
                adapter.setCollapse(isCollapse);
            }

            @Override
            public void onItemClick(SpecialContactsAdapter.ItemHolder holder, SelectedItem selectedItem) {
                if (env() != null) {
                    env().setResult(selectedItem);
                }
            }

            @Override
            public void onCheckChangeListener(SpecialContactsAdapter.ItemHolder holder, SelectedItem selectedItem, boolean checked) {
                // Checking adds the item to the environment's selection set and unchecking removes
                // it, which keeps the selection shared across screens.
                if (checked) {
                    env().addSelected(selectedItem);
                } else {
                    env().removeSelected(selectedItem);
                }
            }
        };
        searchAdapter.setOnItemClickListener(onItemClickListener);
        //EmptyLayout
        emptyLayout = McEmptyLayout.bindTarget(contactsList);
        // 3: 搜索无结果状态
        emptyLayout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
        // Binding the empty layout to searchAdapter lets it show the no-result tip when a search
        // yields nothing; it starts hidden so the grouped list shows first.
        emptyLayout.bindAdapter(searchAdapter);
        emptyLayout.requestShowTargetView();
        emptyLayout.setVisibility(View.GONE);

    }

    private void fetchContactsData() {
        Organization.getInstance(getContext()).getListContactsGroup(OrgRequestHeaderBuilder.min()
                .withDepartmentName()
                .withDepartmentNameEn()
                .withPositionName()
                .withPositionNameEn()
                .withContactExtras()
        )
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrgObserver<Result<List<ContactGroup>>>(getContext()) {
                    @Override
                    public void onSuccess(Result<List<ContactGroup>> listResult) throws Exception {
                        // An empty group list returns early, leaving contactsAdapters and
                        // headerAdapter unchanged (null on a first load) and the list with no
                        // adapter.
                        if (listResult.getData().size() == 0) return;
                        // For example, three returned groups give an array of three adapters,
                        // filled index by index in the loop below.
                        contactsAdapters = new SpecialContactsAdapter[listResult.getData().size()];
                        for (int i = 0; i < listResult.getData().size(); i++) {
                            ContactGroup contactGroup = listResult.getData().get(i);
                            List<UserSelectedItem> list = new ArrayList<>();
                            // A group with no members still gets an adapter with an empty list, so
                            // its section title is still shown.
                            if (contactGroup.getContactUserMaps().size() > 0) {
                                for (ContactUserMap s : contactGroup.getContactUserMaps()) {
                                    list.add(new UserSelectedItem(s.getUser()));
                                }
                            }
                            String title;
                            // 1: 关注分组
                            if (contactGroup.getType() == 1) {
                                title = getString(R.string.p_contacts_focused);
                            } else {
                                title = contactGroup.getName();
                            }
                            contactsAdapters[i] = new SpecialContactsAdapter(title, list, env());
                            contactsAdapters[i].setOnItemClickListener(onItemClickListener);
                        }
                        // A new headerAdapter is built on each successful load, always with the
                        // search view as its header.
                        headerAdapter = new HeaderAdapter(searchView, contactsAdapters);
                        contactsList.setAdapter(headerAdapter);
                    }


                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onFinal() {
                        // Closes the loading dialog that doOnSubscribe opened with showLoading.
                        hideTipsDialog();
                    }
                });
    }

    private McSearchView createSearchView() {
        McSearchView searchView = (McSearchView) LayoutInflater.from(getContext()).inflate(R.layout.p_contacts_recycle_header_search, contactsList, false);
        searchView.setInputEnable(true);
        ((McSearchView) searchView).getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only fully cleared text restores the grouped list; editing to other text keeps
                // the current results until the next search action.
                if (s.length() == 0) {
                    if (headerAdapter != null) {
                        emptyLayout.setVisibility(View.GONE);
                        contactsList.setAdapter(headerAdapter);
                    }
                }
            }
        });

        ((McSearchView) searchView).getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only on the keyboard's search action with non-empty text;
                // returning true consumes the action so the keyboard does not handle it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText().length() > 0) {
                    filterByKeyword(v.getText().toString());
                    KeyboardUtils.hideSoftInput(v);
                    return true;
                }
                return false;
            }
        });


        return searchView;
    }

    private void filterByKeyword(String keyword) {
        // Matching runs on an io thread and uses a case-sensitive substring test on the user's
        // name, so "an" matches "Daniel" but not "Anna"; a user who is in two groups is added
        // twice.
        Observable.fromCallable(() -> {
            List<UserSelectedItem> list = new ArrayList<>();
            if (contactsAdapters == null) {
                return list;
            }
            for (SpecialContactsAdapter contactsAdapter : contactsAdapters) {
                if (contactsAdapter != null) {
                    for (UserSelectedItem item : contactsAdapter.getContactList()) {
                        String value = item.getUser().getName();
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        if (value.contains(keyword)) {
                            list.add(item);
                        }
                    }
                }
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<UserSelectedItem>>(getContext()) {
                    @Override
                    public void onSuccess(List<UserSelectedItem> list) throws Exception {
                        // The matches replace the search adapter's data before it is swapped in,
                        // so the list never shows stale results from a previous keyword.
                        searchAdapter.setData(list);
                        contactsList.setAdapter(searchHeaderAdapter);
                    }

                    // Failures are dropped silently and the current list stays on screen.
                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });
    }
}
