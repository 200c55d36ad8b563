/*
 * Lists the users who have read a message, one row per UserIdentifierInfo with a name and contact
 * head. Row views are reused through a ViewHolder kept in the view tag. The name comes from the
 * organization record matching the account and app key, falling back to the raw account.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;

public class MessageReadedAdapter extends McBaseAdapter<UserIdentifierInfo> {

    private Context context;

    public MessageReadedAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder groupHolder ;
        View root = convertView;
        if (root == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            root = inflater.inflate(R.layout.view_contact_item, parent, false);
            groupHolder = new ViewHolder();
            groupHolder.icon = (ImageView) root.findViewById(R.id.icon_iv);
            groupHolder.nickname = (TextView) root.findViewById(R.id.name_tv);
            groupHolder.click = (ImageView) root.findViewById(R.id.click);
            root.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolder) root.getTag();
        }
        UserIdentifierInfo readedInfo = getItem(position);
        // Runs a synchronous DAO lookup on every getView call, including when a recycled row is
        // rebound.
        OrganizationUser object = OrganizationUserDao.getInstance().searchUserByUid(readedInfo.getAccount(), readedInfo.getAppKey());
        if (null != object) {
            groupHolder.nickname.setText(object.getCn());
        } else {
            groupHolder.nickname.setText(readedInfo.getAccount());
        }
        // The shared contact layout has a click indicator that this list always hides.
        groupHolder.click.setVisibility(View.GONE);
        // Head-loading exceptions are caught and printed, so the row is still returned with its
        // name set.
        try {
            GlideUtil.createContactHead(groupHolder.icon, readedInfo.getAccount());
        }catch (Exception e){
            e.printStackTrace();
        }
        return root;
    }

    class ViewHolder {
        ImageView icon;
        TextView nickname;
        ImageView click;
    }
}
