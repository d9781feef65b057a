/*
 * Filter bar for a list: a filter button plus an option area that shows the active filter with a
 * cancel button. setCheckedOption switches between two states. With no filter, the option area is
 * hidden. With a filter, the area shows the option's name. Both states rewrite the accessibility
 * descriptions so screen readers report the current state. The owner wires clearing through
 * setCancelListener and attaches its own handling to btnFilter.
 */
package us.zoom.zmsg.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.LayoutZmListFilterBarBinding

/**
 * 列表筛选条件提示栏
 */
@StabilityInferred(parameters = 0)
class MMListFilterBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val filterButton: ZMPrismButton

    private val optionView: View
    private val optionName: ZMPrismTextView
    private val cancelButton: ZMPrismButton

    init {
        val binding =
            LayoutZmListFilterBarBinding.inflate(LayoutInflater.from(context), this, true)

        filterButton = binding.btnFilter
        optionView = binding.viewFilterOpt
        optionName = binding.tvOptName
        cancelButton = binding.btnOptCancel
    }

    /**
     * Exposes the button read-only; callers set its click handling.
     */
    val btnFilter: ZMPrismButton
        get() = filterButton

    fun setCancelListener(listener: OnClickListener) {
        cancelButton.setOnClickListener(listener)
    }

    /**
     * Lint's format-string check is suppressed for the formatted getString calls below.
     */
    @SuppressLint("StringFormatInvalid")
    fun setCheckedOption(@StringRes optNameRes: Int?) {
        // Null means no filter: the option area is hidden and the filter button gets the plain
        // filter description, while the cancel button's description is left as it was.
        if (optNameRes == null) {
            optionView.visibility = View.GONE
            filterButton.contentDescription = context.getString(
                AppResources.string.zm_im_chatlist_filter_description_516881
            )
            return
        }

        optionView.visibility = View.VISIBLE
        val optionDescription = context.getString(optNameRes).orEmpty()
        optionName.text = optionDescription
        // The option name is formatted into the clear text, so the cancel button says which filter
        // it removes.
        cancelButton.contentDescription = context.getString(
            AppResources.string.zm_im_chatlist_filter_clear_description_516881,
            optionDescription
        )
        // The plain filter description is nested inside the filters-applied string, so the button
        // reports that a filter is active.
        filterButton.contentDescription =
            context.getString(
                AppResources.string.zm_pbx_accessibility_filters_applied_822834,
                context.getString(AppResources.string.zm_im_chatlist_filter_description_516881)
            )
    }
}
