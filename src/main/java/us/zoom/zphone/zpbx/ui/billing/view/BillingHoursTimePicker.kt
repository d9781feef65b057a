/*
 * Compound view that shows three NumberPickers for hours, minutes and seconds, each with a label.
 * Callers can preset it from a colon-separated string and read the selection back as a triple or
 * as milliseconds. Every constructor inflates the layout, looks up the six child views, sets the
 * ranges and zero values, and then creates one accessibility delegate that all three labels share.
 * That delegate is attached in a posted runnable, so it only takes effect after construction, once
 * the message queue runs it. When accessibility node info is built for a label, its text comes
 * from the live picker value, so it follows the current selection.
 */
package us.zoom.zphone.zpbx.ui.billing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.videomeetings.R

class BillingHoursTimePicker : LinearLayout {
    /**
     * Shared by all three labels; it picks which picker to read from the host view's id.
     */
    private val accessibilityDelegate: AccessibilityDelegateCompat

    /**
     * Ranges are set in initPickers: hours 0 to 23, minutes and seconds 0 to 59.
     */
    private val hourPicker: NumberPicker
    private val minutePicker: NumberPicker
    private val secondPicker: NumberPicker

    /**
     * The labels hold no value themselves; the delegate replaces their accessibility text.
     */
    private val hourText: TextView
    private val minuteText: TextView
    private val secondText: TextView

