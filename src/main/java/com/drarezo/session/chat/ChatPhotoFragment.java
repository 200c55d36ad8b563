/*
 * Shows a horizontal strip of device photos from a cursor loader and lets the user pick up to nine
 * of them. The picks are sent into the current chat, images as one list and each video through its
 * own thumbnail pipeline. The adapter's selection sets the send button label, the original-size
 * checkbox text with the summed byte size, and whether the single-image edit action is enabled.
 * The full-screen picker, the preview screen and the image editor are all started for a result,
 * and onActivityResult either folds their answers back into the strip or sends directly. The
 * loader starts once the fragment is visible, resumed and has storage read permission, and is
 * destroyed in onDestroy.
 */
package com.drarezo.session.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.DevAspect;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.log.MLog;
import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.MimeType;
import com.drarezo.matisse.internal.entity.CaptureStrategy;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.pictureprocess.IMGEditActivity;
import com.drarezo.session.adapter.ChatHorizontalPhotoAdapter;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.FileIOUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.fragment.McBaseFragment;
import com.branoro.fragment.PermissionSettingDialog;
import com.branoro.glide.GlideApp;
import com.branoro.utils.AppUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

public class ChatPhotoFragment extends McBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, IChatFragment {
    /**
     * Request code shared by the picker and the preview screen; onActivityResult tells their
     * results apart by extras, not by code.
     */
    public static final int REQUEST_CODE_ALBUM = 10;
    /**
     * Cap on selected items, given to the adapter, to the picker and to the send-button label,
     * which formats the count together with this cap.
     */
    public static final int MAX_SELECTED_COUNT = 9;
    // Join point describing onLoadFinished, reported to DevAspect after each call
    private static final JoinPoint.StaticPart ON_LOAD_FINISHED_PART;
    /**
     * Holds the current cursor and selection; created in onViewCreated, so it is null before then,
     * which reset() checks.
     */
    public ChatHorizontalPhotoAdapter mAdapter;

    @BindView(com.branoro.map.en.R.id.photo_recycler_view)
    RecyclerView photoListView;
    @BindView(com.branoro.map.en.R.id.no_pictures)
    TextView no_pictures;
    @BindView(com.daasuu.bl.R.id.checkbox)
    public CheckBox checkbox;
    @BindView(com.branoro.map.en.R.id.send_photo)
    McButton sendPhotoBtn;
    @BindView(com.branoro.map.en.R.id.open_gallery)
    TextView openGalleryBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(com.branoro.map.en.R.id.preview_number_tv)
    TextView previewNumberTv;
    @BindView(com.branoro.map.en.R.id.preview_checkbox)
    McCheckBox previewCheckbox;
    @BindView(com.branoro.map.en.R.id.preview_bar)
    ConstraintLayout previewBar;
    @BindView(com.branoro.map.en.R.id.p_session_image_edit)
    TextView imageEdit;

    /**
     * Sum of Item.size over the selection, shown through Formatter.formatFileSize; zeroed when the
     * original box is cleared or when a selection change rebuilds it.
     */
    private long totalSize;

