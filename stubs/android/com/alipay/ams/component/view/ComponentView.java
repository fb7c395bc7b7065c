// Stand-in for the payment SDK's absent core (not served): ComponentView, only the members the given files call.
package com.alipay.ams.component.view;

public interface ComponentView {
    void setHeight(int i);
    int getHeight();
    void updateHeight(int i, boolean flag);
    void loadUrl(String s);
    void sendMessage(String s);
    void setLoading(boolean b);
    void onResult(String tag, boolean success);
    boolean onBackPressed();
}
