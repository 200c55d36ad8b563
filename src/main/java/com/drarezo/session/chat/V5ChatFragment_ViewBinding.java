/*
 * Binds the chat fragment's message list, unread counter, tips banner and new-message banner views
 * from a given root view into its fields, and clears them on unbind. The caller chooses that root,
 * and the constructor must run once the view exists.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class V5ChatFragment_ViewBinding implements Unbinder {
  private V5ChatFragment target;

  /**
   * Typed lookups throw if the view is missing or is of another class, while the three layout
   * views are kept as plain View and only need to exist.
   */
  public V5ChatFragment_ViewBinding(V5ChatFragment target, View source) {
    this.target = target;

    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_list_view, "field 'chatListView'", RecyclerView.class);
    target.chatUnreadTv = Utils.findRequiredViewAsType(source, R.id.chat_unread_tv, "field 'chatUnreadTv'", TextView.class);
    target.chatUnreadLayout = Utils.findRequiredView(source, R.id.chat_unread_layout, "field 'chatUnreadLayout'");
    target.chatTipsHeadIv = Utils.findRequiredViewAsType(source, R.id.chat_tips_head_iv, "field 'chatTipsHeadIv'", ImageView.class);
    target.chatTipsLayout = Utils.findRequiredView(source, R.id.chat_tips_layout, "field 'chatTipsLayout'");
    target.chatNewMsgTv = Utils.findRequiredViewAsType(source, R.id.chat_new_msg_tv, "field 'chatNewMsgTv'", TextView.class);
    target.chatNewMsgLayout = Utils.findRequiredView(source, R.id.chat_new_msg_layout, "field 'chatNewMsgLayout'");
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    V5ChatFragment target = this.target;
    // Once cleared, target stays null, so calling unbind again throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatListView = null;
    target.chatUnreadTv = null;
    target.chatUnreadLayout = null;
    target.chatTipsHeadIv = null;
    target.chatTipsLayout = null;
    target.chatNewMsgTv = null;
    target.chatNewMsgLayout = null;
    target.chatLayout = null;
  }
}
