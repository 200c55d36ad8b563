/*
 * Hosts the home screen: onCreate installs a HomeFragment, registers a connectivity receiver and
 * sets up several SDKs. It routes initPrivacy through CustomAspect advice by way of
 * InitPrivacyClosure. EventBus handlers on the main thread react to theme, language, logout,
 * upgrade and MUC-failure events, mostly by delegating to MainHelper. Incoming intents are
 * dispatched on their extras: a tab switch, a kicked dialog, or a logout that opens login and
 * finishes. A language change can be deferred through a flag that onStart consumes.
 */
package com.drarezo.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarezo.aop.AOPPoint;
import com.drarezo.aop.CustomAspect;
import com.drarezo.app.MamModuleObserver;
import com.drarezo.base.McLifecycleProvider;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.call.IncomingCallFragment;
import com.drarezo.favorites.Favorites;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.MainHelper;
import com.drarezo.main.event.MucFailedEvent;
import com.drarezo.mop.api.MopFetcher;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.LockBean;
import com.drarezo.start.fragment.DeviceBindFragment;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.DeviceUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.LoginEventMc;
import com.branoro.events.RefreshThemeEventMc;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.receiver.ConnectionChangeReceiver;
import com.branoro.type.MainFromType;
import com.branoro.utils.FragmentUtil;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.WXSDKManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends McBaseActivity {
    /**
     * Added by the LogoutEvent handler; onNewIntent tests only whether the extra is present, not
     * its boolean value.
     */
    public static final String EXTRA_LOGOUT = "logout";

    // join point describing the execution of initPrivacy()
    private static JoinPoint.StaticPart initPrivacyStaticPart;

    static {
        // Built once at class load, so each initPrivacy call reuses the same static part instead
        // of rebuilding the signature.
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        initPrivacyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initPrivacy", "com.drarezo.main.activity.MainActivity", "", "", "", "void"),
                151);
    }

    /**
     * Assigned in onCreate; onBackPressed and onNewIntent dereference it without a null check, so
     * both rely on onCreate having run first.
     */
    private HomeFragment homeFragment;

    /**
     * Set by RefreshLanguageLazyEvent and cleared in onStart, so the restart waits until the
     * activity is next started.
     */
    private boolean isChangeLanguage = false;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.transparentFullscreenStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Pairs with unregisterReceiver in onDestroy; the receiver field is what lets onDestroy
        // tell whether registration happened.
        registerReceiver();
        homeFragment = HomeFragment.newInstance();
        // HomeFragment fills the R.id.main container; back presses and tab switches go through
        // this instance.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), homeFragment, R.id.main);
        AOPPoint.showInMain(this);
        MucSdk.regAuthCallback(DeviceBindFragment.attach(getActivity()),getLifecycle());
        // onNewIntent repeats this call with each new intent, so the lock check also sees later
        // launches.
        LockBean.getInstance(this).startInMainPage(this, getIntent());
        getLifecycle().addObserver(new MamModuleObserver());
        Favorites.Companion.getInstance(this); //init favorites
        MainHelper.Companion.getInstance(this);
        // Runs before the flavor and splash hooks, so overrides of those run after the privacy
        // advice returns.
        initPrivacy();
        initFlavorsBean();
        initSplashAdvertisement(this);
        // The fetcher answers on demand: the employee id comes from MucSdk and the device id is
        // the Android ID of the given context.
        MopSdk.getInstance().setup(new MopFetcher() {
            @Override
            public String fetchEmpId() {
                return MucSdk.empId();
            }

            @Override
            public String fetchDeviceId(Context context) {
                return DeviceUtils.getAndroidID(context);
            }
        });
        V5SessionBean.getInstance().setMainContext(getContext());
        IncomingCallFragment.attach(this);

    }


    // the body runs only through CustomAspect's privacy advice
    protected void initPrivacy() {
        // The join point carries this activity as both the executing object and the target.
        JoinPoint point = Factory.makeJP(initPrivacyStaticPart, this, this);
        CustomAspect aspect = CustomAspect.aspectOf();
        // The order must match InitPrivacyClosure.run, which casts index 0 to MainActivity and
        // index 1 to JoinPoint.
        Object[] state = {this, point};
        // The aspect receives the closure; initPrivacyBody executes only if the advice calls
        // through to it.
        aspect.initPrivacy(new InitPrivacyClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Receives the activity and join point that InitPrivacyClosure unpacks from its state array.
     */
    static final void initPrivacyBody(MainActivity activity, JoinPoint point) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Attached on every resume; unregisterReceiver calls the same observer singleton's
        // onDestroy when the activity is destroyed.
        ConnectionChangeReceiver.Observer.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    //主题改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshThemeEventMc event) {
        MainHelper.Companion.goToMainActivity(this);
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the activity moves its task to the background instead of
        // finishing; with entries, the default handler pops the top one.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount == 0) {
            // the shown tab takes back first (the apps tab leaves its edit mode with it)
            Fragment tab = homeFragment.getCurrentFragment();
            // The listener returning true means it consumed the press, so the task stays in front.
            if (tab instanceof BackPressedListener && ((BackPressedListener) tab).onBackPressed()) {
                return;
            }
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Weex instances created with this activity as their context receive the result;
        // instances from other contexts are skipped.
        for (WXSDKInstance instance : WXSDKManager.getInstance().getAllInstances()) {
            if (instance.getContext() == this) {
                instance.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs before the null check, so the lock check receives the intent even when it is null.
        LockBean.getInstance(this).startInMainPage(this, intent);
        if (intent == null) {
            return;
        }
        // Only one branch runs: an intent carrying both tabPosition and logout switches tabs and
        // does not log out.
        if (intent.hasExtra(EXTRA_TAB_POSITION)){
            homeFragment.setCurrentTab(intent.getIntExtra(EXTRA_TAB_POSITION, 0));
        }else if(intent.hasExtra(EXTRA_KICKED)){
            // The kicked extra must hold a serialized StatusCode; another type fails the cast.
            StatusCode code= (StatusCode) intent.getSerializableExtra(EXTRA_KICKED);
            MainHelper.Companion.showKickedDialog(this,code);
        }else if (intent.hasExtra(EXTRA_LOGOUT)){
            gotoLogin();
            // Login is started first and this activity finishes after it.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event){
        // Dismisses any tips dialog, then relaunches MainActivity with the logout extra that
        // onNewIntent turns into login and finish.
        hideTipsDialog();
        updateExtraTokenTime();
        Intent loginIntent=new Intent(this,MainActivity.class);
        loginIntent.putExtra(EXTRA_LOGOUT,true);
        startActivity(loginIntent);
    }
    /**
     * Carries a StatusCode that onNewIntent hands to MainHelper's kicked dialog.
     */
    public static final String EXTRA_KICKED = "kicked";
    private void gotoLogin() {
        LoginActivity.intent(this).start();
    }


    @Override
    public boolean disableConvertActivityFromTranslucent() {
        return true;
    }

    /**
     * Empty here; onCreate calls it right after initPrivacy, so an override runs at that point.
     */
    protected void initFlavorsBean() {
    }

    /**
     * Receives the activity as its lifecycle provider; onCreate calls it after initFlavorsBean.
     */
    protected void initSplashAdvertisement(McLifecycleProvider activity) {
    }

    private void updateExtraTokenTime() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventMc event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption activeUpdateEvent) {
        hideTipsDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshLanguageEvent event) {
        // Restarts at once, unlike the lazy variant, which waits for onStart.
        MainHelper.Companion.restartMainActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshLanguageLazyEvent event) {
        isChangeLanguage = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAppEvent event) {
        // Same upgrade check as the HideSyncLoadingEvent handler, with identical arguments.
        MainHelper.Companion.getInstance(this).checkForUpgrade(this, null, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent event) {
        MainHelper.Companion.getInstance(this).checkForUpgrade(this, null, true);
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    //网络状态广播接收器
    private ConnectionChangeReceiver mConnectionChangeReceiver;

    /**
     * Creates a fresh receiver for CONNECTIVITY_ACTION on each call; onCreate calls it once.
     */
    private void registerReceiver() {
        mConnectionChangeReceiver = new ConnectionChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectionChangeReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        // The null check skips teardown if registration never ran; the observer is torn down
        // before the receiver is unregistered.
        if (mConnectionChangeReceiver != null) {
            ConnectionChangeReceiver.Observer.getInstance().onDestroy();
            unregisterReceiver(mConnectionChangeReceiver);
        }
    }

    /**
     * Being sticky, this handler also receives the most recent MucFailedEvent posted before the
     * activity registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MucFailedEvent mucFailedEvent) {
        MainHelper.Companion.mucLoginFailed(this, mucFailedEvent);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The IDM token is refreshed on stop only when the build flag enables it.
        if (BuildConfigHelper.fIdmToken()) {
            MucSdk.getInstance().updateIdmToken();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isChangeLanguage) {
            // The flag is cleared before the restart, so the next onStart does not restart again.
            isChangeLanguage = false;
            MainHelper.Companion.restartMainActivity(this);
        }
    }



    /**
     * 操控主页面事件,如跳转到指定tab
     */
    public static final String EXTRA_TAB_POSITION = "tabPosition";

    /**
     * Holds the MainFromType set through IntentBuilder.from.
     */
    public static final String EXTRA_FROM = "from";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }


    /**
     * Builds an intent that targets MainActivity; flags replaces any earlier flags instead of
     * adding to them, and get returns the same Intent object, so later builder calls still change
     * it.
     */
    public static class IntentBuilder {
        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, MainActivity.class);
        }

        public IntentBuilder from(MainFromType type) {
            this.intent.putExtra(EXTRA_FROM, type);
            return this;
        }

        public IntentBuilder flags(int flags) {
            this.intent.setFlags(flags);
            return this;
        }

        public void start() {
            this.context.startActivity(this.intent);
        }

        public Intent get() {
            return this.intent;
        }
    }

    public static boolean isTouchable = true;

}
