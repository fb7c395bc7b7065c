// Stand-in for the payment SDK's absent core (not served): MetaDataHolder, the log meta data the page gets.
package com.alipay.ams.component.webmonitor;

import java.util.HashMap;
import java.util.Map;

public class MetaDataHolder {
    private static final MetaDataHolder INSTANCE = new MetaDataHolder();

    public static MetaDataHolder getInstance() {
        return INSTANCE;
    }

    public Map<String, String> toMap() {
        return new HashMap<>(WebMonitor.getInstance().toMap());
    }
}
