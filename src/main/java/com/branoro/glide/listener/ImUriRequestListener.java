/*
 * Routes Glide load failures to three subclass hooks by the code of a FileException found among
 * the failure's causes, and leaves successful loads to Glide. Each subclass decides per hook
 * whether a failure is handled; true stops Glide from putting the error drawable on the target.
 */
package com.branoro.glide.listener;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.branoro.glide.exception.FileException;

/**
 * Sorts a failed mc://message load by the file server's code (as ImMessageFileHelper.getFileState
 * does): 18023/18018/18008 expired, 18009 wrong bucket, any other FileException a file error.
 * Other failures are not handled (false). Each method returns true when it handled the event.
 */
public abstract class ImUriRequestListener<T> implements RequestListener<T> {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        FileException fileException = findFileException(e);
        if (fileException == null) {
            // Without a FileException the failure is left to Glide's own error handling.
            return false;
        }
        int code = fileException.getCode();
        // E.g. a root cause wrapping FileException(18018) goes to onExpire, one with 18009 to
        // onBucketIdError.
        if (code == 18023 || code == 18018 || code == 18008) {
            return onExpire(model, target, isFirstResource);
        } else if (code == 18009) {
            return onBucketIdError(model, target, isFirstResource);
        }
        return onFileError(code, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide set the resource on the target as usual.
        return false;
    }

    public abstract boolean onExpire(Object model, Target<T> target, boolean isFirstResource);

    public abstract boolean onBucketIdError(Object model, Target<T> target, boolean isFirstResource);

    public abstract boolean onFileError(int errorCode, Object model, Target<T> target, boolean isFirstResource);

    private static FileException findFileException(@Nullable GlideException e) {
        if (e == null) {
            return null;
        }
        // Each root cause is walked down its getCause chain, so a FileException wrapped in another
        // exception is still found; the first one found is used.
        for (Throwable cause : e.getRootCauses()) {
            for (Throwable t = cause; t != null; t = t.getCause()) {
                if (t instanceof FileException) {
                    return (FileException) t;
                }
            }
        }
        return null;
    }
}
