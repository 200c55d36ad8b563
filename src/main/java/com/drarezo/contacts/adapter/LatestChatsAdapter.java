/*
 * Fills a RecyclerView with one header row at position 0, which shows the entry count, followed by
 * one row per SelectedItem. Adapter position p maps to data index p - 1 everywhere, so each notify
 * call shifts its index by one. Single or multiple mode and the selected set live in the shared
 * ChooseEnv, which the adapter reads but does not change. After a mode or selection change,
 * callers trigger a payload rebind so rows can adjust only their checkbox. Row clicks go to a
 * check-change listener in multiple mode and to an item-click listener otherwise.
 */
package com.drarezo.contacts.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.DepartGroupMarkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LatestChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {
    public static final int TITLE = 0;
    public static final int ITEM = 1;
    /**
     * Payload tags passed through notifyItem*Changed; onBindViewHolder with payloads tells them
     * apart. VISIBLE_PAYLOAD animates the checkbox in or out, and CHECK_PAYLOAD just refreshes it.
     */
    private final int VISIBLE_PAYLOAD = 0;
    private final int CHECK_PAYLOAD = 1;

    private List<SelectedItem> data = new ArrayList<>();
    private ChooseEnv env;
    private OnCheckChangeListener mOnCheckChangeListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, only rows whose item isUser() can be checked. Other rows show an arrow and fall
     * through to the item-click listener.
     */
    private boolean filterUser;


    public void setFilterUser(boolean filterUser) {
        this.filterUser = filterUser;
    }

    public LatestChatsAdapter(ChooseEnv env) {
        this.env = env;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
        } else {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be an Integer tag. Header rows fall
            // through untouched, so range notifies that cover position 0 leave the title alone.
            int payload = (int) payloads.get(0);
            if (holder instanceof ItemHolder) {
                SelectedItem item = getItem(position);
                ItemHolder viewHolder = (ItemHolder) holder;
                if (payload == VISIBLE_PAYLOAD) {
                    // The animation runs only when visibility actually changes. Repeated
                    // setMultiple calls therefore do not replay it on rows that are already in the
                    // target state.
                    if (env.isMultiple()) {
                        if (viewHolder.checkbox.getVisibility() != View.VISIBLE) {
                            viewHolder.checkbox.setVisibility(View.VISIBLE);

                            AnimatorSet animatorSet = new AnimatorSet();
                            ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.checkbox, "scaleX", 0f, 1f);
                            ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.checkbox, "scaleY", 0f, 1f);
                            animatorSet.setDuration(300);
                            animatorSet.setInterpolator(new AccelerateInterpolator());
                            animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
                            animatorSet.start();
                        }
                    } else {
                        // In single mode the checkbox becomes INVISIBLE here, whereas a full bind
                        // uses GONE.
                        if (viewHolder.checkbox.getVisibility() != View.INVISIBLE) {
                            viewHolder.checkbox.setVisibility(View.INVISIBLE);

                            AnimatorSet animatorSet = new AnimatorSet();
                            ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.checkbox, "scaleX", 1f, 0f);
                            ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.checkbox, "scaleY", 1f, 0f);
                            animatorSet.setDuration(300);
                            animatorSet.setInterpolator(new AccelerateInterpolator());
                            animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
                            animatorSet.start();
                        }
                    }
                } else if (payload == CHECK_PAYLOAD) {

                    if (env.isMultiple()) {
                        viewHolder.checkbox.setVisibility(View.VISIBLE);
                        // env decides how the checkbox reflects this item, such as its checked or
                        // selectable state.
                        env.setCheckBoxCanChooseOwn(viewHolder.checkbox, item);
                    } else {
                        viewHolder.checkbox.setVisibility(View.INVISIBLE);
                    }

                }

            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            TitleHolder viewHolder = (TitleHolder) holder;
            // The count comes from data.size(), so addData rebinds position 0 to refresh it.
            viewHolder.title.setText(viewHolder.itemView.getContext().getString(R.string.p_contacts_latest_chats_format, data.size()));
        } else {
            ItemHolder viewHolder = (ItemHolder) holder;
            // Every data entry is assumed to be a SessionSelectedItem. Any other subtype throws
            // ClassCastException here.
            SessionSelectedItem item = (SessionSelectedItem) getItem(position);
            if (item.avatarKey() instanceof TeamInfo) {
                TeamInfo teamInfo = (TeamInfo) item.avatarKey();
                // The star shows only when the tag is a Boolean true. A null tag hides it, and a
                // non-Boolean tag would throw on the cast.
                viewHolder.star.setVisibility(teamInfo.getTag() != null && (boolean) teamInfo.getTag() ? View.VISIBLE : View.GONE);
                viewHolder.contactLinkAppImg.setVisibility(View.GONE);
                GlideUtil.loadGroupHead(viewHolder.avatar, (TeamInfo) item.avatarKey());
                DepartGroupMarkHelper.setDepartMark(viewHolder.name, teamInfo.isDepartGroup());
                viewHolder.name.setText(item.name());
            } else {
                // Non-team rows expect an OrganizationUser (or null) as the item tag. With null,
                // both the star and the link icon stay hidden.
                OrganizationUser user = ((OrganizationUser) item.getTag());
                viewHolder.star.setVisibility(user!=null&&user.getTag() != null && (boolean) user.getTag() ? View.VISIBLE : View.GONE);

                // The link-app icon appears only for users that carry an appkey, and AvChatUtil
                // picks the image from that key.
                if(user != null && user.getAppkey() != null){
                    viewHolder.contactLinkAppImg.setVisibility(View.VISIBLE);
                    AvChatUtil.otherAppUserIcon(viewHolder.contactLinkAppImg, user.getAppkey());
                }else {
                    viewHolder.contactLinkAppImg.setVisibility(View.GONE);
                }

                GlideUtil.createContactHead(viewHolder.avatar, item.avatarKey().toString());
                DepartGroupMarkHelper.setDepartMark(viewHolder.name, false);
                viewHolder.name.setText(latestChatName(item.appkey(), item.name()));
            }
            // Description is always hidden in this list.
            viewHolder.description.setVisibility(View.GONE);

            if (env.isMultiple()) {
                viewHolder.checkbox.setVisibility(View.VISIBLE);
                env.setCheckBoxCanChooseOwn(viewHolder.checkbox, item);
            } else {
                viewHolder.checkbox.setVisibility(View.GONE);
            }
            // With filterUser on, non-user rows show an arrow instead of a checkbox. Their clicks
            // then go to mOnItemClickListener, as the itemView handler below shows.
            viewHolder.checkbox.setImageResource(filterUser && !item.isUser() ? com.drarezo.contacts.R.drawable.mc_ic_right_arrow : com.branoro.wrap.R.drawable.mc_ui_selector_checkbox);
            // Tapping the checkbox re-fires the row click, so both targets share one handler.
            viewHolder.checkbox.setOnClickListener(v -> {
                viewHolder.itemView.performClick();
            });

            viewHolder.itemView.setOnClickListener(v -> {
                // Checking applies only in multiple mode, and, when filterUser is on, only to user
                // items.
                if (env.isMultiple() && (!filterUser || item.isUser())) {
                    // env.checkSelected can refuse the item, in which case nothing changes and no
                    // listener is called.
                    if (env.checkSelected(item)) {
                        // The new state is the opposite of current membership in the selected set.
                        // For example, an item already in the set gets unchecked and the listener
                        // receives isCheck = false. Updating the set itself is left to the
                        // listener.
                        boolean checked = env.getSelectedItemSet().contains(item);
                        if (checked) {
                            viewHolder.checkbox.setChecked(false);
                        } else {
                            viewHolder.checkbox.setChecked(true);
                        }
                        if (mOnCheckChangeListener != null) {
                            mOnCheckChangeListener.onCheckChange(viewHolder, env.getSelectedItemSet(), item, !checked);
                        }
                    }

                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(viewHolder, item);
                    }
                }
            });
        }
    }

    /**
     * Returns name as given; type is not used.
     */
    private String latestChatName(final String type, final String name) {
        return name;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header row at position 0.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TITLE;
        }
        return ITEM;
    }

    /**
     * Takes an adapter position, so position 0 (the header) would read index -1 and throw.
     */
    public SelectedItem getItem(int position) {
        return data.get(position - 1);
    }

    /**
     * Appends and notifies the inserted range after the header. For example, 3 existing items plus
     * 2 new ones gives an insert at position 4, count 2. The header is then refreshed so its count
     * reads 5.
     */
    public void addData(List<SelectedItem> list) {
        int positionStart = data.size();
        data.addAll(list);
        notifyItemRangeInserted(positionStart + 1, list.size());
        notifyItemChanged(0);
    }

    public void notifyItemChange(SelectedItem selectedItem) {
        // indexOf finds only the first equal entry. Items not in the list are ignored, and a found
        // index i maps to position i + 1.
        int index = data.indexOf(selectedItem);
        if (index > -1) {
            notifyItemChanged(index + 1, CHECK_PAYLOAD);
        }
    }

    public void notifyItemCheck() {
        // Refreshes every row's checkbox without animation. The header ignores the payload.
        notifyItemRangeChanged(0, getItemCount(), CHECK_PAYLOAD);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        mOnCheckChangeListener = onCheckChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position) == TITLE;
    }

    /**
     * The mode itself is read from env.isMultiple(), so env must be switched before this call.
     * Each item row then animates its checkbox toward the new mode.
     */
    public void setMultiple() {
        notifyItemRangeChanged(0, getItemCount(), VISIBLE_PAYLOAD);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.img_star)
        View star;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Hidden until a bind decides the mode. Toggling on its own click is disabled, so the
            // item click handler sets the checked state explicitly.
            checkbox.setVisibility(View.GONE);
            checkbox.enableToggleOnClick(false);

        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        public TextView title;
        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The white background keeps rows from showing through when this row is drawn as the
            // sticky header.
            arrow.setVisibility(View.GONE);
            view.setBackgroundColor(Color.WHITE);
        }
    }


    public interface OnCheckChangeListener {
        /**
         * isCheck is the state the item was just switched to. selectedItemSet is env's live set,
         * not a copy made here.
         */
        void onCheckChange(ItemHolder holder, Set<SelectedItem> selectedItemSet, SelectedItem item, boolean isCheck);
    }

    public interface OnItemClickListener {
        void onClick(ItemHolder holder, SelectedItem item);
    }
}
