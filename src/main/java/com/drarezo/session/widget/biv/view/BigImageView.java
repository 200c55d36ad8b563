/*
 * Shows one image fetched through the loader from BigImageViewer. showImage starts a request under
 * this view's own id and forwards every step to an optional user callback. A cache hit or miss has
 * showFile replace the main view with one from the ImageViewFactory. A failure goes to onFail,
 * which removes the main view and shows the failure image. Leaving the window cancels the pending
 * request.
 */
package com.drarezo.session.widget.biv.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarezo.session.widget.biv.BigImageViewer;
import com.drarezo.session.widget.biv.loader.ImageLoader;
import com.drarezo.session.widget.biv.loader.ImageOptions;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows one image fetched through BigImageViewer's loader: the view made by the ImageViewFactory
 * once the file is there, or the failure image when it could not be fetched. With tap-to-retry on,
 * a tap on the failure image fetches the image again.
 */
public class BigImageView extends FrameLayout {
    /**
     * Shared counter that gives each view a distinct request id.
     */
    private static final AtomicInteger sNextRequestId = new AtomicInteger();

    /**
     * Reusing one id per view lets GlideImageLoader cancel this view's older request when a new
     * one starts.
     */
    private final int mRequestId = sNextRequestId.incrementAndGet();
    private final ImageView mFailureView;
    private ImageViewFactory mImageViewFactory;
    private ImageLoader.Callback mUserCallback;
    private View mMainView;
    private File mCurrentImageFile;
    private Uri mUri;
    private ImageOptions mOptions;
    private boolean mTapToRetry = true;
    /**
     * Stored as an ordinal because createMainView takes the scale type as an int; FIT_CENTER by
     * default.
     */
    private int mInitScaleType = ImageView.ScaleType.FIT_CENTER.ordinal();

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFailureView = new AppCompatImageView(context);
        mFailureView.setScaleType(ImageView.ScaleType.CENTER);
        mFailureView.setVisibility(GONE);
        mFailureView.setOnClickListener(v -> {
            // A retry repeats the last request with the same options. With retry off or no image
            // requested, the tap goes to this view's own click listener.
            if (mTapToRetry && mUri != null) {
                showImage(mUri, mOptions);
            } else {
                performClick();
            }
        });
        // Long presses on the failure image also reach this view's listener.
        mFailureView.setOnLongClickListener(v -> performLongClick());
        addView(mFailureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Ordinal of the ImageView.ScaleType the image view starts with. */
    public void setInitScaleType(int initScaleType) {
        mInitScaleType = initScaleType;
    }

    public void setImageViewFactory(ImageViewFactory imageViewFactory) {
        mImageViewFactory = imageViewFactory;
    }

    public void setFailureImage(Drawable failureImage) {
        mFailureView.setImageDrawable(failureImage);
    }

    public void setTapToRetry(boolean tapToRetry) {
        mTapToRetry = tapToRetry;
    }

    public void setImageLoaderCallback(ImageLoader.Callback callback) {
        mUserCallback = callback;
    }

    /** The view that shows the image, or null before an image was shown. */
    public View getInnerImageView() {
        return mMainView;
    }

    public File getCurrentImageFile() {
        return mCurrentImageFile;
    }

    public void showImage(Uri uri) {
        showImage(uri, null);
    }

    public void showImage(Uri uri, ImageOptions options) {
        mUri = uri;
        mOptions = options;
        mFailureView.setVisibility(GONE);
        // imageLoader throws IllegalStateException if BigImageViewer was never initialized.
        BigImageViewer.imageLoader().loadImage(mRequestId, uri, options, new ImageLoader.Callback() {
            @Override
            public void onCacheHit(int imageType, File image) {
                // The view is switched before the user callback runs, so the callback can already
                // reach it through getInnerImageView.
                showFile(imageType, image);
                if (mUserCallback != null) {
                    mUserCallback.onCacheHit(imageType, image);
                }
            }

            @Override
            public void onCacheMiss(int imageType, File image) {
                showFile(imageType, image);
                if (mUserCallback != null) {
                    mUserCallback.onCacheMiss(imageType, image);
                }
            }

            @Override
            public void onStart() {
                if (mUserCallback != null) {
                    mUserCallback.onStart();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (mUserCallback != null) {
                    mUserCallback.onProgress(progress);
                }
            }

            @Override
            public void onFinish() {
                if (mUserCallback != null) {
                    mUserCallback.onFinish();
                }
            }

            @Override
            public void onSuccess(File image) {
                if (mUserCallback != null) {
                    mUserCallback.onSuccess(image);
                }
            }

            @Override
            public void onFail(Exception error) {
                // Routed through the public onFail so a failed load and an external call clear the
                // view the same way.
                BigImageView.this.onFail(error);
            }
        });
    }

    private void showFile(int imageType, File image) {
        mCurrentImageFile = image;
        if (mMainView != null) {
            removeView(mMainView);
        }
        ImageViewFactory factory = mImageViewFactory;
        if (factory == null) {
            // The factory is only needed once a file has arrived, so this throws from the load
            // callback, not from showImage.
            throw new IllegalStateException("setImageViewFactory must be called before showImage");
        }
        mMainView = factory.createMainView(getContext(), imageType, image, mInitScaleType);
        // Index 0 places the image under the failure view in drawing order.
        addView(mMainView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFailureView.setVisibility(GONE);
    }

    /** Shows the failure image in place of the image and reports the error to the callback. */
    public void onFail(Exception error) {
        if (mMainView != null) {
            removeView(mMainView);
            mMainView = null;
        }
        // Cleared so getCurrentImageFile returns null after a failure.
        mCurrentImageFile = null;
        mFailureView.setVisibility(VISIBLE);
        if (mUserCallback != null) {
            mUserCallback.onFail(error);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A view that never requested an image skips the call, so it does not need an initialized
        // BigImageViewer.
        if (mUri != null) {
            BigImageViewer.imageLoader().cancel(mRequestId);
        }
    }
}
