package com.drarezo.search.fragment;

import android.content.Intent;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.RecordSearchAdapter;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.roaming.RoamingIndexActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The chat records tab: one row per chat whose messages contain the keyword, showing the newest
 * such message, the number of them (RecordSearchAdapter.TAG_COUNT) and the chat's name
 * (TAG_NAME). One record opens the chat at it; several open the chat's record search.
 */
public class RecordResultFragment extends SearchResultFragment<IMMessage> {

    @Override
    protected BaseSearchAdapter<IMMessage> createAdapter(List<IMMessage> list) {
        RecordSearchAdapter adapter = new RecordSearchAdapter(list, env());
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<IMMessage>() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, IMMessage message) {
                String name = String.valueOf(message.getTag(RecordSearchAdapter.TAG_NAME));
                Object count = message.getTag(RecordSearchAdapter.TAG_COUNT);
                if (count instanceof Integer && (Integer) count > 1) {
                    Intent intent = new Intent(getContext(), RoamingIndexActivity.class);
                    intent.putExtra("sid", message.getSId());
                    intent.putExtra("name", name);
                    intent.putExtra("uid", message.getSId());
                    startActivity(intent);
                } else {
                    V5ChatActivity.intent(getContext())
                            .sid(message.getSId())
                            .name(name)
                            .uid(message.getSId())
                            .rollback(1)
                            .date(new Date(message.getTimestamp()))
                            .readOnly(true)
                            .start();
                }
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                // Records are never chosen: the adapter makes no selected item.
            }

            @Override
            public void onFooterClick() {
                env().setCurrentTab(getPosition());
            }
        });
        return adapter;
    }

    /**
     * For each chat with messages containing the keyword (in the sessions' order), its newest such
     * message tagged with the count and the chat's name: limit of them from offset.
     */
    static List<IMMessage> match(List<IMSession> sessions, MessageManager messages, String keyword,
                                 long limit, long offset) throws SQLException {
        List<IMMessage> page = new ArrayList<>();
        long index = 0;
        for (IMSession session : sessions) {
            List<IMMessage> found = messages.queryForKeyword(keyword, session.getSid(), 1);
            if (found.isEmpty()) {
                continue;
            }
            if (index++ < offset) {
                continue;
            }
            IMMessage newest = found.get(0);
            // The adapter reads the count as an Integer.
            newest.setTag(RecordSearchAdapter.TAG_COUNT, (int) messages.queryForKeywordCount(keyword, session.getSid()));
            newest.setTag(RecordSearchAdapter.TAG_NAME, session.getName());
            page.add(newest);
            if (page.size() >= limit) {
                break;
            }
        }
        return page;
    }

    @Override
    public Observable<List<IMMessage>> getSearchObservable(long limit, long offset) {
        final String keyword = env().getKeyword();
        return Observable.fromCallable(() -> match(SessionManager.get().queryAll(), MessageManager.get(),
                keyword, limit, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> showPage(list, limit, offset))
                .compose(bindToLifecycle());
    }
}
