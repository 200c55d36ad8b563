/*
 * Shows full-screen guide pages in a ViewPager with a page indicator, then sends the user onward.
 * The pages come from drawables named g1 upward. onCreate collects these drawables, then either
 * sets up the pager through afterViews or routes at once if it found none. Routing goes through
 * callHandleRoute, which hands a closure to PwCompat4Aspect. handleRoute then opens login, opens
 * the main screen through CustomAspect's advice in goToMain, or just finishes. The "from" extra
 * decides splash mode, which picks whether the back or the skip control shows and whether routing
 * leaves for login or main.
 */
package com.drarezo.start.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.aop.CustomAspect;
import com.drarezo.base.LifecycleActivity;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.bean.PwCompat4Aspect;
import com.branoro.bean.ConfigBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.type.MainFromType;
import com.branoro.wrap.R;
import com.rd.PageIndicatorView;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>
 * 引导页
 *
 */

public class GuidePageActivity extends LifecycleActivity {
    // Join point of goToMain(), advised by CustomAspect
    private static JoinPoint.StaticPart goToMainStaticPart = null;
    // Join point of the calls to handleRoute(), advised by PwCompat4Aspect
    private static JoinPoint.StaticPart handleRouteCallPart = null;

    static {
        // Both join point descriptors are built once when the class loads, before any instance can
        // reach callHandleRoute or goToMain.
        Factory factory = new Factory("GuidePageActivity.java", GuidePageActivity.class);
        goToMainStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToMain", "com.drarezo.start.activity.GuidePageActivity", "", "", "", "void"), 178);
        handleRouteCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("2", "handleRoute", "com.drarezo.start.activity.GuidePageActivity", "", "", "", "void"), 98);
    }

    private boolean isFromSplash = false;

    public static final String FROM_EXTRA = "from";
    private Drawable[] guides;
    @BindView(com.branoro.map.en.R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(com.branoro.map.en.R.id.guide_button)
    Button guide_button;
    @BindView(com.branoro.map.en.R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(com.branoro.map.en.R.id.guide_skip)
    TextView guide_skip;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView, so the window is
        // laid out without the status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.map.en.R.layout.activity_guide_page);
        // Binding must happen before afterViews, which uses every bound view.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra(FROM_EXTRA);

        // back_tv is also bound by ButterKnife; this second lookup makes it close the screen
        // without going through routing.
        findViewById(R.id.back_tv).setOnClickListener(v -> finish());


        try {
            List<Drawable> drawableList = new ArrayList<>();
            // Loads g1 to g9 in order and stops at the first name with no drawable, because
            // getIdentifier returns 0 for it. For example, if g1, g2 and g3 exist and g4 is
            // missing, three pages show even if g5 exists.
            for (int i = 1; i < 10; i++) {
                String imageName = "g" + i;
                int resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                if (resId == 0) {
                    break;
                }
                drawableList.add(getResources().getDrawable(resId));
            }
            guides = drawableList.toArray(new Drawable[drawableList.size()]);
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            // finally runs even if loading threw. isFromSplash is set here, before either path,
            // because handleRoute reads it.
            isFromSplash = TextUtils.equals(from, "splash");
            // guides stays null if loading threw before the array was built; a null or empty array
            // skips the pager and routes straight away.
            if (guides != null && guides.length > 0) {
                afterViews();
            } else {
                callHandleRoute();
            }
        }
    }


    private void afterViews() {

        // The button on the last page and the skip text both route the same way.
        guide_button.setOnClickListener(v -> callHandleRoute());

        pageIndicatorView.setCount(guides.length);
        pageIndicatorView.setViewPager(view_pager);

        guide_skip.setOnClickListener(view -> callHandleRoute());

        // From the splash screen only skip shows; otherwise only back shows.
        if (isFromSplash) {
            back_tv.setVisibility(View.GONE);
            guide_skip.setVisibility(View.VISIBLE);
        } else {
            back_tv.setVisibility(View.VISIBLE);
            guide_skip.setVisibility(View.GONE);
        }

        view_pager.setAdapter(new GuidePageAdapter());

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The enter button shows only on the last page, for example at position 2 of three
                // pages.
                if (position == guides.length - 1) {
                    guide_button.setVisibility(View.VISIBLE);
                } else {
                    guide_button.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Stores URL.APP_BUILD in ConfigBean under the key "sys_version_code".
        ConfigBean.getInstance().config("sys_version_code", URL.APP_BUILD);
    }

    private void handleRoute() {
        // Any launch that is not from the splash screen simply finishes and returns to the screen
        // below.
        if (isFromSplash) {
            // When MucSdk reports that login is not possible, the user is sent to the login screen
            // and this screen closes.
            if (!MucSdk.canLogin()) {
                gotoLogin();
                finish();
            } else {
                // Log in in the background while the main page opens
                MucSdk.getInstance().autoLogin()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new McObserver<Object>(getContext()) {
                            @Override
                            public void onSuccess(Object result) {
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                MLog.e(e);
                            }
                        });
                // goToMain runs right away without waiting for autoLogin; a successful login is
                // ignored and a failed one is only logged.
                goToMain();
            }
        } else {
            finish();
        }
    }

    // Calls handleRoute() through PwCompat4Aspect, the way SplashFragment calls goTo()
    private void callHandleRoute() {
        // The join point records this activity as both caller and target. The closure's state
        // array uses the same order in which GuidePageActivity$AjcClosure13.run reads it.
        JoinPoint joinPoint = Factory.makeJP(handleRouteCallPart, this, this);
        // handleRoute runs only if handlerPwCompat proceeds the closure; the flag argument is
        // passed on as given.
        PwCompat4Aspect.aspectOf().handlerPwCompat(new GuidePageActivity$AjcClosure13(new Object[]{this, this, joinPoint}).linkClosureAndJoinPoint(4112));
    }

    /**
     * Entry point for the closure; target is the instance whose handleRoute runs.
     */
    static final void handleRoute_aroundBody12(GuidePageActivity activity, GuidePageActivity target, JoinPoint joinPoint) {
        target.handleRoute();
    }

    private void gotoLogin() {
        LoginActivity.intent(this).start();
    }

    // Runs goToMain_aroundBody8 through CustomAspect's guide advice
    private void goToMain() {
        try {
            JoinPoint joinPoint = Factory.makeJP(goToMainStaticPart, this, this);
            // MainActivity starts only if goToMainByGuide proceeds the closure.
            CustomAspect.aspectOf().goToMainByGuide(new GuidePageActivity$AjcClosure9(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Launches MainActivity marked as coming from the guide, then closes this screen.
     */
    static final void goToMain_aroundBody8(GuidePageActivity activity, JoinPoint joinPoint) {
        MainActivity.intent(activity).from(MainFromType.GUIDE).start();
        activity.finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each page is a new ImageView created on demand, and the view itself serves as the page key.
     */
    private class GuidePageAdapter extends PagerAdapter {
        private List<View> groupView;

        GuidePageAdapter() {
            groupView = new ArrayList<>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Keeps groupView in step with the views currently held by the pager.
            groupView.remove(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(GuidePageActivity.this.getBaseContext());
            imageView.setImageDrawable(guides[position]);
            // FIT_XY stretches each drawable to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            groupView.add(imageView);
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public int getCount() {
            return guides.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the view itself as the key.
            return view == object;
        }
    }


    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {

        private Intent intent;
        private Context context;

        private IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GuidePageActivity.class);
        }

        /**
         * 来自于。。 闪屏页面maybe
         */
        public IntentBuilder from(String from) {
            // Passing "splash" turns on splash mode in onCreate; any other value, or no value,
            // means normal mode.
            intent.putExtra(FROM_EXTRA, from);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * Returns the built intent for callers that launch it themselves.
         */
        public Intent get() {
            return intent;
        }
    }

}