    static {
        // Built once per class; the signature strings name onLoadFinished and its two parameters,
        // so DevAspect receives a description of that method.
        Factory factory = new Factory("ChatPhotoFragment.java", ChatPhotoFragment.class);
        ON_LOAD_FINISHED_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadFinished", "com.drarezo.session.chat.ChatPhotoFragment",
                        "androidx.loader.content.Loader:android.database.Cursor", "loader:data", "", "void"), 366);
    }

    public ChatPhotoFragment() {
    }

    public static ChatPhotoFragment newInstance() {
        return new ChatPhotoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.branoro.map.en.R.layout.fragment_photo_scroll, container, false);
        // Binds the annotated view fields to the inflated layout; they stay null until this runs.
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Despite its name this manager lays out a single horizontal row, matching the horizontal
        // divider added below.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoListView.setLayoutManager(gridLayoutManager);
        // The divider is added only when the drawable resolves; otherwise the strip has no divider
        // decoration.
        final Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.mc_ui_layout_divider);
        if (drawable != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL);
            dividerItemDecoration.setDrawable(drawable);
            photoListView.addItemDecoration(dividerItemDecoration);
        }
        // Starts with no cursor; onLoadFinished swaps one in later.
        mAdapter = new ChatHorizontalPhotoAdapter(null);
        mAdapter.setMaxSelectedCount(MAX_SELECTED_COUNT);
        mAdapter.setOnItemClickListener(new ChatHorizontalPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChatHorizontalPhotoAdapter.ViewHolder holder, Item item) {
                // In non-trace mode the preview is told to show images only; otherwise it shows
                // all media types.
                String mediaType = getChatEnv().isNonTraceMode() ? "onlyImage" : "all";
                // The preview opens at the tapped item with the current original flag and
                // selection, and answers under REQUEST_CODE_ALBUM.
                GalleryPreviewActivity.start(ChatPhotoFragment.this, REQUEST_CODE_ALBUM, item.id, checkbox.isChecked(), mAdapter.getSelectImageList(),mediaType);
            }

            @Override
            public void onCheckChange(ChatHorizontalPhotoAdapter.ViewHolder holder, Item item, boolean isCheck) {
                // Both check callbacks go through doOnCheckChange, so the button, size label and
                // edit state are recomputed from the adapter.
                doOnCheckChange();
            }

            @Override
            public void onCheckChange() {
                doOnCheckChange();
            }
        });
        photoListView.setAdapter(mAdapter);

        // Each click asks for storage read permission first; the picker opens only when it is
        // granted, and the settings dialog is shown only when the system will no longer show a
        // rationale.
        RxView.clicks(openGalleryBtn)
                .compose(new RxPermissions(getActivity()).ensureEach(Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The picker is seeded with the strip's current selection, limited to nine
                        // images, allows capture through the app's file provider, and mirrors its
                        // original toggle and selection back into the checkbox and adapter as they
                        // change.
                        Matisse.from(ChatPhotoFragment.this)
                                .choose(MimeType.ofImage(), false)
                                .countable(true)
                                .maxSelectable(MAX_SELECTED_COUNT)
                                .thumbnailScale(0.85f)
                                .showSingleMediaType(true)
                                .originalEnable(true)

                                .editEnable(BuildConfigHelper.fEditImage())
                                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(false, getContext().getPackageName() + ".fileProvider"))
                                .setOnCheckedListener(isChecked -> checkbox.setChecked(isChecked))
                                .setOnSelectedListener(selected -> {
                                    mAdapter.replaceAll(selected);
                                })
                                .forResult(mAdapter.getSelectImageList(), REQUEST_CODE_ALBUM);
                    } else {
                        if (!permission.shouldShowRequestPermissionRationale) {
                            new PermissionSettingDialog().showDialog(getFragmentManager(), permission.name);
                        }
                    }
                });

        sendPhotoBtn
                .setOnClickListener(v -> {
                    // The selection is read for sending before reset is called, after which the
                    // button and checkbox return to their idle state.
                    sendChatImage(checkbox.isChecked(), mAdapter.getSelectImageList());
                    mAdapter.reset();
                    sendPhotoBtn.setEnabled(false);
                    sendPhotoBtn.setText(getString(R.string.send));
                    checkbox.setChecked(false);
                    checkbox.setText(R.string.original_photo);
                });
        // The size is summed only when the box is checked with a non-empty selection; otherwise
        // the total is zeroed and the plain label restored.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && mAdapter.getSelectCount() > 0) {
                calculateSize();
            } else {
                totalSize = 0;
                checkbox.setText(R.string.original_photo);
            }
        });
        imageEdit.setVisibility(BuildConfigHelper.fEditImage() ? View.VISIBLE : View.GONE);
        // throttleFirst drops repeat taps within 500 ms, and the editor opens only when exactly
        // one item is selected.
        RxView.clicks(imageEdit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(it -> {
                    List<Item> selectImageList = mAdapter.getSelectImageList();
                    if (null != selectImageList && selectImageList.size() == 1)
                        IMGEditActivity.startForResult(ChatPhotoFragment.this, selectImageList.get(0).path, getActivity().getString(R.string.send));
                });
    }

    /**
     * Recomputes the UI from the adapter after any check change. With a selection, the button is
     * enabled and labelled, and if original is checked the size is rebuilt from zero. For example,
     * three items of 1,000,000 bytes each leave totalSize at 3,000,000. With no selection,
     * everything returns to idle.
     */
    private void doOnCheckChange() {
        if (mAdapter.getSelectCount() > 0) {
            sendPhotoBtn.setEnabled(true);
            sendPhotoBtn.setText(String.format(getString(com.branoro.map.en.R.string.gallery_send_count), mAdapter.getSelectCount(), MAX_SELECTED_COUNT));
            totalSize = 0;
            if (checkbox.isChecked()) {
                calculateSize();
            } else {
                checkbox.setText(R.string.original_photo);
            }
        } else {
            sendPhotoBtn.setEnabled(false);
            sendPhotoBtn.setText(getString(R.string.send));
            checkbox.setText(R.string.original_photo);
        }
        imageEdit.setEnabled(selectItemEditable());
    }

    /**
     * 选中项是否可编辑（仅可编辑一个图片项）
     */
    private boolean selectItemEditable() {
        // GIFs are excluded even though they count as images; the count test runs first, so get(0)
        // is never reached on an empty list.
        return mAdapter.getSelectCount() == 1 && mAdapter.getSelectImageList().get(0).isImage() && !mAdapter.getSelectImageList().get(0).isGif();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loader 0 is created only on a visible, resumed call that finds none; later visits find
        // it and do nothing. If permission is denied, no loader exists and the next such call asks
        // again.
        if (isVisibleToUser && isResumed()) {
            Loader loader = LoaderManager.getInstance(this).getLoader(0);
            if (loader == null) {
                new RxPermissions(getActivity())
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                LoaderManager.getInstance(this).initLoader(0, null, ChatPhotoFragment.this);
                            }
                        });
            }
        }
    }

    @Override
    public void onDestroy() {
        LoaderManager.getInstance(this).destroyLoader(0);
        super.onDestroy();
    }

    /**
     * Adds every selected item's size onto the existing totalSize rather than starting from zero,
     * then shows the total after the original-photo label.
     */
    private void calculateSize() {
        for (Item item : mAdapter.getSelectImageList()) {
            totalSize += item.size;
        }
        checkbox.setText(String.format("%s(%s)", getString(R.string.original_photo), Formatter.formatFileSize(getContext(), totalSize)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album results cover both the picker and the preview, 1001 is the edited-image result,
        // and any other code goes to the base class.
        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    boolean originalEnable = data.getBooleanExtra("extra_result_original_enable", false);
                    // Three album outcomes are checked in this order: an edited image to send, a
                    // camera capture, then a plain selection.
                    if (data.getBooleanExtra("editSend", false)) {
                        // For an edited send the strip is cleared and only the first returned path
                        // is sent, and only if that file exists and is non-empty.
                        mAdapter.reset();
                        final ArrayList<String> s = data.getStringArrayListExtra("extra_result_selection_path");
                        if (null != s && !s.isEmpty()) {
                            File file = new File(s.get(0));
                            if (file.exists() && file.length() > 0) {
                                sendChatImage(originalEnable, file.getAbsolutePath());
                                sendPhotoBtn.setEnabled(false);
                                sendPhotoBtn.setText(getString(R.string.send));
                                checkbox.setChecked(false);
                                checkbox.setText(R.string.original_photo);
                            }
                        }
                    } else if(data.getBooleanExtra("extra_result_capture", false)) {
                        mAdapter.reset();
                        final ArrayList<String> s = data.getStringArrayListExtra("extra_result_selection_path");
                        if (s != null&& !s.isEmpty()) {
                            // A captured photo goes through the capture call with the chat's sid,
                            // uid, target appkey and trace mode, not through the image-list call.
                            ChatBean.getInstance().chatCaptureImage((V5ChatActivity) getActivity(), s.get(0),
                                    getChatEnv().getSid(),
                                    getChatEnv().getUid(),
                                    getChatEnv().getToAppkey(),
                                    getChatEnv().isNonTraceMode()
                            );
                        }
                    } else {
                        // For a plain selection the checkbox takes the returned original flag
                        // first, so the send below reads it.
                        checkbox.setChecked(originalEnable);
                        if (data.hasExtra("state_selection")) {
                            ArrayList<Item> items = data.getParcelableArrayListExtra("state_selection");
                            // A returned item list replaces the strip and is sent through the send
                            // button's own click handler, which also resets the UI; a bare path
                            // list is sent directly.
                            mAdapter.replaceAll(items);
                            sendPhotoBtn.performClick();
                        } else if (data.hasExtra("extra_result_selection_path")) {
                            final ArrayList<String> s = data.getStringArrayListExtra("extra_result_selection_path");
                            if (s != null && !s.isEmpty()) {
                                sendChatImage(originalEnable, s.toArray(new String[0]));
                            }
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled gallery still restores its original flag and selection into the
                    // strip. The picker hands the items under "state_selection", the preview under
                    // "extra_result_selection_path".
                    if (data != null) {
                        boolean originalEnable = data.getBooleanExtra("extra_result_original_enable", false);
                        checkbox.setChecked(originalEnable);
                        mAdapter.replaceAll(data.getParcelableArrayListExtra(data.hasExtra("state_selection") ? "state_selection" : "extra_result_selection_path"));
                    }
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // The editor's saved path is sent as original, and the strip is reset, only
                    // when that file exists and is non-empty.
                    String editImagePath = data.getStringExtra("IMAGE_SAVE_PATH");
                    File file = new File(editImagePath);
                    if (file.exists() && file.length() > 0) {
                        sendChatImage(true, editImagePath);
                        mAdapter.reset();
                        sendPhotoBtn.setEnabled(false);
                        sendPhotoBtn.setText(getString(R.string.send));
                        checkbox.setChecked(false);
                        checkbox.setText(R.string.original_photo);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }


    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return GalleryLoader.onlyShowImages(getContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // The join point carries this fragment and both arguments; the finally block reports it to
        // DevAspect even when the swap throws.
        JoinPoint joinPoint = Factory.makeJP(ON_LOAD_FINISHED_PART, this, this, loader, data);
        try {
            // Dirty cursors are ignored; otherwise GalleryLoader.filter builds the cursor to show
            // from the adapter's current cursor and the new one.
            if (!GalleryLoader.isDirtyCursor(data)){
                mAdapter.swapCursor(GalleryLoader.filter(mAdapter.getCursor(),data,0));
            }
        } finally {
            DevAspect.aspectOf().afterAfterViews(joinPoint);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the cursor so the adapter stops reading from the reset loader.
        mAdapter.swapCursor(null);
    }

    /**
     * Sends the given paths as one image list, using the cross-domain appkey looked up for the
     * chat's sid.
     */
    public void sendChatImage(boolean isOriginal, String... path) {
        ChatBean.getInstance().chatImageList(getContext().getApplicationContext(),
                getChatEnv().getSid(),
                getChatEnv().getUid(),
                SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()),
                isOriginal,
                getChatEnv().isNonTraceMode(),
                path);
    }

    /**
     * Images are collected and sent together at the end, each video runs its own background
     * pipeline, and items that are neither are skipped.
     */
    public void sendChatImage(boolean isOriginal, Collection<Item> items) {
        List<String> itemStrings = new ArrayList<>();
        for (Item item : items) {
            if (item.isImage()) itemStrings.add(item.path);
            else if (item.isVideo()) {
                Observable.just(item)
                        .filter(it -> {
                            long itemFileSize = it.size;
                            // The limit is scaled by 1048576 to compare with the size; for example
                            // a limit of 10 allows up to 10485760, and a larger video is dropped
                            // with a toast.
                            if (UserAppAccess.getFileLimit() * 1048576 < itemFileSize) { // 视频大小不能超过服务限制
                                ToastUtils.showShort(getContext().getApplicationContext(), String.format(getString(com.branoro.map.en.R.string.p_session_send_video_limit), UserAppAccess.getFileLimit()));
                                return false;
                            }
                            return true;
                        })
                        .subscribeOn(AppUtil.appPool())
                        .map(it -> {
                    // Runs on the app pool: a 200x200 center-cropped bitmap is fetched with a
                    // blocking get and written to a cache file named by the current time, whose
                    // path is then sent with the video path and duration.
                    Bitmap bitmap = GlideApp.with(getContext()).asBitmap().load(it.getContentUri()).centerCrop().submit(200, 200).get();
                    InputStream is = BitmapUtil.bitmap2InputStream(bitmap);
                    File file = new File(getContext().getCacheDir(), String.valueOf(System.currentTimeMillis()));
                    FileIOUtils.writeFileFromIS(file, is);
                    return file;
                }).concatMap(file -> ChatBean.getInstance().chatVideoObservable(getContext().getApplicationContext(),
                        getChatEnv().getSid(),
                        getChatEnv().getUid(),
                        file.getPath(),
                        item.path, item.duration,
                        SidManager.get().getCrossDomainAppkey(getChatEnv().getSid())))
                        .compose(bindToLifecycle())
                        .subscribe(new McObserver<Boolean>(getContext()) {
                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) throws Exception {

                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }
                });
            }
        }
        // The image list is sent only when at least one image was collected.
        if (itemStrings.size() > 0) {
            ChatBean.getInstance().chatImageList(getContext().getApplicationContext(),
                    getChatEnv().getSid(),
                    getChatEnv().getUid(),
                    SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()),
                    isOriginal,
                    getChatEnv().isNonTraceMode(),
                    itemStrings.toArray(new String[0]));
        }
    }

    /**
     * 清除已选中的图片
     */
    public void reset() {
        // Does nothing before onViewCreated has created the adapter, or when nothing is selected.
        if (mAdapter != null && mAdapter.getSelectCount() > 0) {
            mAdapter.reset();
        }
    }

    @Override
    public ChatEnv getChatEnv() {
        // The hosting context is cast to ChatEnv, and sid, uid, appkey and trace mode all come
        // from it.
        return ((ChatEnv) getContext());
    }


}
