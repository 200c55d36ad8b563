/*
 * Shows live chat lines in a RecyclerView as single text rows, each starting with a colored
 * "sender:" prefix. Notices and comments share one layout and differ only in prefix text and
 * color, which onBindViewHolder chooses. add and addList feed the backing list under one lock.
 * addList unpacks server comments from their JSON content, keeping only chat messages, and
 * notifies the exact inserted range.
 */
package com.branoro.liteavlib.im;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.liteavlib.R;
import com.branoro.liteavlib.rest.CommentData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by add and addList so the size read, the list change and the notification happen
     * together.
     */
    private final Object updateLock = new Object();
    private Context context;
    private List<UserComment> datas = new ArrayList<>();

    public LiveCommentAdapter(Context context) {
        this.context = context;
    }

    public LiveCommentAdapter(Context context, List<UserComment> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout for every view type; the type from getItemViewType does not change which row
        // is built.
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_comment_list_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserComment userComment = datas.get(position);
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            String prefix;
            int color;
            // Notices use the localized notice title as prefix and comments use the sender name,
            // each followed by ":" and colored with its own color resource.
            if (userComment.isNotice()) {
                prefix = context.getString(R.string.notice_title) + ":";
                color = context.getResources().getColor(R.color.notice_title);
            } else {
                prefix = userComment.getName() + ":";
                color = context.getResources().getColor(R.color.comment_user_name);
            }
            CharSequence content = prefix + userComment.getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            // Only the prefix is colored. Example: name "Ann" gives prefix "Ann:" of length 4, so
            // in "Ann:hi" characters 0 to 3 take the color and "hi" keeps the default.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mContent.setText(spannableStringBuilder);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for notices and 1 for comments; with a single layout this only keeps the two kinds in
        // separate recycling pools.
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
            int lastIndex = datas.size();
            List<UserComment> list = new ArrayList<>();
            for (CommentData.Comment comment : comments) {
                try {
                    UserComment viewComment = new UserComment();
                    String content = comment.getContent();
                    // Only non-empty JSON content whose data object has type 1 and subType 1
                    // becomes a row, taking body as text and fromName as sender; anything else is
                    // dropped.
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
                    // Non-JSON content is kept as raw text; only the content is set here, not the
                    // name or avatar.
                    UserComment viewComment = new UserComment();
                    viewComment.setContent(comment.getContent());
                    list.add(viewComment);
                }
            }
            // Prepending notifies from position 0; appending notifies from the size taken before
            // the add, so 4 rows plus 2 new ones gives positions 4 and 5.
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
     * Holds the one text view that shows both prefix and message.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView mContent;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