    /**
     * Used when the view is created in code; all three constructors repeat the same steps.
     */
    constructor(context: Context) : super(context) {
        // Attaching to this view (true) makes the inflated children its descendants, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_billing_hours_time_picker, this, true)

        // If the layout lacks any of these ids, the !! throws a NullPointerException during
        // construction.
        hourPicker = findViewById<NumberPicker>(R.id.np_hour)!!
        minutePicker = findViewById<NumberPicker>(R.id.np_minute)!!
        secondPicker = findViewById<NumberPicker>(R.id.np_second)!!
        hourText = findViewById<TextView>(R.id.tvHour)!!
        minuteText = findViewById<TextView>(R.id.tvMinute)!!
        secondText = findViewById<TextView>(R.id.tvSecond)!!

        initPickers()
        // This runs before accessibilityDelegate is assigned on the next line; it works only
        // because post defers reading the field until the runnable runs.
        scheduleInitialValues()
        accessibilityDelegate = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // The base call fills in the default node info first; only the text is replaced
                // afterwards.
                super.onInitializeAccessibilityNodeInfo(host, info)
                val viewId = host.id
                // Example: with the hour picker at 5 the text is "5", a space, the hours string, a
                // space, and the selected string; a host with any other id keeps the default text.
                if (viewId == R.id.tvHour) {
                    info.setText(
                        hourPicker.value.toString() + " " +
                                getContext().getString(R.string.zm_sip_accessbility_hours_913572) + " " +
                                getContext().getString(R.string.zm_msg_selected_292937)
                    )
                } else if (viewId == R.id.tvMinute) {
                    info.setText(
                        minutePicker.value.toString() + " " +
                                getContext().getString(R.string.zm_sip_accessbility_minute_67408) + " " +
                                getContext().getString(R.string.zm_msg_selected_292937)
                    )
                } else if (viewId == R.id.tvSecond) {
                    info.setText(
                        secondPicker.value.toString() + " " +
                                getContext().getString(R.string.zm_sip_accessbility_second_67408) + " " +
                                getContext().getString(R.string.zm_msg_selected_292937)
                    )
                }
            }
        }
    }

    /**
     * Used when the view is inflated from XML; same steps as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_billing_hours_time_picker, this, true)

        hourPicker = findViewById<NumberPicker>(R.id.np_hour)!!
        minutePicker = findViewById<NumberPicker>(R.id.np_minute)!!
        secondPicker = findViewById<NumberPicker>(R.id.np_second)!!
        hourText = findViewById<TextView>(R.id.tvHour)!!
        minuteText = findViewById<TextView>(R.id.tvMinute)!!
        secondText = findViewById<TextView>(R.id.tvSecond)!!

        initPickers()
        scheduleInitialValues()
        accessibilityDelegate = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val viewId = host.id
                if (viewId == R.id.tvHour) {
                    info.setText(
                        hourPicker.value.toString() + " " +
                                getContext().getString(R.string.zm_sip_accessbility_hours_913572) + " " +
                                getContext().getString(R.string.zm_msg_selected_292937)
                    )
                } else if (viewId == R.id.tvMinute) {
                    info.setText(
                        minutePicker.value.toString() + " " +
                                getContext().getString(R.string.zm_sip_accessbility_minute_67408) + " " +
                                getContext().getString(R.string.zm_msg_selected_292937)
                    )
                } else if (viewId == R.id.tvSecond) {
                    info.setText(
                        secondPicker.value.toString() + " " +
                                getContext().getString(R.string.zm_sip_accessbility_second_67408) + " " +
                                getContext().getString(R.string.zm_msg_selected_292937)
                    )
                }
            }
        }
    }

    /**
     * Same steps, with a default style attribute also passed to LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_billing_hours_time_picker, this, true)

        hourPicker = findViewById<NumberPicker>(R.id.np_hour)!!
        minutePicker = findViewById<NumberPicker>(R.id.np_minute)!!
        secondPicker = findViewById<NumberPicker>(R.id.np_second)!!

        hourText = findViewById<TextView>(R.id.tvHour)!!
        minuteText = findViewById<TextView>(R.id.tvMinute)!!
        secondText = findViewById<TextView>(R.id.tvSecond)!!

        initPickers()
        scheduleInitialValues()
        accessibilityDelegate = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val viewId = host.id
                if (viewId == R.id.tvHour) {
                    info.setText(
                        hourPicker.value.toString() + " " +
                                getContext().getString(R.string.zm_sip_accessbility_hours_913572) + " " +
                                getContext().getString(R.string.zm_msg_selected_292937)
                    )
                } else if (viewId == R.id.tvMinute) {
                    info.setText(
                        minutePicker.value.toString() + " " +
                                getContext().getString(R.string.zm_sip_accessbility_minute_67408) + " " +
                                getContext().getString(R.string.zm_msg_selected_292937)
                    )
                } else if (viewId == R.id.tvSecond) {
                    info.setText(
                        secondPicker.value.toString() + " " +
                                getContext().getString(R.string.zm_sip_accessbility_second_67408) + " " +
                                getContext().getString(R.string.zm_msg_selected_292937)
                    )
                }
            }
        }
    }

    // Delegates are attached after layout, once the constructor has created them
    private fun scheduleInitialValues() {
        post {
            setAccessibilityDelegates(this)
        }
    }

    private fun initPickers() {
        // The range is set before setValue, because NumberPicker keeps the value inside the
        // current range.
        hourPicker.minValue = 0
        hourPicker.maxValue = 23

        minutePicker.minValue = 0
        minutePicker.maxValue = 59

        secondPicker.minValue = 0
        secondPicker.maxValue = 59

        // A fresh picker reads 0:0:0, so getSelectedTimeMill returns 0 until the user or setTime
        // changes it.
        hourPicker.setValue(0)
        minutePicker.setValue(0)
        secondPicker.setValue(0)
    }

    /**
     * Attaches the single shared delegate to each label; the delegate branches on the id, so each
     * label reports its own picker.
     */
    private fun setAccessibilityDelegates(billingHoursTimePicker: BillingHoursTimePicker) {
        ViewCompat.setAccessibilityDelegate(
            billingHoursTimePicker.hourText,
            billingHoursTimePicker.accessibilityDelegate
        )
        ViewCompat.setAccessibilityDelegate(
            billingHoursTimePicker.minuteText,
            billingHoursTimePicker.accessibilityDelegate
        )
        ViewCompat.setAccessibilityDelegate(
            billingHoursTimePicker.secondText,
            billingHoursTimePicker.accessibilityDelegate
        )
    }

    /**
     * @param strTime HH:MM:SS or MM:SS
     */
    fun setTime(strTime: String?) {
        // Null or empty input leaves all pickers unchanged.
        if (!strTime.isNullOrEmpty()) {
            // Parts that are not numbers become 0; for example "1:xx:30" gives [1, 0, 30].
            val timeArray = strTime.split(':').map { it.toIntOrNull() ?: 0 }
            // Any other part count, such as one value or four, is ignored, and the pickers keep
            // their values.
            when (timeArray.size) {
                3 -> {
                    hourPicker.setValue(timeArray.get(0))
                    minutePicker.setValue(timeArray.get(1))
                    secondPicker.setValue(timeArray.get(2))
                }

                // Two parts are read as minutes and seconds, and the hour picker keeps its
                // previous value; for example "05:30" after "2:00:00" still selects 2 hours.
                2 -> {
                    minutePicker.setValue(timeArray.get(0))
                    secondPicker.setValue(timeArray.get(1))
                }

            }
        }
    }

    /**
     * Returns the raw picker values in hour, minute, second order, with no conversion.
     */
    fun getSelectedTimeHMS(): Triple<Int, Int, Int> {
        return Triple(
            hourPicker.value,
            minutePicker.value,
            secondPicker.value
        )
    }

    fun getSelectedTimeMill(): Long {
        // The Long literals make the sum a Long before the multiplication; for example 1 h 2 m 3 s
        // gives (3600 + 120 + 3) * 1000 = 3723000, and the maximum 23:59:59 gives 86399000.
        return (hourPicker.value * 3600L + minutePicker.value * 60L + secondPicker.value) * 1000L
    }
}
