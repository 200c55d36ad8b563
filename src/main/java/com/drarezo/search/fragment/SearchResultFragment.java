package com.drarezo.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.widget.McEmptyLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One tab of the global search. Its results show in its own list (mAdapter, paged by mLimit and
 * mOffset) and, the first few, in the "all" tab (getConvergeAdapter()). A search runs when the
 * keyword differs from the one the list last showed, or when forced (fullEntries).
 */
public abstract class SearchResultFragment<T> extends McChooseFragment {
    public static final long PAGE_SIZE = 20;

    protected RecyclerView resultList;
    protected McEmptyLayout emptyLayout;
    protected BaseSearchAdapter<T> mAdapter;
    protected long mLimit = PAGE_SIZE;
    protected long mOffset;

    private BaseSearchAdapter<T> convergeAdapter;
    private McObserver searchJob;
    private boolean noMoreData;
    private int position;

    @Override
    public SearchEnv env() {
        return getActivity() instanceof SearchEnv ? (SearchEnv) getActivity() : null;
    }

    /**
     * An adapter over the list; a null list makes the "all" tab's short form (title and "more").
     */
    protected abstract BaseSearchAdapter<T> createAdapter(List<T> list);

    /**
     * One page of results for env().getKeyword(), put into the adapters.
     */
    public abstract Observable<List<T>> getSearchObservable(long limit, long offset);

    /**
     * The job a search's pages end in: the lists are filled by showPage, so it logs and ends the
     * loading state.
     */
    public McObserver createSearchJob() {
        return new McObserver<List<T>>(getContext()) {
            @Override
            public void onSuccess(List<T> list) {
                MLog.d(getClass().getSimpleName() + " found: " + list.size());
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {
                hideListLoading();
            }

            @Override
            public void report(Context context, Throwable e) {
                MLog.e(e);
            }
        };
    }

    /**
     * Puts one page into the tab's list (and, the first, into the "all" tab) and ends the loading.
     */
    protected List<T> showPage(List<T> list, long limit, long offset) {
        setNoMoreData(list.size() < limit);
        mAdapter.addData(list);
        if (offset == 0) {
            getConvergeAdapter().replaceData(list);
        }
        hideListLoading();
        return list;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_search_fragment_result, container, false);
            resultList = fragmentView.findViewById(R.id.result_list);
        }
        return fragmentView;
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = createAdapter(new ArrayList<>());
        resultList.setAdapter(mAdapter);
        emptyLayout = McEmptyLayout.bindTarget(resultList).bindAdapter(mAdapter);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void fetchData() {
        if (env() != null && !TextUtils.isEmpty(env().getKeyword())) {
            search(mLimit, 0, false);
        }
    }

    public BaseSearchAdapter<T> getConvergeAdapter() {
        if (convergeAdapter == null) {
            convergeAdapter = createAdapter(null);
        }
        return convergeAdapter;
    }

    /**
     * Passes (once) when the search should run: forced, or the keyword changed since the list was
     * filled. Keeps the paging for a retry.
     */
    protected Observable<Boolean> getFilterObservable(long limit, long offset, boolean fullEntries) {
        return Observable.just(env() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ready -> ready && (fullEntries || mAdapter == null
                        || !TextUtils.equals(env().getKeyword(), mAdapter.getKeyword())))
                .doOnNext(pass -> {
                    if (offset == 0) {
                        clearData();
                    }
                    if (mAdapter != null) {
                        mAdapter.setKeyword(env().getKeyword());
                    }
                    showListLoading(true);
                    mLimit = limit;
                    mOffset = offset;
                });
    }

    public Observable<List<T>> getFilterSearchObservable(long limit, long offset, boolean fullEntries) {
        return getFilterObservable(limit, offset, fullEntries)
                .concatMap(pass -> getSearchObservable(limit, offset));
    }

    public void search(long limit, long offset, boolean fullEntries) {
        getFilterSearchObservable(limit, offset, fullEntries)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(fullEntries));
    }

    /**
     * The next page, unless the last one was short.
     */
    public void loadMore() {
        if (!noMoreData) {
            search(mLimit, mOffset + mLimit, true);
        }
    }

    /**
     * A fresh job for each search; the one still running is dropped.
     */
    public McObserver getSearchJob(boolean fullEntries) {
        if (searchJob != null) {
            searchJob.dispose();
        }
        searchJob = createSearchJob();
        return searchJob;
    }

    /**
     * While loading, the empty state is hidden.
     */
    protected void showListLoading(boolean show) {
        if (emptyLayout != null && show) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loading ended: the empty state shows when nothing was found.
     */
    protected void hideListLoading() {
        if (emptyLayout != null && mAdapter != null && mAdapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void clearData() {
        noMoreData = false;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        getConvergeAdapter().clear();
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        getConvergeAdapter().notifyDataSetChanged();
    }

    @Override
    public void notifyItemChange(SelectedItem item) {
        notifyDataSetChanged();
    }

    @Override
    public void setMultiMode(boolean multiMode) {
        notifyDataSetChanged();
    }
}
