// Stand-in for the payment SDK's absent core (not served): BehaviorTracker (the same mark recorder under another package).
package com.alipay.ams.component.o;

public class BehaviorTracker extends com.alipay.ams.component.service.BehaviorTracker {
    public static final String TRACKER_NAME = TAG;

    public void markStart(String name) {
        mark(name);
    }
}
