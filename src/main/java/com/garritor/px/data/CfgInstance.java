/*
 * Shares one CfgBean, created at class load, through a mutable static field.
 */
package com.garritor.px.data;

public class CfgInstance {
    public static CfgBean cfg = new CfgBean();
}
