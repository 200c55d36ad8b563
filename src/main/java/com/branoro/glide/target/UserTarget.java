package com.branoro.glide.target;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.branoro.model.OrganizationUser;

/**
 * A view-bound target for user data loaded with as(OrganizationUser): the request is tied to the
 * view, so a rebound row cancels the earlier lookup. Callers show the user in onResourceReady.
 */
public abstract class UserTarget<T extends View> extends ViewTarget<T, OrganizationUser> {

    public UserTarget(T view) {
        super(view);
    }
}
