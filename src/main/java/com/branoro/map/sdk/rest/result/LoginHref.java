package com.branoro.map.sdk.rest.result;

/**
 * A link shown under the login form: its name, icon, target, row (position) and order (seq).
 */
public class LoginHref {
    private String hrefName;
    private String icon;
    private String hrefContent;
    private int position;
    private int seq;

    public String getHrefName() {
        return hrefName;
    }

    public String getIcon() {
        return icon;
    }

    public String getHrefContent() {
        return hrefContent;
    }

    public int getPosition() {
        return position;
    }

    public int getSeq() {
        return seq;
    }
}
