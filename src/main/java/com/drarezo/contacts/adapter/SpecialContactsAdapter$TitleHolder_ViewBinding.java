/*
 * Connects a TitleHolder to its group header views, filling the title text and the arrow view from
 * the source view in the constructor and clearing both in unbind; once unbound the stored target
 * is null, so a repeated unbind throws IllegalStateException.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;

public class SpecialContactsAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SpecialContactsAdapter.TitleHolder target;

  @UiThread
  public SpecialContactsAdapter$TitleHolder_ViewBinding(SpecialContactsAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredView(source, com.branoro.wrap.R.id.arrow, "field 'arrow'");
  }

  @Override
  public void unbind() {
    SpecialContactsAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.arrow = null;
  }
}
