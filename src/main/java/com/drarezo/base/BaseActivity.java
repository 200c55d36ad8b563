/*
 * Base activity that, after every setContentView, either wires up a toolbar found in the layout or
 * builds one from a CoordinatorLayout, an AppBarLayout and a Toolbar around the content, then
 * applies the status bar colour and light or dark text from theme attributes. Subclasses customise
 * this through overridable hooks such as hasActionbar, hasBackButton, getCustomActionBarLayout,
 * getActionBarTitle and getStatusBarColor. Before super.onCreate it installs a LayoutInflater
 * factory, so each view inflated by this activity's inflater passes through afterCreateView and on
 * to the WebviewQrcodeHelper aspect. Loading and tip dialogs go through a TipsDialogDelegate on
 * the UI thread, and an action mode bar can be laid over the content. Back presses are handled
 * first by an in-progress swipe, then by fragments, then by the action mode, then by the default.
 */
package com.drarezo.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.FitWindowsFrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.appbar.AppBarLayout;
import com.drarezo.base.swipebackhelper.SwipeBackActivity;
import com.drarezo.log.MLog;
import com.drarezo.scan.WebviewQrcodeHelper;
import com.drarezo.util.API26Compat;
import com.drarezo.util.AppUtils;
import com.drarezo.util.ReflectUtils;
import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class BaseActivity<K> extends SwipeBackActivity implements ITipsDialog, McActionMode {
    /**
     * Static join point description for afterCreateView, built once in the static initializer and
     * reused for every inflated view.
     */
    private static JoinPoint.StaticPart afterCreateViewPart = null;

    private BaseApplication application;
    private TipsDialogDelegate delegate;

    private Toolbar mToolbar;

    private View actionModeView = null;
    private AppCompatTextView navigationBtn;
    private LinearLayout navigationLayout;
    private Drawable navigationIconDrawable;
    private boolean generatedToolbar = false;

    static {
        initJoinPoints();
    }

    /**
     * 为 afterCreateView 准备 AspectJ 连接点描述
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        // Describes afterCreateView as a method-execution join point taking one View parameter
        // named view and returning void; afterCreateView hands this description to the aspect with
        // each view.
        afterCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "afterCreateView", "com.drarezo.base.BaseActivity", "android.view.View",
                        "view", "", "void"), 707);
    }


    public final BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only on API 26 with target 27 and a translucent or floating window, and before
        // super.onCreate.
        if (skipRequestedOrientation()) {
            API26Compat.fixOrientation(this);
        }
        // Installed before super.onCreate, because a LayoutInflater accepts only one factory and
        // AppCompat would otherwise set its own; this factory calls AppCompat's createView itself,
        // so AppCompat widget substitution still happens.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new LayoutInflater.Factory2() {
            @Nullable
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                AppCompatDelegate delegate = getDelegate();
                // Returns null for names AppCompat does not map to its own widgets.
                View view = delegate.createView(parent, name, context, attrs);
                if (view == null) {
                    try {
                        // Only fully qualified names containing a dot are created here; plain
                        // framework names stay null. Any creation failure is ignored and also
                        // leaves null.
                        if (name.indexOf('.') > -1) {
                            view = LayoutInflater.from(context).createView(name, null, attrs);
                        }
                    } catch (Exception e) {
                        // nothing
                    }
                }
                //todo AOP 对View注入 如WebView
                afterCreateView(view);
                // A null result lets LayoutInflater create the view itself, but afterCreateView
                // has already been called with null, so the aspect must accept null views.
                return view;
            }

            @Nullable
            @Override
            public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                // The overload without a parent forwards to the four-argument version with a null
                // parent.
                return onCreateView(null, name, context, attrs);
            }
        });
        super.onCreate(savedInstanceState);
        // The Application must be a BaseApplication, otherwise this cast throws.
        application = (BaseApplication) getApplication();
        // The show and hide methods below use this stored delegate, so they must not be called
        // before onCreate.
        delegate = this.getTipsDialogDelegate();

    }

    @Subscribe
    public void onEvent(int event) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible again, so the check prevents
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistered only here, so events still arrive while the activity is stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload repeats the toolbar and status bar setup, so calling it
        // twice runs the setup twice.
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView();
    }

    private void afterSetContentView() {
        // A toolbar already in the layout under getToolbarId is reused. Otherwise one is generated
        // and generatedToolbar is set to true. initStatusBar runs afterwards, so setStatusBarColor
        // sees the flag already set.
        if (hasActionbar()) {
            Toolbar toolbar = (Toolbar) this.findViewById(getToolbarId());
            if (toolbar == null) {
                generatedToolbar = true;
                generateToolbar();

            } else {
                generatedToolbar = false;
                this.initActionbar(toolbar);
            }
        }
        initStatusBar();
    }

    /**
     * 初始化StatusBar
     * 可以重写 修改颜色 {@link #getStatusBarColor()}
     * 可以使用下列配置自动调整状态栏颜色
     * {@link R.attr#windowLightStatusBar}
     *
     */
    protected void initStatusBar() {
        // 状态栏颜色
        setStatusBarColor(getStatusBarColor());
        // Runs after setStatusBarColor, so a failed light mode can still replace the colour with
        // gray.
        boolean isLight = ResUtils.getAttrBoolValue(this, R.attr.windowLightStatusBar);
        setWindowLightStatusBar(isLight);
    }

    /**
     * 获取StatusBar 颜色，可以在子类重写修改其颜色
     * 默认读取 statusBarColor
     * @return default BLACK
     */
    public int getStatusBarColor(){
        // Reads the theme's statusBarColor and falls back to black when it is unset.
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.statusBarColor});
        int statusBarColor = a.getColor(0, Color.BLACK);
        a.recycle();
        return statusBarColor;
    }

    public int compactWhiteBackgroundTxtColor(int stableBarColor) {
        // Example: Color.WHITE on SDK 21 without light-mode support becomes rgb(189, 189, 189),
        // which is 0xFFBDBDBD. Any other colour, or any device with light-mode support, passes
        // through unchanged.
        if (stableBarColor == Color.WHITE && Build.VERSION.SDK_INT > 19 && !StatusBarUtil.isSupportStatusBarLightMode()) {
            stableBarColor = Color.rgb(0xbd, 0xbd, 0xbd);
        }
        return stableBarColor;
    }

    public void setStatusBarColor(int color) {
        color = compactWhiteBackgroundTxtColor(color);
        // A generated toolbar uses StatusBarUtil's swipe-back variant; a toolbar from the layout
        // uses the plain setColor.
        if (generatedToolbar) {
            StatusBarUtil.setColorForSwipeBack(this, color);
        } else {
            StatusBarUtil.setColor(this, color);
        }
    }

    /**
     * <p><b/>方法描述: 状态栏文字颜色</p>
     * @param isLightMode
     */
    public void setWindowLightStatusBar(boolean isLightMode) {
        if (Build.VERSION.SDK_INT > 19) {
            if (isLightMode) {
                // If light mode cannot be applied, the bar is switched to the same gray that
                // compactWhiteBackgroundTxtColor uses.
                boolean isSucess = StatusBarUtil.setStatusBarLightMode(this);
                if (!isSucess) {
                    setStatusBarColor(Color.rgb(189, 189, 189));
                }
            } else {
                StatusBarUtil.setStatusBarDarkMode(this);
            }
        }
    }

    /**
     * <p><b/>方法描述: 生成toolbar</p>
     */
    private void generateToolbar() {
        // Child 0 of the content frame is the root of the layout just set.
        ViewGroup content = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View mContent = content.getChildAt(0);
        CoordinatorLayout coordinatorLayout;
        // A MergeLayout root is reused and must therefore be a CoordinatorLayout, or the cast
        // throws. Any other root is wrapped in a new CoordinatorLayout placed at index 0.
        if (mContent instanceof MergeLayout) {
            coordinatorLayout = (CoordinatorLayout) mContent;
        } else {
            coordinatorLayout = new CoordinatorLayout(this);
            coordinatorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The root is detached first because a view can have only one parent before it is
            // re-added under the coordinator.
            content.removeView(mContent);
            content.addView(coordinatorLayout, 0);
        }
        AppBarLayout appBarLayout = new AppBarLayout(this);
        appBarLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Toolbar toolbar = new Toolbar(this);

        int toolbarHeight = 0;
        int toolbarColor = Color.BLACK;
        int[] attrs = {R.attr.actionbarColor, R.attr.actionBarSize};
        Resources.Theme theme = getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs);
        try {
            toolbarColor = a.getColor(0, Color.BLACK);
            // Without these theme attributes the toolbar is black and 56 pixels high; the 56 is
            // raw pixels, not dp.
            toolbarHeight = a.getDimensionPixelSize(1, 56);

        } finally {
            a.recycle();
        }
        toolbar.setContentInsetStartWithNavigation(0);
        appBarLayout.setBackgroundColor(toolbarColor);
        appBarLayout.setTargetElevation(0);

        // With the default getToolbarScrollFlags of 0, the toolbar does not scroll away.
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight);
        layoutParams.setScrollFlags(getToolbarScrollFlags());
        appBarLayout.addView(toolbar, layoutParams);
        // Index 0 places the app bar before the content inside the coordinator.
        coordinatorLayout.addView(appBarLayout, 0);

        // Only a wrapped root is added here, with ScrollingViewBehavior placing it below the app
        // bar. A reused MergeLayout keeps its existing children and their params.
        if (coordinatorLayout != mContent) {
            CoordinatorLayout.LayoutParams mContentParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContentParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            coordinatorLayout.addView(mContent, mContentParams);
        }
        coordinatorLayout.setFitsSystemWindows(true);
        // Runs last, so mToolbar points at the generated toolbar once it is in place.
        this.initActionbar(toolbar);
    }


    /**
     * Does nothing until mToolbar is set by initActionbar or getToolbar.
     */
    protected void disableToolbarElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.mToolbar != null) {
                this.mToolbar.setElevation(0);
            }
        }
    }


    protected int getToolbarScrollFlags() {
        return 0;
    }

    protected void initActionbar(Toolbar toolbar) {
        this.mToolbar = toolbar;

        this.setSupportActionBar(this.mToolbar);
        // The built-in title and up arrow are hidden; the back button and title views added below
        // are used instead.
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        this.mToolbar.setContentInsetsAbsolute(0, 0);

        // The back button is a text view with the navigation icon as its left drawable. It sits
        // inside a horizontal layout that addCustomNavigationBtn can extend, and a click calls
        // onBackPressed.
        if (this.hasBackButton()) {
            navigationLayout = new LinearLayout(this);
            navigationLayout.setId(R.id.toolbar_navigation_layout);
            navigationLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.mToolbar.addView(navigationLayout, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));


            navigationBtn = new AppCompatTextView(this);
            navigationBtn.setId(R.id.toolbar_navigation_button);
            navigationBtn.setCompoundDrawablesWithIntrinsicBounds(this.getNavigationIconDrawable(), null, null, null);
            navigationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            navigationBtn.setBackgroundDrawable(ResUtils.getAttrDrawable(this, R.attr.selectableItemBackgroundBorderless));
            // showNavigationText returns a string resource id, and 0 means icon only.
            if(this.showNavigationText()!=0){
                navigationBtn.setText(this.showNavigationText());
            }
            navigationBtn.setGravity(Gravity.CENTER);
            navigationBtn.setCompoundDrawablePadding(10);
            navigationBtn.setTextColor(ResUtils.getAttrColor(this, R.attr.actionbarTitleColor));
            // A 16 dp left padding is applied because the toolbar insets were zeroed above.
            navigationBtn.setPadding(SizeUtils.dp2px(toolbar.getContext(), 16), 0, 0, 0);
            navigationLayout.addView(navigationBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // By default layout_default_toolbar is inflated into the toolbar; returning 0 adds
        // nothing. When a layout is added, the toolbar padding is cleared.
        int customActionBar = this.getCustomActionBarLayout();
        if (customActionBar != 0) {
            View view = this.inflateView(this.mToolbar, customActionBar);

            Toolbar.LayoutParams layoutParams = this.getCustomActionBarLayoutParams();
            if (layoutParams != null) {
                toolbar.addView(view, layoutParams);
            } else {
                toolbar.addView(view);
            }

            toolbar.setPadding(0, 0, 0, 0);
        }
        // A title id of 0 clears the title through setToolbarTitle(null); a non-zero id must be a
        // valid string resource.
        int actionbarTitle = this.getActionBarTitle();
        if (actionbarTitle != 0) {
            this.setToolbarTitle(actionbarTitle);
        } else {
            this.setToolbarTitle(null);
        }

    }

    public int getToolbarId() {
        return R.id.default_toolbar;
    }

    public Toolbar getToolbar() {
        // Lazy lookup for when initActionbar has not run; it stays null if the layout has no view
        // with that id.
        if (this.mToolbar == null) {
            this.mToolbar = (Toolbar) this.findViewById(this.getToolbarId());
        }
        return this.mToolbar;
    }


    public int getToolbarTitleId() {
        return android.R.id.text1;
    }

    public int getToolbarSubtitleId() {
        return android.R.id.text2;
    }

    public int getActionBarTitle() {
        return 0;
    }

    public void setToolbarTitle(int title) {
        this.setToolbarTitle(this.getString(title));
    }

    public void setToolbarTitle(String title) {
        if (this.mToolbar != null) {
            // A TextView with getToolbarTitleId inside the toolbar, such as one from the custom
            // layout, takes the title and is centred. Without one, the Toolbar's own title is set.
            TextView textView = (TextView) (this.mToolbar.findViewById(this.getToolbarTitleId()));
            if (textView != null) {
                textView.setText(title);
                textView.setGravity(Gravity.CENTER);
            } else {
                this.mToolbar.setTitle(title);
            }
        }
    }

    public void setToolbarSubtitle(int subtitleId) {
        this.setToolbarSubtitle(this.getString(subtitleId));
    }

    public void setToolbarSubtitle(String subtitle) {
        if (this.mToolbar != null) {
            TextView textView = (TextView) (this.mToolbar.findViewById(this.getToolbarSubtitleId()));

            if (textView != null) {
                // An empty or null subtitle hides the text view instead of showing blank text.
                if (TextUtils.isEmpty(subtitle)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(subtitle);
                    textView.setGravity(Gravity.CENTER);
                }

            } else {
                this.mToolbar.setSubtitle(subtitle);
            }
        }
    }

    public int getCustomActionBarLayout() {
        return R.layout.layout_default_toolbar;
    }

    public Toolbar.LayoutParams getCustomActionBarLayoutParams() {
        return null;
    }

    public int getNavigationIconRes() {
        // -1 means no override, so getNavigationIconDrawable reads the navigationIcon theme
        // attribute instead.
        return -1;
    }

    public Drawable getNavigationIconDrawable() {
        // The drawable is loaded on first use and cached, so later overrides of
        // getNavigationIconRes have no effect.
        if (this.navigationIconDrawable == null) {
            if (this.getNavigationIconRes() != -1) {
                this.navigationIconDrawable = ContextCompat.getDrawable(this, this.getNavigationIconRes());
            } else {
                this.navigationIconDrawable = ResUtils.getAttrDrawable(this, R.attr.navigationIcon);
            }
        }
        return this.navigationIconDrawable;
    }

    public int showNavigationText() {
        return 0;
    }

    public boolean hasActionbar() {
        return true;
    }

    public boolean hasBackButton() {
        return true;
    }

    public final boolean isResumedState() {
        // RESUMED is the last Lifecycle.State, so this comparison is true only in the resumed
        // state.
        return this.getLifecycle().getCurrentState().ordinal() >= Lifecycle.State.RESUMED.ordinal();
    }

    public K getAppContext() {
        // Unchecked cast: K must match the real Application type, or the caller gets a
        // ClassCastException where it uses the result.
        return (K) this.application;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T inflateView(ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view itself.
        return (T) getLayoutInflater().inflate(layoutId, parent, false);
    }

    @Override
    public void showLoading() {
        // Each dialog call is posted to the UI thread so any thread can use it; runOnUiThread runs
        // the call at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(true);
            }
        });
    }

    @Override
    public void showLoading(final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(cancelable);
            }
        });
    }

    @Override
    public void showLoading(final String message, final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(message, cancelable);
            }
        });
    }

    @Override
    public void showTips(final int iconResId, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(iconResId, message);
            }
        });
    }

    @Override
    public void showTips(final int iconResId, final String message, final boolean autoDismissed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(iconResId, message, autoDismissed);
            }
        });
    }

    @Override
    public void showTips(final int iconResId, final String message, long autoDismissedDelayed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(iconResId, message, autoDismissedDelayed);
            }
        });
    }

    @Override
    public void hideTipsDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.hideTipsDialog();
            }
        });

    }

    @Override
    public boolean isShowing() {
        // Reads the delegate directly on the calling thread, not through runOnUiThread.
        return delegate.isShowing();
    }

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        // A new delegate is built on each call; onCreate stores one, and overriding this changes
        // the delegate all dialog calls use.
        return new TipsDialogDelegate(this);
    }

    public TipsDialogDelegate getDialogDelegate() {
        return delegate;
    }

    @Override
    public View startActionMode(int layoutResId) {
        if (this.hasActionbar() && this.getToolbar() != null) {

            // The action mode view goes into the parent of swipe_back_layout if that view exists,
            // otherwise into the parent of the content frame.
            View actionBarContainer = findViewById(R.id.swipe_back_layout);
            if (actionBarContainer == null) {
                actionBarContainer = findViewById(android.R.id.content);
            }
            ViewGroup actionBarContainerParent = (ViewGroup) actionBarContainer.getParent();
            // Any earlier action mode view is removed first, so at most one stays attached.
            this.exitActionMode();
            actionModeView = this.getLayoutInflater().inflate(layoutResId, actionBarContainerParent, false);

            // In a FitWindowsFrameLayout the view is added last and drawn above the content; in
            // other parents it goes to index 0.
            if (actionBarContainerParent instanceof FitWindowsFrameLayout) {
                actionBarContainerParent.addView(actionModeView);
            } else {
                actionBarContainerParent.addView(actionModeView, 0);

            }
            // Only the direct children of a ViewGroup root get the listener. McActionMode
            // fragments are asked in getFragments order, the first one returning true ends the
            // click, and otherwise the activity's own handler runs.
            if (actionModeView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) this.actionModeView;
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Fragment> fragments = getSupportFragmentManager().getFragments();
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof McActionMode) {
                                McActionMode actionMode = (McActionMode) fragment;
                                boolean action = actionMode.onActionModeItemClick(v);
                                if (action) {
                                    return;
                                }
                            }
                        }
                        BaseActivity.this.onActionModeItemClick(v);
                    }
                };
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).setOnClickListener(onClickListener);
                }
            }

        }
        return actionModeView;
    }

    @Override
    public void exitActionMode() {
        if (this.actionModeView != null && this.actionModeView.getParent() != null) {
            ((ViewGroup) this.actionModeView.getParent()).removeView(this.actionModeView);
            // The field is cleared only when the view was attached; a detached view stays
            // referenced.
            this.actionModeView = null;
        }
    }

    @Override
    public boolean onActionModeItemClick(View v) {

        return false;
    }

    @Override
    public void onBackPressed() {
        // A swipe in progress is completed instead of being passed on to fragments.
        if (this.isSliding()) {
            finishOnSliding();
            return;
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BackPressedListener) {
                BackPressedListener listener = (BackPressedListener) fragment;
                boolean onBacked = listener.onBackPressed();
                if (onBacked) {
                    return;
                }
            }
        }
        if (this.actionModeView != null) {
            this.exitActionMode();
        } else {
            super.onBackPressed();
        }
    }

    public void addCustomNavigationBtn(View view) {
        // navigationLayout exists only if hasBackButton was true when initActionbar ran; otherwise
        // this throws a NullPointerException.
        navigationLayout.addView(view);
    }

    public LinearLayout getNavigationLayout() {
        return navigationLayout;
    }

    public TextView getNavigationButton() {
        return navigationBtn;
    }

    public interface BackPressedListener {
        /**
         * call on back pressed
         *
         * @return true if do not call the super.
         */
        boolean onBackPressed();
    }

    public void setNavigationOnClickListener(View.OnClickListener onClickListener) {
        // Replaces the default click that calls onBackPressed.
        getNavigationButton().setOnClickListener(onClickListener);
    }

    /**
     * 在 DecorView 上延迟执行，并用 LifecycleRunnableDelegate 包装以跟随 Activity 生命周期
     * @param action
     * @param delayMillis
     */
    public final void postDelayed(Runnable action, long delayMillis){

        // The Activity's private mHandler field is read by reflection and passed to the wrapper
        // together with this activity.
        Handler handler = ReflectUtils.reflect(this).field("mHandler").get();
        Runnable runnable = action;
        // Runnables that are already wrapped are not wrapped a second time.
        if(!(runnable instanceof LifecycleRunnableDelegate)){
            runnable = new LifecycleRunnableDelegate(this, handler, action);
        }
        // Posted on the decor view, not on the reflected handler.
        getWindow().getDecorView().postDelayed(runnable, delayMillis);
    }

    /**
     * 每个由 LayoutInflater 创建的 View 都交给 WebviewQrcodeHelper 切面处理
     */
    protected void afterCreateView(View view){
        // Builds a join point with this activity as both this and target and the view as the
        // argument, then calls the aspect's afterCreateView advice directly.
        JoinPoint joinPoint = Factory.makeJP(afterCreateViewPart, this, this, view);
        WebviewQrcodeHelper.aspectOf().afterCreateView(joinPoint);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // In the same case that onCreate handles, orientation requests are only logged and
        // dropped.
        if (skipRequestedOrientation()) {
            MLog.i("api 26 target 27 时全屏横竖屏切换 crash");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    protected boolean skipRequestedOrientation() {
        // Only API 26 with targetSdk 27 is checked further; the request is then skipped only for
        // translucent or floating windows.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && AppUtils.getTargetVersion(this) == Build.VERSION_CODES.O_MR1) {
            return API26Compat.isTranslucentOrFloating(this);
        }
        return false;
    }
}
