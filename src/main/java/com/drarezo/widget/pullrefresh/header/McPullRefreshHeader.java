package com.drarezo.widget.pullrefresh.header;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.drarezo.ui.R;

/**
 * The app's pull-to-refresh header: the Lottie header with the app's texts (style
 * McPullRefreshHeader).
 */
public class McPullRefreshHeader extends LottiePullRefreshHeader {

    public McPullRefreshHeader(Context context) {
        super(new ContextThemeWrapper(context, R.style.McPullRefreshHeaderTheme));
    }
}
