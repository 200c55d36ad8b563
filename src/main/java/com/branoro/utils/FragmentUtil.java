package com.branoro.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts fragments into containers.
 */
public final class FragmentUtil {

    private FragmentUtil() {
    }

    /**
     * Shows the fragment in the container, in place of what it held.
     */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Like replaceFragment, with enter/exit animations and their reverse for a later pop.
     */
    public static void replaceFragmentWithAnim(FragmentManager manager, Fragment fragment, int containerId,
                                               int enter, int exit, int popEnter, int popExit) {
        manager.beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Like replaceFragment, kept on the back stack so back returns to the previous fragment.
     */
    public static void replaceFragmentWithStack(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
