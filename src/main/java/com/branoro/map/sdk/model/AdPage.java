/*
 * Data holders for advertisement pages: a display flag and a list of advertisements. Each
 * advertisement has a title, a start and end time kept as strings, a stay duration, a jump flag
 * and media items, each made of a url, a link and a type. Only getters are declared, so instances
 * return whatever their fields held when they were filled.
 */
package com.branoro.map.sdk.model;

import java.util.List;

/**
 * Advertisements of the app tab banner (app/advert/homepage) and of the start page.
 */
public class AdPage {
    /**
     * Boxed Boolean, so that a missing value stays null and is told apart from false.
     */
    private Boolean adDisplay;
    private List<Advertisement> adList;

    /**
     * Null when the server says nothing about showing the banner.
     */
    public Boolean isAdDisplay() {
        return adDisplay;
    }

    public List<Advertisement> getAdList() {
        return adList;
    }

    /**
     * A static nested class, so its instances hold no reference to an AdPage.
     */
    public static class Advertisement {
        private String title;
        private String startTime;
        private String endTime;
        private int stayDuration;
        private boolean jump;
        private List<Media> medias;

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getStayDuration() {
            return stayDuration;
        }

        public boolean isJump() {
            return jump;
        }

        public List<Media> getMedias() {
            return medias;
        }
    }

    /**
     * A static nested class, like Advertisement, so it can be built without an AdPage.
     */
    public static class Media {
        private String url;
        private String link;
        private int type;

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }

        public int getType() {
            return type;
        }
    }
}
