package com.drarezo.im.model;

/** Data of the team command search_teams. */
public class SearchTeamsReq {
    public String app_key;
    public String name;
    public int pageno;
    public int pagesize;
    public String type;
}
