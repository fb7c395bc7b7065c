/*
 * Wraps adding and removing a child view so that a refused or failed change surfaces as a checked
 * Exception the caller must handle.
 */
package com.alipay.ams.component.util2;

import android.view.View;
import android.view.ViewGroup;

public class ViewHolderUtils {
    public static void addView(ViewGroup viewGroup, View view, ViewGroup.LayoutParams layoutParams) throws Exception {
        // Adding requires a non-null group and a view with no parent yet; anything else throws the
        // illegal-params exception. Layout params are used only when given.
        if (viewGroup != null && view != null && view.getParent() == null) {
            try {
                if (layoutParams != null) {
                    viewGroup.addView(view, layoutParams);
                } else {
                    viewGroup.addView(view);
                }
                return;
            } catch (Exception e2) {
                throw new Exception("ViewHolderUtils.addView failed!", e2);
            }
        }
        throw new Exception("ViewHolderUtils.addView failed! Caused by illegal params!");
    }

    public static void removeView(ViewGroup viewGroup, View view) throws Exception {
        // Removing requires the view's current parent to be this exact group. A failure inside
        // removeView is rethrown wrapped with the original cause.
        if (viewGroup != null && view != null && view.getParent() == viewGroup) {
            try {
                viewGroup.removeView(view);
                return;
            } catch (Exception e2) {
                throw new Exception("ViewHolderUtils.removeView failed!", e2);
            }
        }
        throw new Exception("ViewHolderUtils.removeView failed! Caused by illegal params!");
    }
}
