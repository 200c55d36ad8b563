/*
 * Backs a RecyclerView grid from a single list, mModules, where ModuleHeader entries become header
 * rows and every other ModuleInfo becomes a tile. View type, stickiness and span size all follow
 * from that instanceof test. mOldModules is a snapshot taken by setData and resetOldModules, so
 * drags (onItemMove) and deletions (removeModule, onItemDismiss) can be undone by restoreOldSort.
 * Progress and task-count updates find a tile by identifier through indexOf and refresh only that
 * row; progress travels as a payload that the three-argument onBindViewHolder applies without a
 * full rebind.
 */
package com.drarezo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.itemtouch.ItemTouchHelperViewHolder;
import com.drarezo.sticker.ui.ItemTouchHelperAdapter;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app tab's favourites grid: module tiles (icon, name, task badge, download progress) and,
 * in category mode, category headers over a full row. In edit mode each tile shows a delete
 * mark; tiles can be dragged to a new order, which getSort reports and restoreOldSort undoes.
 */
public class AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders, ItemTouchHelperAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MODULE = 1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ModuleInfo moduleInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder);
    }

    public interface OnDataChangeListener {
        void onDataChange(int dataSize);
    }

    /**
     * Used only to inflate rows, in place of the parent's context.
     */
    private final Context mContext;
    private final List<ModuleInfo> mModules = new ArrayList<>();
    /**
     * Snapshot to return to. removeModule and onItemMove change only mModules, so deleted and
     * moved tiles stay here until resetOldModules is called.
     */
    private final List<ModuleInfo> mOldModules = new ArrayList<>();
    private boolean isEdit;
    private OnItemClickListener onItemClick;
    private OnItemLongClickListener onItemLongClickListener;
    private OnDataChangeListener onDataChangeListener;

    public AppGridAdapter(Context context) {
        this.mContext = context;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    /**
     * Rebinds every row so that each tile's delete mark and badge follow the new mode.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.onDataChangeListener = listener;
    }

    public void setData(List<ModuleInfo> modules) {
        mModules.clear();
        if (modules != null) {
            mModules.addAll(modules);
        }
        resetOldModules();
        dataChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the notify calls.
     */
    public List<ModuleInfo> getModules() {
        return mModules;
    }

    /**
     * Identifiers of the module tiles, first to last; headers are left out.
     */
    public String[] getSort() {
        // Example: [header, A, B, header, C] gives {A, B, C}.
        List<String> sort = new ArrayList<>();
        for (ModuleInfo module : mModules) {
            if (!(module instanceof ModuleHeader)) {
                sort.add(module.getIdentifier());
            }
        }
        return sort.toArray(new String[0]);
    }

    /**
     * Headers take a whole row (-1: the layout manager widens it to its span count).
     */
    public int getItemSpanSize(int position) {
        return getItemViewType(position) == TYPE_HEADER ? -1 : 1;
    }

    public void removeModule(int position) {
        // Out-of-range positions are ignored rather than letting List.remove throw.
        if (position < 0 || position >= mModules.size()) {
            return;
        }
        mModules.remove(position);
        // Only this row is animated out, and the listener still gets the new size. mOldModules
        // keeps the removed tile for restoreOldSort.
        notifyItemRemoved(position);
        if (onDataChangeListener != null) {
            onDataChangeListener.onDataChange(mModules.size());
        }
    }

    /**
     * Moves a dragged tile; called by the item touch helper.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift every entry between the two positions by one, which matches
        // notifyItemMoved. Moving 1 to 3 in [A,B,C,D] gives [A,C,B,D], then [A,C,D,B]. Headers are
        // moved like any other entry.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mModules, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mModules, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        removeModule(position);
    }

    /**
     * Puts back the list as it was before editing began (order and deleted tiles).
     */
    public void restoreOldSort() {
        mModules.clear();
        // Refills the same list object, so a reference obtained from getModules sees the restored
        // contents.
        mModules.addAll(mOldModules);
        dataChanged();
    }

    /**
     * Takes the current list as the one to go back to.
     */
    public void resetOldModules() {
        mOldModules.clear();
        mOldModules.addAll(mModules);
    }

    public void notifyItemProgress(RefreshModuleProgressEvent event) {
        // An identifier with no matching tile, such as one belonging only to a header, gives -1
        // and nothing is redrawn.
        int position = indexOf(event.getModuleId());
        if (position >= 0) {
            // The event is passed as the payload, so only that tile's progress label is redrawn.
            notifyItemChanged(position, event);
        }
    }

    public void notifyItemTaskCount(String identifier, int taskCount) {
        int position = indexOf(identifier);
        if (position >= 0) {
            // Writes the count into the ModuleInfo held in the list and then rebinds the row in
            // full. A full bind hides the progress label until the next progress event.
            mModules.get(position).setTaskCount(taskCount);
            notifyItemChanged(position);
        }
    }

    private int indexOf(String identifier) {
        for (int i = 0; i < mModules.size(); i++) {
            ModuleInfo module = mModules.get(i);
            // Headers and entries with a null identifier never match. The first matching tile
            // wins, and -1 means none matched.
            if (!(module instanceof ModuleHeader) && module.getIdentifier() != null
                    && module.getIdentifier().equals(identifier)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every whole-list replacement goes through here, so the data-change listener hears the new
     * size, which counts header rows too.
     */
    private void dataChanged() {
        notifyDataSetChanged();
        if (onDataChangeListener != null) {
            onDataChangeListener.onDataChange(mModules.size());
        }
    }

    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        return mModules.get(position) instanceof ModuleHeader ? TYPE_HEADER : TYPE_MODULE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.view_adapter_app_grid_header, parent, false));
        }
        return new ModuleHolder(inflater.inflate(R.layout.view_adapter_app_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Several payloads can pile up for one row before it is rebound. Only the last is used, so
        // the newest progress wins.
        Object last = payloads.isEmpty() ? null : payloads.get(payloads.size() - 1);
        if (holder instanceof ModuleHolder && last instanceof RefreshModuleProgressEvent) {
            ((ModuleHolder) holder).showProgress((RefreshModuleProgressEvent) last);
        } else {
            // Empty payloads, header rows and any other payload type fall back to a full bind.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModuleInfo module = mModules.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).title.setText(module.getCategoryName());
            return;
        }
        ModuleHolder moduleHolder = (ModuleHolder) holder;
        GlideUtil.loadModuleIcon(moduleHolder.icon, module.getIcon());
        moduleHolder.name.setText(module.getName());
        // Cleared on every full bind; showProgress shows it again when a progress payload arrives.
        moduleHolder.progress.setVisibility(View.GONE);
        moduleHolder.delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (!isEdit && module.getTaskCount() > 0) {
            moduleHolder.badge.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7". Edit mode or a zero
            // count hides the badge.
            moduleHolder.badge.setText(module.getTaskCount() > 99 ? "99+" : String.valueOf(module.getTaskCount()));
        } else {
            moduleHolder.badge.setVisibility(View.GONE);
        }
        View.OnClickListener click = v -> {
            // The position is read at click time, not bind time, so a tile that was dragged or
            // shifted by a removal still reports its current module. NO_POSITION, seen while the
            // list is being laid out again, drops the click.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClick != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClick.onItemClick(v, adapterPosition, mModules.get(adapterPosition));
            }
        };
        moduleHolder.itemView.setOnClickListener(click);
        // The delete mark shares the tile's listener, and the receiver tells the two apart by the
        // view it is passed.
        moduleHolder.delete.setOnClickListener(click);
        moduleHolder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(holder);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mModules.size();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.header_tv);
        }
    }

    static class ModuleHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView badge;
        final TextView progress;
        final ImageView delete;

        ModuleHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.app_name);
            badge = itemView.findViewById(R.id.badge_tv);
            progress = itemView.findViewById(R.id.progress_tv);
            delete = itemView.findViewById(R.id.del_iv);
        }

        /**
         * While the module downloads (5) or installs (2) the tile shows the percent; other
         * states hide it.
         */
        void showProgress(RefreshModuleProgressEvent event) {
            int state = event.getState();
            if (state == 5 || state == 2) {
                progress.setVisibility(View.VISIBLE);
                // A progress of 42 reads "42%". The value is shown as given, with no range check.
                progress.setText(event.getProgress() + "%");
            } else {
                progress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemSelected() {
            // Dims the tile while the touch helper holds it; onItemClear restores full opacity.
            itemView.setAlpha(0.6f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1f);
        }
    }
}
