/*
 * A horizontal row of search category items, each an icon and label, with equal-weight spacers
 * before, between and after them so the items spread evenly. The categories are kept in the order
 * they were added, item clicks report the tapped category through a listener, and getSearchRange
 * joins their labels into one comma-separated string.
 */
package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import com.branoro.map.en.R;

import java.util.ArrayList;
import java.util.List;

public class OrgSearchCategoryHeaderView extends LinearLayout {
    /**
     * Holds only categories, while the child views hold both items and spacers, so the two are
     * cleared together.
     */
    private List<Category> mCategories = new ArrayList<>(Category.values().length);
    private OnItemClickListener mOnItemClickListener;

    public OrgSearchCategoryHeaderView(Context context) {
        this(context, null);
    }

    public OrgSearchCategoryHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrgSearchCategoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces every category; called with no arguments it leaves an empty row with no spacers.
     */
    public void setCategory(Category... categories){
        mCategories.clear();
        removeAllViews();
        for (Category category : categories) {
            addCategory(category);
        }
    }

    public void addCategory(final Category category){
        // The first item gets a leading spacer and each item a trailing one, so 3 categories give
        // 7 children: spacer, item, spacer, item, spacer, item, spacer.
        if (mCategories.size() == 0){
            addDivider();
        }
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_search_category, this, false);
        ImageView icon = item.findViewById(butterknife.R.id.icon);
        TextView name = item.findViewById(com.branoro.wrap.R.id.name);
        icon.setImageResource(category.getIcon());
        name.setText(category.getName());
        // The listener is read at click time, so it may be set after the items are added.
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(category);
                }
            }
        });
        addView(item);
        mCategories.add(category);
        addDivider();
    }

    /**
     * Zero width with weight 1 makes every spacer take an equal share of the leftover width.
     */
    public void addDivider() {
        Space space = new Space(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(
                0,
                LayoutParams.MATCH_PARENT
        );
        params.weight = 1;
        addView(space, params);
    }

    /**
     * Joins the localized labels with commas and drops the trailing comma, e.g. Contacts then
     * Group gives their two labels as "label1,label2"; returns null when no category is set.
     */
    public String getSearchRange(){
        if (mCategories != null && mCategories.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for (Category category : mCategories) {
                stringBuilder.append(getContext().getString(category.getName())).append(",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }else {
            return null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Category category);
    }

    /**
     * Each value pairs an icon drawable id with a label string id.
     */
    public enum Category {
        Contacts(R.drawable.mc_ic_search_contact, R.string.search_contact_label),
        Group(R.drawable.mc_ic_search_chat_group, R.string.search_group_label),
        ChatRecord(R.drawable.mc_ic_search_chat_record, R.string.chat_record),
        Subscriptions(R.drawable.mc_ic_search_service, com.branoro.wrap.R.string.service),
        Department(R.drawable.ic_search_dept, R.string.search_depart_label),
        ChatFile(R.drawable.mc_ic_search_chat_file, com.branoro.wrap.R.string.file),
        ChatText(R.drawable.mc_ic_search_remote_chat_record, R.string.mc_chat_content);

        private int icon;
        private int name;

        Category(int icon, int name) {
            this.icon = icon;
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        /**
         * Returns a string resource id, not text, so callers resolve it with getString.
         */
        public int getName() {
            return name;
        }
    }
}
