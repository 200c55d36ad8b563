/*
 * Lists a session's image messages from the local message store, newest first, in a four-column
 * grid of thumbnails. onCreate sets up the grid and an adapter that reads the images list, then
 * load queries the store off the main thread and replaces that list on the main thread. The empty
 * view shows while the list has no entries. bind gives each cell a thumbnail URI, a transition
 * name and a tap that opens the image viewer for the session.
 */
package com.drarezo.session.roaming;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.log.MLog;
import com.drarezo.session.activity.ImageViewerActivity;
import com.branoro.activity.McBaseActivity;
import com.branoro.glide.McUri;
import com.branoro.glide.model.IMUriLoader;
import com.branoro.map.en.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a session kept in the local store, newest first, as a grid of thumbnails.
 * Tapping one opens the image viewer on it. Extras: "sid" (and "name", passed on).
 */
public class RoamingMediaActivity extends McBaseActivity {
    /**
     * Number of grid columns, which also sets the cell height as the list width divided by this
     * value.
     */
    private static final int SPAN = 4;

    private String sid;
    /**
     * Backing list of the adapter; only the load result, delivered on the main thread, replaces
     * its contents.
     */
    private final List<IMMessage> images = new ArrayList<>();
    private View emptyView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_roaming_media);
        sid = getIntent().getStringExtra("sid");
        emptyView = findViewById(R.id.empty_layout);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, SPAN));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Cells are square, so a 1080-pixel-wide list gives rows of 1080 / 4 = 270 pixels.
                // Before the parent is measured its width is 0, and the row falls back to
                // wrap_content.
                int size = parent.getMeasuredWidth() / SPAN;
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new MediaHolder(image);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bind((ImageView) holder.itemView, images.get(position));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        };
        list.setAdapter(adapter);
        load();
    }

    private void bind(ImageView image, IMMessage message) {
        // The message URI gets the thum=1 query parameter; the resulting string is used both for
        // the Glide load and as the image passed to the viewer.
        String thumb = McUri.toImUri(message).appendQueryParameter("thum", "1").build().toString();
        // The viewer picks its first page by this tag and returns to the view that carries it.
        String name = getString(R.string.p_session_recycler_image_transition_name, message.getId(), fileKey(message));
        image.setTag(name);
        ViewCompat.setTransitionName(image, name);
        // The message itself is passed along in the request options under IMUriLoader.MSG, next to
        // the URI.
        Glide.with(image).load(android.net.Uri.parse(thumb))
                .apply(new RequestOptions().set(IMUriLoader.MSG, message))
                .into(image);
        image.setOnClickListener(v -> ImageViewerActivity.previewImage(this, v, sid, thumb, null));
    }

    /**
     * Part of the transition name: the element's taskId when set, else its fileKey, else the empty
     * string, so the name is never built from null.
     */
    private static String fileKey(IMMessage message) {
        IMElementFile file = ImMessageFileHelper.elementFile(message);
        if (file.taskId != null) {
            return file.taskId;
        }
        return file.fileKey != null ? file.fileKey : "";
    }

    private void load() {
        Observable.fromCallable(() -> {
            // Selects visible, undeleted chat messages of the image subtype in this session whose
            // msgDeliveryState is not 3, newest first; the session id and type values are bound as
            // arguments.
            List<IMRawColumn> rows = MessageManager.get().query(
                    "SELECT * FROM Message WHERE sId = ? AND type = ? AND subtype = ? AND visible = 1 AND msgIsDeleted = 0 AND msgDeliveryState <> 3 ORDER BY timestamp DESC",
                    sid, String.valueOf(MessageType.MESSAGE_CHAT.getTypeValue()),
                    String.valueOf(MessageType.SubType.MESSAGE_CHAT_IMAGE.getValue()));
            List<IMMessage> result = new ArrayList<>();
            // A null query result counts as no rows, which gives an empty list and shows the empty
            // view.
            if (rows != null) {
                for (IMRawColumn row : rows) {
                    result.add(MessageManager.get().parse(row, new IMMessage()));
                }
            }
            return result;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Clearing before adding makes each load replace the grid instead of appending
                    // to it.
                    images.clear();
                    images.addAll(result);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
                }, MLog::e);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_group_images;
    }

    private static final class MediaHolder extends RecyclerView.ViewHolder {
        MediaHolder(ImageView image) {
            super(image);
        }
    }
}
