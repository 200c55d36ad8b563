/*
 * Shows one draggable overlay button, drawn above other windows through WindowManager, that is
 * tied to an app brand target described by a Bundle. The companion keeps a single shared instance
 * in floatButton: show(context, bundle) builds it on the application context once, then each call
 * hands it a Bundle whose appBrandIcon, appBrandUrl, appBrandId and identifier keys drive the
 * icon, the target activity lookup and target matching. The first attach adds the window, restores
 * the saved position and installs a touch listener that drags the window, snaps it to the nearer
 * side edge and saves the result; later calls only refresh the bundle, icon and click action.
 * onTargetResume and onTargetPause set a flag that makes visible(true) hide the button while the
 * target is in the foreground.
 */
package com.drarezo.appbrand

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarezo.base.AppManager
import com.drarezo.base.StatusBarUtil
import com.drarezo.util.MMKVExtension
import com.branoro.wrap.R

class FloatButton(context: Context) : FrameLayout(context) {

    /**
     * Screen size and status bar height are read once at construction and used for the default
     * position, edge-side background choice and y offsets.
     */
    private val screenWidth: Float
    private val screenHeight: Float
    private val statusBarHeight: Int
    var iconView: ImageView
    var bundle: Bundle? = null
    var mAppBrandTaskView: AppBrandTaskView? = null
    /**
     * Set by onTargetResume and cleared by onTargetPause; visible() checks it when its posted
     * runnable runs, so a later pause does not by itself show the button again.
     */
    private var mTargetResume = false

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        iconView = ImageView(context)
        screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
        statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        // Padding insets the icon inside the round background; the ImageView fills the rest of the
        // frame.
        val p = context.resources.getDimensionPixelSize(R.dimen.mc_px_9)
        setPadding(p, p, p, p)
        elevation = context.resources.getDimension(R.dimen.mc_px_5)
        addView(iconView, params)
        isActivated = true
        setBackgroundResource(com.branoro.map.en.R.drawable.p_appbrand_float_item_round)
    }

    /**
     * Refreshes the button for a new target and adds the overlay window only if it is not attached
     * yet. A window token and a parent mean it is already attached.
     */
    fun show(bundle: Bundle) {
        val appBrandIcon = bundle.getString("appBrandIcon")
        val appBrandUrl = bundle.getString("appBrandUrl")
        // The old bundle is still in this.bundle here, so finishTargetActivity closes the previous
        // target when the URL changes; assigning the new bundle first would look up the new target
        // instead.
        if (this.bundle != null && !TextUtils.equals(this.bundle!!.getString("appBrandUrl"), appBrandUrl)) {
            finishTargetActivity()
        }
        this.bundle = bundle
        mAppBrandTaskView?.setBundle(bundle)
        val options = RequestOptions().circleCrop().placeholder(com.branoro.map.en.R.drawable.p_appbrand_default_float_icon)
        Glide.with(this).load(appBrandIcon).apply(options).into(iconView)
        // Replaced on every show. The anchor is the window position with the status bar height
        // added back, undoing the offset subtracted while dragging.
        setOnClickListener { view: View ->
            if (mAppBrandTaskView != null) {
                val anchor = intArrayOf((view.layoutParams as WindowManager.LayoutParams).x, (view.layoutParams as WindowManager.LayoutParams).y + statusBarHeight)
                mAppBrandTaskView!!.show(anchor)
            }
        }
        if (windowToken != null && parent != null) {
            visible(true)
        } else {
            val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
            params.width = context.resources.getDimensionPixelSize(R.dimen.mc_px_56)
            params.height = params.width
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            params.format = PixelFormat.RGBA_8888
            params.gravity = Gravity.TOP or Gravity.START
            // Not focusable, so the overlay takes no key input; not touch modal, so touches
            // outside its bounds reach the windows behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            val mmKV = MMKVExtension.mmkvWithIDcrypt("AppBrandUI")
            // With nothing saved, the button starts at the right edge at half screen height, for
            // example x = 1080 - 150 = 930 and y = 1920 / 2 = 960.
            params.x = mmKV.getInt("locationX", screenWidth.toInt() - params.width)
            params.y = mmKV.getInt("locationY", screenHeight.toInt() / 2)
            windowManager.addView(this, params)
            updateBackground(params.x)
            // The task view is created only on first attach. The click listener set above checks
            // it for null, so it can show anything only after this line.
            mAppBrandTaskView = AppBrandTaskView.create(this)
            setOnTouchListener(object : OnTouchListener {
                var startX: Int = 0
                var startY: Int = 0
                var isMove: Boolean = false
                // Corner zone size used only by hitCorner, which tests whether a point lies within
                // that distance of the bottom-right screen corner.
                val cornerSize: Int
                var finalMoveX: Int = 0
                private var mTouchSlop: Int = 0
                var startTime: Long = 0
                var vibrate = true
                var newTouchEvent = true

                init {
                    cornerSize = context.resources.getDimensionPixelSize(R.dimen.mc_px_165)
                    val conf = ViewConfiguration.get(context)
                    mTouchSlop = conf.scaledTouchSlop
                }


                fun hitCorner(x: Float, y: Float): Boolean {
                    return x >= screenWidth - cornerSize && y >= screenHeight - cornerSize
                }

                // Only the pointer with id 0 is tracked; events from other fingers leave the drag
                // state unchanged.
                private fun isFirstPointer(event: MotionEvent): Boolean {
                    return event.getPointerId(event.actionIndex) == 0
                }

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                            if (isFirstPointer(event)) {
                                startX = event.x.toInt()
                                startY = event.y.toInt()
                                isMove = false
                                startTime = System.currentTimeMillis()
                                newTouchEvent = true
                            }
                        }
                        // Returning false for a quick release lets the view's own touch handling
                        // turn it into a click. A press longer than 100 ms, or one that moved past
                        // the slop, returns true and no click fires.
                        MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                            if (!isFirstPointer(event)) {
                                return false
                            } else {
                                val dt = System.currentTimeMillis() - startTime
                                isMove = isMove || dt > 100
                            }
                            // Snap to whichever screen edge the button's center is closer to
                            val centerX = (params.x + measuredWidth / 2)
                            val moveX = if (centerX >= windowManager.defaultDisplay.width / 2) {
                                windowManager.defaultDisplay.width - measuredWidth
                            } else {
                                0
                            }
                            finalMoveX = moveX
                            val animator = ValueAnimator.ofInt(params.x, finalMoveX).setDuration(Math.abs(params.x - finalMoveX) / 2.toLong())
                            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(animation: ValueAnimator?) {
                                    params.x = animation!!.getAnimatedValue() as Int
                                    windowManager.updateViewLayout(this@FloatButton, params)
                                }

                            })
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {
                                }

                                // The background and the saved position are updated only once the
                                // snap ends, so the stored x is always an edge position.
                                override fun onAnimationEnd(animation: Animator?) {
                                    // 改变背景
                                    updateBackground(params.x)
                                    val mmKV = MMKVExtension.mmkvWithIDcrypt("AppBrandUI")
                                    mmKV.putInt("locationX", params.x)
                                    mmKV.putInt("locationY", params.y)
                                }

                                override fun onAnimationCancel(animation: Animator?) {

                                }

                                override fun onAnimationStart(animation: Animator?) {

                                }
                            })
                            animator.start()
                            return isMove
                        }
                        MotionEvent.ACTION_MOVE -> {

                            if (!isFirstPointer(event)) {
                                return false
                            }
                            // Offsets are measured from the down point inside the view, so the
                            // drag starts only after the finger leaves the touch slop.
                            val dx = event.x - startX
                            val dy = event.y - startY
                            if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                                // 改变按钮
                                setBackgroundResource(com.branoro.map.en.R.drawable.p_appbrand_float_item_round)
                                // Subtracting startX and startY keeps the grabbed point under the
                                // finger; the status bar height is removed from y to match the
                                // anchor math in the click listener.
                                params.x = (event.rawX - startX).toInt()
                                params.y = (event.rawY - startY - statusBarHeight).toInt()
                                windowManager.updateViewLayout(this@FloatButton, params)
                                isMove = true
                                return true
                            }
                        }
                    }
                    return false
                }
            })
        }
    }

    /**
     * Example: x = 930 on a 1080-wide screen is past 540, so the right-edge drawable is used; x =
     * 0 gets the left one.
     */
    fun updateBackground(x: Int) {
        if (x > screenWidth / 2) {
            setBackgroundResource(com.branoro.map.en.R.drawable.p_appbrand_float_item_right)
        } else {
            setBackgroundResource(com.branoro.map.en.R.drawable.p_appbrand_float_item_left)
        }
    }

    /**
     * Removes the button and the task view right away on the calling thread and clears both the
     * shared instance and the task view reference. destroy() instead posts the removal and keeps
     * mAppBrandTaskView.
     */
    private fun dismiss() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        windowManager?.removeView(this@FloatButton)
        windowManager?.removeView(mAppBrandTaskView)
        floatButton = null
        mAppBrandTaskView = null
    }

    fun dismissAndFinishTarget() {
        finishTargetActivity()
        dismiss()
    }

    /**
     * 退出应用棕
     */
    private fun finishTargetActivity() {
        // Resolves the activity class from appBrandId (empty when missing) and finishes only the
        // first activity on the AppManager stack whose exact class matches, after putting
        // finish=true in its intent.
        bundle?.apply {
            val stackSize = AppManager.getActivityStack().size
            val appBrandId = getString("appBrandId") ?: ""
            val clazz = getAppBrandClass(appBrandId)
            for (i in 0 until stackSize) {
                val activity = AppManager.getActivityStack()[i]
                if (activity.javaClass == clazz) {
                    activity.intent.putExtra("finish", true)
                    activity.finish()
                    break
                }
            }
        }
    }

    /**
     * Posting to the main looper lets callers use this from any thread; the pause flag is read
     * when the runnable runs, not when it is posted.
     */
    fun visible(show: Boolean) {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                visibility = if (show && !mTargetResume) VISIBLE else GONE
            }
        })
    }

    fun destroy() {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                windowManager?.removeView(this@FloatButton)
                floatButton = null
            }

        })
    }

    /**
     * Adds fromFloatButton=true to the stored bundle itself before passing it to the provider's
     * openWebview call, so the flag stays in that bundle afterwards.
     */
    fun resumeAppBrand() {
        bundle?.apply {
            putBoolean("fromFloatButton", true)
            AppBrandContentProvider.call(context, "openWebview", null, this)
        }
    }

    fun onTargetResume() {
        mTargetResume = true
    }

    fun onTargetPause() {
        mTargetResume = false
    }

    companion object {
        internal var floatButton: FloatButton? = null

        /**
         * Built on the application context so the overlay does not hold the calling activity. The
         * same instance is reused until dismiss or destroy clears floatButton.
         */
        fun show(context: Context, bundle: Bundle): FloatButton {
            var button = floatButton
            if (button == null) {
                button = FloatButton(context.applicationContext)
            }
            button.show(bundle)
            floatButton = button
            return floatButton!!
        }

        fun visible(show: Boolean) {
            floatButton?.visible(show)
        }

        fun hideTaskView() {
            floatButton?.apply {
                mAppBrandTaskView?.hide()
            }
        }

        fun isSameAppBrandTarget(intent: Intent): Boolean {
            return isSameAppBrandTarget(intent, floatButton?.bundle)
        }

        /**
         * Matches when the URLs are equal, or when the intent has an identifier that equals the
         * bound one or appears as a path segment. For example, identifier demo matches a bound url
         * a/demo/page because it contains demo/. A null bundle never matches, since the bound name
         * then falls back to empty.
         */
        fun isSameAppBrandTarget(intent: Intent, bundle: Bundle?): Boolean {
            val targetUrl = intent.getStringExtra("appBrandUrl") ?: ""
            val name = intent.getStringExtra("identifier") ?: ""
            val url = bundle?.getString("appBrandUrl")
            val boundName = bundle?.getString("identifier") ?: ""
            return (url != null && url == targetUrl) || (name.isNotEmpty() && (url?.contains("$name/") == true || name == boundName))
        }

        /**
         * Triggers the FloatCorner in the activity's root view, if there is one, before finishing
         * that activity.
         */
        fun showAndBindTarget(appBrand: AppBrandUI) {
            (appBrand.swipeBackLayout?.rootView?.findViewById(com.branoro.map.en.R.id.p_appbrand_float_corner) as FloatCorner?)?.apply {
                onCornerHit()
            }
            appBrand.finish()
        }

        /**
         * Sets the swipe-back layout tag to false and then removes the shared button and its task
         * view.
         */
        fun hideAndUnbindTarget(appBrand: AppBrandUI) {
            appBrand.swipeBackLayout?.tag = false
            floatButton?.dismiss()
        }
    }
}
