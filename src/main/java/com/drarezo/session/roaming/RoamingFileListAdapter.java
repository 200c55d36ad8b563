/*
 * Shows a list of file messages in a swipeable RecyclerView with sticky headers that group rows by
 * month. Items are kept in messageList. addAll, setData, clear and remove change that list and
 * send the matching notifications. Each row shows the sender and file name with the search keyword
 * highlighted, plus the time, size and an icon chosen from the file extension. Taps on the row
 * surface and on the delete button go to the listener. A row can be swiped when enableSwipe is
 * set, or otherwise only when its getFId equals MucSdk.uid(). setEnableSwipe uses a payload so
 * that rows refresh only this flag.
 */
package com.drarezo.session.roaming;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.FileUtils;
import com.drarezo.util.StringUtils;
import com.drarezo.util.TimeUtil;
import com.drarezo.widget.SwipeOptionLayout;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersAdapter;
import com.branoro.map.en.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RoamingFileListAdapter extends RecyclerSwipeAdapter<RoamingFileListAdapter.ItemViewHolder>
        implements StickyRecyclerHeadersAdapter<RoamingFileListAdapter.HeaderViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private boolean enableSwipe;
    private List<IMMessage> messageList = new ArrayList<>();
    private Calendar mCalendar = Calendar.getInstance();
    private String mKeyword;

    public RoamingFileListAdapter() {
        super();
        // Single mode lets only one row's options be open at a time, so opening one closes the
        // others.
        mItemManger.setMode(Attributes.Mode.Single);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The item manager uses this id to find the SwipeLayout inside each row.
        return R.id.swipe_layout;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_session_recycler_item_roaming_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind. Any payload, such as the one sent by setEnableSwipe,
        // only refreshes the swipe flag and leaves the texts and listeners as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            IMMessage item = getItem(position);
            holder.swipeLayout.setSwipeEnabled(enableSwipe || TextUtils.equals(item.getFId(), MucSdk.uid()));
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final IMMessage item = getItem(position);
        IMElementFile file = ImMessageFileHelper.elementFile(item);
        holder.sender.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), getFName(item), mKeyword, R.color.A06));
        holder.date.setText(TimeUtil.transformMessageTime2(holder.sender.getContext(), item.getTimestamp()));
        holder.fileName.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), file.fName, mKeyword, R.color.A06));
        holder.fileSize.setText(FileUtils.byte2FitMemorySize(file.fSize));
        holder.icon.setImageResource(com.branoro.utils.FileUtil.getFileIcon(FileUtils.getFileExtension(file.fName)));
        // The listeners capture this holder and item. Each full bind replaces them, so a recycled
        // holder always reports the item it currently shows.
        holder.surface.setOnClickListener(v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(holder, item);
        });
        holder.deleteBtn.setOnClickListener(v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemDelete(holder, item);
        });
        holder.swipeLayout.setSwipeEnabled(enableSwipe || TextUtils.equals(item.getFId(), MucSdk.uid()));
        // The item manager records this position so it can restore the row's open or closed state.
        mItemManger.bindView(holder.itemView, position);
    }

    // Items are grouped under one header per month
    @Override
    public long getHeaderId(int position) {
        // The timestamp is cut down to the first millisecond of its month in the default time
        // zone. For example, items from the 3rd and the 28th of the same month get the same id and
        // share one header. The shared mCalendar is overwritten on each call, but every field
        // below the month is reset, so the result depends only on the timestamp.
        mCalendar.setTime(new Date(getItem(position).getTimestamp()));
        mCalendar.set(Calendar.DATE, 1);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar.getTimeInMillis();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_session_recycler_item_roaming_file_date, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // The header text comes from the item at the header's position. FORMAT_NO_MONTH_DAY drops
        // the day, leaving the month and year.
        textView.setText(
                DateUtils.formatDateTime(holder.itemView.getContext(),
                        getItem(position).getTimestamp(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY));
    }

    public IMMessage getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * New items are appended and only the new range is announced. For example, with 10 existing
     * and 5 new items, the range starts at 10 with a count of 5.
     */
    public void addAll(List<IMMessage> messageList) {
        int positionStart = this.messageList.size();
        this.messageList.addAll(messageList);
        notifyItemRangeInserted(positionStart, messageList.size());
    }

    /**
     * Appends to the current items like addAll does, but refreshes every row instead of announcing
     * a range.
     */
    public void setData(List<IMMessage> messageList) {
        this.messageList.addAll(messageList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.messageList.clear();
        notifyDataSetChanged();
    }

    /**
     * ArrayList.remove throws for a position outside 0..size-1, before any notification is sent.
     */
    public void remove(int position) {
        messageList.remove(position);
        notifyItemRemoved(position);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        // The payload 0 sends every row through the payload branch of onBindViewHolder, so only
        // the swipe flag is re-evaluated.
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    /**
     * No notification is sent here, so the new highlight appears only on rows bound after this
     * call.
     */
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private String getFName(IMMessage message) {
        return message.getFName();
    }

    @Override
    public int getNumColumns() {
        // A single column lets the sticky header decoration treat each row as its own line.
        return 1;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sender)
        TextView sender;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_size)
        TextView fileSize;
        @BindView(R.id.delete_btn)
        TextView deleteBtn;
        @BindView(R.id.option_layout)
        SwipeOptionLayout optionLayout;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;
        @BindView(R.id.surface)
        View surface;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Only onClose does anything. It resets the delete button to unselected with its
            // default text, so a row that is opened again starts from its initial state.
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {

                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    deleteBtn.setSelected(false);
                    deleteBtn.setText(R.string.delete);
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final ItemViewHolder holder, final IMMessage entity);

        void onItemDelete(final ItemViewHolder holder, final IMMessage entity);
    }
}
