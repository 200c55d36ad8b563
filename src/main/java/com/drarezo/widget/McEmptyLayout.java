/*
 * A centred column of icon, tip and initially hidden button, laid over a target view in place of
 * its empty content. bindTarget creates the layout and inserts it above the target. bindAdapter
 * ties visibility to the summed item count of the bound RecyclerView adapters, which are observed
 * only while the layout is attached. Each own visibility change also hides or shows the target,
 * unless requestShowTargetView was called.
 */
package com.drarezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.ui.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty / error view laid over a list. It shows an icon, a tip and an optional button for its
 * current state; bound to adapters, it shows itself while they hold no item and hides itself
 * otherwise. States: 0 no content, 1 error, 2 network error, 3 no data, 4 warning, 5 not found,
 * 6 loading; setStateAppearance changes a state's tip/icon and makes it the current state.
 */
public class McEmptyLayout extends LinearLayout {

    public static final int STATE_NO_CONTENT = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NETWORK_ERROR = 2;
    public static final int STATE_NO_DATA = 3;
    public static final int STATE_WARNING = 4;
    public static final int STATE_404_ERROR = 5;
    public static final int STATE_LOADING = 6;

    /** Told each time the layout shows itself because its adapters became empty. */
    public interface OnShowListener {
        /**
         * checkAdapters calls this with show true each time it finds no items, even when the
         * layout already shows; nothing calls it when the layout hides.
         */
        void onShow(McEmptyLayout layout, boolean show);
    }

    /** An adapter observer whose every notice goes to onChanged(). */
    public abstract static class SimpleAdapterDataObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Redeclared abstract so subclasses must implement it; every range callback below funnels
         * into it.
         */
        @Override
        public abstract void onChanged();

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    private static final class Appearance {
        CharSequence tip;
        int icon;

        Appearance(CharSequence tip, int icon) {
            this.tip = tip;
            this.icon = icon;
        }
    }

    private final ImageView mIcon;
    private final TextView mTip;
    private final Button mButton;
    /**
     * Keyed by state number. The constructor fills the seven built-in states, and
     * setStateAppearance replaces entries or adds new numbers.
     */
    private final SparseArray<Appearance> mAppearances = new SparseArray<>();
    /**
     * Holds no duplicates; the observer is registered on each adapter only while mAttached is
     * true.
     */
    private final List<RecyclerView.Adapter<?>> mAdapters = new ArrayList<>();
    private final SimpleAdapterDataObserver mObserver = new SimpleAdapterDataObserver() {
        @Override
        public void onChanged() {
            checkAdapters();
        }
    };
    private int mState = STATE_NO_CONTENT;
    /**
     * Tells bindAdapter whether to register the observer at once or to leave it to
     * onAttachedToWindow.
     */
    private boolean mAttached;
    /**
     * Null when the layout was built with a constructor rather than bindTarget, so setVisibility
     * then leaves other views alone.
     */
    private View mTarget;
    /**
     * Once true, setVisibility stops changing the target.
     */
    private boolean mShowTargetView;
    private OnShowListener mOnShowListener;

    public McEmptyLayout(Context context) {
        this(context, null);
    }

    public McEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTip = new TextView(context);
        mTip.setGravity(Gravity.CENTER);
        mTip.setTextColor(0xFF757575);
        addView(mTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mButton = new Button(context);
        mButton.setVisibility(GONE);
        // The button has no listener of its own: a click on it runs as a click on the whole
        // layout, so callers set one OnClickListener on the layout.
        mButton.setOnClickListener(v -> performClick());
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mAppearances.put(STATE_NO_CONTENT, new Appearance(context.getString(R.string.mc_ui_empty_no_content), R.drawable.mc_ui_ic_empty));
        mAppearances.put(STATE_ERROR, new Appearance(context.getString(R.string.mc_ui_empty_error), R.drawable.mc_ui_ic_empty_error));
        mAppearances.put(STATE_NETWORK_ERROR, new Appearance(context.getString(R.string.mc_ui_empty_network_error), R.drawable.mc_ui_ic_empty_error));
        mAppearances.put(STATE_NO_DATA, new Appearance(context.getString(R.string.mc_ui_empty_no_data), R.drawable.mc_ui_ic_empty));
        mAppearances.put(STATE_WARNING, new Appearance(context.getString(R.string.mc_ui_empty_warning), R.drawable.mc_ui_ic_empty_error));
        mAppearances.put(STATE_404_ERROR, new Appearance(context.getString(R.string.mc_ui_empty_404_error), R.drawable.mc_ui_ic_empty_error));
        mAppearances.put(STATE_LOADING, new Appearance(context.getString(R.string.mc_ui_empty_loading), 0));
        // Visibility is not touched, so a new layout stays visible until checkAdapters or the
        // caller hides it.
        setState(STATE_NO_CONTENT);
    }

