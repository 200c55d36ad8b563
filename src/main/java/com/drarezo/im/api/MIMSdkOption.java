/*
 * Immutable login account for MIMClient.connect: a Builder collects username, empId and
 * accessToken, and build copies them into final fields. A field that was never set stays null.
 */
package com.drarezo.im.api;

/** The account an IM connection logs in with. */
public class MIMSdkOption {
    /**
     * connect compares the stored and new username and accessToken with Objects.equals, so two
     * nulls match; empId is not compared.
     */
    private final String username;
    private final String empId;
    private final String accessToken;

    private MIMSdkOption(Builder builder) {
        this.username = builder.username;
        this.empId = builder.empId;
        this.accessToken = builder.accessToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUsername() {
        return username;
    }

    public String getEmpId() {
        return empId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public static class Builder {
        private String username;
        private String empId;
        private String accessToken;

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder empId(String empId) {
            this.empId = empId;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Each build makes a new option from the current values, so the builder can be reused and
         * later changes leave options already built alone.
         */
        public MIMSdkOption build() {
            return new MIMSdkOption(this);
        }
    }
}
