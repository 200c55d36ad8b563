/*
 * Shows module history entries as icon-and-name cells, always ending with a "more" cell. setData
 * appends a null after the entries, and getItemViewType treats the last position as TYPE_MORE
 * whatever it holds. Module taps report the ModuleInfo and position to OnItemClick; the more cell
 * calls onMoreClick.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.session.adapter.holder.SessionAppHolder;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

public class SessionAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClick onItemClick;
    private List<ModuleHistoryInfo> list;
    private static final int TYPE_MODULE = 0;
    private static final int TYPE_MORE = 1;

    public SessionAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SessionAppHolder(LayoutInflater.from(context).inflate(R.layout.view_session_app_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the more cell; before setData the list is empty, so no
        // position has a type.
        return position == (getItemCount() - 1) ? TYPE_MORE : TYPE_MODULE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_MODULE) {
            SessionAppHolder appHolder = (SessionAppHolder) holder;
            ModuleHistoryInfo historyInfo = getData().get(position);
            // Entries whose history or module is null are not filled in; no text, icon, tag or
            // listener is set for them.
            if (historyInfo != null && historyInfo.getModule() != null) {
                ModuleInfo info = historyInfo.getModule();
                // The item view is tagged with the module identifier.
                appHolder.itemView.setTag(info.getIdentifier());
                appHolder.name_tv.setText(info.getName());
                GlideUtil.loadModuleIcon(appHolder.icon_iv, info.getIcon());
                holder.itemView.setOnClickListener(view -> {
                    if (onItemClick != null)
                        onItemClick.onItemClick(info, position);
                });
            }
        } else if (holder.getItemViewType() == TYPE_MORE) {
            SessionAppHolder appHolder = (SessionAppHolder) holder;
            GlideUtil.loadFromResId(appHolder.icon_iv, R.drawable.p_session_pull_app_more);
            appHolder.name_tv.setText(R.string.p_session_more);
            holder.itemView.setOnClickListener(view -> {
                if (onItemClick != null)
                    onItemClick.onMoreClick();
            });
        }
    }

    private List<ModuleHistoryInfo> getData() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Example: two entries give three items, with modules at positions 0 and 1 and the more cell
     * at 2. A null list gives only the more cell. No notify method is called here.
     */
    public void setData(List<ModuleHistoryInfo> list) {
        getData().clear();
        if (list != null && !list.isEmpty()) {
            getData().addAll(list);
        }
        getData().add(null);
    }

    public interface OnItemClick {
        void onItemClick(ModuleInfo module, int position);

        void onMoreClick();
    }
}
