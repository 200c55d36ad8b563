/*
 * Builds the workplace screen from two background database reads and one network call, each bound
 * to the fragment lifecycle and delivered on the main thread. handleAppData is the one reload
 * path. One read fills the module grid. The other collects the favourite cards that are not native
 * cards and hands them to refreshCards, which reuses card objects by module identifier.
 * Pull-to-refresh runs fetchData, which updates the banner from the home page response and then
 * asks ModuleBean for widgets. The EventBus subscribers either reload or patch the grid.
 * mShouldDoRefreshData and fixState carry pending work from an event to the next reload.
 */
package com.drarezo.app.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarezo.app.activity.AppStoreActivity;
import com.drarezo.app.adapter.AppGridAdapter;
import com.drarezo.app.card.CardViewManager;
import com.drarezo.app.card.CardViewRenderCallBack;
import com.drarezo.app.card.WPlaceCardView;
import com.drarezo.app.card.WeexCard;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.widget.pullrefresh.header.McPullRefreshHeader;
import com.branoro.activity.McBaseActivity;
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
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.type.AppSortMode;
import com.branoro.widget.banner.BannerViewOne;
import com.branoro.widget.banner.BannerViewOneAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The workplace tab of the first layout: the ad banner, the grid of favourite modules read
 * from the module database (with task badges) and below it the favourite Weex cards. Pulling
 * fetches the widgets from the server; module events reload from the database.
 */
public class WorkplaceFragment extends McLazyFragment implements CardViewRenderCallBack {

    /**
     * Number of columns in the module grid's GridLayoutManager.
     */
    private static final int COLUMN_NUM = 4;

    BannerViewOne bv_main;
    SmartRefreshLayout pullRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout ll_bv_guide;
    LinearLayout appLayout;
    View btnMore;
    View cateTitle;
    View normalTitle;
    LinearLayout weexList;
    View empty_layout;
    View empty_view;
    View banner_layout;
    NestedScrollView scrollView;

    private ModuleBean moduleBean;
    private ModuleDao moduleDao;
    private AppGridAdapter mAppGridAdapter;
    private BannerViewOneAdapter bannerAdp;
    /**
     * Every live card keyed by module identifier, whether or not its view has been added yet;
     * onRenderSuccess adds a view only for a card still held here.
     */
    private final Map<String, WPlaceCardView> mCards = new HashMap<>();
    /**
     * The cards' host: the activity of this fragment, which must be a McBaseActivity.
     */
    private final CardViewManager cardManager = () -> (McBaseActivity) getActivity();
    /**
     * Set when the modules change while the fragment is not resumed; onResume reloads once.
     */
    private boolean mShouldDoRefreshData;
    /**
     * Set after an interrupted download: the next load first puts module states right.
     */
    private boolean fixState;

