/*
 * Compares dotted numeric version strings and checks a version against a rule string; the rule
 * check is built on the numeric comparison.
 */
package com.alipay.ams.component.util2;

import android.text.TextUtils;

import java.util.Arrays;

public class VersionUtils {
    public static String defaultValue = "";

    /**
     * Returns 1, 0 or -1 by comparing segments as integers from left to right, so "1.10" is above
     * "1.9" and "1.0" equals "1". Equal strings return 0 before any parsing. A segment that is not
     * an integer makes Integer.parseInt throw NumberFormatException.
     */
    public static int compareVersion(String str, String str2) {
        if (str.equals(str2)) {
            return 0;
        }
        String[] split = str.split("\\.");
        String[] split2 = str2.split("\\.");
        int max = Math.max(split.length, split2.length);
        int i2 = 0;
        // Missing segments count as "0"
        while (i2 < max) {
            int parseInt = Integer.parseInt(split.length > i2 ? split[i2] : "0");
            int parseInt2 = Integer.parseInt(split2.length > i2 ? split2[i2] : "0");
            if (parseInt > parseInt2) {
                return 1;
            }
            if (parseInt < parseInt2) {
                return -1;
            }
            i2++;
        }
        return 0;
    }

    public static boolean isVersionLower(String str, String str2) {
        return compareVersion(str, str2) < 0;
    }

    // The rule is either a comma separated list of versions or a "min|max" range where either bound may be empty.
    public static boolean matchesVersionRule(String str, String str2) {
        // An empty rule, or a rule equal to the version, matches. A comma list needs an exact
        // string match, so "1.2" does not match "1.2.0,1.3".
        if (!TextUtils.isEmpty(str2) && !TextUtils.equals(str, str2)) {
            if (str2.contains(",")) {
                return Arrays.asList(str2.split(",")).contains(str);
            }
            String[] split = str2.split("\\|");
            if (split.length == 2) {
                String str3 = split[0];
                String str4 = split[1];
                boolean isEmpty = TextUtils.isEmpty(str3);
                int i2 = -1;
                // For "1.0|2.0", version "1.5" compares as 1 and -1 and matches. An empty lower
                // bound counts as met, and an empty upper bound leaves i2 at -1, which also
                // passes.
                int compareVersion = isEmpty ? 1 : compareVersion(str, str3);
                if (!TextUtils.isEmpty(str4)) {
                    i2 = compareVersion(str, str4);
                }
                return compareVersion >= 0 && i2 <= 0;
            } else if (split.length == 1 && str2.endsWith("|")) {
                return compareVersion(str, split[0]) >= 0;
            } else {
                // A rule holding a single version with no separator, such as "1.0", reaches this
                // line and fails; it matches only through the exact-equality check above.
                return split.length == 1 && str2.startsWith("|") && compareVersion(str, split[0]) <= 0;
            }
        }
        return true;
    }

    public static String productVersion;
}
