/*
 * Binds the nine views of one chat message cell into the fields of a V5ChatCellHolder and clears
 * them again. The constructor resolves each id under the given item view and writes it to the
 * holder. unbind nulls those fields and leaves the binding unusable afterwards.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.ChatBubbleLayout;
import com.drarezo.session.widget.ChatTranslateLayout;
import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public final class V5ChatCellHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder target;

  /**
   * source is the cell's item view, so each id must exist inside that single cell layout; a
   * missing or mistyped view makes the lookup throw with the field name.
   */
  public V5ChatCellHolder_ViewBinding(V5ChatCellHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AppCompatImageView.class);
    target.linkAppImg = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.link_app_img, "field 'linkAppImg'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubble_layout, "field 'bubbleLayout'", ChatBubbleLayout.class);
    target.tipsIcon = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.tips_icon, "field 'tipsIcon'", AppCompatImageView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.readState = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.read_state, "field 'readState'", TextView.class);
    // Ids here are drawn from three different R classes, and whichever class is used, the id must
    // match a view in this cell.
    target.checkBox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkBox'", McCheckBox.class);
    target.translateLayout = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.translate_layout, "field 'translateLayout'", ChatTranslateLayout.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.linkAppImg = null;
    target.name = null;
    target.bubbleLayout = null;
    target.tipsIcon = null;
    target.datetime = null;
    target.readState = null;
    target.checkBox = null;
    target.translateLayout = null;
  }
}
