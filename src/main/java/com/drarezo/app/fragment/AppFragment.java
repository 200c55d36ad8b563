/*
 * Shows the user's favourite apps as a four-column grid under a collapsible ad banner, with
 * pull-to-refresh, an edit mode for reordering and deleting, and per-app task-count badges. The
 * layout is built in one of two ways by AppSortMode: a flat grid with drag-and-drop and an "add"
 * footer cell, or a grid with sticky category headers. Favourites are read from ModuleDao on an IO
 * thread and, in category mode, grouped by inserted headers before refreshView hands them to the
 * adapter. Banner data comes first from an encrypted per-employee MMKV cache, then from the
 * network in fetchData, which rewrites the cache. EventBus events trigger reloads, which are
 * deferred through a flag while the fragment is not resumed. Edits collect deletions in a list
 * that is committed on save and cleared when the delete result event arrives.
 */
package com.drarezo.app.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.app.activity.AppStoreActivity;
import com.drarezo.app.adapter.AppGridAdapter;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.MMKVExtension;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.pullrefresh.header.McPullRefreshHeader;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersGridLayoutManager;
import com.branoro.adapter.FooterAdapter;
import com.branoro.bean.AppBean;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.events.ConnectionChangeEvent;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.fragment.McLazyFragment;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.type.AppSortMode;
import com.branoro.widget.GridDividerDecoration;
import com.branoro.widget.banner.BannerViewOne;
import com.branoro.widget.banner.BannerViewOneAdapter;
import com.branoro.widget.guideview.GuideBuilder;
import com.branoro.widget.guideview.GuideUiHelper;
import com.branoro.widget.itemtouch.SimpleItemTouchHelperCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AppFragment extends McLazyFragment{

    /**
     * Grid column count, used for the span count, the divider decoration and the footer fill
     * calculation.
     */
    private static final int COLUMN_NUM = 4;
    @BindView(R.id.btn_add)
    TextView manageButton;
    @BindView(R.id.banner)
    BannerViewOne bv_main;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cate_title)
    View cateTitle;
    @BindView(R.id.normal_title)
    View normalTitle;
    @BindView(R.id.btn_more)
    View btnMore;
    @BindView(R.id.fragment_app)
    LinearLayout appLayout;
    private MergeAdapter mAdapter;
    private AppGridAdapter mAppGridAdapter;
    private FooterAdapter.FooterViewAdapter footerViewAdapter;
    BannerViewOneAdapter bannerAdp;


    /**
     * Set by reload events that arrive while the fragment is not resumed; onResume then reloads,
     * and handleAppData clears it.
     */
    private boolean mShouldDoRefreshData = false;
    private boolean firstLoad = true;
    @BindView(R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_cancel)
    TextView cancelBtn;
    @BindView(R.id.indicator)
    LinearLayout ll_bv_guide;
    /**
     * Gates long-press dragging in the flat grid's touch callback; it is true only while edit mode
     * is on.
     */
    private boolean canDrag;
    /**
     * When true, the next handleAppData calls moduleBean.fixState() before querying favourites and
     * then resets it. It starts true and is set again by DownloadInterruption.
     */
    private boolean fixState=true;//修复状态
    /**
     * Modules deleted in edit mode but not yet committed; clickManage passes them to
     * removeFavorite on save, and clickCancel or ModuleDeleteEvent clears them.
     */
    private List<ModuleInfo> delModules;
    private boolean isUpdating;//在更新中
    private boolean showTips;
    private boolean showGuide;//是否首次登录到应用列表显示引导页

    ModuleBean moduleBean;
    ModuleDao moduleDao;
    /**
     * Spacer inserted above the title bars; remembered so a rebuild of the view does not add a
     * second one into the same parent.
     */
    private View statusBarView;
    /**
     * Kept so a rebuild can remove the previous divider before the layout for the current mode is
     * set up.
     */
    private RecyclerView.ItemDecoration dividerDecoration;
    /**
     * Kept so a rebuild can detach the previous drag helper; otherwise two helpers would handle
     * the same RecyclerView.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected View createView(LayoutInflater inflate, ViewGroup viewGroup, Bundle bundle) {
        View view = inflate.inflate(R.layout.p_app_home,viewGroup ,false);
        // Fills every @BindView field from the inflated view, so all view fields are usable only
        // after createView returns.
        ButterKnife.bind(this,view);
        return view;
    }
    /**
     * The flat grid labels the button "edit" and the category grid labels it "manage"; only one of
     * the two title bars is visible, chosen by the same mode.
     */
    private void initManagerButton() {
        manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
        manageButton.setOnClickListener(v -> clickManage());
        btnMore.setOnClickListener(v-> clickAppStore());

        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            cateTitle.setVisibility(View.VISIBLE);
            normalTitle.setVisibility(View.GONE);
        } else {
            normalTitle.setVisibility(View.VISIBLE);
            cateTitle.setVisibility(View.GONE);
        }
    }

    private void clickAppStore(){
        AppStoreActivity.start(mContext);
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        // On KitKat and later, a status-bar-height spacer is inserted as the first child of the
        // title's parent, but only if the remembered spacer is missing or sits in another parent.
        // On API 21 and 22 it is grey (189,189,189); otherwise it is white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (statusBarView == null || statusBarView.getParent() != cateTitle.getParent())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ViewGroup titleViewParant = (ViewGroup) cateTitle.getParent();
                View statusViewCate = StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189,189,189));
                titleViewParant.addView(statusViewCate, 0);
                statusBarView = statusViewCate;
            } else {
                ViewGroup titleViewParant = (ViewGroup) cateTitle.getParent();
                View statusViewCate = StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE);
                titleViewParant.addView(statusViewCate, 0);
                statusBarView = statusViewCate;
            }
        }

        initManagerButton();

        moduleBean=ModuleBean.getInstance(mContext);//应用相关Bean
        moduleDao=ModuleDao.getInstance(mContext);//应用数据库

        mAppGridAdapter = new AppGridAdapter(mContext);
        appBarLayout.setTargetElevation(0);
        // The initial banner state comes from a build flag; a later ad response with a non-null
        // display flag overrides it.
        showBanner(!BuildConfigHelper.fDefaultHideAppBanner());
        mRecyclerView.setBackgroundResource(R.color.white);

        // With change animations off, item updates for progress or task counts redraw in place
        // instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        pullRefreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        pullRefreshLayout.setEnableOverScrollDrag(false);//禁止越界拖动（仿苹果效果）
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));

        // A pull refresh leaves edit mode and asks for widget data. It sets countFlag so the next
        // refreshView fetches task counts again. The spinner is stopped only in refreshView, so it
        // ends when a later data reload finishes.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) manageButton.setVisibility(View.INVISIBLE);

            if (mAppGridAdapter.getIsEdit()) {
                mAppGridAdapter.setIsEdit(false);
            }
            moduleGetWidgets(moduleBean);
            countFlag=true;

        });

        // doOnViewCreated also runs when the sort mode changes, so the decoration and touch helper
        // from the previous mode are removed first.
        if (dividerDecoration != null) {
            mRecyclerView.removeItemDecoration(dividerDecoration);
            dividerDecoration = null;
        }
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
        }
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            pullRefreshLayout.setEnableLoadMore(true);
            // Load more only shows the footer view and closes it after 2000 ms; it loads nothing.
            pullRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                pullRefreshLayout.finishLoadMore(2000);

            });
            pullRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(LayoutInflater.from(getContext()).inflate(R.layout.view_app_footer, null)));

            final StickyHeadersGridLayoutManager manager=new StickyHeadersGridLayoutManager<>(mContext, COLUMN_NUM);
            // Any span size outside 0..span count becomes a full row. For example, -1 or 5 becomes
            // 4, so the item takes the whole row.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = mAppGridAdapter.getItemSpanSize(position);
                    if (spanSize < 0 || spanSize > manager.getSpanCount()) {
                        spanSize = manager.getSpanCount();
                    }
                    return spanSize;
                }
            });
            mRecyclerView.setLayoutManager(manager);
            // In category mode the grid adapter is set alone, with no merged footer.
            setAppGridAdapter(mRecyclerView, mAdapter, footerViewAdapter, mAppGridAdapter, moduleBean);
        } else if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) {
            dividerDecoration = new GridDividerDecoration(COLUMN_NUM, ContextCompat.getDrawable(mContext, R.drawable.mc_recyclerview_divider));
            mRecyclerView.addItemDecoration(dividerDecoration);
            final GridLayoutManager manager = new GridLayoutManager(getContext(), COLUMN_NUM);
            // The mode is checked again at drag time, because the callback keeps living on the
            // RecyclerView until a rebuild detaches it.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAppGridAdapter) {
                @Override
                public boolean isLongPressDragEnabled() {
                    return canDrag && AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE;
                }
            };
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(mRecyclerView);
            itemTouchHelper = helper;
            mRecyclerView.setLayoutManager(manager);

            // The footer is an extra "add" cell after the apps; tapping it opens the app store.
            // MergeAdapter shows the grid items first, then the footer.
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_adapter_app_grid_add, mRecyclerView, false);
            footerViewAdapter = new FooterAdapter.FooterViewAdapter(footerView);
            footerViewAdapter.setOnItemClickListener(v -> AppStoreActivity.start(mContext));
            mAdapter = new MergeAdapter(mAppGridAdapter, footerViewAdapter);
            mRecyclerView.setAdapter(mAdapter);
            // The footer takes the cell after the last app, and setFillCount receives the number
            // of cells still empty in that row. For example, 6 apps gives (6+1)%4 = 3, so 1; 3
            // apps gives 4%4 = 0, so 0.
            mAppGridAdapter.setOnDataChangeListener(dataSize -> {
                int spacecount = (dataSize + 1) % COLUMN_NUM;
                footerViewAdapter.setFillCount(spacecount == 0 ? 0 : COLUMN_NUM - spacecount);
            });

            // Long-pressing an app enters edit mode through the manage button's click, unless the
            // grid is already editing or a long-running module task is active.
            mAppGridAdapter.setOnItemLongClickListener(holder -> {
                if(!mAppGridAdapter.getIsEdit()&&!moduleBean.hasLongTimeTask()){//管理模式下下不需要在点击进入
                    manageButton.performClick();
                }
            });
        }


        // A tap on the delete icon only records the module and removes it from the adapter;
        // nothing is saved until clickManage runs on save. Any other tap opens the module.
        mAppGridAdapter.setOnItemClick((view1, position, moduleInfo) -> {
            if (view1.getId() != R.id.del_iv) {
                ModuleUIHelper.handleModuleClick(getActivity(), moduleInfo);
            } else {
                delModules.add(moduleInfo);
                mAppGridAdapter.removeModule(position);
            }
        });

        //banner
        bv_main.initial(10000);
        bv_main.setOvalLayout(ll_bv_guide, R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg, R.drawable.banner_normal_bg);
        // The banner starts with one local placeholder item until ad data arrives.
        bannerAdp = new BannerViewOneAdapter(null);
        BannerViewOneAdapter.BannerItem bannerItem=getBannerItem();
        bannerAdp.setDataList(Collections.singletonList(bannerItem));
        // Banner views without a tag are ignored. Type 2 items open their linkUrl as an identifier
        // with the item's extra. Other types open linkUrl as a web page titled "广告" when no title
        // is given. Items without a link do nothing.
        bv_main.setMyOnClickListener((View v) -> {
            if (v.getTag() != null) {

                BannerViewOneAdapter.BannerItem bannerItem2 = (BannerViewOneAdapter.BannerItem) v.getTag();
                if (bannerItem2.type != 2) {
                    if (!TextUtils.isEmpty(bannerItem2.linkUrl)) {
                        if (TextUtils.isEmpty(bannerItem2.title))
                            bannerItem2.title = "广告";
                        WebHelper.intent(mActivity)
                                .url(bannerItem2.linkUrl)
                                .from(From.WEB)
                                .userAgent(UserAgentType.AppStore)
                                .title(bannerItem2.title)
                                .start();
                    }
                } else {
                    if (!TextUtils.isEmpty(bannerItem2.linkUrl))
                        WebHelper.intent(mContext)
                                .identifier(bannerItem2.linkUrl)
                                .from(From.MAIN)
                                .userAgent(UserAgentType.AppStore)
                                .extra(bannerItem2.extra)
                                .start();
                }
            }
        });
        bannerAdp.attach(bv_main);
        handleAppData();
        // Assigned after the first load starts; a rebuild on a mode change replaces it, so any
        // pending deletions are dropped.
        delModules=new ArrayList<>();

        cancelBtn.setOnClickListener(v -> clickCancel());

        McEmptyLayout.bindTarget(mRecyclerView)
                .bindAdapter(mAppGridAdapter)
                .resize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(getContext(), 300))
                .setStateAppearance(0, R.string.p_app_no_app_tip, R.drawable.mc_ic_empty_layout_no_app);
        // Reads the ad page that fetchData cached as JSON under "user_app_ad" in the employee's
        // encrypted store. An empty string is filtered out, so nothing is emitted and the banner
        // keeps its state. The TypeToken keeps the generic Result<AdPage> type for Gson.
        Observable<Result<AdPage>> cacheAdPage = Observable.fromCallable(() -> MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getString("user_app_ad", ""))
                .subscribeOn(Schedulers.io())
                .filter(value -> {
                    return !TextUtils.isEmpty(value);
                })
                .map(value -> {
                    Type type = new TypeToken<Result<AdPage>>() {
                    }.getType();
                    Result<AdPage> result = new Gson().fromJson(value, type);
                    return result;
                });
        handlerBannerData(cacheAdPage);

    }



    /**
     * Uses the fields, not its parameters: it sets the grid adapter directly and makes a long
     * press enter edit mode through clickManage.
     */
    private void setAppGridAdapter(RecyclerView recyclerView, MergeAdapter mergeAdapter, FooterAdapter.FooterViewAdapter footerAdapter, AppGridAdapter gridAdapter, ModuleBean bean) {
        mRecyclerView.setAdapter(mAppGridAdapter);


        // 管理模式下下不需要在点击进入
        mAppGridAdapter.setOnItemLongClickListener(holder -> {
            if(!mAppGridAdapter.getIsEdit()&&!moduleBean.hasLongTimeTask()){
                clickManage();
            }
        });
    }

    /**
     * Placeholder shown before any ad arrives; it has no link, so the click handler ignores it.
     */
    private BannerViewOneAdapter.BannerItem getBannerItem(){

        BannerViewOneAdapter.BannerItem bannerItem=new BannerViewOneAdapter.BannerItem();
        bannerItem.scaleType= ImageView.ScaleType.CENTER_INSIDE;
        bannerItem.backResId=R.drawable.p_app_default_app_banner;
        return bannerItem;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs a reload that an event deferred while the fragment was paused.
        if (mShouldDoRefreshData) {
            handleAppData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The app store tips show once per employee and are marked seen at once; the guide flag is
        // kept in the default store, so it is once per device. The pager can mark the page visible
        // before it is attached (first populate); then they wait for the next time it is shown.
        if (isVisibleToUser && isAdded()) {
            showTips=!MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getBoolean("user_first_login",false);
            // The guide flag is read here, while showGuideView writes it, so the guide appears
            // only while this key is still false.
            showGuide=!MMKVExtension.Companion.defaultMMKV() .getBoolean("show_first_app_guide",false);
            if (showTips) {
                ModuleUIHelper.showAppStoreTipsDialog(getActivity());
                showTips = false;
                MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putBoolean("user_first_login",true);
            }
           // 第一次登陆下gudie向导展示
            showGuideView();
            // The IDM token is refreshed on every visible showing when the build flag enables it.
            if (BuildConfigHelper.fIdmToken()) {
                MucSdk.getInstance().updateIdmToken();
            }
        }
    }


    /**
     * 切换到该tab主动进行刷新
     */
    @Override
    public void fetchData() {
        // moduleBean is set only in doOnViewCreated, so a call before the view exists does
        // nothing.
        if(moduleBean==null){
            return;
        }
        Observable<Result<AdPage>> request = MamSdk.restClient()
                .getHomePage()
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>());

        // Each network result is written to the cache before the banner handles it, so the next
        // view creation starts from this response.
        Observable<Result<AdPage>> adPage=request.map(adPageResult -> {
            MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putString("user_app_ad", new Gson().toJson(adPageResult));
            return adPageResult;
        });
        handlerBannerData(adPage);
        // Widget loading waits until the calling thread's message queue is idle; returning false
        // removes the handler, so it runs once.
        Looper.myQueue().addIdleHandler(() -> {
            moduleGetWidgets(moduleBean);
            return false;
        });
    }

    /**
     * Subscribes on the main thread and is bound to the lifecycle. A null display flag leaves the
     * banner untouched, true shows it and loads the ad list, and false collapses it. Errors are
     * only logged, with no toast.
     */
    private void handlerBannerData(Observable<Result<AdPage>> adPageObservable) {
        adPageObservable
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<AdPage>>() {
                    @Override
                    public void onSuccess(Result<AdPage> result) throws Exception {
                        if (result.getData().isAdDisplay() != null) {//如果为Null 不应该做处理
                            if (result.getData().isAdDisplay()) {
                                showBanner(true);
                                refreshBanners(result.getData().getAdList());
                            } else {
                                showBanner(false);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }

                    @Override
                    public boolean showToast(Throwable throwable) {
                        return false;
                    }
                });
    }

    /**
     * Expands or collapses the app bar with animation. Nested scrolling is turned off when the
     * banner is hidden, so scrolling the list does not pull the bar open.
     */
    private void showBanner(boolean show) {
        appBarLayout.setExpanded(show, true);
        appBarLayout.setActivated(show);
        mRecyclerView.setNestedScrollingEnabled(show);
    }

    /**
     * Clears the deferred flag, then on an IO thread runs the one-time state repair if flagged and
     * queries the favourites. In category mode it inserts headers, and on the main thread it
     * passes the list to refreshView. Errors are only logged.
     */
    private void handleAppData(){
        mShouldDoRefreshData=false;

        Flowable.fromCallable(()->{
            if (fixState) {
                moduleBean.fixState();
                fixState = false;
            }
            return moduleDao.queryForFavorite();

        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(it->{
                    if(AppBean.getInstance().getMode()== AppSortMode.CATEGORY_YES){
                        addHeader(it);
                    }
                    return it;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> {
                    refreshView(list);
                }, (throwable) -> {
                    MLog.e(throwable);
                });

    }


    /**
     * 添加分类
     *
     * @param list 模块数据
     */
    private void addHeader(List<ModuleInfo> list) {

        final HashMap<String, Integer> m = new HashMap<>();

        try {
            for (CategoryInfo categoryInfo : moduleBean.category()) {
                m.put(categoryInfo.getName(), categoryInfo.getSeq());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Within a category, modules are ordered by seqShopping. Across categories they are
        // ordered by category seq (0 when unknown), then a null category first, then by name.
        Collections.sort(list, (ModuleInfo info1, ModuleInfo info2) -> {
            if (TextUtils.equals(info1.getCategoryName(), info2.getCategoryName())) {
                return info1.getSeqShopping() - info2.getSeqShopping();
            } else {
                int seq1 = (m.get(info1.getCategoryName()) == null ? 0 : m.get(info1.getCategoryName()));
                int seq2 = (m.get(info2.getCategoryName()) == null ? 0 : m.get(info2.getCategoryName()));
                if (seq1 != seq2) {
                    return seq1 - seq2;
                }
                if (info1.getCategoryName() == null) {
                    return -1;
                }
                if (info2.getCategoryName() == null) {
                    return 1;
                }
                return info1.getCategoryName().compareTo(info2.getCategoryName());
            }
        });
        // Inserting at i shifts the current module to i+1, so the next pass compares it with its
        // own category and adds nothing. [A(X), B(X), C(Y)] becomes [H(X), A, B, H(Y), C]. Modules
        // with a null category at the start get no header, because lastCateName starts as null.
        String lastCateName = null;
        for (int i = 0; i < list.size(); i++) {
            ModuleInfo moduleInfo = list.get(i);
            if (!TextUtils.equals(moduleInfo.getCategoryName(), lastCateName)) {
                lastCateName = moduleInfo.getCategoryName();
                ModuleHeader header = new ModuleHeader(lastCateName);
                list.add(i, header);
            }
        }
    }


    /**
     * Leaves edit mode and restores the order from before editing; the deletions made in it are forgotten.
     */
    private void clickCancel() {
        // Unlike clickManage, nothing is written to moduleBean here. Refresh is enabled again and
        // the footer cell reappears.
        mAppGridAdapter.restoreOldSort();//还原列表排序
        delModules.clear();
        cancelBtn.setVisibility(View.GONE);
        canDrag = false;
        pullRefreshLayout.setEnableRefresh(true);
        mAppGridAdapter.setIsEdit(false);
        manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
        if (footerViewAdapter != null) {
            footerViewAdapter.setVisible(true);
        }
        refreshTitle();
    }

    /**
     * Toggles edit mode. Saving persists the new order only in flat mode when the grid is not
     * empty, then removes the collected deletions. delModules is not cleared here;
     * ModuleDeleteEvent clears it. Entering edit mode shows cancel, allows dragging, blocks
     * refresh, hides the footer and relabels the button "save".
     */
    public void clickManage() {
        if (mAppGridAdapter.getIsEdit()) {
            cancelBtn.setVisibility(View.GONE);
            canDrag = false;
            pullRefreshLayout.setEnableRefresh(true);
            mAppGridAdapter.setIsEdit(false);
            manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
            if (footerViewAdapter != null) {
                footerViewAdapter.setVisible(true);
            }
            if (!mAppGridAdapter.getModules().isEmpty() && AppBean.getInstance().getMode() != AppSortMode.CATEGORY_YES) {
                moduleBean.updateSort(mAppGridAdapter.getSort());
            }
            if (delModules != null && !delModules.isEmpty()) {
                moduleBean.removeFavorite(delModules);
            }
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            canDrag = true;
            pullRefreshLayout.setEnableRefresh(false);
            mAppGridAdapter.setIsEdit(true);
            manageButton.setText(R.string.save);
            if (footerViewAdapter != null) {
                footerViewAdapter.setVisible(false);
            }
        }
        refreshTitle();
    }

    /**
     * Only category mode swaps title bars: editing shows the normal title with cancel, and
     * otherwise the category title. The flat mode title is left as it is.
     */
    private void refreshTitle() {
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            if (mAppGridAdapter.getIsEdit()) {
                cateTitle.setVisibility(View.GONE);
                normalTitle.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
            } else {
                cateTitle.setVisibility(View.VISIBLE);
                normalTitle.setVisibility(View.GONE);
            }
        }
    }



    private void refreshView(List<ModuleInfo> moduleInfo) {

        isUpdating = false;
        manageButton.setVisibility(View.VISIBLE);
        // Ends any running pull-refresh animation once fresh data is in.
        pullRefreshLayout.finishRefresh();
        mAppGridAdapter.setData(moduleInfo);
        // Task counts are fetched 3 seconds after data is set, and only when countFlag is set. The
        // flag starts true and pull refresh sets it again, so counts load on the first load and
        // after each pull refresh, not after every reload.
        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(aLong -> {
                    if (countFlag) {
                        countFlag = false;
                        getTaskCount();
                    }
                }, MLog::e);

    }



    private void showGuideView() {
        if(!showGuide){
            return;
        }
        // The flag is stored before the guide is drawn, so the guide is offered once per device
        // even if it never appears.
        MMKVExtension.Companion.defaultMMKV().putBoolean("show_first_app_guide",true);
        ViewTreeObserver vto = getActivity().getWindow().getDecorView().getViewTreeObserver();
        // Waits for the next layout pass of the window so btnMore has a position, and removes
        // itself first so the guide is shown only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                GuideUiHelper.showGuideView(btnMore, R.layout.layout_app_guide, getActivity(), -10, 10, 48, 4, new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });

    }

    /**
     * 刷新banner
     *
     * @param data
     */
    private void refreshBanners(List<AdPage.Advertisement> data) {
        // A null or empty list keeps the current banner items, including the placeholder.
        if (data == null || data.isEmpty()) {
            return;
        }
        bannerAdp.setDataList(toBannerItem(data));
        mAppGridAdapter.notifyDataSetChanged();
    }

    /**
     * 生成支持的Banner数据
     *
     * @param data
     * @return
     */
    private List<BannerViewOneAdapter.BannerItem> toBannerItem(List<AdPage.Advertisement> data) {
        // Each media becomes one banner item carrying its ad's title. For example, two ads with 3
        // and 1 media give 4 items.
        List<BannerViewOneAdapter.BannerItem> bannerItems = new ArrayList<>();
        for (AdPage.Advertisement ad : data) {
            for (AdPage.Media media : ad.getMedias()) {
                BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
                item.imageUrl = media.getUrl();
                item.linkUrl = media.getLink();
                item.type = media.getType();
                item.title = ad.getTitle();
                bannerItems.add(item);
            }
        }
        return bannerItems;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent refreshModuleEvent) {
        // Reloads now while resumed; otherwise onResume reloads later.
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent refreshModuleFailEvent) {
        // A failed module refresh shows the manage button again and reloads the stored favourites.
        isUpdating = false;
        manageButton.setVisibility(View.VISIBLE);
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent refreshModuleProgressEvent) {

        // When the progress state is 5, an open edit session is cancelled, and its unsaved order
        // and deletions are discarded.
        if (refreshModuleProgressEvent.getState() == 5) {//完成了
            if (mAppGridAdapter.getIsEdit()) {//处于编辑状态，取消
                clickCancel();
            }
        }
        // While a long-running module task is active, refresh is blocked, and in flat mode the
        // manage button is hidden.
        if (moduleBean.hasLongTimeTask()) {//任务执行中 禁止刷新
            if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) {
                manageButton.setVisibility(View.INVISIBLE);
            }
            pullRefreshLayout.setEnableRefresh(false);
        } else {
            manageButton.setVisibility(View.VISIBLE);
            pullRefreshLayout.setEnableRefresh(true);
        }

        mAppGridAdapter.notifyItemProgress(refreshModuleProgressEvent);
    }




//-----------------------获取应用任务数量------------------------------------------------

    private boolean countFlag = true;

    /**
     * Pull refresh and fetchData both use this to request widget data from moduleBean.
     */
    private void moduleGetWidgets(ModuleBean moduleBean) {
        moduleBean.getWidgetsWithCardInfo();
    }


    /**
     * Emits each grid module on an IO thread and fetches its count through GetTaskCount. Each
     * count is stored in the database, then updates the cell on the main thread. The counts are
     * summed into the tab badge. Modules without a count URL or with a rejected result are left
     * out of the sum. An error from any request ends the stream in the error consumer, and the
     * badge is left unchanged.
     */
    private void getTaskCount() {
        if (mAppGridAdapter.getModules() == null) {
            return;
        }

        Observable.fromIterable(mAppGridAdapter.getModules())
                .subscribeOn(Schedulers.io())
                .compose(new GetTaskCount())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        mAppGridAdapter.notifyItemTaskCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .toList()
                .subscribe(new Consumer<List<ModuleInfo>>() {
                    @Override
                    public void accept(List<ModuleInfo> moduleInfos) throws Exception {
                        int count = 0;
                        for (ModuleInfo moduleInfo : moduleInfos) {
                            count = count + moduleInfo.getTaskCount();
                        }
                        refreshBadge(count);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }

    /**
     * Skips null modules and modules without a count URL, and requests each URL with the access
     * token appended. A result passes when it succeeds or has code 1. The count is read from
     * "data.count", or else from "data.data", and optInt gives 0 when it is absent. The count is
     * written into the same ModuleInfo object the adapter holds.
     */
    private class GetTaskCount implements ObservableTransformer<ModuleInfo, ModuleInfo> {

        @Override
        public ObservableSource<ModuleInfo> apply(Observable<ModuleInfo> upstream) {
            return upstream
                    .filter((moduleInfo) -> {
                        return moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getTaskCountUrl());
                    })
                    .flatMap(moduleInfo -> {

                        // A URL that already has a query string gets "&accessToken=..." appended;
                        // one without gets "?accessToken=...".
                        String connector = moduleInfo.getTaskCountUrl().contains("?") ? "&" : "?";
                        String url = getTaskCountUrl(moduleInfo.getTaskCountUrl(), connector);
                        return MamSdk.restClient().getFromUrl(url)
                                .filter(result -> {
                                    MLog.i("GetTaskCount:" + result);
                                    return result != null && (result.isSuccess() || result.getCode() == 1);
                                })
                                .map(result -> {
                                    JSONObject object = new JSONObject(result.toString()).getJSONObject("data");
                                    moduleInfo.setTaskCount(object.has("count") ? object.optInt("count") : object.optInt("data"));
                                    return moduleInfo;
                                });
                    });
        }
    }

    private String getTaskCountUrl(String url, String connector) {
        url = url + connector + "accessToken=" + MucSdk.accessToken();
        return url;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleTaskCountEvent refreshModuleTaskCountEvent) {
        // Finds the module with the event's identifier among the grid's current modules and
        // fetches its count again off the main thread. It stores and shows the new count, then
        // recomputes the badge total over all modules.
        Observable.just(refreshModuleTaskCountEvent.getIdentifier())
                .map(identifier -> {
                    for (ModuleInfo moduleInfo : mAppGridAdapter.getModules()) {
                        if (TextUtils.equals(moduleInfo.getIdentifier(), identifier)) return moduleInfo;
                    }
                    return null;
                })
                .observeOn(Schedulers.io())
                .compose(new GetTaskCount())
                .doOnNext(moduleInfo -> {
                    moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moduleInfo -> {
                    mAppGridAdapter.notifyItemTaskCount(refreshModuleTaskCountEvent.getIdentifier(), moduleInfo.getTaskCount());
                    int unReadCount = 0;
                    for (ModuleInfo info : mAppGridAdapter.getModules()) {
                        unReadCount = unReadCount + info.getTaskCount();
                    }
                    refreshBadge(unReadCount);
                }, MLog::e);
    }

    private void refreshBadge(int unReadCount) {
        // The badge may be null, and then the update is skipped.
        Badge badge = MainTabHelper.getBadge(this);
        if (badge != null) {
            badge.setBadgeNumber(unReadCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption downloadInterruption) {
        // Marks states for repair so the next load runs moduleBean.fixState() before querying.
        fixState = true;
        if (isResumed()) {
            handleAppData();
        }else {
            mShouldDoRefreshData = true;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent moduleDeleteEvent){
        // On success the adapter resets its old modules; on failure a pull refresh is started,
        // which also leaves edit mode. Either way the pending deletions are cleared.
        if(moduleDeleteEvent.isSuccess()){
            mAppGridAdapter.resetOldModules();
        }else{
            pullRefreshLayout.autoRefresh();
        }
        delModules.clear();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppSortMode mAppSortMode){
        // Rebuilds the whole screen for the new sort mode on the same view, which is why
        // doOnViewCreated first removes the old decoration, touch helper and duplicate status
        // spacer.
        doOnViewCreated(getView(),null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangeEvent event){
        // Starts a pull refresh only while this tab is visible and the event type is 1.
        if(getUserVisibleHint()&&event.getType()==1){
            pullRefreshLayout.autoRefresh();
        }
    }


    @Override
    public boolean onBackPressed() {
        // In edit mode, Back cancels the edit and is consumed instead of leaving the screen.
        if(mAppGridAdapter.getIsEdit()){
            clickCancel();
            return true;
        }
        return super.onBackPressed();
    }


}
