/*
 * Backs a sticky-header, letter-indexed list of group members whose rows change with an edit mode:
 * plain browsing, multi-select for removal or @-mentions, or toggling admin roles. fillValues
 * binds each row from a GroupMemberSortModel. It picks the badge and the checkbox's look and
 * enabled state from the member's role, the current user and editMode, then either records ticks
 * in the shared selects list or flips the member's local role. Header and section methods group
 * rows by each SortModel's letters. handleManagerChange fetches the group's members and, for each
 * row whose local role differs, sends an add or remove admin request through handleManager.
 */
package com.branoro.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.GroupMemberActivity;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.bean.ErrorTipBean;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.GroupMemberSortModel;
import com.branoro.model.SortModel;
import com.branoro.utils.AppUtil;
import com.branoro.utils.AvChatUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GroupMemberAdapter extends MdBaseSwipeAdapter<GroupMemberSortModel> implements StickyListHeadersAdapter, SectionIndexer {


    private BaseActivity context;
    /**
     * Identifiers ticked in MEMBER_DEL and MEMBER_AT modes. It starts empty and stays non-null
     * because setSelects ignores null, and the list handed to setSelects is the same object later
     * mutated, so the caller sees every tick.
     */
    private List<UserIdentifierInfo> selects = new ArrayList<>();
    private List<UserIdentifierInfo> uidList;


    public GroupMemberAdapter(BaseActivity context) {
        this.context = context;
        this.member_type_owner = context.getString(R.string.member_type_owner);
        this.member_type_admin = context.getString(R.string.member_type_admin);
        this.set_admin = context.getString(R.string.set_admin);
        this.remove_admin = context.getString(R.string.remove_admin);
    }

    String member_type_owner;
    String member_type_admin;
    String set_admin;
    String remove_admin;


    /**
     * Receives the selects list after each tick change, but only in MEMBER_AT mode.
     */
    private OnSelectChange onSelectChange;
    /**
     * Notified of row taps only when the row's checkbox is hidden.
     */
    private GroupMemberClick mListener;

    public void setOnSelectChange(OnSelectChange onSelectChange) {
        this.onSelectChange = onSelectChange;
    }


    @Override
    public View generateView(int position, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_member_item, parent, false);
        holder.name_tv = (TextView) view.findViewById(R.id.name_tv);
        holder.subtitle_tv = view.findViewById(R.id.subtitle_tv);
        holder.icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
        holder.checkbox = (McCheckBox) view.findViewById(R.id.checkbox);
        holder.note_tv = (TextView) view.findViewById(R.id.note_tv);
        holder.right_ll = view.findViewById(R.id.item_right_ll);
        holder.delete_member = view.findViewById(R.id.delete_member);
        holder.set_admin = view.findViewById(R.id.set_admin);
        holder.member_layout = view.findViewById(R.id.member_layout);
        holder.contact_link_app_img = view.findViewById(R.id.contact_link_app_img);
        view.setTag(holder);
        return view;
    }

    @Override
    public void fillValues(final int position, View view) {
        SwipeLayout swipeLayout = (SwipeLayout) view;
        // Swiping is off for every row, and the row's delete and admin actions are hidden below,
        // so edits go only through the checkbox and the row tap.
        swipeLayout.setSwipeEnabled(false);
        final ViewHolder holder = (ViewHolder) view.getTag();
        final GroupMemberSortModel contact = getItem(position);
        if (contact != null) {
            final Member item = contact.getMember();
            final SortModel sortModel = contact.getSortModel();

            if (item != null) {
                final String app = item.getAccountApp();
                AvChatUtil.otherAppUserIcon(holder.contact_link_app_img, app);
                GlideUtil.createContactHead(holder.icon_iv, item.getAccount());
                holder.name_tv.setText(sortModel.getName());
                holder.subtitle_tv.setText(sortModel.getPositionName());
                // The owner gets an orange badge and a disabled checkbox, so outside MEMBER_AT the
                // owner cannot be ticked or have the role toggled; admins get a green badge,
                // everyone else no badge.
                if (item.isOwner()) {
                    holder.note_tv.setBackgroundResource(R.drawable.shape_orange_round);
                  holder.note_tv.setText(R.string.member_type_owner);
                    holder.note_tv.setVisibility(View.VISIBLE);
                    holder.note_tv.setTextColor(ContextCompat.getColor(context, R.color.Y06));
                    holder.checkbox.setEnabled(false);
                } else if (item.isManager()) {
                    holder.note_tv.setBackgroundResource(R.drawable.shape_green_round);
                    holder.note_tv.setText(R.string.member_type_admin);
                    holder.note_tv.setVisibility(View.VISIBLE);
                    holder.note_tv.setTextColor(ContextCompat.getColor(context, R.color.G06));
                    holder.checkbox.setEnabled(true);
                } else {
                    holder.note_tv.setVisibility(View.GONE);
                    holder.checkbox.setEnabled(true);
                }
                // These overrides run after the role-based choice and win over it. In MEMBER_AT
                // mode only the current user's own row is disabled, so even the owner's row
                // becomes enabled. In other modes the row matching MucSdk.uid() is disabled.
                if (editMode == EditMode.MEMBER_AT) {
                    holder.checkbox.setEnabled(!TextUtils.equals(item.getAccount(), MIMClient.getUsername()));
                } else if (TextUtils.equals(item.getAccount(), MucSdk.uid())) {
                    holder.checkbox.setEnabled(false);//管理员自己不能取消自己管理员身份
                }

                holder.delete_member.setVisibility(View.GONE);
                holder.set_admin.setVisibility(View.GONE);

                // 多选删除人
                switch (editMode) {
                    case MEMBER_DEL:
                    case MEMBER_AT://@成员
                        holder.checkbox.setImageResource(R.drawable.mc_ui_selector_checkbox);
                        holder.checkbox.setVisibility(View.VISIBLE);
                        break;
                    case MANAGER_SET:
                    case MANAGER_SET2:
                        holder.checkbox.setImageResource(R.drawable.p_session_selector_manager_del_add);
                        holder.checkbox.setVisibility(View.VISIBLE);
                        break;
                    case NORMAL:
                    default:
                        holder.checkbox.setImageResource(0);
                        holder.checkbox.setVisibility(View.GONE);
                        break;
                }
                // Disabled checkboxes get neither a restored checked state nor a new listener.
                if (holder.checkbox.isEnabled()) {
                    final UserIdentifierInfo uid = contact.getMember().getIdentifier();
                    // The old listener is detached before setChecked, so restoring a recycled
                    // row's state does not fire the previous row's handler and alter selects or
                    // roles.
                    holder.checkbox.setOnCheckedChangeListener(null);
                    switch (editMode) {
                        case MEMBER_DEL:
                        case MEMBER_AT:
                            // Selection modes show whether uid is in selects; admin modes show the
                            // member's current role.
                            holder.checkbox.setChecked(selects != null && selects.contains(uid));
                            break;
                        case MANAGER_SET:
                        case MANAGER_SET2:
                            holder.checkbox.setChecked(item.isManager());
                            break;
                        case NORMAL:
                        default:
                            break;
                    }
                    holder.checkbox.setOnCheckedChangeListener((checkBox, isChecked) -> {
                        switch (editMode) {
                            case MEMBER_DEL:
                            case MEMBER_AT:
                                // Adding only when absent and removing only when present keeps
                                // selects free of duplicates, so its size equals the number of
                                // ticked members.
                                if (isChecked) {
                                    if (!selects.contains(uid)) {
                                        selects.add(uid);
                                    }
                                } else {
                                    if (selects.contains(uid)) {
                                        selects.remove(uid);
                                    }
                                }
                                // In MEMBER_DEL the host activity's delete action shows how many
                                // members are selected; for example, three ticks fill the string
                                // with 3. In MEMBER_AT the listener receives the updated list.
                                if (editMode == EditMode.MEMBER_DEL) {
                                    //多选成员删除
                                    if (context instanceof GroupMemberActivity)
                                        ((TextView) context.findViewById(R.id.action_manage_del)).setText(context.getString(R.string.p_session_group_setting_member_delete, getSelects().size()));
                                } else if (editMode == EditMode.MEMBER_AT) {
                                    if (onSelectChange != null) {
                                        onSelectChange.selectChange(selects);
                                    }
                                }
                                break;
                            case MANAGER_SET:
                            case MANAGER_SET2:
                                //多选成员管理设置
                                if (item.isManager()) {
                                    item.setRole("3");//普通成员
                                } else {
                                    item.setRole("2");//管理员
                                }
                                if (context instanceof GroupMemberActivity) {
                                    ((GroupMemberActivity) context).refreshMembersOnly();
                                }
                                break;
                            case NORMAL:
                            default:
                                break;
                        }

                    });
                }


                // Taps within 500 ms of an accepted tap are dropped. When the checkbox is shown,
                // the tap toggles it and so runs the checkbox listener; a visible but disabled
                // checkbox swallows the tap. Otherwise the tap goes to mListener with the row
                // position and model.
                RxView.clicks(holder.member_layout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (holder.checkbox.getVisibility() == View.VISIBLE) {
                        if (holder.checkbox.isEnabled()) {
                            holder.checkbox.setChecked(!holder.checkbox.isChecked());
                        }
                        return;
                    }
                    if (mListener != null) {
                        mListener.onMemberClick(view, position, contact);
                    }
                });
            }

        }


    }

    /**
     * Called with the live selects list itself, not a copy.
     */
    public interface OnSelectChange {
        void selectChange(List<UserIdentifierInfo> selects);
    }


    @Override
    public int getSectionForPosition(int i) {
        // Sections hold one entry per row, so the section index equals the row position.
        return i;
    }

    @Override
    public int getPositionForSection(int i) {
        // Maps a section index to the first row with the same sort letters; "#" always maps to row
        // 0, and an unmatched letter gives -1. With row letters A, A, B, section 1 reads "A" and
        // returns row 0, while section 2 reads "B" and returns 2.
        String section = getSectionLetters()[i];
        if ("#".equals(section)) {
            return 0;
        } else {
            for (int j = 0; j < getDatas().size(); j++) {
                if (getDatas().get(j).getSortModel().getLetters().equals(section)) {
                    return j;
                }
            }
            return -1;
        }
    }

    /**
     * Same lookup, keyed directly by a letter string instead of a section index.
     */
    public int getPositionForSection(String i) {
        if ("#".equals(i)) {
            return 0;
        } else {
            for (int j = 0; j < getDatas().size(); j++) {
                if (getDatas().get(j).getSortModel().getLetters().equals(i)) {
                    return j;
                }
            }
            return -1;
        }
    }



    /**
     * Builds one entry per row, in row order, so letters repeat for rows in the same group;
     * getSections and getPositionForSection index into this array.
     */
    private String[] getSectionLetters() {
        String[] letters = new String[getDatas().size()];
        for (int i = 0; i < getDatas().size(); i++) {
            letters[i] = getItem(i).getSortModel().getLetters();
        }
        return letters;
    }

    @Override
    public Object[] getSections() {
        return getSectionLetters();
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        View view = null;
        // Row 0's header is a transparent view of zero height, so the first group shows no visible
        // header.
        if (i == 0) {
            view = new View(context);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return view;
        }
        // A header is inflated fresh when there is no recycled view or the recycled view carries
        // no tag, as with the zero-height view returned for row 0.
        if (convertView == null || convertView.getTag() == null) {
            holder = new HeaderViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_group_member_list_item_header, viewGroup, false);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
            view = convertView;
        }

        final SortModel sortModel = getItem(i).getSortModel();

        // The index view is looked up again on every call, so recycled headers also get it set.
        holder.index = (TextView) view.findViewById(R.id.index);
        view.setTag(holder);

        holder.index.setText(sortModel.getLetters());
        holder.index.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // Rows whose sort letters start with the same character share a header id; for example,
        // "A" gives 65, and the sticky list draws one header per run of equal ids.
        return getItem(i).getSortModel().getLetters().charAt(0);
    }

    public List<UserIdentifierInfo> getSelects() {
        return selects;
    }

    /**
     * A null argument is ignored and the current list kept; otherwise the given list is kept by
     * reference and receives later ticks.
     */
    public void setSelects(List<UserIdentifierInfo> selects) {
        if (selects != null) {
            this.selects = selects;
        }

    }

    public List<UserIdentifierInfo> getUidList() {
        return uidList;
    }

    public void setUidList(List<UserIdentifierInfo> uidList) {
        this.uidList = uidList;
    }

    public void setOnMemberClickListener(GroupMemberClick listener) {
        mListener = listener;
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    static class ViewHolder {
        LinearLayout right_ll;
        TextView set_admin;
        TextView note_tv;
        TextView delete_member;
        ImageView icon_iv;
        TextView name_tv;
        TextView subtitle_tv;
        McCheckBox checkbox;
        View member_layout;
        ImageView contact_link_app_img;
    }

    static class HeaderViewHolder {
        TextView index;
    }

    /**
     * Starts as NORMAL, and setEditMode ignores null, so this is never null, which the switches in
     * fillValues rely on.
     */
    private EditMode editMode = EditMode.NORMAL;

    public EditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(EditMode editMode) {
        if (editMode != null) {
            this.editMode = editMode;
        }
    }

    public interface GroupMemberClick {
        void onMemberClick(View v, int position, GroupMemberSortModel item);
    }

    public enum EditMode {
        /**
         * TRANSFER has no case of its own in fillValues; it falls into the default branches, which
         * hide the checkbox.
         */
        MEMBER_DEL, MANAGER_SET, MANAGER_SET2, MEMBER_AT, NORMAL, TRANSFER
    }

    public void refreshDataOnly(Collection<GroupMemberSortModel> items) {
        super.setData(items);
    }

    /**
     * Returns members in row order; the list holds whatever getMember returns, null included.
     */
    public List<Member> getMembers() {
        List<Member> members = new ArrayList<>(getDatas().size());
        for (GroupMemberSortModel item : getDatas()) {
            members.add(item.getMember());
        }
        return members;
    }

    /**
     * 处理成员的管理员身份变更
     */
    public Observable<HashMap<String, Member>> handleManagerChange(String id) {
        // The fetch runs on the subscribing thread. Its result becomes a map from account to
        // member, where null entries are skipped and a repeated account keeps the later member.
        return Observable.fromCallable(() -> GroupManager.get().getMembers(id, DataFetchType.LOCAL_REMOTE)).map(new Function<List<Member>, HashMap<String, Member>>() {
            @Override
            public HashMap<String, Member> apply(List<Member> dataModels) throws Exception {
                HashMap<String, Member> memberHashMap = new HashMap<>(dataModels.size());
                for (Member member : dataModels) {
                    if (member != null)
                        memberHashMap.put(member.getAccount(), member);
                }
                return memberHashMap;
            }
        }).doOnNext(memberHashMap -> {
            //变更 已变更记录
            Member model = null;
            // For each row whose local role differs from the fetched one, the local role decides
            // the request: a row now marked manager is added as admin, any other is removed. This
            // runs before observeOn, so on the fetching thread; only the delivery of the map
            // happens on the main thread.
            Iterator<GroupMemberSortModel> iterator = getDatas().iterator();
            while (iterator.hasNext()) {
                model = iterator.next().getMember();
                if (model == null)
                    continue;
                if (!TextUtils.equals(model.getRole(), memberHashMap.get(model.getAccount()).getRole())) {
                    if (model.isManager()) {
                        handleManager(model, true);
                    } else {
                        handleManager(model, false);
                    }
                }
            }

        }).observeOn(AndroidSchedulers.mainThread());
    }

    private void handleManager(Member member, boolean isAdd) {
        // Wraps the one member identifier in a list and splits it into the parallel account and
        // app key arrays the manager calls take; the request uses the member's team id and the
        // current user name, on the chat thread pool.
        Flowable.fromCallable(() -> {
            ArrayList<UserIdentifierInfo> users = new ArrayList<>(1);
            users.add(member.getIdentifier());
            return users;
        }).map(users -> {
            String[] account = new String[users.size()];
            String[] appKey = new String[users.size()];
            for (int i = 0; i < users.size(); i++) {
                account[i] = users.get(i).getAccount();
                appKey[i] = users.get(i).getAppKey();
            }
            if (isAdd)
                return GroupManager.get().addManager(member.getTeam_id(), MIMClient.getUsername(), account, appKey);
            else
                return GroupManager.get().removeManager(member.getTeam_id(), MIMClient.getUsername(), account, appKey);
        }).subscribeOn(AppUtil.chatPool()).subscribe(new Consumer<Boolean>() {
            // The boolean result is ignored; only failures reach the user, as a short toast built
            // from the error message and code.
            @Override
            public void accept(Boolean b) {

            }
        }, new ImExceptionConsumer() {
            @Override
            public void onError(String errorMsg, String code) {
                ToastUtils.showShort(context, ErrorTipBean.getErrorMsg(errorMsg, code));
            }
        });
    }
}
