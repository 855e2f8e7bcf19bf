/*
 * Plain bean for a 360 access token: four fields with getter and setter pairs and no checks, so an
 * unset string reads as null and an unset expires_in as 0. The accessors keep the underscore in
 * each field name.
 */
package com.fenrorex.v360.model;

/*** 360 access token, expires_in 为毫秒 ***/
public class AccessToken {
    private String access_token;
    private long expires_in;
    private String refresh_token;
    private String scope;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
