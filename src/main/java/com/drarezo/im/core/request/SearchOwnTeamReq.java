/*
 * Data holder for a search_own_teams request: the requester, the app key and the search text. Note
 * that the key here is appkey, with no underscore, unlike app_key in other requests, and Gson
 * sends the field name as written.
 */
package com.drarezo.im.core.request;

/** Data of search_own_teams. */
public class SearchOwnTeamReq {
    private String from;
    private String appkey;
    private String value;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
