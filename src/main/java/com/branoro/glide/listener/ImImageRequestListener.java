package com.branoro.glide.listener;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.drarezo.util.SizeUtils;
import com.branoro.glide.ImImageTextDrawable;
import com.branoro.map.en.R;

/**
 * For image messages: an expired file or a wrong bucket shows the error picture with the given
 * tip under it in the image view and marks it (tag R.id.file_expire / R.id.file_bucket_error TRUE, which a
 * touch on the message reads); a new load into the view (a reused row) or a loaded image clears the marks.
 * Other file errors leave the request's error drawable.
 */
public class ImImageRequestListener<T> extends ImUriRequestListener<T> {
    private final ImageView imageView;
    private final int expireTips;
    private final int bucketErrorTips;

    public ImImageRequestListener(ImageView imageView, int expireTips, int bucketErrorTips) {
        this.imageView = imageView;
        this.expireTips = expireTips;
        this.bucketErrorTips = bucketErrorTips;
        mark(null, null);
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        mark(null, null);
        return false;
    }

    @Override
    public boolean onExpire(Object model, Target<T> target, boolean isFirstResource) {
        mark(Boolean.TRUE, null);
        showTips(expireTips);
        return true;
    }

    @Override
    public boolean onBucketIdError(Object model, Target<T> target, boolean isFirstResource) {
        mark(null, Boolean.TRUE);
        showTips(bucketErrorTips);
        return true;
    }

    @Override
    public boolean onFileError(int errorCode, Object model, Target<T> target, boolean isFirstResource) {
        return false;
    }

    private void mark(Boolean expire, Boolean bucketError) {
        imageView.setTag(R.id.file_expire, expire);
        imageView.setTag(R.id.file_bucket_error, bucketError);
    }

    private void showTips(int tips) {
        Context context = imageView.getContext();
        imageView.setImageDrawable(new ImImageTextDrawable(
                ContextCompat.getDrawable(context, R.drawable.wrap_default_image_error),
                context.getString(tips),
                ContextCompat.getColor(context, R.color.M07),
                SizeUtils.dp2px(context, 12f)));
    }
}
