/*
 * RecyclerView adapter that shows one contact group as a collapsible section. Position 0 is the
 * group header, which is also the sticky header; the last position is a spacer; each position in
 * between shows member position-1 of userMapList. Collapsing changes getItemCount and notifies the
 * removal or insertion of the member range. Member rows are SwipeLayouts with a right-edge delete
 * view; their clicks are throttled and passed to the registered listeners, and a tap first closes
 * any open swipe row.
 */
package com.drarezo.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.util.RotateUtil;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.bean.ConfigBean;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * mItemManger comes from RecyclerSwipeAdapter and tracks which swipe rows are open;
 * getSwipeLayoutResourceId tells it which child view is the SwipeLayout.
 */
public class ContactsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements StickyHeaders {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TITLE = 0;
    public static final int ITEM = 1;
    public static final int DIVIDING = 2;

    private ContactGroup contactGroup;

    private OnItemClickListener itemClickListener;

    private onTitleClickListener onTitleClickListener;

    private OnContactDelListener delListener;

    /**
     * setGroup appends to this list and never clears it, so calling setGroup a second time keeps
     * the earlier members as well.
     */
    private List<ContactUserMap> userMapList= new ArrayList<>();

    private Context context;

    /**
     * True hides the member rows. It starts false, so the group opens expanded.
     */
    private boolean collapse;//折叠

    public ContactsAdapter(Context context){
        this.context = context;
    }

    /**
     * With 3 members expanded the count is 5: 0 is TITLE, 1 to 3 are ITEM and 4 is DIVIDING. When
     * collapsed the count is 2: 0 is TITLE and 1 is DIVIDING.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return TITLE;
        }
        if (position==getItemCount()-1){
            return DIVIDING;
        }
        return ITEM;
    }

    @Override
    public int getItemCount() {
        // The two fixed rows are the header and the spacer; members are added only while expanded.
        int count = 2;
        if(!collapse) {
            count += userMapList!=null?userMapList.size():0;
        }
        return count;
    }

    /**
     * Counts the members whether or not the group is collapsed.
     */
    public int getUserCount(){
        return userMapList!=null?userMapList.size():0;
    }

    /**
     * Maps an adapter position to list index position-1, so it is valid only for ITEM positions;
     * position 0 would ask the list for index -1.
     */
    public ContactUserMap getItem(int position) {
        return userMapList!=null?userMapList.get(position-1):null;
    }

