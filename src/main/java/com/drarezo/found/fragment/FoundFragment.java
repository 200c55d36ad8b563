/*
 * Hosts the found tab and picks which child screen fills it from a FoundSetting: a sorted menu
 * list or a single web page. fetchData first applies the setting stored in local config, then asks
 * the server unless this user already loaded it once; a successful reply is stored, applied, and
 * marks the user as loaded. update records the chosen mode in foundMode, which getCurFragment
 * reads to pick the child that replaces the container's content. Tip requests are forwarded to the
 * current child, and the sticky found count goes to the tab badge.
 */
package com.drarezo.found.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.branoro.map.en.R;

import com.google.gson.Gson;
import com.drarezo.aop.IShowTipsAop;
import com.drarezo.base.LazyFragment;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.widget.badge.Badge;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.event.FoundCountEvent;
import com.branoro.map.sdk.rest.result.FoundMenu;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.utils.FragmentUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundFragment extends LazyFragment implements IShowTipsAop {
    public final static int FOUND_MODE_NONE=0;
    public final static int FOUND_MODE_LIST=1;
    public final static int FOUND_MODE_WEB=2;

    @BindView(R.id.title)
    TextView text1;
    @BindView(com.branoro.wrap.R.id.toolbar)
    Toolbar toolbar;

    private FoundListFragment foundListFragment;
    private FoundWebFragment foundWebFragment;
    /**
     * Stays NONE until an update picks a style; getCurFragment returns null while it is NONE.
     */
    private int foundMode=FOUND_MODE_NONE;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.branoro.map.en.R.layout.fragment_found, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doOnViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        // Inserts the white view built by StatusBarUtil at index 0 of the toolbar's parent, so it
        // sits above the toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((ViewGroup)toolbar.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
        }
        text1.setText(com.branoro.wrap.R.string.found);
    }

    @Override
    public void fetchData() {
        // The cached setting is applied first so the screen is filled before the network reply,
        // which then runs update a second time.
        loadCache();
        loadFindSettingMam();
    }

    /**
     * 用ConnectApplication.firstFindSettingHasLoaded控制请求，当前用户加载成功后不再请求
     */
    public void loadFindSettingMam(){
        // Keyed by the current username; a missing entry or false means no successful load yet, so
        // a failed or empty reply leaves the next fetchData free to ask again.
        Boolean hasLoaded = ConnectApplication.firstFindSettingHasLoaded.get(MIMClient.getUsername());
        if (hasLoaded!=null&&hasLoaded){
            return;
        }
        MamSdk.restClient()
                .getFindSetting()
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result<FoundSetting>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<FoundSetting>>() {
                    @Override
                    public void onSuccess(Result<FoundSetting> t) throws Exception {
                        if (t == null) return;

                        if (!t.isSuccess() || t.getData() == null) {
                            MLog.e(t.getMsg());
                        } else {
                            // Stored before update, so the cached JSON keeps the server's order;
                            // the list is sorted again when the cache is read back and applied.
                            cache(t.getData());
                            update(t.getData());
                            ConnectApplication.firstFindSettingHasLoaded.put(MIMClient.getUsername(),true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        return false;
                    }

                });
    }

    public void showTips(boolean showTips) {
        // Only the current child is told, and only if it implements IShowTipsAop; in NONE mode the
        // null child fails the instanceof check.
        if (getCurFragment() instanceof IShowTipsAop){
            ((IShowTipsAop) getCurFragment()).showTips(showTips);
        }
    }

    public void update(FoundSetting setting){
        if (setting==null){
            return;
        }
        try {
            // The toolbar is hidden once any non-null setting arrives; the list child sets its own
            // title bar.
            toolbar.setVisibility(View.GONE);
            // List mode wins for style "1" and also whenever the menu list is null or empty, so
            // the web branch is only reached with at least one entry, whose first link becomes the
            // page. With any other style foundMode keeps its previous value.
            if (TextUtils.equals(setting.getFindStyle(),"1")||setting.getFindMenuList()==null||setting.getFindMenuList().isEmpty()){
                foundMode=FOUND_MODE_LIST;
                if(foundListFragment==null){
                    foundListFragment=new FoundListFragment();
                }
                foundListFragment.update(setting);
            }else if(TextUtils.equals(setting.getFindStyle(),"2")){
                foundMode=FOUND_MODE_WEB;
                if(foundWebFragment==null){
                    foundWebFragment=new FoundWebFragment();
                }
                String url=setting.getFindMenuList().get(0).getHrefContent();
                foundWebFragment.initByUrl(url);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        FragmentUtil.replaceFragment(getChildFragmentManager(),getCurFragment(),com.branoro.map.en.R.id.fl_fragment);
    }

    public Fragment getCurFragment(){
        switch (foundMode){
            case FOUND_MODE_LIST:
                return foundListFragment;
            case FOUND_MODE_WEB:
                return foundWebFragment;
                default:
                    return null;
        }
    }

    private void cache(FoundSetting t) {
        Gson gson=new Gson();
        // Stores the whole setting as JSON under one fixed config key that does not include the
        // username.
        ConfigBean.getInstance().config("user_found_cache",gson.toJson(t));
    }


    private void loadCache() {
        String json=ConfigBean.getInstance().get("user_found_cache");
        // Nothing is applied when no JSON is stored.
        if (!TextUtils.isEmpty(json)){
            FoundSetting found=new Gson().fromJson(json,FoundSetting.class);
            MLog.i("loadCache :"+new Gson().toJson(found));
            update(found);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FoundCountEvent event) {
        Badge badge = MainTabHelper.getBadge(this);
        if (badge != null) {
            badge.setBadgeNumber(event.getCount());
        }
    }

}
