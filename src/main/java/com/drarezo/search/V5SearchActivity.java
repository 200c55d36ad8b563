/*
 * Runs the search screen from the extras that IntentBuilder writes. The type extra picks a tab
 * menu, and TabPagerAdapter turns each menu item into a SearchResultFragment. Each edit of the
 * search text searches the current tab, while empty text shows chips of past keywords instead.
 * Keywords are saved per user, newest first and at most ten, when the keyboard's search key is
 * pressed or the screen pauses. As the SearchEnv of its fragments, it supplies the keyword and the
 * selection rules, and it holds picks in the SelectedViewModel. checkSelected decides every pick,
 * and the bottom bar with count and OK shows only for multiple selection.
 */
package com.drarezo.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.adapter.SelectedAdapter;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.adapter.TabPagerAdapter;
import com.drarezo.search.fragment.SearchResultFragment;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The global search: a keyword searched in every tab of the type's menu (all, contacts,
 * departments, apps...). Started "to select", it picks users or departments for the chooser that
 * opened it: the picks go into the shared selection, a single pick comes back as the "item"
 * extra.
 */
public class V5SearchActivity extends McBaseActivity implements SearchEnv {
    /**
     * Values of the "type" extra. tabMenu maps each one to its tab menu and any other value to the
     * full menu.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_SELECT_USER = 1;
    public static final int TYPE_SELECT_DEPT = 2;
    public static final int TYPE_ORGANIZATION = 3;
    /**
     * Key under which setResult(SelectedItem) hands a single pick back in the result intent.
     */
    public static final String EXTRA_ITEM = "item";
    /**
     * The preferences file is named search_history_ plus the user id, so each signed-in user has a
     * separate history. It is one newline-joined string under HISTORY_KEY, capped at HISTORY_SIZE
     * keywords.
     */
    private static final String HISTORY_PREF = "search_history";
    private static final String HISTORY_KEY = "keywords";
    private static final int HISTORY_SIZE = 10;

    @BindView(R.id.search_view)
    McSearchView searchView;
    @BindView(com.branoro.wrap.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.branoro.wrap.R.id.pager)
    ViewPager pager;
    @BindView(com.branoro.wrap.R.id.label)
    TextView label;
    @BindView(R.id.icon_description)
    TextView iconDescription;
    @BindView(R.id.history_list)
    FlexboxLayout historyList;
    @BindView(R.id.history_group)
    Group historyGroup;
    @BindView(R.id.history_layout)
    ConstraintLayout historyLayout;
    @BindView(R.id.selected_count)
    TextView selectedCount;
    @BindView(R.id.scale_button)
    FrameLayout scaleButton;
    @BindView(R.id.selected_list)
    RecyclerView selectedList;
    @BindView(R.id.ok_btn)
    McButton okBtn;
    @BindView(R.id.multiple_bottom_bar)
    View multipleBottomBar;

    private TabPagerAdapter pagerAdapter;
    private SelectedViewModel viewModel;
    /**
     * Set from the multiSelect extra in onCreate. Afterwards only forceMultiple changes it, and
     * only to true.
     */
    private boolean multiple;
    /**
     * The trimmed text of the last search. It starts empty, so getKeyword and addHistory never get
     * null.
     */
    private String keyword = "";

    /**
     * Opens the plain search with no extras: the all-tabs menu, the first tab, and no selection.
     */
    public static void start(Context context) {
        new IntentBuilder(context).start();
    }

    /**
     * Searches the groups the user is in: the group chats tab (third of p_search_tabs).
     */
    public static void searchRemoteGroup(Activity activity) {
        new IntentBuilder(activity).type(TYPE_ALL).tabPosition(2).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_search_activity_search);
        ButterKnife.bind(this);
        viewModel = SelectedViewModel.Companion.attachViewModelProvider(this);
        // Read once here. Later only forceMultiple can change it.
        multiple = getIntent().getBooleanExtra("multiSelect", false);

