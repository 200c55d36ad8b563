/*
 * Shows a square corner target that slides in from the bottom-right of a SwipeBackLayout's root
 * view as the page is swiped, and turns a drag released inside it into a corner hit. attach
 * registers for swipe callbacks, which move the view by translation, and sets a touch listener on
 * the layout that tracks hits, swaps icons and sends the corner back off-screen on release. A hit
 * sets the layout's tag to true, which stops both swipe and touch handling, shows FloatButton when
 * the permission check passes, and forwards the hit to the optional listener. The view can also be
 * added as a system overlay window with attachWindow, slid in and out with showInWindow and
 * hideInWindow, and removed with dismiss.
 */
package com.drarezo.appbrand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.ScaleDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.drarezo.base.swipebackhelper.SwipeBackLayout
import com.drarezo.base.swipebackhelper.SwipeListener
import com.drarezo.util.RomUtils
import com.branoro.wrap.R

class FloatCorner(context: Context) : FrameLayout(context), SwipeListener, FloatCornerHitListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Side length in pixels of the corner inside the layout and of the overlay window; the hit
     * area and the reveal distance are derived from it.
     */
    private val size: Int = context.resources.getDimensionPixelSize(R.dimen.mc_px_165)
    private var mOnCornerHitListener: FloatCornerHitListener? = null
    /**
     * These start from the display size, and onGlobalLayout replaces them with the content view's
     * right and bottom edges, so translating by them pushes the view just past that area.
     */
    private var screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
    private var screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
    /**
     * Set only by attach; onCornerHit passes it to FloatButton.show and skips that call when it is
     * null.
     */
    internal var bundle: Bundle? = null
        private set
    private var author: SwipeBackLayout? = null
    private var floatButton: FloatButton
    private var description:TextView


    init {
        // The tint lasts only until attach clears the color filter. The background is later cast
        // to ScaleDrawable, so this resource must inflate to one.
        setBackgroundDrawable(ContextCompat.getDrawable(context, com.branoro.map.en.R.drawable.p_appbrand_float_corner_scale_bg)?.apply{
            setColorFilter(ContextCompat.getColor(context, R.color.R06), PorterDuff.Mode.SRC_IN)
        })
        // The companion methods use this fixed id to find an existing instance in the root view.
        id = com.branoro.map.en.R.id.p_appbrand_float_corner

        floatButton = FloatButton(context)
        // 51 of 255 is 20% opacity.
        floatButton.background.alpha = 51//20%

        val p = context.resources.getDimensionPixelSize(R.dimen.mc_px_6)
        floatButton.setPadding(p, p, p, p)
        floatButton.elevation = 0f

        val iconSize = context.resources.getDimensionPixelSize(R.dimen.mc_px_42)
        val layoutParams= LinearLayout.LayoutParams(iconSize, iconSize)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL


        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL

        description = TextView(context)
        description.setTextColor(Color.WHITE)
        description.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
        description.setPadding(0,context.resources.getDimensionPixelSize(R.dimen.mc_px_10),0,0)


        linearLayout.addView(floatButton, layoutParams)
        linearLayout.addView(description, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        addView(linearLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

    }

    fun getSize(): Int {
        return size
    }


    override fun onGlobalLayout() {
        val content = rootView?.findViewById<View>(android.R.id.content)
        if (content != null) {
            screenWidth = content.right.toFloat()
            screenHeight = content.bottom.toFloat()
        }

    }

    /**
     * The listener is registered only while the view is attached, and onDetachedFromWindow removes
     * it again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * The view is inserted at index 1 of the root view, above child 0. It is then translated a
     * full width and height away, so it starts hidden.
     */
    fun attach(author: SwipeBackLayout, bundle: Bundle) {
        this.author = author
        this.bundle = bundle
        val iconUrl = bundle.getString("appBrandIcon")
        background?.let {
            DrawableCompat.clearColorFilter(it)
        }
        description.setText(com.branoro.map.en.R.string.p_appbrand_minimize)
        Glide.with(this).load(com.branoro.map.en.R.drawable.p_appbrand_minimize_icon).into(floatButton.iconView)
        author.addSwipeListener(this)
        val layoutParams = FrameLayout.LayoutParams(size, size)
        author.rootView.apply {
            this as ViewGroup
            addView(this@FloatCorner, 1, layoutParams)
        }
        translationX = screenWidth
        translationY = screenHeight
        // The listener returns false for every event, so the layout still receives the touches; it
        // only watches them.
        author.setOnTouchListener(object : OnTouchListener {
            // This flag is true while the finger is outside the hit area, so the highlight, icon
            // swap and haptic run once per entry instead of on every move.
            private var vibrate = true
            private val scaleDrawable = background as ScaleDrawable
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Events are ignored while the tag is true or while the corner is still fully
                // off-screen.
                if (v?.tag == true || translationX >= screenWidth) return false
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {

                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (hit(event.x, event.y)) {
                            if (vibrate) {
                                vibrate = false
                                // 10000 is the maximum drawable level and draws the scaled
                                // background at full size; level 1 shrinks it back.
                                scaleDrawable.level = 10000
                                Glide.with(this@FloatCorner).load(iconUrl).circleCrop().into(floatButton.iconView)
                                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            }
                        } else {
                            vibrate = true
                            scaleDrawable.level = 1
                            // Outside the area, the icon comes from FloatButton.floatButton's
                            // bundle, with the minimize drawable as the fallback.
                            var iconUrl = FloatButton.floatButton?.bundle?.getString("appBrandIcon")
                            if(iconUrl.isNullOrEmpty()){
                                Glide.with(this@FloatCorner).load(com.branoro.map.en.R.drawable.p_appbrand_minimize_icon).into(floatButton.iconView)
                            }else{
                                Glide.with(this@FloatCorner).load(iconUrl).into(floatButton.iconView)
                            }

                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // If onCornerHit has already moved the corner off-screen, the return
                        // animation is skipped.
                        if (hit(event!!.x, event.y)) {
                            onCornerHit()
                        }
                        if (translationX < screenWidth) {
                            animate().translationX(screenWidth).translationY(screenHeight).setDuration(500).start()
                        }
                    }
                    else -> {
                    }
                }
                return false
            }

            //判断是否碰触到右下角边缘,这里可以拖动到边框外面
            fun hit(x: Float, y: Float): Boolean {
                // Coordinates are relative to the layout. With screenWidth 1080 and size 165, the
                // cut-off is 1080 - 132 = 948, and points past the right edge also count.
                return x >= screenWidth - size * 0.8 && y >= screenHeight - size * 0.8
            }
        })
    }

    /**
     * Only the swipe listener is removed; the view and its touch listener remain.
     */
    fun detach(author: SwipeBackLayout) {
        author.removeSwipeListener(this)

    }

    /**
     * A non-null window token means the view is already in a window, so a second call does
     * nothing. Otherwise it is set up as the cancel variant with a small background, the close
     * icon and the cancel caption.
     */
    fun attachWindow() {
        if (windowToken != null) {
            return
        }
        (background as ScaleDrawable).level = 1
        Glide.with(this).load(com.branoro.map.en.R.drawable.p_appbrand_close_float_icon).into(floatButton.iconView)
        description.setText(com.branoro.map.en.R.string.p_appbrand_cancel_minimize)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = size
        layoutParams.height = size
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        // The window is not focusable and not touch modal, so key input and touches outside the
        // square reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        windowManager.addView(this, layoutParams)
        translationX = screenWidth
        translationY = screenHeight
        visibility = View.GONE
    }

    fun showInWindow() {
        startAnimate(true)
    }

    fun hideInWindow() {
        startAnimate(false)
    }

    /**
     * Opening animates the translation to 0, the square's place at the window's bottom-right
     * corner. Closing shifts the view by its own measured size, out of its window. The view
     * becomes VISIBLE when opening starts and GONE when closing ends.
     */
    private fun startAnimate(isOpen: Boolean) {
        animate().translationX(if (isOpen) 0f else measuredWidth.toFloat()).translationY(if (isOpen) 0f else measuredHeight.toFloat()).setDuration(300).setInterpolator(DecelerateInterpolator()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                if (isOpen) {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!isOpen) {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }

            }

        }).start()
    }

    /**
     * This is valid only after attachWindow has added the view.
     */
    fun dismiss() {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(this)
    }

    override fun onEdgeTouch() {
    }

    override fun onScrollToClose() {
    }

    /**
     * Below 20% of the swipe the corner stays hidden. Above that, per rises to 1 at px =
     * screenWidth - size. With 1080 and 165, px 500 gives per = 284 / 699 ≈ 0.41 and a translation
     * of about 1013. Beyond that point the last position is kept.
     */
    override fun onSwipeLayoutScroll(percent: Float, px: Int) {
        if (author?.tag == true) return
        if (percent > 0.2f) {
            if (px < (screenWidth - size)) {
                val per = (px - screenWidth * 0.2f) / (screenWidth - size - screenWidth * 0.2f)
                translationX = screenWidth - per * size
                translationY = screenHeight - per * size
            }
        } else {
            translationX = screenWidth
            translationY = screenHeight
        }
    }

    /**
     * The tag is set first so that swipe and touch handling stop. With permission and a bundle,
     * the corner hides at once and FloatButton.show takes over. The listener is notified in every
     * case.
     */
    override fun onCornerHit() {
        author?.tag = true
        if (RomUtils.checkFloatWindowPermission(context)) {
            bundle?.let {
                translationX = screenWidth
                translationY = screenHeight
                FloatButton.show(context, it)
            }
        }
        mOnCornerHitListener?.onCornerHit()
    }


    fun setOnCornerHitListener(listener: FloatCornerHitListener?) {
        mOnCornerHitListener = listener
    }

    companion object {
        /**
         * Reuses a corner already found by id, so a new one is created and attached at most once
         * per root view. The tag is read from fromFloatButton only for a new corner.
         */
        fun attach(author: SwipeBackLayout, bundle: Bundle): FloatCorner {
            var floatCorner: FloatCorner? = author.rootView.findViewById(com.branoro.map.en.R.id.p_appbrand_float_corner)
            if (floatCorner == null) {
                floatCorner = FloatCorner(author.context)
                floatCorner.attach(author, bundle)
                author.tag = bundle.getBoolean("fromFloatButton")
            }
            return floatCorner
        }

        fun detach(author: SwipeBackLayout) {
            val floatCorner = author.rootView.findViewById<FloatCorner>(com.branoro.map.en.R.id.p_appbrand_float_corner)
            floatCorner?.detach(author)
        }
    }
}
