// Stand-in for the payment SDK's absent core (not served): ServiceDescriptor (looked up and only checked for null by the given files).
package com.alipay.ams.component.service;

public class ServiceDescriptor {
    public static final String TAG = "ServiceDescriptor";
    public static String descriptorKey = TAG;
}
