package com.drarezo.session.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout of the session list.
 */
public class V5SessionLayoutManager extends LinearLayoutManager {
    public V5SessionLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
