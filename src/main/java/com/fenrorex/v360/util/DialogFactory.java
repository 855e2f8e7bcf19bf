/*
 * Builds a ProgressDialog showing the given message and returns it unshown, so the caller calls
 * show() and later dismisses it.
 */
package com.fenrorex.v360.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogFactory {

    /*** 网络请求等待框 ***/
    public static ProgressDialog networkDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
