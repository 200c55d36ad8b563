/*
 * Shows one member's chat messages in a session, newest first, loading them from the local store
 * in pages of 20 as the list scrolls. loadMore reads the next page by offset off the main thread
 * and appends it on the main thread. The loading flag keeps only one query in flight, and hasMore
 * stops paging after a short page. Each row shows the date and summary text, and a tap opens the
 * session's chat read-only at that message's timestamp.
 */
package com.drarezo.session.roaming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.session.bean.SessionSubtextBean;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.TimeUtil;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The chat messages one member sent in a session, newest first, read from the local store a page
 * at a time as the list is scrolled. Tapping one opens the chat, read-only, at that message's time.
 * Extras: "sid", "name", "uid" of the session, "memberUid" and "memberName" of the member.
 */
public class RoamingRecordActivity extends McBaseActivity {
    /**
     * Rows per query; a page shorter than this marks the end of the history.
     */
    private static final int PAGE_SIZE = 20;

    private String sid;
    private String memberUid;
    private final List<IMMessage> messages = new ArrayList<>();
    private RecordAdapter adapter;
    /**
     * True from the start of a query until it finishes or fails; doFinally sets it back.
     */
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_roaming_record);
        sid = getIntent().getStringExtra("sid");
        memberUid = getIntent().getStringExtra("memberUid");
        setToolbarTitle(getIntent().getStringExtra("memberName"));
        RecyclerView list = findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new RecordAdapter();
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page once the last loaded row is visible. With no messages the
                // bound is -1, and an empty list reports no position as -1 too, so the check
                // passes; the guards in loadMore stop repeated requests.
                if (layoutManager.findLastVisibleItemPosition() >= messages.size() - 1) {
                    loadMore();
                }
            }
        });
        // The first page is fetched right away, before any scrolling.
        loadMore();
    }

    private void loadMore() {
        // If the session or member extra is missing, no query runs and the list stays empty.
        if (loading || !hasMore || sid == null || memberUid == null) {
            return;
        }
        loading = true;
        // The offset is taken on the main thread before the query starts. After two full pages it
        // is 40, so the third query reads rows 40 to 59.
        int offset = messages.size();
        Observable.fromCallable(() -> {
            List<IMRawColumn> rows = MessageManager.get().query(
                    "SELECT * FROM Message WHERE sId = ? AND fId = ? AND type = ? AND visible = 1 AND msgIsDeleted = 0 ORDER BY timestamp DESC LIMIT ? OFFSET ?",
                    sid, memberUid, String.valueOf(MessageType.MESSAGE_CHAT.getTypeValue()),
                    String.valueOf(PAGE_SIZE), String.valueOf(offset));
            List<IMMessage> page = new ArrayList<>();
            if (rows != null) {
                for (IMRawColumn row : rows) {
                    page.add(MessageManager.get().parse(row, new IMMessage()));
                }
            }
            return page;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loading = false)
                .subscribe(page -> {
                    // A full page of 20 may mean more rows remain, while 0 to 19 rows ends paging.
                    // When the total is an exact multiple of 20, one more query returns an empty
                    // page.
                    hasMore = page.size() == PAGE_SIZE;
                    int start = messages.size();
                    messages.addAll(page);
                    // Only the new range is inserted, starting at the old size, so rows already
                    // shown stay where they are.
                    adapter.notifyItemRangeInserted(start, page.size());
                }, MLog::e);
    }

    /**
     * The chat opens read-only and positioned by the message's timestamp; the session name and uid
     * come from this activity's own extras.
     */
    private void openChat(IMMessage message) {
        V5ChatActivity.intent(getContext())
                .sid(sid)
                .name(getIntent().getStringExtra("name"))
                .uid(getIntent().getStringExtra("uid"))
                .rollback(1)
                .date(new Date(message.getTimestamp()))
                .readOnly(true)
                .start();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {
        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.p_session_recycler_item_roaming_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            IMMessage message = messages.get(position);
            holder.date.setText(TimeUtil.formatDateMDHM(message.getTimestamp()));
            holder.content.setText(SessionSubtextBean.getSubText(holder.itemView.getContext(), message));
            // The click handler captures this message, so rebinding a recycled holder points the
            // tap at the new row's message.
            holder.itemView.setOnClickListener(v -> openChat(message));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView content;

        RecordHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            content = itemView.findViewById(R.id.item_content);
        }
    }
}
