/*
 * Lets a downward nested scroll pull the child view down below the AppBarLayout with id appbar,
 * then slides it back up after a pause. A vertical nested scroll sets nestedScrolling, and each
 * pre-scroll step adds its dy to offset and moves the child by it. When the scroll stops, the
 * child either goes straight to hide or first animates to the full appbar height and then hides.
 * hide waits 1500 ms before sliding the child back to zero. onTouchEvent can start that hide, or
 * cancel one that is already running.
 */
package com.drarezo.session.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.google.android.material.appbar.AppBarLayout
import com.branoro.connect.R

/**
 * 消息列表下拉样式的Behavior
 */
class ChatListPullDownBehavior(context: Context, attrs: AttributeSet)
    : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * True while a vertical nested scroll is in progress; onTouchEvent uses it to tell plain
     * touches from nested scrolls.
     */
    private var nestedScrolling = false

    /**
     * Pre-scroll steps no larger than this many pixels are ignored, so small jitters do not move
     * the child.
     */
    private var touchSlop: Int

    /**
     * Running total of the downward dy values, so it is zero or negative and -offset is the pull
     * distance; it is reset only when a hide animation ends.
     */
    internal var offset = 0

    /**
     * Set when the hide animation starts and cleared only if it is cancelled, not when it ends.
     */
    private var startHiding = false

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int): Boolean {
        // Only vertical scrolls are accepted; returning false means this behavior gets no further
        // callbacks for that scroll.
        nestedScrolling = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
        return nestedScrolling
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray) {

        Log.i("Log", "dy:" + dy)

        // 下拉
        if (dy < 0 && Math.abs(dy) > touchSlop) {
            // Pulling applies only while the child's top is still above the appbar's bottom edge.
            // For example, with an appbar 200 high at y 0, a dy of -50 gives an offset of -50 and
            // a translation of 50. A further dy of -180 gives an offset of -230, and the
            // translation is capped at min(200, 230) = 200.
            if (child.y < coordinatorLayout.findViewById<AppBarLayout>(R.id.appbar).height + coordinatorLayout.findViewById<AppBarLayout>(R.id.appbar).y) {
                offset += dy
                child.translationY = Math.min(coordinatorLayout.findViewById<AppBarLayout>(R.id.appbar).height, -offset).toFloat()
                // The whole dy is reported as consumed, so the scrolling target does not also
                // scroll it.
                consumed[1] = dy
            }
        }

    }

    override fun onNestedFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        Log.i("Log", "onNestedFling")
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View) {
        Log.i("Log", "onStopNestedScroll")
        nestedScrolling = false

        // The appbar's bottom edge, which is the fully pulled position.
        val targetY = coordinatorLayout.findViewById<AppBarLayout>(R.id.appbar).height + coordinatorLayout.findViewById<AppBarLayout>(R.id.appbar).y

        // A child that already sits exactly at the bottom edge goes straight to the delayed hide.
        if (child.y == targetY) {
            hide(child)
        } else if (child.y > coordinatorLayout.findViewById<AppBarLayout>(R.id.appbar).y) {
            // The duration scales with the distance left to travel; with a targetY of 200 and a
            // child.y of 150, it is (50 / 200) × 300 = 75 ms.
            val duration = (((targetY - child.y) * 1.0f / targetY) * 300).toInt()
            child.animate()
                    .translationY(coordinatorLayout.findViewById<AppBarLayout>(R.id.appbar).height.toFloat())
                    .setInterpolator(LinearOutSlowInInterpolator())
                    .setDuration(duration.toLong())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Once the child reaches full height, the delayed slide back is
                            // scheduled.
                            hide(child)
                            return
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    }).setStartDelay(0).start()
        }

    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {

        // A non-DOWN touch outside a nested scroll, with the child fully pulled, starts the hide.
        // A DOWN, or any touch during a nested scroll, instead cancels a hide that is running,
        // which leaves the child where it is.
        if (ev.action != MotionEvent.ACTION_DOWN && !nestedScrolling) {
            if (child.y == parent.findViewById<AppBarLayout>(R.id.appbar).height + parent.findViewById<AppBarLayout>(R.id.appbar).y) {
                hide(child)
            }
        } else if (startHiding) {
            child.animate().cancel()
        }
        return super.onTouchEvent(parent, child, ev)
    }


    /**
     * Waits 1500 ms, then accelerates the child back to translation 0 over 300 ms.
     */
    private fun hide(view: View) {
        view.animate().translationY(0f).setDuration(300).setStartDelay(1500)
                .setInterpolator(AccelerateInterpolator()).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The offset is cleared so the next pull starts from zero. A cancelled
                        // hide keeps it, so the next pull adds to the earlier distance.
                        offset = 0
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        startHiding = false
                    }

                    override fun onAnimationStart(animation: Animator) {
                        startHiding = true
                    }
                }).start()
    }
}
