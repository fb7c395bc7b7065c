// Stand-in for the payment SDK's web-view bridge kit (not served): H5TransparentActivity, the popup window's activity.
package com.alipay.plus.webview.card.view;

public class H5TransparentActivity extends H5TransparentBaseActivity {
}
