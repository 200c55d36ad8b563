/*
 * Loads chat records from the IM content provider through a CursorLoader and shows them with the
 * keyword highlighted. search(Bundle) stores the bundle and restarts the loader. onCreateLoader
 * builds the query from the bundle, and finished cursors are swapped into the adapter. Taps reuse
 * the stored bundle to open the session, so search must have run before any row can be tapped.
 */
package com.drarezo.search.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.im.provider.ImProvider;
import com.drarezo.search.adapter.RecordLoaderAdapter;
import com.drarezo.session.chat.V5ChatActivity;
import com.branoro.fragment.McBaseFragment;

import java.util.Date;

/**
 * Chat records found in the local message store. search(Bundle) queries
 * content://&lt;im authority&gt;&lt;path&gt; with the bundle's projection, selection, selectionArgs and
 * sortOrder; the keyword is highlighted in the rows. A tap opens the session (the bundle's sid,
 * name, uid) read-only at the record's time.
 */
public class RecordLoaderFragment extends McBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * One loader per fragment. Restarting with the same id replaces the previous query.
     */
    private static final int LOADER_ID = 1;

    /**
     * Read by the adapter each time it asks getKeyword, so a new keyword shows on the next bind.
     */
    private String keyword;
    private Bundle queryArgs;
    private RecordLoaderAdapter adapter;

    public static RecordLoaderFragment newInstance() {
        return new RecordLoaderFragment();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Starts with no cursor until the first load finishes.
        adapter = new RecordLoaderAdapter(null) {
            @Override
            public String getKeyword() {
                return keyword;
            }
        };
        // Session fields come from the bundle of the last search, and the message supplies the
        // time to jump to.
        adapter.setOnItemClickListener((holder, message) -> V5ChatActivity.intent(getContext())
                .sid(queryArgs.getString("sid"))
                .name(queryArgs.getString("name"))
                .uid(queryArgs.getString("uid"))
                .rollback(1)
                .date(new Date(message.getTimestamp()))
                .readOnly(true)
                .start());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** Runs (or runs again) the query the bundle describes. */
    public void search(Bundle args) {
        // Stored before the restart, so taps match the query being loaded.
        queryArgs = args;
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, args, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        Uri uri = Uri.parse("content://" + ImProvider.getAuthority(getContext()) + args.getString("path"));
        // CursorLoader runs the query off the main thread. A missing projection, selection,
        // arguments or sort order passes on as null.
        return new CursorLoader(getContext(), uri, args.getStringArray("projection"), args.getString("selection"),
                args.getStringArray("selectionArgs"), args.getString("sortOrder"));
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves the old cursor to the loader, which manages closing it.
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the adapter's cursor before the loader releases it.
        adapter.swapCursor(null);
    }
}
