/*
 * Shows one fragment at a time in a container: a fragment is added the first time it is selected
 * and is shown or hidden after that, so fragments switched away from stay added and keep their
 * state. currentFragment tracks the one on display. reset forgets it without running any
 * transaction.
 */
package com.garritor.px.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentSwitcher {
    public final FragmentManager fragmentManager;
    public final int containerId;

    /**
     * The last fragment passed to switchFragment, or null before the first switch or after reset.
     */
    public Fragment currentFragment;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void reset() {
        // After a reset, the next switch does not hide the fragment that was showing.
        currentFragment = null;
    }

    public void switchFragment(Fragment fragment) {
        // Switching to the fragment already shown does nothing and commits no transaction.
        if (fragment == currentFragment) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            // Tagged with its class name, so two instances of the same class share a tag.
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment);
            }
        } else {
            transaction.show(fragment);
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment);
            }
        }

        // Updated before the commit executes, which happens later on the main thread.
        currentFragment = fragment;
        // State loss is allowed, so a switch after state saving does not throw, but the change may
        // be missing if that state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
