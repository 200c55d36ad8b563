/*
 * Lists the notices of one session from the IM content provider and lets the user accept or reject
 * join applications. A CursorLoader queries the visible message rows for the sid extra, newest
 * first, and hands each cursor to GroupNoticeAdapter; every received message batch restarts that
 * loader. Accept and reject parse the team and applicant fields from the message body and pass
 * them to GroupManager along with the current user's uid. A TextView added to the toolbar shows an
 * unread count, first from the sessionUnreads extra and then from the unread listener.
 */
package com.drarezo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.UnreadListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.adapter.GroupNoticeAdapter;
import com.drarezo.widget.pullrefresh.header.McPullRefreshHeader;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.branoro.type.MainFromType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群通知
 */
public class GroupNoticeActivity extends McBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.group_recycler) RecyclerView mRecyclerView;
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout) SmartRefreshLayout refreshLayout;
    private GroupNoticeAdapter adapter;
    /**
     * These extra keys are shared by IntentBuilder and by the reads in onCreate and
     * onCreateLoader.
     */
    private static final String SID_EXTRA = "sid";
    private static final String FROM_EXTRA = "from";
    public static final String SESSION_UNREADS = "sessionUnreads";
    /**
     * Created in initActionbar. setLeftUnread does nothing while it is null.
     */
    TextView unReadView;

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * 页面跳转Intent构造
     */
    public static class IntentBuilder {
        private Context context;
        private android.content.Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new android.content.Intent(context, GroupNoticeActivity.class);
        }

        public IntentBuilder sid(String sid) {
            this.intent.putExtra(SID_EXTRA, sid);
            return this;
        }

        public IntentBuilder from(MainFromType from) {
            this.intent.putExtra(FROM_EXTRA, from);
            return this;
        }

        public IntentBuilder sessionUnreads(int sessionUnreads) {
            this.intent.putExtra(SESSION_UNREADS, sessionUnreads);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public android.content.Intent get() {
            return intent;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        ButterKnife.bind(this);
        setLeftUnread(getIntent().getIntExtra(SESSION_UNREADS, 0));

        // Turning off predictive item animations also means RecyclerView skips the pre-layout pass
        // it would run for them.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setStackFromEnd(false);

        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with no cursor, and rows appear once onLoadFinished swaps one in.
        mRecyclerView.setAdapter(adapter = new GroupNoticeAdapter(null));
        // Refresh, load-more and both overscroll behaviours are disabled, so the layout only wraps
        // the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));

        adapter.setOnActionClickListener(new GroupNoticeAdapter.OnActionListener() {
            @Override
            public void onReject(IMMessage message) {
                try {
                    //body的数据格式：{"team_id":"","from":"","fApp":"","nick_in_team":""}
                    JSONObject data = new JSONObject(message.getBody());
                    // optString returns an empty string for a missing key, so a body without some
                    // keys still reaches rejectApply with empty values. Only malformed JSON is
                    // caught and logged.
                    String nickInTeam = data.optString("nick_in_team");
                    String fApp = data.optString("fApp");
                    String fromUserUid = data.optString("from");
                    GroupManager.get().rejectApply(fromUserUid, nickInTeam, "", MucSdk.uid(), MucSdk.uid(), data.optString("team_id"));
                } catch (JSONException e) {
                    MLog.e(e);
                }
            }

            @Override
            public void onAccept(IMMessage message) {
                try {
                    //body的数据格式：{"team_id":"","from":"","fApp":"","nick_in_team":""}
                    JSONObject data = new JSONObject(message.getBody());
                    String nickInTeam = data.optString("nick_in_team");
                    String fApp = data.optString("fApp");
                    String fromUserUid = data.optString("from");
                    // Parses the body the same way as onReject. passApply gets the applicant uid,
                    // the applicant's nickname, an empty string, the current uid twice, and the
                    // team id.
                    GroupManager.get().passApply(fromUserUid, nickInTeam, "", MucSdk.uid(), MucSdk.uid(), data.optString("team_id"));
                } catch (JSONException e) {
                    MLog.e(e);
                }
            }
        });

        // Loader id 0 is used both here and on restart, so both refer to the same query.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        MIMClient.registerListener(getLifecycle(), new MessageListener() {
            @Override
            public void received(List<IMMessage> messages) {
                // The restart is posted to the UI thread. Restarting runs onCreateLoader again and
                // refreshes the list.
                runOnUiThread(() -> LoaderManager.getInstance(getActivity()).restartLoader(0, null, GroupNoticeActivity.this));
            }
        });
        // Each unread count reported by the listener goes to setLeftUnread, and the registration
        // is tied to this activity's lifecycle.
        MIMClient.listener((UnreadListener) this::setLeftUnread)
                .lifecycle(getLifecycle())
                .register();
    }

    @Override
    protected void initActionbar(Toolbar toolbar) {
        super.initActionbar(toolbar);
        unReadView = new TextView(getContext());
        unReadView.setTextSize(15);
        // Reads actionbar_text_color from the theme, falls back to white if it is absent, and
        // recycles the TypedArray right after.
        TypedArray ta = obtainStyledAttributes(new int[]{com.branoro.wrap.R.attr.actionbar_text_color});
        int textColor = ta.getColor(0, Color.WHITE);
        ta.recycle();
        unReadView.setTextColor(textColor);
        // -2 is WRAP_CONTENT for both width and height. The view sits at the start of the toolbar,
        // centred vertically.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(-2, -2);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        toolbar.addView(unReadView, params);
    }

    private void setLeftUnread(int unreads) {
        if (unReadView != null) {
            if (unreads > 0) {
                unReadView.setVisibility(View.VISIBLE);
                // Counts above 99 are capped: 150 shows (99+) and 7 shows (7). Zero or a negative
                // count hides the view.
                unReadView.setText(unreads > 99 ? "(99+)" : String.format(Locale.getDefault(), "(%d)", unreads));
            } else {
                unReadView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The query targets the provider's message path through its authority. Rows must match the
        // sid extra and have visible = 1, and they are sorted by timestamp, newest first.
        Uri CONTENT_URI = Uri.parse("content://" + ImProvider.getAuthority(getContext()) + "/message");
        return new CursorLoader(getContext(), CONTENT_URI, null, "sId = ? AND visible = 1 ",
                new String[]{getIntent().getStringExtra(SID_EXTRA)}, "timestamp desc"
        );
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Clearing the cursor on reset keeps the adapter from reading a cursor the loader is
        // releasing.
        adapter.swapCursor(null);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_group_notice;
    }
}
