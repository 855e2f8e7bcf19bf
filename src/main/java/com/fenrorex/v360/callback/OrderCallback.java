/*
 * Callback contract for order creation: order string on success, message on failure.
 */
package com.fenrorex.v360.callback;

public interface OrderCallback {
    public void onOrderSuccess(String order);
    public void onOrderFailed(String message);
}
