// Stand-in for the payment SDK's web-view bridge kit (not served): JSPluginAction, marks a plugin method the web page may call (api: its name, else the method's).
package com.alipay.plus.webview.base.jsapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSPluginAction {
    String api() default "";
}
