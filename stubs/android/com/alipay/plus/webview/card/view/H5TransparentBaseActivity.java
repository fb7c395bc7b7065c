// Stand-in for the payment SDK's web-view bridge kit (not served): H5TransparentBaseActivity, the popup window's activity base: p is the popup's height in pixels.
package com.alipay.plus.webview.card.view;

import android.app.Activity;

public class H5TransparentBaseActivity extends Activity {
    public static float p;
}
