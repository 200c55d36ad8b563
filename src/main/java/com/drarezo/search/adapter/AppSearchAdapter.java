/*
 * Shows app modules in search results on top of BaseSearchAdapter's header, item and footer row
 * scheme. It builds the item row type itself and, after the base binding, fills the title and
 * footer with app-specific text. Each ModuleInfo is bound into an icon, a name with the search
 * keyword coloured, and an add or open button label. Row taps go to the shared click listener with
 * the module bound to that row.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.List;

public class AppSearchAdapter extends BaseSearchAdapter<ModuleInfo> {

    public AppSearchAdapter(List<ModuleInfo> data, SearchEnv env) {
        super(data, env);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only item rows are built here. Header and footer types fall through to the base, which
        // throws for any other type.
        if (viewType == ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_module, parent, false);
            return new ItemHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(TitleHolder holder, int position) {
        super.onBindTitleHolder(holder, position);
        holder.title.setText(R.string.p_search_tab_app);
    }

    @Override
    protected void onBindFooterHolder(FooterHolder holder, int position) {
        // The base call first sets the footer's visibility from the data size and installs its
        // click handler; only the text is set here.
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_app);
    }

    @Override
    protected void onBindItemHolder(BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // getItem subtracts one when a header is shown, so position here is the adapter position,
        // not the list index.
        final ModuleInfo moduleInfo = getItem(position);
        GlideUtil.loadModuleIcon(itemHolder.avatar, moduleInfo.getIcon());

        // The name is rebuilt on every bind with the current keyword highlighted, so a changed
        // keyword appears when the row is next bound.
        itemHolder.name.setText(StringUtils.setKeywordColor(itemHolder.itemView.getContext(), moduleInfo.getName(), getKeyword(), com.branoro.wrap.R.color.A06));
        // Favourite modules get the open label and others the add label. The button gets no
        // listener here.
        if (!moduleInfo.isFavorite()) {
            itemHolder.btnAdd.setText(R.string.add_app);
        } else {
            itemHolder.btnAdd.setText(R.string.open_app);
        }
        // The listener is replaced on every bind because holders are recycled. The lambda captures
        // this row's module, so a tap reports the module currently shown.
        itemHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, moduleInfo);
            }
        });
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;

        @BindView(R.id.btn_add)
        public Button btnAdd;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
