/*
 * Builds the view that shows a fetched image file: a plain ImageView that Glide fills, using its
 * GIF decoder when the loader marked the file as animated.
 */
package com.drarezo.session.widget.biv.loader.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.drarezo.session.widget.biv.loader.ImageLoader;
import com.drarezo.session.widget.biv.view.ImageViewFactory;

import java.io.File;

/**
 * Shows the file in an ImageView through Glide, which plays GIF files as animations.
 */
public class GlideImageViewFactory implements ImageViewFactory {
    @Override
    public View createMainView(Context context, int imageType, File image, int initScaleType) {
        ImageView imageView = new AppCompatImageView(context);
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        // An ordinal outside the ScaleType values leaves the ImageView's default scale type in
        // place.
        if (initScaleType >= 0 && initScaleType < types.length) {
            imageView.setScaleType(types[initScaleType]);
        }
        if (imageType == ImageLoader.TYPE_ANIMATED) {
            Glide.with(imageView).asGif().load(image).into(imageView);
        } else {
            Glide.with(imageView).load(image).into(imageView);
        }
        return imageView;
    }
}
