/*
 * Serves one fragment per bottom-menu item. Each is built lazily from the fully qualified class
 * name stored as the item's content description and cached by position. Page count, titles and
 * item ids all come from the same menu. onCreateFragment is a hook that a subclass overrides to
 * act on each fragment once, when it is created.
 */
package com.drarezo.main;

import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HomeTabAdapter extends FragmentPagerAdapter {
    private SparseArray<Fragment> fragmentArrayMap;
    private Menu mMenu;

    public HomeTabAdapter(FragmentManager fm, Menu menu) {
        super(fm);
        this.mMenu = menu;
        this.fragmentArrayMap = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = fragmentArrayMap.get(i);
        if (fragment == null) {
            MenuItem menuItem = mMenu.getItem(i);
            // The hook runs before caching, so it sees each position's fragment only once for this
            // adapter.
            fragment = MainTabHelper.getTabFragmentByClassName(MenuItemCompat.getContentDescription(menuItem).toString());
            onCreateFragment(menuItem, fragment);
            fragmentArrayMap.put(i, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mMenu.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mMenu.getItem(position).getTitle();
    }


    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments with this id, so using the menu id keeps each
        // tab's fragment matched to its menu item.
        return mMenu.getItem(position).getItemId();
    }

    public void onCreateFragment(MenuItem item, Fragment fragment) {

    }
}
