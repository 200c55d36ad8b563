/*
 * Runs the app search tab: it queries modules matching the keyword page by page, appends each page
 * to its adapter and marks when no more pages remain. search subscribes the inherited filtered
 * search observable to the inherited search job, whose success step is empty because the data is
 * already added in the map step.
 */
package com.drarezo.search.fragment;

import android.content.Context;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.adapter.AppSearchAdapter;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppResultFragment extends SearchResultFragment<ModuleInfo> {

    @Override
    protected BaseSearchAdapter<ModuleInfo> createAdapter(List<ModuleInfo> list) {
        AppSearchAdapter adapter = new AppSearchAdapter(list, env());
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<ModuleInfo>() {
            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
            }

            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder itemHolder, ModuleInfo item) {
                // After the app is handled through ModuleUIHelper, the row's button shows the open
                // text and the module is flagged as favorite.
                ModuleUIHelper.handleSearchAppResultClick(getActivity(), item);
                ((AppSearchAdapter.ItemHolder) itemHolder).btnAdd.setText(R.string.open_app);
                item.setFavorite(true);
            }

            @Override
            public void onFooterClick() {
                // A footer click switches the search screen to this fragment's own tab.
                env().setCurrentTab(getPosition());
            }

        });
        return adapter;
    }

    @Override
    public Observable<List<ModuleInfo>> getSearchObservable(long limit, final long offset) {
        return Observable.fromCallable(() -> ModuleBean.getInstance(getContext()).queryModuleByKeyword(env().getKeyword(), limit, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> {
                    // A short page ends paging, compared with the stored mLimit rather than the
                    // limit argument: with mLimit 20, a page of 7 sets no more data.
                    setNoMoreData(list.size() < mLimit);
                    // Pages are appended, not replaced.
                    mAdapter.addData(list);
                    hideListLoading();
                    return list;
                })
                .compose(bindToLifecycle());
    }


    @Override
    public void search(long limit, long offset, boolean fullEntries) {
        getFilterSearchObservable(limit, offset, fullEntries)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(fullEntries));
    }

    @Override
    public McObserver<List<ModuleInfo>> createSearchJob() {
        return new McObserver<List<ModuleInfo>>(getContext()) {
            @Override
            public void onSuccess(List<ModuleInfo> list) throws Exception {

            }

            @Override
            public void onFailed(Throwable e) {
                // Failures are only logged at debug level.
                MLog.d(e);
            }

            @Override
            public void onFinal() {
                // The loading state is hidden here as well as in the map step, so a failed search
                // also clears it.
                hideListLoading();
            }

            @Override
            public void report(Context context, Throwable e) {

            }
        };
    }


}
