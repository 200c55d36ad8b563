/*
 * Binds a SpecialContactsFragment's contactsList to the RecyclerView found in a root view, and
 * clears that binding on unbind.
 */
package com.drarezo.contacts.choose;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class SpecialContactsFragment_ViewBinding implements Unbinder {
  private SpecialContactsFragment target;

  public SpecialContactsFragment_ViewBinding(SpecialContactsFragment target, View source) {
    this.target = target;

    target.contactsList = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contactsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialContactsFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsList = null;
  }
}
