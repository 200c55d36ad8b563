/*
 * Fragment listing the modules that ModuleDao.queryForEffective returns, read on an io thread and
 * handed to AppListAdapter on the main thread, or showing the empty layout when there are none.
 * Pull-to-refresh only asks ModuleBean to fetch widget data; the list itself is reloaded from the
 * database by the delete, refresh, failure and interruption event handlers. Item clicks open,
 * download, update or describe a module depending on which view was clicked and the module's
 * state.
 */
package com.drarezo.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.app.adapter.AppListAdapter;
import com.drarezo.log.MLog;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.fragment.McBaseFragment;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 应用商店
 */
public class AppStoreFragment extends McBaseFragment implements AppListAdapter.OnItemClickListener {

    public static final String TYPE_ARG = "type";

    public static final int TYPE_CATEGORY = 1;

    private AppListAdapter mAdapter;

    @BindView(R.id.empty_layout)
    View emptyLayout;
    @BindView(R.id.pull_refresh_layout)
    PullToRefreshRecyclerView mRefreshLayout;

    /**
     * Not bound by id; afterViews takes it from the pull-to-refresh wrapper.
     */
    RecyclerView mRecyclerView;

    private ModuleDao moduleDao;

    private ModuleBean moduleBean;

    private int type;

    /**
     * The only place the type argument is set; onViewCreated reads it, so a fragment created
     * without arguments fails there.
     */
    public static AppStoreFragment newInstance(int type) {
        AppStoreFragment fragment = new AppStoreFragment();
        Bundle arg = new Bundle();
        arg.putInt(TYPE_ARG, type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.branoro.map.en.R.layout.fragment_app_store, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        type = getArguments().getInt(TYPE_ARG);
        afterViews();
    }

    void afterViews() {
        moduleDao = ModuleDao.getInstance(mContext);
        moduleBean = ModuleBean.getInstance(mContext);

        mRecyclerView = mRefreshLayout.getRefreshableView();
        mAdapter = new AppListAdapter();
        mAdapter.setOnItemClickListener(this);

        // Only TYPE_CATEGORY lists skip the 5 dp top padding.
        if (type != TYPE_CATEGORY)
            mRecyclerView.setPadding(0, SizeUtils.dp2px(getContext(), 5), 0, 0);

        mRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getContext()));
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations lets frequent progress updates from notifyItemProgress
        // redraw rows in place without a cross-fade flicker.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setAdapter(mAdapter);

        // This does not reload the list itself; the spinner stops only when refreshView runs after
        // a later handleData.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> moduleBean.getWidgetsWithCardInfo());

        handleData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        handleData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        mAdapter.notifyItemProgress(event);
    }

    void handleData() {
        handleData(false);
    }

    /**
     * fixState is true only for DownloadInterruption, which has ModuleBean correct module states
     * before the query; every other caller just queries again. Delivery is bound to the fragment's
     * lifecycle.
     */
    void handleData(boolean fixState) {
        Observable.create(e -> {
            if (fixState) {
                moduleBean.fixState();
            }
            // Emitted as an untyped value, hence the cast to List in subscribe.
            e.onNext(moduleDao.queryForEffective());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(list -> refreshView((List<ModuleInfo>) list), MLog::e);

    }

    private void refreshView(List<ModuleInfo> list) {
        // A null refresh layout means the views were unbound, so a late result is ignored.
        if (mRefreshLayout != null) {
            mRefreshLayout.onRefreshComplete();

            // A null and an empty result both show the empty layout; the adapter keeps its
            // previous modules then.
            if (list == null || list.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setModules(list);
            }
        }
    }


    @Override
    public void onItemClick(View view, ModuleInfo data) {
        // For example a click on app_name with an empty guide URL falls through to the detail
        // screen, like a click on any other view.
        int id = view.getId();
        if (id == com.branoro.map.en.R.id.button) {
            openModule(data);
        } else if (id == com.branoro.map.en.R.id.app_name && !TextUtils.isEmpty(data.getH5GuideUrl())) {
            WebHelper.intent(mActivity).from(From.WEB).url(data.getH5GuideUrl()).userAgent(UserAgentType.AppStore).start();
        } else {
            ModuleDetailActivity.start(getContext(), data);
        }
    }


    private void openModule(ModuleInfo data) {
        // A busy module only gets a toast and no action.
        if (data.isBusy()) {
            ToastUtils.showShort(mContext, com.branoro.map.en.R.string.app_installing);
            return;
        }

        final ModuleInfo item = data;
        // A module that is not a favorite is added as one after the Wi-Fi check; a favorite in
        // state 3 is opened, and in any other state it is updated.
        if (!item.isFavorite()) {
            //还没有下载
            showUpdateTipsDialog((dialogInterface, i) -> {
                moduleBean.addFavorite(item);
            });
        } else {
            if (item.getState() == 3) {
                //打开
                ModuleUIHelper.handleModuleClick(mActivity, item);
            } else {
                moduleBean.update(item);
            }
        }
    }

    private void showUpdateTipsDialog(DialogInterface.OnClickListener onClickListener) {
        // On Wi-Fi the listener runs at once with a null dialog and 0, so it must not rely on its
        // arguments; otherwise the user confirms through a dialog whose cancel button just
        // dismisses it.
        if (SystemUtil.isWifiConnected(getContext())) {
            onClickListener.onClick(null, 0);
        } else {
            McDialogFragment.newInstance(new AlertDialog.Builder(getContext())
                    .setTitle(com.branoro.map.en.R.string.dialog_alert_title)
                    .setMessage(com.branoro.map.en.R.string.no_wifi_download_tips)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.download, onClickListener)
                    .create())
                    .show(getFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        handleData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent event) {
        handleData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        handleData();
    }
}
