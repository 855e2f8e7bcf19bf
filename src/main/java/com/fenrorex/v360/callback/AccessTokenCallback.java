/*
 * Callback contract for access-token fetches: full response on success, message on failure.
 */
package com.fenrorex.v360.callback;

import com.fenrorex.v360.net.AccessTokenResponse;

public interface AccessTokenCallback {
    public void getAccessTokenSuccess(AccessTokenResponse resp);
    public void getAccessTokenFailed(String msg);
}
