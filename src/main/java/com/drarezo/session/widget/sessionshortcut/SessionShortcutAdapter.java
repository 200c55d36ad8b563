/*
 * Binds a list of SessionShortcutType to text rows that show each type's string with its icon on
 * the left, and passes a tapped row's type to one OnItemClickListener. The row background depends
 * on position: top style for the first row, bottom style for the last, plain for the rest.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;

import java.util.List;

public class SessionShortcutAdapter extends RecyclerView.Adapter<SessionShortcutAdapter.ViewHolder> {

    private List<SessionShortcutType> mDatas;
    private OnItemClickListener onItemClickListener;

    public SessionShortcutAdapter(List<SessionShortcutType> datas) {
        // The list is kept as given; a null list gives zero items.
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_session_shortcut_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv = view.findViewById(R.id.textview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final SessionShortcutType type = mDatas.get(position);
        // A null entry returns before any view or click handler is set.
        if(type==null) return;
        // The first check wins: with three items, rows 0, 1 and 2 get top, plain and bottom; a
        // single item at 0 gets the top style.
        if(position==0){
            holder.tv.setBackgroundResource(R.drawable.selector_session_shortcut_item_bg_top);
        }else if (position==getItemCount()-1){
            holder.tv.setBackgroundResource(R.drawable.selector_session_shortcut_item_bg_bottom);
        }else{
            holder.tv.setBackgroundResource(R.drawable.selector_session_shortcut_item_bg);
        }
        holder.tv.setText(type.getText());
        holder.tv.setCompoundDrawablesWithIntrinsicBounds(type.getIcon(), 0, 0, 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still works; with
                // none set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(type);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SessionShortcutType shortcutType);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set in onCreateViewHolder right after construction, not by the constructor.
         */
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
