/*
 * Callback contract for login: success with account, failure with message, or cancellation.
 */
package com.fenrorex.v360.callback;

/*** 登录回调接口 ***/
public interface LoginCallback {
    public void onLoginSuccess(String account);
    public void onLoginFailed(String msg);
    public void onLoginCancle();
    
}
