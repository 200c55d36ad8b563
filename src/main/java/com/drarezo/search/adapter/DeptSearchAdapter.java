/*
 * Renders department search results as rows showing the department name with the keyword coloured
 * and its employee count, plus a checkbox in multiple-choice mode or an arrow otherwise. Title and
 * footer rows get department-specific text, while other view types fall back to BaseSearchAdapter.
 * Each bind wraps the department in a DeptSelectedItem when the SearchEnv is selectable. A row
 * click then goes through the env's checks to the listener's check-change, select or plain click
 * callback.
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

import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationDepart;

import java.util.List;
import java.util.Locale;

public class DeptSearchAdapter extends BaseSearchAdapter<OrganizationDepart> {
    public DeptSearchAdapter(List<OrganizationDepart> source, SearchEnv env) {
        super(source, env);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // 1 is the item view type
        if (type == ITEM) {
            // Rows are inflated with attachToRoot false so the RecyclerView itself adds them.
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_dept, parent, false));
        }
        return super.onCreateViewHolder(parent, type);
    }

    @Override
    protected void onBindTitleHolder(TitleHolder titleHolder, int position) {
        titleHolder.title.setText(R.string.p_search_tab_dept);
    }

    @Override
    protected void onBindItemHolder(BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final OrganizationDepart item = getItem(position);
        itemHolder.name.setText(item.getName());
        // Replaces the plain name set above with the text StringUtils.setKeywordColor returns for
        // the name, the current keyword and colour A06.
        itemHolder.name.setText(StringUtils.setKeywordColor(itemHolder.itemView.getContext(), item.getName(), getKeyword(), com.branoro.wrap.R.color.A06));
        if (needShowEmpCount()) {
            // Appended after the coloured name, so a department Sales with 12 employees reads
            // Sales(12).
            itemHolder.name.append(String.format(Locale.getDefault(), "(%d)", item.getEmpCount()));
        }

        // Stays null when the env is not selectable, so in that case the multiple-choice branch
        // and the click handler work with a null item.
        DeptSelectedItem deptSelectedItem = null;
        if (env.selectable()) {
            deptSelectedItem = new DeptSelectedItem(item);
        }
        if (env.isMultiple()) {
            itemHolder.checkbox.setVisibility(View.VISIBLE);
            itemHolder.arrow.setVisibility(View.GONE);
            env.setCheckBoxCanChooseOwn(itemHolder.checkbox, deptSelectedItem);
        } else {
            itemHolder.checkbox.setVisibility(View.GONE);
            itemHolder.arrow.setVisibility(View.VISIBLE);
        }
        final DeptSelectedItem finalDeptSelectedItem = deptSelectedItem;
        // Holders are recycled, so both listeners are set on every bind to capture this position's
        // item; checkbox taps are forwarded to the row so one handler decides the checked state.
        itemHolder.checkbox.setOnClickListener(v -> itemHolder.itemView.performClick());
        itemHolder.itemView.setOnClickListener(v -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    if (env.checkSelected(finalDeptSelectedItem)) {
                        // The new state is the opposite of membership: a department already in the
                        // selected set is unchecked and the listener gets false, otherwise it is
                        // checked and gets true.
                        if (env.getSelectedItemSet().contains(finalDeptSelectedItem)) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(itemHolder, finalDeptSelectedItem, itemHolder.checkbox.isChecked());
                        }
                    }
                } else {
                    if (mOnItemClickListener != null && env.checkSelected(finalDeptSelectedItem)) {
                        mOnItemClickListener.onItemSelect(itemHolder, finalDeptSelectedItem);
                    }
                }
            } else {
                // Without selection the raw OrganizationDepart goes to onItemClick, not a
                // DeptSelectedItem.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemHolder, item);
                }
            }
        });
    }

    @Override
    protected void onBindFooterHolder(FooterHolder footerHolder, int position) {
        super.onBindFooterHolder(footerHolder, position);
        footerHolder.description.setText(R.string.p_search_view_more_dept);
    }

    /**
     * Always true, so every row shows the count.
     */
    private boolean needShowEmpCount() {
        return true;
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.arrow)
        ImageView arrow;
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkbox.enableToggleOnClick(false);
        }
    }
}
