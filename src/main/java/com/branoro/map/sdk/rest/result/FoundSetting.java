package com.branoro.map.sdk.rest.result;

import java.util.List;

/**
 * The found tab's setting (app/getFindSetting): style "1" a menu list, "2" the first menu's web
 * page.
 */
public class FoundSetting {
    private String findStyle;
    private List<FoundMenu> findMenuList;

    public String getFindStyle() {
        return findStyle;
    }

    public void setFindStyle(String findStyle) {
        this.findStyle = findStyle;
    }

    public List<FoundMenu> getFindMenuList() {
        return findMenuList;
    }

    public void setFindMenuList(List<FoundMenu> findMenuList) {
        this.findMenuList = findMenuList;
    }
}
