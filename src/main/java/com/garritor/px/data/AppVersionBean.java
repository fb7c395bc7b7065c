/*
 * Holds a version check result: update flags, version string and display text.
 */
package com.garritor.px.data;

public class AppVersionBean {
    public String addFunction;
    public String buttonText;
    public boolean forceUpdate;
    public boolean hasNewVersion;
    public String title;
    public String version;
}
