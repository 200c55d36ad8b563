/*
 * Shows the favorites lists as tabbed pages in one of three modes: normal browsing, a search
 * screen, or a chat picker. Tapping the search view in browse mode starts a second copy of this
 * activity with EXTRA_SEARCH set, animating the shared search view. The keyword submitted in that
 * copy is pushed to whichever page fragment is showing, both on submit and on each page change.
 * forChat is assigned only inside getActionBarTitle, so the chat branches in onCreate rely on that
 * method having run before them.
 */
package com.drarezo.favorites

import android.app.Activity
import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Pair
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.drarezo.im.api.manager.AudioManager
import com.drarezo.util.KeyboardUtils
import com.drarezo.widget.McSearchView
import com.drarezo.widget.McViewPager
import com.branoro.activity.McBaseActivity
import com.branoro.map.en.R

class FavoritesActivity :McBaseActivity(), Selectable{
    companion object {
        const val TRANSITION_TAB = "tab"
        const val TRANSITION_SEARCH = "search"
        const val TRANSITION_APPBAR = "appbar"
        const val EXTRA_SEARCH = "search"
        const val EXTRA_FOR_CHAT = "useForChat"

        /**
         * Copies the current intent so all its extras carry over, retargets it at this class and
         * sets the search flag. It writes the chat flag back explicitly, defaulting to false when
         * absent.
         */
        fun search(context: FavoritesActivity) {
            val intent = Intent(context.intent)
            intent.component = ComponentName(context, FavoritesActivity::class.java)
            intent.putExtra(EXTRA_SEARCH, true)
            intent.putExtra(EXTRA_FOR_CHAT, context.intent.getBooleanExtra(EXTRA_FOR_CHAT, false))
            // Scene transitions need API 21. The shared view is paired under TRANSITION_SEARCH,
            // the same name onCreate gives the search view, so the new instance can match it.
            if (Build.VERSION.SDK_INT >= 21) {
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context,
                        Pair<View?, String>(context.findViewById(R.id.searchView), TRANSITION_SEARCH)).toBundle())
            } else {
                context.startActivity(intent)
            }

        }
        fun start(context: Context){
            val intent = Intent(context, FavoritesActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Starts from the caller's intent because the pager adapter hands these extras to each
         * page fragment as its arguments.
         */
        fun startForChat(context: Context, intent: Intent){
            val chatIntent = Intent(intent)
            chatIntent.component = ComponentName(context,FavoritesActivity::class.java)
            chatIntent.putExtra(EXTRA_FOR_CHAT, true)
            context.startActivity(chatIntent)
        }
    }

    override fun getActionBarTitle(): Int {
        // Sets forChat as a side effect of building the title; onCreate reads it afterwards.
        forChat = intent.getBooleanExtra(EXTRA_FOR_CHAT, false)
        return if (forChat) {
            R.string.p_favorites_select_title
        }else{
            R.string.p_favorites_title
        }
    }


    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    private lateinit var mAdapter : FavoritesPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_favorites_activity_category)
        // These names must match the ones paired in search() for the shared-element animation to
        // find its targets.
        ViewCompat.setTransitionName(findViewById(R.id.searchView), TRANSITION_SEARCH)
        ViewCompat.setTransitionName(findViewById(R.id.tab_layout), TRANSITION_TAB)
        ViewCompat.setTransitionName(findViewById(R.id.appbar), TRANSITION_APPBAR)
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.viewpager))
        findViewById<TabLayout>(R.id.tab_layout).setTabTextColors(ContextCompat.getColor(this, R.color.M08),ContextCompat.getColor(this, R.color.A06))
        val searchModel = intent.getBooleanExtra(EXTRA_SEARCH, false)
        // In chat mode without search, the adapter is cut to one page, so only the first category
        // is offered.
        mAdapter =  if (forChat &&!searchModel){
            object : FavoritesPagerAdapter(this){
                override fun getCount() = 1
            }
        }else{
            FavoritesPagerAdapter(this)
        }
        findViewById<McViewPager>(R.id.viewpager).adapter = mAdapter as PagerAdapter
        // Sets the offscreen limit to the tab count so neighbouring pages stay created while the
        // user switches tabs.
        findViewById<McViewPager>(R.id.viewpager).offscreenPageLimit = findViewById<TabLayout>(R.id.tab_layout).tabCount
        findViewById<McViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Re-runs the current keyword on the newly selected page so every tab filters by the
            // same term; keyword stays null until a search is submitted.
            override fun onPageSelected(position: Int) {
                (mAdapter.getItem(position) as FavoritesListFragment).search(keyword)
            }
        })
        // The search copy hides the toolbar and enables typing, and its cancel button leaves
        // through onBackPressed.
        if (searchModel) {
            getToolbar()?.visibility = View.GONE
            findViewById<McSearchView>(R.id.searchView).inputEnable=true
            findViewById<McSearchView>(R.id.searchView).showCancelButton(true)
            findViewById<McSearchView>(R.id.searchView).setOnCancelListener {
                onBackPressed()
            }
            // Only the keyboard's search action submits; returning true consumes it, and other
            // actions fall through.
            findViewById<McSearchView>(R.id.searchView).editText.setOnEditorActionListener { textView, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 去搜索
                    keyword = findViewById<McSearchView>(R.id.searchView).editText.text.toString()
                    (mAdapter.getItem(findViewById<McViewPager>(R.id.viewpager).currentItem) as FavoritesListFragment).search(keyword)
                    true
                } else {
                    false
                }
            }
            // Runs once the main queue goes idle, after the first layout, and clicks the label to
            // open input; returning false removes the handler.
            Looper.myQueue().addIdleHandler {
                findViewById<McSearchView>(R.id.searchView).findViewById<View>(R.id.search_bar_label).performClick()
                false
            }
        }else {
            // In browse mode, a tap on the search view opens the search copy instead of editing in
            // place.
            findViewById<McSearchView>(R.id.searchView).setOnClickListener {
                search(this)
            }
        }
        // Tabs are hidden only for chat browsing; search mode always shows them so results can be
        // switched by category.
        if (forChat && !searchModel) {
            findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE
        }else{
            findViewById<TabLayout>(R.id.tab_layout).visibility=View.VISIBLE
        }
        // Paging is locked whenever tabs are hidden, so the pager cannot be swiped to a page with
        // no visible tab.
        findViewById<McViewPager>(R.id.viewpager).isLocked = findViewById<TabLayout>(R.id.tab_layout).visibility==View.GONE
    }



    private var keyword : String? = null

    /**
     * Entering selection hides the tabs and the search view and locks paging; leaving selection
     * shows both and unlocks it.
     */
    override fun enableSelect(enable: Boolean) {
        findViewById<TabLayout>(R.id.tab_layout).visibility = if(enable) View.GONE else View.VISIBLE
        findViewById<McViewPager>(R.id.viewpager).isLocked = findViewById<TabLayout>(R.id.tab_layout).visibility==View.GONE
        findViewById<McSearchView>(R.id.searchView).visibility = findViewById<TabLayout>(R.id.tab_layout).visibility
    }

    var forChat = false
    /**
     * Clears the query, hides the cancel button and the soft keyboard before the normal back
     * handling closes the screen.
     */
    override fun onBackPressed() {
        findViewById<McSearchView>(R.id.searchView).editText.setText(null as CharSequence?)
        findViewById<McSearchView>(R.id.searchView).showCancelButton(false)
        KeyboardUtils.hideSoftInput(activity as Activity)
        super.onBackPressed()
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the instance returned by AudioManager.get() when this screen is destroyed.
        AudioManager.get().close()
    }
}
