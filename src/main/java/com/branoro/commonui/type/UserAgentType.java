package com.branoro.commonui.type;

/**
 * What a web page is opened as, told to it through the user agent.
 */
public enum UserAgentType {
    AppStore,
    IMPush,
    Unknown
}
