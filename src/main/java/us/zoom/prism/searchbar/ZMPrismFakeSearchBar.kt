/*
 * Shows a search bar that looks like an input field but has no editing: it only displays text and
 * a trailing icon, and acts as a single focusable button for accessibility. The constructor
 * inflates the label and icon and reads the styled attributes once. After that, only the text
 * property and the two accessibility toggles change the view.
 */
package us.zoom.prism.searchbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.IconProviderFactory
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPrismFakeSearchBarLayoutBinding

class ZMPrismFakeSearchBar
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismSearchBarStyle,
    defStyleRes: Int = 0
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val textView: ZMPrismTextView
    private val trailingIcon: ZMPrismButton
    @DrawableRes
    private var iconResId: Int = 0

    init {
        isFocusable = true
        // Announces the whole bar to accessibility services as a button, not as a text field.
        accessibilityClickRole = context.getString(AppResources.string.zm_prism_acc_role_button)

        // Passing this as the parent attaches the inflated label and icon directly to the bar.
        val binding = ZmPrismFakeSearchBarLayoutBinding.inflate(LayoutInflater.from(context), this)
        textView = binding.prismText
        trailingIcon = binding.prismTrailingIcon

        context
            .obtainStyledAttributes(
                attrs,
                AppResources.styleable.ZMPrismFakeSearchBar,
                defStyleAttr,
                defStyleRes
            )
            .apply {
                textView.text = getText(AppResources.styleable.ZMPrismFakeSearchBar_android_text)
                getResourceId(
                        AppResources.styleable.ZMPrismFakeSearchBar_android_textAppearance,
                        0
                    )
                    .also { if (it != 0) textView.setTextAppearance(it) }
                // The hint color is applied after the text appearance, so it replaces any color
                // that the appearance set.
                textView.setTextColor(
                    IconProviderFactory.getInstance()
                        .getColor(context, AppResources.color.zm_prism_default_edit_hint_color)
                )
                // An absent enabled attribute leaves the bar enabled.
                isEnabled = getBoolean(AppResources.styleable.ZMPrismFakeSearchBar_android_enabled, true)
                // Falls back to the default search icon when prismIcon is not set.
                iconResId =
                    getResourceId(
                        AppResources.styleable.ZMPrismFakeSearchBar_prismIcon,
                        AppResources.drawable.zm_prism_search_bar_search_icon
                    )
                trailingIcon.setIconResource(iconResId)

                // The TypedArray is recycled only after every read, because values cannot be read
                // after recycle.
                recycle()
            }
    }

    // Clears the flag on the label too, so the label is not reached as a separate node while the
    // bar is hidden.
    fun hideFromAccessibility() {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        textView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun exposeToAccessibility() {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        textView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    // Reads and writes the label directly; the bar keeps no copy of the text.
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }
}
