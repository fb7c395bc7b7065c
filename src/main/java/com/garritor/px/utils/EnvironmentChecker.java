/*
 * Treats the runtime as unsafe when the app is debuggable, a debugger is connected, or the active
 * network is a VPN whose interface name contains a capture-tool keyword. The checks run in that
 * order and stop at the first hit. Any exception, and any missing system service or network,
 * counts as safe.
 */
package com.garritor.px.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Debug;

import java.util.Arrays;
import java.util.List;

/**
 * 运行环境安全检测工具类
 */
public class EnvironmentChecker {
    
    /**
     * The application context is held, not the caller's, so no activity is retained.
     */
    public final Context appContext;
    public boolean loggingEnabled = false;
    
    public EnvironmentChecker(Context context) {
        this.appContext = context.getApplicationContext();
    }
    
    /**
     * Returns the same instance so calls can be chained after construction.
     */
    public EnvironmentChecker enableLogging(boolean enable) {
        this.loggingEnabled = enable;
        return this;
    }
    
    /**
     * 检测环境是否不安全
     */
    public boolean isEnvironmentUnsafe() {
        // Checks run cheapest first and stop at the first true.
        try {
            if (isAppDebuggable()) return true;
            if (isDebuggerAttached()) return true;
            if (isVpnProxyActive()) return true;
            
            return false;
            
        } catch (Exception e) {
            // An unexpected failure is reported as a safe environment.
            return false;
        }
    }
    
    /**
     * 检测应用是否为调试模式
     */
    public final boolean isAppDebuggable() {
        // True when the manifest or build marks the app debuggable.
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
    
    /**
     * 检测调试器是否附加
     */
    public final boolean isDebuggerAttached() {
        // Checks only for a Java debugger connected right now, not for an earlier one.
        return Debug.isDebuggerConnected();
    }
    
    /**
     * 检测VPN/代理是否激活
     */
    public final boolean isVpnProxyActive() {
        try {
            ConnectivityManager cm = (ConnectivityManager) 
                    appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No connectivity service or no active network counts as not flagged.
            if (cm == null) return false;
            
            Network network = cm.getActiveNetwork();
            if (network == null) return false;
            
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // Only a network with VPN transport is inspected; Wi-Fi and mobile networks are never
            // flagged.
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                // 系统级VPN活跃，检查接口名称
                LinkProperties props = cm.getLinkProperties(network);
                if (props != null) {
                    String iface = props.getInterfaceName();
                    // A VPN is flagged only when its interface name matches a capture-tool
                    // keyword.
                    if (iface != null && ProxyToolDetector.isStrictlySuspicious(iface)) {
                        // 仅当接口名称包含抓包工具关键词时报危险
                        // 系统VPN（tun0, tun1, ppp0等）不报危险
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * 代理工具规则
     */
    public static class ProxyToolDetector {
        /**
         * Lowercase substrings matched against the lowercased interface name.
         */
        public static final List<String> SUSPICIOUS_TOOLS = Arrays.asList(
            "httpcanary", "packetcapture", "pcapdroid", "netcapture", "sslunpin",
            "charles", "fiddler", "proxyman", "burp", "mitm", 
            "httptoolkit", "pcap", "sniff", "intercept", "wireshark", "zanti"
        );
        
        /**
         * 严格检测：仅匹配抓包工具生成的接口，排除正常VPN
         * 以 tun/ppp/rmnet 开头或名为 wlan0/eth0 的接口 → false（不危险）
         * 其余接口包含抓包工具关键词 → true（危险）
         */
        public static boolean isStrictlySuspicious(String iface) {
            if (iface == null) return false;
            String lower = iface.toLowerCase();
            
            // 排除常见合法VPN/虚拟化接口前缀及本地接口
            // tun: OpenVPN/WireGuard等 | ppp: 点对点连接 | rmnet: 蜂窝网络 | wlan0: 本地WiFi | eth0: 以太网
            String[] legalPrefixes = {"tun", "ppp", "rmnet"};
            // Example: "tun0" returns false here, before any keyword is checked.
            for (String prefix : legalPrefixes) {
                if (lower.startsWith(prefix)) {
                    return false;
                }
            }
            // Exact names only; for example, "wlan1" still goes on to the keyword check.
            if (lower.equals("wlan0") || lower.equals("eth0")) {
                return false;
            }
            
            // 只有在包含抓包工具关键词时才返回危险
            for (String tool : SUSPICIOUS_TOOLS) {
                // The first keyword contained anywhere in the name decides; for example,
                // "burp_tap" contains "burp" and returns true.
                if (lower.contains(tool)) {
                    return true;
                }
            }
            
            return false;
        }
    }
}
