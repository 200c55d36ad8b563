/*
 * Shows a list of chosen users in a RecyclerView, each row with an avatar, a display name and an
 * optional delete marker. Names come from OrganizationUserDao by account and app key, and users it
 * finds are cached in maps so later binds skip the lookup. Unknown users and lookup errors fall
 * back to the raw account. Item clicks are forwarded with the holder's position to an
 * OnItemClickListener. setData and clearData only change the list and do not notify the
 * RecyclerView themselves.
 */
package com.branoro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.log.MLog;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberChooseAdapter extends RecyclerView.Adapter<GroupMemberChooseAdapter.ViewHolder> {
    private List<UserIdentifierInfo> mDatas;
    Context context;

    public GroupMemberChooseAdapter(Context context) {
        mDatas = new ArrayList<>();
        maps = new HashMap<>();
        this.context = context;
    }

    /**
     * Replaces the contents of the same list object rather than swapping the reference, so a list
     * obtained from getDatas stays current; null simply empties it.
     */
    public void setData(Collection<UserIdentifierInfo> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }

    }

    public void clearData() {
        mDatas.clear();
    }

    public List<UserIdentifierInfo> getDatas() {
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chooser_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches only successful directory lookups per identifier, so an unknown user is queried again
     * on every bind.
     */
    private Map<UserIdentifierInfo, OrganizationUser> maps;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UserIdentifierInfo data = mDatas.get(position);
        if (data != null) {
            // Any exception from the lookup is logged, and the row falls back to showing the
            // account.
            try {
                if (maps.containsKey(data)) {
                    OrganizationUser CrowdModel = maps.get(data);
                    holder.name_tv.setText(CrowdModel != null ? CrowdModel.getCn() : data.getAccount());
                } else {
                    OrganizationUser CrowdModel = OrganizationUserDao.getInstance().searchUserByUid(data.getAccount(), data.getAppKey());
                    if (CrowdModel != null) {
                        maps.put(data, CrowdModel);
                        holder.name_tv.setText(CrowdModel.getCn());
                    } else {
                        holder.name_tv.setText(data.getAccount());
                    }
                }
            } catch (Exception e) {
                MLog.e(e);
                holder.name_tv.setText(data.getAccount());
            }

            // Visibility is set in both branches because holders are recycled between items with
            // different delete rights.
            if(data.isCanDelete()){
                holder.del.setVisibility(View.VISIBLE);
            }else{
                holder.del.setVisibility(View.GONE);
            }

            GlideUtil.createContactHead(holder.icon_iv, data.getAccount());

        }

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    // 创建ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        View del;

        public ViewHolder(View view) {
            super(view);
            icon_iv = view.findViewById(R.id.icon_iv);
            name_tv = view.findViewById(R.id.name_tv);
            del = view.findViewById(R.id.del);
            // Reports the holder's position at click time rather than the position it was bound
            // with.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, this.getPosition());
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

}
