/*
 * Connects V5MeFragment's view fields to its inflated layout and clears them again. The
 * constructor runs through ButterKnife.bind in onCreateView and looks up each id in the source
 * view. unbind nulls the same fields. An instance keeps its target until unbind, and a second
 * unbind throws.
 */
package com.drarezo.me.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.me.widget.ZoomInScrollView;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.map.en.R;

public class V5MeFragment_ViewBinding implements Unbinder {
  private V5MeFragment target;

  @UiThread
  public V5MeFragment_ViewBinding(V5MeFragment target, View source) {
    this.target = target;

    target.editTV = Utils.findRequiredViewAsType(source, R.id.me_edit, "field 'editTV'", AppCompatTextView.class);
    target.qrcodeIV = Utils.findRequiredViewAsType(source, R.id.me_qrcode, "field 'qrcodeIV'", AppCompatImageView.class);
    target.mailTV = Utils.findRequiredViewAsType(source, R.id.me_mail, "field 'mailTV'", AppCompatTextView.class);
    target.walletTV = Utils.findRequiredViewAsType(source, R.id.me_wallet, "field 'walletTV'", AppCompatTextView.class);
    target.favoriteTV = Utils.findRequiredViewAsType(source, R.id.me_favorite, "field 'favoriteTV'", AppCompatTextView.class);
    target.settingTV = Utils.findRequiredViewAsType(source, R.id.me_setting, "field 'settingTV'", AppCompatTextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.me_head, "field 'headIV'", AppCompatImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'nameTV'", AppCompatTextView.class);
    target.sexIV = Utils.findRequiredViewAsType(source, R.id.me_sex, "field 'sexIV'", AppCompatImageView.class);
    target.meInfoLayout = Utils.findRequiredViewAsType(source, R.id.me_info_layout, "field 'meInfoLayout'", RelativeLayout.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.nav_signature, "field 'stateTV'", EmojiconTextView.class);
    target.zoomInScrollView = Utils.findRequiredViewAsType(source, R.id.me_layout, "field 'zoomInScrollView'", ZoomInScrollView.class);
    target.meHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.me_header_info_layout, "field 'meHeaderInfoLayout'", LinearLayout.class);
    // The placeholder field is a plain View, so no type check is needed.
    target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
  }

  @Override
  public void unbind() {
    V5MeFragment target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views; any use of them after unbind gets a
    // NullPointerException.
    target.editTV = null;
    target.qrcodeIV = null;
    target.mailTV = null;
    target.walletTV = null;
    target.favoriteTV = null;
    target.settingTV = null;
    target.headIV = null;
    target.nameTV = null;
    target.sexIV = null;
    target.meInfoLayout = null;
    target.stateTV = null;
    target.zoomInScrollView = null;
    target.meHeaderInfoLayout = null;
    target.placeholder = null;
  }
}
