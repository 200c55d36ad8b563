package com.branoro.commonui.type;

/**
 * What a web page is opened as, told to it through the user agent: getAgent() is a format taking
 * the app version and the language.
 */
public enum UserAgentType {
    AppStore("AppStore/%s (%s)"),
    IMPush("IMPush/%s (%s)"),
    Unknown("%s (%s)");

    private final String agent;

    UserAgentType(String agent) {
        this.agent = agent;
    }

    public String getAgent() {
        return agent;
    }
}
