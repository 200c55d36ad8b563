/*
 * Shows one section of teams in a RecyclerView: a sticky title row at position 0, one swipeable
 * row per team (or a single empty row when the star list has no teams), and a 10dp divider at the
 * last position. Collapsing hides the team rows, so only the title and divider remain, and
 * setCollapse reports the removed or inserted range. Each team row's revealed button has two steps
 * for owner and partner lists: the first tap marks the team id in delSet and switches to a confirm
 * label, and the second tap calls the swipe listener. The star list acts on the first tap. add,
 * remove, notifyItemChange and notifyItemStar edit groupList in place, mapping list index i to
 * adapter position i + 1.
 */
package com.drarezo.contacts.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.RotateUtil;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.DepartGroupMarkHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GroupListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements StickyHeaders {

    /**
     * View types; getItemViewType derives them from the position alone, not from the data.
     */
    public static final int TITLE = 0;
    public static final int ITEM = 1;
    public static final int DIVIDING = 2;
    public static final int EMPTY = 3;

    private static final int MULTIPLE_PAYLOAD = 1;
    private static final int CHECK_PAYLOAD = 2;

    /**
     * Values of groupId, picking the title text, swipe button labels and which listener action a
     * confirmed swipe calls.
     */
    public static final int OWNER = 0;
    public static final int PARTNER = 1;
    public static final int STAR = 2;

    /**
     * When true, getItemCount returns 2, so only the title and divider rows exist.
     */
    private boolean collapse;
    /**
     * Team ids whose swipe button was tapped once and now shows the confirm label. A second tap on
     * such a row runs the action. An entry is dropped when its row's swipe closes, and
     * closeAllOpenItems clears the whole set.
     */
    private Set<String> delSet = new HashSet<>();
    int groupId;
    /**
     * Stored as passed in and changed in place by add, remove and notifyItemChange; list index i
     * is shown at adapter position i + 1.
     */
    private List<TeamInfo> groupList;
    private OnItemClickListener mOnItemClickListener;
    private OnSwipeClickListener mOnSwipeClickListener;

    public GroupListAdapter(int groupId, List<TeamInfo> groupList) {
        this.groupId = groupId;
        this.groupList = groupList;
        // Single mode keeps at most one swipe row open at a time.
        mItemManger.setMode(Attributes.Mode.Single);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TITLE, DIVIDING or ITEM gets the empty-star layout, which in
        // practice means EMPTY.
        if (viewType == TITLE) {
            return new GroupHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_item_header, parent, false));
        } else if (viewType == DIVIDING) {
            return new DivideHolder(createDivisionView(parent.getContext()));
        } else if (viewType == ITEM) {
            return new GroupChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_list_item, parent, false));
        } else {
            return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycler_empty_star_group, parent, false));
        }
    }

    /**
     * The divider is a plain View with the contacts background colour and a fixed 10dp height,
     * built in code rather than inflated.
     */
    private View createDivisionView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.p_contacts_bg));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 10)));
        return view;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The superclass runs first. The explicit full bind below happens only when payloads is
        // empty.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GroupListAdapter.GroupHeaderHolder) {
            final GroupListAdapter.GroupHeaderHolder headerHolder = (GroupListAdapter.GroupHeaderHolder) viewHolder;

            // An unmatched groupId leaves the TextView's current text, and the count below is
            // appended to it.
            switch (groupId) {
                case OWNER:
                    headerHolder.indexTV.setText(R.string.p_contacts_my_created_group);
                    break;
                case PARTNER:
                    headerHolder.indexTV.setText(R.string.p_contacts_my_joined_group);
                    break;
                case STAR:
                    headerHolder.indexTV.setText(R.string.p_contacts_my_star_group);
                    break;
                default:
                    break;
            }
            // Appends the team count formatted by p_contacts_group_member_num; with 5 teams the
            // title is followed by that string filled with 5.
            headerHolder.indexTV.append(headerHolder.indexTV.getContext().getString(R.string.p_contacts_group_member_num, groupList.size()));
            // The static angle matches where the click animation ends: 180 when collapsed, 0 when
            // expanded.
            headerHolder.groupArrowIV.setRotation(collapse ? 180 : 0);

            // The arrow is animated from the current state, and then collapse is toggled.
            // setCollapse sends the range change immediately, so the listener below already sees
            // the new collapse value.
            headerHolder.itemView.setOnClickListener((v)->{
                if (collapse) {
                    RotateUtil.rotate(headerHolder.groupArrowIV, 180, 0);
                } else {
                    RotateUtil.rotate(headerHolder.groupArrowIV, 0, 180);
                }
                setCollapse(!collapse);
                // After 200 ms, the title is rebound so its arrow and count reflect the new state,
                // and any open swipe row is closed along with its pending confirmations.
                v.postDelayed(()->{
                    notifyItemChanged(0);
                    closeAllOpenItems();
                },200);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClickListener(this, groupId, collapse, headerHolder.itemView);
                }
            });

        } else if (viewHolder instanceof GroupListAdapter.GroupChildHolder) {
            final GroupListAdapter.GroupChildHolder holder = (GroupListAdapter.GroupChildHolder) viewHolder;
            // Registers the row with the swipe manager so its open or closed state follows the
            // adapter position when views are recycled.
            mItemManger.bindView(holder.itemView, position);
            final TeamInfo teamInfo = getItem(position);

            if (teamInfo != null) {
                GlideUtil.loadGroupHead(holder.icon, teamInfo);

                // With name "Team" and 12 members the text is "Team (12)". Middle truncation to
                // the view's max width cuts the name but keeps the trailing count visible.
                String name = teamInfo.getName() + " (" + teamInfo.getMember_num() + ")";
                final CharSequence nameResult = TextUtils.ellipsize(name, holder.name.getPaint(), holder.name.getMaxWidth(), TextUtils.TruncateAt.MIDDLE);
                holder.name.setText(nameResult);
                DepartGroupMarkHelper.setDepartMark(holder.name, teamInfo.isDepartGroup());

                // Assumes the inflated row's root view is a SwipeLayout.
                SwipeLayout itemView = ((SwipeLayout) holder.itemView);
                itemView.setShowMode(SwipeLayout.ShowMode.PullOut);
                itemView.addDrag(SwipeLayout.DragEdge.Right, holder.swipeView);
                itemView.setClickToClose(true);

                // A recycled row must show the confirm label again if its team is still pending in
                // delSet; otherwise it shows the normal action label.
                if (isDeleteState(teamInfo.getTeam_id())) {
                    holder.swipeView.setText(groupId == OWNER ? R.string.p_session_dissmiss_group_tip : R.string.p_session_leave_group_tip);
                } else {
                    setOptionText(holder.swipeView);
                }
                // The previous listener is kept in the view tag so a recycled view can drop it
                // before a new one bound to this team is added. Without this, listeners would
                // stack and an old onClose would clear another team's pending state.
                SwipeLayout.SwipeListener swipeListener = (SwipeLayout.SwipeListener) itemView.getTag();
                if (swipeListener != null) {
                    itemView.removeSwipeListener(swipeListener);
                }
                {
                    swipeListener = new SwipeLayout.SwipeListener() {
                        @Override
                        public void onStartOpen(SwipeLayout layout) {
                        }

                        @Override
                        public void onOpen(SwipeLayout layout) {
                            setOptionText(holder.swipeView);
                        }

                        @Override
                        public void onStartClose(SwipeLayout layout) {
                        }

                        @Override
                        public void onClose(SwipeLayout layout) {
                            // Closing resets the label and forgets this team's pending
                            // confirmation, so the next open starts from the first step again.
                            setOptionText(holder.swipeView);
                            removeDeleteState(teamInfo.getTeam_id());
                        }

                        @Override
                        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                        }

                        @Override
                        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                        }
                    };
                    itemView.addSwipeListener(swipeListener);
                    itemView.setTag(swipeListener);
                }

                if (itemView.getCurrentBottomView() != null) {
                    // Taps within 300 ms of an accepted tap are ignored, so a double tap cannot
                    // both arm and confirm.
                    RxView.clicks(itemView.getCurrentBottomView())
                            .throttleFirst(300, TimeUnit.MILLISECONDS)
                            .subscribe((o) -> {
                                // The star list acts on the first tap; owner and partner lists act
                                // only when this team was already armed by an earlier tap.
                                if (groupId == STAR || delSet.contains(teamInfo.getTeam_id())) {
                                    // Closes rows before acting, which also empties delSet.
                                    closeAllOpenItems();
                                    switch (groupId) {
                                        case PARTNER:
                                            if (mOnSwipeClickListener != null) {
                                                // Depart groups go through showDepartGroupDialog
                                                // instead of calling the listener directly.
                                                if(teamInfo.isDepartGroup()){
                                                    showDepartGroupDialog(itemView.getSurfaceView().getContext(), groupId, teamInfo);
                                                }else {
                                                    // getAdapterPosition includes the title offset, so
                                                    // it equals the list index plus one.
                                                    mOnSwipeClickListener.leave(teamInfo, holder.getAdapterPosition());
                                                }
                                            }
                                            break;
                                        case OWNER:
                                            if (mOnSwipeClickListener != null) {
                                                if(teamInfo.isDepartGroup()){
                                                    showDepartGroupDialog(itemView.getSurfaceView().getContext(), groupId, teamInfo);
                                                }else {
                                                    mOnSwipeClickListener.dismiss(teamInfo, holder.getAdapterPosition());
                                                }
                                            }
                                            break;
                                        case STAR:
                                            if (mOnSwipeClickListener != null) {
                                                if(teamInfo.isDepartGroup()){
                                                    showDepartGroupDialog(itemView.getSurfaceView().getContext(), groupId, teamInfo);
                                                }else {
                                                    mOnSwipeClickListener.removeStar(teamInfo, holder.getAdapterPosition());
                                                }
                                            }
                                            break;
                                    }
                                } else {
                                    // The listener can consume the first tap by returning true,
                                    // which closes rows and skips arming the confirm step.
                                    if (mOnSwipeClickListener != null && mOnSwipeClickListener.onClick(teamInfo, holder.getAdapterPosition())) {
                                        closeAllOpenItems();
                                        return;
                                    }
                                    // Arms the team, then fades the label from full to half
                                    // opacity over 60 ms. It swaps to the confirm text at the end
                                    // of the fade, then fades back over another 60 ms.
                                    delSet.add(teamInfo.getTeam_id());
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(holder.swipeView, "alpha", 1.0f, 0.5f);
                                    animator.setDuration(60);
                                    animator.setInterpolator(new DecelerateInterpolator());
                                    animator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            holder.swipeView.setText(groupId == OWNER ? R.string.p_session_dissmiss_group_tip : R.string.p_session_leave_group_tip);
                                            ObjectAnimator animator1 = ObjectAnimator.ofFloat(holder.swipeView, "alpha", 0.5f, 1.0f);
                                            animator1.setDuration(60);
                                            animator1.start();
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {

                                        }
                                    });
                                    animator.start();
                                }

                            });
                }

                // Tapping the row surface is throttled to once per second. If any row is open, a
                // -1 entry counting as none, the tap only closes it. Otherwise it opens the chat
                // with the team id as both sid and uid.
                RxView.clicks(itemView.getSurfaceView()).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> {
                    if (mItemManger.getOpenItems().size() > 0 && mItemManger.getOpenItems().get(0) != -1) {
                        closeAllOpenItems();
                    } else {
                        V5ChatActivity.intent(itemView.getSurfaceView().getContext())
                                .rollback(1)
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .sid(teamInfo.getTeam_id())
                                .name(teamInfo.getName())
                                .uid(teamInfo.getTeam_id()).start();
                    }
                });
            }
            // The star marker shows only outside the star list and only when the team's tag is
            // true. The tag must be null or a Boolean, because of the cast.
            holder.star.setVisibility(groupId == STAR || teamInfo.getTag() == null || !(boolean) teamInfo.getTag() ? View.GONE : View.VISIBLE);
        }
    }

    private void showDepartGroupDialog(Context context, int groupId, TeamInfo info) {
        // An owner gets a confirm dialog that dismisses with position 0; a member only sees a
        // notice and nothing is left. No dialog is shown for the star list: the star is removed.
        switch (groupId) {
            case OWNER:
                new AlertDialog.Builder(context)
                        .setTitle(R.string.p_contacts_depart_group_dismiss_title)
                        .setMessage(R.string.p_contacts_depart_group_dismiss_message)
                        .setPositiveButton(R.string.p_session_dissmiss_group_tip, (dialog, which) -> {
                            mOnSwipeClickListener.dismiss(info, 0);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            case PARTNER:
                new AlertDialog.Builder(context)
                        .setMessage(R.string.p_contacts_depart_group_exit_message)
                        .setNegativeButton(R.string.tips_i_known, null)
                        .show();
                break;
            case STAR:
                mOnSwipeClickListener.removeStar(info, 0);
                break;
        }
    }


    private boolean isDeleteState(String teamId) {
        return delSet.contains(teamId);
    }

    private void removeDeleteState(String teamId) {
        delSet.remove(teamId);
    }

    /**
     * Sets the first-step label for the current groupId. An unmatched id leaves the text
     * unchanged.
     */
    private void setOptionText(TextView textView) {
        switch (groupId) {
            case OWNER:
                textView.setText(R.string.p_session_dissmiss_group);
                break;
            case PARTNER:
                textView.setText(R.string.p_session_leave_group);
                break;
            case STAR:
                textView.setText(R.string.p_session_remove_star_group);
                break;
        }
    }

    /**
     * Closing swipes and clearing delSet together keeps every reopened row at the first step.
     */
    private void closeAllOpenItems() {
        mItemManger.closeAllItems();
        delSet.clear();
    }

    public class DivideHolder extends RecyclerView.ViewHolder {

        public DivideHolder(View itemView) {
            super(itemView);
        }

    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Holds the views of one team row. The layout's checkbox and description are hidden because
     * this list uses neither.
     */
    public class GroupChildHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView swipeView;
        public View rlGroupItem;
        public View star;

        public GroupChildHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            swipeView = (TextView) itemView.findViewById(R.id.swipe_tv);
            rlGroupItem = itemView.findViewById(R.id.surface_layout);
            star = itemView.findViewById(R.id.img_star);

            itemView.findViewById(R.id.checkbox).setVisibility(View.GONE);
            itemView.findViewById(R.id.description).setVisibility(View.GONE);
        }
    }

    public class GroupHeaderHolder extends RecyclerView.ViewHolder {
        public TextView indexTV;
        public AppCompatImageView groupArrowIV;

        public GroupHeaderHolder(View itemView) {
            super(itemView);
            indexTV = (TextView) itemView.findViewById(R.id.index);
            groupArrowIV = (AppCompatImageView) itemView.findViewById(R.id.group_arrow);
        }
    }

    /**
     * Each row's SwipeLayout is found by this id, whatever the position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * With 3 teams expanded the count is 5: position 0 is the title, 1 to 3 are items and 4 is the
     * divider. When collapsed, the count is 2 and position 1 is the divider. For an empty star
     * list, position 1 is EMPTY.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TITLE;
        if (position == getItemCount() - 1) return DIVIDING;
        if (showEmptyView()) {
            return EMPTY;
        }
        return ITEM;

    }


    public interface OnItemClickListener {

        void onTitleClickListener(GroupListAdapter adapter, int groupId, boolean isClose, View headerView);

        void onItemClick(GroupListAdapter adapter, GroupsAdapter.ItemHolder holder, GroupSelectedItem contact);
    }

    public interface OnSwipeClickListener {

        void dismiss(TeamInfo teamInfo, int position);

        void leave(TeamInfo teamInfo, int postion);

        /**
         * Returning true consumes the first swipe-button tap, so the row closes without arming the
         * confirm step.
         */
        boolean onClick(TeamInfo teamInfo, int position);

        void removeStar(TeamInfo teamInfo, int position);

    }

    /**
     * Collapsed gives 2 (title and divider). An empty star list gives 3 (title, empty row and
     * divider). Otherwise the count is the team count plus 2.
     */
    @Override
    public int getItemCount() {
        if (collapse) {
            return 2;
        } else {
            if (showEmptyView()) {
                return 3;
            }
            return groupList.size() + 2;
        }
    }

    /**
     * Only the star list gets an empty placeholder row; other lists simply show title and divider.
     */
    private boolean showEmptyView() {
        return groupId == STAR && groupList.isEmpty();
    }

    /**
     * Expects positions from 1 to groupList.size(); position 0 is the title and has no team.
     */
    public TeamInfo getItem(int position) {
        return groupList.get(position - 1);
    }

    /**
     * Notifies only on a real change. The range starts at 1 and covers every team row, or just the
     * empty row; 4 teams collapsing removes positions 1 to 4.
     */
    public void setCollapse(boolean collapse) {
        if (this.collapse != collapse) {
            this.collapse = collapse;
            int count = showEmptyView() ? 1 : groupList.size();
            if (collapse) {
                notifyItemRangeRemoved(1, count);
            } else {
                notifyItemRangeInserted(1, count);
            }
        }
    }

    /**
     * Only the title row sticks.
     */
    @Override
    public boolean isStickyHeader(int position) {
        return position == 0;
    }

    /**
     * Looks up the team by equals and replaces the stored object. The new object first takes the
     * old tag so the star marker survives. A row is refreshed only while expanded, and false means
     * the team was not found.
     */
    public boolean notifyItemChange(TeamInfo team) {
        int index = groupList.indexOf(team);
        if (index > -1) {
            team.setTag(groupList.get(index).getTag());
            groupList.set(index, team);
            if (!collapse) {
                notifyItemChanged(index + 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the star flag as the tag read at bind time. Returns false when no equal team is in
     * the list.
     */
    public boolean notifyItemStar(TeamInfo team, boolean isStar) {
        int index = groupList.indexOf(team);
        if (index > -1) {
            groupList.get(index).setTag(isStar);
            if (!collapse) {
                notifyItemChanged(index + 1);
            }
            return true;
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setOnSwipeClickListener(OnSwipeClickListener mOnSwipeClickListener) {
        this.mOnSwipeClickListener = mOnSwipeClickListener;
    }

    /**
     * Removes the first team whose id matches. If a one-team star list becomes empty, the count
     * stays 3, so positions 0 and 1 are changed rather than removed. When collapsed, only the
     * title count needs refreshing. Otherwise the row at index + 1 is removed and the title count
     * updated.
     */
    public synchronized void remove(String teamId) {
        if (groupList == null || groupList.isEmpty()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < groupList.size(); i++) {
            if (TextUtils.equals(groupList.get(i).getTeam_id(), teamId)) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            groupList.remove(index);
            if (showEmptyView()) {
                notifyItemRangeChanged(0,2);
            } else if (collapse) {
                notifyItemChanged(0);
            } else {
                notifyItemRemoved(index + 1);
                notifyItemChanged(0);
            }
        }
    }

    /**
     * A null list is replaced by a new one. When the star list was empty, its empty row turns into
     * the new team row with no change in count, so positions 0 and 1 are refreshed. Otherwise the
     * team is appended and inserted at index + 1 while expanded, and the title count is always
     * refreshed.
     */
    public synchronized void add(TeamInfo teamInfo) {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        if(showEmptyView()){
            groupList.add(teamInfo);
            notifyItemRangeChanged(0,2);
        }else {
            int index = groupList.size();
            groupList.add(teamInfo);
            if (!collapse) {
                notifyItemInserted(index + 1);
            }
            notifyItemChanged(0);
        }
    }
}
