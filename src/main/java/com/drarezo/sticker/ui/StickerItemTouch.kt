/*
 * Turns a long press on a RecyclerView item into a drag-style selection that reports each enabled
 * item the finger crosses. Both intercept and touch handlers feed every event to one gesture
 * detector. When its long-press fires, the held item is recorded, and onInterceptTouchEvent then
 * returns true so RecyclerView routes the rest of the gesture to onTouchEvent. There, moves are
 * reported only when the item under the finger changes, and up or cancel clears all state and
 * calls onCancel(null). attachRecyclerView must run before any touch arrives, because the detector
 * and mRecyclerView dereference the attached view with !!.
 */
package com.drarezo.sticker.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

class StickerItemTouch(private val callback: Callback) : GestureDetector.SimpleOnGestureListener(),
    RecyclerView.OnItemTouchListener {

    /**
     * Built on the first event from the attached view's context, so it throws if no view was
     * attached first.
     */
    private val detector by lazy { GestureDetectorCompat(_mRecyclerView!!.context, this) }

    private var mSelected: RecyclerView.ViewHolder? = null
    private var mIsLongPress: Boolean = false
    private var mLastHolder: RecyclerView.ViewHolder? = null
    private var _mRecyclerView: RecyclerView? = null
    private val mRecyclerView
        get() = _mRecyclerView!!

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mIsLongPress = false
                mSelected = null
                mLastHolder = null
                callback.onCancel(null)
            }
        }
        // Once a selection exists, claiming the gesture stops RecyclerView from scrolling and
        // sends the following events to onTouchEvent.
        return mSelected != null
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        detector.onTouchEvent(e)
        // Moves before a long press or start() are ignored, so ordinary scrolling is not reported.
        if (!mIsLongPress) {
            return
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                onMove(e)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mIsLongPress = false
                mSelected = null
                mLastHolder = null
                callback.onCancel(null)
            }
            else -> {
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (!disallowIntercept) {
            return
        }
        // Dropping the selection makes onInterceptTouchEvent stop claiming the gesture, though
        // mIsLongPress stays as it was.
        mSelected = null
    }

    override fun onLongPress(e: MotionEvent) {
        // Keeps an enclosing container from taking over the gesture while the finger drags across
        // items.
        mRecyclerView.parent?.requestDisallowInterceptTouchEvent(true)
        // May be null when no enabled item is under the finger; mIsLongPress is still set, so
        // later moves are reported.
        mSelected = findViewHolder(e)
        mIsLongPress = true
        mLastHolder = mSelected
        mSelected?.apply {
            callback.onLongPress(mRecyclerView, this)
        }
    }

    private fun onMove(e: MotionEvent) {
        val holder = findViewHolder(e)
        // Moving within one item sends nothing; moving into a gap sends one onMove(null) while
        // mSelected keeps the last non-null holder.
        if (holder != mLastHolder) {
            holder?.let {
                mSelected = it
            }
            callback.onMove(mRecyclerView, holder)
        }
        mLastHolder = holder
    }

    private fun findViewHolder(e: MotionEvent): RecyclerView.ViewHolder? {
        // Items rejected by callback.isEnable are treated like empty space and come back as null.
        return mRecyclerView.findChildViewUnder(e.x, e.y)?.let {
            mRecyclerView.findContainingViewHolder(it)?.takeIf {
                callback.isEnable(it)
            }
        }
    }

    /**
     * Begins a selection without waiting for a long press, so the next intercepted event is
     * claimed and moves are reported.
     */
    fun start(viewHolder: RecyclerView.ViewHolder) {
        mSelected = viewHolder
        mIsLongPress = true
        mLastHolder = viewHolder
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        // Attaching the same view again is a no-op; a different view replaces the old one, which
        // is unregistered first.
        if (_mRecyclerView == recyclerView) {
            return
        }

        _mRecyclerView?.apply {
            removeOnItemTouchListener(this@StickerItemTouch)
        }

        _mRecyclerView = recyclerView
        mRecyclerView.addOnItemTouchListener(this@StickerItemTouch)
    }

    interface Callback {
        fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?)
        fun onLongPress(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
        fun isEnable(viewHolder: RecyclerView.ViewHolder): Boolean
        fun onCancel(viewHolder: RecyclerView.ViewHolder?)
    }
}
