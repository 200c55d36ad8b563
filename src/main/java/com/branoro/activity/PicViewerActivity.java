/*
 * Shows a swipeable pager of images whose URLs arrive in the launching intent, with a "page/total"
 * counter and a "more" action sheet for forwarding, saving and QR handling. injectExtras reads the
 * extras before super.onCreate, and afterViews then builds the adapter and moves the pager to the
 * start index. The field pos follows the visible page, and every sheet action works on urls[pos].
 * Opening the sheet also starts a background decode of the current image. If that decode finds a
 * QR code, a QR row is added to the list the sheet's adapter reads, and the code is kept in
 * qrResult for qrCode.
 */
package com.branoro.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.zxing.Result;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.util.FileUtil;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.GalleryUtil;
import com.branoro.widget.watermark.WaterContainer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class PicViewerActivity extends McBaseActivity {

    /**
     * Key for a String array of image URLs; when it is absent, urls stays null, the adapter
     * reports one page and the counter is hidden.
     */
    public static final String URLS_EXTRA = "urls";
    public static final String POS_EXTRA = "url_pos";
    public static final String NO_ACTION_BAR_EXTRA = "noActionBar";
    public static final String SHOW_VCARD_NAV = "show_vcard_nav";
    public static final String NAV_UID = "nav_uid";
    String[] urls;
    /**
     * Index of the visible page, set from the extras, clamped in refreshView and updated by the
     * page listener; the sheet actions read it.
     */
    int pos = 0;
    /**
     * Defaults to true, so a launch without NO_ACTION_BAR_EXTRA gets no toolbar and a transparent
     * status bar.
     */
    boolean hideActionBar = true;
    boolean showVCardNav = false;
    String uid;

    @BindView(R.id.photo_view_pager)
    HackyViewPager photoViewPager;
    @BindView(R.id.pager_number)
    TextView pagerNum;
    @BindString(R.string.photo_viewer) String photo_viewer;
    private PhotoPageAdapter adapter;
    @BindView(R.id.photo_view_action_more) View actionMore;
    /**
     * String resource ids that are both the labels and the action keys of the sheet rows; list
     * order is display order.
     */
    ArrayList<Integer> photo_view_action_more_res_array;
    /**
     * Stays null when the user has no watermark text; storeIntoLocal passes it to the gallery save
     * either way.
     */
    private Drawable waterDrawable = null;


    /**
     * Returns the inverse of hideActionBar, which injectExtras has already set because it runs
     * before super.onCreate.
     */
    @Override
    public boolean hasActionbar() {
        return !hideActionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that the translucent theme chosen in
        // injectExtras is applied before any content view exists.
        injectExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);

        photo_view_action_more_res_array=new ArrayList<>();
        photo_view_action_more_res_array.add(R.string.photo_view_action_more_transfer);
        photo_view_action_more_res_array.add(R.string.photo_view_action_more_save);

        // Rows are removed by Integer value; passing a plain int would call remove(int index) and
        // drop a row by position instead.
        if(!UserAppAccess.hasImageAccess())
            photo_view_action_more_res_array.remove(Integer.valueOf(R.string.photo_view_action_more_transfer));
        if(!UserAppAccess.hasImageSaveAccess())
            photo_view_action_more_res_array.remove(Integer.valueOf(R.string.photo_view_action_more_save));
        // The watermark text is derived from the current user's id and name; an empty result
        // leaves waterDrawable null.
        String waterMarkName = WaterMarkHelperKt.getImageWaterMark(getContext(),MucSdk.uid(),MucSdk.curUserInfo().getName());
        if (!TextUtils.isEmpty(waterMarkName)){
            waterDrawable = WaterContainer.getDefaultDrawable(getContext(), waterMarkName);
        }
        afterViews();
    }

    void afterViews() {
        if (!hideActionBar) setToolbarTitle(photo_viewer);
        else StatusBarUtil.transparentStatusBar(this);
        // Colour 0 is fully transparent, so in contact-card mode the translucent theme shows
        // behind the image.
        if (showVCardNav) findViewById(R.id.fl_content).setBackgroundColor(0);
        adapter = new PhotoPageAdapter();
        refreshView();
    }


    /**
     * Each field is overwritten only when its key is present, so missing keys keep the field
     * defaults; a null extras bundle keeps all of them.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (null == extras) return;
        if (extras.containsKey(URLS_EXTRA)) {
            urls = extras.getStringArray(URLS_EXTRA);
        }
        if (extras.containsKey(POS_EXTRA)) {
            pos = extras.getInt(POS_EXTRA);
        }
        if (extras.containsKey(NO_ACTION_BAR_EXTRA)) {
            hideActionBar = extras.getBoolean(NO_ACTION_BAR_EXTRA, true);
        }
        if (extras.containsKey(SHOW_VCARD_NAV)) {
            showVCardNav = extras.getBoolean(SHOW_VCARD_NAV, false);
            if (showVCardNav) {
                setTheme(R.style.TranslucentFullScreenTheme);
            }
        }
        if (extras.containsKey(NAV_UID)) {
            uid = extras.getString(NAV_UID);
        }
    }

    /**
     * Must run after the adapter exists. It is called once from afterViews, so the listener below
     * is added only once.
     */
    void refreshView() {
        photoViewPager.setAdapter(adapter);
        photoViewPager.setCurrentItem(pos);
        pos = photoViewPager.getCurrentItem();
        // Stores the clamped index back into pos, so pos 5 with 3 URLs shows "3/3". The
        // listener is added afterwards, so this first counter has to be set by hand.
        showPagerNum(pos);

        photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping pos in step here is what makes save, forward and the QR scan act on the
                // page the user is looking at.
                pos = position;
                showPagerNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * e is zero-based: e = 0 with four URLs shows "1/4".
     */
    void showPagerNum(int e) {
        if (urls != null)
            pagerNum.setText((e + 1) + "/" + adapter.getCount());
        else
            pagerNum.setVisibility(View.GONE);
    }

    /**
     * Any QR scan still running is disposed before the load, so a result from an older scan is not
     * added to the sheet after the pager builds a new page.
     */
    void showPhotoImage(PhotoView photoView, TextView progressView, String url) {
        if(qrCodeDisposable!=null)qrCodeDisposable.dispose();
        GlideApp.with(photoView.getContext()).load(url)
                .placeholder(com.branoro.wrap.R.drawable.chat_image_downloading)
                .error(R.drawable.chat_image_download_failed)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false from both callbacks lets Glide apply the placeholder,
                        // error or loaded drawable to the PhotoView as usual.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }
                }).into(photoView);
        // The progress text is hidden as soon as the request is started, not when the load
        // finishes.
        progressView.setVisibility(View.GONE);
    }

    class PhotoPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With no URL array there is still one page, which contact-card mode fills with the
            // contact head.
            return urls != null ? urls.length : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the page key, so a plain identity
            // check matches them.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_photo_item, null);
            final PhotoView photoView = (PhotoView) contentView.findViewById(R.id.photoView);
            final TextView progressView = (TextView) contentView.findViewById(R.id.progress_tv);
            // Contact-card mode with a non-empty uid shows the contact head image instead of
            // loading urls[position].
            if (showVCardNav && !TextUtils.isEmpty(uid)) {
                progressView.setVisibility(View.GONE);
                GlideUtil.createContactHead(photoView, uid, false, null);
            } else {
                showPhotoImage(photoView, progressView, urls[position]);
            }
            container.addView(contentView);
            // Tapping the image closes the viewer.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            return contentView;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // In contact-card mode, the (0, 0) transition after finish removes the exit animation.
        if (showVCardNav) overridePendingTransition(0, 0);
    }

    @OnClick(R.id.photo_view_action_more)
    void clickActionMore() {
        // Any QR row and result from a previous opening are cleared first, because the scan below
        // may belong to a different page.
        photo_view_action_more_res_array.remove(Integer.valueOf(R.string.photo_view_action_more_qr));
        qrResult = null;
        // The sheet is shown before the scan finishes. It reads the live list through
        // actionSheetAdapter, so a QR row found later appears while the sheet is open.
        showActionSheet();
        // No URL list, or any URL ending in "gif", skips the scan; the check is case-sensitive.
        if(urls == null || urls[pos].endsWith("gif")){
            return;
        }
        // At most one scan is alive at a time; the previous one is disposed before a new one
        // starts.
        if(qrCodeDisposable!=null)qrCodeDisposable.dispose();
        // Scan the current image in the background; offer the QR action once a code is found
        qrCodeDisposable=Observable
                .just(urls[pos])
                .subscribeOn(Schedulers.io())
                .map(item->GlideApp.with(this).load(item).override(1000,1000).submit().get())
                .map(item->((BitmapDrawable)item).getBitmap())
                .compose(bindToLifecycle())
                .map(item -> CodeUtils.analyzeBitmap(getApplicationContext(), item))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null result means no code was found, and the list stays without the QR
                    // row.
                    if (result != null) {
                        photo_view_action_more_res_array.add(R.string.photo_view_action_more_qr);
                        actionSheetAdapter.notifyDataSetChanged();
                        qrResult = result;
                    }
                }, MLog::e);
    }

    /**
     * A new sheet is built on each opening and stored so that an option click can dismiss it.
     */
    void showActionSheet() {
        actionSheet = new McActionSheet.Builder()
                .setAdapter(actionSheetAdapter)
                .build();
        actionSheet.show(getSupportFragmentManager());
    }

    private McActionSheet actionSheet = null;

    private RecyclerView.Adapter<McActionSheet.ItemHolder> actionSheetAdapter = new RecyclerView.Adapter<McActionSheet.ItemHolder>() {
        @Override
        public int getItemCount() {
            // Returns 0 while the list is still null.
            return photo_view_action_more_res_array == null ? 0 : photo_view_action_more_res_array.size();
        }

        @Override
        public McActionSheet.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new McActionSheet.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.wrap.R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }

        @Override
        public void onBindViewHolder(McActionSheet.ItemHolder holder, int position) {
            // The element is a string resource id, so setText resolves it to the localised label.
            holder.option.setText(photo_view_action_more_res_array.get(position));
            holder.option.setOnClickListener(v -> {
                // Dispatches on the resource id stored at this position, so row order does not
                // affect which action runs. The sheet is dismissed after any row is tapped.
                switch (photo_view_action_more_res_array.get(position)) {
                    case R.string.photo_view_action_more_transfer:
                        transfer();
                        break;
                    case R.string.photo_view_action_more_save:
                        storeIntoLocal();
                        break;
                    case R.string.photo_view_action_more_qr:
                        qrCode();
                        break;
                }
                if (actionSheet != null) actionSheet.dismiss();
            });
        }
    };


    /**
     * Downloads the image through Glide's cache and moves the file into the received-files
     * directory under the URL's last path segment. For example, a URL ending in "a/b/photo.jpg"
     * gives "photo.jpg". The file is then saved to the gallery with the watermark.
     */
    void storeIntoLocal() {
        String url = urls[pos];
        String name = FilenameUtils.getName(url);
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(s -> Glide.with(getContext()).download(s).submit().get())
                .map(file -> FileUtil.moveFile(file, AndroidManager.get().recFileDir(),name))
                .map(s -> { String uri = GalleryUtil.saveImageToGallery(PicViewerActivity.this, s,waterDrawable); return uri != null ? uri : ""; })
                .subscribe(s -> {
                    // An empty path counts as failure; otherwise the path is appended to the
                    // success text. Errors show the save-failed toast.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showShort(this, R.string.mc_hit_save_failed);
                    } else {
                        ToastUtils.showShort(this, this.getString(R.string.mc_hit_save_success) + s);
                    }
                }, e -> {
                    MLog.e(e);
                    ToastUtils.showShort(this, R.string.mc_hit_save_failed);
                });
    }

    /**
     * Downloads the current image to Glide's cache file and passes its absolute path to the
     * chooser. A download error goes to the error handler, which logs it and shows a toast.
     */
    void transfer() {
        Observable.just(urls[pos])
                .subscribeOn(Schedulers.io())
                .map(s -> Glide.with(getContext()).download(s).submit().get().getAbsolutePath())
                .subscribe(s -> {
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showShort(this, R.string.mc_hit_save_failed);
                    } else {
                        forward(s);
                    }
                }, e -> {
                    MLog.e(e);
                    ToastUtils.showShort(this, R.string.mc_hit_save_failed);
                });
    }

    /**
     * Opens the contact chooser for a single target that cannot be the current user, with the
     * downloaded image attached.
     */
    private void forward(String filePath) {
        startActivity(ChooseActivity.intent(PicViewerActivity.this)
                .isSingle(true).actionType(10).canChooseOwn(false)
                .imageFile(filePath)
                .get());
    }

    /**
     * Handle of the running QR scan; both showPhotoImage and clickActionMore dispose it before
     * starting new work.
     */
    private Disposable qrCodeDisposable;
    /**
     * Set on the main thread only when a scan finds a code, and cleared each time the sheet is
     * opened.
     */
    private Result qrResult = null;

    /**
     * Hands the stored code to the scan callback as a successful analysis; does nothing when no
     * code was found.
     */
    void qrCode() {
        if (qrResult != null) {
            MideaScanCallback scanCallback = new MideaScanCallback(this);
            scanCallback.onAnalyzeSuccess(null,qrResult);
        }
    }

}
