/*
 * Lists the file messages of one session from the local message store, fifteen rows at a time, and
 * lets the user search them by file name. Two adapters share one RecyclerView, the main list and a
 * search list, each with its own sticky-header decoration and loading flag, and switchAdapter
 * swaps between them. Scrolling near the end calls loadFileMessage for whichever adapter is shown;
 * it queries on an IO thread and appends on the main thread. Tapping a row opens ChatFileActivity,
 * and swipe delete recalls the message once the remote member lookup reports an owner or manager.
 */
package com.drarezo.session.roaming;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.SqlUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersDecoration;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoamingFileActivity extends McBaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Main list, filled with unfiltered pages.
     */
    private RoamingFileListAdapter mAdapter;
    /**
     * Search results, cleared on every new search.
     */
    private RoamingFileListAdapter searchAdapter;
    /**
     * Each adapter has its own header decoration; switchAdapter keeps only the one for the shown
     * adapter attached.
     */
    private StickyRecyclerHeadersDecoration decoration;
    private StickyRecyclerHeadersDecoration searchDecoration;
    private String mSid;
    /**
     * Stops overlapping loads for the main list; isSearchLoading does the same for the search
     * list, so the two lists can load at the same time.
     */
    private boolean isLoading;
    private boolean isSearchLoading;
    private McSearchView searchView;
    private AppBarLayout appBarLayout;
    private McEmptyLayout emptyLayout;

    /**
     * Puts a search field under the toolbar in the app bar; onCreate uses searchView directly, so
     * this must have run before those lines.
     */
    @Override
    protected void initActionbar(Toolbar toolbar) {
        super.initActionbar(toolbar);
        // The toolbar's parent is cast to AppBarLayout, so the layout must place the toolbar
        // directly inside one.
        appBarLayout = (AppBarLayout) toolbar.getParent();
        searchView = new McSearchView(getContext());
        searchView.setInputEnable(true);
        searchView.setHint(getString(com.branoro.map.en.R.string.p_session_roaming_hint_search_by_file));
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no scroll flags, the search field stays in place while the list scrolls.
        layoutParams.setScrollFlags(0);
        appBarLayout.addView(searchView, layoutParams);
        // Focusing the field hides the toolbar and shows the cancel button; cancel undoes both and
        // drops focus.
        searchView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                searchView.showCancelButton(true);
                getToolbar().setVisibility(View.GONE);
            }
        });
        searchView.setOnCancelListener(view -> {
            searchView.showCancelButton(false);
            searchView.getEditText().clearFocus();
            getToolbar().setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.map.en.R.layout.p_session_activity_roaming_file);
        ButterKnife.bind(this);
        mSid = getIntent().getStringExtra("sid");

        mAdapter = new RoamingFileListAdapter();
        searchAdapter = new RoamingFileListAdapter();

        RoamingFileListAdapter.OnItemClickListener onItemClickListener = new RoamingFileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RoamingFileListAdapter.ItemViewHolder viewHolder, IMMessage message) {
                // Copies the launching intent so its extras, such as sid, carry over, then
                // retargets it at ChatFileActivity with the tapped message added.
                Intent intent = new Intent(getIntent());
                intent.setComponent(new ComponentName(getContext(), ChatFileActivity.class));
                intent.putExtra("message", message);
                startActivity(intent);
            }


            @Override
            public void onItemDelete(RoamingFileListAdapter.ItemViewHolder viewHolder, IMMessage message) {
                // A second tap on an armed button performs the recall; the adapter and position
                // are captured now because the result arrives later on the main thread.
                if (viewHolder.deleteBtn.isSelected()) {
                    final RoamingFileListAdapter adapter = (RoamingFileListAdapter) list.getAdapter();
                    final int position = viewHolder.getAdapterPosition();
                    // Recalls one message id together with the file name taken from the message
                    // body, on an IO thread.
                    Observable.fromCallable(() -> ChatManager.get().recall(message.getSId(), message.getScene(),
                            Collections.singletonList(message.getMid()),
                            Collections.singletonList(ImMessageFileHelper.elementFile(message).fName),
                            ((ConnectApplication) getAppContext()).getLastName(),
                            ((ConnectApplication) getAppContext()).getBaseAppKey(),
                            message.getToId(), MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2)
                    ).subscribeOn(Schedulers.io())
                            .compose(bindToLifecycle())
                            .doOnTerminate(() -> hideTipsDialog())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file -> {
                                // The row is removed only if the holder had a valid position when
                                // tapped; on error the text from the error consumer is shown as a
                                // tip.
                                if (position != RecyclerView.NO_POSITION) {
                                    adapter.remove(position);
                                }
                            }, new ImExceptionConsumer() {
                                @Override
                                public void onError(String errorCode, String msg) {
                                    showTips(3, msg);
                                }
                            });
                } else {
                    // First tap only arms the button; the second tap confirms the recall
                    viewHolder.deleteBtn.setText(com.branoro.map.en.R.string.p_session_confirm_delete);
                    viewHolder.optionLayout.flash(viewHolder.deleteBtn);
                    viewHolder.deleteBtn.setSelected(true);
                }
            }
        };

        mAdapter.setOnItemClickListener(onItemClickListener);
        searchAdapter.setOnItemClickListener(onItemClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        // Hides the keyboard as soon as the user starts dragging or flinging.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(recyclerView);
                }
            }
        });
        decoration = new StickyRecyclerHeadersDecoration(mAdapter);
        searchDecoration = new StickyRecyclerHeadersDecoration(searchAdapter);
        // The divider is shared by both adapters and stays attached across switches.
        list.addItemDecoration(new Divider());
        // The empty view watches both adapters.
        emptyLayout = McEmptyLayout.bindTarget(list).bindAdapter(mAdapter).bindAdapter(searchAdapter);
        // Starts on the main list, which also attaches the main list's header decoration.
        switchAdapter(false);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls load pages. When fewer than five rows remain after the
                // last visible one, the next page loads; e.g. with 15 rows and row 11 last
                // visible, 15 - 11 = 4 triggers it. Repeated calls while a page is loading are
                // dropped by the loading flag.
                if (dy > 0) {
                    if ((recyclerView.getAdapter().getItemCount() - layoutManager.findLastVisibleItemPosition()) < 5) {
                        // The field's text is used as the keyword only while the search list is
                        // shown.
                        loadFileMessage(recyclerView.getAdapter() == searchAdapter ? searchView.getEditText().getText().toString() : "");
                    }
                }
            }
        });

        searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // A search action with text starts a fresh search at offset zero, because the adapter
            // is cleared first. Any other action, or an empty field, returns to the main list and
            // hands the event back to the editor by returning false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText().length() > 0) {
                if (list.getAdapter() != searchAdapter) {
                    switchAdapter(true);
                }
                searchAdapter.clear();
                searchAdapter.setKeyword(v.getText().toString());
                loadFileMessage(v.getText().toString());
                return true;
            } else {
                if (list.getAdapter() != mAdapter) {
                    switchAdapter(false);
                }
                searchView.getEditText().clearFocus();
                return false;
            }
        });
        searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field returns to the main list; the search adapter keeps its rows
                // until the next search clears them.
                if(editable.length() == 0) {
                    switchAdapter(false);
                }
            }
        });
        // Loads the first page of the main list, which switchAdapter(false) made current, with the
        // field's text as the keyword.
        loadFileMessage(searchView.getEditText().getText().toString());

        // Swipe delete stays at the adapters' default unless the remote member lookup succeeds;
        // lookup errors are ignored.
        Observable.fromCallable(() -> {
            return GroupManager.get().getMember(mSid, MucSdk.uid(), MucSdk.appKey(), DataFetchType.REMOTE);
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(member -> {
                    searchAdapter.setEnableSwipe(member.isOwner() || member.isManager());
                    mAdapter.setEnableSwipe(member.isOwner() || member.isManager());
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * Shows one adapter and swaps the header decorations so only the matching one is attached;
     * removing a decoration that isn't attached has no effect. Only the switch back to the main
     * list sets the empty view's visibility here.
     */
    private void switchAdapter(boolean isSearch) {
        if (isSearch) {
            list.setAdapter(searchAdapter);
            list.removeItemDecoration(decoration);
            list.addItemDecoration(searchDecoration);
        } else {
            list.setAdapter(mAdapter);
            list.removeItemDecoration(searchDecoration);
            list.addItemDecoration(decoration);
            if (mAdapter.getItemCount() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the next page of 15 rows, starting at the current adapter's item count. Results go to
     * the adapter shown when the load starts.
     */
    private void loadFileMessage(final String keyword) {
        // Skips the call while a load for the same list is running. The flag is set before the
        // load starts and cleared in onFinal.
        final RoamingFileListAdapter adapter = (RoamingFileListAdapter) list.getAdapter();
        final boolean forSearch = adapter == searchAdapter;
        if (forSearch ? isSearchLoading : isLoading) {
            return;
        }
        // The adapter's current size is the query offset; e.g. 30 loaded rows give OFFSET 30 with
        // LIMIT 15, which fetches rows 31 to 45 in newest-first order.
        final int offset = adapter.getItemCount();

        // The session id may carry a suffix after "{&}"; only the part before it is queried
        final String sid;
        if (mSid.contains("{&}")) {
            sid = mSid.substring(0, mSid.indexOf("{&}"));
        } else {
            sid = mSid;
        }
        // The keyword is escaped for the LIKE patterns below, which use '/' as the escape
        // character and wrap the keyword in % on both sides.
        final String escaped = SqlUtils.sqliteEscape(keyword);
        if (forSearch) {
            isSearchLoading = true;
        } else {
            isLoading = true;
        }
        Observable.fromCallable(() -> {
            List<IMRawColumn> query;
            // With no keyword, only rows with delivery state 0 are listed. With a keyword, any
            // state except 3 is allowed, and the name is matched in the body's fName JSON field or
            // in the fName column.
            if (TextUtils.isEmpty(escaped)) {
                query = MessageManager.get().query("SELECT * FROM Message WHERE sid = ? AND visible = 1 AND msgDeliveryState = 0 AND type = ? AND subtype = ? AND msgIsDeleted = 0 AND visible = 1 ORDER BY timestamp DESC LIMIT ? OFFSET ? ",
                        sid, String.valueOf(MessageType.MESSAGE_CHAT.getTypeValue()), String.valueOf(MessageType.SubType.MESSAGE_CHAT_FILE.getValue()), String.valueOf(15), String.valueOf(offset));

            } else {
                query = MessageManager.get().query("SELECT * FROM Message WHERE sid = ? AND visible = 1 AND msgDeliveryState <> 3 AND type = ? AND subtype = ? AND (json_extract(body,'$.fName') LIKE ? ESCAPE '/' OR fName LIKE ? ESCAPE '/') AND msgIsDeleted = 0 AND visible = 1 ORDER BY timestamp DESC LIMIT ? OFFSET ? ",
                        sid, String.valueOf(MessageType.MESSAGE_CHAT.getTypeValue()), String.valueOf(MessageType.SubType.MESSAGE_CHAT_FILE.getValue()), "%" + escaped + "%", "%" + escaped + "%", String.valueOf(15), String.valueOf(offset));

            }
            List<IMMessage> data = new ArrayList<>();
            // A null result becomes an empty list, which appends nothing.
            if (query != null) {
                for (IMRawColumn imRawColumn : query) {
                    data.add(MessageManager.get().parse(imRawColumn, new IMMessage()));
                }
            }
            return data;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<IMMessage>>(getContext()) {
                    @Override
                    public void onSuccess(List<IMMessage> list) throws Exception {
                        // Rows go to the adapter captured at the start, even if the user has
                        // switched lists since.
                        adapter.addAll(list);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                    }

                    @Override
                    public void onFinal() {
                        if (forSearch) {
                            isSearchLoading = false;
                        } else {
                            isLoading = false;
                        }
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {

                    }
                });
    }

    /**
     * Title string resource shown in the action bar.
     */
    @Override
    public int getActionBarTitle() {
        return com.branoro.map.en.R.string.p_session_roaming_title_search_by_file;
    }


    /**
     * Adds 20 pixels above the first row of each new header group in whichever adapter is shown;
     * e.g. if rows 4 and 5 have different header ids, row 5 gets a 20 pixel top gap. Row 0 and
     * rows with no adapter position (-1) get no gap.
     */
    private final class Divider extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            RoamingFileListAdapter adapter = (RoamingFileListAdapter) parent.getAdapter();

            if (adapterPosition > 0) {
                long headerId = adapter.getHeaderId(adapterPosition);
                if (headerId != adapter.getHeaderId(adapterPosition - 1)) {
                    outRect.set(0, 20, 0, 0);
                }
            }
        }

    }
}
