package com.branoro.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a container of the screen, in place of the one shown there.
 */
public class FragmentUtil {

    private FragmentUtil() {
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * As replaceFragment, and Back returns to the fragment shown before.
     */
    public static void replaceFragmentWithStack(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * As replaceFragment, with enter/exit animations (and the pop ones used when going back).
     */
    public static void replaceFragmentWithAnim(FragmentManager fragmentManager, Fragment fragment, int containerId,
                                               int enter, int exit, int popEnter, int popExit) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }
}
