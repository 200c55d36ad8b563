/*
 * Shows a bottom sheet with an optional title and subtitle, a RecyclerView of options and an
 * optional cancel button. Builder.build() puts the text, colours and flags into the fragment
 * arguments, and onCreate reads them back. The adapter, layout manager and divider are set
 * straight on the instance's fields. onViewCreated binds these values to the inflated views, and
 * when no layout manager or divider was given it falls back to a LinearLayoutManager and a
 * SpaceItemDecoration. A ListAdapter gets a reference to the sheet, so a tapped option first
 * reaches the click listener and then dismisses the sheet.
 */
package com.drarezo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarezo.log.MLog;
import com.drarezo.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出框
 */
public class McActionSheet extends BottomSheetDialogFragment {
    /**
     * Fragment tag used by show(), both for showNow and for the fallback transaction.
     */
    private static final String TAG = "McActionSheet";
    /**
     * Argument keys written by Builder.build() and read in onCreate; both sides must use the same
     * constants.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SUBTITLE = "subtitle";
    private static final String EXTRA_SHOW_CANCEL_BTN = "showCancelBtn";
    private static final String EXTRA_DRAGGABLE = "draggable";
    private static final String EXTRA_TITLE_COLOR = "titleColor";
    private static final String EXTRA_SUBTITLE_COLOR = "subtitleColor";
    private static final String EXTRA_CANCEL_TEXT_COLOR = "cancelTextColor";

    private View titleGroup;
    private TextView titleTv;
    private TextView subtitleTv;
    private RecyclerView optionList;
    private TextView cancelBtn;

    private RecyclerView.ItemDecoration mDivider;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private DialogInterface.OnDismissListener mOnDismissListener;

    private String mTitle;
    private String mSubtitle;
    /**
     * A colour of 0 means not set, and onViewCreated then keeps the layout's own colour; the same
     * holds for the subtitle and cancel colours.
     */
    private int mTitleColor;
    private int mSubTitleColor;
    /**
     * Overwritten in onCreate from the arguments, where a missing key reads as false, so this
     * initial true only holds before onCreate.
     */
    private boolean mShowCancelButton = true;
    /**
     * Package-private; read by the sheet callback in onCreateDialog on each state change.
     */
    boolean mDraggable = false;
    private int mCancelTextColor;


    /**
     * Collects settings before the fragment exists. The defaults give a sheet with a cancel
     * button, no dragging, no title and the layout's colours.
     */
    public static final class Builder {
        private String mTitle;
        private String mSubTitle;
        private int mTitleColor;
        private int mSubTitleColor;
        private boolean showCancelButton = true;
        private boolean draggable = false;
        private int mCancelTextColor;
        private RecyclerView.Adapter mAdapter;
        private RecyclerView.LayoutManager mLayoutManager;
        private RecyclerView.ItemDecoration mDivider;

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            return this;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            mLayoutManager = layoutManager;
            return this;
        }

        public Builder setDivider(RecyclerView.ItemDecoration divider) {
            mDivider = divider;
            return this;
        }

        public Builder showCancelButton(boolean show) {
            showCancelButton = show;
            return this;
        }