    /**
     * A null group is ignored and the previous one is kept. Nothing is notified here, so the
     * caller must refresh the adapter.
     */
    public void setGroup(ContactGroup contactGroup) {
        if (contactGroup!= null) {
            this.contactGroup = contactGroup;
            if (contactGroup.getContactUserMaps()!=null){
                userMapList.addAll(contactGroup.getContactUserMaps());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE:
                return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.view_contact_group_header, parent, false));
            case DIVIDING:
                View divisionView = createDivisionView(context);
                return new DivideHolder(divisionView);
            case ITEM:
            default:
                // Any unrecognised view type falls through to a member row.
                return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.view_contact_group_item, parent, false));
        }
    }

    private View createDivisionView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.p_contacts_bg));
        // A full-width spacer 15dp tall, filled with the contacts background colour.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 15)));
        return view;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case TITLE:
                final TitleHolder titleHolder = (TitleHolder)holder;
                // The arrow image is reset on every bind because holders are recycled.
                titleHolder.arrowIV.setImageResource(com.branoro.wrap.R.drawable.p_contacts_arrow_collapse);
                if (contactGroup != null){
                    // A group whose type is 1 gets the focused-title string and the star icon. Any
                    // other group shows its own name and has its compound drawables cleared, so a
                    // recycled header does not keep the star.
                    if(contactGroup.getType() == 1){
                        titleHolder.nameTV.setText(context.getString(R.string.p_contacts_focused));
                        titleHolder.nameTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.p_contacts_star), null, null, null);
                        showGuideView(!ConfigBean.getInstance().getBoolean("show_first_contact_guide"), (Activity) context, titleHolder.nameTV);

                    }else{
                        titleHolder.nameTV.setText(contactGroup.getName());
                        titleHolder.nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // Appends the member count from getMembers, not the size of the loaded list,
                    // formatted with Locale.US.
                    titleHolder.nameTV.append(String.format(Locale.US,context.getString(R.string.p_contacts_group_member_num),contactGroup.getMembers()));
                }
                // The rotation matches the end state of the toggle animation below: 180 when
                // collapsed, 0 when expanded.
                titleHolder.arrowIV.setRotation(collapse ? 180 : 0);
                // The click animates the arrow and flips collapse, which notifies the member
                // range. 200 ms later it rebinds the header and closes all swipe rows. The
                // listener receives the position captured at bind, which is always 0 here.
                titleHolder.itemView.setOnClickListener(v -> {
                    if (collapse) {
                        RotateUtil.rotate(titleHolder.arrowIV, 180, 0);
                    } else {
                        RotateUtil.rotate(titleHolder.arrowIV, 0, 180);
                    }
                    setCollapse(!collapse);
                    v.postDelayed(() -> {
                        notifyItemChanged(0);
                        mItemManger.closeAllItems();
                    }, 200);
                    if (onTitleClickListener!=null){
                        onTitleClickListener.onItemClick(titleHolder.itemView, contactGroup,position);
                    }

                });

                break;
            case ITEM:
                final ContactUserMap item = getItem(position);
                if (item!=null){
                    final ItemHolder itemHolder = (ItemHolder)holder;
                    // A row with a user shows the photo, display name and subtitle. A row without
                    // a user but with a uid shows the uid and the not-in-organization text.
                    if (item.getUser() != null){
                        showUserHeadPhoto(itemHolder.head, item.getUser(), itemHolder.contactLinkAppImg);
                        itemHolder.title.setText(OrgUtils.getShowName(item.getUser()));
                        if (isVisible(item.getAppKey(),itemHolder.subtitle)){
                            OrgUtils.setShowSubtitle(itemHolder.subtitle, item.getUser(), OrgUtils.DisplayField.DepartmentName, OrgUtils.DisplayField.PositionName);
                        }
                        showRemarks(itemHolder.subtitle,item.getUser());
                    } else if (item.getUser()==null && item.getUid() != null){
                        itemHolder.title.setText(item.getUid());
                        itemHolder.subtitle.setText(R.string.mc_not_in_org);
                    }
                    // Lets the item manager restore and track the open or closed state for this
                    // position.
                    mItemManger.bindView(itemHolder.itemView, position);
                    SwipeLayout swipeLayout = (SwipeLayout)itemHolder.itemView;
                    swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                    // Registers the delete view as the bottom view revealed by dragging from the
                    // right edge.
                    swipeLayout.addDrag(SwipeLayout.DragEdge.Right, itemHolder.del);
                    swipeLayout.setClickToClose(true);

                    if (swipeLayout.getCurrentBottomView() != null ) {
                        // throttleFirst drops repeat taps within one second. All swipe rows are
                        // closed before the delete callback receives the item and its adapter
                        // position.
                        RxView.clicks(swipeLayout.getCurrentBottomView()).throttleFirst(1, TimeUnit.SECONDS).subscribe((obj) -> {
                            mItemManger.closeAllItems();
                            if (delListener != null) {
                                delListener.delContact(item, position);
                            }
                        });
                    }

                    RxView.clicks(swipeLayout.getSurfaceView()).throttleFirst(1, TimeUnit.SECONDS).subscribe((Object)->{
                        // While the item manager reports an open entry other than -1, a tap on the
                        // surface only closes the rows and does not fire the item click.
                        if (mItemManger.getOpenItems().size() > 0) {
                            if (mItemManger.getOpenItems().get(0) != -1) {
                                //close item
                                mItemManger.closeAllItems();
                                return;
                            }
                        }
                        if (itemClickListener!=null){
                            itemClickListener.onItemClick(itemHolder.itemView, item,position);
                        }
                    });
                }
                break;
            case DIVIDING:
            default:
                break;
        }
    }

    /**
     * Loads the avatar through GlideUtil and sets the linked-app icon from the user's app key.
     */
    private void showUserHeadPhoto(ImageView head, OrganizationUser user, ImageView contactLinkAppImg) {
        GlideUtil.loadContactHead(head, user,null);

        AvChatUtil.otherAppUserIcon(contactLinkAppImg,user.getAppkey());
    }


    /**
     * Does nothing if the value is unchanged. With 3 members, collapsing removes positions 1 to 3
     * and the spacer moves from 4 to 1; expanding inserts them back at 1.
     */
    public void setCollapse(boolean collapse) {
        if (this.collapse!=collapse){
            this.collapse = collapse;
            if (collapse){
                notifyItemRangeRemoved(1,userMapList!=null?userMapList.size():0);
            }else{
                notifyItemRangeInserted(1,userMapList!=null?userMapList.size():0);
            }
        }
    }

    public void setOnContactDelListener(OnContactDelListener listener) {
        this.delListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
    public void setOnTitleClickListener(onTitleClickListener listener) {
        onTitleClickListener = listener;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public ContactGroup getGroup() {
        return contactGroup;
    }

    /**
     * onBindViewHolder casts the item view to SwipeLayout, so the root of view_contact_group_item
     * must be a SwipeLayout.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView head;
        public TextView title;
        public TextView subtitle;
        public View container;
        public TextView del;
        public ImageView contactLinkAppImg;

        public ItemHolder(View view){
            super(view);
            head =  view.findViewById(com.branoro.wrap.R.id.icon_iv);
            title =  view.findViewById(com.branoro.wrap.R.id.name_tv);
            subtitle =  view.findViewById(R.id.subtitle_tv);
            container =  view.findViewById(com.drarezo.contacts.R.id.container);
            del = view.findViewById(com.branoro.wrap.R.id.del_tv);
            contactLinkAppImg =  view.findViewById(R.id.contact_link_app_img);

        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder{

        public AppCompatImageView arrowIV;
        public TextView nameTV;

        public TitleHolder(View view){
            super(view);
            arrowIV =  view.findViewById(R.id.group_arrow);
            nameTV =  view.findViewById(R.id.group_name);
        }
    }

    /**
     * Has no child views: the spacer View built by createDivisionView is the whole item.
     */
    public class DivideHolder extends RecyclerView.ViewHolder{

        public DivideHolder(View view){
            super(view);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return com.branoro.wrap.R.id.swipe;
    }

    /**
     * Only the group header at position 0 sticks.
     */
    @Override
    public boolean isStickyHeader(int position) {
        return position == 0;
    }

    public interface OnContactDelListener{
        /**
         * pos is the adapter position, which is the member's list index plus 1.
         */
        void delContact(ContactUserMap item,int pos);
    }

    public interface OnItemClickListener{
        void onItemClick(View v, ContactUserMap item,int pos);
    }

    public interface onTitleClickListener{
        void onItemClick(View v, ContactGroup item,int pos);
    }

    /**
     * Returns true for every input, so the department and position subtitle is always set.
     */
    private boolean isVisible(String appKey,TextView subtitle) {
        return true;
    }

    private void showRemarks(TextView subtitle, OrganizationUser user) {
    }

    private void showGuideView(boolean isShow, Activity activity, TextView nameTV){
    }

}
