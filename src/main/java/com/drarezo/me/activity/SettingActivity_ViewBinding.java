/*
 * Connects SettingActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields, attaches debounced click listeners that forward to the matching
 * click method, and loads the languages string array. unbind reverses this once, clearing the
 * activity's fields and detaching every listener it installed. The private View fields keep each
 * clickable view so that unbind can still reach it after the activity's fields are nulled.
 */
package com.drarezo.me.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarezo.widget.McButton;
import com.drarezo.widget.SettingOptionView;
import com.branoro.map.en.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private SettingActivity target;

  /**
   * Each of these holds one clickable view so that unbind can remove its listener.
   */
  private View view2131296317;

  private View view2131297706;

  private View view2131297226;

  private View view2131297486;

  private View view2131297692;

  private View view2131297390;

  private View view2131296675;

  private View view2131296673;

  private View view2131296281;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the content
   * set by setContentView before this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing. castView fails
    // the same way if the view is not a SettingOptionView.
    view = Utils.findRequiredView(source, R.id.account, "field 'accountOption' and method 'clickAccount'");
    target.accountOption = Utils.castView(view, R.id.account, "field 'accountOption'", SettingOptionView.class);
    view2131296317 = view;
    // Ignores clicks that arrive before the listener re-enables itself on the main thread, so a
    // quick double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_message, "field 'newMessageOption' and method 'clickNewMessage'");
    target.newMessageOption = Utils.castView(view, R.id.new_message, "field 'newMessageOption'", SettingOptionView.class);
    view2131297706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewMessage(p0);
      }
    });
    // Only found and cast, with no click listener and no stored view. Its toggling goes through
    // the switch listener set in SettingActivity.afterViews.
    target.callReminderOption = Utils.findRequiredViewAsType(source, R.id.call_reminder, "field 'callReminderOption'", SettingOptionView.class);
    view = Utils.findRequiredView(source, R.id.language, "field 'languageOption' and method 'clickLanguage'");
    target.languageOption = Utils.castView(view, R.id.language, "field 'languageOption'", SettingOptionView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_config, "field 'mainConfigOption' and method 'clickMailConfig'");
    target.mainConfigOption = Utils.castView(view, R.id.main_config, "field 'mainConfigOption'", SettingOptionView.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMailConfig(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCacheOption' and method 'clickClearCache'");
    target.clearCacheOption = Utils.castView(view, R.id.clear_cache, "field 'clearCacheOption'", SettingOptionView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearCache(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all_message, "field 'clearAllMessageOption' and method 'clickClearAllMessage'");
    target.clearAllMessageOption = Utils.castView(view, R.id.clear_all_message, "field 'clearAllMessageOption'", SettingOptionView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearAllMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_feedback, "field 'navFeedbackOption' and method 'clickFeedback'");
    target.navFeedbackOption = Utils.castView(view, R.id.nav_feedback, "field 'navFeedbackOption'", SettingOptionView.class);
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'aboutOption' and method 'clickAbout'");
    target.aboutOption = Utils.castView(view, R.id.about, "field 'aboutOption'", SettingOptionView.class);
    view2131296281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'clickLogout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", McButton.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the source view's context resources, so the names match that context's
    // configuration at binding time.
    target.languages = res.getStringArray(R.array.languages);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws IllegalStateException, because target is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops only the activity's references to the views; the views themselves stay in the layout.
    target.accountOption = null;
    target.newMessageOption = null;
    target.callReminderOption = null;
    target.languageOption = null;
    target.mainConfigOption = null;
    target.clearCacheOption = null;
    target.clearAllMessageOption = null;
    target.navFeedbackOption = null;
    target.aboutOption = null;
    target.logout = null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // activity.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131297706.setOnClickListener(null);
    view2131297706 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131296281.setOnClickListener(null);
    view2131296281 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
  }
}