        public Builder draggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            mSubTitle = subtitle;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            mTitleColor = titleColor;
            return this;
        }

        public Builder setSubtitleColor(int subtitleColor) {
            mSubTitleColor = subtitleColor;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            mCancelTextColor = cancelTextColor;
            return this;
        }

        /**
         * The three RecyclerView objects cannot go into a Bundle, so they are assigned to the new
         * sheet's fields; everything else travels in the arguments.
         */
        public McActionSheet build() {
            McActionSheet sheet = new McActionSheet();
            sheet.mAdapter = mAdapter;
            sheet.mLayoutManager = mLayoutManager;
            sheet.mDivider = mDivider;

            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_TITLE, mTitle);
            bundle.putString(EXTRA_SUBTITLE, mSubTitle);
            bundle.putBoolean(EXTRA_SHOW_CANCEL_BTN, showCancelButton);
            bundle.putBoolean(EXTRA_DRAGGABLE, draggable);
            bundle.putInt(EXTRA_TITLE_COLOR, mTitleColor);
            bundle.putInt(EXTRA_SUBTITLE_COLOR, mSubTitleColor);
            bundle.putInt(EXTRA_CANCEL_TEXT_COLOR, mCancelTextColor);
            sheet.setArguments(bundle);
            return sheet;
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. That holds for a sheet made by Builder.build(); a
        // sheet created without arguments fails with a NullPointerException.
        mTitle = getArguments().getString(EXTRA_TITLE);
        mSubtitle = getArguments().getString(EXTRA_SUBTITLE);
        mShowCancelButton = getArguments().getBoolean(EXTRA_SHOW_CANCEL_BTN);
        mDraggable = getArguments().getBoolean(EXTRA_DRAGGABLE);
        mTitleColor = getArguments().getInt(EXTRA_TITLE_COLOR);
        mSubTitleColor = getArguments().getInt(EXTRA_SUBTITLE_COLOR);
        mCancelTextColor = getArguments().getInt(EXTRA_CANCEL_TEXT_COLOR);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The bottom sheet view only exists once the dialog is shown, so the behaviour is set up
        // in the show listener. Posting to the view defers the work to its message queue, after
        // the pending layout.
        dialog.setOnShowListener(shownDialog -> {
            View bottomSheet = requireDialog().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet == null) return;
            bottomSheet.post(() -> {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                BottomSheetBehavior<View> behavior = (BottomSheetBehavior<View>) params.getBehavior();
                int screenHeight = requireContext().getResources().getDisplayMetrics().heightPixels;
                // A peek height equal to the screen height in pixels lets the collapsed state show
                // the whole content up to a full screen, e.g. 2340 on a 2340-pixel-tall display,
                // so the sheet does not stop half way.
                behavior.setPeekHeight(screenHeight);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View sheet, int newState) {
                        // 不可拖动时，收起即关闭
                        if (!mDraggable) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View sheet, float slideOffset) {

                    }
                });
            });
        });
        return dialog;
    }

    @Override
    public int getTheme() {
        // DialogFragment builds its dialog with this theme, so super.onCreateDialog uses
        // ActionSheetDialog.
        return R.style.ActionSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in the dialog
        // itself.
        return inflater.inflate(R.layout.mc_ui_layout_action_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleGroup = view.findViewById(R.id.title_layout);
        titleTv = view.findViewById(android.R.id.text1);
        subtitleTv = view.findViewById(android.R.id.text2);
        optionList = view.findViewById(R.id.option_list);
        cancelBtn = view.findViewById(R.id.cancel_btn);

        // A null title shows as empty text; the visibility lines below then hide the empty view.
        titleTv.setText(mTitle);
        subtitleTv.setText(mSubtitle);
        // Because 0 is treated as no colour given, fully transparent black (0x00000000) cannot be
        // set through the Builder.
        if(mTitleColor != 0){
            titleTv.setTextColor(mTitleColor);
        }

        if(mSubTitleColor != 0){
            subtitleTv.setTextColor(mSubTitleColor);
        }
        // The group hides only when both strings are null or empty; a subtitle alone keeps the
        // group, with only subtitleTv visible.
        titleGroup.setVisibility(TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mSubtitle) ? View.GONE : View.VISIBLE);
        titleTv.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        subtitleTv.setVisibility(TextUtils.isEmpty(mSubtitle) ? View.GONE : View.VISIBLE);
        if(mCancelTextColor != 0){
            cancelBtn.setTextColor(mCancelTextColor);
        }
        cancelBtn.setOnClickListener(v -> dismiss());
        // GONE rather than INVISIBLE, so a hidden cancel button takes no space.
        cancelBtn.setVisibility(mShowCancelButton ? View.VISIBLE : View.GONE);
        // Without an adapter the option list gets no layout manager, divider or adapter, and it
        // stays empty.
        if (mAdapter != null) {
            // Gives the adapter a back-reference so an option click can dismiss this sheet; other
            // adapter types get no such reference.
            if(mAdapter instanceof ListAdapter){
                ((ListAdapter) mAdapter).setActionSheet(this);
            }

            if (mLayoutManager == null) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }

            // Reads titleGroup's visibility, so it must stay after the visibility is set above.
            // With the title hidden, the beginning divider is left out: in a three-item list,
            // items 0 and 1 get a divider below them and item 2 gets the larger end gap.
            if (mDivider == null) {
                SpaceItemDecoration decoration = new SpaceItemDecoration(requireContext());
                if (titleGroup.getVisibility() != View.VISIBLE) {
                    decoration.setShowDividers(SpaceItemDecoration.SHOW_DIVIDER_MIDDLE | SpaceItemDecoration.SHOW_DIVIDER_END);
                }
                mDivider = decoration;
            }
            optionList.addItemDecoration(mDivider);
            optionList.setLayoutManager(mLayoutManager);
            optionList.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs the fragment's own dismiss handling first, then forwards the same DialogInterface
        // to the caller's listener.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Kept only on this instance, not in the arguments.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * showNow commits and runs the transaction at once, and it throws IllegalStateException when
     * the FragmentManager refuses it, for instance after its state was saved. The fallback removes
     * and re-adds this fragment in one transaction. That transaction is committed with
     * commitAllowingStateLoss, which does not throw for saved state.
     */
    public void show(FragmentManager fragmentManager) {
        try {
            showNow(fragmentManager, TAG);
        } catch (IllegalStateException e) {
            MLog.e(e);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.add(this, TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * actionSheet is the sheet passed through setActionSheet and is null if none was set. option
     * is the item at the holder's position at click time.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(McActionSheet actionSheet, ItemHolder itemHolder, T option);
    }


    /**
     * option is nullable because a layout without tv_option yields null from findViewById;
     * onBindViewHolder then skips setting the text.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        @Nullable
        public TextView option;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            option = itemView.findViewById(R.id.tv_option);
        }
    }


    /**
     * Binds options to rows whose text comes from getTitle.
     */
    public static class ListAdapter<T> extends RecyclerView.Adapter<ItemHolder> {
        private final List<T> options;
        private OnItemClickListener<T> mOnItemClickListener;
        protected McActionSheet mActionSheet;

        /**
         * Arrays.asList wraps the array without copying, so the list has a fixed size and shares
         * the array.
         */
        public ListAdapter(T... options) {
            this.options = Arrays.asList(options);
        }

        /**
         * Keeps the caller's list itself rather than a copy. A null list gives zero items in
         * getItemCount.
         */
        public ListAdapter(List<T> options) {
            this.options = options;
        }

        /**
         * Called only from onViewCreated, so mActionSheet stays null until a sheet's view is
         * created with this adapter.
         */
        void setActionSheet(McActionSheet actionSheet){
            mActionSheet = actionSheet;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            if (holder.option != null) {
                holder.option.setText(getTitle(holder.itemView.getContext(), options.get(position)));
            }
            // The position is looked up at click time with getAdapterPosition rather than taken
            // from the bind, so a reused or moved holder reports its current item. The listener
            // runs before dismiss, so it sees the sheet still showing.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mActionSheet, holder, options.get(holder.getAdapterPosition()));
                }
                if(mActionSheet != null){
                    mActionSheet.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return options == null ? 0: options.size();
        }

        public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        /**
         * Default text is option.toString(). The context parameter lets an override resolve string
         * resources.
         */
        public String getTitle(Context context, T option) {
            return option.toString();
        }

        public T getOption(int position){
            return options.get(position);
        }
    }

    /**
     * A {@link RecyclerView.ItemDecoration} that draws dividers for a vertical list;
     * which dividers are drawn is set by {@link #setShowDividers(int)}.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Bit flags combined with |. For example, MIDDLE | END is 6, which drops only the divider
         * above the first item.
         */
        public static final int SHOW_DIVIDER_NONE = 0;
        public static final int SHOW_DIVIDER_BEGINNING = 1;
        public static final int SHOW_DIVIDER_MIDDLE = 2;
        public static final int SHOW_DIVIDER_END = 4;

        @IntDef({SHOW_DIVIDER_NONE, SHOW_DIVIDER_BEGINNING, SHOW_DIVIDER_MIDDLE, SHOW_DIVIDER_END})
        @Retention(RetentionPolicy.SOURCE)
        public @interface DividerMode {
        }

        private final Drawable mDivider;
        /**
         * Reused for every child in drawVertical, so no Rect is allocated per draw.
         */
        private final Rect mBounds = new Rect();
        /**
         * Pixel height of the gap and divider after the last item, taken from R.dimen.mc_px_10;
         * the other dividers use the drawable's intrinsic height.
         */
        private final int height;
        /**
         * Defaults to all three flags, i.e. 7.
         */
        private int mShowDividers = SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_END | SHOW_DIVIDER_MIDDLE;


        public SpaceItemDecoration(Context context) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.mc_ui_layout_line_divider);
            height = context.getResources().getDimensionPixelOffset(R.dimen.mc_px_10);
        }

        public void setShowDividers(@DividerMode int showDividers){
            mShowDividers = showDividers;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Draws nothing without a layout manager, a drawable or at least one flag.
            if (parent.getLayoutManager() != null && mDivider != null && mShowDividers != SHOW_DIVIDER_NONE) {
                drawVertical(c, parent);
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // With no drawable or no flags, every item gets zero offsets, which matches onDraw
            // drawing nothing.
            if (mDivider == null || mShowDividers == SHOW_DIVIDER_NONE) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            // Offsets go by adapter position. Item 0 can get a top offset, every item but the last
            // can get a bottom offset of the drawable's height, and the last item can get a bottom
            // offset of height. With the default flags in a three-item list, item 0 gets top and
            // bottom, item 1 gets bottom, and item 2 gets a bottom of height.
            final int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                if ((mShowDividers & SHOW_DIVIDER_BEGINNING) != 0) {
                    outRect.top = mDivider.getIntrinsicHeight();
                }
            }

            if (position != parent.getAdapter().getItemCount() - 1) {
                if ((mShowDividers & SHOW_DIVIDER_MIDDLE) != 0) {
                    outRect.bottom = mDivider.getIntrinsicHeight();
                }
            } else {
                if ((mShowDividers & SHOW_DIVIDER_END) != 0) {
                    outRect.bottom = height;
                }
            }
        }

        private void drawVertical(Canvas c, RecyclerView parent) {
            // save/restore undoes the clip below, so later drawing on the canvas is not clipped.
            c.save();
            final int left;
            final int right;
            // With clipToPadding the dividers span only the padded width and are clipped to the
            // padded area; otherwise they run the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // The decorated bounds include the offsets from getItemOffsets, so each divider
                // lands in the space reserved for it. translationY is added so the lower dividers
                // follow items during animations.
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // i counts attached children in layout order.
                if (i == 0) {
                    if ((mShowDividers & SHOW_DIVIDER_BEGINNING) != 0) {
                        final int top = mBounds.top;
                        mDivider.setBounds(left, top, right,
                                top + mDivider.getIntrinsicHeight());
                        mDivider.draw(c);
                    }
                }
                if (i != childCount - 1) {
                    if ((mShowDividers & SHOW_DIVIDER_MIDDLE) != 0) {
                        final int top = bottom - mDivider.getIntrinsicHeight();
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                } else {
                    if ((mShowDividers & SHOW_DIVIDER_END) != 0) {
                        // The end divider fills the whole gap of height pixels, from bottom -
                        // height to bottom, so the drawable is stretched to that size.
                        final int top = bottom - height;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
            }
            c.restore();
        }
    }

}
