/*
 * Wires a GroupSettingActivity to its layout under ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id, stores typed references in the activity's fields,
 * and attaches click listeners that forward to the activity's click handlers. Each view that gets
 * a listener is also kept in a field of this object, because unbind still needs it after the
 * activity's fields are cleared. Construction must happen after the activity's content view is
 * inflated, or the lookups throw. unbind works once and reverses everything the constructor set.
 */
package com.drarezo.session.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.drarezo.widget.SettingOptionView;
import com.branoro.map.en.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private GroupSettingActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener. Every listener captures
   * target, so a listener left attached keeps the activity reachable from the view.
   */
  private View managerLayoutView;

  private View editLayoutView;

  private View muteOptionView;

  private View brcodeView;

  private View bulletinView;

  private View cocoView;

  private View fileView;

  private View imageLayoutView;

  private View memberLayoutView;

  private View historyView;

  private View clearLocalView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole window can
   * be found; the content view must already be set.
   */
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup throws when the id is missing under source,
   * and the quoted text names the field or method in that error. The typed variants also reject a
   * view of another class.
   */
  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    this.target = target;

    View view;
    target.groupNameTV = Utils.findRequiredViewAsType(source, R.id.group_setting_name, "field 'groupNameTV'", AppCompatTextView.class);
    target.groupIdTV = Utils.findRequiredViewAsType(source, R.id.group_setting_id, "field 'groupIdTV'", AppCompatTextView.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.group_setting_icon, "field 'iconIV'", AppCompatImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.groupHeadLayout = Utils.findRequiredViewAsType(source, R.id.group_setting_head_layout, "field 'groupHeadLayout'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    // For a view that is both a field and a click target, the view is fetched once as a plain
    // View, cast for the field, and then given the listener. The same local is reused for every
    // such view.
    view = Utils.findRequiredView(source, R.id.group_setting_manager_layout, "field 'managerLayout' and method 'clickGroupManage'");
    target.managerLayout = Utils.castView(view, R.id.group_setting_manager_layout, "field 'managerLayout'", RelativeLayout.class);
    managerLayoutView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a quick double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGroupManage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_setting_edit_layout, "field 'editLayout' and method 'clickGroupInfo'");
    target.editLayout = Utils.castView(view, R.id.group_setting_edit_layout, "field 'editLayout'", RelativeLayout.class);
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGroupInfo(clicked);
      }
    });
    target.starSwitch = Utils.findRequiredViewAsType(source, R.id.star_switch, "field 'starSwitch'", SettingOptionView.class);
    target.stickySwitch = Utils.findRequiredViewAsType(source, R.id.sticky_switch, "field 'stickySwitch'", SettingOptionView.class);
    target.muteSwitch = Utils.findRequiredViewAsType(source, R.id.mute_switch, "field 'muteSwitch'", SettingOptionView.class);
    // This id comes from a different R class than the surrounding lookups, so the inflated layout
    // must contain that library's recycle_view id.
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.recycle_view, "field 'memberRecyclerView'", RecyclerView.class);
    target.memberNumTV = Utils.findRequiredViewAsType(source, R.id.group_setting_member_num, "field 'memberNumTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.group_mute_layout, "field 'muteOption' and method 'clickMessageSetting'");
    target.muteOption = Utils.castView(view, R.id.group_mute_layout, "field 'muteOption'", SettingOptionView.class);
    muteOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMessageSetting(clicked);
      }
    });
    // No type is given, so cocoTips receives the view as a plain View.
    target.cocoTips = Utils.findRequiredView(source, R.id.p_session_group_coco_tips, "field 'cocoTips'");
    target.cocoSetting = Utils.findRequiredViewAsType(source, R.id.p_session_group_coco_setting, "field 'cocoSetting'", TextView.class);
    // A view bound only to a method gets no field on the activity. The local is kept here only so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.group_setting_brcode, "method 'clickBrcode'");
    brcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBrcode(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_setting_bulletin_layout, "method 'clickBulletin'");
    bulletinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBulletin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.coco_layout, "method 'clickCoco'");
    cocoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCoco(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_setting_file_layout, "method 'clickGroupFile'");
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGroupFile(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_setting_image_layout, "method 'clickGroupImage'");
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGroupImage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_member_layout, "method 'clickGroupMember'");
    memberLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGroupMember(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_setting_history_layout, "method 'clickHistory'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHistory(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'clickClear'");
    clearLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClear(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling this.target first makes a repeated call fail fast
    // with IllegalStateException instead of touching cleared fields.
    GroupSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the view tree be garbage collected even while the
    // activity object lives on.
    target.groupNameTV = null;
    target.groupIdTV = null;
    target.iconIV = null;
    target.appBarLayout = null;
    target.groupHeadLayout = null;
    target.toolbarTitle = null;
    target.button = null;
    target.managerLayout = null;
    target.editLayout = null;
    target.starSwitch = null;
    target.stickySwitch = null;
    target.muteSwitch = null;
    target.memberRecyclerView = null;
    target.memberNumTV = null;
    target.muteOption = null;
    target.cocoTips = null;
    target.cocoSetting = null;

    // Listeners are removed before the references are dropped. Otherwise each view, still in its
    // hierarchy, would keep calling into the unbound activity.
    managerLayoutView.setOnClickListener(null);
    managerLayoutView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    muteOptionView.setOnClickListener(null);
    muteOptionView = null;
    brcodeView.setOnClickListener(null);
    brcodeView = null;
    bulletinView.setOnClickListener(null);
    bulletinView = null;
    cocoView.setOnClickListener(null);
    cocoView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
    memberLayoutView.setOnClickListener(null);
    memberLayoutView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    clearLocalView.setOnClickListener(null);
    clearLocalView = null;
  }
}
