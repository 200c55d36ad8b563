/*
 * Lets the user browse the effective modules, grouped into tabs by category. handleData queries
 * ModuleDao on an IO thread, groups the modules into an ordered map and hands it to refreshView on
 * the main thread. refreshView rebuilds the tabs and keeps the previously selected category when
 * it still exists. Selecting a tab swaps the adapter's list through showCategory. A
 * RefreshModuleEvent reruns the whole load, and clicks are routed by the view that was pressed.
 */
package com.drarezo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.drarezo.app.adapter.AppListAdapter;
import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The V5 app store: one tab per category of the effective modules, the selected category's
 * modules below. The button adds (and installs) a module or opens it; the name opens its
 * guide page when it has one; the row opens the detail page. With autoAdd a module opened from
 * here is added to the favourites.
 */
public class V5AppStoreActivity extends McBaseActivity implements AppListAdapter.OnItemClickListener {

    private static final String EXTRA_AUTO_ADD = "autoAdd";

    private TabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyLayout;
    private AppListAdapter mAdapter;
    /**
     * Read once from the intent and passed on to every module opened from the button.
     */
    private boolean autoAdd;
    /**
     * Insertion-ordered, so tabs appear in the order their categories first occur in the query;
     * the keys are the tab texts.
     */
    private final Map<String, List<ModuleInfo>> mCategories = new LinkedHashMap<>();

    public static void start(Context context, boolean autoAdd) {
        Intent intent = new Intent(context, V5AppStoreActivity.class);
        intent.putExtra(EXTRA_AUTO_ADD, autoAdd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_app_activity_v5_app_store);
        autoAdd = getIntent().getBooleanExtra(EXTRA_AUTO_ADD, false);
        mTabLayout = findViewById(R.id.tab_layout);
        mRecyclerView = findViewById(R.id.recycle_view);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppListAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text is the key into mCategories.
                showCategory(String.valueOf(tab.getText()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        handleData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getActionBarTitle() {
        return R.string.appstore;
    }

    /**
     * Groups the effective modules by category name, keeping the database order.
     */
    private void handleData() {
        Observable.fromCallable(() -> {
            Map<String, List<ModuleInfo>> categories = new LinkedHashMap<>();
            for (ModuleInfo module : ModuleDao.getInstance(this).queryForEffective()) {
                // Modules without a category go under the app store title, so two uncategorised
                // modules share one tab with that name.
                String name = TextUtils.isEmpty(module.getCategoryName()) ? getString(R.string.appstore) : module.getCategoryName();
                List<ModuleInfo> modules = categories.get(name);
                if (modules == null) {
                    modules = new ArrayList<>();
                    categories.put(name, modules);
                }
                modules.add(module);
            }
            return categories;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::refreshView, MLog::e);
    }

    private void refreshView(Map<String, List<ModuleInfo>> categories) {
        // The selected tab's name is taken before the tabs are removed, so the same category can
        // be selected again.
        TabLayout.Tab selected = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        String current = selected == null ? null : String.valueOf(selected.getText());
        mCategories.clear();
        // Filled before any tab is added, because adding a selected tab calls onTabSelected, which
        // looks the name up here.
        mCategories.putAll(categories);
        mTabLayout.removeAllTabs();
        for (String name : categories.keySet()) {
            // Only a tab whose name matches the old selection is added as selected: with old
            // "Office" and new categories Tools and Office, Office is selected.
            mTabLayout.addTab(mTabLayout.newTab().setText(name), name.equals(current));
        }
        if (categories.isEmpty()) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
            // When no tab is selected (on the first load, or when the old category is gone), the
            // position is -1, getTabAt returns null and the list shows the first category.
            showCategory(tab == null ? categories.keySet().iterator().next() : String.valueOf(tab.getText()));
        }
    }

    private void showCategory(String name) {
        // An unknown name leaves the current list in place.
        List<ModuleInfo> modules = mCategories.get(name);
        if (modules != null) {
            mAdapter.setModules(modules);
        }
    }

    @Override
    public void onItemClick(View view, ModuleInfo data) {
        int id = view.getId();
        // The button first adds a non-favourite; for a favourite, ModuleUIHelper handles the click
        // with autoAdd.
        if (id == R.id.button) {
            if (!data.isFavorite()) {
                ModuleBean.getInstance(this).addFavorite(data);
            } else {
                ModuleUIHelper.handleModuleClick(this, data, autoAdd);
            }
        } else if (id == R.id.app_name && !TextUtils.isEmpty(data.getH5GuideUrl())) {
            // Only the name opens the guide, and only when a guide URL exists; a name without one
            // falls through to the detail page.
            WebHelper.intent(this).from(From.WEB).url(data.getH5GuideUrl()).userAgent(UserAgentType.AppStore).start();
        } else {
            // Any other view that is clicked opens the detail page.
            ModuleDetailActivity.start(this, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        // Reloads everything from the database, and refreshView keeps the selected category.
        handleData();
    }
}
