/*
 * Binds the avatar, name and removeBtn fields of SelectedGroupAdapter.ItemHolder to views found by
 * id under a source view. unbind nulls them again and drops the target.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class SelectedGroupAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SelectedGroupAdapter.ItemHolder target;

  @UiThread
  public SelectedGroupAdapter$ItemHolder_ViewBinding(SelectedGroupAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // A missing id throws with the field named in the message, which shows which view the layout
    // lacks.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.removeBtn = Utils.findRequiredViewAsType(source, R.id.remove_btn, "field 'removeBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectedGroupAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared here, a second unbind hits the check above and throws.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.removeBtn = null;
  }
}
