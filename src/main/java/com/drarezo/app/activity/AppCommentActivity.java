/*
 * Shows a paged list of comments for the item whose identifier arrives in the launching intent,
 * and lets the user open the rating screen from it. getCommentList fetches one page per call. The
 * first load or a pull to refresh goes back to page one and replaces the adapter's list. Reaching
 * the bottom of the list appends the next page until currentPage reaches pages. A RESULT_OK from
 * the rating screen triggers a fresh reload, and finish hands the last known total back to the
 * caller under the count extra.
 */
package com.drarezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.drarezo.app.adapter.AppCommentAdapter;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.SizeUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.widget.OnRecyclerViewVerticalScrollListener;
import com.branoro.widget.SpacesItemDecoration;
import com.branoro.wrap.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppCommentActivity extends McBaseActivity {
    public static final String IDENTIFIER_EXTRA = "identifier";
    public static final int REQUEST_CODE = 101;
    @BindView(R.id.pull_refresh_layout)
    PullToRefreshRecyclerView mRefreshLayout;
    /**
     * Taken from the pull-to-refresh wrapper in afterViews, so it is null until that runs.
     */
    RecyclerView mRecyclerView;
    String identifier;
    /**
     * Last page requested. It is 0 before any load, and each request pre-increments it, so the
     * first request asks for page 1.
     */
    private int currentPage;
    /**
     * Page count and comment total come from the latest fresh load; appends never update them.
     */
    private int pages;
    private int total;
    private AppCommentAdapter mAdapter;

    public static void startForResult(Activity context, int requestCode, String identifier) {
        Intent intent = new Intent(context, AppCommentActivity.class);
        intent.putExtra(IDENTIFIER_EXTRA, identifier);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.map.en.R.layout.activity_app_comment);
        ButterKnife.bind(this);

        identifier = getIntent().getStringExtra(IDENTIFIER_EXTRA);
        disableToolbarElevation();
        afterViews();
    }

    private void afterViews() {
        mRecyclerView = mRefreshLayout.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first row gets zero left, right and bottom offsets. Every other row takes the
        // offsets the base decoration derives from 16dp converted to pixels.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(this, 16)) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mAdapter = new AppCommentAdapter(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new OnRecyclerViewVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // With pages = 3, scrolling to the bottom requests page 2 and then page 3. Once
                // currentPage is 3 the check fails and no more requests go out. Before any fresh
                // load succeeds, pages is 0, so nothing is appended.
                if (currentPage < pages) {
                    getCommentList(true);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<RecyclerView>) refreshView -> getCommentList(false));

        findViewById(com.branoro.map.en.R.id.app_comment_layout).setOnClickListener(v -> {
            clickComment();
        });
        getCommentList(false);
    }

    void clickComment() {
        // 101 equals REQUEST_CODE, which is the code onActivityResult checks before reloading.
        AppMarkActivity.startForResult(this, 101, identifier);
    }

    private void getCommentList(boolean isLoadMore) {
        // Without an identifier no request is made, so the list stays empty.
        if (TextUtils.isEmpty(identifier)) return;
        // a fresh load starts again from the first page
        if (!isLoadMore) {
            currentPage = 0;
        }
        MamSdk.restClient().getCommentList(identifier, ++currentPage)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Only a fresh load shows the refresh indicator. doOnTerminate completes it
                    // for both kinds of load, on success or on error.
                    if (!isLoadMore)
                        mRefreshLayout.setRefreshing();
                })
                .compose(new Retry<>())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    mRefreshLayout.onRefreshComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<CommentList>>() {
                    @Override
                    public void onSuccess(Result<CommentList> result) {
                        // A fresh load replaces both the rows and the adapter's total, so a reload
                        // after a new rating shows the updated list from page one.
                        if (isLoadMore) {
                            mAdapter.addList(result.getData().getList());
                        } else {
                            pages = result.getData().getPages();
                            total = result.getData().getTotal();
                            mAdapter.setTotal(result.getData().getTotal());
                            mAdapter.setList(result.getData().getList());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                        // a failed append is requested again on the next scroll to the bottom
                        if (isLoadMore) currentPage--;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        // Back presses also end up here, so the caller gets the count on every exit.
        Intent intent = new Intent();
        // total is the value from the last successful fresh load, or 0 if none has succeeded.
        intent.putExtra("count", total);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppCommentActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // finish later sets its own RESULT_OK result carrying the count, which replaces this
            // one.
            setResult(Activity.RESULT_OK);
            getCommentList(false);
        }
    }

    @Override
    public int getActionBarTitle() {
        return com.branoro.map.en.R.string.app_comment;
    }
}
