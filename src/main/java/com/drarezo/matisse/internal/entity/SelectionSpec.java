package com.drarezo.matisse.internal.entity;

import com.drarezo.matisse.MimeType;
import com.drarezo.matisse.listener.OnCheckedListener;
import com.drarezo.matisse.listener.OnSelectedListener;

import java.util.Set;

/**
 * The options of the picker being opened. The listeners are the caller's objects and cannot travel in an
 * Intent, so the one spec is held here between SelectionCreator and the picker activity.
 */
public final class SelectionSpec {

    private static SelectionSpec sInstance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public boolean countable;
    public int maxSelectable;
    public int orientation;
    public float thumbnailScale;
    public boolean originalable;
    public boolean editEnable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public String actionText;
    public OnCheckedListener onCheckedListener;
    public OnSelectedListener onSelectedListener;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return sInstance;
    }

    /** Starts a new spec with the defaults: one item, any orientation, full-size thumbnails. */
    public static SelectionSpec getCleanInstance() {
        sInstance = new SelectionSpec();
        sInstance.maxSelectable = 1;
        sInstance.orientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        sInstance.thumbnailScale = 1f;
        return sInstance;
    }

    public boolean onlyShowImages() {
        return showSingleMediaType && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && MimeType.ofVideo().containsAll(mimeTypeSet);
    }
}
