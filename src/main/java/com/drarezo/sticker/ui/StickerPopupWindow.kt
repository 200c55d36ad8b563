package com.drarezo.sticker.ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.drarezo.sticker.R
import com.drarezo.sticker.core.StickerCore
import com.drarezo.sticker.emojicon.EmojiconHandler
import com.drarezo.sticker.emojicon.Emoticon
import com.drarezo.sticker.model.Sticker
import com.drarezo.sticker.model.StickerImageRender
import com.drarezo.util.StringUtils

import kotlin.math.max

class StickerPopupWindow {
    private val popupWindow: PopupWindow by lazy {
        PopupWindow().apply {
            // A background drawable is set so that outside touches can dismiss the popup on
            // platform versions that need one.
            setBackgroundDrawable(ColorDrawable())
            isFocusable = true
            isOutsideTouchable = true
            // The popup never takes the soft keyboard, and showing it does not resize or pan the
            // window under it.
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        }
    }

    /**
     * Positions the popup by the anchor's window coordinates and returns this so calls can be
     * chained.
     */
    fun show(anchor: ImageView, sticker: StickerImageRender): StickerPopupWindow {
        val xy = intArrayOf(0, 0)
        anchor.getLocationInWindow(xy)
        val view: View
        // The view is inflated without a parent, so it is measured at its natural size to size the
        // popup.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        if (sticker is Emoticon) {
            view = LayoutInflater.from(anchor.context).inflate(R.layout.sticker_layout_emoji_popup, null)
            view.findViewById<ImageView>(R.id.icon).setImageResource(sticker.res())

            view.findViewById<TextView>(R.id.name).text = if (sticker is EmojiconHandler.QQFace) {
                StringUtils.getStringByName(anchor.context, sticker.getResName())
            } else {
                sticker.value()
            }
            view.measure(spec, spec)
            // This centres the popup on the anchor, e.g. anchor x 100, width 60, popup width 80
            // gives x = 100 + 30 - 40 = 90.
            xy[0] = xy[0] + anchor.width / 2 - view.measuredWidth / 2
            // The popup's bottom edge lines up with the anchor's bottom edge, so it covers the
            // anchor.
            xy[1] = xy[1] + anchor.height - view.measuredHeight
        } else {
            view = LayoutInflater.from(anchor.context).inflate(R.layout.sticker_layout_custom_popup, null)
            // Anything that is not an Emoticon must be a Sticker, or this cast throws
            // ClassCastException.
            sticker as Sticker
            sticker.setShowBigPic(true)
            StickerCore.renderWithThumbnail(view.findViewById(R.id.icon), anchor.drawable, sticker)

            view.measure(spec, spec)

            // keep the popup inside the root view horizontally
            val x = if (xy[0] + view.measuredWidth > anchor.rootView.width) {
                anchor.rootView.width - view.measuredWidth
            } else {
                max(0, xy[0] + anchor.width / 2 - view.measuredWidth / 2)
            }

            // The popup sits above the anchor, with its bottom at the anchor's top padding line.
            xy[1] = xy[1] + anchor.paddingTop - view.measuredHeight
            // The arrow stays over the anchor's centre when x is clamped, e.g. anchor x 900, width
            // 100, root 1080, popup 300 gives x 780 and an arrow shift of 170 minus half the arrow
            // width.
            view.findViewById<ImageView>(R.id.arrow).translationX =
                xy[0] + anchor.width / 2f - x - view.findViewById<ImageView>(R.id.arrow).measuredWidth / 2
            // xy[0] is replaced only after the arrow offset has used the anchor's own x.
            xy[0] = x
        }


        popupWindow.contentView = view
        // The popup has no size of its own, so it takes the measured content size.
        popupWindow.width = view.measuredWidth
        popupWindow.height = view.measuredHeight

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xy[0], xy[1])

        return this
    }


    fun dismiss() {
        popupWindow.dismiss()
    }
}
