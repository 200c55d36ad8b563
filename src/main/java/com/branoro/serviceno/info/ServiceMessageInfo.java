/*
 * Holds one article of a push; it is Serializable so that ServicePushInfo can keep a whole list of
 * articles in one serialized database column.
 */
package com.branoro.serviceno.info;

import java.io.Serializable;

/**
 * One article of a service-number push: its title, summary, small and big picture, and how it
 * opens (openType 0: not opened).
 */
public class ServiceMessageInfo implements Serializable {

    /**
     * This is a fixed version number; changing it, or changing the fields incompatibly, can stop
     * articles already stored in that column from reading back.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String summary;
    private String imgurlS;
    private String imgurlB;
    private int openType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgurlS() {
        return imgurlS;
    }

    public void setImgurlS(String imgurlS) {
        this.imgurlS = imgurlS;
    }

    public String getImgurlB() {
        return imgurlB;
    }

    public void setImgurlB(String imgurlB) {
        this.imgurlB = imgurlB;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
