/*
 * Shows a full-screen overlay that holds one floating card with an app name, an icon and a close
 * button, next to a given screen point. create() builds the overlay window, adds it to the
 * WindowManager and loads FloatButton's bundle into the card. show(location) places the card on
 * the left or right and above or below that point, hides FloatButton and slides the card in.
 * hide() slides it out and, after the animation's duration, sets the overlay to GONE and runs an
 * optional callback. setOffset stores the chosen side in mLeftSide, and both animations read it,
 * so hide slides toward the side the last show used.
 */
package com.drarezo.appbrand

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarezo.lifecycle.McAppContext
import com.drarezo.util.ScreenUtils
import com.branoro.wrap.R

class AppBrandTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private var mBundle: Bundle? = null
    private var mFloatItemView: View
    /**
     * Gap in pixels between the reference point and the card.
     */
    private val mDivider: Int
    private val mItemHeight: Int
    private val mScreenWidth: Int
    private val mScreenHeight: Int
    /**
     * Which side the card was last placed on; it picks the slide-in and slide-out animations.
     */
    private var mLeftSide: Boolean


    init {
        mDivider = getContext().resources.getDimensionPixelSize(R.dimen.mc_px_12)
        mItemHeight = getContext().resources.getDimensionPixelSize(R.dimen.mc_px_56)
        mScreenWidth = ScreenUtils.getScreenWidth(getContext())
        mScreenHeight = ScreenUtils.getScreenHeight(getContext())
        mLeftSide = true
        // Inflated against this parent but not attached, so its layoutParams are
        // RelativeLayout.LayoutParams, which setOffset casts to, and addView then attaches it.
        mFloatItemView = LayoutInflater.from(context).inflate(com.branoro.map.en.R.layout.p_appbrand_layout_float_item, this, false)
        mFloatItemView.visibility = View.GONE
        addView(mFloatItemView)
        // Both the overlay and the card stay GONE until show is called.
        visibility = View.GONE
    }

    /**
     * An x past half the screen width puts the card on the right; for example, x 700 on a
     * 1080-wide screen (700 > 540) gives END gravity. For the vertical position, with item height
     * 150, divider 30 and screen height 1920: y 1700 gives 1700+150+30+150+30 = 2060 > 1920, so
     * the card goes above at 1700-30-150 = 1520; y 400 puts it below at 400+150+30 = 580.
     */
    private fun setOffset(location: IntArray) {
        val params = mFloatItemView.layoutParams as LayoutParams
        if (location[0] > mScreenWidth / 2) {
            mLeftSide = false
            setGravity(Gravity.END)
            mFloatItemView.setBackgroundResource(com.branoro.map.en.R.drawable.p_appbrand_float_item_right)
        } else {
            mLeftSide = true
            setGravity(Gravity.START)
            mFloatItemView.setBackgroundResource(com.branoro.map.en.R.drawable.p_appbrand_float_item_left)
        }
        if (location[1] + mItemHeight + mDivider + mItemHeight + mDivider > mScreenHeight) {
            params.topMargin = location[1] - mDivider - mItemHeight
        } else {
            params.topMargin = location[1] + mItemHeight + mDivider
        }
        mFloatItemView.layoutParams = params
    }

    fun setBundle(bundle: Bundle?) {
        mBundle = bundle
        // The close button waits for hide's callback before dismissing through FloatButton. A
        // click on the card hides it and resumes right away, without waiting for the animation.
        mFloatItemView.findViewById<ImageView>(com.branoro.connect.R.id.close_btn).setOnClickListener {
            hide {
                FloatButton.floatButton?.dismissAndFinishTarget()
            }
        }
        mFloatItemView.setOnClickListener {
            hide()
            FloatButton.floatButton?.resumeAppBrand()
        }
        // With a null bundle, only the click listeners are set, and the name and icon stay as
        // inflated.
        mBundle?.let { bundle ->
            val icon = bundle.getString("appBrandIcon")
            mFloatItemView.findViewById<TextView>(com.branoro.connect.R.id.name).apply {
                text = bundle.getString("appBrandName")
            }
            Glide.with(this).load(icon).apply(RequestOptions().circleCrop().placeholder(com.branoro.map.en.R.drawable.p_appbrand_default_float_icon)).into(mFloatItemView.findViewById<ImageView>(com.branoro.connect.R.id.icon))
        }
    }

    fun show(location: IntArray) {
        // Posted so it runs on the view's message queue. The offset is applied before the views
        // become visible, so the card first appears at its new margin.
        post {
            setOffset(location)
            setBackgroundColor(Color.parseColor("#e6f0f0f0"))
            visibility = View.VISIBLE
            // FloatButton stays hidden while the card is shown.
            FloatButton.floatButton?.visible(false)
            mFloatItemView.visibility = View.VISIBLE
            mFloatItemView.startAnimation(AnimationUtils.loadAnimation(context, if (mLeftSide) com.branoro.map.en.R.anim.p_appbrand_slide_in_left else com.branoro.map.en.R.anim.p_appbrand_slide_in_right))
        }
    }

    fun hide(callback: (() -> Unit)? = null) {
        post {
            setBackgroundColor(Color.TRANSPARENT)
            mFloatItemView.let { view ->
                val animation = AnimationUtils.loadAnimation(context, if (mLeftSide) com.branoro.map.en.R.anim.p_appbrand_slide_out_left else com.branoro.map.en.R.anim.p_appbrand_slide_out_right)
                // The overlay is hidden and the callback runs after a delay equal to the
                // animation's duration, not from an animation end listener.
                postDelayed({
                    visibility = View.GONE
                    callback?.invoke()
                }, animation.duration)
                view.startAnimation(animation)
            }
            mFloatItemView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Builds the overlay window at full screen size, using TYPE_APPLICATION_OVERLAY from
         * Android O and TYPE_SYSTEM_ALERT before it. With NOT_FOCUSABLE and NOT_TOUCH_MODAL,
         * touches outside the window reach the windows behind it, and key input is not taken. From
         * Android P, the window may extend into short-edge display cutouts.
         */
        fun create(floatButton: FloatButton): AppBrandTaskView {
            val wm = floatButton.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams().apply {
                width = ScreenUtils.getScreenWidth(floatButton.getContext())
                height = ScreenUtils.getScreenHeight(floatButton.getContext())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                format = PixelFormat.RGBA_8888
                flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                x = 0
                y = 0
            }
            val taskView = AppBrandTaskView(floatButton.getContext()).apply {
                setBundle(floatButton.bundle)
                setOnClickListener {
                    hide {
                        // Shows FloatButton again only when the app is not in background. The cast
                        // requires FloatButton's context to be an McAppContext.
                        FloatButton.floatButton?.visible(!(context as McAppContext).isAppBackground())
                    }
                }
            }
            // The view is attached to the window manager before it is returned, so the caller gets
            // a live overlay.
            wm.addView(taskView, params)
            return taskView
        }
    }
}
