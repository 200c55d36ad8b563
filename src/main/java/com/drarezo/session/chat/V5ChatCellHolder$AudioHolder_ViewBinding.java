/*
 * Binds an AudioHolder's audioView to the McAudioView found by id audio_view, resolved through
 * com.branoro.map.en.R, and unbind releases it; the id class here must match the one in the
 * field's @BindView.
 */
package com.drarezo.session.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.McAudioView;
import com.branoro.map.en.R;

public class V5ChatCellHolder$AudioHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.AudioHolder target;

  public V5ChatCellHolder$AudioHolder_ViewBinding(V5ChatCellHolder.AudioHolder target,
      View source) {
    this.target = target;

    // Throws if no view under source has this id or if that view is not a McAudioView.
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", McAudioView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.AudioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioView = null;
  }
}
