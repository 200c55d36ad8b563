/*
 * A settings-list row built as a ConstraintLayout that creates all its children in code: a left
 * icon, a single-line name, a description beneath it, a switch, a subtitle and a right icon. The
 * constructor reads styled attributes, builds and adds the children, wires them with one
 * ConstraintSet kept in internalSet, and then pushes the initial values through the public
 * setters. Every visibility change and the description margin are written into internalSet and
 * reapplied to the whole layout, so the set must exist before any of those setters runs. The mode
 * decides which of the switch, subtitle and right icon may show and whether the row itself is
 * clickable. Mode and switch state survive instance-state save and restore through SavedState.
 */
package com.drarezo.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.drarezo.ui.R
import com.drarezo.util.SizeUtils
import kotlin.annotation.AnnotationRetention

/**
 * 描述:类似设置兼容地列表选项
 */
class SettingOptionView : ConstraintLayout {
    /**
     * Restricts setMode's argument to the three companion constants at compile time; with source
     * retention it leaves nothing at runtime.
     */
    @IntDef(UNSELECTED, SELECTED, SWITCHABLE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Mode

    /**
     * Starts as SELECTED, then the constructor overwrites it from the SettingOptionMode attribute
     * before calling setMode; setSubtitle and setDrawableRight read it when choosing visibility.
     */
    private var mMode = SELECTED
    private lateinit var nameTv: AppCompatTextView
    private lateinit var switch_: SwitchCompat
    private lateinit var descriptionTv: AppCompatTextView
    private lateinit var subtitleTv: AppCompatTextView
    private lateinit var drawableLeft: AppCompatImageView
    private lateinit var drawableRight: AppCompatImageView
    /**
     * Holds every child's constraints and is the source of truth for visibility and the
     * description margin; each change is applied to this layout with applyTo.
     */
    private lateinit var internalSet: ConstraintSet

    constructor(context: Context) : this(context, null)
    /**
     * Uses the theme attribute SettingOptionViewStyle as the default style; if the theme leaves it
     * unset, the three-argument constructor falls back to the MCUI_Widget_SettingOptionView style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.SettingOptionViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Values come from explicit XML first, then the style behind defStyleAttr, then the
        // default style resource; text sizes default to 0 px, colours to black, and resource ids
        // to 0, meaning none.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingOptionView, defStyleAttr, R.style.MCUI_Widget_SettingOptionView)
        val name = array.getString(R.styleable.SettingOptionView_SettingOptionName)
        val description = array.getString(R.styleable.SettingOptionView_SettingOptionDescription)
        val subtitle = array.getString(R.styleable.SettingOptionView_SettingOptionSubtitle)
        val drawableLeft = array.getResourceId(R.styleable.SettingOptionView_android_drawableLeft, 0)
        val drawableRight = array.getResourceId(R.styleable.SettingOptionView_android_drawableRight, 0)
        val drawablePadding = array.getDimensionPixelSize(R.styleable.SettingOptionView_android_drawablePadding, 0)
        val descriptionMarginTop = array.getDimensionPixelSize(R.styleable.SettingOptionView_SettingOptionDescriptionMarginTop, 0)
        val nameTextColor = array.getColor(R.styleable.SettingOptionView_SettingOptionNameTextColor, Color.BLACK)
        val descriptionTextColor = array.getColor(R.styleable.SettingOptionView_SettingOptionDescriptionTextColor, Color.BLACK)
        val subtitleTextColor = array.getColor(R.styleable.SettingOptionView_SettingOptionSubtitleTextColor, Color.BLACK)
        val nameTextSize = array.getDimensionPixelSize(R.styleable.SettingOptionView_SettingOptionNameTextSize, 0)
        val descriptionTextSize = array.getDimensionPixelSize(R.styleable.SettingOptionView_SettingOptionDescriptionTextSize, 0)
        val subtitleTextSize = array.getDimensionPixelSize(R.styleable.SettingOptionView_SettingOptionSubtitleTextSize, 0)
        val subtitleBackground = array.getResourceId(R.styleable.SettingOptionView_SettingOptionSubtitleBackground, 0)
        mMode = array.getInteger(R.styleable.SettingOptionView_SettingOptionMode, SELECTED)
        array.recycle()
        nameTv = AppCompatTextView(context)
        // ConstraintSet addresses children by id, so each child gets a fixed id; every instance
        // reuses the same ids, making them unique only within one row.
        nameTv.id = R.id.setting_option_name
        nameTv.setSingleLine()
        nameTv.ellipsize = TextUtils.TruncateAt.END
        nameTv.setTextColor(nameTextColor)
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize.toFloat())
        nameTv.gravity = Gravity.CENTER_VERTICAL
        switch_ = SwitchCompat(context)
        switch_.id = R.id.setting_option_switch
        // Every instance shares the switch id, so the checked state is saved by this view instead.
        switch_.isSaveEnabled = false
        // Adds 10 dp of left padding, converted for the display density, so the switch keeps clear
        // of the name.
        switch_.setPadding(SizeUtils.dp2px(context, 10f), 0, 0, 0)
        descriptionTv = AppCompatTextView(context)
        descriptionTv.id = R.id.setting_option_description
        descriptionTv.setTextColor(descriptionTextColor)
        descriptionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSize.toFloat())
        subtitleTv = AppCompatTextView(context)
        subtitleTv.id = R.id.setting_option_subtitle
        subtitleTv.setTextColor(subtitleTextColor)
        subtitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize.toFloat())
        // The same drawablePadding indents the subtitle text and spaces each icon from its text
        // neighbour, e.g. 8 px gives an 8 px gap on each of those sides.
        subtitleTv.setPadding(drawablePadding, 0, 0, 0)
        this.drawableLeft = AppCompatImageView(context)
        this.drawableLeft.id = R.id.setting_option_drawable_left
        this.drawableLeft.setPadding(0, 0, drawablePadding, 0)
        this.drawableRight = AppCompatImageView(context)
        this.drawableRight.id = R.id.setting_option_drawable_right
        this.drawableRight.setPadding(drawablePadding, 0, 0, 0)
        // Children are added before any applyTo so the set finds each id among this layout's
        // children.
        addView(this.drawableLeft)
        addView(nameTv)
        addView(switch_)
        addView(subtitleTv)
        addView(this.drawableRight)
        addView(descriptionTv)
        val set = ConstraintSet()
        set.constrainWidth(this.drawableLeft.id, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(this.drawableLeft.id, ConstraintSet.WRAP_CONTENT)
        set.connect(this.drawableLeft.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(this.drawableLeft.id, ConstraintSet.TOP, nameTv.id, ConstraintSet.TOP)
        set.connect(this.drawableLeft.id, ConstraintSet.BOTTOM, nameTv.id, ConstraintSet.BOTTOM)
        // Width 0 is match-constraint: the name stretches from the left icon to the switch and
        // ellipsizes at the end when it is too long.
        set.constrainWidth(nameTv.id, 0)
        set.constrainHeight(nameTv.id, ConstraintSet.WRAP_CONTENT)
        set.connect(nameTv.id, ConstraintSet.LEFT, this.drawableLeft.id, ConstraintSet.RIGHT)
        set.connect(nameTv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(nameTv.id, ConstraintSet.RIGHT, switch_.id, ConstraintSet.LEFT)
        set.connect(nameTv.id, ConstraintSet.BOTTOM, descriptionTv.id, ConstraintSet.TOP)
        // The packed chain centres name and description vertically as one block; when the
        // description is GONE, the name alone is centred.
        set.createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, intArrayOf(nameTv.id, descriptionTv.id), null, ConstraintSet.CHAIN_PACKED)
        set.constrainWidth(switch_.id, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(switch_.id, ConstraintSet.WRAP_CONTENT)
        // The right side is anchored as switch, then subtitle, then right icon at the parent's
        // edge; GONE children collapse to a point, so the visible ones still end up flush right.
        set.connect(switch_.id, ConstraintSet.RIGHT, subtitleTv.id, ConstraintSet.LEFT)
        set.connect(switch_.id, ConstraintSet.TOP, nameTv.id, ConstraintSet.TOP)
        set.connect(switch_.id, ConstraintSet.BOTTOM, nameTv.id, ConstraintSet.BOTTOM)
        set.constrainWidth(subtitleTv.id, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(subtitleTv.id, ConstraintSet.WRAP_CONTENT)
        set.connect(subtitleTv.id, ConstraintSet.TOP, this.drawableRight.id, ConstraintSet.TOP)
        set.connect(subtitleTv.id, ConstraintSet.RIGHT, this.drawableRight.id, ConstraintSet.LEFT)
        set.connect(subtitleTv.id, ConstraintSet.BOTTOM, this.drawableRight.id, ConstraintSet.BOTTOM)
        set.constrainWidth(this.drawableRight.id, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(this.drawableRight.id, ConstraintSet.WRAP_CONTENT)
        // The right icon is centred on the full row height, and the subtitle follows it through
        // its top and bottom links.
        set.connect(this.drawableRight.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(this.drawableRight.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(this.drawableRight.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.constrainWidth(descriptionTv.id, 0)
        set.constrainHeight(descriptionTv.id, ConstraintSet.WRAP_CONTENT)
        set.connect(descriptionTv.id, ConstraintSet.LEFT, this.drawableLeft.id, ConstraintSet.RIGHT)
        set.connect(descriptionTv.id, ConstraintSet.TOP, nameTv.id, ConstraintSet.BOTTOM)
        // The right edge is tied to the subtitle rather than to the switch, so in switchable mode
        // the description can run beneath the switch.
        set.connect(descriptionTv.id, ConstraintSet.RIGHT, subtitleTv.id, ConstraintSet.LEFT)
        set.connect(descriptionTv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // Must be assigned before the setters below, since each of them writes into this set.
        internalSet = set
        setConstraintSet(internalSet)
        // Order matters: setMode(SELECTED) shows the right icon, and the later setDrawableRight
        // hides it again when no drawable was given; setSubtitle also reads the mode set here.
        setDescriptionMarginTop(descriptionMarginTop)
        setMode(mMode)
        setName(name)
        setDescription(description)
        setSubtitle(subtitle)
        setDrawableLeft(drawableLeft)
        setDrawableRight(drawableRight)
        subtitleTv.gravity = Gravity.CENTER
        // A background id of 0 clears the subtitle background.
        subtitleTv.setBackgroundResource(subtitleBackground)
    }

    /**
     * The name stays visible even when it is null or empty.
     */
    fun setName(name: String?) {
        nameTv.text = name
    }

    fun setName(@StringRes nameRes: Int) {
        setName(context.getString(nameRes))
    }

    fun setDescription(description: String?) {
        descriptionTv.text = description
        // Visibility is decided from the TextView's text after assignment, so null and empty both
        // hide the description and the chain re-centres the name.
        setVisibility(descriptionTv, if (TextUtils.isEmpty(descriptionTv.text)) View.GONE else View.VISIBLE)
    }

    fun setDescription(@StringRes descriptionRes: Int) {
        setDescription(context.getString(descriptionRes))
    }

    fun setSubtitle(subtitle: String?) {
        subtitleTv.text = subtitle
        // The subtitle shows only when it is non-empty and the mode is not SWITCHABLE; this is
        // checked only when this setter runs, so a later setMode does not re-evaluate it.
        setVisibility(subtitleTv, if (TextUtils.isEmpty(subtitleTv.text) || mMode == SWITCHABLE) View.GONE else View.VISIBLE)
    }

    fun setSubtitle(@StringRes subtitleRes: Int) {
        setSubtitle(context.getString(subtitleRes))
    }

    fun setDescriptionMarginTop(marginTop: Int) {
        // Stored as the description's top margin inside the packed chain, adding space between
        // name and description; it has no effect while the description is GONE.
        this.internalSet.setMargin(descriptionTv.id, ConstraintSet.TOP, marginTop)
        internalSet.applyTo(this)
    }

    fun setDrawableLeft(drawable: Drawable?) {
        this.drawableLeft.setImageDrawable(drawable)
        // Visibility follows whether the image view actually ends up holding a drawable.
        setVisibility(this.drawableLeft, if (this.drawableLeft.drawable == null) View.GONE else View.VISIBLE)
    }

    fun setDrawableLeft(@DrawableRes drawableResId: Int) {
        // An id of 0, the attribute default, means no icon and skips the resource lookup.
        this.setDrawableLeft(if (drawableResId == 0) null else ContextCompat.getDrawable(context, drawableResId))
    }

    fun setDrawableRight(drawable: Drawable?) {
        this.drawableRight.setImageDrawable(drawable)
        // The right icon shows only in SELECTED mode and only when a drawable is set.
        setVisibility(this.drawableRight, if (this.drawableRight.drawable == null || mMode != SELECTED) View.GONE else View.VISIBLE)
    }

    fun setDrawableRight(@DrawableRes drawableResId: Int) {
        this.setDrawableRight(if (drawableResId == 0) null else ContextCompat.getDrawable(context, drawableResId))
    }

    /**
     * A value outside the three constants is stored, but no branch matches, so visibility and
     * clickability stay as they were.
     */
    fun setMode(@Mode mode: Int) {
        mMode = mode
        when (mode) {
            UNSELECTED -> {
                setVisibility(switch_, View.GONE)
                setVisibility(drawableRight, View.GONE)
                //不可点击
                this.isClickable = false
            }
            SELECTED -> {
                setVisibility(switch_, View.GONE)
                setVisibility(drawableRight, View.VISIBLE)
                //可点击
                this.isClickable = true
            }
            SWITCHABLE -> {
                setVisibility(switch_, View.VISIBLE)
                setVisibility(drawableRight, View.GONE)
                //不可点击
                this.isClickable = false
            }
        }
    }

    /**
     * CompoundButton calls this listener on every change of checked state, including setChecked,
     * toggle and state restore.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        switch_.setOnCheckedChangeListener(listener)
    }

    /**
     * Goes through internalSet rather than View.visibility, because the next applyTo would
     * overwrite a direct change with the set's stored value; each call reapplies the whole set.
     */
    fun setVisibility(view: View, visibility: Int) {
        internalSet.setVisibility(view.id, visibility)
        internalSet.applyTo(this)
    }

    /**
     * Attaches to the switch alone, separate from any click listener on the row itself.
     */
    fun setSwitchOnClickListener(listener: OnClickListener?) {
        switch_.setOnClickListener(listener)
    }

    /**
     * Fires the checked-change listener when the value actually changes.
     */
    fun setChecked(checked: Boolean) {
        switch_.isChecked = checked
    }

    fun isChecked(): Boolean {
        return switch_.isChecked
    }

    fun setSubtitleBackground(drawable: Drawable?) {
        subtitleTv.background = drawable
    }

    fun setSubtitleBackground(@DrawableRes backgroundResId: Int) {
        subtitleTv.setBackgroundResource(backgroundResId)
    }

    fun setSubtitleTextColor(color: Int) {
        subtitleTv.setTextColor(color)
    }

    fun setSubtitleTextColor(colorStateList: ColorStateList) {
        subtitleTv.setTextColor(colorStateList)
    }

    fun toggle() {
        switch_.toggle()
    }

    fun setSubtitleTextSize(unit: Int, size: Float) {
        subtitleTv.setTextSize(unit, size)
    }

    fun setNameTextSize(unit: Int, size: Float) {
        nameTv.setTextSize(unit, size)
    }

    fun setNameTextColor(color: Int) {
        nameTv.setTextColor(color)
    }

    fun setNameTextColor(colorStateList: ColorStateList) {
        nameTv.setTextColor(colorStateList)
    }

    /**
     * Only the mode and the checked state are saved; texts, drawables and colours are not part of
     * this state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the parent's state so the View's own state is restored first.
        val ss = SavedState(super.onSaveInstanceState())
        ss.mode = mMode
        ss.checked = switch_.isChecked
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a SavedState is passed to the parent unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        mMode = state.mode
        // Reapplies visibility and clickability for the restored mode; because the switch's own
        // saving is disabled, this line is the only place its checked state comes back.
        setMode(mMode)
        switch_.isChecked = state.checked
    }

    /**
     * Carries the parent View state plus mode and checked state across save and restore.
     */
    class SavedState : BaseSavedState, Parcelable {
        var mode = SELECTED
        var checked = false

        /**
         * Used only by CREATOR when rebuilding from a parcel.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            // Reads must follow the order of writeToParcel: parent state first, then the mode int,
            // then the checked flag.
            mode = parcel.readInt()
            checked = parcel.readInt() != 0
        }

        constructor(superState: Parcelable?) : super(superState)

        /**
         * When out is null, the parent still gets the call but the two extra values are skipped.
         */
        override fun writeToParcel(out: Parcel?, flags: Int) {
            super.writeToParcel(out, flags)
            out?.writeInt(mode)
            // The Boolean is written as 1 or 0 and read back as true for any non-zero value.
            out?.writeInt(if (checked) 1 else 0)
        }

        /**
         * Shows the identity hash and the mode; the checked state is left out.
         */
        override fun toString(): String {
            var str = "SettingOptionView.SavedState{"
                    .plus(Integer.toHexString(System.identityHashCode(this)))
                    .plus(" mode=").plus(mode)
            return str.plus("}")
        }

        /**
         * Parcelable looks up this CREATOR to rebuild SavedState instances from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }

    /**
     * The SettingOptionMode attribute is read as an integer and compared with these constants, so
     * XML values must use 0, 1 or 2.
     */
    companion object {
        const val UNSELECTED = 0 //unselected
        const val SELECTED = 1 //navigate
        const val SWITCHABLE = 2 //switch button
    }
}
