/*
 * Callback contract notified on logout with an int code and a message.
 */
package com.fenrorex.v360.callback;

public interface LogoutCallback {
    public void onLogout(int code, String msg);
}
