/*
 * Stand-in for com.github.chrisbanes.photoview.OnPhotoTapListener of chrisbanes PhotoView (JitPack
 * only, not served): told where on the photo a tap landed, as fractions (0..1) of its width and height.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
