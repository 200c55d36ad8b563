/*
 * Shows an action sheet offering camera, gallery and, optionally, a save entry, and then runs the
 * crop flow through TakePhotoUtil for an activity or a fragment. The caller must pass its
 * onActivityResult calls to this helper. That lets a camera result lead to cropping, and lets a
 * gallery result be copied to a fresh crop path before cropping. When the crop result arrives, the
 * output path is handed to CropImageCallback. Every method has an activity overload and a fragment
 * overload that do the same steps.
 */
package com.drarezo.me.bean;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.map.en.R;
import com.branoro.utils.AppUtil;
import com.branoro.utils.TakePhotoUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PhotoPickerHelper {
    /**
     * Labels for the sheet entries. The showPicker switch treats index 0 as camera, 1 as gallery
     * and 2 as save.
     */
    private String[] modes;

    /**
     * Private, so instances come only from newInstance, which always fills modes.
     */
    private PhotoPickerHelper() {

    }

    public static PhotoPickerHelper newInstance(Context context, boolean showSaveView) {
        PhotoPickerHelper helper = new PhotoPickerHelper();
        // showSaveView chooses the string array. The save case in showPicker can be reached only
        // if the chosen array has a third entry.
        helper.modes = context.getResources().getStringArray(showSaveView ? R.array.p_session_photo_pick_mode_with_save : R.array.p_session_photo_pick_mode);
        return helper;
    }

    /**
     * Only RESULT_OK is handled, and other results are ignored. REQUEST_CODE_TAKE_PICTURE starts cropping with no
     * source path, REQUEST_CODE_GALLERY copies the picked content before cropping, and REQUEST_CODE_CROP_IMAGE delivers the crop
     * output.
     */
    public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data, CropImageCallback callback) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TakePhotoUtil.REQUEST_CODE_TAKE_PICTURE:
                    TakePhotoUtil.startCropImage(activity, null);
                    break;
                case TakePhotoUtil.REQUEST_CODE_GALLERY:
                    createIconInLocal(activity, data);
                    break;
                case TakePhotoUtil.REQUEST_CODE_CROP_IMAGE:
                    if (callback != null) {
                        // data must be non-null here, or this throws. The output path comes from
                        // the "image-path" extra.
                        callback.onResult(data.getStringExtra("image-path"));
                    }
                    break;
            }

        }
    }

    /**
     * Fragment version of the activity overload. Cropping and copying are started with the
     * fragment.
     */
    public void onActivityResult(BaseFragment fragment, int requestCode, int resultCode, Intent data, CropImageCallback callback) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TakePhotoUtil.REQUEST_CODE_TAKE_PICTURE:
                    TakePhotoUtil.startCropImage(fragment, null);
                    break;
                case TakePhotoUtil.REQUEST_CODE_GALLERY:
                    createIconInLocal(fragment, data);
                    break;
                case TakePhotoUtil.REQUEST_CODE_CROP_IMAGE:
                    if (callback != null) {
                        // As in the activity overload, a null data Intent here throws. A missing
                        // "image-path" extra passes null to the callback.
                        callback.onResult(data.getStringExtra("image-path"));
                    }
                    break;
            }

        }
    }

    /**
     * Copies the picked content URI into a new crop file on the chatPool thread, then starts
     * cropping that file on the main thread. Any failure, such as an unreadable URI, is only
     * logged, and cropping does not start.
     */
    private void createIconInLocal(final BaseFragment fragment, Intent intent) {
        final String path = TakePhotoUtil.createCropImagePath();
        Observable.just(intent).subscribeOn(AppUtil.chatPool()).doOnNext(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) throws Exception {
                // Throws if the fragment has been detached, and the error goes to the logging
                // consumer.
                InputStream is = fragment.getActivity().getContentResolver().openInputStream(intent.getData());
                FileOutputStream fos = new FileOutputStream(new File(path));
                TakePhotoUtil.copyStream(is, fos);
                fos.close();
            }
        }).compose(fragment.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    // Called once, for the single Intent emitted by just(), after the copy has
                    // finished.
                    @Override
                    public void accept(Object o) {
                        TakePhotoUtil.startCropImage(fragment, path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e(throwable);
                    }
                });
    }

    /**
     * Activity version of the fragment overload above, with the same copy-then-crop order and
     * lifecycle binding.
     */
    private void createIconInLocal(final BaseActivity activity, Intent intent) {
        final String path = TakePhotoUtil.createCropImagePath();
        Observable.just(intent).subscribeOn(AppUtil.chatPool()).doOnNext(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) throws Exception {
                InputStream is = activity.getContentResolver().openInputStream(intent.getData());
                FileOutputStream fos = new FileOutputStream(new File(path));
                TakePhotoUtil.copyStream(is, fos);
                fos.close();
            }
        }).compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        TakePhotoUtil.startCropImage(activity, path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e(throwable);
                    }
                });
    }

    /**
     * Shows the sheet with no target file and no save handler. The save entry, if there is one,
     * does nothing.
     */
    public void showPicker(BaseActivity activity) {
        showPicker(activity, null, null);
    }

    public void showPicker(BaseActivity activity, File file) {
        showPicker(activity, file, null);
    }

    /**
     * Camera and gallery each ask for their runtime permission before calling TakePhotoUtil.
     * Results come back through onActivityResult.
     */
    public void showPicker(final BaseActivity activity, final File file, final SaveImageCallback saveImageCallback) {
        McActionSheet.ListAdapter<String> adapter = new McActionSheet.ListAdapter<>(modes);
        adapter.setOnItemClickListener(new McActionSheet.OnItemClickListener<String>() {
            @Override
            public void onItemClick(McActionSheet sheet, McActionSheet.ItemHolder holder, String info) {
                switch (holder.getAdapterPosition()) {
                    case 0:
                        // The camera opens only if permission is granted. If it is denied, a toast
                        // is shown and nothing else happens.
                        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    TakePhotoUtil.takePicture(activity, file);
                                } else {
                                    ToastUtils.showShort(activity, com.branoro.wrap.R.string.permission_camera_failed);
                                }
                            }
                        });
                        break;
                    case 1:
                        // The grant result is ignored here, so the gallery opens even when storage
                        // permission is denied.
                        new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                TakePhotoUtil.takeGallery(activity);
                            }
                        });
                        break;
                    case 2:
                        // With no save callback, tapping save does nothing.
                        if (saveImageCallback != null) saveImageCallback.onClickSave();
                        break;
                }
            }
        });
        new McActionSheet.Builder().setAdapter(adapter).build().show(activity.getSupportFragmentManager());
    }

    public void showPicker(final BaseFragment fragment, final File file, final SaveImageCallback saveImageCallback) {
        // Without an attached activity there is no host for RxPermissions or the sheet, so no
        // sheet is shown.
        if (fragment.getActivity() == null) {
            return;
        }
        McActionSheet.ListAdapter<String> adapter = new McActionSheet.ListAdapter<>(modes);
        adapter.setOnItemClickListener(new McActionSheet.OnItemClickListener<String>() {
            @Override
            public void onItemClick(McActionSheet sheet, McActionSheet.ItemHolder holder, String info) {
                switch (holder.getAdapterPosition()) {
                    case 0:
                        new RxPermissions(fragment.getActivity()).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    TakePhotoUtil.takePicture(fragment, file);
                                } else {
                                    ToastUtils.showShort(fragment.getContext(), com.branoro.wrap.R.string.permission_camera_failed);
                                }
                            }
                        });
                        break;
                    case 1:
                        new RxPermissions(fragment.getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                TakePhotoUtil.takeGallery(fragment);
                            }
                        });
                        break;
                    case 2:
                        if (saveImageCallback != null) saveImageCallback.onClickSave();
                        break;
                }
            }
        });
        // Uses the fragment's own fragment manager, not the support manager of its activity.
        new McActionSheet.Builder().setAdapter(adapter).build().show(fragment.getFragmentManager());
    }

    /**
     * Receives the crop output path from a REQUEST_CODE_CROP_IMAGE result.
     */
    public interface CropImageCallback {

        /**
         * outputPath is whatever the crop result put in its "image-path" extra, so it can be null.
         */
        void onResult(String outputPath);
    }

    /**
     * Called when the third sheet entry is tapped. It is only available when the helper was made
     * with showSaveView.
     */
    public interface SaveImageCallback {
        void onClickSave();
    }
}
