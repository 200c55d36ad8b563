/*
 * Binds GroupQrCodeActivity's six views from the window's decor view or a given root view, and
 * unbind nulls them so the activity stops holding views. The ids come from three R classes, and
 * each must be the same id as in the activity's @BindView annotation for that field, or the lookup
 * targets a different view.
 */
package com.drarezo.session.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class GroupQrCodeActivity_ViewBinding implements Unbinder {
  private GroupQrCodeActivity target;

  @UiThread
  public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the layout lacks the id; the typed lookups also
    // check the view's class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", ImageView.class);
    // These three are bound as plain View, so no class check applies to them.
    target.viewQrCode = Utils.findRequiredView(source, com.branoro.map.en.R.id.view_qr_code, "field 'viewQrCode'");
    target.saveBtn = Utils.findRequiredView(source, com.branoro.map.en.R.id.save_btn, "field 'saveBtn'");
    target.shareBtn = Utils.findRequiredView(source, com.branoro.map.en.R.id.share_btn, "field 'shareBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupQrCodeActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.qrcode = null;
    target.icon = null;
    target.viewQrCode = null;
    target.saveBtn = null;
    target.shareBtn = null;
  }
}
