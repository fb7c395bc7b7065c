// Stand-in for the payment SDK's absent core (not served): MutableWebView, a pooled web view whose context can be switched to the activity that shows it.
package com.alipay.ams.component.webview;

import android.content.MutableContextWrapper;
import android.webkit.WebView;

public class MutableWebView extends WebView {
    public MutableWebView(MutableContextWrapper context) {
        super(context);
    }
}
