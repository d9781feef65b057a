/*
 * Builds a vertical compound input from one inflated layout: an edit text plus view stubs for
 * label, trailing icon, prefix, suffix, counter and error message, each stub inflated only on
 * first use. Styled attributes are applied once in init, and later changes go through the public
 * properties and setters. The character limit is shared by the counter and the input filter: while
 * the counter is visible the filter is lifted so typing can pass the limit and the counter turns
 * to the error colour, otherwise the filter enforces the limit. Accessibility delegates build the
 * spoken text from the visible parts, and saved state carries the text, label and error as plain
 * strings.
 */
package us.zoom.prism.text.textfield

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.accessibility.AccessibilityNodeInfo

import androidx.annotation.IntRange
import androidx.annotation.Px
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.doAfterTextChanged
import androidx.customview.view.AbsSavedState

import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.PrismMenuItem
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismTextFieldLayoutBinding

/**
 * Text Field: A control for presenting content in the user input fields.
 */
class ZMPrismTextField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ZMPrismTextFieldStyle, defStyleRes: Int = 0) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The inner input; hint, text and maxLength all read from or write to it, and its
     * accessibility delegate is replaced in init.
     */
    val editText: ZMPrismEditText

    /**
     * Each nullable view here stays null until its matching inflate function runs; the inflate
     * functions check the view first because a ViewStub can only be inflated once.
     */
    private var labelView:ZMPrismTextView? = null
    private val stubLabel: ViewStub

    private var trailingIconView: ZMPrismImageView? = null
    private val stubTrailingIcon: ViewStub

    private var prefixView: ZMPrismTextView? = null
    private val stubPrefix: ViewStub

    private var suffixView :ZMPrismTextView? = null
    private val stubSuffix: ViewStub

    private var counterView: ZMPrismTextView? = null
    private var errorView: ZMPrismTextView? = null

    private val stubCounter: ViewStub
    private val stubErrorMsg: ViewStub

    /**
     * Kept so the prefix menu can rebuild its items; null or empty means no menu is offered.
     */
    private var prefixList: List<CharSequence>? = null

    private var suffixList: List<CharSequence>? = null

    /**
     * Int.MAX_VALUE means no limit until the attribute or maxLength sets one; both writers reject
     * negative values, so this never goes below zero.
     */
    private var maxLengthLimit = Int.MAX_VALUE


    var hint: CharSequence?
        get() = editText.hint
        set(value) {
            editText.hint = value
        }
    /**
     * The setter inflates the label even for a null or empty value and then hides it; the getter
     * returns null until the label has been inflated.
     */
    var labelText: CharSequence?
        get() = labelView?.text
        set(value) {
            inflateLabel()
            labelView?.let {
                it.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
                it.text = value
            }
        }


    /**
     * Make a text show in an edittext
     * @param text The text to set.
     */
    var text: CharSequence?
        get() = editText.text
        set(value) {
            // TextView applies the current input filters to setText, so when the counter is
            // hidden, longer text is cut to maxLengthLimit.
            editText.setText(value)
        }

    init {
        // Must run first because every stub field and editText below is read from this binding.
        val binding = ZmPrismTextFieldLayoutBinding.inflate(LayoutInflater.from(context), this)
        editText = binding.editText
        stubLabel = binding.stubLabel
        stubTrailingIcon = binding.stubTrailingIcon
        stubPrefix = binding.stubPrefix
        stubSuffix = binding.stubSuffix
        stubCounter = binding.stubCounter
        stubErrorMsg = binding.stubErrorMsg

        // attr from AttributeSet or defined style
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismTextField, defStyleAttr, defStyleRes)
        // getString returns null when the attribute is absent, which leaves the field empty.
        text = typedArray.getString(R.styleable.ZMPrismTextField_android_text)
        hint = typedArray.getString(R.styleable.ZMPrismTextField_android_hint)
        // A zero resource id means no appearance was given, so the edit text keeps its own.
        typedArray.getResourceId(R.styleable.ZMPrismTextField_android_textAppearance, 0).takeIf { it != 0 }?.let {
            editText.setTextAppearance(it)
        }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_singleLine)) {
            editText.isSingleLine = typedArray.getBoolean(R.styleable.ZMPrismTextField_android_singleLine, false)
        }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_inputType)) {
            editText.inputType = typedArray.getInt(R.styleable.ZMPrismTextField_android_inputType, InputType.TYPE_CLASS_TEXT)
        }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_maxLines)) {
            editText.maxLines = typedArray.getInt(R.styleable.ZMPrismTextField_android_maxLines, Int.MAX_VALUE)
        }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_textAlignment)) {
            editText.textAlignment = typedArray.getInt(R.styleable.ZMPrismTextField_android_textAlignment, View.TEXT_ALIGNMENT_TEXT_START)
        }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_maxLength)) {
            // The default of -1 and any negative value are ignored, which leaves the limit at
            // Int.MAX_VALUE.
            val length = typedArray.getInt(R.styleable.ZMPrismTextField_android_maxLength, -1)
            if (length >= 0) {
                maxLengthLimit = length
            }
        }
        isEnabled = typedArray.getBoolean(R.styleable.ZMPrismTextField_android_enabled, true)
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_prismLabelText)) {
            labelText = typedArray.getString(R.styleable.ZMPrismTextField_prismLabelText)
        }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_prismLabelMinWidth)) {
            // The attribute is known to be present here, so the default dimension only applies if
            // the value cannot be read as a size.
            setLabelMinWidth(typedArray.getDimensionPixelSize(R.styleable.ZMPrismTextField_prismLabelMinWidth, context.resources.getDimensionPixelSize(R.dimen.zm_prism_text_field_default_label_min_width)))
        }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_prismInputFieldHeight)) {
            // getLayoutDimension also accepts the wrap_content and match_parent constants, not
            // just sizes.
            setInputFieldHeight(typedArray.getLayoutDimension(R.styleable.ZMPrismTextField_prismInputFieldHeight, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (typedArray.getBoolean(R.styleable.ZMPrismTextField_prismShowCounter, false)) {
            // Must come before updateMaxLengthFilter below, which reads the counter's visibility
            // to choose the filter.
            showCounter()
        }
        // Called unconditionally, so a missing attribute still makes the edit text focusable.
        setReadOnly(typedArray.getBoolean(R.styleable.ZMPrismTextField_prismReadOnly, false))
        typedArray.recycle()

        this.orientation = VERTICAL
        // Registered after the initial text is set; the counter text set by showCounter already
        // reflects that text.
        editText.doAfterTextChanged {
            updateCounter()
        }
        // Runs last so that both maxLengthLimit and counter visibility from the attributes are
        // settled.
        updateMaxLengthFilter()
        setupAccessibility()
    }

    private fun setupAccessibility() {
        // Replaces the node text with label, error, typed text and a counter phrase joined by
        // commas, in that order, skipping empty parts. For example, label "Name", error
        // "Required", input "Al" and a visible counter with limit 10 give "Name,Required,Al," plus
        // the character-limit string formatted with 2 and 10.
        this.editText.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val compatInfo = AccessibilityNodeInfoCompat.wrap(info)
                val contentDescList = mutableListOf<CharSequence>()
                val labelText = labelView?.text
                val errorMsg = errorView?.text
                val inputContent = compatInfo.text
                val counter = counterView?.text
                if (!labelText.isNullOrEmpty()) {
                    contentDescList.add(labelText)
                }
                if (!errorMsg.isNullOrEmpty()) {
                    contentDescList.add(errorMsg)
                }
                if (!inputContent.isNullOrEmpty()) {
                    contentDescList.add(inputContent)
                }
                // The counter text only decides whether the phrase is added; the phrase itself is
                // built from the live length and maxLengthLimit.
                if (!counter.isNullOrEmpty()) {
                    val tts = context.getString(R.string.zm_prism_acc_text_field_character_limit, editText.length(), maxLengthLimit)
                    contentDescList.add(tts)
                }
                compatInfo.text = contentDescList.joinToString(separator = ",")
            }
        }
    }

    /**
     * Can be true while the counter is visible, or after maxLength is lowered below the current
     * length, since installing a new filter does not trim text already present; null text counts
     * as 0.
     */
    fun isOverLimit(): Boolean {
        val currentLength = editText.text?.length ?: 0
        return currentLength > maxLengthLimit
    }

    private fun inflateCounter() {
        if (counterView != null) {
            // inflated already
            return
        }
        counterView = stubCounter.inflate().findViewById(R.id.tvCounter)
    }

    private fun inflateErrorMessage() {
        if (errorView != null) {
            // inflated already
            return
        }
        errorView = stubErrorMsg.inflate().findViewById(R.id.tvErrorMsg)
    }

    private fun inflateLabel() {
        if (labelView != null) {
            return
        }
        labelView = stubLabel.inflate().findViewById(R.id.tvLabel)
    }

    /**
     * Besides inflating, this gives the prefix its own spoken text of the edit text's hint
     * followed by the prefix, such as "Amount,USD" for hint "Amount" and prefix "USD"; the label
     * is not used here.
     */
    private fun inflatePrefix() {
        if (prefixView != null) {
            return
        }
        prefixView = stubPrefix.inflate().findViewById(R.id.tvPrefix)
        prefixView?.apply {
            accessibilityDelegate = object : AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val compatInfo = AccessibilityNodeInfoCompat.wrap(info)
                    val contentDescList = mutableListOf<CharSequence>()
                    val inputTitle = editText.hint
                    val prefixContent = prefixView?.text
                    if (!inputTitle.isNullOrEmpty()) {
                        contentDescList.add(inputTitle)
                    }
                    if (!prefixContent.isNullOrEmpty()) {
                        contentDescList.add(prefixContent)
                    }
                    compatInfo.text = contentDescList.joinToString(separator = ",")
                }
            }
        }
    }

    /**
     * Mirrors inflatePrefix for the suffix: hint then suffix text, joined by a comma and skipping
     * empty parts.
     */
    private fun inflateSuffix() {
        if (suffixView != null) {
            // inflated already
            return
        }
        suffixView  = stubSuffix.inflate().findViewById(R.id.tvSuffix)
        suffixView?.apply {
            accessibilityDelegate = object : AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val compatInfo = AccessibilityNodeInfoCompat.wrap(info)
                    val contentDescList = mutableListOf<CharSequence>()
                    val inputTitle = editText.hint
                    val suffixContent = suffixView?.text
                    if (!inputTitle.isNullOrEmpty()) {
                        contentDescList.add(inputTitle)
                    }
                    if (!suffixContent.isNullOrEmpty()) {
                        contentDescList.add(suffixContent)
                    }
                    compatInfo.text = contentDescList.joinToString(separator = ",")
                }
            }
        }
    }

    private fun inflateTrailingIcon() {
        if (trailingIconView != null) {
            return
        }
        trailingIconView = stubTrailingIcon.inflate().findViewById(R.id.ivTrailingIcon)
    }

    /**
     * [icon] null to hide
     * [action] null to remove click listener, execute the action when clicked
     */
    fun setTrailingIconAction(icon: MenuItemIcon?, action: Runnable? = null) {
        // Inflates even when icon is null so that the view exists and can be hidden.
        inflateTrailingIcon()
        // A null icon, or an icon whose drawable resolves to null, hides the view.
        val iconDrawable = icon?.getDrawable(context)
        trailingIconView?.let { imageView ->
            imageView.visibility = if (iconDrawable == null) {View.GONE } else View.VISIBLE
            imageView.setImageDrawable(iconDrawable)
            imageView.contentDescription = icon?.getDescription()
            // The listener is replaced on every call, and a null action clears it so an earlier
            // action does not stay attached.
            if (action != null) {
                imageView.setOnClickListener {
                    action.run()
                }
            } else {
                imageView.setOnClickListener(null)
            }
        }
    }

    /**
     * Clearing the text also drops the counter phrase from the edit text's spoken text. The filter
     * that comes back does not trim text already over the limit.
     */
    fun hideCounter() {
        counterView?.let {
            it.visibility = View.GONE
            it.text = null
        }
        updateMaxLengthFilter()
    }

    private fun getCounterText(): String {
        // For example, 12 characters with limit 10 gives "12/10"; with no limit set it shows
        // "12/2147483647".
        return "${editText.length()}/$maxLengthLimit"
    }

    /**
     * Assigns a new one-element array, so any other input filters set on the edit text are
     * replaced.
     */
    private fun updateMaxLengthFilter() {
        if (maxLengthLimit < 0) {
            return
        }
        // The filter is lifted while the counter shows so overflow can be typed and marked in the
        // error colour by updateCounter.
        if (counterView?.visibility == View.VISIBLE) {
            // set infinite LengthFilter when counter is showing
            editText.filters = arrayOf(InputFilter.LengthFilter(Int.MAX_VALUE))
        } else {
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLengthLimit))
        }
    }

    /**
     * The setter inflates the error view on first use and hides it for null or empty text; the
     * getter is null before that.
     */
    var errorMessage: CharSequence?
        get() = errorView?.text
        set(value) {
            inflateErrorMessage()
            errorView?.let {
                it.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
                it.text = value
            }
        }

    fun setLabelMinWidth(@Px minWidth: Int) {
        // Inflates the label even if no label text has been set.
        inflateLabel()
        labelView?.minimumWidth = minWidth
    }

    fun setInputFieldHeight(@IntRange(from = ViewGroup.LayoutParams.WRAP_CONTENT.toLong()) height: Int) {
        // Does nothing if the edit text has no layout params yet; reassigning the params makes the
        // new height take effect.
        val editTextLayoutParams = editText.layoutParams ?: return
        editTextLayoutParams.height = height
        editText.layoutParams = editTextLayoutParams
    }

    /**
     * Only focus is toggled, so the keyboard cannot be raised by touch; the enabled state and
     * current text are not changed.
     */
    fun setReadOnly(readOnly: Boolean) {
        editText.isFocusable = !readOnly
        editText.isFocusableInTouchMode = !readOnly
    }

    var prefix: CharSequence?
        get() = prefixView?.text
        set(value) {
            // Null or empty only hides the view; prefixList and the old text remain, so the getter
            // can still return the previous prefix.
            if (value.isNullOrEmpty()) {
                prefixView?.visibility = View.GONE
            } else {
                setPrefixList(listOf(value))
            }
        }

    fun setPrefixList(list: List<CharSequence>?) {
        // The list is stored even when empty, and the first item becomes the shown prefix. A
        // single item removes the stepper drawable and click listener; two or more add the
        // drawable and open the choice menu on click.
        inflatePrefix()
        prefixView?.let {
            prefixList = list
            if (list.isNullOrEmpty()) {
                it.visibility = View.GONE
                return@let
            }
            it.visibility = View.VISIBLE
            it.text = list[0]
            if (list.size == 1) {
                it.setCompoundDrawablesRelative(null, null, null, null)
                it.setOnClickListener(null)
            } else {
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0,
                    R.drawable.zm_prism_text_field_stepper_icon, 0
                )
                it.setOnClickListener {
                    showPrefixMenuDialog()
                }
            }
        }
    }

    var suffix: CharSequence?
        get() = suffixView?.text
        set(value) {
            // Same as prefix: clearing only hides the view and keeps suffixList and the old text.
            if (value.isNullOrEmpty()) {
                suffixView?.visibility = View.GONE
            } else {
                setSuffixList(listOf(value))
            }
        }

    fun setSuffixList(list: List<CharSequence>?) {
        // Same rules as setPrefixList, using suffixList and the suffix menu.
        inflateSuffix()
        suffixView?.let {
            suffixList = list
            if (list.isNullOrEmpty()) {
                it.visibility = View.GONE
                return@let
            }
            it.visibility = View.VISIBLE
            it.text = list[0]
            if (list.size == 1) {
                it.setCompoundDrawablesRelative(null, null, null, null)
                it.setOnClickListener(null)
            } else {
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0,
                    R.drawable.zm_prism_text_field_stepper_icon, 0
                )
                it.setOnClickListener {
                    showSuffixMenuDialog()
                }
            }
        }
    }

    var maxLength: Int
        get() = maxLengthLimit
        set(@IntRange(from = 0) value) {
            if (value < 0) {
                return
            }
            maxLengthLimit = value
            updateMaxLengthFilter()
            updateCounter()
        }

    fun setTrailingIcon(icon: MenuItemIcon?) {
        // Passes no action, so any click listener set earlier is removed.
        setTrailingIconAction(icon)
    }

    private fun showPrefixMenuDialog() {
        // Lists every prefixList entry with a checkmark; an entry is checked when it equals the
        // current prefix text. Picking one replaces the shown text and sets the content
        // description from a formatted string resource.
        prefixView?.let { view ->
            val prefixList = this.prefixList
            if (prefixList.isNullOrEmpty()) {
                return@let
            }
            ActionMenu.show(context, view) {
                setMenuGravity(Gravity.START)
                setMenuItems(prefixList.map {
                    PrismMenuItem(it).apply {
                        getOptions().setCheckable(true)
                        getOptions().setChecked(it == view.text)
                        setIcon(MenuItemIcon(R.drawable.zm_prism_icon_checkmark_fill))
                        getOptions().setShowCheckmark(true)
                    }
                })
                setSingleChoice(true)
                setOnMenuItemClickListener { menuItem ->
                    view.text = menuItem.getTitle()
                    view.contentDescription = this@ZMPrismTextField.context.getString(R.string.zm_prism_acc_button_suffix, view.text)
                }
            }
        }
    }

    private fun showSuffixMenuDialog() {
        // Works like the prefix menu, but it opens toward the end side and its height is capped by
        // a dimension resource, which the prefix menu does not set.
        suffixView?.let { view ->
            val suffixList = this.suffixList
            if (suffixList.isNullOrEmpty()) {
                return@let
            }
            ActionMenu.show(context, view) {
                setMenuGravity(Gravity.END)
                setMenuItems(suffixList.map {
                    PrismMenuItem(it).apply {
                        getOptions().setCheckable(true)
                        getOptions().setChecked(it == view.text)
                        setIcon(MenuItemIcon(R.drawable.zm_prism_icon_checkmark_fill))
                        getOptions().setShowCheckmark(true)
                    }
                })
                setMaxHeight(this@ZMPrismTextField.context.resources.getDimensionPixelSize(R.dimen.zm_prism_text_field_affix_menu_max_height))
                setSingleChoice(true)
                setOnMenuItemClickListener { menuItem ->
                    view.text = menuItem.getTitle()
                    view.contentDescription = this@ZMPrismTextField.context.getString(R.string.zm_prism_acc_button_suffix, view.text)
                }
            }
        }
    }

    private fun updateCounter() {
        // Does nothing until the counter is inflated. With limit 10, 11 characters gives the error
        // colour and exactly 10 gives the neutral one.
        counterView?.let {
            it.text = getCounterText()
            if (editText.length() > maxLengthLimit) {
                it.setTextColor(context.getColor(R.color.text_text_error))
            } else {
                it.setTextColor(context.getColor(R.color.text_text_neutral))
            }
        }
    }

    fun showCounter() {
        // Inflating here then refreshing the filter lifts the length limit, so text already
        // clipped earlier stays clipped but new input may pass the limit.
        inflateCounter()
        counterView?.let {
            it.visibility = View.VISIBLE
            it.text = getCounterText()
        }
        updateMaxLengthFilter()
    }

    public override fun onSaveInstanceState(): Parcelable? {
        // Returns null when the superclass returns null. Spans are lost through toString, and
        // prefix, suffix, counter and icon are not saved.
        return super.onSaveInstanceState()?.let { superState ->
            SavedState(superState).apply {
                text = this@ZMPrismTextField.text?.toString()
                labelText = this@ZMPrismTextField.labelText?.toString()
                errorMessage = this@ZMPrismTextField.errorMessage?.toString()
            }
        }
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        // State of another type goes straight to the superclass. Setting labelText and
        // errorMessage inflates their views even when the saved values are null, and setting text
        // fires the counter update.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            text = state.text
            labelText = state.labelText
            errorMessage = state.errorMessage
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Fields are written to and read from the parcel in the same order, text, label, error; any
     * change must keep both sides matched.
     */
    class SavedState : AbsSavedState {
        var text: String? = null
        var labelText: String? = null
        var errorMessage: String? = null

        constructor(superState: Parcelable) : super(superState)

        /**
         * Delegates with a null class loader to the two-argument constructor.
         */
        constructor(source: Parcel) : this(source, null)

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            text = source.readString()
            labelText = source.readString()
            errorMessage = source.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeString(labelText)
            out.writeString(errorMessage)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(source, loader)
                }

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
