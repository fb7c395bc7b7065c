// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): a custom layout around the WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
