/*
 * Shows one row per module with an action button whose label depends on whether the module is a
 * locally present favourite and whether it can be updated. setModules replaces the list and
 * rebinds every row. notifyItemProgress sends a progress event as a payload to the matching row,
 * and the three-argument onBindViewHolder chooses between patching the button text and a full
 * rebind.
 */
package com.drarezo.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app store's module rows: icon, name and a button that reads Download, Open, Update or the
 * download progress. Clicks on the button, the name or the row go to the OnItemClickListener.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, ModuleInfo data);
    }

    private final List<ModuleInfo> mModules = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setModules(List<ModuleInfo> modules) {
        mModules.clear();
        // The list must be non-null, since addAll throws on null.
        mModules.addAll(modules);
        notifyDataSetChanged();
    }

    /**
     * Shows the event's progress on the row of the module it names; once the module is
     * installed (3) or failed (4) the row's button is bound again from the module.
     */
    public void notifyItemProgress(RefreshModuleProgressEvent event) {
        for (int i = 0; i < mModules.size(); i++) {
            // Only the first row with the event's identifier is updated. equals is called on the
            // module's identifier, so every module here needs a non-null identifier.
            if (mModules.get(i).getIdentifier().equals(event.getModuleId())) {
                notifyItemChanged(i, event);
                return;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(com.branoro.map.en.R.layout.view_app_store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Every payload is cast to RefreshModuleProgressEvent, which holds because
        // notifyItemProgress is the only place in this adapter that sends one. Of several stacked
        // payloads, only the last is used.
        RefreshModuleProgressEvent event = payloads.isEmpty() ? null : (RefreshModuleProgressEvent) payloads.get(payloads.size() - 1);
        if (event == null || event.getState() == 3 || event.getState() == 4) {
            onBindViewHolder(holder, position);
        } else {
            // A progress of 42 turns the button text into "42%". The icon, name and listeners keep
            // their last bound values.
            holder.button.setText(event.getProgress() + "%");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModuleInfo module = mModules.get(position);
        GlideUtil.loadModuleIcon(holder.icon, module.getIcon());
        holder.name.setText(module.getName());
        int text;
        // Download is shown unless the module is a favourite and ModuleBean also reports it
        // present. A present favourite reads Update when isUpdatable, otherwise Open.
        if (!module.isFavorite() || !ModuleBean.getInstance(holder.itemView.getContext()).isExits(module)) {
            text = com.branoro.map.en.R.string.download;
        } else if (!module.isUpdatable()) {
            text = com.branoro.map.en.R.string.app_open;
        } else {
            text = com.branoro.map.en.R.string.app_update;
        }
        holder.button.setText(text);
        // The listener captures the module of this bind. One listener serves the row, the name and
        // the button, so the receiver tells them apart by the view.
        View.OnClickListener click = v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, module);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.name.setOnClickListener(click);
        holder.button.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return mModules.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView button;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.branoro.map.en.R.id.icon);
            name = itemView.findViewById(com.branoro.map.en.R.id.app_name);
            button = itemView.findViewById(com.branoro.map.en.R.id.button);
        }
    }
}
