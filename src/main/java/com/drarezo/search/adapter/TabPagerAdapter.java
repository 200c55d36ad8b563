/*
 * Pages search-result fragments from a Menu: each menu item gives one tab, its title becomes the
 * page title and its content description names the fragment class. Fragments are built by
 * reflection on first request and kept in a map keyed by position, which getFragmentArrayMap
 * exposes to other code.
 */
package com.drarezo.search.adapter;

import android.view.Menu;

import androidx.collection.ArrayMap;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarezo.search.fragment.SearchResultFragment;

import java.lang.reflect.Constructor;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayMap<Integer, SearchResultFragment> fragmentArrayMap;
    private Menu mMenu;
    private TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(FragmentActivity activity, Menu menu) {
        this(activity.getSupportFragmentManager());
        mMenu = menu;
        // Sized to the menu count, since at most one fragment per position is stored.
        fragmentArrayMap = new ArrayMap<>(menu.size());
    }

    @Override
    public SearchResultFragment getItem(int position) {
        SearchResultFragment fragment = fragmentArrayMap.get(position);
        if (fragment == null) {
            // the menu item's content description holds the fragment class name
            fragment = getTabFragmentByClassName(MenuItemCompat.getContentDescription(mMenu.getItem(position)).toString());
            // The fragment learns its tab position before it is cached, so later calls for that
            // position return the same instance.
            fragment.setPosition(position);
            fragmentArrayMap.put(position, fragment);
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

    private SearchResultFragment getTabFragmentByClassName(String className) {
        try {
            // The class must be a SearchResultFragment subclass with a public no-argument
            // constructor; any lookup, access or cast failure is rethrown as a RuntimeException.
            Class clazz = Class.forName(className);
            Constructor constructor = clazz.getConstructor();
            return (SearchResultFragment) constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Can not find class " + className, e);
        }
    }

    public ArrayMap<Integer, SearchResultFragment> getFragmentArrayMap(){
        return fragmentArrayMap;
    }

}
