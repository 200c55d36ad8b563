/*
 * Intercepts methods across the app as an AspectJ aspect, to replace, guard or extend their
 * behaviour. Start-up navigation (login, splash, launch, guide) first syncs the module catalogue
 * in getWidgets and then calls actionAfterLogin, which decides whether the original navigation
 * proceeds or a module opens as a single web page. getRoles refreshes role tags alongside that
 * flow. When a lock screen is expected, actionAfterLogin parks the pending action in
 * loginActionResult; the lock-exit hooks proceed and then open it through goToMainByLock. The rest
 * of the class adjusts profile, login and Me screens, gates login and splash on privacy consent,
 * and posts tracking locations.
 */
package com.drarezo.aop;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.j256.ormlite.misc.TransactionManager;
import com.drarezo.aop.track.TrackReceiver;
import com.drarezo.client.LoginActionClient;
import com.drarezo.client.McDataResource;
import com.drarezo.client.result.AgreeResult;
import com.drarezo.client.result.LoginActionResult;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.model.VCardField;
import com.drarezo.contacts.model.VCardTxtField;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.interceptor.McLanguageInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.location.ILocation;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.me.fragment.V5MeFragment;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.role.RoleBean;
import com.drarezo.role.RoleClient;
import com.drarezo.session.widget.sessionshortcut.SessionShortcutType;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.fragment.LoginFragment;
import com.drarezo.start.fragment.SplashFragment;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.utils.PopupUtil;
import com.drarezo.widget.McViewPager;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.bean.SettingBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.core.impl.Organization;
import com.branoro.fragment.PrivacyDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.CategoryDao;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.map.sdk.rest.result.GetWidgets;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.model.EmpExtInfo;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.result.OrgObserver;
import com.branoro.utils.BuildConfigHelper;
import com.branoro.utils.SpannableUtils;
import com.branoro.web.WebAidlManger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Singleton aspect: the static block below builds the only instance, and aspectOf hands it to
 * woven call sites.
 */
@Aspect
public class CustomAspect {
    /**
     * Holds any throwable raised while building the instance, so aspectOf can report it as the
     * cause when no instance exists.
     */
    private static Throwable initFailureCause;
    public static CustomAspect ajc$perSingletonInstance = null;

