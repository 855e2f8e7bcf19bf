/* Stand-in for the 360 SDK's screen (the SDK is a sign-in and billing service, not rebuilt):
 * a plain Activity; the extras of its intent say which screen it would be. */
package com.qihoopay.insdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
