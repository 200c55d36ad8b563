/*
 * Supplies a base card whose id, identifier and sequence come from the current module. It builds a
 * FrameLayout container that holds an empty-state layout, and keeps one untyped tag plus
 * integer-keyed tags.
 */
package com.drarezo.app.card

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.drarezo.base.McLifecycleProvider
import com.drarezo.util.SizeUtils
import com.drarezo.widget.McEmptyLayout
import com.branoro.map.sdk.model.ModuleInfo

abstract class AbsCardView(val provider: McLifecycleProvider, var module: ModuleInfo) : CardView {

    protected var controller: CardController? = null

    protected var container: ViewGroup? = null

    protected var emptyLayout: McEmptyLayout? = null

    override fun id(): Long {
        return module.widgetId
    }

    override fun identifier(): String {
        return module.identifier
    }

    override fun seq(): Int {
        return module.cardSeq
    }

    /**
     * Does nothing until onCreateView has created the container. Index 0 puts the child first in
     * drawing order, so it sits behind children already added.
     */
    fun addView(child: View) {
        if (container != null) {
            container!!.addView(child, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onCreateView(controller: CardController): View {
        this.controller = controller
        container = FrameLayout(provider.context)
        // Only the first call creates the empty layout, giving it a minimum height of 356 dp
        // converted to pixels.
        if (emptyLayout == null) {
            emptyLayout = McEmptyLayout(provider.context)
            emptyLayout!!.minHeight = SizeUtils.dp2px(emptyLayout!!.context, 356F)
            addView(emptyLayout!!)
        }
        return container!!
    }

    override fun onViewCreated() {

    }


    /**
     * Tag作为绑定数据使用
     */
    @Transient
    protected var mTag: Any? = null
    @Transient
    private var mKeyedTags: HashMap<Int, Any>? = null

    val tag: Any? get() = mTag

    fun setTag(tag: Any) {
        mTag = tag
    }

    /**
     * Returns null both when no keyed tag was ever set and when the key is absent.
     */
    fun getTag(key: Int): Any? {
        return mKeyedTags?.get(key)
    }

    fun setTag(key: Int, tag: Any) {
        setKeyedTag(key, tag)
    }

    private fun setKeyedTag(key: Int, tag: Any) {

        // The map is created on the first keyed set, so unkeyed use allocates nothing.
        if (mKeyedTags == null) {
            mKeyedTags = HashMap(2)
        }

        mKeyedTags!![key] = tag

    }
}
