/*
 * Setter-only body whose one member is a header carrying the source system and the user id. The
 * header has to be built and set before sending, or it stays null.
 */
package com.branoro.liteavlib.rest;

/**
 * Body of the MAS getUserBaseInfo call.
 */
public class UserInfoRequest {
    private Header header;

    public void setHeader(Header header) {
        this.header = header;
    }

    public static class Header {
        private String sourceSys;
        private String userId;

        public void setSourceSys(String sourceSys) {
            this.sourceSys = sourceSys;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
