/*
 * Forwards H5 module events to MopSdk. h5Action fills an H5ActionMsg builder from its arguments
 * and passes the builder to onH5Report, and h5ExtraAction passes its string to onCustomReport
 * unchanged.
 */
package com.branoro.web.impl;

import com.drarezo.mop.api.MopSdk;
import com.drarezo.mop.api.model.H5ActionMsg;
import com.branoro.web.IMop;

/**
 * Binder-side IMop: reports the actions of H5 modules through MopSdk.
 */
public class IMopImpl extends IMop.Stub {

    @Override
    public void h5Action(String action, String identifier, String name, String version, boolean newUser) {
        MopSdk.getInstance().onH5Report(new H5ActionMsg.Builder(action)
                .withIdentifier(identifier)
                .withWidgetName(name)
                .withWidgetVersion(version)
                .isNewUser(newUser));
    }

    @Override
    public void h5ExtraAction(String extra) {
        MopSdk.getInstance().onCustomReport(extra);
    }
}
