package com.drarezo.session.widget.biv.view;

import android.content.Context;
import android.view.View;

import java.io.File;

/**
 * Makes the view that shows a downloaded image file inside a BigImageView.
 */
public interface ImageViewFactory {
    /**
     * @param imageType      ImageLoader.TYPE_STILL_IMAGE or ImageLoader.TYPE_ANIMATED
     * @param initScaleType  ordinal of the ImageView.ScaleType to start with
     */
    View createMainView(Context context, int imageType, File image, int initScaleType);
}
