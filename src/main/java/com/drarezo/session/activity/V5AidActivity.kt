/*
 * Hosts one session list fragment chosen by the integer in the "type" extra. Type 2 shows
 * V5SessionFragment and type 1 shows V5SessionTeamFragment. Any other value sets no title and
 * leaves the container empty. The type is passed to the fragment as "aid_type", saved across
 * recreation, and compared against each AidSessionRemoveEvent so the screen closes when a session
 * of its own type is removed.
 */
package com.drarezo.session.activity

import android.os.Bundle
import com.drarezo.session.fragment.V5SessionFragment
import com.drarezo.session.fragment.V5SessionTeamFragment
import com.branoro.activity.McBaseActivity
import com.branoro.events.AidSessionRemoveEvent
import com.branoro.map.en.R
import com.branoro.utils.FragmentUtil
import butterknife.ButterKnife
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class V5AidActivity : McBaseActivity() {
    /**
     * Null until fillExtras runs, then 0 when the extra is absent.
     */
    private var aidType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aid)
        ButterKnife.bind(this)
        fillExtras()
        afterView()
    }

    private fun fillExtras() {
        if (null != intent) {
            // A missing extra gives 0, which matches no branch in afterView.
            aidType = intent.getIntExtra(EXTRA_TYPE, 0)
        }
    }

    private fun afterView() {
        var fragment: V5SessionFragment? = null
        // The title and fragment class both follow the type, e.g. 1 gives the group title and the
        // team fragment.
        when (aidType) {
            2 -> {
                setToolbarTitle(R.string.session_sn_aid)
                fragment = V5SessionFragment()
            }
            1 -> {
                setToolbarTitle(R.string.session_group_aid)
                fragment = V5SessionTeamFragment()
            }
        }
        if (null != fragment) {
            val fragmentBundle = Bundle()
            // fragment is non-null only in the 1 or 2 branches, so aidType is set at this point.
            fragmentBundle.putInt("aid_type", aidType!!)
            fragment.arguments = fragmentBundle
            FragmentUtil.replaceFragment(supportFragmentManager, fragment, R.id.container_session)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(EXTRA_TYPE, aidType!!)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            // This runs after onCreate, so the fragment was already chosen from the intent value;
            // this only refreshes the field used by onEvent and the next save.
            aidType = savedInstanceState.getInt(EXTRA_TYPE, 0)
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Delivered on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AidSessionRemoveEvent) {
        //当删除某个会话时，处于当前类型的所有界面都关闭
        if (event.aidType == aidType) {
            finish()
        }
    }

    companion object {
        const val EXTRA_TYPE = "type"
    }
}
