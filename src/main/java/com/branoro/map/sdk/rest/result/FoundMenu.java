package com.branoro.map.sdk.rest.result;

/**
 * One entry of the found tab: its group and place in the group, names (Chinese and English), icon
 * (a file key), the link it opens and its pending task count.
 */
public class FoundMenu {
    private String findMenuName;
    private String findMenuNameEn;
    private String findMenuGroup;
    private int seq;
    private String icon;
    private String hrefContent;
    private int tastCount;

    public String getFindMenuName() {
        return findMenuName;
    }

    public void setFindMenuName(String findMenuName) {
        this.findMenuName = findMenuName;
    }

    public String getFindMenuNameEn() {
        return findMenuNameEn;
    }

    public void setFindMenuNameEn(String findMenuNameEn) {
        this.findMenuNameEn = findMenuNameEn;
    }

    public String getFindMenuGroup() {
        return findMenuGroup;
    }

    public void setFindMenuGroup(String findMenuGroup) {
        this.findMenuGroup = findMenuGroup;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHrefContent() {
        return hrefContent;
    }

    public void setHrefContent(String hrefContent) {
        this.hrefContent = hrefContent;
    }

    public int getTastCount() {
        return tastCount;
    }

    public void setTastCount(int tastCount) {
        this.tastCount = tastCount;
    }
}
