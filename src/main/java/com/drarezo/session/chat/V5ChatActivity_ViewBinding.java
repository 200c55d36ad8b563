/*
 * Connects the chat activity's view fields to views in its layout and later releases them.
 * Construction looks up each view by resource id under a root view and assigns it to the matching
 * field on the target. unbind clears the stored target and sets the same fields back to null. The
 * lookups must run after the activity's layout is in place, and unbind may be called at most once.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.AudioRecordButton;
import com.drarezo.widget.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.branoro.map.en.R;

public class V5ChatActivity_ViewBinding implements Unbinder {
  private V5ChatActivity target;

  public V5ChatActivity_ViewBinding(V5ChatActivity target) {
    // Uses the window's decor view as the search root, so every id below is found anywhere in the
    // activity's view hierarchy; calling getDecorView here also creates the decor if it does not
    // exist yet.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call fails with an exception naming the field if the id is absent
   * from the hierarchy or the view is not of the given class, so a layout change that drops or
   * retypes a view breaks here rather than later.
   */
  public V5ChatActivity_ViewBinding(V5ChatActivity target, View source) {
    this.target = target;

    target.chatBottomEdit = Utils.findRequiredViewAsType(source, R.id.chat_bottom_edit, "field 'chatBottomEdit'", EditText.class);
    target.sendVoiceBtn = Utils.findRequiredViewAsType(source, R.id.send_voice_btn, "field 'sendVoiceBtn'", AudioRecordButton.class);
    target.chatBottomVoiceBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_voice_btn, "field 'chatBottomVoiceBtn'", AppCompatImageView.class);
    target.chatBottomAtBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_at_btn, "field 'chatBottomAtBtn'", AppCompatImageView.class);
    target.chatBottomImgBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_img_btn, "field 'chatBottomImgBtn'", AppCompatImageView.class);
    target.chatBottomCaptureBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_capture_btn, "field 'chatBottomCaptureBtn'", AppCompatImageView.class);
    target.chatBottomStickerBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_sticker_btn, "field 'chatBottomStickerBtn'", AppCompatImageView.class);
    target.chatBottomMoreBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_more_btn, "field 'chatBottomMoreBtn'", AppCompatImageView.class);
    target.chatBottomBar = Utils.findRequiredViewAsType(source, R.id.chat_bottom_bar, "field 'chatBottomBar'", LinearLayout.class);
    // This id and the ones for chatPanelRoot and chatStickerPanel come from a second R class, and
    // they must still resolve to views inside the same source hierarchy.
    target.buttonLayout = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    target.chatTabs = Utils.findRequiredViewAsType(source, R.id.chat_tabs, "field 'chatTabs'", LinearLayout.class);
    target.chatListLayout = Utils.findRequiredViewAsType(source, R.id.chat_list_layout, "field 'chatListLayout'", FrameLayout.class);
    target.chatSendBtn = Utils.findRequiredViewAsType(source, R.id.chat_send_btn, "field 'chatSendBtn'", TextView.class);
    target.chatBottomEditLayout = Utils.findRequiredViewAsType(source, R.id.chat_bottom_edit_layout, "field 'chatBottomEditLayout'", RelativeLayout.class);
    target.actionScale = Utils.findRequiredViewAsType(source, R.id.action_scale, "field 'actionScale'", AppCompatImageView.class);
    target.chatPanelRoot = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.chat_panel_root, "field 'chatPanelRoot'", KPSwitchPanelFrameLayout.class);
    // The three panel views and messageMoreLayout are looked up without a type check and stored as
    // plain View fields, so only their presence is required.
    target.chatGalleryPanel = Utils.findRequiredView(source, R.id.chat_gallery_panel, "field 'chatGalleryPanel'");
    target.chatStickerPanel = Utils.findRequiredView(source, com.branoro.wrap.R.id.chat_sticker_panel, "field 'chatStickerPanel'");
    target.chatOptionsPanel = Utils.findRequiredView(source, R.id.chat_options_panel, "field 'chatOptionsPanel'");
    target.toChatRecordBtn = Utils.findRequiredViewAsType(source, R.id.to_chat_record_btn, "field 'toChatRecordBtn'", TextView.class);
    target.toImgPreviewBtn = Utils.findRequiredViewAsType(source, R.id.to_img_preview_btn, "field 'toImgPreviewBtn'", TextView.class);
    target.toFileBtn = Utils.findRequiredViewAsType(source, R.id.to_file_btn, "field 'toFileBtn'", TextView.class);
    target.toNoticeBtn = Utils.findRequiredViewAsType(source, R.id.to_notice_btn, "field 'toNoticeBtn'", TextView.class);
    target.messageMoreLayout = Utils.findRequiredView(source, R.id.view_message_more, "field 'messageMoreLayout'");
  }

  @Override
  public void unbind() {
    V5ChatActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer references the activity.
    this.target = null;

    // Every field set in the constructor is nulled in the same order, so activity code that runs
    // after unbind sees null for these views.
    target.chatBottomEdit = null;
    target.sendVoiceBtn = null;
    target.chatBottomVoiceBtn = null;
    target.chatBottomAtBtn = null;
    target.chatBottomImgBtn = null;
    target.chatBottomCaptureBtn = null;
    target.chatBottomStickerBtn = null;
    target.chatBottomMoreBtn = null;
    target.chatBottomBar = null;
    target.buttonLayout = null;
    target.chatTabs = null;
    target.chatListLayout = null;
    target.chatSendBtn = null;
    target.chatBottomEditLayout = null;
    target.actionScale = null;
    target.chatPanelRoot = null;
    target.chatGalleryPanel = null;
    target.chatStickerPanel = null;
    target.chatOptionsPanel = null;
    target.toChatRecordBtn = null;
    target.toImgPreviewBtn = null;
    target.toFileBtn = null;
    target.toNoticeBtn = null;
    target.messageMoreLayout = null;
  }
}
