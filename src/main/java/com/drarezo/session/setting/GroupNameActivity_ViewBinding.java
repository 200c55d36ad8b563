/*
 * Binds GroupNameActivity's name field from the window's decor view or a given root view, and
 * unbind clears it so the activity no longer holds the view.
 */
package com.drarezo.session.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.branoro.map.en.R;

public class GroupNameActivity_ViewBinding implements Unbinder {
  private GroupNameActivity target;

  @UiThread
  public GroupNameActivity_ViewBinding(GroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNameActivity_ViewBinding(GroupNameActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field when the layout lacks this id or the view there is not
    // a TextInputEditText.
    target.groupNameET = Utils.findRequiredViewAsType(source, R.id.group_name_et, "field 'groupNameET'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNameActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNameET = null;
  }
}
