/*
 * Crops a picture to a centred region of a requested aspect ratio and saves the result as a JPEG.
 * onCreate reads the source path and the aspect extras, shapes the preview to that ratio and loads
 * the picture into it. Done reads the output size extras and runs crop off the main thread, and
 * the new file's path goes back to the caller. A picture that cannot be decoded or written shows a
 * toast and leaves the screen open for another try.
 */
package com.branoro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branoro.glide.GlideApp;
import com.branoro.map.en.R;
import com.branoro.utils.TakePhotoUtil;
import com.drarezo.log.MLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The crop screen TakePhotoUtil starts by the action "<app package>.CropImageActivity". It shows the
 * picture named by the extra "image-path" as the centred part of the aspect "aspectX":"aspectY"
 * that Done keeps; Done scales that part to "outputX" x "outputY" when given, saves it as a new file under
 * URL.CROP_IMAGES_PATH and returns its path in "image-path" with RESULT_OK. Cancel and Back
 * return no result.
 */
public class CropImageActivity extends McBaseActivity {

    /**
     * Key of both the incoming source path and the returned path of the cropped file.
     */
    private static final String EXTRA_IMAGE = "image-path";

    private String source;
    private int aspectX;
    private int aspectY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image_activity);
        source = getIntent().getStringExtra(EXTRA_IMAGE);
        // A zero (absent) or negative value in either aspect keeps the whole picture uncropped;
        // crop tests the same condition.
        aspectX = getIntent().getIntExtra("aspectX", 0);
        aspectY = getIntent().getIntExtra("aspectY", 0);
        ImageView image = findViewById(R.id.crop_image_view);
        if (aspectX > 0 && aspectY > 0) {
            ((ConstraintLayout.LayoutParams) image.getLayoutParams()).dimensionRatio = aspectX + ":" + aspectY;
        } else {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        GlideApp.with(this).load(new File(source)).into(image);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> save());
    }

    private void save() {
        // The output size is read when Done is tapped; unless both values are positive, the crop
        // keeps its own pixel size.
        final int outputX = getIntent().getIntExtra("outputX", 0);
        final int outputY = getIntent().getIntExtra("outputY", 0);
        // Decoding and writing run on the io scheduler. The loading dialog shows on subscription
        // and is hidden on success and on failure alike.
        Observable.fromCallable(() -> crop(outputX, outputY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideTipsDialog)
                .subscribe(path -> {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE, path));
                    finish();
                }, throwable -> {
                    MLog.e(throwable);
                    Toast.makeText(getContext(), R.string.crop_image_failed, Toast.LENGTH_SHORT).show();
                });
    }

    private String crop(int outputX, int outputY) throws IOException {
        Bitmap picture = BitmapFactory.decodeFile(source);
        if (picture == null) {
            throw new IOException("Not a picture: " + source);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // Cross-multiplied in long to compare the picture's width/height with aspectX/aspectY
            // without division or int overflow. For a 4000x3000 picture at 1:1, 4000 > 3000, so
            // width becomes 3000 and height stays 3000.
            if ((long) width * aspectY > (long) height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        // The offsets centre the kept part: in the 4000x3000 example x is (4000-3000)/2 = 500 and
        // y is 0. Integer halving drops an odd leftover pixel on the right or bottom.
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        if (outputX > 0 && outputY > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        String path = TakePhotoUtil.createCropImagePath();
        // try-with-resources closes the stream even if compress throws, and the IOException
        // reaches the error toast.
        try (FileOutputStream out = new FileOutputStream(path)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    @Override
    public int getActionBarTitle() {
        return R.string.crop_image_title;
    }
}
