/*
 * Builds styled text for TextViews out of Android spans. The one-shot helpers wrap a string in a
 * SpannableString with a single span over start to end, while the style factories return bare
 * spans to be placed elsewhere. The Builder appends text segments in call order, records each
 * segment's range and styles, attaches the spans only in build(), and then assigns the result to
 * the TextView. Clickable spans need the TextView's movement method to be LinkMovementMethod, so
 * both styleClick overloads set it when they hand out the span.
 */
package com.branoro.utils

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object SpannableUtils {
    /**
     * 设置spannable字符串样式大小
     */
    fun spannableSize(
        text: String,
        textSize: Int,
        isDip: Boolean,
        start: Int,
        end: Int
    ): SpannableString {
        // start is inclusive and end exclusive within text; indices outside the string make
        // setSpan throw.
        val ss = SpannableString(text)
        // isDip true reads textSize as dp, false as pixels; e.g. spannableSize("Price 99", 20,
        // true, 6, 8) enlarges only "99".
        ss.setSpan(
            AbsoluteSizeSpan(textSize, isDip),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * spannable加粗显示
     */
    fun spannableBold(text: String, start: Int, end: Int): SpannableString {
        val ss = SpannableString(text)
        ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * 设置spannable字符串颜色
     */
    fun spannableColor(
        context: Context,
        text: String,
        @ColorRes colorId: Int,
        start: Int,
        end: Int
    ): SpannableString {
        val spannableString = SpannableString(text)
        // The color resource is resolved to a color int through ContextCompat using the given
        // context.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, colorId)),
            start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * 带图片的spannableStyle
     */
    fun styleImage(drawable: Drawable): CharacterStyle {
        // The span is not attached to any text yet; ImageSpan draws the drawable in place of the
        // characters it later covers, using the drawable's bounds.
        return ImageSpan(drawable)
    }

    /**
     * 字符串spannable背景颜色
     */
    fun styleBackgroundColor(
        context: Context,
        @ColorRes colorId: Int
    ): CharacterStyle {
        return BackgroundColorSpan(ContextCompat.getColor(context, colorId))
    }

    /**
     * 字符大小相对样式
     */
    fun styleRelativeSize(size: Float): CharacterStyle {
        // size multiplies the surrounding text size, e.g. 1.5f draws the covered text 50% larger
        // and 0.5f at half size.
        return RelativeSizeSpan(size)
    }

    /**
     *  字符spannable颜色style
     */
    fun styleForgroundColor(
        context: Context,
        @ColorRes colorId: Int
    ): CharacterStyle {
        return ForegroundColorSpan(ContextCompat.getColor(context, colorId))
    }


    /**
     * Supplies both the color of the clickable text and the action to run on a tap, for the first
     * styleClick overload.
     */
    interface FinalOnClickListener {
        /*
         * 可点击文字的颜色
         */
        fun onColor(): Int

        /**
         * @description: 点击回调
         */
        fun onClick()
    }


    /**
     * 设置spannable点击事件
     */
    fun styleClick(
        textView: TextView,
        finalOnClickListener: FinalOnClickListener
    ): CharacterStyle {
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // click would never fire.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                finalOnClickListener.onClick()
            }

            // super is not called, so only the color comes from the listener and the default link
            // underline is not drawn.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = finalOnClickListener.onColor()
            }
        }
    }

    /**
     * 使用传入的ClickableSpan设置spannable点击事件
     */
    fun styleClick(
        textView: TextView,
        clickableSpan: ClickableSpan,
    ): CharacterStyle {
        // The given span is returned unchanged; the only effect is on the TextView's movement
        // method.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return clickableSpan
    }


    class Builder {
        /**
         * Holds all appended text in order; styles are attached to it only when build runs.
         */
        private val spannableStringBuilder: SpannableStringBuilder by lazy {
            SpannableStringBuilder()
        }
        /**
         * One entry per setText call that appended something, in append order.
         */
        private val listStrInfos = mutableListOf<StringInfo>()

        /**
         * Records one segment's range, startIndex inclusive and endIndex exclusive, within
         * spannableStringBuilder, plus the styles to lay over that range.
         */
        private inner class StringInfo {
            var styles: MutableList<CharacterStyle>? = null
            var type = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            var startIndex = 0
            var endIndex = 0

            fun addStyles(style: CharacterStyle) {
                // The list is created on first use, so a segment without styles keeps null and
                // build skips it.
                if (styles == null) styles = mutableListOf()
                styles!!.add(style)
            }
        }

        fun setText(text: String?, style: CharacterStyle? = null): Builder {
            // Null or empty text is ignored entirely: nothing is appended and no segment is
            // recorded, which is what makes text!! below hold.
            if (!TextUtils.isEmpty(text)) {
                spannableStringBuilder.append(text)
                val stringInfo = StringInfo()
                if (style != null) {
                    stringInfo.addStyles(style)
                }
                // The range is computed after appending; e.g. with "Hi" already present, appending
                // "there" gives length 7, so the segment runs from 2 to 7.
                stringInfo.startIndex = spannableStringBuilder.length - text!!.length
                stringInfo.endIndex = spannableStringBuilder.length
                listStrInfos.add(
                    stringInfo
                )
            }
            return this
        }

        fun setText(text: String?, vararg spans: CharacterStyle?): Builder {
            if (!TextUtils.isEmpty(text)) {
                spannableStringBuilder.append(text)
                val stringInfo = StringInfo()
                // Null entries are skipped; if every entry is null, the segment is recorded with
                // no styles.
                for (style in spans) {
                    if (style != null) {
                        stringInfo.addStyles(style)
                    }
                }
                stringInfo.startIndex = spannableStringBuilder.length - text!!.length
                stringInfo.endIndex = spannableStringBuilder.length
                listStrInfos.add(
                    stringInfo
                )
            }
            return this
        }

        fun setText(strings: List<String>?, vararg spans: CharacterStyle?): Builder {
            // The strings are joined with no separator into one segment, so every style covers the
            // whole joined text, e.g. ["a", "bc"] becomes one segment of length 3; a list holding
            // only empty strings still records a zero-length segment.
            if (!strings.isNullOrEmpty()) {
                val builder = StringBuilder()
                for (string in strings) {
                    builder.append(string)
                }
                spannableStringBuilder.append(builder.toString())
                val stringInfo = StringInfo()
                for (style in spans) {
                    if (style != null) {
                        stringInfo.addStyles(style)
                    }
                }
                stringInfo.startIndex = spannableStringBuilder.length - builder.toString().length
                stringInfo.endIndex = spannableStringBuilder.length
                listStrInfos.add(
                    stringInfo
                )
            }
            return this
        }

        /**************** 扩展setText */
        fun setText(strings: List<String>?, style: CharacterStyle? = null): Builder {
            // Same joining as the vararg list overload, but with at most one style.
            if (!strings.isNullOrEmpty()) {
                val builder = StringBuilder()
                for (string in strings) {
                    builder.append(string)
                }
                spannableStringBuilder.append(builder.toString())
                val stringInfo = StringInfo()
                if (style != null) {
                    stringInfo.addStyles(style)
                }
                stringInfo.startIndex = spannableStringBuilder.length - builder.toString().length
                stringInfo.endIndex = spannableStringBuilder.length
                listStrInfos.add(
                    stringInfo
                )
            }
            return this
        }

        /**************** 扩展setText结束*************/

        fun build(textView: TextView) {
            // Segments are handled in append order; setSpan on a span object that is already
            // attached only moves it, so one style instance shared by two segments ends up
            // covering only the later one.
            for (stringInfo in listStrInfos) {
                if (stringInfo.styles != null) {
                    for (style in stringInfo.styles!!) {
                        spannableStringBuilder.setSpan(
                            style,
                            stringInfo.startIndex,
                            stringInfo.endIndex,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            // The text is assigned only after every recorded span has been attached.
            textView.text = spannableStringBuilder
        }

        /**
         *  @description: 获取字符信息集合最后一个
         */
        private fun getLastStringInfo(): StringInfo? {
            // Returns null when no segment exists, since index -1 is out of range for getOrNull.
            return listStrInfos.getOrNull(listStrInfos.size - 1)
        }



    }

    /**
     * 这个方法用来生成Builder对象
     */
    fun createBuilder(): Builder {
        // Each call returns a fresh Builder with its own text and segment list, so separate texts
        // do not share state.
        return Builder()
    }

}