        // The PopupMenu is never shown; it only supplies a Menu to inflate the tab menu into,
        // which TabPagerAdapter then reads.
        Menu menu = new PopupMenu(this, pager).getMenu();
        getMenuInflater().inflate(tabMenu(getIntent().getIntExtra("type", TYPE_ALL)), menu);
        pagerAdapter = new TabPagerAdapter(this, menu);
        // The "all" tab reads every tab's fragment, so all are made before it is shown.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            pagerAdapter.getItem(i);
        }
        // Keeps every tab's page alive in the pager, so switching tabs does not destroy the
        // fragments built above.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        // With a single tab the tab strip is hidden. search applies the same rule again on every
        // edit.
        tabLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        // Tab index from the caller (searchRemoteGroup passes 2); 0 when absent.
        pager.setCurrentItem(getIntent().getIntExtra("tabPosition", 0));

        searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every change, with no delay. Trimming makes "  " count as empty,
                // which brings back the history.
                search(s.toString().trim());
            }
        });
        // The search already ran while typing, so the keyboard's search key only records the
        // keyword. Returning true consumes the action.
        searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                addHistory(keyword);
                return true;
            }
            return false;
        });
        label.setText(R.string.p_search_history);
        iconDescription.setText(R.string.p_search_clear_history);
        // Removing the key makes historyKeywords return an empty list, so showHistory then hides
        // the whole history group.
        iconDescription.setOnClickListener(v -> {
            history().edit().remove(HISTORY_KEY).apply();
            showHistory();
        });
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Shows the shared selection set as a horizontal strip of picks.
        selectedList.setAdapter(new SelectedAdapter(this, getSelectedItemSet()));
        scaleButton.setOnClickListener(v -> showSelected());
        // For multiple selection the picks already sit in the shared selection, so OK returns
        // RESULT_OK with no data.
        okBtn.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // On each selection change the count, bar and OK state are refreshed, and the strip's
        // adapter is updated too.
        viewModel.observe(this, items -> refreshBar());
        viewModel.observe(this, (SelectedAdapter) selectedList.getAdapter());
        // Sets up the bar and the OK state before any selection change arrives.
        refreshBar();
        showHistory();
    }

    /**
     * Any type other than the three select/organization ones falls back to the full tab menu.
     */
    private static int tabMenu(int type) {
        switch (type) {
            case TYPE_SELECT_USER:
                return R.menu.p_search_tabs_user;
            case TYPE_SELECT_DEPT:
                return R.menu.p_search_tabs_dept;
            case TYPE_ORGANIZATION:
                return R.menu.p_search_tabs_organization;
            default:
                return R.menu.p_search_tabs;
        }
    }

    /**
     * Empty text shows the history and hides the results. Otherwise only the fragment on the
     * current tab is asked for its first page. The keyword is stored first, so getKeyword returns
     * it to any fragment.
     */
    private void search(String keyword) {
        this.keyword = keyword;
        boolean empty = TextUtils.isEmpty(keyword);
        historyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        pager.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Tabs show only while there is text and at least two tabs exist.
        tabLayout.setVisibility(empty || pagerAdapter.getCount() < 2 ? View.GONE : View.VISIBLE);
        if (empty) {
            showHistory();
            return;
        }
        SearchResultFragment current = pagerAdapter.getItem(pager.getCurrentItem());
        // First page: PAGE_SIZE rows from offset 0, with false passed as the third argument.
        current.search(SearchResultFragment.PAGE_SIZE, 0, false);
    }

    private SharedPreferences history() {
        return getSharedPreferences(HISTORY_PREF + "_" + MucSdk.uid(), MODE_PRIVATE);
    }

    /**
     * An empty or missing string gives an empty list. Splitting "" would give a list holding one
     * empty keyword.
     */
    private List<String> historyKeywords() {
        String saved = history().getString(HISTORY_KEY, "");
        List<String> keywords = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            keywords.addAll(Arrays.asList(saved.split("\n")));
        }
        return keywords;
    }

    /**
     * Empty keywords are not saved. A repeat moves to the front instead of being added twice. With
     * [b, a, c] and "a", the list becomes [b, c] and then [a, b, c].
     */
    private void addHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> keywords = historyKeywords();
        keywords.remove(keyword);
        keywords.add(0, keyword);
        // Drops the oldest entries from the end. An eleventh keyword pushes the tenth oldest out.
        while (keywords.size() > HISTORY_SIZE) {
            keywords.remove(keywords.size() - 1);
        }
        history().edit().putString(HISTORY_KEY, TextUtils.join("\n", keywords)).apply();
    }

    /**
     * Rebuilds every chip from the saved list each time, so repeated calls never add duplicate
     * chips.
     */
    private void showHistory() {
        historyList.removeAllViews();
        List<String> keywords = historyKeywords();
        historyGroup.setVisibility(keywords.isEmpty() ? View.GONE : View.VISIBLE);
        for (String word : keywords) {
            TextView chip = (TextView) getLayoutInflater().inflate(R.layout.p_search_history_item, historyList, false);
            chip.setText(word);
            chip.setOnClickListener(v -> {
                if (searchView.getEditText().getVisibility() != View.VISIBLE) { // the bar opens as a touch on it opens it
                    searchView.findViewById(R.id.search_bar_label).performClick();
                }
                // Setting the text fires the TextWatcher, which runs the search. The cursor is
                // then placed at the end of the word.
                searchView.getEditText().setText(word);
                searchView.getEditText().setSelection(word.length());
            });
            historyList.addView(chip);
        }
    }

    /**
     * The bar shows only when the screen was opened to select and selection is multiple. OK needs
     * at least minSelectedCount picks; with the default of 1, an empty selection disables it.
     */
    private void refreshBar() {
        multipleBottomBar.setVisibility(selectable() && multiple ? View.VISIBLE : View.GONE);
        selectedCount.setText(getString(R.string.p_contacts_choose_selected_format, getSelectedItemSet().size()));
        okBtn.setEnabled(getSelectedItemSet().size() >= minSelectedCount());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen also records the current keyword. addHistory ignores it when empty.
        addHistory(keyword);
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public boolean selectable() {
        // True only when IntentBuilder.toSelect() set the extra.
        return getIntent().getBooleanExtra("toSelect", false);
    }

    @Override
    public void setCurrentTab(int tabId) {
        pager.setCurrentItem(tabId);
    }

    @Override
    public ArrayMap<Integer, SearchResultFragment> getFragmentArrayMap() {
        return pagerAdapter.getFragmentArrayMap();
    }

    @Override
    public Set<SelectedItem> getSelectedItemSet() {
        return viewModel.getSelectedItems();
    }

    @Override
    public Set<SelectedItem> getOriginalSelectedItemSet() {
        return viewModel.getReadOnlySelectedItems();
    }

    @Override
    public boolean isMultiple() {
        return multiple;
    }

    @Override
    public void forceMultiple() {
        // Turns multiple selection on and shows the bottom bar at once.
        multiple = true;
        refreshBar();
    }

    /**
     * An item is the user's own account when it is a user whose unique key equals the signed-in
     * uid.
     */
    private boolean isOwn(SelectedItem item) {
        return item.isUser() && TextUtils.equals(item.uniqueKey(), MucSdk.uid());
    }

    /**
     * Items that were selected when the chooser opened are fixed while canRemoveOrigin is false.
     */
    private boolean isFixed(SelectedItem item) {
        return !canRemoveOrigin() && getOriginalSelectedItemSet().contains(item);
    }

    /**
     * Checks run in order. A fixed item is refused without a tip, the user's own account is
     * refused with a tip when not allowed, and the max check applies only to items not yet
     * selected. With a max of 3 and 3 picked, a new item is refused but one of the 3 passes.
     */
    @Override
    public boolean checkSelected(SelectedItem item) {
        if (isFixed(item)) {
            return false;
        }
        if (!canChooseOwn() && isOwn(item)) {
            showTips(3, getString(R.string.p_contacts_choose_own_tip));
            return false;
        }
        if (!getSelectedItemSet().contains(item) && getSelectedItemSet().size() >= maxSelectedCount()) {
            showTips(3, getString(R.string.p_contacts_choose_max_tip, maxSelectedCount()));
            return false;
        }
        return true;
    }

    @Override
    public void setCheckBoxCanChooseOwn(CompoundButton checkbox, SelectedItem item) {
        // Disabled for the user's own account when choosing it is not allowed, and for fixed
        // items. The check mark mirrors the shared selection.
        checkbox.setEnabled(!(isOwn(item) && !canChooseOwn()) && !isFixed(item));
        checkbox.setChecked(getSelectedItemSet().contains(item));
    }

    @Override
    public void addSelected(SelectedItem item) {
        viewModel.addSelectedItem(item);
    }

    @Override
    public void removeSelected(SelectedItem item) {
        viewModel.removeSelectedItem(item);
    }

    @Override
    public void clearSelected() {
        viewModel.clear();
    }

    /**
     * A single pick goes back to the chooser that started the search.
     */
    @Override
    public void setResult(SelectedItem item) {
        // The pick must pass checkSelected first. Otherwise nothing is returned and the screen
        // stays open.
        if (checkSelected(item)) {
            Intent data = new Intent();
            data.putExtra(EXTRA_ITEM, item);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void showSelected() {
        // The dialog lists the same selection set in a vertical list. Its title count is taken
        // when the dialog opens.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SelectedAdapter(this, getSelectedItemSet()));
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.p_contacts_choose_selected_format, getSelectedItemSet().size()))
                .setView(list)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The search has no action of its own: the chooser that started it acts on the selection.
     */
    @Override
    public SelectHandler getSelectHandler() {
        return null;
    }

    @Override
    public BaseActivity<?> context() {
        return this;
    }

    @Override
    public boolean canRemoveOrigin() {
        // Whether items selected from the start may be removed comes from the view model, not from
        // the intent.
        return viewModel.getCanRemove();
    }

    @Override
    public int minSelectedCount() {
        // Defaults to 1 when the extra is absent.
        return getIntent().getIntExtra("minSelectedCount", 1);
    }

    @Override
    public int maxSelectedCount() {
        // Defaults to no upper limit when the extra is absent.
        return getIntent().getIntExtra("maxSelectedCount", Integer.MAX_VALUE);
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }

    @Override
    public int getActionType() {
        // -1 when the extra is absent.
        return getIntent().getIntExtra("selectActionType", -1);
    }

    @Override
    public boolean canChooseOwn() {
        // Defaults to true, so the user's own account is selectable unless the caller says
        // otherwise.
        return getIntent().getBooleanExtra("canChooseOwn", true);
    }

    /**
     * The search's intent.
     */
    public static class IntentBuilder {
        /**
         * Each setter writes one extra read by the activity and returns the builder for chaining.
         * get() returns the intent for callers who start it themselves.
         */
        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, V5SearchActivity.class);
        }

        public IntentBuilder type(int type) {
            intent.putExtra("type", type);
            return this;
        }

        public IntentBuilder tabPosition(int tabPosition) {
            intent.putExtra("tabPosition", tabPosition);
            return this;
        }

        public IntentBuilder minSelectedCount(int minSelectedCount) {
            intent.putExtra("minSelectedCount", minSelectedCount);
            return this;
        }

        public IntentBuilder maxSelectedCount(int maxSelectedCount) {
            intent.putExtra("maxSelectedCount", maxSelectedCount);
            return this;
        }

        public IntentBuilder selectActionType(int actionType) {
            intent.putExtra("selectActionType", actionType);
            return this;
        }

        public IntentBuilder canChooseOwn(boolean canChooseOwn) {
            intent.putExtra("canChooseOwn", canChooseOwn);
            return this;
        }

        public IntentBuilder toSelect() {
            intent.putExtra("toSelect", true);
            return this;
        }

        public IntentBuilder multiSelect(boolean multiSelect) {
            intent.putExtra("multiSelect", multiSelect);
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
