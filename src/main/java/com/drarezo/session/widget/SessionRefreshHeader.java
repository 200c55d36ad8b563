/*
 * Acts as a pull-down header for a SmartRefreshLayout, showing recently used modules in a paged
 * grid in place of a spinner. The constructor inflates the layout and wires the grid.
 * refreshHistory loads the history off the main thread and switches between the grid and an
 * empty-state text; it runs on attach and on sticky module events. During a pull, onMoving slides
 * the grid from -mMargin toward +mMargin and gives one haptic tick; onReleased pins the grid open
 * and a return to None resets it. While Refreshing, touch handling on the header and the content
 * decides when finishRefresh closes it.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.session.adapter.SessionAppAdapter;
import com.drarezo.session.widget.pagerManager.PagerConfig;
import com.drarezo.session.widget.pagerManager.PagerGridLayoutManager;
import com.drarezo.session.widget.pagerManager.PagerGridSnapHelper;
import com.drarezo.util.ReflectUtils;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.events.ModuleClickEvent;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionRefreshHeader extends SimpleComponent implements RefreshHeader {

    private SessionAppAdapter mAdapter;
    private AppCompatImageView mLogoIV;
    private AppCompatTextView mNoAppTV;
    private RecyclerView mRecyclerView;
    private RefreshKernel mRefreshKernel;
    /**
     * Pixel offset for the grid: it rests at -mMargin when closed and at +mMargin when fully open.
     */
    private int mMargin;
    /**
     * Fraction of the header height the user must pull before the grid starts moving and the
     * haptic tick fires.
     */
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.7f;
    /**
     * Limits haptic feedback to one tick per pull; reset clears it.
     */
    private boolean mVibrated = false;
    /**
     * Set once the grid reaches +mMargin, so onMoving stops moving it for the rest of the pull.
     */
    private boolean mArrivedHeight = false;
    /**
     * Last state passed to onStateChanged; null until the first callback, so touch handling stays
     * inactive until then.
     */
    private RefreshState mState;
    /**
     * True while the user drags an open header below full height; the touch listener or onMoving
     * uses it to close the header.
     */
    private boolean mIsFinish;
    /**
     * Set when a header gesture is cancelled, so the next onMoving call can close the header.
     */
    private boolean mHeaderTouchCancel;
    /**
     * System minimum fling velocity, written back onto the refresh layout after a header touch
     * ends.
     */
    private int mMinimumVelocity;

    public SessionRefreshHeader(Context context) {
        this(context, null, 0);
    }

    public SessionRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_session_app_layout, this, false);
        mRecyclerView = view.findViewById(com.branoro.wrap.R.id.recycle_view);
        mLogoIV = view.findViewById(R.id.session_app_logo);
        mNoAppTV = view.findViewById(R.id.session_app_no);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(view, params);

        // The snap helper attached below makes flings settle on page boundaries of this paged
        // grid.
        mRecyclerView.setLayoutManager(new PagerGridLayoutManager(1, 4, 1));
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRecyclerView);
        PagerConfig.setMillisecondsPreInch(100);
        mAdapter = new SessionAppAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        // onAttachedToWindow checks isRegistered before registering, so this early registration is
        // not repeated; onDetachedFromWindow unregisters, and a later reattach registers again.
        EventBus.getDefault().register(this);
        mLogoIV.setVisibility(GONE);
        mMargin = getResources().getDimensionPixelSize(R.dimen.session_app_layout_margin);
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        // Starts the grid hidden at -mMargin with all per-pull flags cleared.
        reset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children still get the event first, so taps on grid items keep working; in Refreshing
        // the header then claims the whole gesture by returning true.
        boolean isDispatch = super.dispatchTouchEvent(ev);
        if (mState == RefreshState.Refreshing) {
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            // While touching the header, disable flinging of the refresh layout by raising its minimum velocity
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mHeaderTouchCancel = false;
                    // Writes the layout's private field through reflection; with Integer.MAX_VALUE
                    // no release counts as a fling.
                    ReflectUtils.reflect(mRefreshKernel.getRefreshLayout()).field("mMinimumVelocity", Integer.MAX_VALUE);
                    break;
                case MotionEvent.ACTION_UP:
                    ReflectUtils.reflect(mRefreshKernel.getRefreshLayout()).field("mMinimumVelocity", mMinimumVelocity);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    ReflectUtils.reflect(mRefreshKernel.getRefreshLayout()).field("mMinimumVelocity", mMinimumVelocity);
                    mHeaderTouchCancel = true;
                    break;
                default:
                    break;
            }
            return true;
        }
        return isDispatch;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshHistory();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void reset() {
        mVibrated = false;
        mArrivedHeight = false;
        mIsFinish = false;
        mRecyclerView.setTranslationY(-mMargin);
        showLogo(mLogoIV);
    }

    /**
     * Hides the logo and restores full alpha, so the fade in onMoving starts again from 1 on the
     * next pull.
     */
    private void showLogo(AppCompatImageView logoIV) {
        logoIV.setVisibility(GONE);
        logoIV.setAlpha(1f);
    }

    private List<ModuleHistoryInfo> getHistoryList() {
        // Runs on an io thread from refreshHistory; deprecated modules are removed through the
        // iterator, which avoids ConcurrentModificationException during the loop.
        List<ModuleHistoryInfo> mHistoryInfo = ModuleBean.getInstance(getContext()).queryModuleHistory(7);
        Iterator<ModuleHistoryInfo> it = mHistoryInfo.iterator();
        while (it.hasNext()) {
            ModuleInfo module = it.next().getModule();
            if (module.isDeprecated()) {
                it.remove();
            }
        }
        return mHistoryInfo;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content instead of sitting behind it.
        return SpinnerStyle.Translate;
    }


    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        View view = mRefreshKernel.getRefreshContent().getScrollableView();
        // Returns false in every case except a finishing release, so normal scrolling of the
        // content is left alone.
        view.setOnTouchListener((v, event) -> {
            if (mState == RefreshState.Refreshing) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Without mIsFinish, UP and CANCEL fall through to the MOVE case and
                        // return false.
                        if (mIsFinish) {
                            mRefreshKernel.getRefreshLayout().finishRefresh();
                            mIsFinish = false;
                            return true;
                        }
                    case MotionEvent.ACTION_MOVE:
                        return false;
                }
            }
            return false;
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (percent >= DEFAULT_SCROLL_THRESHOLD) {
            vibrator();
            if (!mArrivedHeight && mRecyclerView.getTranslationY() < mMargin) {
                // Example with mMargin 40 and percent 0.9: (0.2) × (40 − 0.7) gives about 7.86 px.
                // At percent 0.7 the result is 0, so the grid jumps from -40 to 0. It reaches 40
                // only near percent 1.72, when the value is clamped.
                float max = Math.max((percent - DEFAULT_SCROLL_THRESHOLD) * (mMargin / 1f - DEFAULT_SCROLL_THRESHOLD), 0);
                float v = max > mMargin ? mMargin : max;
                mRecyclerView.setTranslationY(v);
                // Exact equality holds here because the clamp assigns mMargin itself.
                if (mRecyclerView.getTranslationY() == mMargin) {
                    mArrivedHeight = true;
                }
            }
        }
        // Fades the logo as the pull grows. Once onReleased sets alpha to 0, this check stops
        // updates until reset restores alpha 1.
        if (mLogoIV.getAlpha() > 0) {
            mLogoIV.setAlpha(1 - percent);
        }
        // While refreshing, dragging the open header up to any percent below 1 marks it to be
        // closed on release.
        if (mState == RefreshState.Refreshing && isDragging) {
            mIsFinish = (percent < 1);
        }
        // Covers a gesture the header lost to cancel: the next move while mIsFinish is set closes
        // the header once and clears the flag.
        if (mHeaderTouchCancel) {
            if (mIsFinish) {
                mHeaderTouchCancel = false;
                mRefreshKernel.getRefreshLayout().finishRefresh();
            }
        }
    }

    private void vibrator() {
        if (!mVibrated) {
            mVibrated = true;
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mLogoIV.setAlpha(0);
        mLogoIV.setVisibility(GONE);
        // Pins the grid fully open on release, however far the pull got.
        mRecyclerView.setTranslationY(mMargin);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        mState = newState;
        // None means the header is fully closed, so the translation and flags are set up for the
        // next pull.
        if (newState == RefreshState.None) {
            reset();
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered when this header
     * registers; each event reloads the history on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ModuleClickEvent event) {
        refreshHistory();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        refreshHistory();
    }

    private void refreshHistory() {
        // The cast needs the view's context to be a BaseActivity and throws ClassCastException
        // otherwise; bindToLifecycle ties the load to that activity's lifecycle.
        Observable.fromCallable(() -> getHistoryList())
                .compose(((BaseActivity) getView().getContext()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moduleInfos -> {
                    mAdapter.setData(moduleInfos);
                    // More than one item shows the grid; zero or one item shows the empty-state
                    // text instead.
                    if (mAdapter.getItemCount() > 1) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoAppTV.setVisibility(GONE);
                        // The logo is anchored below whichever of the grid or text is visible.
                        LayoutParams layoutParams = (LayoutParams) mLogoIV.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, com.branoro.wrap.R.id.recycle_view);
                        mLogoIV.setLayoutParams(layoutParams);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRecyclerView.setVisibility(GONE);
                        mNoAppTV.setVisibility(View.VISIBLE);
                        LayoutParams layoutParams = (LayoutParams) mLogoIV.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.session_app_no);
                        mLogoIV.setLayoutParams(layoutParams);
                    }
                }, MLog::e);

    }

    public void setOnItemClickListener(SessionAppAdapter.OnItemClick listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemClick(listener);
        }
    }

    /**
     * Relies on onInitialized having set mRefreshKernel; called earlier, this throws
     * NullPointerException.
     */
    public RefreshLayout getSmartRefreshLayout() {
        return mRefreshKernel.getRefreshLayout();
    }

    /**
     * Tapping an item opens that module's shortcut; the "more" action switches to the apps tab and
     * closes the header.
     */
    public static SessionRefreshHeader buildHeader(FragmentActivity context) {
        SessionRefreshHeader header = new SessionRefreshHeader(context);
        header.setOnItemClickListener(new SessionAppAdapter.OnItemClick() {
            @Override
            public void onItemClick(ModuleInfo info, int position) {
                ModuleUIHelper.handleShortcutModuleClick(context, info);
            }

            @Override
            public void onMoreClick() {
                MainTabHelper.setCurrentTabByMenuId(context, R.id.tab_apps);
                finishRefresh();
            }

            private void finishRefresh() {
                if (header.getSmartRefreshLayout() != null) {
                    header.getSmartRefreshLayout().finishRefresh();
                }
            }
        });
        return header;
    }
}