    static {
        // A failure here is caught rather than thrown from class initialization; the instance
        // stays null and hasAspect then returns false.
        try {
            ajc$perSingletonInstance = new CustomAspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    /**
     * Returns the singleton, or throws NoAspectBoundException carrying initFailureCause when
     * construction in the static block failed.
     */
    public static CustomAspect aspectOf() {
        CustomAspect customAspect = ajc$perSingletonInstance;
        if (customAspect != null) {
            return customAspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.CustomAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Field setter of the kind ajc generates, used by SettingLockActivity's hand-woven code.
     */
    public static void ajc$inlineAccessFieldSet$com_drarezo_aop_CustomAspect$com_drarezo_aop_CustomAspect$loginActionResult(CustomAspect aspect, LoginActionResult value) {
        aspect.loginActionResult = value;
    }

    /**
     * Post-login action waiting for a lock screen to finish. actionAfterLogin writes it for
     * "workingtable" actions, and goToMainByLock reads and clears it. switchLockNO and the start
     * of actionAfterLogin also clear it, so an old action cannot fire on a later unlock.
     */
    private LoginActionResult loginActionResult;

    /**
     * Role code checked by initPrivacy; only users holding it get the server-side agreement check.
     */
    public static final String ROLE_USER_INFO_PRIVACY = "ROLE_USER_INFO_PRIVACY_MIDEALINK";

    public void fetchData(ProceedingJoinPoint joinPoint){

    }
    /**
     * Around advice that never calls proceed, so AvChatUtil.isUseOtherAppIcon yields true for
     * every caller.
     */
    @Around("execution(* com.branoro.utils.AvChatUtil.isUseOtherAppIcon(..))")
    public boolean isUseOtherAppIcon(ProceedingJoinPoint joinPoint) throws Throwable{
        return true;
    }
    /**
     * Shows the punch notification and posts the location to the tracking url.
     */
    @Around("execution(* com.drarezo.aop.track.TrackReceiver.defaultTrackCommit(..))")
    public void waveToTrackCommit(ProceedingJoinPoint joinPoint) {
        // The advised receiver supplies newCall for the HTTP request below; the original
        // defaultTrackCommit is never proceeded to, so this advice replaces it.
        TrackReceiver target = (TrackReceiver) joinPoint.getTarget();
        // Endpoint read from build configuration under the key "tracking_url".
        String url = BuildConfigHelper.string("tracking_url");
        // The notification runs on an io thread as its own fire-and-forget stream, independent of
        // whether the upload below succeeds.
        Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                V5NotificationHelper.Companion.getInstance(ConnectApplication.getInstance().getBaseContext()).notifyTrackReceiver(12588,ConnectApplication.getInstance().getString(R.string.connect),"Punch Service");
                return true;
            }

        }).subscribeOn(Schedulers.io()).subscribe();
        Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                // The second argument of defaultTrackCommit must be an ILocation; any other type
                // throws ClassCastException inside the callable, and that error reaches the error
                // consumer below and is logged.
                ILocation location = (ILocation) joinPoint.getArgs()[1];
                JSONObject params = new JSONObject();
                params.put("userName", MucSdk.uid());
                // Punch time is formatted in the GMT+8 zone whatever the device zone; a device
                // clock at 10:00:00 UTC sends a time of 18:00:00 on that date.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                String strDate = simpleDateFormat.format(new Date());
                params.put("punchTime", strDate);
                // Coordinates are concatenated with an empty string, so the JSON holds string
                // values rather than numbers.
                params.put("latitude", (location.getLatitude()) + "");
                params.put("longitude", (location.getLongitude()) + "");
                params.put("address", location.getAddress());
                params.put("phoneModel", Build.MODEL);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                // Executes synchronously, which blocks only the io thread this callable is
                // subscribed on.
                return target.newCall(request).execute();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                MLog.d("saveTrackingData: " + response.code());
                // Closing the response releases its connection; only the status code is logged and
                // the body is not read.
                response.close();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network and JSON failures end here with a log entry.
                MLog.e(throwable);
            }
        });
    }

    /**
     * Runs after refreshVCardExtInfo returns, so it overrides what that method set: the signature
     * is hidden, and the name, gender icon and avatar are filled from MucSdk.curUserInfo(), the
     * signed-in user, rather than from the card's subject.
     */
    @After("execution(* com.drarezo.contacts.activity.V5VCardActivity.refreshVCardExtInfo(..))")
    public void weaveToVCardMySelf(JoinPoint joinPoint) {
        try {
            V5VCardActivity v5VCardActivity = (V5VCardActivity) joinPoint.getTarget();

        /* 我的二维码和个人名片显示*/
            v5VCardActivity.findViewById(R.id.signature).setVisibility(View.INVISIBLE);
            ((TextView) v5VCardActivity.findViewById(R.id.tv_name)).setText(MucSdk.curUserInfo().getName());
            // Gender is compared with two fixed literals: the first selects the male drawable, the
            // second the female one, and null or any other value hides the icon.
            String gender = MucSdk.curUserInfo().getGender();
            AppCompatImageView genderIv = v5VCardActivity.findViewById(R.id.iv_gender);
            if (TextUtils.equals("男",gender)){
                genderIv.setImageResource(R.drawable.p_contacts_vcard_gender_male);
                genderIv.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals("女",gender)){
                genderIv.setImageResource(R.drawable.p_contacts_vcard_gender_female);
                genderIv.setVisibility(View.VISIBLE);
            }else {
                genderIv.setVisibility(View.GONE);
            }
            // Avatar URL comes from ConfigBean under "sys_avatar" plus the uid; uid "u1" gives key
            // "sys_avataru1". An empty or missing value leaves the current image in place.
            String avatars = ConfigBean.getInstance().get("sys_avatar" + MucSdk.curUserInfo().getUid());
            if (!TextUtils.isEmpty(avatars)) {
                GlideUtil.loadHeadFromUrl(((ImageView) v5VCardActivity.findViewById(R.id.iv_profile_picture)), avatars);
            }
        }catch (Exception e){
            // Any exception, such as a view id missing from the layout, is printed and swallowed
            // so the activity keeps running.
            e.printStackTrace();
        }
    }

    /**
     * Replaces createDeptField entirely; expects the arguments (OrganizationUser, Integer seq) in
     * that order.
     */
    @Around("execution(* com.drarezo.contacts.model.VCardFieldFactory.createDeptField(..))")
    public VCardField createDeptField(ProceedingJoinPoint joinPoint){
        OrganizationUser organizationUser = (OrganizationUser) joinPoint.getArgs()[0];
        final Integer seq = (Integer) joinPoint.getArgs()[1];

        // Department "Sales" with position "Lead" gives "Sales_Lead", and a null department gives
        // "". A null position still concatenates, giving "Sales_null".
        String dept = organizationUser.getDepartmentname() != null ? organizationUser.getDepartmentname() + "_" + organizationUser.getPositionname() : "";
        // The department path wins when non-null: path "HQ/Sales" with position "Lead" shows
        // "HQ/Sales_Lead". Only a null path falls back to dept.
        String departmentPathName = organizationUser.getDepartmentPathName() != null ? organizationUser.getDepartmentPathName() + "_" + organizationUser.getPositionname() : dept;

        // The label becomes the shop string when the private extras contain "terminalName";
        // otherwise it is the position label.
        int label=organizationUser.getPrivateExtras()!=null && organizationUser.getPrivateExtras().contains("terminalName")?R.string.vcard_shop:R.string.p_contacts_vcard_label_position;
        // The anonymous subclass pins seq from the join point and reports the field visible even
        // when its text is empty.
        return new VCardTxtField(true, label, departmentPathName ) {
            @Override
            public int getSeq() {
                return seq;
            }

            @Override
            public boolean visible() {
                return true;
            }
        };

    }

    /**
     * After refreshAccess finishes, the mail entry is hidden, overriding whatever visibility
     * refreshAccess set; the fragment's view must already exist.
     */
    @After("execution(* com.drarezo.me.fragment.V5MeFragment.refreshAccess(..))")
    public void weaveToMeRefreshAccess(JoinPoint joinPoint){
        V5MeFragment v5MeFragment = (V5MeFragment) joinPoint.getTarget();
        final View view = v5MeFragment.getView();
        view.findViewById(R.id.me_mail).setVisibility(View.GONE);
    }

    /**
     * Switches the pager passed as the second argument to page index 2; it carries no pointcut
     * annotation in this class.
     */
    public void weaveToHomeFirstFragment(ProceedingJoinPoint joinPoint){
        BottomNavigationView bottomNavigationView = (BottomNavigationView) joinPoint.getArgs()[0];
        McViewPager viewPager = (McViewPager) joinPoint.getArgs()[1];
        viewPager.setCurrentItem(2);
    }



    /**
     * Looks up a string resource by name at runtime through getIdentifier. An unknown name yields
     * id 0, and getString then throws Resources.NotFoundException. A current activity is also
     * required.
     */
    public String getStringByName(String name){
        return ConnectApplication.getInstance().getCurrentActivity().getString(ConnectApplication
                .getInstance().getResources().getIdentifier(name, "string", ConnectApplication
                        .getInstance().getPackageName()));
    }

    /**
     * Whether the current user needs GPS collection, based on roles and access.
     * @return
     */
    @Around("execution(* com.drarezo.aop.MainAspect.needGpsc(..))")
    public boolean needGpsc(ProceedingJoinPoint joinPoint) throws Throwable{
        // Role checks come first; an exception from MapSDK is logged and evaluation falls through
        // to the login and access check instead of failing.
        try {
            // Four role codes are accepted, the last read from build config "user_role_code"; the
            // first match short-circuits to true.
            if (MapSDK.hasRole("supplier_shipper") || MapSDK.hasRole("supplier_driver") || MapSDK.hasRole("NEW_CSS_SHGCS") || MapSDK.hasRole(BuildConfigHelper.string("user_role_code"))) {
                MLog.i("needGpsc true");
                return true;
            }
        }catch (Exception e){
            MLog.e(e);
        }
        // Fallback is true only when the app is logged in and UserAppAccess grants GPS collection.
        return CommonApplication.getApp().isLogin() && UserAppAccess.hasGpsC();
    }

    @Around("execution(* com.branoro.ConnectApplication.cancelNotificationAll(..))")
    public void cancelNotificationAll(ProceedingJoinPoint joinPoint) throws Throwable {
        // Notifications are not cancelled.
    }

    /**
     * Replaces clickWallet: opens a web page whose URL comes from the string resource
     * "link_me_company_info_url", resolved through getStringByName.
     */
    @Around("execution(* com.drarezo.me.fragment.V5MeFragment.clickWallet(..))")
    public void meFragmentClickWallet(ProceedingJoinPoint joinPoint){
        WebHelper.intent(CommonApplication.getAppContext())
                .shareRange(-100)
                .from(From.WEB)
                .title("Acme Worldwide")
                .url(getStringByName("link_me_company_info_url"))
                .start();
    }


    /**
     * Set true by openSingleWebView, reset to false at the start of getWidgets, and read through
     * isSinglePage.
     */
    private static boolean singlePage;
    /**
     * After the login view is created, injects the protocol consent row, unless one is already
     * present.
     */
    @After("execution(* com.drarezo.start.fragment.LoginFragment.onViewCreated(..))")
    public void loginFragmentOnViewCreated(JoinPoint joinPoint){
        final LoginFragment loginFragment = (LoginFragment) joinPoint.getTarget();
        View view = (View) joinPoint.getArgs()[0];
        // Checking for layout_protocol keeps repeat calls from adding a second row; the bottom
        // container must also exist for anything to be added.
        if(view.findViewById(R.id.layout_protocol)==null) {
            if(view.findViewById(R.id.p_start_login_bottom)!=null) {
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.p_start_login_bottom);
                View protocolView = loginFragment.getLayoutInflater().inflate(R.layout.layout_login_protocol, null);
                // The row wraps its content, sits above R.id.login_version, is centred
                // horizontally, and has a 10dp bottom margin converted to pixels.
                RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.login_version);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.bottomMargin = SizeUtils.dp2px(loginFragment.getContext(), 10f);

                relativeLayout.addView(protocolView,layoutParams);
                TextView tvProtocol=relativeLayout.findViewById(R.id.tv_protocol);
                String text=loginFragment.getString(R.string.login_privacy_tips);
                String format=loginFragment.getString(R.string.privacy_format);
                String service=String.format(format,loginFragment.getString(R.string.setting_about_service_policy));
                String private_=String.format(format,loginFragment.getString(R.string.setting_about_privacy_policy));
                // The tip text is split on the "%s" placeholders; "Agree to %s and %s" gives
                // ["Agree to ", " and "], because split drops trailing empty strings.
                String[] split = text.split("%s");
                // With fewer than two pieces, meaning a placeholder is missing, tv_protocol keeps
                // the text it was inflated with.
                if(split.length>=2) {
                    SpannableUtils.Builder builder = new SpannableUtils.Builder();
                    builder.setText(split[0]);
                    // Each policy title becomes a clickable span in lm_blue4a; a click opens that
                    // policy from the login fragment's activity.
                    builder.setText(service, SpannableUtils.INSTANCE.styleClick(tvProtocol, new SpannableUtils.FinalOnClickListener() {
                        @Override
                        public void onClick() {
                            ConnectApplication.getInstance()
                                    .openServicePolicy(
                                            loginFragment.getActivity());
                        }

                        @Override
                        public int onColor() {
                            return loginFragment.getResources().getColor(com.branoro.wrap.R.color.lm_blue4a);
                        }
                    }));
                    builder.setText(split[1]);
                    builder.setText(private_, SpannableUtils.INSTANCE.styleClick(tvProtocol, new SpannableUtils.FinalOnClickListener() {
                        @Override
                        public void onClick() {
                            ConnectApplication.getInstance()
                                    .openPrivacyPolicy(loginFragment.getActivity());
                        }

                        @Override
                        public int onColor() {
                            return loginFragment.getResources().getColor(com.branoro.wrap.R.color.lm_blue4a);
                        }
                    }));
                    // Applies the assembled text and spans to tvProtocol in one step.
                    builder.build(tvProtocol);
                }
            }
        }
    }

    /**
     * Login proceeds only when the remember_protocol checkbox is checked; otherwise a toast
     * explains why and the original login never runs.
     */
    @Around("execution(* com.drarezo.start.fragment.LoginFragment.login(..))")
    public void loginFragmentLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        LoginFragment loginFragment = (LoginFragment) joinPoint.getTarget();
        View view = loginFragment.getView();
        if(((CheckBox)view.findViewById(R.id.remember_protocol)).isChecked()) {
            joinPoint.proceed();
        }else {
            ToastUtils.showShort(loginFragment.getContext(), R.string.login_privacy_message);
        }
    }

    /**
     * Reports whether the latest post-login flow opened a module as a single web page.
     */
    public static boolean isSinglePage() {
        return singlePage;
    }


    /**
     * Opens the module as a standalone page, then finishes the current activity so that back
     * navigation does not return to it.
     */
    private void openSingleWebView(ModuleInfo moduleInfo){
        singlePage=true;
        Activity activity = ConnectApplication.getInstance().getCurrentActivity();
        Intent intent = WebHelper.intent(activity)
                .identifier(moduleInfo.getIdentifier())
                .from(From.MAIN)
                .userAgent(UserAgentType.AppStore)
                .singlePage(true)
                .updateCheck(true)
                .get();
        intent.putExtra("autoAdd", false);
        new WebHelper.Builder(activity,intent).start();
        activity.finish();
    }

    /**
     * Replaces getHeadInfoData: loads the avatar, shows the stored signature, then fetches
     * extended info to refresh the signature and the header cache.
     */
    @Around("execution(* com.drarezo.contacts.activity.V5VCardActivity.getHeadInfoData(..))")
    public void vCardActivityGetHeadInfoData(ProceedingJoinPoint joinPoint){
        final V5VCardActivity v5VCardActivity = (V5VCardActivity) joinPoint.getTarget();
        OrganizationUser user = (OrganizationUser) joinPoint.getArgs()[0];
        // For the "mam" login type the configured avatar is loaded first; the user photo or
        // generated contact head below then loads into the same ImageView.
        if(TextUtils.equals(BuildConfigHelper.string("login_type"),"mam")){
            String avatars=ConfigBean.getInstance().get("sys_avatar"+MucSdk.curUserInfo().getUid(),"");
            GlideUtil.loadHeadFromUrl(((ImageView)v5VCardActivity.findViewById(R.id.iv_profile_picture)),avatars);

        }
        if (!TextUtils.isEmpty(user.getPhoto())) {
            GlideUtil.loadHeadFromUrl(((ImageView) v5VCardActivity.findViewById(R.id.iv_profile_picture)), user.getPhoto());
        } else {
            GlideUtil.createContactHead(((ImageView) v5VCardActivity.findViewById(R.id.iv_profile_picture)), user.getUid(), user.getAppkey());
        }
        final TextView signature=v5VCardActivity.findViewById(R.id.signature);
        signature.setText(user.getSignature());
        // The request runs on io with Retry and is tied to the activity's lifecycle through
        // bindToLifecycle; results are delivered on the main thread.
        Organization.getInstance(v5VCardActivity).getOrgClient().getPersonalExtInfoObservable(v5VCardActivity.getMamAppkey(),v5VCardActivity.getUid())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result<EmpExtInfo>>())
                .compose(v5VCardActivity.bindToLifecycle())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new OrgObserver<Result<EmpExtInfo>>(v5VCardActivity) {
                   @Override
                   public void onSuccess(Result<EmpExtInfo> simpleResult) throws Exception {
                       // Null data leaves the signature taken from the user object.
                       if (simpleResult.getData() != null) {
                           signature.setText(simpleResult.getData().getSign());
                           if (!TextUtils.isEmpty(simpleResult.getData().getHeadPhoto())) {
                               // Only a non-empty head photo triggers the header cache update for
                               // this uid.
                               GlideUtil.updateHeaderCache(v5VCardActivity, v5VCardActivity.getUid());
                           }
                       }
                   }

                   @Override
                   public void onFailed(Throwable e) {
                       // On failure the avatar falls back to loadContactHead built from the user
                       // object.
                       GlideUtil.loadContactHead(((ImageView) v5VCardActivity.findViewById(R.id.iv_profile_picture)), user, null);
                   }

                   @Override
                   public void onFinal() {

                   }
               });
    }

    /**
     * Replaces initPrivacy; users without ROLE_USER_INFO_PRIVACY skip the agreement check
     * entirely.
     */
    @Around("execution(* com.drarezo.main.activity.MainActivity.initPrivacy(..))")
    public void initPrivacy(ProceedingJoinPoint joinPoint) {
            // new Handler() binds to the looper of the thread running initPrivacy, and the popup
            // is posted through it.
            final Handler handler = new Handler();
            final MainActivity activity = (MainActivity) joinPoint.getTarget();
            if(MapSDK.hasRole(ROLE_USER_INFO_PRIVACY)) {
                McDataResource.getInstance().provideMcClient(activity)
                        .checkAgree("1.0")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MapObserver<Result<AgreeResult>>() {

                            @Override
                            public void onSuccess(Result<AgreeResult> agreeResultResult) throws Exception {
                                if(agreeResultResult==null){
                                    return;
                                }
                                // Only a successful response carrying data can lead to the popup;
                                // a null result, a failure flag or null data do nothing.
                                if(agreeResultResult.isSuccess() && agreeResultResult.getData()!=null) {
                                    Boolean agree=agreeResultResult.getData().getAgree();
                                    if (!agree) {
                                        // The privacy popup appears 1500 ms after a not-agreed
                                        // answer.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                PopupUtil.showPrivacyPopup(activity);
                                            }
                                        }, 1500);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                MLog.e(e);
                            }

                            @Override
                            public boolean showToast(Throwable e) {
                                // Returning false suppresses the observer's error toast, so
                                // failures are only logged.
                                return false;
                            }

                        });
            }
    }



    /**
     * Replaces LoginFragment.goTo without proceeding here. getWidgets later calls
     * actionAfterLogin, which decides whether and when to proceed. getRoles with isBlock false
     * never proceeds and only refreshes role tags.
     */
    @Around("execution(* com.drarezo.start.fragment.LoginFragment.goTo(..))")
    public void goTo(ProceedingJoinPoint joinPoint) throws Throwable{
        getWidgets(joinPoint);
        // Starts right after getWidgets, so the two requests run concurrently with no ordering
        // between them.
        getRoles(joinPoint, false);
    }

    /**
     * Splash navigation proceeds at once when the privacy policy was already accepted; otherwise a
     * dialog is shown, and navigation proceeds only after agreement.
     */
    @Around("execution(* com.drarezo.start.fragment.SplashFragment.goTo(..))")
    public void goToBySplash(ProceedingJoinPoint joinPoint) throws Throwable{
        if (ConnectApplication.getInstance().isAgressPrivacyPolicy())
            joinPoint.proceed();//这里必须调用
        else {
            SplashFragment fragment = (SplashFragment) joinPoint.getTarget();
            PrivacyDialogFragment.start(fragment.getFragmentManager(), new PrivacyDialogFragment.
                    PrivacyDialogCallBack() {
                @Override
                public void onAgress() {
                    // Agreement is recorded before proceeding, so later splashes skip the dialog.
                    ConnectApplication.getInstance().agressPrivacyPolicy();
                    try{
                        joinPoint.proceed();
                    }catch (Throwable throwable){
                        // If proceeding fails, the user is logged out, and a LogoutEvent is posted
                        // once the logout stream ends.
                        throwable.printStackTrace();
                        ConnectApplication.getInstance().logout().doFinally(()-> {
                            EventBus.getDefault().post(new LogoutEvent());
                        }).subscribe();
                    }
                }

                @Override
                public void onDisAgress() {
                    // On refusal the user is logged out; doFinally then opens LoginActivity and
                    // finishes the splash host, whether logout succeeded or failed.
                    ConnectApplication.getInstance().logout().doFinally(()-> {
                                LoginActivity.intent(fragment.getActivity()).start();
                                fragment.getActivity().finish();
                    }).subscribe();
                }
            });
        }
    }

    /**
     * Same flow as LoginFragment.goTo: catalogue sync leading to the post-login action, plus a
     * role refresh.
     */
    @Around("execution(* com.drarezo.start.fragment.SplashFragment.gotoMainActivity(..))")
    public void goToMainBySplash(ProceedingJoinPoint joinPoint) throws Throwable{
        getWidgets(joinPoint);
        getRoles(joinPoint, false);
    }

    /**
     * Same flow as goTo for the launch activity's route to the main screen.
     */
    @Around("execution(* com.drarezo.start.activity.McLaunchActivity.gotoMainActivity(..))")
    public void goToMainByLaunch(ProceedingJoinPoint joinPoint) throws Throwable{
        getWidgets(joinPoint);
        getRoles(joinPoint, false);
    }

    /**
     * Same flow as goTo for the guide pages' route to the main screen.
     */
    @Around("execution(* com.drarezo.start.activity.GuidePageActivity.goToMain(..))")
    public void goToMainByGuide(ProceedingJoinPoint joinPoint) throws Throwable{
        getWidgets(joinPoint);
        getRoles(joinPoint, false);
    }

    /**
     * Each lock-screen exit point below delegates to goToMainByLock, which proceeds first and then
     * opens any pending module.
     */
    @Around("execution(* com.drarezo.start.fragment.PatternLockAuthFragment.unlock(..))")
    public void goToMainByLockAuth(ProceedingJoinPoint joinPoint) throws Throwable{
        goToMainByLock(joinPoint);
    }

    @Around("execution(* com.drarezo.start.fragment.PatternLockTipFragment.goToMain(..))")
    public void goToMainByLockTip(ProceedingJoinPoint joinPoint) throws Throwable{
        goToMainByLock(joinPoint);
    }

    @Around("execution(* com.drarezo.start.fragment.PatternLockFragment.goToMain(..))")
    public void goToMainByLockSet(ProceedingJoinPoint joinPoint) throws Throwable{
        goToMainByLock(joinPoint);
    }

    @Around("execution(* com.drarezo.start.fragment.FingerprintFragment.goToMain(..))")
    public void goToMainByLockFinger(ProceedingJoinPoint joinPoint) throws Throwable{
        goToMainByLock(joinPoint);
    }

    /**
     * Turning the lock off discards any pending post-login action before the original method runs,
     * so it cannot fire on a later unlock.
     */
    @Around("execution(* com.branoro.activity.SettingLockActivity.switchLockNO(..))")
    public void switchLockNO(ProceedingJoinPoint joinPoint) throws Throwable{
        loginActionResult=null;
        joinPoint.proceed();
    }

    /**
     * The original navigation runs first. A pending action's app id is then resolved to a cached
     * module and opened on the current activity, which must be a FragmentActivity. The field is
     * cleared once read, even when the app id is empty or no module is found.
     */
    private void goToMainByLock(ProceedingJoinPoint joinPoint) throws Throwable{
        joinPoint.proceed();
        if(loginActionResult !=null){
            if(!TextUtils.isEmpty(loginActionResult.getAppId())) {
                ModuleInfo moduleInfo = WebAidlManger.getInterface().getIModule().queryForIdentifier(loginActionResult.getAppId());
                if (moduleInfo != null) {
                    ModuleUIHelper.handleModuleClick((FragmentActivity) ConnectApplication.getInstance().getCurrentActivity(), moduleInfo);
                }
            }
            loginActionResult =null;
        }
    }

    /**
     * Resolves the server's post-login action, using a client with 5-second connect and read
     * timeouts. "h5" with an app id opens a module page or proceeds. "workingtable" with an app id
     * proceeds, then opens the module now or parks it for the lock screen. Any other action, an
     * unsuccessful response or a network error proceeds.
     */
    private void actionAfterLogin(ProceedingJoinPoint joinPoint){
        // Clears any action left from an earlier login before the new one is fetched.
        loginActionResult =null;
        Activity activity = ConnectApplication.getInstance().getCurrentActivity();
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addNetworkInterceptor(new MapRestInterceptor())
                .addNetworkInterceptor(new McLanguageInterceptor(activity));
        new HttpClientFactory.Builder().url(com.drarezo.util.BuildConfigHelper.baseHost()).okHttpClientBuilder(builder).useCache(false).build(LoginActionClient.class)
                .getLoginAction()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<LoginActionResult>>() {
                    @Override
                    public void onSuccess(Result<LoginActionResult> loginActionResultResult) throws Exception {
                        if(loginActionResultResult==null){
                            return;
                        }
                        try {
                            if (loginActionResultResult.isSuccess() && loginActionResultResult.getData() != null) {
                                final LoginActionResult loginActionResult = loginActionResultResult.getData();
                                String action=loginActionResult.getAction();
                                if("h5".equals(action) && !TextUtils.isEmpty(loginActionResult.getAppId())){
                                    ModuleInfo moduleInfo;
                                    try {
                                        // A failed lookup proceeds to normal navigation instead of
                                        // leaving the user on the start screen.
                                        moduleInfo = WebAidlManger.getInterface().getIModule().queryForIdentifier(loginActionResult.getAppId());
                                    } catch (Exception e) {
                                        MLog.e(e);
                                        joinPoint.proceed();
                                        return;
                                    }
                                    if(moduleInfo!=null){
                                        // Only modType 0 or 1 opens as a single web page; any
                                        // other type proceeds without opening the module.
                                        if(moduleInfo.getModType()==0 || moduleInfo.getModType()==1) {
                                            openSingleWebView(moduleInfo);
                                        }else{
                                            joinPoint.proceed();
                                        }
                                    }else{
                                        // Module not cached yet: refresh the widgets and look it up again
                                        ModuleBean.getInstance(ConnectApplication.getInstance()).getWidgets(()->{
                                            // After the refresh the same rule applies. A module
                                            // that is still missing, or one of another type,
                                            // proceeds. A lookup exception is printed.
                                            try {
                                                final ModuleInfo refreshedInfo = WebAidlManger.getInterface().getIModule().queryForIdentifier(loginActionResult.getAppId());
                                                if(refreshedInfo!=null){
                                                    if(refreshedInfo.getModType()==0 || refreshedInfo.getModType()==1) {
                                                        openSingleWebView(refreshedInfo);
                                                    }else{
                                                        try {
                                                            joinPoint.proceed();
                                                        } catch (Throwable throwable) {
                                                            throwable.printStackTrace();
                                                        }
                                                    }
                                                }else {
                                                    try {
                                                        joinPoint.proceed();
                                                    } catch (Throwable throwable) {
                                                        throwable.printStackTrace();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        },false);
                                    }
                                }else if("workingtable".equals(action) && !TextUtils.isEmpty(loginActionResult.getAppId())){
                                    // Navigation happens first; the module opens afterwards,
                                    // either immediately or after a lock screen.
                                    joinPoint.proceed();
                                    // && binds tighter than ||, so this reads (sign unlock off AND
                                    // skip-lock) OR pattern set. Sign unlock off, skip true and no
                                    // pattern opens the module now. A set pattern parks the
                                    // action. Sign unlock on with no pattern reaches the else
                                    // branch, which also parks it.
                                    if(!WebAidlManger.getInterface().getIApplication().getCurrentUser5().isSignUnlockEnabled() && SettingBean.getInstance().isSkipLockPattern() || SettingBean.getInstance().isLockPatternSet()){
                                        if(SettingBean.getInstance().isLockPatternSet()){
                                            // With a pattern set the pattern screen comes next, so
                                            // the action is left for goToMainByLock.
                                            CustomAspect.this.loginActionResult = loginActionResult;
                                        }else {
                                            ModuleInfo moduleInfo = WebAidlManger.getInterface().getIModule().queryForIdentifier(loginActionResult.getAppId());
                                            if (moduleInfo != null) {
                                                ModuleUIHelper.handleModuleClick((FragmentActivity) ConnectApplication.getInstance().getCurrentActivity(), moduleInfo);
                                            }
                                        }
                                    }else{
                                        CustomAspect.this.loginActionResult = loginActionResult;
                                    }
                                }else{
                                    joinPoint.proceed();
                                }
                            }else{
                                joinPoint.proceed();
                            }
                        } catch (Throwable throwable) {
                            // Throwables from proceed or the module lookups are printed, and no
                            // further proceed is attempted.
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A network failure still proceeds, so this request never blocks
                        // navigation.
                        MLog.e(e);
                        try {
                            joinPoint.proceed();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        return false;
                    }

                });
    }

    /**
     * Refreshes the module catalogue, then calls actionAfterLogin on both success and error, so
     * navigation always continues from here. singlePage is reset first.
     */
    private void getWidgets(ProceedingJoinPoint joinPoint) {
        singlePage=false;
        MapSDK.provideMapRestClient(ConnectApplication.getInstance())
                .getWidgetsV5()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Result<GetWidgets>, Boolean>() {
                    @Override
                    public Boolean apply(Result<GetWidgets> getWidgetsResult) throws Exception {
                        final ModuleDao mModuleDao = ModuleDao.getInstance(ConnectApplication.getInstance());
                        // A response without data throws here; the error consumer then still calls
                        // actionAfterLogin.
                        final List<CategoryInfo> categories = getWidgetsResult.getData().getCategories();
                        // All writes share one ORMLite transaction, so an exception rolls back the
                        // deprecation and every upsert together.
                        TransactionManager.callInTransaction(
                                mModuleDao.getDao().getConnectionSource(),
                                new Callable<Boolean>() {
                                    @Override
                                    public Boolean call() throws Exception {
                                        // deprecateAll runs before any upsert, so with a null or
                                        // empty category list it is the only change made.
                                        mModuleDao.deprecateAll();
                                        if (categories != null && !categories.isEmpty()) {
                                            for (CategoryInfo category : categories) {
                                                CategoryDao.getInstance(ConnectApplication.getInstance()).createOrUpdate(category);
                                                for (ModuleInfo moduleInfo : category.getModules()) {
                                                    // Each module gets cardSerial and its category name
                                                    // before it is stored.
                                                    moduleInfo.cardSerial();
                                                    moduleInfo.setCategoryName(category.getName());
                                                    mModuleDao.insertOrUpdate(moduleInfo);

                                                }
                                            }
                                        }

                                        return true;
                                    }

                                });
                        return true;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        actionAfterLogin(joinPoint);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        actionAfterLogin(joinPoint);
                    }
                });
    }

    /**
     * Fetches the "mam" role codes with Retry and stores them, joined by List.toString, as the
     * MapSDK role tag and the config value "user_role_to_html". isBlock true would proceed after
     * the result; every caller in this class passes false.
     */
    private void getRoles(ProceedingJoinPoint joinPoint, boolean isBlock) {
        RoleClient roleClient = new RoleClient();
        roleClient.getRoleClient().getRoleData("mam").subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(new Retry<Result<List<RoleBean>>>())
                .map(new Function<Result<List<RoleBean>>, String>() {
                    @Override
                    public String apply(Result<List<RoleBean>> result) throws Exception {
                        if (result.isSuccess()) {
                            List<RoleBean> data = result.getData();
                            if (data != null && data.size() > 0) {
                                List<String> list = new ArrayList<>();
                                for (RoleBean roleBean : data) {
                                    list.add(roleBean.getCode());
                                }
                                ConfigBean.getInstance().config("user_role_to_html", list.toString(), false);
                                // Codes A and B give "[A, B]".
                                return list.toString();
                            }
                        }
                        // An unsuccessful result or an empty list yields "", which clears the role
                        // tag and skips location start-up.
                        return "";
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String roleCodes) throws Exception {
                        MapSDK.setRolesTag(!TextUtils.isEmpty(roleCodes)
                                ? roleCodes
                                : "");
                        MLog.d("http getRoleData" + roleCodes);
                        if(!TextUtils.isEmpty(roleCodes)) {
                            // MainAspect.localtion is called only when at least one role code came
                            // back.
                            MainAspect.localtion();
                        }
                        if (isBlock) {
                            try {
                                joinPoint.proceed();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors log only the message and leave the existing role tag unchanged.
                        MLog.e("" + e.getMessage());
                        if (isBlock) {
                            try {
                                joinPoint.proceed();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Empty around advice: MainAspect.loginAction never runs its own body.
     */
    @Around("execution(* com.drarezo.aop.MainAspect.loginAction(..))")
    public void loginAction(ProceedingJoinPoint joinPoint) throws Throwable{

    }

    /**
     * Never proceeds, so SessionShortCutView.searchGroup returns null to every caller.
     */
    @Around("execution(* com.drarezo.session.widget.sessionshortcut.SessionShortCutView.searchGroup(..))")
    public SessionShortcutType searchGroup(ProceedingJoinPoint joinPoint) throws Throwable{
        return null;
    }

    public void weaveToOnViewCreated(ProceedingJoinPoint joinPoint){

    }

}
