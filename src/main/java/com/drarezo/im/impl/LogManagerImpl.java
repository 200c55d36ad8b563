/*
 * Passes each error and info log call straight to ImLogUtil, adding nothing.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.utils.ImLogUtil;

public class LogManagerImpl implements LogManager {

    @Override
    public void e(Throwable throwable) {
        ImLogUtil.e(throwable);
    }

    @Override
    public void e(String msg) {
        ImLogUtil.e(msg);
    }

    @Override
    public void i(String msg) {
        ImLogUtil.i(msg);
    }
}
