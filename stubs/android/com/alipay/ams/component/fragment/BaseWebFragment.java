// Stand-in for the payment SDK's absent core (not served): BaseWebFragment, a web page's fragment: it shows the layout the subclass names.
package com.alipay.ams.component.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseWebFragment extends Fragment {
    public abstract int getLayoutId();

    public boolean showTitleBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutId();
        return layout == 0 ? new FrameLayout(getActivity()) : inflater.inflate(layout, container, false);
    }
}
