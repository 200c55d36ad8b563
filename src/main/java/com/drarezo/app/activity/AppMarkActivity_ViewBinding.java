/*
 * Binds the rating screen's views from the inflated layout into the activity's fields. It also
 * routes clicks on the score bar, comment field, anonymous box and submit button to the activity's
 * onClick. Each of those four views is kept in a field so unbind can remove its listener. unbind
 * also nulls every bound field and may run only once.
 */
package com.drarezo.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.branoro.map.en.R;

public class AppMarkActivity_ViewBinding implements Unbinder {
  private AppMarkActivity target;

  /**
   * Held only so unbind can clear the click listeners set in the constructor.
   */
  private View appScoreBarView;
  private View commentAreaView;
  private View anonymousView;
  private View submitView;

  @UiThread
  public AppMarkActivity_ViewBinding(AppMarkActivity target) {
    // Searches the activity's whole window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMarkActivity_ViewBinding(final AppMarkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view has a
    // different type. The description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.app_score_bar, "field 'mAppScoreBar' and method 'onClick'");
    target.mAppScoreBar = Utils.castView(view, R.id.app_score_bar, "field 'mAppScoreBar'", RatingBar.class);
    appScoreBarView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick, which acts
    // only for the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_area, "field 'mCommentArea' and method 'onClick'");
    target.mCommentArea = Utils.castView(view, R.id.comment_area, "field 'mCommentArea'", EditText.class);
    commentAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.anonymous, "field 'mAnonymous' and method 'onClick'");
    target.mAnonymous = Utils.castView(view, R.id.anonymous, "field 'mAnonymous'", CheckBox.class);
    anonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views bound without click handling are looked up and cast in one step.
    target.appScoreLabel = Utils.findRequiredViewAsType(source, R.id.app_score_label, "field 'appScoreLabel'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.word_number, "field 'numTV'", TextView.class);
    // Taken as a plain View, so no cast is needed.
    target.headLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headLayout'");
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.toolbarRatingbar = Utils.findRequiredViewAsType(source, R.id.toolbar_score_bar, "field 'toolbarRatingbar'", RatingBar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMarkActivity target = this.target;
    // Calling unbind twice throws, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppScoreBar = null;
    target.mCommentArea = null;
    target.mAnonymous = null;
    target.mSubmit = null;
    target.appScoreLabel = null;
    target.numTV = null;
    target.headLayout = null;
    target.app_bar_layout = null;
    target.toolbarRatingbar = null;
    target.toolbarTitle = null;

    // Detaching the listeners drops their references to the activity, which they hold through the
    // final target.
    appScoreBarView.setOnClickListener(null);
    appScoreBarView = null;
    commentAreaView.setOnClickListener(null);
    commentAreaView = null;
    anonymousView.setOnClickListener(null);
    anonymousView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
