/*
 * Shows service-number search results in a RecyclerView, reusing the base adapter's view types
 * except for result items, which get a row with an avatar, a highlighted name and a subscribe
 * button. Titles and footers take their texts from here. Clicks go to the listener held by the
 * base adapter, and subscribe-button clicks need that listener to implement
 * OnSubscriptionItemClickListener.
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
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.StringUtils;
import com.branoro.bean.UserAppAccess;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.serviceno.info.ServiceInfo;

import java.util.List;

public class SubscriptionSearchAdapter extends BaseSearchAdapter<ServiceInfo> {
    private String locale;
    public SubscriptionSearchAdapter(List<ServiceInfo> list, SearchEnv env) {
        super(list, env);
        locale = LocaleHelper.getLocale(env.context()).toString();
        
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a result item
        if (viewType == ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_subscription, parent, false);
            return new ItemHolder(view);
        }
        // Title, footer and any other view types are created by the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(TitleHolder titleHolder, int position) {
        super.onBindTitleHolder(titleHolder, position);
        titleHolder.title.setText(R.string.p_search_tab_subscriptions);
    }

    @Override
    protected void onBindFooterHolder(FooterHolder footerHolder, int position) {
        super.onBindFooterHolder(footerHolder, position);
        footerHolder.description.setText(R.string.p_search_view_more_subscription);
    }

    @Override
    protected void onBindItemHolder(BaseSearchAdapter.ItemHolder itemHolder, int position) {
        ItemHolder holder = (ItemHolder) itemHolder;
        final ServiceInfo item = getItem(position);
        GlideApp.with(holder.avatar)
                .load(item.getIcon())
                .placeholder(R.drawable.p_session_default_sn)
                .transform(GlideUtil.createProfileTransform(holder.itemView.getContext()))
                .into(holder.avatar);
        // The keyword is coloured with A06 inside the title (a service number has one title).
        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), item.getTitle(), getKeyword(), com.branoro.wrap.R.color.A06));
        // Row clicks are ignored until a listener is set; the lambda captures the item bound now,
        // so a recycled holder reports its latest item.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(itemHolder, item);
            }
        });
        // Hides the button when the service is already subscribed or the user lacks the subscribe
        // access, so only unsubscribed services offer it; both branches set visibility because
        // holders are recycled.
        if (item.isHasSubed() || !UserAppAccess.hasIM_MPM_SUBSCRIBE()) {
            holder.btnSubscribe.setVisibility(View.GONE);
        } else {
            holder.btnSubscribe.setVisibility(View.VISIBLE);
        }
        holder.btnSubscribe.setOnClickListener(v -> {
            // The cast throws ClassCastException if the listener set on this adapter is only a
            // plain OnItemClickListener.
            if (mOnItemClickListener != null) {
                ((OnSubscriptionItemClickListener)mOnItemClickListener).onSubscriptBtnClick(holder, item);
            }
        });

    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;

        @BindView(com.branoro.wrap.R.id.name)
        TextView name;

        @BindView(R.id.btn_add)
        public Button btnSubscribe;

        /**
         * ButterKnife fills avatar, name and btnSubscribe from the inflated row view.
         */
        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A host must set a listener of this type on this adapter, since subscribe-button clicks are
     * cast to it.
     */
    public interface OnSubscriptionItemClickListener extends OnItemClickListener<ServiceInfo> {
        void onSubscriptBtnClick(ItemHolder itemHolder, ServiceInfo item);
    }
}
