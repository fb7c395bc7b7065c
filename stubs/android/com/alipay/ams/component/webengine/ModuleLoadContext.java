// Stand-in for the payment SDK's absent core (not served): ModuleLoadContext, the web engine's start options.
package com.alipay.ams.component.webengine;

import com.alipay.ams.component.module.BaseModule;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.ArrayList;
import java.util.List;

public class ModuleLoadContext {
    public boolean flag;
    public AlipayLog.Level logLevel = AlipayLog.Level.INFO;
    public List<BaseModule> modules = new ArrayList<>();

    public ModuleLoadContext setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public ModuleLoadContext setLogLevel(AlipayLog.Level logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public ModuleLoadContext setPlugins(List<BaseModule> modules) {
        this.modules = modules;
        return this;
    }
}
