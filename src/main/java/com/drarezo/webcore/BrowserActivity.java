/*
 * Full-screen activity that shows a WebFragment under a toolbar and loads the URL passed in its
 * intent extra. onCreate builds a FrameLayout container and reuses a fragment already in it, or
 * adds a new one. It then registers a title listener and loads the URL. Each title update sets the
 * toolbar title and shows the close button from initActionbar only while the page has back
 * history, so one tap leaves the activity from deep inside a site.
 */
package com.drarezo.webcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.drarezo.base.BaseActivity;
import com.drarezo.util.SizeUtils;

public class BrowserActivity extends BaseActivity {



    public static final String EXTRA_URL = "url";
    private WebFragment fragment;
    private ImageButton closeBtn;

    /**
     * Callable from any Context; the URL travels as the EXTRA_URL string extra that onCreate and
     * onNewIntent read.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the fragment exists, the new URL replaces the page in that same fragment and no new
        // screen is added.
        if (fragment != null) {
            fragment.loadUrl(intent.getStringExtra(EXTRA_URL));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The id lets findFragmentById find a fragment the manager restored after recreation, so a
        // second one is not added.
        frameLayout.setId(R.id.content_frame);
        setContentView(frameLayout);
        fragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = WebFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, fragment).commit();
        }
        // Set before the first loadUrl below, which loads at once only when the fragment is
        // prepared and visible and otherwise keeps the URL for later.
        fragment.setUserVisibleHint(true);
        fragment.setOnReceivedTitleListener(new WebFragment.OnReceivedTitleListener() {
            @Override
            public void onReceivedTitle(McWebView view) {
                setToolbarTitle(view.getTitle());
                if (view.canGoBack()) {
                    closeBtn.setVisibility(View.VISIBLE);
                } else {
                    closeBtn.setVisibility(View.GONE);
                }
            }
        });
        fragment.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void initActionbar(Toolbar toolbar) {
        super.initActionbar(toolbar);
        closeBtn = new AppCompatImageButton(getContext(), null, R.attr.toolbarNavigationButtonStyle);
        closeBtn.setImageResource(R.drawable.ic_navigation_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The button is 40dp wide, full toolbar height and centered vertically at the start edge.
        // It stays hidden until a page with back history reports its title.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(SizeUtils.dp2px(getContext(), 40), ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity= Gravity.CENTER_VERTICAL| Gravity.START;
        toolbar.addView(closeBtn,params);
        closeBtn.setVisibility(View.GONE);

    }

    @Override
    public boolean hasActionbar() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }
}
