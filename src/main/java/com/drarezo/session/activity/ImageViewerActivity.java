/*
 * Full-screen pager for chat images. The pages are either every image message of one session, read
 * from the message content provider, or a single message passed in the intent. The static
 * previewImage helpers start it with a shared-element transition. onCreate reads the extras,
 * builds the action-sheet options and listeners, then handleImageData loads the messages off the
 * main thread and installs ImageAdapter. Each message carries tags shared between methods: a
 * thumbnail level that selects thumbnail or original loading, and a cached image URI. A download
 * event stream and a per-page check keep the download-original button in step, and
 * finishAfterTransition reports the last page back so the caller can map the returning shared
 * element.
 */
package com.drarezo.session.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.Result;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.favorites.Favorites;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.session.widget.DismissFrameLayout;
import com.drarezo.session.widget.biv.BigImageViewer;
import com.drarezo.session.widget.biv.loader.ImageLoader;
import com.drarezo.session.widget.biv.loader.ImageOptions;
import com.drarezo.session.widget.biv.loader.glide.GlideImageLoader;
import com.drarezo.session.widget.biv.loader.glide.GlideImageViewFactory;
import com.drarezo.session.widget.biv.view.BigImageView;
import com.drarezo.util.FileUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ViewUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.glide.GlideApp;
import com.branoro.glide.ImImageTextDrawable;
import com.branoro.glide.McUri;
import com.branoro.glide.model.IMUriLoader;
import com.branoro.utils.GalleryUtil;
import com.branoro.widget.watermark.WaterContainer;
import com.branoro.wrap.R;
import com.branoro.wrap.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ImageViewerActivity extends McBaseActivity {

    /**
     * Intent extra keys. PATH_EXTRA and START_SHARE_ELEMENT_EXTRA are also reused as result keys
     * in finishAfterTransition.
     */
    public static final String PATH_EXTRA = "path";
    public static final String SID_EXTRA = "sid";
    public static final String START_SHARE_ELEMENT_EXTRA = "start_share_element_id";
    public static final String END_SHARE_ELEMENT_EXTRA = "end_share_element_id";
    public static final String MSG_EXTRA = "msg";
    public static final String NON_TRACE_MODE_EXTRA = "non_trace_mode";
    public static final String CAN_FAV_EXTRA="fav";
    @BindView(R2.id.viewpager)
    ViewPager viewPager;
    @BindView(R2.id.container)
    View container;
    @BindView(R2.id.more_btn)
    ImageView moreBtn;
    @BindView(R2.id.pager_number)
    TextView pagerNumber;
    @BindView(R2.id.download_btn)
    McButton downloadBtn;
    @BindView(R2.id.non_track_tips)
    TextView nonTrackTips;

    /**
     * Black background of the container; only its alpha changes, following the drag-to-dismiss
     * progress.
     */
    private ColorDrawable colorDrawable;
    /**
     * Full opacity for colorDrawable and for the image alpha of moreBtn.
     */
    private int ALPHA_MAX = 255;
    private boolean isNonTraceMode = false;
    private String sid;
    /**
     * Path of the tapped image. Its "id" query parameter picks the starting message, and the path
     * is returned unchanged as a result extra.
     */
    private String originPath;
    /**
     * Index in the loaded list of the page to open first. It is set on the IO thread in
     * handleImageData before the adapter is built, and compared with the current page when
     * finishing.
     */
    private int currentPosition;
    /**
     * Tag text of the tapped view, matched against rich-text image task ids and file keys to find
     * the starting page.
     */
    private String shareElementExtra;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private McActionSheet.ListAdapter<Option> actionSheetAdapter;
    private View.OnLongClickListener onLongClickListener;
    /**
     * Single message passed with MSG_EXTRA. When non-null it replaces the provider query and is
     * the message the non-trace timer watches.
     */
    private IMMessage message;
    /**
     * Action-sheet entries; the QR entry is removed and possibly re-added each time the sheet
     * opens.
     */
    private ArrayList<Option> options = new ArrayList<>();
    private Option qrCodeOption;
    /**
     * Last QR decode result, read by analyzeQrCode when its entry is chosen.
     */
    private Result qrResult = null;
    /**
     * Pending QR detection, disposed when the sheet closes so a late result cannot add an entry
     * afterwards.
     */
    private Disposable qrCodeDisposable;
    /**
     * Creation time of the activity, appended to thumbnail URIs in showImage.
     */
    private long timestamp = System.currentTimeMillis();
    /**
     * Shared by every page's DismissFrameLayout: fades the background and controls while a page is
     * dragged, and restores them on cancel.
     */
    private DismissFrameLayout.OnDismissListener onDismissListener = new DismissFrameLayout.OnDismissListener() {

        @Override
        public void onScaleProgress(float scale) {
            if (scale > 0) {
                // Opacity falls as scale rises, e.g. scale 0.3 gives min 0.7 and background alpha
                // (int)(255 * 0.7) = 178.
                float min = Math.min(1f, 1 - scale);
                colorDrawable.setAlpha((int) (ALPHA_MAX * min));
                pagerNumber.setAlpha(min);
                moreBtn.setAlpha(min);
            }
        }

        @Override
        public void onDismiss() {
            // Dragging far enough closes the viewer with the return transition.
            ActivityCompat.finishAfterTransition(getActivity());
        }

        @Override
        public void onCancel() {
            // A cancelled drag restores full opacity, including the image alpha of moreBtn, which
            // onScaleProgress never changes.
            colorDrawable.setAlpha(ALPHA_MAX);
            pagerNumber.setAlpha(1f);
            moreBtn.setImageAlpha(ALPHA_MAX);
            moreBtn.setAlpha(1f);
        }
    };

    /**
     * Opens the viewer for one session image from an activity. transitionView must carry a
     * non-null tag, whose text becomes START_SHARE_ELEMENT_EXTRA; the caller's "name" extra is
     * forwarded for favorites. On Lollipop and later it starts for a result with request code 0 so
     * finishAfterTransition can report the last page, and the exit callback lets the caller remap
     * the returning element.
     */
    public static void previewImage(AppCompatActivity context, View transitionView, String sid, String itemPath, SharedElementCallback sharedElementCallback) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(PATH_EXTRA, itemPath);
        intent.putExtra(SID_EXTRA, sid);
        intent.putExtra("name", context.getIntent().getStringExtra("name"));
        intent.putExtra(START_SHARE_ELEMENT_EXTRA, transitionView.getTag().toString());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivityForResult(context, intent, 0,
                    ActivityOptions.makeSceneTransitionAnimation(context, transitionView, transitionView.getTransitionName()).toBundle());
            context.setExitSharedElementCallback(sharedElementCallback);
        } else {
            // Below Lollipop there is no transition and no result request.
            context.startActivity(intent);
        }
    }

    /**
     * Fragment form of the session preview. Any exception while building or starting the intent is
     * printed and the viewer is not opened.
     */
    public static void previewImage(Fragment context, View transitionView, String sid, String itemPath, SharedElementCallback sharedElementCallback) {
        try {
            Intent intent = new Intent(context.getContext(), ImageViewerActivity.class);
            intent.putExtra(PATH_EXTRA, itemPath);
            intent.putExtra(SID_EXTRA, sid);
            intent.putExtra("name", context.getActivity().getIntent().getStringExtra("name"));
            intent.putExtra(START_SHARE_ELEMENT_EXTRA, transitionView.getTag().toString());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                context.startActivityForResult(intent, 0,
                        ActivityOptions.makeSceneTransitionAnimation(context.getActivity(), transitionView, transitionView.getTransitionName()).toBundle());
                context.setExitSharedElementCallback(sharedElementCallback);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one message with favorites disabled. It is started without a result, so the page left
     * on screen is not reported back.
     */
    public static void previewImage(Fragment context, View transitionView, IMMessage msg) {
        Intent intent = new Intent(context.getContext(), ImageViewerActivity.class);
        intent.putExtra(MSG_EXTRA, msg);
        intent.putExtra(CAN_FAV_EXTRA, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(context.getActivity(), transitionView, transitionView.getTransitionName()).toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Like the form above, plus the non-trace flag. A null transitionView starts the viewer
     * without a shared-element animation.
     */
    public static void previewImage(Fragment context, View transitionView, IMMessage msg, boolean isNonTraceMode) {
        Intent intent = new Intent(context.getContext(), ImageViewerActivity.class);
        intent.putExtra(MSG_EXTRA, msg);
        intent.putExtra(NON_TRACE_MODE_EXTRA, isNonTraceMode);
        intent.putExtra(CAN_FAV_EXTRA, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transitionView != null) {
            context.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(context.getActivity(), transitionView, transitionView.getTransitionName()).toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.transparentFullscreenStatusBar(this);
        StatusBarUtil.transparentNavigationBar(this);
        ViewUtils.setFullScreen(this, true);
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public boolean disableConvertActivityFromTranslucent() {
        return true;
    }

    /**
     * Sets up transitions, views, options and listeners, then loads the image list. getExtras must
     * run before handleImageData, which reads message, sid, originPath and isNonTraceMode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionInflater inflater = TransitionInflater.from(this);
            Transition transition = inflater.inflateTransition(R.transition.subsampling_scale_image_transition);
            getWindow().setSharedElementEnterTransition(transition);
        }

        // The image loader is registered before the adapter creates any BigImageView.
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));
        Glide.with(getApplicationContext()).resumeRequests();
        getExtras();
        setContentView(R.layout.p_session_activity_image_viewer);
        ButterKnife.bind(this);

        colorDrawable = new ColorDrawable(0xff000000);
        ViewCompat.setBackground(container, colorDrawable);
        // Entries are added only for permitted actions. Favorites are allowed unless CAN_FAV_EXTRA
        // is false, which the message-based previewImage forms set.
        if (UserAppAccess.hasImageAccess()) {
            options.add(new Option(R.string.photo_view_action_more_transfer));
        }
        if (UserAppAccess.hasImageSaveAccess()) {
            options.add(new Option(R.string.photo_view_action_more_save));
        }
        if (getIntent().getBooleanExtra(CAN_FAV_EXTRA, true)) {
            options.add(new Option(R.string.photo_view_action_more_star));
        }
        actionSheetAdapter = new McActionSheet.ListAdapter<>(options);
        // Option ids are string resource ids, so the switch dispatches on the label resource of
        // the chosen entry.
        actionSheetAdapter.setOnItemClickListener((dialog, itemHolder, item) -> {
            dialog.dismiss();
            switch (item.id) {
                case R.string.photo_view_action_more_transfer:
                    transfer();
                    break;
                case R.string.photo_view_action_more_save:
                    // Saves at once if storage write is granted. Otherwise it asks first and saves
                    // only when granted; a refusal does nothing.
                    if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                        saveToLocal();
                    } else {
                        new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((result) -> {
                            if (result) {
                                saveToLocal();
                            }
                        }, MLog::e);
                    }
                    break;
                case R.string.photo_view_action_more_star:
                    addFav();
                    break;
                case R.string.photo_view_action_more_qr:
                    analyzeQrCode();
                    break;
                default:
                    break;
            }
        });

        qrCodeOption = new Option(R.string.photo_view_action_more_qr);
        // Each opening first drops the previous QR entry (Option equality is by id), then starts a
        // new decode. The entry therefore reappears only if the current page's image decodes as a
        // code.
        moreBtn.setOnClickListener(v -> {
            options.remove(qrCodeOption);
            detectQrCode();
            McActionSheet mcActionSheet = new McActionSheet.Builder().setAdapter(actionSheetAdapter).build();
            mcActionSheet.setOnDismissListener(dialog -> {
                if (qrCodeDisposable != null) {
                    qrCodeDisposable.dispose();
                }
            });
            mcActionSheet.show(getSupportFragmentManager());
        });
        // Long-pressing an image opens the same sheet as the more button.
        onLongClickListener = v -> {
            moreBtn.performClick();
            return true;
        };
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

            // Pending original-file check for the last selected page. It is disposed when another
            // page is selected, so a stale result cannot change the button.
            Disposable disposable;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // One-based counter, e.g. position 2 of 5 shows "3/5".
                pagerNumber.setText((position + 1) + "/" + viewPager.getAdapter().getCount());
                IMMessage item = ((ImageAdapter) viewPager.getAdapter()).getItem(position);
                // Resets the button label to the original file size before checking whether the
                // original is already stored.
                downloadBtn.setText(String.format(getString(R.string.check_origin_photo_tip), FileUtils.byte2FitMemorySize(ImMessageFileHelper.elementFile(item).fSize)));
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                disposable = checkOriginal(item);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        // Clears the thumbnail level of the current message so it loads the original, then queues
        // a reload of that page through notifyItemChange.
        downloadBtn.setOnClickListener(v -> {
            ImageAdapter adapter = (ImageAdapter) viewPager.getAdapter();
            IMMessage item = adapter.getItem(viewPager.getCurrentItem());
            removeThumTag(item);
            adapter.notifyItemChange(item);
        });

        // When the observer fires and watermarks are required, the pager is wrapped with a
        // watermark built from the current user's id and name.
        UserAppAccess.addObserver(getLifecycle(), () -> {
            if (UserAppAccess.hasImageWaterMark()) {
                WaterContainer.wrap(viewPager, WaterMarkHelperKt.getImageWaterMark(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName()));
            }
        });
        handleImageData();
        // Download progress for originals. An event is ignored unless its request's message has
        // thumbnail level 0 and its mid matches the current page, so thumbnail loads and other
        // pages never touch the button.
        RxFileBus.getDefault().toObservable(IMFileEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Consumer<IMFileEvent>() {
            @Override
            public void accept(IMFileEvent event) throws Exception {
                IMMessage eventMsg = (IMMessage) event.getRequest().getTag();
                if (eventMsg != null && getThumLevel(eventMsg) == 0) {
                    IMMessage item = ((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                    if (TextUtils.equals(item.getMid(), eventMsg.getMid())) {
                        switch (event.getState()) {
                            case PRE:
                                downloadBtn.setText("0%");
                                break;
                            case PROCESS:
                                // Progress is a fraction; 0.42 shows "42%".
                                downloadBtn.setText((int) (event.getImFileTask().getProcess() * 100) + "%");
                                break;
                            case DONE:
                                downloadBtn.setVisibility(View.GONE);
                                break;
                            case ERROR:
                                // On failure the label returns to the size prompt so the download
                                // can be started again.
                                downloadBtn.setText(String.format(getString(R.string.check_origin_photo_tip), FileUtils.byte2FitMemorySize(ImMessageFileHelper.elementFile(item).fSize)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }, MLog::e);
    }

    /**
     * Copies the intent extras into fields. Missing extras leave nulls and a false non-trace flag.
     */
    private void getExtras() {
        sid = getIntent().getStringExtra(SID_EXTRA);
        originPath = getIntent().getStringExtra(PATH_EXTRA);
        shareElementExtra = getIntent().getStringExtra(START_SHARE_ELEMENT_EXTRA);
        message = (IMMessage) getIntent().getSerializableExtra(MSG_EXTRA);
        isNonTraceMode = getIntent().getBooleanExtra(NON_TRACE_MODE_EXTRA, false);
    }

    /**
     * Builds the page list on the IO thread and installs the adapter on the main thread. With no
     * message extra, it queries the session's image messages in timestamp order. Rich-text
     * messages are split into one cloned image message per image element, e.g. images at elements
     * 0 and 2 of mid "m1" become "m1#0" and "m1#2". Every queried entry gets thumbnail level 1; a
     * passed-in message gets none, so it loads its original.
     */
    private void handleImageData() {
        (message == null ? Observable.fromCallable(() -> {
            // Queries the app's own message provider, with sid bound to the selection placeholder.
            Uri uri = Uri.parse("content://" + ImProvider.getAuthority(getContext()) + "/message");
            String selection = "type =1 AND (subtype=8 OR subtype = 11) AND msgDeliveryState <>3  AND sid = ? ";
            String orderBy = "timestamp ";
            String args[] = new String[]{sid};
            Cursor cursor = getContentResolver().query(uri, null, selection, args, orderBy);
            List<IMMessage> list = new ArrayList<>();
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int item = 0;
                        try {
                            // A missing or non-numeric id is logged and leaves item at 0. Then no
                            // message matches by id, and the start stays at 0 unless the share tag
                            // matches.
                            Uri parse = Uri.parse(originPath);
                            item = Integer.valueOf(parse.getQueryParameter("id"));
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        do {
                            IMMessage iMMessage = ImProvider.parseCursor(cursor, new IMMessage());
                            // For a rich-text message this points at its first split image, since
                            // its split entries are appended next.
                            if (item == iMMessage.getId()) {
                                currentPosition = list.size();
                            }
                            if (iMMessage.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
                                iMMessage.serial();
                                for (int i = 0; i < iMMessage.getElementContents().size(); i++) {
                                    IMMessage.ElementRichText elementRichText = (IMMessage.ElementRichText) iMMessage.getElementContents().get(i);
                                    if (TextUtils.equals(elementRichText.type, "image")) {
                                        // The clone gets its own body and mid, so each image
                                        // becomes a separate page with its own tags.
                                        IMMessage newMsg = iMMessage.deepClone();
                                        newMsg.setSubType(MessageType.SubType.MESSAGE_CHAT_IMAGE.getValue());
                                        newMsg.setBody(elementRichText.toString());
                                        newMsg.setElementContents(null);
                                        newMsg.setMid(newMsg.getMid() + "#" + i);
                                        ImMessageFileHelper.elementFile(newMsg);
                                        addThumLevel(newMsg, 1);
                                        list.add(newMsg);

                                        // A tag match overrides the id match. A later element
                                        // whose task id or file key appears in the tag moves the
                                        // start again.
                                        if (shareElementExtra != null &&
                                                ((elementRichText.taskId != null && shareElementExtra.contains(elementRichText.taskId)) ||
                                                        (elementRichText.fileKey != null && shareElementExtra.contains(elementRichText.fileKey)))) {
                                            currentPosition = list.size() - 1;
                                        }
                                    }
                                }
                            } else {
                                addThumLevel(iMMessage, 1);
                                list.add(iMMessage);
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    // Closes the cursor even if parsing throws.
                    if (cursor != null) cursor.close();
                }
            }
            // Empty when the cursor is null or has no rows. The adapter then has no pages and the
            // controls stay hidden.
            return list;
        }) : Observable.just(Collections.singletonList(message)))
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imMessages -> {
                    // Runs after the query has finished, so currentPosition is already final here.
                    ImageAdapter imageAdapter = new ImageAdapter(imMessages, onDismissListener);

                    imageAdapter.onLongClickListener = onLongClickListener;
                    // prepare gates loading in showImage. It is true before setCurrentItem in
                    // every case; for a start within the first two pages it is also set before
                    // setAdapter.
                    if (currentPosition < 2) {
                        imageAdapter.setPrepare(true);
                    }
                    viewPager.setAdapter(imageAdapter);
                    imageAdapter.setPrepare(true);
                    viewPager.setCurrentItem(currentPosition);
                    // Controls appear only when there is at least one page. Non-trace mode then
                    // hides them and shows the countdown tips instead.
                    if (imMessages.size() > 0) {
                        pagerNumber.setVisibility(View.VISIBLE);
                        moreBtn.setVisibility(View.VISIBLE);
                    }
                    if (isNonTraceMode) {
                        pagerNumber.setVisibility(View.GONE);
                        moreBtn.setVisibility(View.GONE);
                        nonTrackTips.setVisibility(View.VISIBLE);
                    }

                    // 解决已经在第一张图片不触发pageListener的bug
                    if (currentPosition == 0 && this.mOnPageChangeListener != null) {
                        this.mOnPageChangeListener.onPageSelected(0);
                    }
                }, MLog::e);

        // The countdown starts at once, before the list has loaded.
        if (isNonTraceMode) {
            startTimer();
        }
    }

    /**
     * Polls every 500 ms, starting immediately, until the lifecycle binding ends it.
     */
    private void startTimer() {
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> updateNonTrackMessage(),
                        MLog::e);
    }


    /**
     * Hides the tips on each tick. It then shows the remaining time when the read state is 1, or
     * closes without animation when it is 2; any other state leaves the tips hidden. Without a
     * message nothing is checked.
     */
    private void updateNonTrackMessage() {
        nonTrackTips.setVisibility(View.GONE);
        if (message == null) {
            return;
        }
        int remainingTime = NonTraceManager.Companion.get().remainingTime(message.getMid());
        //先判断需不需要关闭
        switch (NonTraceManagerKt.getReadState(remainingTime)) {
            case 1:
                nonTrackTips.setText(Integer.toString(remainingTime));
                nonTrackTips.setVisibility(View.VISIBLE);
                break;
            case 2:
                finish();
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }

    }

    /**
     * Loads the current page's image as a bitmap on the IO thread and decodes a QR code from it.
     * Only a successful decode appends the QR entry and notifies the sheet at the old count, which
     * is the new entry's index. In RxJava 2 a null map result becomes an error, so an image
     * without a code ends in the error log and no entry is added.
     */
    private void detectQrCode() {
        qrCodeDisposable = Observable.just(((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()))
                .subscribeOn(Schedulers.io())
                .map(m -> ((BitmapDrawable) GlideApp.with(getActivity()).load(getMsgPath(m)).apply(new RequestOptions()
                        .set(IMUriLoader.MSG, m)
                ).submit().get()).getBitmap())
                .compose(this.bindToLifecycle())
                .map(bitmap -> qrResult = CodeUtils.analyzeBitmap(getApplicationContext(), bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    int size = actionSheetAdapter.getItemCount();
                    options.add(new Option(R.string.photo_view_action_more_qr));
                    actionSheetAdapter.notifyItemInserted(size);
                }, MLog::e);
    }

    /**
     * Forwards the current page's message through the contact chooser in forward mode, excluding
     * the user's own entry.
     */
    private void transfer() {
        Observable.fromCallable(() -> ((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem())
        ).subscribeOn(Schedulers.io()).compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(iMMessage -> ChooseActivity.intent(getActivity())
                        .actionType(ChooseActivity.ACTION_FORWARD)
                        .supportCustomerTitle(true)
                        .messages(Collections.singletonList(iMMessage))
                        .canChooseOwn(false).start(), MLog::e);

    }

    /**
     * Downloads the current image file through Glide on the IO thread. It then saves the file to
     * the gallery on the main thread, together with the pager's watermark drawable. A failure in
     * either step shows the failure tip instead of the success tip.
     */
    private void saveToLocal() {
        Observable.fromCallable(() -> ((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()))
                .subscribeOn(Schedulers.io())
                .map(m -> Glide.with(getContext()).download(Uri.parse(getMsgPath(m))).apply(new RequestOptions()
                        .set(IMUriLoader.MSG, m)
                ).submit().get())
                .observeOn(AndroidSchedulers.mainThread())
                .map(file -> GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath(), WaterContainer.getWaterDrawable(viewPager)))
                .compose(this.bindToLifecycle())
                .subscribe((s) ->
                {
                    showTips(2, getString(R.string.p_session_save_to_gallery_success));
                }, (throwable) ->
                {
                    MLog.e(throwable);
                    showTips(3, getString(R.string.p_session_save_to_gallery_failed));
                });
    }

    /**
     * Adds the current message to favorites under the "name" extra forwarded by previewImage.
     */
    private void addFav() {
        Observable.fromCallable(() -> ((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()))
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .subscribe((msg) -> Favorites.Companion.getInstance(getContext()).addFavorite(ImageViewerActivity.this, getIntent().getStringExtra("name"), null, msg), MLog::e);
    }

    /**
     * Does nothing unless qrResult holds a decode result from detectQrCode.
     */
    private void analyzeQrCode() {
        if (qrResult != null) {
            MideaScanCallback callback = new MideaScanCallback(this);
            callback.onAnalyzeSuccess(null, qrResult);
        }
    }

    /**
     * Returns the start path and the current page's transition name as the result. When the user
     * has paged away from the starting page, the current page's image view is found by its
     * transition-name tag and mapped as the returning shared element. Otherwise the default
     * mapping is kept.
     */
    @Override
    public void finishAfterTransition() {
        View lastView = null;
        if (viewPager.getAdapter() != null) {
            int lastPosition = viewPager.getCurrentItem();
            String transitionName = viewPager.getAdapter().getPageTitle(lastPosition).toString();

            Intent data = new Intent();
            data.putExtra(START_SHARE_ELEMENT_EXTRA, originPath);
            data.putExtra(END_SHARE_ELEMENT_EXTRA, transitionName);
            MLog.i("finishAfterTransition:" + transitionName);
            setResult(RESULT_OK, data);

            if (lastPosition != currentPosition) {
                lastView = viewPager.findViewWithTag(transitionName);
                setSharedElementCallback(lastView);
            }
        }
        super.finishAfterTransition();
    }

    /**
     * Replaces whatever names and views the framework proposes with sharedView alone, so the
     * return animation targets the page left on screen.
     */
    private void setSharedElementCallback(View sharedView) {
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                MLog.i("onMapSharedElements:TransitionName:" + sharedView.getTransitionName() + " names:" + names);
                names.clear();
                sharedElements.clear();
                names.add(sharedView.getTransitionName());
                sharedElements.put(sharedView.getTransitionName(), sharedView);
            }
        });
    }

    /**
     * Starts the postponed enter transition once the view is about to draw, by then laid out.
     * Returning false skips that first frame, and the listener removes itself so this runs once.
     */
    private void setStartPostTransition(final View sharedView) {
        sharedView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedView.getViewTreeObserver().removeOnPreDrawListener(this);
                        ImageViewerActivity.this.startPostponedEnterTransition();
                        return false;
                    }
                });
    }

    /**
     * Checks on the IO thread whether the original file for the message's key is already present,
     * then hides the download button if so and shows it otherwise. The returned disposable lets
     * onPageSelected cancel the check for a page no longer shown.
     */
    private Disposable checkOriginal(final IMMessage item) {
        return Observable.just(getFileKey(item))
                .map(ImMessageFileHelper::isOk)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(originalFileExist -> {
                    if (originalFileExist) {
                        downloadBtn.setVisibility(View.GONE);
                    } else {
                        downloadBtn.setVisibility(View.VISIBLE);
                    }

                }, MLog::e);
    }

    /**
     * Prefers the task id, then the file key; with neither it returns an empty string.
     */
    private String getFileKey(IMMessage msg) {
        IMElementFile elementFile = ImMessageFileHelper.elementFile(msg);
        if (elementFile.taskId != null) {
            return elementFile.taskId;
        }
        if (elementFile.fileKey != null) {
            return elementFile.fileKey;
        }
        return "";
    }

    /**
     * Builds the message's image URI once and caches it in a tag on the message, keyed by a string
     * resource id, so later calls reuse the same string.
     */
    private String getMsgPath(IMMessage msg) {
        String path = (String) msg.getTag(R.string.p_session_recycler_image_transition_name);
        if (TextUtils.isEmpty(path)) {
            path = McUri.toImUri(msg).build().toString();
            msg.setTag(R.string.p_session_recycler_image_transition_name, path);
        }
        return path;
    }

    /**
     * Thumbnail level kept in tag1: a non-zero level loads a thumbnail, while no tag or 0 loads
     * the original (see showImage).
     */
    private void addThumLevel(IMMessage msg, int level) {
        msg.setTag(R.id.tag1, level);
    }

    private void removeThumTag(IMMessage msg) {
        msg.setTag(R.id.tag1, null);
    }

    /**
     * A missing or non-integer tag yields 0, which callers treat as the original.
     */
    private int getThumLevel(IMMessage msg) {
        try {
            int level = 0;
            Object tag = msg.getTag(R.id.tag1);
            if (tag != null) {
                level = (int) tag;
            }
            return level;
        } catch (Exception e) {
            MLog.e(e);
        }
        return 0;
    }

    /**
     * Pages over a fixed message list. Each page is a DismissFrameLayout tagged with its message,
     * holding a BigImageView and a centred progress bar. Reloads requested through
     * notifyItemChange are applied in getItemPosition, which ViewPager calls for each live page
     * after notifyDataSetChanged.
     */
    private class ImageAdapter extends PagerAdapter {

        private List<IMMessage> data;
        private DismissFrameLayout.OnDismissListener onDismissListener;
        View.OnLongClickListener onLongClickListener;
        /**
         * Mids awaiting a reload. A non-null value means pending; it is reset to null once
         * applied.
         */
        private HashMap<String, IMMessage> notifyIdList;
        /**
         * While false, showImage does nothing, so pages are built without an image.
         */
        private boolean prepare = false;

        ImageAdapter(List<IMMessage> data, DismissFrameLayout.OnDismissListener onDismissListener) {
            this.data = data;
            this.onDismissListener = onDismissListener;
            notifyIdList = new HashMap<>();
        }

        public int getCount() {
            return data == null ? 0 : data.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // The frame handles drag-to-dismiss and reports to the shared listener.
            DismissFrameLayout dismissFrameLayout = new DismissFrameLayout(container.getContext());
            dismissFrameLayout.setDismissListener(onDismissListener);
            dismissFrameLayout.setLayoutParams(new ViewPager.LayoutParams());

            ProgressBar progressBar = new ProgressBar(getContext());
            // Shown from loader start to finish, centred over the image.
            progressBar.setId(android.R.id.progress);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(lp);
            progressBar.setVisibility(View.GONE);

            BigImageView bigImageView = new BigImageView(container.getContext());
            bigImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bigImageView.setInitScaleType(7);
            bigImageView.setImageViewFactory(new GlideImageViewFactory());
            bigImageView.setFailureImage(ContextCompat.getDrawable(getContext(), R.drawable.wrap_default_image_load_failed));
            bigImageView.setTapToRetry(false);//关闭局部再加载入口
            bigImageView.setImageLoaderCallback(new ImageLoader.Callback() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinish() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(File image) {

                }

                @Override
                public void onCacheHit(int imageType, File image) {

                }

                @Override
                public void onCacheMiss(int imageType, File image) {

                }

                @Override
                public void onFail(Exception error) {

                }
            });
            IMMessage item = getItem(position);
            // When the passed-in message must be hidden under non-trace rules, the page does not
            // load. It sets a placeholder with read tips as the failure image and forces the
            // failure state. The test uses the activity's message, not the page item.
            if (this.prepare
                    && ImageViewerActivity.this.message != null
                    && NonTraceManagerKt.needHide(ImageViewerActivity.this.message)) {
                // 阅后即焚图片
                Context context = ImageViewerActivity.this.getContext();
                Drawable normalDrawable = ContextCompat.getDrawable(context, R.drawable.p_session_chat_non_trace_img_placeholder);
                ImImageTextDrawable imageTextDrawable = new ImImageTextDrawable(normalDrawable
                        , context.getString(R.string.p_session_non_trace_img_read_tips)
                        , ContextCompat.getColor(context, com.drarezo.ui.R.color.M07)
                        , SizeUtils.dp2px(context, 12));
                bigImageView.setFailureImage(imageTextDrawable);

                // 显示
                RuntimeException e = new RuntimeException("nonTraceManager needHide message");
                bigImageView.onFail(e);

            } else {
                showImage(bigImageView, item);
            }

            dismissFrameLayout.addView(bigImageView);
            dismissFrameLayout.addView(progressBar);
            // The transition name doubles as the view tag, so finishAfterTransition can find the
            // page's view with findViewWithTag. Only the start page releases the postponed enter
            // transition.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                String transitionName = getPageTitle(position).toString();
                bigImageView.setTransitionName(transitionName);
                bigImageView.setTag(transitionName);
                if (position == currentPosition) {
                    setStartPostTransition(bigImageView);
                }
            }
            // A tap closes the viewer with the return transition.
            bigImageView.setOnClickListener(v -> ActivityCompat.finishAfterTransition(getActivity()));
            container.addView(dismissFrameLayout);
            // The message tag lets getItemPosition find which page to reload.
            dismissFrameLayout.setTag(item);
            bigImageView.setOnLongClickListener(onLongClickListener);
            return dismissFrameLayout;
        }

        /**
         * Removes the page view; pages are rebuilt when they come back into range.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        public IMMessage getItem(int position) {
            return data.get(position);
        }

        public List<IMMessage> getData() {
            return data;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            IMMessage item = getItem(position);
            // Built from the message id and file key through a format resource. Split rich-text
            // images share the id but differ in file key, so their names stay distinct.
            return getString(R.string.p_session_recycler_image_transition_name, item.getId(), getFileKey(item));
        }

        /**
         * Applies a pending reload for the page's message, clears its record and keeps the page in
         * place. The inherited result is POSITION_UNCHANGED, so no page is rebuilt. Child 0 is the
         * BigImageView, added first in instantiateItem.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof DismissFrameLayout) {
                DismissFrameLayout frameLayout = (DismissFrameLayout) object;

                Object tag = frameLayout.getTag();
                if (tag instanceof IMMessage) {
                    IMMessage msg = (IMMessage) tag;
                    IMMessage record = notifyIdList.get(msg.getMid());
                    if (record != null) {
                        notifyIdList.put(msg.getMid(), null);
                        showImage((BigImageView) frameLayout.getChildAt(0), msg);
                    }
                }
            }
            return super.getItemPosition(object);
        }

        /**
         * Loads the message's image through the Glide-backed loader. A non-zero thumbnail level
         * adds the level option and the activity timestamp to the URI, and the "thum" parameter is
         * always appended. For level 1 the query ends "timestamp=<creation ms>&thum=1", for level
         * 0 just "thum=0", so thumbnail and original requests use different URIs.
         */
        private void showImage(BigImageView bigImageView, IMMessage iMMessage) {
            if (!this.prepare) {
                return;
            }

            ImageOptions op = new ImageOptions();
            op.set(IMUriLoader.TAG, iMMessage);
            op.set(IMUriLoader.MSG, iMMessage);
            Uri uriImg;
            Uri.Builder builder = Uri.parse(getMsgPath(iMMessage)).buildUpon();
            int thumLevel = getThumLevel(iMMessage);
            if (thumLevel != 0) {
                op.set(IMUriLoader.THUM, thumLevel);
                builder.appendQueryParameter("timestamp", String.valueOf(timestamp));
            }
            builder.appendQueryParameter("thum", String.valueOf(thumLevel));
            uriImg = builder.build();

            bigImageView.showImage(uriImg, op);
        }

        /**
         * Records the message for reload and asks the pager to recheck its live pages, which runs
         * getItemPosition on each.
         */
        public void notifyItemChange(IMMessage imMessage) {
            notifyIdList.put(imMessage.getMid(), imMessage);
            notifyDataSetChanged();
        }

        void setPrepare(boolean prepare) {
            this.prepare = prepare;
        }
    }

    /**
     * Action-sheet entry identified by a string resource id. Equality is by id, so
     * options.remove(qrCodeOption) removes any QR entry created by detectQrCode.
     */
    private class Option {

        int id;

        Option(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return getString(id);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Option && ((Option) obj).id == id;
        }
    }
}
