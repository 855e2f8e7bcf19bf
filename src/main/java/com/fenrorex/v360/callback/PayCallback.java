/*
 * Callback contract for payment outcomes: success, cancel, failure with message, or in progress.
 */
package com.fenrorex.v360.callback;

public interface PayCallback {
	public void onPaySuccess();
	public void onPayCancle();
	public void onPayFailed(String msg);
	public void onPayDoing();
}
