/*
 * Shows a pair of decrement and increment buttons that move a step counter kept in currentStep. A
 * click changes the step only while its button is enabled, then calls the matching listener and
 * rechecks which buttons stay enabled against any bounds set through setMinValue or setMaxValue.
 * Bounds are optional and have no effect until set, and reset clears them along with the step.
 */
package us.zoom.prism.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPrismStepperLayoutBinding

@StabilityInferred(parameters = 0)
class ZMPrismStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismStepperViewStyle
) : ZMPrismFrameLayout(context, attrs, defStyleAttr) {

    private val decrementButton: ZMPrismButton
    private val incrementButton: ZMPrismButton

    /**
     * Each flag turns on bound checking for one direction; without it, clicks never disable that
     * button.
     */
    private var hasMinValue = false
    private var hasMaxValue = false

    var currentStep = 0
        private set
    private var onIncrementListener: (() -> Unit)? = null
    private var onDecrementListener: (() -> Unit)? = null
    private var minValue: Int = 0
    private var maxValue: Int = 0

    init {
        val binding = ZmPrismStepperLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        decrementButton = binding.btnDecrement
        incrementButton = binding.btnIncrement

        // The click handlers are companion functions that receive this view and work on its
        // private state.
        decrementButton.setOnClickListener { onDecrementClick(this, it) }
        incrementButton.setOnClickListener { onIncrementClick(this, it) }

        incrementButton.contentDescription = context.getString(AppResources.string.zm_prism_acc_stepper_increase, "")
        decrementButton.contentDescription = context.getString(AppResources.string.zm_prism_acc_stepper_decrease, "")
    }

    companion object {

        /**
         * Example: with min 0 and step 1, a click lowers the step to 0, runs the listener, then
         * disables the button because 0 > 0 is false.
         */
        private fun onDecrementClick(view: ZMPrismStepperView, view1: View) {
            if (view.decrementButton.isEnabled) {
                view.currentStep--
                view.onDecrementListener?.invoke()
            }
            view.updateButtonStates()
        }

        private fun onIncrementClick(view: ZMPrismStepperView, view1: View) {
            if (view.incrementButton.isEnabled) {
                view.currentStep++
                view.onIncrementListener?.invoke()
            }
            view.updateButtonStates()
        }
    }

    /**
     * Only directions with a set bound are rechecked, so a button turned off by
     * setIncrementEnabled or setDecrementEnabled stays off when no bound applies.
     */
    private fun updateButtonStates() {
        if (hasMaxValue) {
            incrementButton.isEnabled = currentStep < maxValue
        }

        if (hasMinValue) {
            decrementButton.isEnabled = currentStep > minValue
        }
    }

    /**
     * The stored minValue and maxValue numbers are kept but ignored until a bound is set again;
     * listeners stay registered.
     */
    fun reset() {
        currentStep = 0
        decrementButton.isEnabled = true
        incrementButton.isEnabled = true
        hasMaxValue = false
        hasMinValue = false
    }

    fun setIncrementEnabled(enable: Boolean) {
        incrementButton.isEnabled = enable
    }

    fun setDecrementEnabled(enable: Boolean) {
        decrementButton.isEnabled = enable
    }

    fun setAccessibilityLabel(label: CharSequence?) {
        if (!label.isNullOrEmpty()) {
            incrementButton.contentDescription = context.getString(
                AppResources.string.zm_prism_acc_stepper_increase, label
            )
            decrementButton.contentDescription = context.getString(
                AppResources.string.zm_prism_acc_stepper_decrease, label
            )
        } else {
            incrementButton.contentDescription = context.getString(
                AppResources.string.zm_prism_acc_stepper_increase, ""
            )
            decrementButton.contentDescription = context.getString(
                AppResources.string.zm_prism_acc_stepper_decrease, ""
            )
        }
    }

    /**
     * Button states are not refreshed here, so set the initial step before setMinValue or
     * setMaxValue, which compare against it.
     */
    fun setInitialStep(value: Int) {
        currentStep = value
    }

    /**
     * Example: at step 5, a max of 5 disables increment at once.
     */
    fun setMaxValue(value: Int) {
        maxValue = value
        hasMaxValue = true
        incrementButton.isEnabled = currentStep < value
    }

    fun setMinValue(value: Int) {
        minValue = value
        hasMinValue = true
        decrementButton.isEnabled = currentStep > value
    }

    fun setOnDecrementBtnClickedListener(listener: () -> Unit) {
        onDecrementListener = listener
    }

    fun setOnIncrementBtnClickedListener(listener: () -> Unit) {
        onIncrementListener = listener
    }
}
