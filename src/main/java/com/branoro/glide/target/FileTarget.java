package com.branoro.glide.target;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * A view-bound target for a message file loaded with asFile(). The view, disabled by callers
 * while the file is fetched, is enabled once the file is there; subclasses use the file.
 */
public class FileTarget<T extends View> extends ViewTarget<T, File> {

    public FileTarget(T view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        view.setEnabled(true);
    }
}
