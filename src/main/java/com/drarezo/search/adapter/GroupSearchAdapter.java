/*
 * Renders group chat search results: each row shows the group head image, the name with the
 * keyword coloured, the member count and a department-group mark, plus an optional checkbox,
 * description line and star. Tags set on each TeamInfo decide the description line and the star.
 * Clicks follow the same route as the department adapter. A GroupSelectedItem is checked against
 * the SearchEnv and reported to the listener, or the raw TeamInfo is reported when selection is
 * off.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.DepartGroupMarkHelper;

import java.util.List;
import java.util.Locale;

/**
 * @描述 搜索群的列表结果
 */
public class GroupSearchAdapter extends BaseSearchAdapter<TeamInfo> {
    public GroupSearchAdapter(List<TeamInfo> source, SearchEnv env) {
        super(source, env);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // 1 is the item view type
        if (type == ITEM) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_group, parent, false));
        }
        return super.onCreateViewHolder(parent, type);
    }

    @Override
    protected void onBindTitleHolder(TitleHolder titleHolder, int position) {
        titleHolder.title.setText(R.string.p_search_tab_group_chat);
    }

    @Override
    protected void onBindItemHolder(BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final TeamInfo item = getItem(position);
        GlideUtil.loadGroupHead(itemHolder.avatar, item);
        itemHolder.name.setText(item.getName());
        // The coloured text returned for the name, keyword and colour A06 replaces the plain name,
        // and the member count follows it, so a group Ops with 8 members reads Ops(8).
        itemHolder.name.setText(StringUtils.setKeywordColor(itemHolder.itemView.getContext(), item.getName(), getKeyword(), com.branoro.wrap.R.color.A06));
        itemHolder.name.append(String.format(Locale.getDefault(), "(%d)", item.getMember_num()));
        // Receives the name view only after the count has been appended.
        DepartGroupMarkHelper.setDepartMark(itemHolder.name, item.isDepartGroup());
        GroupSelectedItem groupSelectedItem = null;
        // Without selection the wrapper stays null, which is also what setCheckBoxCanChooseOwn and
        // the click handler receive then.
        if (env.selectable()) {
            groupSelectedItem = new GroupSelectedItem(item);
        }
        if (env.isMultiple()) {
            itemHolder.checkbox.setVisibility(View.VISIBLE);
            env.setCheckBoxCanChooseOwn(itemHolder.checkbox, groupSelectedItem);
        } else {
            itemHolder.checkbox.setVisibility(View.GONE);
        }
        // When the group carries a tag1 value, the description shows the
        // p_search_relative_group_member_format string filled with the keyword, with the keyword
        // coloured; otherwise it is hidden so a recycled row drops old text.
        if (item.getTag(com.branoro.wrap.R.id.tag1) != null) {
            itemHolder.description.setVisibility(View.VISIBLE);
            String content = itemHolder.description.getContext().getString(R.string.p_search_relative_group_member_format, getKeyword());
            itemHolder.description.setText(StringUtils.setKeywordColor(itemHolder.itemView.getContext(), content, getKeyword(), com.branoro.wrap.R.color.A06));
        } else {
            itemHolder.description.setVisibility(View.GONE);
        }
        final GroupSelectedItem finalGroupSelectedItem = groupSelectedItem;
        // Listeners are replaced on every bind so a recycled holder acts on this position's group;
        // checkbox taps go to the row handler, since the holder calls enableToggleOnClick(false)
        // on the checkbox.
        itemHolder.checkbox.setOnClickListener(v -> itemHolder.itemView.performClick());
        itemHolder.itemView.setOnClickListener(v -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    if (env.checkSelected(finalGroupSelectedItem)) {
                        // A group already selected is unchecked and reported as false; otherwise
                        // it is checked and reported as true.
                        if (env.getSelectedItemSet().contains(finalGroupSelectedItem)) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(itemHolder, finalGroupSelectedItem, itemHolder.checkbox.isChecked());
                        }
                    }
                } else {
                    if (mOnItemClickListener != null && env.checkSelected(finalGroupSelectedItem)) {
                        mOnItemClickListener.onItemSelect(itemHolder, finalGroupSelectedItem);
                    }
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemHolder, item);
                }
            }
        });
        // The untyped tag must be a Boolean when set; the star shows only for true, and a tag of
        // another type would throw ClassCastException.
        itemHolder.star.setVisibility(item.getTag() != null && (boolean) item.getTag() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onBindFooterHolder(FooterHolder footerHolder, int position) {
        // Base footer binding runs first, then its text is replaced with the group-specific
        // string.
        super.onBindFooterHolder(footerHolder, position);
        footerHolder.description.setText(R.string.p_search_view_more_group);
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.img_star)
        View star;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkbox.enableToggleOnClick(false);
        }
    }

}
