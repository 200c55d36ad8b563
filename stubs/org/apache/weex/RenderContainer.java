// Part of the Weex stand-in (org.apache.weex, not served; see WXSDKInstance). Replaces
// org.apache.weex.RenderContainer: the view a page is rendered into (empty here).
package org.apache.weex;

import android.content.Context;
import android.widget.FrameLayout;

public class RenderContainer extends FrameLayout {
    public RenderContainer(Context context) {
        super(context);
    }
}