    /**
     * Lays a new empty layout over target, in target's parent; a parent that does not stack its
     * children gets target wrapped in a FrameLayout first.
     */
    public static McEmptyLayout bindTarget(View target) {
        McEmptyLayout layout = new McEmptyLayout(target.getContext());
        layout.mTarget = target;
        ViewParent parent = target.getParent();
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        // These parents stack their children, so inserting at the target's index + 1 draws the
        // layout on top. Copied params place it over the same area.
        if (parent instanceof FrameLayout || parent instanceof RelativeLayout || parent instanceof CoordinatorLayout) {
            ViewGroup group = (ViewGroup) parent;
            group.addView(layout, group.indexOfChild(target) + 1, copyParams(group, targetParams));
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            // Other parents, such as a LinearLayout, would place the layout beside the target. The
            // target is therefore moved into a FrameLayout with the layout, and the wrapper takes
            // its old index and params.
            group.removeViewAt(index);
            FrameLayout wrapper = new FrameLayout(target.getContext());
            wrapper.setId(generateViewId());
            wrapper.addView(target, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            wrapper.addView(layout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (group instanceof RefreshLayout) {
                // a refresh layout measures and lays out only the content it knows
                ((RefreshLayout) group).setRefreshContent(wrapper);
            } else {
                group.addView(wrapper, index, targetParams);
            }
        } else if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(layout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With no parent, a target that is a ViewGroup gets the layout as its last child. Any
        // other unparented target leaves the layout unattached, but it is still returned.
        return layout;
    }

    /**
     * Copies the params into the parent's own class, keeping its extra fields such as margins. Any
     * other class falls back to plain width and height, and null falls back to MATCH_PARENT both
     * ways.
     */
    private static ViewGroup.LayoutParams copyParams(ViewGroup group, ViewGroup.LayoutParams params) {
        if (params instanceof RelativeLayout.LayoutParams) {
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params);
        }
        if (params instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
        }
        if (params instanceof CoordinatorLayout.LayoutParams) {
            return new CoordinatorLayout.LayoutParams((CoordinatorLayout.LayoutParams) params);
        }
        return new ViewGroup.LayoutParams(params == null ? LayoutParams.MATCH_PARENT : params.width,
                params == null ? LayoutParams.MATCH_PARENT : params.height);
    }

    /** Shows this layout while every bound adapter is empty; may be called for several adapters. */
    public McEmptyLayout bindAdapter(RecyclerView.Adapter<?> adapter) {
        // A null or already bound adapter is not added again, so the observer is never registered
        // twice on it; the check below still runs.
        if (adapter != null && !mAdapters.contains(adapter)) {
            mAdapters.add(adapter);
            if (mAttached) {
                adapter.registerAdapterDataObserver(mObserver);
            }
        }
        checkAdapters();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        for (RecyclerView.Adapter<?> adapter : mAdapters) {
            // Registered only while attached and removed on detach. Changes made while detached
            // are caught by the check below.
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Without adapters, the current visibility is kept, so an unbound layout is not hidden
        // when attached.
        if (!mAdapters.isEmpty()) {
            checkAdapters();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        for (RecyclerView.Adapter<?> adapter : mAdapters) {
            adapter.unregisterAdapterDataObserver(mObserver);
        }
        super.onDetachedFromWindow();
    }

    private void checkAdapters() {
        // Counts are summed, so the layout shows only when every adapter is empty: adapters with 0
        // and 3 items sum to 3 and hide it. With no adapters, the sum is 0 and it shows.
        int count = 0;
        for (RecyclerView.Adapter<?> adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        boolean show = count == 0;
        if (show && mOnShowListener != null) {
            mOnShowListener.onShow(this, true);
        }
        // Goes through the overridden setVisibility, which also flips the target.
        setVisibility(show ? VISIBLE : GONE);
    }

    /** Keeps the target visible under this layout while it shows (e.g. a list with a header). */
    public McEmptyLayout requestShowTargetView() {
        mShowTargetView = true;
        if (mTarget != null) {
            // Undoes any earlier hiding, since setVisibility no longer touches the target after
            // this.
            mTarget.setVisibility(VISIBLE);
        }
        return this;
    }

    public McEmptyLayout padding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
        return this;
    }

    public McEmptyLayout resize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the layout is in a parent it has no params, so plain ones are made; otherwise the
        // existing params, of whatever subclass, are changed in place.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
        return this;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mTarget != null && !mShowTargetView) {
            // The target is made INVISIBLE, not GONE, so it keeps its size and place. Every other
            // visibility of this layout, GONE included, shows the target.
            mTarget.setVisibility(visibility == VISIBLE ? INVISIBLE : VISIBLE);
        }
    }

    public McEmptyLayout setStateAppearance(int state, @StringRes int tip, @DrawableRes int icon) {
        return setStateAppearance(state, getContext().getString(tip), icon);
    }

    public McEmptyLayout setStateAppearance(int state, CharSequence tip) {
        Appearance appearance = mAppearances.get(state);
        // Keeps the state's current icon; a state with no entry gets none.
        return setStateAppearance(state, tip, appearance == null ? 0 : appearance.icon);
    }

    public McEmptyLayout setStateAppearance(int state, CharSequence tip, @DrawableRes int icon) {
        mAppearances.put(state, new Appearance(tip, icon));
        setState(state);
        return this;
    }

    public void setState(int state) {
        mState = state;
        Appearance appearance = mAppearances.get(state);
        // An unknown state clears the tip and hides the icon, yet mState still takes the number.
        mTip.setText(appearance == null ? null : appearance.tip);
        if (appearance == null || appearance.icon == 0) {
            mIcon.setImageDrawable(null);
            mIcon.setVisibility(GONE);
        } else {
            mIcon.setImageResource(appearance.icon);
            mIcon.setVisibility(VISIBLE);
        }
    }

    public int getState() {
        return mState;
    }

    public void showButton(boolean show) {
        mButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setButtonText(@StringRes int text) {
        mButton.setText(text);
    }

    public void setOnShowListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    public int getMinHeight() {
        return getMinimumHeight();
    }

    public void setMinHeight(int minHeight) {
        setMinimumHeight(minHeight);
    }
}
