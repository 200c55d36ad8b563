/*
 * Shows group members as avatar cells with an app badge, optionally followed by an add cell.
 * setData rebuilds the one backing list and appends a null entry when showMore is true;
 * getItemViewType maps that null to TYPE_MORE, and both types share one holder layout. Taps are
 * throttled and sent to OnItemClick as onItemClick with the member and position, or as onMoreClick
 * for the add cell. setData calls no notify method, so the caller must refresh the view
 * afterwards.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.im.api.model.Member;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.AvChatUtil;
import com.branoro.widget.itemtouch.ItemTouchHelperViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupSettingMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClick onItemClick;
    private List<Member> list;
    private static final int TYPE_MODULE = 0;
    private static final int TYPE_MORE = 1;

    public GroupSettingMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.p_session_group_setting_member_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Any null entry is the add cell; setData adds null only as the last item.
        return getData().get(position) == null ? TYPE_MORE : TYPE_MODULE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_MODULE) {
            MyHolder myHolder = (MyHolder) holder;
            // Never null here, because null entries are typed TYPE_MORE.
            Member member = getData().get(position);
            String appKey = member.getAccountApp();
            AvChatUtil.otherAppUserIcon(myHolder.link_app_img,appKey); //人员所在domain
            GlideUtil.createContactHead(myHolder.icon_iv,member.getAccount());
            // Each bind subscribes a new click stream on the item view. throttleFirst lets through
            // the first tap and drops any others within 500 ms, and position is the value captured
            // at bind time.
            RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (onItemClick != null)
                    onItemClick.onItemClick(member, position);
            });
        } else if (holder.getItemViewType() == TYPE_MORE) {
            MyHolder myHolder = (MyHolder) holder;
            GlideUtil.loadFromResId(myHolder.icon_iv, R.drawable.p_session_group_setting_add);
            RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (onItemClick != null)
                    onItemClick.onMoreClick();
            });
        }
    }

    /**
     * Created lazily, so getItemCount returns 0 before setData is first called.
     */
    private List<Member> getData() {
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
     * Example: three members with showMore true give four items, with members at positions 0 to 2
     * and the add cell at 3. A null or empty list with showMore true gives only the add cell.
     */
    public void setData(List<Member> list, boolean showMore) {
        getData().clear();
        if (list != null && !list.isEmpty()) {
            getData().addAll(list);
        }
        if (showMore) {
            getData().add(null);
        }
    }

    public interface OnItemClick {
        void onItemClick(Member model, int position);

        void onMoreClick();
    }

    /**
     * As a drag target, the row turns light gray while selected and gets its selector background
     * back when cleared.
     */
    private class MyHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder{
        public AppCompatImageView icon_iv;
        public ImageView link_app_img;

        public MyHolder(View itemView) {
            super(itemView);
            icon_iv = (AppCompatImageView) itemView.findViewById(R.id.icon_iv);
            link_app_img = (ImageView) itemView.findViewById(R.id.link_app_img);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.drawable.selector_list_item);
        }
    }
}
