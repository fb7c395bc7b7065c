/*
 * Serializable holders for the wallet payload that WalletLauncher parses. The list holds Wallet
 * entries, and each wraps one RedirectionInfo whose order info is passed to the payment task.
 */
package com.alipay.ams.component.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 在json字符串中的数据结构如下：
 * {
 *   "wallets": [
 *     {
 *       "redirectionInfo": {
 *         "appIdentifier": "test appIdentifier...",
 *         "schemeUrl": "test schemeUrl...",
 *         "applinkUrl": "test applinkUrl...",
 *         "normalUrl": "test normalUrl...",
 *         "orderInfo": "test orderInfo..."
 *       }
 *     }
 *   ]
 * }
 */
public class WalletList implements Serializable {
    /**
     * Stays null until setWallets is called. WalletLauncher.parsePaymentData leaves it null when
     * the JSON has no wallets key.
     */
    public List<Wallet> wallets;

    public List<Wallet> getWallets() {
        return wallets;
    }

    public void setWallets(List<Wallet> wallets) {
        this.wallets = wallets;
    }

    public static class Wallet implements Serializable {
        public RedirectionInfo redirectionInfo;

        public RedirectionInfo getRedirectionInfo() {
            return redirectionInfo;
        }

        public void setRedirectionInfo(RedirectionInfo redirectionInfo) {
            this.redirectionInfo = redirectionInfo;
        }
    }

    // Only orderInfo is kept; the other redirection values are ignored.
    public static class RedirectionInfo implements Serializable {
        public String orderInfo;

        public void setApplinkUrl(String applinkUrl) {
        }

        public void setAppIdentifier(String appIdentifier) {
        }

        public void setNormalUrl(String normalUrl) {
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        /**
         * Set from the orderInfo key. It stays null when the key is absent, and WalletLauncher
         * then passes null to the payment task.
         */
        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setSchemeUrl(String schemeUrl) {
        }
    }
}
