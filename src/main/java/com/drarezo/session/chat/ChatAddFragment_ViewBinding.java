/*
 * Binds and releases ChatAddFragment's recycler view for ButterKnife. The constructor looks up
 * chat_add_recycler in the inflated layout and assigns it, and unbind clears it, so a second
 * unbind throws IllegalStateException.
 */
package com.drarezo.session.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class ChatAddFragment_ViewBinding implements Unbinder {
  private ChatAddFragment target;

  public ChatAddFragment_ViewBinding(ChatAddFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view found is not a
    // RecyclerView.
    target.chatAddList = Utils.findRequiredViewAsType(source, R.id.chat_add_recycler, "field 'chatAddList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatAddList = null;
  }
}