    /**
     * ButterKnife.bind runs against the inflated root before it is returned, so any bindings to
     * this layout exist before doOnViewCreated uses the views.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.p_app_fragment_workplace, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        // moduleBean and moduleDao must be set before handleAppData below; fetchData returns early
        // until moduleBean is set.
        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);
        refreshTitle();
        // Only the starting visibility: a later fetchData can show or hide the banner from the
        // server's isAdDisplay flag.
        banner_layout.setVisibility(BuildConfigHelper.fDefaultHideAppBanner() ? View.GONE : View.VISIBLE);

        mAppGridAdapter = new AppGridAdapter(mContext);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_NUM));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAppGridAdapter);
        mAppGridAdapter.setOnItemClick((v, position, moduleInfo) -> ModuleUIHelper.handleModuleClick(getActivity(), moduleInfo));

        pullRefreshLayout.setEnableOverScrollDrag(false);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> fetchData());

        btnMore.setOnClickListener(v -> AppStoreActivity.start(mContext));
        empty_view.setOnClickListener(v -> AppStoreActivity.start(mContext));

        bv_main.initial(10000);
        bv_main.setOvalLayout(ll_bv_guide, R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg, R.drawable.banner_normal_bg);
        // Starts without data; refreshBanners fills it once the home page response arrives.
        bannerAdp = new BannerViewOneAdapter(null);
        bv_main.setMyOnClickListener(v -> {
            // A click opens a page only for a BannerItem tag with a non-empty linkUrl; other
            // clicks do nothing.
            if (v.getTag() instanceof BannerViewOneAdapter.BannerItem) {
                BannerViewOneAdapter.BannerItem item = (BannerViewOneAdapter.BannerItem) v.getTag();
                if (!TextUtils.isEmpty(item.linkUrl)) {
                    WebHelper.intent(mContext).url(item.linkUrl).from(From.WEB)
                            .userAgent(UserAgentType.AppStore).title(item.title).start();
                }
            }
        });
        bannerAdp.attach(bv_main);
        handleAppData();
    }

    private void refreshTitle() {
        // Exactly one of the two titles is visible: the category title only in CATEGORY_YES mode.
        boolean category = AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES;
        cateTitle.setVisibility(category ? View.VISIBLE : View.GONE);
        normalTitle.setVisibility(category ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the favourite modules and the favourite cards from the database and shows them.
     */
    private void handleAppData() {
        // Cleared before the reads are queued, so a later onResume does not load a second time for
        // changes this load already covers.
        mShouldDoRefreshData = false;
        // The flag is copied and reset on the main thread before the callable runs on io, so a
        // DownloadInterruption that arrives during this load sets it again for the next load and
        // is not lost.
        boolean fix = fixState;
        fixState = false;
        Observable.fromCallable(() -> {
            // The states are put right in the same io callable, before the favourites are read, so
            // the grid sees the corrected states.
            if (fix) {
                moduleBean.fixState();
            }
            return moduleDao.queryForFavorite();
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshView, MLog::e);
        // Runs apart from the grid read, so the cards and the grid can arrive in either order.
        Observable.fromCallable(() -> {
            List<ModuleInfo> cards = new ArrayList<>();
            for (ModuleInfo module : moduleDao.queryAll()) {
                if (module.isFavCard() && !MamSdk.isNativeCard(module.getIdentifier())) {
                    cards.add(module);
                }
            }
            return cards;
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshCards, MLog::e);
    }

    private void refreshView(List<ModuleInfo> modules) {
        // Ends the pull animation on every reload, whether a pull or an event started it.
        pullRefreshLayout.finishRefresh();
        mAppGridAdapter.setData(modules);
        boolean empty = modules.isEmpty();
        // An empty list shows the empty layout and hides the grid, and the reverse when there are
        // modules.
        empty_layout.setVisibility(empty ? View.VISIBLE : View.GONE);
        appLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the cards of modules still listed, destroys the others and renders new ones; a
     * card's view joins the list once it has rendered.
     */
    private void refreshCards(List<ModuleInfo> modules) {
        // The old cards are moved aside so each can be reused once. Example: mCards holds A and B
        // and the list is A, C. A gets new data and is re-added, C is created, and B remains in
        // old and is destroyed.
        Map<String, WPlaceCardView> old = new HashMap<>(mCards);
        mCards.clear();
        // Detaches every card view so that a reused card's view has no parent and passes the check
        // in onRenderSuccess.
        weexList.removeAllViews();
        for (ModuleInfo module : modules) {
            WPlaceCardView card = old.remove(module.getIdentifier());
            if (card == null) {
                card = new WeexCard(cardManager, module, this);
                // The card is put into mCards before onViewCreated so that its render callback,
                // whenever it comes, passes the containsValue check.
                mCards.put(module.getIdentifier(), card);
                card.onViewCreated();
            } else {
                card.setCardData(module);
                mCards.put(module.getIdentifier(), card);
                // A reused card has already rendered, so its view is added straight away. New
                // cards join weexList in the order their renders finish.
                onRenderSuccess(card);
            }
        }
        // Cards whose modules are no longer listed.
        for (WPlaceCardView gone : old.values()) {
            gone.onDestroy();
        }
    }

    @Override
    public void onRenderSuccess(WPlaceCardView card) {
        View view = card.getView();
        // The view is added only if it exists and has no parent, which prevents adding it twice.
        // The card must also still be in mCards, so a card dropped by a later refresh whose render
        // finishes late is ignored.
        if (view != null && view.getParent() == null && mCards.containsValue(card)) {
            weexList.addView(view);
        }
    }

    private void refreshBanners(List<AdPage.Advertisement> data) {
        // A null or empty list keeps the banners already shown.
        if (data == null || data.isEmpty()) {
            return;
        }
        List<BannerViewOneAdapter.BannerItem> items = new ArrayList<>();
        // Each media of each ad becomes one item carrying its ad's title. Example: an ad with two
        // media and an ad with one give three items.
        for (AdPage.Advertisement ad : data) {
            for (AdPage.Media media : ad.getMedias()) {
                BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
                item.imageUrl = media.getUrl();
                item.linkUrl = media.getLink();
                item.type = media.getType();
                item.title = ad.getTitle();
                items.add(item);
            }
        }
        bannerAdp.setDataList(items);
    }

    @Override
    public void fetchData() {
        if (moduleBean == null) {
            return;
        }
        MamSdk.restClient().getHomePage()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The banner changes only on a successful response whose isAdDisplay is not
                    // null; otherwise the layout stays as it was.
                    if (result.isSuccess() && result.getData() != null && result.getData().isAdDisplay() != null) {
                        banner_layout.setVisibility(result.getData().isAdDisplay() ? View.VISIBLE : View.GONE);
                        refreshBanners(result.getData().getAdList());
                    }
                }, MLog::e);
        // The idle handler returns false, so it runs once on the current thread's next idle and is
        // then removed.
        Looper.myQueue().addIdleHandler(() -> {
            moduleBean.getWidgetsWithCardInfo();
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // At most one reload for any number of module changes received while the fragment was not
        // resumed.
        if (mShouldDoRefreshData) {
            handleAppData();
        }
    }

    private void reloadWhenResumed() {
        // A resumed fragment reloads now; otherwise the reload waits for onResume.
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        reloadWhenResumed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        // Reloads at once, even when the fragment is not resumed.
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleTaskCountEvent event) {
        String identifier = event.getIdentifier();
        // Only the one badge is updated. If the query returns null, RxJava 2 sends a
        // NullPointerException to MLog::e, and no badge changes.
        Observable.fromCallable(() -> moduleDao.queryForIdentifier(identifier))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(module -> mAppGridAdapter.notifyItemTaskCount(identifier, module.getTaskCount()), MLog::e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        // Set before the reload so that the next handleAppData fixes module states first, even if
        // that reload waits for onResume.
        fixState = true;
        reloadWhenResumed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent event) {
        // On success only the adapter's old module list is reset. On failure, autoRefresh starts a
        // pull refresh, which calls fetchData.
        if (event.isSuccess()) {
            mAppGridAdapter.resetOldModules();
        } else {
            pullRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppSortMode mode) {
        // The title follows the new mode, and the grid is read again.
        refreshTitle();
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        mAppGridAdapter.notifyItemProgress(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangeEvent event) {
        // Acts only when the fragment is visible to the user and the event type is 1: it scrolls
        // to the top so the pull header can show, then starts a refresh.
        if (getUserVisibleHint() && event.getType() == 1) {
            scrollView.scrollTo(0, 0);
            pullRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Every tracked card is destroyed before the view goes away. Clearing the map lets a later
        // refreshCards start with no cards to reuse.
        for (WPlaceCardView card : mCards.values()) {
            card.onDestroy();
        }
        mCards.clear();
        super.onDestroyView();
    }
}
