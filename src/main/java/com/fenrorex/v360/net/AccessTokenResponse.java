/*
 * Carries the parsed token and, for AccessTokenRequest, the user profile, alongside what Response
 * holds. AccessTokenQuery never sets userinfo, so it stays null in that path.
 */
package com.fenrorex.v360.net;

import com.fenrorex.v360.model.AccessToken;
import com.fenrorex.v360.model.QihooUser;

public class AccessTokenResponse extends Response {
    private AccessToken tokeninfo;
    private QihooUser userinfo;
    
    public AccessToken getTokeninfo() {
        return tokeninfo;
    }
    
    public void setTokeninfo(AccessToken tokeninfo) {
        this.tokeninfo = tokeninfo;
    }

    public QihooUser getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(QihooUser userinfo) {
        this.userinfo = userinfo;
    }
    
}
