/*
 * Finds the title text view under a header row and stores it on BaseSearchAdapter.TitleHolder.
 * unbind clears the field and throws on a second call, so each binding can be released only once.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseSearchAdapter$TitleHolder_ViewBinding implements Unbinder {
  private BaseSearchAdapter.TitleHolder target;

  @UiThread
  public BaseSearchAdapter$TitleHolder_ViewBinding(BaseSearchAdapter.TitleHolder target,
                                                   View source) {
    this.target = target;

    // Throws if the header layout has no view with this id, or if that view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
