/*
 * One static check against ConnectivityManager's active network, with no state kept between calls.
 */
package com.fenrorex.v360.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheckUtil {

    /*** 是否有已连接的网络 ***/
    public static boolean checkNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The null test comes first, so isConnected is never called on a missing network.
        return info != null && info.isConnected();
    }
}
