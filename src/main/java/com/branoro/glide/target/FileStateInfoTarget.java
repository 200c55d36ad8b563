package com.branoro.glide.target;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.drarezo.im.api.type.FileState;

/**
 * A view-bound target for a message file's transfer state loaded with as(FileState). Callers show
 * the state in onResourceReady.
 */
public abstract class FileStateInfoTarget<T extends View> extends ViewTarget<T, FileState> {

    public FileStateInfoTarget(T view) {
        super(view);
    }
}
