/*
 * Shows a full-screen, swipeable preview of gallery media from a cursor loader, lets the user tick
 * up to nine items, and hands the selection and the "original" checkbox state back to the caller.
 * onCreate binds the views, starts loader 0 with the intent extras, and installs an adapter seeded
 * with any passed-in selection. onLoadFinished swaps in a cursor from GalleryLoader.filter; while
 * EXTRA_CURRENT_ID is non-zero it jumps to that item once and then clears the extra. The
 * activity's click handlers read and write the adapter's checkList directly, and each page change
 * refreshes the counter, checkbox, send label and per-item controls. Returning from the image
 * editor (request 1001) stores the edited id in the intent and pre-selects an Item built from the
 * result, so the next loader result moves to it.
 */
package com.drarezo.session.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.MediaStoreSignature;
import com.github.chrisbanes.photoview.PhotoView;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.pictureprocess.IMGEditActivity;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.ViewUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.activity.McBaseActivity;
import com.branoro.glide.GlideApp;
import com.branoro.wrap.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GalleryPreviewActivity extends McBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * onLoadFinished treats 0 as "no target", and after one jump it resets this extra to 0.
     */
    public static final String EXTRA_CURRENT_ID = "currentId";
    /**
     * Only the exact value MODE_ALL selects GalleryLoader.showAll; any other value, or none, gives
     * the images-only loader.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String MODE_ALL = "all";
    public static final String MODE_ONLY_IMAGE = "onlyImage";
    /**
     * The same key carries the preselected list in and the chosen list out when Send is pressed.
     */
    public static final String EXTRA_SELECTED_LIST = "state_selection";
    public static final String EXTRA_ORIGINAL = "extra_result_original_enable";
    /**
     * The back press returns the selection under this key, not under EXTRA_SELECTED_LIST.
     */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_EDIT_SEND = "editSend";

    /**
     * Kept in a field so onLoadFinished can call onPageSelected itself when the target is page 0,
     * because setCurrentItem(0) on a pager already at 0 does not fire it.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private GalleryPreviewAdapter mAdapter;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.page_count)
    TextView pageCount;
    @BindView(com.daasuu.bl.R.id.checkbox)
    McCheckBox checkbox;
    @BindView(com.branoro.map.en.R.id.viewpager)
    ViewPager viewpager;
    @BindView(com.branoro.map.en.R.id.source_check)
    McCheckBox sourceCheck;
    @BindView(com.branoro.map.en.R.id.source_check_tv)
    TextView sourceCheckTv;
    @BindView(com.branoro.map.en.R.id.send_btn)
    McButton sendBtn;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(com.branoro.map.en.R.id.edit_btn)
    TextView editBtn;
    @BindView(R.id.video_play_button)
    View videoPlayButton;

    /**
     * Also called from onActivityResult to restore full screen after another screen returns.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtil.transparentFullscreenStatusBar(this);
        ViewUtils.setFullScreen(this, true);
    }

    /**
     * No EXTRA_MODE is set here, so the loader shows images only.
     */
    public static void start(Activity activity, int requestCode, long currentId, boolean originalEnable, ArrayList<Item> selectedList) {
        final Intent i = new Intent(activity, GalleryPreviewActivity.class);
        i.putExtra(EXTRA_CURRENT_ID, currentId);
        i.putExtra(EXTRA_SELECTED_LIST, selectedList);
        i.putExtra(EXTRA_ORIGINAL, originalEnable);
        activity.startActivityForResult(i, requestCode);
    }

    public static void start(Fragment fragment, int requestCode, long currentId, boolean originalEnable, ArrayList<Item> selectedList) {
        final Intent i = new Intent(fragment.getContext(), GalleryPreviewActivity.class);
        i.putExtra(EXTRA_CURRENT_ID, currentId);
        i.putExtra(EXTRA_SELECTED_LIST, selectedList);
        i.putExtra(EXTRA_ORIGINAL, originalEnable);
        fragment.startActivityForResult(i, requestCode);
    }

    public static void start(Fragment fragment, int requestCode, long currentId, boolean originalEnable, ArrayList<Item> selectedList, String mode) {
        final Intent i = new Intent(fragment.getContext(), GalleryPreviewActivity.class);
        i.putExtra(EXTRA_CURRENT_ID, currentId);
        i.putExtra(EXTRA_SELECTED_LIST, selectedList);
        i.putExtra(EXTRA_ORIGINAL, originalEnable);
        i.putExtra(EXTRA_MODE, mode);
        fragment.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.map.en.R.layout.p_session_activity_gallery_preview);
        ButterKnife.bind(this);
        // The intent extras become the loader args, so onCreateLoader can read EXTRA_MODE; the
        // same id 0 is destroyed in onDestroy.
        LoaderManager.getInstance(this).initLoader(0, getIntent().getExtras(), this);

        cancelBtn.setOnClickListener(v -> onBackPressed());

        sendBtn.setText(getString(R.string.send));
        sendBtn.setOnClickListener(v -> {
            final Intent intent = new Intent();
            //若是没有选中其他
            if (mAdapter.checkList.isEmpty()) {
                mAdapter.select(viewpager.getCurrentItem());
            }
            // The set is copied into an ArrayList so it can go into the intent as a list.
            intent.putExtra(EXTRA_SELECTED_LIST, new ArrayList<>(mAdapter.getSelectedSet()));
            intent.putExtra(EXTRA_ORIGINAL, sourceCheck.isChecked());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        sourceCheck.setChecked(getIntent().getBooleanExtra(EXTRA_ORIGINAL, false));
        // Tapping the label forwards a click to the checkbox, toggling it as if tapped directly.
        sourceCheckTv.setOnClickListener(v -> {
            sourceCheck.performClick();
        });
        // The adapter starts with no cursor, so it has zero pages until the loader delivers one.
        mAdapter = new GalleryPreviewAdapter(null);
        ArrayList<Item> selectedList = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_LIST);
        if (selectedList != null) {
            mAdapter.setSelectedSet(selectedList);
        }
        viewpager.setAdapter(mAdapter);

        // The decision uses the adapter's set rather than the box's new state. Example: with 9
        // items chosen, tapping an unchosen page shows the limit toast, unticks the box and leaves
        // the set unchanged.
        checkbox.setOnClickListener(v -> {
            boolean check = mAdapter.isSelect(mAdapter.getItem(viewpager.getCurrentItem()));
            if (check) {
                mAdapter.unSelect(viewpager.getCurrentItem());
            } else {
                if (mAdapter.checkList.size() >= 9) {
                    ToastUtils.showShort(getContext(), getString(com.branoro.map.en.R.string.p_session_selected_count_limit_tip, 9));
                    checkbox.setChecked(false);
                    return;
                } else {
                    mAdapter.select(viewpager.getCurrentItem());
                }
            }
            if (mAdapter.checkList.size() > 0) {
                sendBtn.setEnabled(true);
                // Label shows the chosen count against the limit, e.g. 3 chosen gives a label
                // formatted with 3 and 9.
                sendBtn.setText(String.format(getString(com.branoro.map.en.R.string.gallery_send_count), mAdapter.getSelectedSet().size(), 9));
            } else {
                sendBtn.setEnabled(false);
                sendBtn.setText(getString(R.string.send));
            }
        });
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based, so position 2 of 10 pages reads "3/10".
                GalleryPreviewActivity.this.pageCount.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, mAdapter.getCount()));
                Item item = mAdapter.getItem(position);
                checkbox.setChecked(mAdapter.isSelect(item));
                refreshSendBtn();
                refreshItem(item);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewpager.addOnPageChangeListener(mOnPageChangeListener);
        // throttleFirst drops repeat taps within 500 ms, and bindToLifecycle ends the subscription
        // with the activity.
        RxView.clicks(editBtn).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(o -> clickImageEdit());
        videoPlayButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the current item's uri in an external video viewer; if none can handle it, a
            // toast is shown instead.
            intent.setDataAndType(mAdapter.getItem(viewpager.getCurrentItem()).uri, "video/*");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(getContext(), R.string.error_no_video_activity);
            }
        });
    }

    /**
     * The play button shows only for videos. Edit (when the build flag allows it) and the
     * original-size controls show only for still, non-GIF images; otherwise they become INVISIBLE
     * and keep their layout space.
     */
    private void refreshItem(Item item) {
        if (item == null) {
            return;
        }
        if (item.isVideo()) {
            videoPlayButton.setVisibility(View.VISIBLE);
        } else {
            videoPlayButton.setVisibility(View.GONE);
        }
        if (item.isImage() && !item.isGif()) {
            if (BuildConfigHelper.fEditImage()) {
                editBtn.setVisibility(View.VISIBLE);
            } else {
                editBtn.setVisibility(View.INVISIBLE);
            }

            sourceCheck.setVisibility(View.VISIBLE);
            sourceCheckTv.setVisibility(View.VISIBLE);
        } else {
            editBtn.setVisibility(View.INVISIBLE);
            sourceCheck.setVisibility(View.INVISIBLE);
            sourceCheckTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the same label rule as the checkbox handler but leaves the button's enabled state as it
     * is.
     */
    private void refreshSendBtn() {
        if (mAdapter.checkList.size() > 0) {
            sendBtn.setText(String.format(getString(com.branoro.map.en.R.string.gallery_send_count), mAdapter.getSelectedSet().size(), 9));
        } else {
            sendBtn.setText(getString(R.string.send));
        }
    }

    /**
     * 进入图片编辑页面。
     */
    private void clickImageEdit() {
        Item item = mAdapter.getItem(viewpager.getCurrentItem());
        // The editor gets the file path; its result comes back through onActivityResult, which
        // handles request code 1001.
        IMGEditActivity.startForResult(getActivity(), item.path, getString(com.branoro.map.en.R.string.p_session_done));
    }

    @Override
    protected void onDestroy() {
        // Loader 0 is destroyed before super.onDestroy so no cursor is delivered to the finishing
        // activity.
        LoaderManager.getInstance(this).destroyLoader(0);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The full-screen flag is cleared before the window goes back to the caller.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(mAdapter.getSelectedSet()));
        intent.putExtra(EXTRA_ORIGINAL, sourceCheck.isChecked());
        // Even a cancelled result carries the current selection and the original flag.
        setResult(Activity.RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    /**
     * Each page is a PhotoView built for a cursor position. checkList is the shared selection set,
     * and membership depends on how Item defines equality.
     */
    class GalleryPreviewAdapter extends PagerAdapter {
        private Cursor mCursor;
        private Set<Item> checkList;

        GalleryPreviewAdapter(Cursor mCursor) {
            this.mCursor = mCursor;
            checkList = new HashSet<>();
        }

        @Override
        public int getCount() {
            // A null cursor gives zero pages.
            return mCursor == null ? 0 : mCursor.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The page object returned by instantiateItem is the view itself.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView pv = new PhotoView(container.getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pv.setLayoutParams(lp);
            pv.setOnPhotoTapListener((view, x, y) -> toggleBar());
            Item item = getItem(position);
            bindPhotoView(pv, item);
            container.addView(pv);
            // The position and item tags let getItemPosition detect, after a cursor swap, that a
            // different item now sits at this position.
            pv.setTag(R.id.tag1, position);
            pv.setTag(R.id.tag2, item);
            return pv;
        }

        /**
         * 切换cursor
         */
        public void swapCursor(Cursor newCursor) {
            // The same cursor is ignored; the previous cursor is not closed here.
            if (newCursor == mCursor) {
                return;
            }
            this.mCursor = newCursor;
            notifyDataSetChanged();
        }

        private void bindPhotoView(PhotoView pv, Item item) {
            GlideApp.with(pv.getContext())
                    .load(new File(item.path))
                    .fitCenter()
                    .signature(new MediaStoreSignature(item.mimeType, item.dateModified, item.orientation))
                    .error(new ColorDrawable(Color.GRAY))
                    .into(pv);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Runs for each live page after notifyDataSetChanged. Example: the page tagged
            // position 3 showed id 40, and the new cursor has id 41 there, so it is rebound to 41.
            // Returning the default result keeps every page in place.
            View pv = (View) object;
            int position = (int) pv.getTag(R.id.tag1);
            Item pvItem = (Item) pv.getTag(R.id.tag2);
            Item currentItem = getItem(position);
            if (pvItem.id != currentItem.id) {
                bindPhotoView((PhotoView) object, currentItem);
            }
            return super.getItemPosition(object);
        }

        public Item getItem(int position) {
            // This moves the shared cursor, so it needs a non-null cursor and a valid position;
            // each call builds a new Item.
            mCursor.moveToPosition(position);
            return Item.valueOf(mCursor);
        }

        public Cursor getCursor() {
            return mCursor;
        }

        public boolean isSelect(Item item) {
            return checkList.contains(item);
        }

        public void select(int currentItem) {
            Item item = getItem(currentItem);
            checkList.add(item);
        }

        public void unSelect(int currentItem) {
            Item item = getItem(currentItem);
            checkList.remove(item);
        }

        public Set<Item> getSelectedSet() {
            return checkList;
        }

        public void setSelectedSet(List<Item> selectedSet) {
            // Adds to the existing selection rather than replacing it.
            this.checkList.addAll(selectedSet);
        }

        public void setSelectedSet(Set<Item> selectedSet) {
            this.checkList.addAll(selectedSet);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        if (args != null && TextUtils.equals(args.getString(EXTRA_MODE), MODE_ALL)) {
            return GalleryLoader.showAll(getContext());
        }
        return GalleryLoader.onlyShowImages(getContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // A cursor GalleryLoader reports as dirty is ignored entirely.
        if (GalleryLoader.isDirtyCursor(data)) {
            return;
        }
        long editImageId = getIntent().getLongExtra(EXTRA_CURRENT_ID, 0);
        if (editImageId != 0) {
            Cursor newCursor = GalleryLoader.filter(mAdapter.getCursor(), data, editImageId);
            // The page index is the filtered cursor's current position minus one, e.g. position 5
            // gives page 4.
            int index = newCursor.getPosition() - 1;
            mAdapter.swapCursor(newCursor);
            viewpager.setCurrentItem(index, false);
            if (index == 0) {
                mOnPageChangeListener.onPageSelected(index);
            }

            // Clearing the id stops later reloads from jumping again.
            getIntent().putExtra(EXTRA_CURRENT_ID, 0L);
        } else {
            // Without a target, the currently shown item's id anchors the filter so the view stays
            // on it.
            long itemId = mAdapter.getItem(viewpager.getCurrentItem()).id;
            Cursor newCursor = GalleryLoader.filter(mAdapter.getCursor(), data, itemId);
            mAdapter.swapCursor(newCursor);
        }

    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the cursor, leaving the pager with no pages.
        mAdapter.swapCursor(null);
    }

    private void showBar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top));
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
    }

    private void hideBar() {
        // The slide-out animation is started before the view is set to GONE.
        toolbar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.matisse_slide_out_up));
        toolbar.setVisibility(View.GONE);
        bottomBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom));
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Called from a tap on any page's PhotoView.
     */
    public void toggleBar() {
        if (toolbar.getVisibility() == View.VISIBLE) {
            hideBar();
        } else {
            showBar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        initStatusBar();
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Long extras that are missing default to 0; storing the id in the intent makes
                // the next onLoadFinished jump to the edited image.
                long editImageId = data.getLongExtra(MediaStore.MediaColumns._ID, 0);
                getIntent().putExtra(EXTRA_CURRENT_ID, editImageId);

                //图片编辑之后，需要自动选中。
                Item item = new Item(editImageId, data.getStringExtra(MediaStore.MediaColumns.DATA), data.getStringExtra(MediaStore.MediaColumns.MIME_TYPE), data.getLongExtra(MediaStore.MediaColumns.SIZE, 0), 0, data.getLongExtra(MediaStore.MediaColumns.DATE_MODIFIED, 0), data.getIntExtra(MediaStore.MediaColumns.ORIENTATION, 0));
                mAdapter.checkList.add(item);
            }
        } else {
            // Any other request code is left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

}
