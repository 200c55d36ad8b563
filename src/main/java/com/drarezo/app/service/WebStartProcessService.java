/*
 * Android service with no behaviour of its own; onBind returns null, so clients that bind to it
 * receive no communication interface.
 */
package com.drarezo.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class WebStartProcessService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
