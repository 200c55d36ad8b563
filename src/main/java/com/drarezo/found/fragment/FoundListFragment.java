/*
 * Shows the found menu as a vertical list with a scan button in its title bar. update sorts the
 * incoming menu by group then sequence and keeps it in data; the adapter only receives that list
 * when the fragment becomes visible, which also toggles the empty view. A RefreshFoundCountEvent
 * can swap the adapter's list directly, and the scan button asks for the camera permission before
 * opening the capture screen.
 */
package com.drarezo.found.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.aop.IShowTipsAop;
import com.drarezo.found.adapter.FoundAdapter;
import com.drarezo.found.event.RefreshFoundCountEvent;
import com.drarezo.util.ResUtils;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.fragment.McBaseFragment;
import com.branoro.map.sdk.rest.result.FoundMenu;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.branoro.wrap.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundListFragment extends McBaseFragment implements IShowTipsAop, UserAppAccess.Observer {

    @BindView(com.branoro.map.en.R.id.mc_common_title)
    TextView mc_common_title;
    @BindView(com.branoro.map.en.R.id.mc_common_title_left)
    TextView mc_common_title_left;
    @BindView(com.branoro.map.en.R.id.mc_common_title_right_ibtn)
    ImageButton mc_common_title_right_ibtn;
    @BindView(com.branoro.map.en.R.id.found_app_list)
    RecyclerView found_app_list;
    @BindView(R.id.empty_layout)
    View empty_layout;

    private FoundAdapter foundAdapter;
    /**
     * Starts empty and is replaced, not filled, by update; init hands this same starting list to
     * the adapter.
     */
    private List<FoundMenu> data = new ArrayList<>();
    boolean firstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserAppAccess.addObserver(getLifecycle(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saveInstanceState) {
        View view = inflater.inflate(com.branoro.map.en.R.layout.fragment_found_list, parent, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mc_common_title.setText(R.string.found);
        mc_common_title_left.setVisibility(View.GONE);
        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        foundAdapter = new FoundAdapter(data);
        found_app_list.setLayoutManager(ms);
        found_app_list.setAdapter(foundAdapter);
        initScan();
    }

    private void initScan() {
        mc_common_title_right_ibtn.setImageResource(
                com.branoro.map.en.R.drawable.mc_ic_scanning);
        mc_common_title_right_ibtn.setVisibility(View.VISIBLE);
        // Tints the scan icon with the theme's actionbarIconColor; SRC_IN keeps the icon's shape
        // and replaces its colors.
        mc_common_title_right_ibtn.setColorFilter(ResUtils.getAttrColor(getContext(),
                R.attr.actionbarIconColor), PorterDuff.Mode.SRC_IN);
        mc_common_title_right_ibtn
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The permission request is bound to this fragment's lifecycle; a grant
                        // opens CaptureActivity and a refusal shows a short toast.
                        RxPermissionsUtils.request(getContext(), Manifest.permission.CAMERA)
                                .compose(FoundListFragment.this
                                        .<Boolean>bindToLifecycle())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            Intent intent = new Intent();
                                            intent.setClass(mActivity,
                                                    CaptureActivity.class);
                                            startActivity(intent);
                                        }else{
                                            Toast.makeText(mActivity,R.string.permission_camera_failed,Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter exists only after onCreateView, so a visibility hint before that does
        // nothing and the list waits for the next hint.
        if (isVisibleToUser && foundAdapter != null) {
            if (firstLoad) {
                firstLoad = false;
            }
            // Hands the adapter the list last stored by update, so a new setting appears on the
            // next visible hint rather than at once.
            foundAdapter.setData(data);
            // Checked after setData, so the empty view matches the list just bound.
            if (foundAdapter.getItemCount() == 0) {
                empty_layout.setVisibility(View.VISIBLE);
            } else {
                empty_layout.setVisibility(View.GONE);
            }
            if (data != null && data.size() > 0) {
                refreshCount(data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (foundAdapter != null) {
            if (data != null && data.size() > 0) {
                refreshCount(data);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFoundCountEvent event) {
        List<FoundMenu> datas = event.getLists();
        if (datas != null && datas.size() > 0) {
            // Only a non-empty list replaces the adapter's rows; data keeps its own list, so the
            // next visible hint binds data again.
            foundAdapter.setData(datas);
            foundAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTips(boolean showTips) {
    }

    @Override
    public void refreshAccess() {

    }

    /**
     * Sorts the setting's own list in place; a null list leaves data as it was.
     */
    public void update(FoundSetting foundSetting) {
        if (foundSetting.getFindMenuList() != null) {
            //排序
            Collections.sort(foundSetting.getFindMenuList(), new Comparator<FoundMenu>() {
                @Override
                public int compare(FoundMenu t0, FoundMenu t1) {
                    // Orders by group name, then by ascending seq, so (B,1), (A,2), (A,1) becomes
                    // (A,1), (A,2), (B,1), keeping each group together for the adapter's header
                    // logic.
                    int res = t0.getFindMenuGroup().compareTo(t1.getFindMenuGroup());
                    if (res != 0) {
                        return res;
                    }
                    return t0.getSeq() - t1.getSeq();
                }
            });
            //缓存数据
            data = foundSetting.getFindMenuList();
        }
    }

    private void refreshCount(List<FoundMenu> lists) {
    }
}
