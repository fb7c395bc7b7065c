/*
 * Holds host and path fragments, each decrypted once when the interface is first initialized.
 */
package com.alipay.ams.component.resource;

import com.alipay.ams.component.util2.CryptoUtils;

public interface ResourceConstants {
    String hostPrefix = CryptoUtils.decrypt("");
    String elementPath = CryptoUtils.decrypt("");
    String serverPath = CryptoUtils.decrypt("");
    String hostName = CryptoUtils.decrypt("");
}
