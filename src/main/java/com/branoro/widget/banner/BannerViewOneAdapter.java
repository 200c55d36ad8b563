/*
 * Holds the list of banner items, which is never null, and a reference to the banner that attach()
 * sets. Each page is an ImageView made in instantiateItem and tagged with its item. Its click is
 * passed to the banner's listener, which is looked up at click time, so a listener set later still
 * applies. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page from
 * the current list.
 */
package com.branoro.widget.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a BannerViewOne: one image per item, from its URL or else its drawable; the item
 * is the page's tag, so the banner's click listener can read it.
 */
public class BannerViewOneAdapter extends PagerAdapter {

    private List<BannerItem> dataList;
    /**
     * Null until attach() is called. Until then, page clicks are ignored and setDataList does not
     * refresh the dots.
     */
    private BannerViewOne banner;

    public BannerViewOneAdapter(List<BannerItem> dataList) {
        // A null list becomes an empty one, giving getCount 0. A non-null list is kept as given,
        // not copied.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    /**
     * Shows these pages in the banner.
     */
    public void attach(BannerViewOne banner) {
        this.banner = banner;
        banner.setAdapter(this);
        // Called after setAdapter so that refreshOval counts this adapter's pages.
        banner.refreshOval();
    }

    public List<BannerItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<BannerItem> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
        if (banner != null) {
            // The page count may have changed, so the dots are rebuilt.
            banner.refreshOval();
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every existing page as gone, so the pager rebuilds them all after
        // notifyDataSetChanged instead of keeping the old images.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerItem item = dataList.get(position);
        ImageView view = new ImageView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(item.scaleType);
        // A URL takes priority, and an empty string counts as no URL. If there is no URL and
        // backResId is 0, the page stays blank.
        if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
            Glide.with(container.getContext()).load(item.imageUrl).into(view);
        } else if (item.backResId != 0) {
            view.setImageResource(item.backResId);
        }
        // The listener can get the item back from the clicked view's tag.
        view.setTag(item);
        view.setOnClickListener(v -> {
            if (banner != null && banner.getMyOnClickListener() != null) {
                banner.getMyOnClickListener().onClick(v);
            }
        });
        // The adapter must add the page itself. The view is also the key object, which is why
        // isViewFromObject compares the view to the key directly.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public static class BannerItem {
        public String imageUrl;
        public String linkUrl;
        /**
         * 2: linkUrl is an app identifier; otherwise a web address.
         */
        public int type;
        public String title;
        public String extra;
        public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        public int backResId;
    }
}
