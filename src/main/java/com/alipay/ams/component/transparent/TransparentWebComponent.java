/*
 * A component view whose only working method is createView, which builds a view with
 * ComponentBuilder from the host's context and the view config. Every other ComponentView method
 * does nothing, reports height 0 or returns false for back presses.
 */
package com.alipay.ams.component.transparent;

import android.view.View;

import com.alipay.ams.component.builder.ComponentBuilder;
import com.alipay.ams.component.params.RpcParam;
import com.alipay.ams.component.params.ViewConfig;
import com.alipay.ams.component.view.ComponentCallback;
import com.alipay.ams.component.view.ComponentResult;
import com.alipay.ams.component.view.ComponentView;

public class TransparentWebComponent implements ComponentView {
    public ViewConfig viewConfig;

    public RpcParam host;

    public TransparentWebComponent(RpcParam host, ViewConfig config) {
        viewConfig = config;
        this.host = host;
    }

    public View createView() {
        ComponentBuilder builder = new ComponentBuilder(host.params.context, this, viewConfig);
        ComponentResult result = builder.build();
        // The callback is attached after build has returned, and its onFinish does nothing.
        builder.setCallback(new ComponentCallback() {
            @Override
            public void onFinish() {

            }
        });
        return result.view;
    }

    @Override
    public void setHeight(int i) {

    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void updateHeight(int i, boolean flag) {

    }

    @Override
    public void loadUrl(String s) {

    }

    @Override
    public void sendMessage(String s) {

    }

    @Override
    public void setLoading(boolean b) {

    }

    @Override
    public void onResult(String tag, boolean success) {

    }

    /**
     * Returning false leaves back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
