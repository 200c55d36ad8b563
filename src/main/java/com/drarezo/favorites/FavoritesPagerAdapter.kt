/*
 * Supplies one fragment page per entry in the category string array, with that entry as its title.
 * Fragments are cached by position, so getItem and instantiateItem hand back the same instance.
 */
package com.drarezo.favorites

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.branoro.map.en.R

open class FavoritesPagerAdapter(var activity: FragmentActivity) : FragmentPagerAdapter(activity.supportFragmentManager){


    private val category = activity.resources.getStringArray(R.array.p_favorites_category)

    private val fragmentArray = arrayOfNulls<Fragment>(category.size)
    override fun getItem(position: Int): Fragment {
        // Creates a page lazily and gives it the activity intent's extras as arguments, so the
        // search and chat flags reach the list.
        if (fragmentArray[position] == null){
            val fragment = FavoritesListFragment.newInstance(position)
            fragment.arguments = activity.intent.extras
            fragmentArray[position] = fragment
        }
        return fragmentArray[position]!!
    }

    /**
     * After a restore, the fragment manager may return an existing fragment without calling
     * getItem; storing it keeps later getItem calls pointing at the live page.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentArray[position] = fragment
        return fragment
    }

    override fun getCount():Int= category.size

    override fun getPageTitle(position: Int): CharSequence? {
        return category[position]
    }
}
