/*
 * Binds FoundMenu entries to RecyclerView rows through FoundHolder. Each row shows an icon, a
 * localized name and a capped count, marks whether it starts a group, and opens the entry's link
 * in an in-app web page on tap.
 */
package com.drarezo.found.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.found.adapter.holder.FoundHolder;
import com.drarezo.util.LocaleHelper;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.adapter.BaseAdapter;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.glide.GlideApp;
import com.branoro.map.en.R;
import com.branoro.map.sdk.rest.result.FoundMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FoundAdapter extends BaseAdapter<FoundHolder> {
    /**
     * Held by reference; the constructor and setData swap in the caller's list.
     */
    List<FoundMenu> data = new ArrayList<FoundMenu>();

    public FoundAdapter(List<FoundMenu> data) {
        this.data=data;
    }

    @Override
    public FoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_found_item, parent, false);
        return new FoundHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FoundHolder holder, int position) {
        FoundMenu item=data.get(position);
        // A row starts a group when it is first or its group differs from the row above, so groups
        // A, A, B give start, continue, start; this relies on the list being ordered by group.
        if (position!=0&&TextUtils.equals(data.get(position-1).getFindMenuGroup(),item.getFindMenuGroup())){
            holder.setStart(false);
        }else {
            holder.setStart(true);
        }
        GlideApp.with(holder.iv_found.getContext())
                .load(URL.getDownloadUrl(item.getIcon()))
                .placeholder(R.drawable.appicon)
                .into(holder.iv_found);
        // Matches the language code of Locale.SIMPLIFIED_CHINESE, "zh"; any other language shows
        // the English name.
        if (TextUtils.equals(LocaleHelper.getLanguage(holder.itemView.getContext()), Locale.SIMPLIFIED_CHINESE.getLanguage())){
            holder.tv_found.setText(item.getFindMenuName());
        }else{
            holder.tv_found.setText(item.getFindMenuNameEn());
        }
        if (item.getTastCount()>0){
            holder.tv_count.setVisibility(View.VISIBLE);
            // Counts over 99 are capped, so 150 shows "99+" and 7 shows "7"; zero or less hides
            // the badge.
            holder.tv_count.setText(item.getTastCount()>99?"99+":""+item.getTastCount());
        }else{
            holder.tv_count.setVisibility(View.GONE);
        }
        holder.found_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is the Chinese name in every locale.
                open(view,item.getHrefContent(),item.getFindMenuName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }



    private void open(View v,String url,String title){
        WebHelper.intent(v.getContext())
                .from(From.WEB)
                .title(title)
                .url(url)
                .updateCheck(true)
                .start();
    }


    public void setData(List<FoundMenu> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
