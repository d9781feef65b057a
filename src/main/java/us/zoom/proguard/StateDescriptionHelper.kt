package us.zoom.proguard

import android.util.AttributeSet
import android.view.View

/**
 * The accessibility state description of a checkable prism view: "checked" / "not checked" by
 * default, or what a strategy set by the owner says.
 */
class StateDescriptionHelper(
    private val view: View,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) {
    private var strategy: StateDescriptionStrategy = DEFAULT

    fun setStrategy(strategy: StateDescriptionStrategy) {
        this.strategy = strategy
    }

    fun getStateDescription(checked: Boolean): CharSequence? = strategy.getStateDescription(view.context, checked)

    private companion object {
        val DEFAULT = StateDescriptionStrategy { context, checked ->
            context.getString(
                if (checked) com.google.android.material.R.string.mtrl_checkbox_state_description_checked
                else com.google.android.material.R.string.mtrl_checkbox_state_description_unchecked
            )
        }
    }
}
