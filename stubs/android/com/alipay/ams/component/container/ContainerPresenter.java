// Stand-in for the payment SDK's absent core (not served): ContainerPresenter, the popup window around a page: its title bar and closing.
package com.alipay.ams.component.container;

import android.app.Activity;

public class ContainerPresenter {
    public final Activity activity;
    private final TitleBar titleBar = new TitleBar();

    public ContainerPresenter(Activity activity) {
        this.activity = activity;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void close() {
        if (activity != null) {
            activity.finish();
        }
    }

    public static class TitleBar {
        public String title = "";
        public int titleColor;
        public boolean transparent;

        public void setTitle(String title, boolean override) {
            if (override || this.title.isEmpty()) {
                this.title = title;
            }
        }

        public void setTitleColor(int color, boolean override) {
            this.titleColor = color;
        }

        public void setTransparent(boolean transparent) {
            this.transparent = transparent;
        }
    }
}
