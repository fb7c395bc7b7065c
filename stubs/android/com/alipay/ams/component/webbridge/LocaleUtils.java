// Stand-in for the payment SDK's absent core (not served): LocaleUtils, the locale the page is shown in.
package com.alipay.ams.component.webbridge;

import com.alipay.ams.component.util2.EnvInfoUtil;

public class LocaleUtils {
    public static void setLocale(String locale) {
        EnvInfoUtil.setLocale(locale);
    }
}
