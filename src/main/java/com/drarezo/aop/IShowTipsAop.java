package com.drarezo.aop;

/**
 * A page that shows a tip over its content when it has data to point at (the home tabs).
 */
public interface IShowTipsAop {
    void showTips(boolean hasData);
}
