/*
 * Shows a list of chat comments and notices in a RecyclerView, with a separate row layout for each
 * kind. getItemViewType maps each UserComment to 0 for notices or 1 for ordinary comments,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, loading avatars
 * through Glide with a circular crop. New entries arrive through add for a single comment or
 * addList for a batch of server comments whose JSON content is unpacked. Both guard the backing
 * list with the same lock and notify the exact inserted range.
 */
package com.branoro.liteavlib.im;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.branoro.liteavlib.R;
import com.branoro.liteavlib.rest.CommentData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Lock shared by add and addList so that reading the current size, changing the list and
     * issuing the insert notification happen as one step.
     */
    private final Object updateLock = new Object();
    private Context context;
    private List<UserComment> datas = new ArrayList<>();

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list is kept as the backing store, not copied, so add and addList change it in
     * place.
     */
    public CommentAdapter(Context context, List<UserComment> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 comes from getItemViewType for notices; every other value gets the comment
        // layout.
        if (viewType == 0) {
            holder = new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notice_list_item, null));
        } else {
            holder = new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_comment_list_item, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserComment userComment = datas.get(position);
        // Names longer than 12 characters are cut to their first 12 plus "...", and the stored
        // UserComment is changed too. A 20-character name becomes 15 characters, and binding it
        // again gives the same string because its first 12 characters stay the same.
        if (!TextUtils.isEmpty(userComment.getName()) && userComment.getName().length() > 12) {
            userComment.setName(userComment.getName().substring(0, 12) + "...");
        }
        if (holder instanceof CommentViewHolder) {
            // The default avatar is shown while loading, when the avatar is null and when loading
            // fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.lv_icon_avatar)
                    .fallback(R.drawable.lv_icon_avatar)
                    .error(R.drawable.lv_icon_avatar);
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            viewHolder.mName.setText(userComment.getName());
            viewHolder.mContent.setText(userComment.getContent());
            Glide.with(context).load(userComment.getAvatar()).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.mAvatar);
        } else if (holder instanceof NoticeViewHolder) {
            NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
            viewHolder.mContent.setText(userComment.getContent());
            // Notice rows always show the bundled voice icon instead of a user avatar.
            Glide.with(context).load(R.drawable.lv_icon_voice).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.mAvatar);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        UserComment userComment = datas.get(position);
        if (userComment.isNotice()) {
            return 0;
        }
        return 1;
    }

    public void add(UserComment data) {
        synchronized (updateLock) {
            int lastIndex = datas.size();
            datas.add(data);
            notifyItemInserted(lastIndex);
        }
    }

    public void addList(List<CommentData.Comment> comments, boolean addToFront) {
        synchronized (updateLock) {
            // Size before adding, used as the start of the inserted range when appending.
            int lastIndex = datas.size();
            List<UserComment> list = new ArrayList<>();
            for (CommentData.Comment comment : comments) {
                try {
                    UserComment viewComment = new UserComment();
                    String content = comment.getContent();
                    // Empty content is skipped. Otherwise only JSON whose data object has type 1
                    // and subType 1 becomes a row, with body as its text and fromName and
                    // fromUserAvatar as sender; other JSON entries are dropped without a trace.
                    if (!TextUtils.isEmpty(content)) {
                        JSONObject object = new JSONObject(content);
                        JSONObject data = object.optJSONObject("data");
                        String name = object.optString("fromName");
                        String avatar = object.optString("fromUserAvatar");
                        viewComment.setName(name);
                        viewComment.setAvatar(avatar);
                        if (data != null) {
                            int type = data.optInt("type", -1);
                            int subType = data.optInt("subType", -1);
                            if (type == 1 && subType == 1) {
                                viewComment.setContent(data.optString("body"));
                                list.add(viewComment);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Content that is not valid JSON lands here and is shown as raw text, with the
                    // sender name and avatar taken from the comment itself.
                    UserComment viewComment = new UserComment();
                    viewComment.setContent(comment.getContent());
                    viewComment.setName(comment.getSenderName());
                    viewComment.setAvatar(comment.getAvatar());
                    list.add(viewComment);
                }
            }
            // Example: with 5 rows and 3 kept entries, prepending notifies positions 0 to 2, while
            // appending notifies 5 to 7 using the size taken before the add.
            if (addToFront) {
                datas.addAll(0, list);
                notifyItemRangeInserted(0, list.size());
            } else {
                datas.addAll(list);
                notifyItemRangeInserted(lastIndex, list.size());
            }
        }
    }

    /**
     * Row for an ordinary comment: avatar, name and text, looked up once per view.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView mAvatar;
        private TextView mName;
        private TextView mContent;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.lv_comment_user_avatar);
            mName = itemView.findViewById(R.id.lv_comment_user_name);
            mContent = itemView.findViewById(R.id.lv_comment_user_content);
        }
    }

    /**
     * Row for a notice, which has an icon and text but no name.
     */
    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        private ImageView mAvatar;
        private TextView mContent;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.lv_comment_user_avatar);
            mContent = itemView.findViewById(R.id.lv_notice_content);
        }
    }
}
