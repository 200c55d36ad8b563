/*
 * Defers data loading until the fragment both has a view and is visible. fetchData runs once at
 * the first such moment, and again only if setForceLoad(true) was called beforehand. Visibility
 * comes from setUserVisibleHint (pager use) or onHiddenChanged (show and hide use). onViewCreated
 * checks again because the hint can arrive before the view exists. Both framework view callbacks
 * are final, so subclasses supply their layout through createView and post-view setup through
 * doOnViewCreated.
 */
package com.drarezo.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * fragment 基类,避免重复实现部分功能。
 */
public abstract class LazyFragment extends BaseFragment {
    // 是否首次加载
    private boolean isFirstLoad = true;
    // 是否强制加载
    private boolean forceLoad =false;
    // view 是否已创建
    private boolean isPrepared;
    /**
     * Changed only by onVisible and onInvisible. It starts false, so a fragment that never
     * receives a visibility callback never loads.
     */
    private boolean isFragmentVisible;

    public LazyFragment() {
        super();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation, so a recreated instance loads again.
        isFirstLoad=true;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the subclass view is created and never cleared, even after the view is
        // destroyed.
        isPrepared = true;
        return createView(inflater,container,savedInstanceState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doOnViewCreated(view,savedInstanceState);
        // setUserVisibleHint会比onViewCreated早，实例化可能出现NullPointException
        lazyLoad();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 判断是否用户可见
        if (getUserVisibleHint()) onVisible();
            // 不用户可见
        else onInvisible();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            onVisible();
        }else{
            onInvisible();
        }
    }

    public abstract void fetchData();
    public void setForceLoad(boolean load){
        forceLoad=load;
    }

    protected void onVisible() {
        isFragmentVisible = true;
        lazyLoad();
    }

    protected void onInvisible() {
        isFragmentVisible = false;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public boolean isFragmentVisible(){
        return isFragmentVisible;
    }

    protected void lazyLoad() {
        // Example: the view is created (prepared), then the page is selected (visible) for the
        // first time, so fetchData runs and isFirstLoad turns false. A later reselect does nothing
        // unless setForceLoad(true) was called first. Both flags are cleared before fetching, so a
        // delayed fetch is not scheduled twice.
        if (isPrepared() && isFragmentVisible() && (forceLoad || isFirstLoad())) {
            forceLoad = false;
            isFirstLoad=false;
            if(getDelay()>0){
                // A positive getDelay postpones fetchData by that many milliseconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchData();
                    }
                },getDelay());
            }else{
                fetchData();
            }
        }
    }
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Returns no view by default; subclasses override it to supply their layout.
        return null;
    }
    public void doOnViewCreated(View view,@Nullable Bundle savedInstanceState){

    }
    public long getDelay(){
        return 0;
    }

}
