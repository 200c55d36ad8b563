/*
 * Lets the user rate an item with whole stars and add an optional comment of up to 100 characters,
 * then submits both through the REST client. Two rating bars, one in the header and one in the
 * toolbar, copy their value into each other, and the score label follows either one. The comment
 * watcher cuts off longer input and keeps the n/100 counter current. As the app bar collapses, the
 * header and title fade out, and at full collapse the toolbar rating bar takes the title's place.
 * A successful submit returns RESULT_OK and closes the screen.
 */
package com.drarezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.branoro.map.sdk.rest.result.MapObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppMarkActivity extends McBaseActivity {
    public static final String IDENTIFIER_EXTRA = "identifier";
    /**
     * Limit enforced by the text watcher and shown as the denominator of the counter.
     */
    private static final int MAX_LENGTH=100;

    @BindView(R.id.app_score_bar)
    RatingBar mAppScoreBar;
    @BindView(R.id.comment_area)
    EditText mCommentArea;
    @BindView(R.id.anonymous)
    CheckBox mAnonymous;
    @BindView(R.id.submit)
    Button mSubmit;
    @BindView(R.id.app_score_label)
    TextView appScoreLabel;
    @BindView(R.id.word_number)
    TextView numTV;
    @BindView(R.id.header_layout)
    View headLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.toolbar_score_bar)
    RatingBar toolbarRatingbar;
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbarTitle;

    private String identifier;

    public static void startForResult(Activity context, int requestCode, String identifier) {
        Intent intent = new Intent(context, AppMarkActivity.class);
        intent.putExtra(IDENTIFIER_EXTRA, identifier);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_app_detail_mark);
        ButterKnife.bind(this);
        disableToolbarElevation();
        identifier = getIntent().getStringExtra(IDENTIFIER_EXTRA);
        tintRatingBar(mAppScoreBar);
        // A step size of 1 keeps ratings whole, so the rounding for the label and the int cast in
        // submit lose nothing.
        mAppScoreBar.setStepSize(1);
        // Each bar writes its rating into the other, so the header bar and the toolbar bar show
        // the same score.
        mAppScoreBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            appScoreLabel.setText(getString(R.string.app_score_format, String.valueOf(Math.round(rating))));
            toolbarRatingbar.setRating(mAppScoreBar.getRating());
        });

        toolbarRatingbar.setStepSize(1);
        toolbarRatingbar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            mAppScoreBar.setRating(rating);
            appScoreLabel.setText(getString(R.string.app_score_format, String.valueOf(Math.round(rating))));
        });

        // Sets the label once for the starting rating, before any change event has fired.
        appScoreLabel.setText(getString(R.string.app_score_format, String.valueOf(Math.round(mAppScoreBar.getRating()))));

        // Starts the counter from whatever text the field already holds.
        numTV.setText(getEditCommentBuilder(mCommentArea.getText().toString()));
        mCommentArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If pasting makes the text 105 characters long, it is cut to the first 100, the
                // cursor moves to the end and a toast is shown. The setText call fires the watcher
                // again with 100 characters, which passes this check.
                if (s.length() > MAX_LENGTH) {
                    String substring = s.toString().substring(0, MAX_LENGTH);
                    mCommentArea.setText(substring);
                    mCommentArea.setSelection(substring.length());
                    ToastUtils.showShort(getContext(), R.string.p_session_group_edit_bulltin_max);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts over the limit are never shown; the pass triggered by the truncating
                // setText writes the clipped count instead.
                if (s.length() <= MAX_LENGTH) {
                    numTV.setText(getEditCommentBuilder(s.toString()));
                }
            }
        });
        toolbarTitle.setText(getString(R.string.p_app_comment_title));
        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // With a scroll range of 300 and an offset of -150, alpha is 0.5, so the header and
            // title are half transparent. At -300, alpha reaches 1 and the toolbar rating bar is
            // shown in place of the title.
            float alpha = Math.abs(verticalOffset / (float) appBarLayout.getTotalScrollRange());
            headLayout.setAlpha(1 - alpha);
            toolbarTitle.setAlpha(1 - alpha);

            if (alpha >= 1) {
                toolbarTitle.setVisibility(View.GONE);
                toolbarRatingbar.setVisibility(View.VISIBLE);
            } else {
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarRatingbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Needs a LayerDrawable progress drawable with at least three layers. SRC_IN keeps each
     * layer's star shape but replaces its color: layer 0 gets the gray, and layers 1 and 2 get the
     * star color. The same wrapped layers back both the progress drawable and the indeterminate
     * drawable.
     */
    private void tintRatingBar(RatingBar ratingBar) {
        int progressColor = ContextCompat.getColor(this, R.color.app_star_color);
        int secondaryColor = ContextCompat.getColor(this, com.branoro.wrap.R.color.darkgray);
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable[] drawables = new Drawable[stars.getNumberOfLayers()];
        drawables[0] = DrawableCompat.wrap(stars.getDrawable(0));
        drawables[1] = DrawableCompat.wrap(stars.getDrawable(1));
        drawables[2] = DrawableCompat.wrap(stars.getDrawable(2));
        drawables[0].setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN);
        drawables[1].setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        drawables[2].setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        ratingBar.setProgressDrawable(new LayerDrawable(drawables));
        ratingBar.setIndeterminateDrawable(new LayerDrawable(drawables));
    }

    /**
     * Bound to four views, but only the submit button does anything here.
     */
    @OnClick({R.id.app_score_bar, R.id.comment_area, R.id.anonymous, R.id.submit})
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            submit();
        }
    }

    private void submit() {
        boolean anonymous = mAnonymous.isChecked();
        String comment = mCommentArea.getText().toString();
        float score = mAppScoreBar.getRating();
        Observable<Result> addComment = null;
        // An empty comment sends only the score; otherwise both requests run.
        if (!TextUtils.isEmpty(comment)) {
            addComment = MamSdk.restClient().addComment(identifier, anonymous, comment);
        }
        Observable<Result> addScore = MamSdk.restClient().addScore(identifier, false, (int) score);
        Observable<Result> observable;
        if (addComment != null) {
            // merge runs both requests, and takeLast(1) passes on only the last result once both
            // complete, so onSuccess fires once. An error from either request ends the stream.
            observable = Observable.merge(addComment, addScore).takeLast(1);
        } else {
            observable = addScore;
        }
        // The loading indicator shown on subscribe is hidden by hideTipsDialog on success or on
        // error.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(new Retry<>())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideTipsDialog)
                .subscribe(new MapObserver<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        ToastUtils.showShort(AppMarkActivity.this, R.string.p_app_comment_submit_success);
                        // The comment list screen reloads when it sees RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }
                });


    }

    /**
     * Builds the counter text. For "hello" it yields "5/100": "5" is in color R06 only when the
     * count equals 100 and in A06 otherwise, and "100" is in M08. The second span starts one past
     * the digits, so the slash keeps the default color.
     */
    private SpannableStringBuilder getEditCommentBuilder(String text) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        String length = String.valueOf(text.length());
        stringBuilder.insert(0, length);
        if (text.length() == MAX_LENGTH)
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.wrap.R.color.R06)), 0, length.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        else stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.wrap.R.color.A06)), 0, length.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append("/" + MAX_LENGTH);
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.wrap.R.color.M08)), length.length()+1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * Gives the base activity the toolbar view to use and reports that the screen has an action
     * bar.
     */
    @Override
    public int getToolbarId() {
        return com.branoro.wrap.R.id.toolbar;
    }

    @Override
    public boolean hasActionbar() {
        return true;
    }
}
