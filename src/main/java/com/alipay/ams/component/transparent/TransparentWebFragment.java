/*
 * A web fragment that uses the transparent container layout, shows no title bar and logs when it
 * is created.
 */
package com.alipay.ams.component.transparent;

import android.os.Bundle;

import com.alipay.ams.component.fragment.BaseWebFragment;
import com.alipay.plus.webview.R;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class TransparentWebFragment extends BaseWebFragment {
    @Override
    public int getLayoutId() {
        return R.layout.alipay_transparent_h5_container_fragment;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlipayLog.d("H5TransparentWebFragmentTag","onCreate: ");
    }
}
