package com.branoro.web.inter;

import com.branoro.commonui.widget.WaterMarkDrawable;

/**
 * A page container that can lay a water mark over its page.
 */
public interface ICommon {

    void showWaterMark(WaterMarkDrawable drawable);
}
