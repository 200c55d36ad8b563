/*
 * Matches the response shape content.setsOfBooksName. Reading the name needs a null check on
 * getContent, because content stays null when the response has no such object.
 */
package com.branoro.liteavlib.rest;

/**
 * Answer of the MAS getUserBaseInfo call (raw JSON, not a Result).
 */
public class UserInfoData {
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {
        private String setsOfBooksName;

        public String getSetsOfBooksName() {
            return setsOfBooksName;
        }

        public void setSetsOfBooksName(String setsOfBooksName) {
            this.setsOfBooksName = setsOfBooksName;
        }
    }
}
