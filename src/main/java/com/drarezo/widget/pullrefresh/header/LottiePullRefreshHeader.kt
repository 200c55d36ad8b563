/*
 * Shows a pull-to-refresh header made of a Lottie animation above a status line, stacked
 * vertically and centered. The constructor reads the animation resource, its size, five status
 * texts, text styling and a finish delay from styled attributes. While the user drags, onMoving
 * scrubs the animation to the drag fraction. onStartAnimator then loops it during the refresh, and
 * onFinish stops it and shows the success or failure text. onStateChanged swaps the status text as
 * the refresh layout moves between pull, release and refreshing states.
 */
package com.drarezo.widget.pullrefresh.header

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.drarezo.ui.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * lottie效果的下拉刷新头
 */
open class LottiePullRefreshHeader : LinearLayoutCompat, RefreshHeader {
    /**
     * Both child views are created during construction but attached only at the end of the
     * constructor body, the animation first so it sits above the text.
     */
    private val mHeaderText: AppCompatTextView = AppCompatTextView(context)
    private val mAnimView: LottieAnimationView = LottieAnimationView(context)
    /**
     * Each status string stays null when its attribute is absent; assigning null to the text view
     * then shows empty text.
     */
    private var mPullDownText: String? = null
    private var mRefreshingText: String? = null
    private var mReleaseText: String? = null
    private var mSuccessText: String? = null
    private var mFailedText: String? = null
    /**
     * Milliseconds returned from onFinish; defaults to 500 when the finishDelay attribute is
     * unset.
     */
    private var mFinishDelay: Int = 0

    constructor(context: Context) : this(context, null)
    /**
     * Falls back to the theme's lottiePullRefreshHeaderStyle, so a theme can style every header
     * without per-view attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.lottiePullRefreshHeaderStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LottiePullRefreshHeader, defStyleAttr, 0)//读取属性
        if (ta.hasValue(R.styleable.LottiePullRefreshHeader_lottie_rawRes)) mAnimView.apply {
            //设置动画资源
            setAnimation(ta.getResourceId(R.styleable.LottiePullRefreshHeader_lottie_rawRes, 0))
            setRepeatCount(LottieDrawable.INFINITE)//设置循环播放
        }
        // Width and height default to 0, so an unset lottie_width or lottie_height gives the
        // animation view zero size in that direction.
        val animWidth = ta.getDimensionPixelSize(R.styleable.LottiePullRefreshHeader_lottie_width, 0)
        val animHeight = ta.getDimensionPixelSize(R.styleable.LottiePullRefreshHeader_lottie_height, 0)
        mPullDownText = ta.getString(R.styleable.LottiePullRefreshHeader_pullDownText)
        mRefreshingText = ta.getString(R.styleable.LottiePullRefreshHeader_refreshingText)
        mReleaseText = ta.getString(R.styleable.LottiePullRefreshHeader_releaseText)
        mSuccessText = ta.getString(R.styleable.LottiePullRefreshHeader_successText)
        mFailedText = ta.getString(R.styleable.LottiePullRefreshHeader_failedText)
        val textVisible = ta.getBoolean(R.styleable.LottiePullRefreshHeader_showText, true)
        val textColor = ta.getColor(R.styleable.LottiePullRefreshHeader_android_textColor, Color.BLACK)
        // getDimensionPixelSize already yields pixels, which is why the size is applied later with
        // COMPLEX_UNIT_PX; the fallback of 36 is likewise 36 px, not sp.
        val textSize = ta.getDimensionPixelSize(R.styleable.LottiePullRefreshHeader_android_textSize, 36)
        mFinishDelay = ta.getInteger(R.styleable.LottiePullRefreshHeader_finishDelay, 500)
        // Every attribute is read before the typed array is recycled, because it may not be read
        // afterwards.
        ta.recycle()
        addView(mAnimView, LayoutParams(animWidth, animHeight))
        addView(mHeaderText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        mHeaderText.visibility = if (textVisible) View.VISIBLE else View.GONE
        mHeaderText.setTextColor(textColor)
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate//指定为平移，不能null
    }

    /**
     * None and PullDownToRefresh share the pull-down text. States not listed leave the text alone,
     * so the success or failure text set by onFinish stays visible until the state returns to
     * None.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None,//刚打开或者拖拽结束
            RefreshState.PullDownToRefresh    -> mHeaderText.text = mPullDownText// 正在下拉但是未达到刷新临界点
            RefreshState.Refreshing -> mHeaderText.text = mRefreshingText// 正在刷新
            RefreshState.ReleaseToRefresh     -> mHeaderText.text = mReleaseText// 释放立即刷新
            else -> Unit
        }
    }

    /**
     * Sets the animation frame from the drag fraction the layout reports, so the animation runs
     * forward as the header is pulled and backward as it is pushed back.
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        mAnimView.setProgress(percent)
    }
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Loops until onFinish, because the repeat count is LottieDrawable.INFINITE.
        mAnimView.playAnimation()
    }

    /**
     * Cancelling stops the endless loop started in onStartAnimator; the returned delay keeps the
     * header and its result text shown before it springs back.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        mAnimView.cancelAnimation()
        if (success) mHeaderText.text = mSuccessText else mHeaderText.text = mFailedText

        return mFinishDelay//延迟mFinishDelay毫秒之后再弹回
    }

    /**
     * Horizontal drag is declined, which is why onHorizontalDrag does nothing.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * Primary colors from the refresh layout are ignored; the text color comes only from
     * android:textColor.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }
}
