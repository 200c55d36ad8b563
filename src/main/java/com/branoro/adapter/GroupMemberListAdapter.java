/*
 * Shows group members in a ListView, each row with avatar, name, position title and an optional
 * checkbox. isShowCheckBox shows or hides the checkbox on every row. When a uids set is present, a
 * row is ticked if an identifier built from the member's account, app and name, with mode 1, is in
 * that set. Views are recycled through a ViewHolder kept as the view's tag.
 */
package com.branoro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.GroupMemberSortModel;

import java.util.Set;

public class GroupMemberListAdapter extends McBaseAdapter<GroupMemberSortModel> {

    Context context;
    LayoutInflater inflater;

    public GroupMemberListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View view = null;
        // Child views are looked up only when a row is first inflated and are reused from the tag
        // afterwards.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.view_contact_chooser_list_item, null);
            holder.icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
            holder.name_tv = (TextView) view.findViewById(R.id.name_tv);
            holder.subtitle_tv = view.findViewById(R.id.subtitle_tv);
            holder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }


        final GroupMemberSortModel contact = getItem(i);
        if (contact != null) {
            holder.name_tv.setText(contact.getSortModel().getName());
            holder.subtitle_tv.setText(contact.getSortModel().getPositionName());
            GlideUtil.createContactHead(holder.icon_iv, contact.getMember().getAccount());
            holder.checkbox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
            // With no set assigned, the checked state is left as the recycled view had it.
            if (uids != null) {
                final Member item = contact.getMember();
                // contains only matches if this identifier, including its mode of 1, compares
                // equal to the set's entries, so it must be built the same way the set was filled.
                final UserIdentifierInfo uid = UserIdentifierInfo.ConstantPool.obtain(item.getAccount(), item.getAccountApp(), contact.getSortModel().getName());
                uid.setMode(1);
                holder.checkbox.setChecked(uids.contains(uid));
                holder.checkbox.setTag(contact.getMember().getAccount());
            }
        }
        return view;
    }


    static class ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        TextView subtitle_tv;
        CheckBox checkbox;
    }

    private boolean isShowCheckBox;

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    /**
     * Checked members, stored by reference and read on every getView, so changes to the set show
     * once the list is redrawn.
     */
    private Set<UserIdentifierInfo> uids;

    public Set<UserIdentifierInfo> getJids() {
        return uids;
    }

    public void setJids(Set<UserIdentifierInfo> jids) {
        this.uids = jids;
    }
}
