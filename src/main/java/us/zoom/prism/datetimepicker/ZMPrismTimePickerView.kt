/*
 * Shows a time picker made of two or three vertical scrolling columns (hour, minute, and AM/PM in
 * 12-hour mode), each snapping to one row. When a column stops scrolling, its snap listener
 * reports the settled row, the matching adapter stores it in the shared index fields and recolours
 * the old and new rows, and the registered listener receives a Calendar built from all three
 * indices. The index fields are shared by the adapters, getSelectedTime, onLayout and
 * setDefaultTime. onLayout pads the columns from measured heights and applies the stored indices
 * once by scrolling, and setDefaultTime re-arms that scroll.
 */
package us.zoom.prism.datetimepicker

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismTimePickerLayoutBinding

class ZMPrismTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTimePickerViewStyle
) : ZMPrismFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read once at construction, so it decides both the hour labels and whether the AM/PM column
     * is shown for the life of this view.
     */
    private val is24Hour = DateFormat.is24HourFormat(context)
    private val dateFormatSymbols = DateFormatSymbols.getInstance(Locale.getDefault())
    /**
     * getSelectedTime treats the string at index 0 as AM, and setDefaultTime stores index 1 for
     * PM.
     */
    private val amPmStrings = dateFormatSymbols.amPmStrings

    /**
     * In 24-hour mode the labels are "00".."23", so index equals hour. In 12-hour mode they are
     * "1".."12", so index is hour minus one and "12" sits at index 11.
     */
    private val hours = if (is24Hour) (0..23).map { it.toString().padStart(2, '0') } else (1..12).map { it.toString() }
    private val minutes = (0..59).map { it.toString().padStart(2, '0') }

    private val hourAdapter = HourAdapter()
    private val minuteAdapter = MinuteAdapter()
    private val amPmAdapter = AmPmAdapter()

    /**
     * Row positions of the current selection. The adapters read them to pick text colours, and
     * getSelectedTime reads them to build the result. All start at 0, which is "00" or "1", "00",
     * and the first AM/PM string.
     */
    private var hourIndex = 0
    private var minuteIndex = 0
    private var amPmIndex = 0

    /**
     * Cleared by setDefaultTime so the next onLayout scrolls the columns to the stored indices
     * once, rather than on every layout pass.
     */
    private var initialScrollDone = false

    /**
     * Inflated with attachToParent true, so the layout's views are children of this frame before
     * the columns are added to timeContainer below.
     */
    private val binding = ZmPrismTimePickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The columns are built in code and not in the inflated layout. Each one gets its own adapter.
     */
    private val hourView = createPickerList(hourAdapter)
    private val minuteView = createPickerList(minuteAdapter)
    private val amPmView = createPickerList(amPmAdapter)

    private val selectedItemBg = binding.selectedItemBg
    private val timeContainer = binding.timeContainer

    init {

        val dateFormat = java.text.DateFormat.getTimeInstance(
            java.text.DateFormat.SHORT, Locale.getDefault()
        ) as SimpleDateFormat
        // The pattern is used only to decide where the AM/PM column goes.
        val pattern = dateFormat.toPattern()
        if (is24Hour) {
            timeContainer.addView(hourView)
            timeContainer.addView(minuteView)
        } else {
            // A short pattern such as "a h:mm" starts with 'a', so AM/PM is placed left of the
            // hour. A pattern such as "h:mm a" falls to the else branch. Only position 0 is
            // checked.
            if (pattern.indexOf('a') == 0) {
                // AM/PM comes first
                timeContainer.addView(amPmView)
                timeContainer.addView(hourView)
                timeContainer.addView(minuteView)
            } else {
                // AM/PM comes after hour and minute
                timeContainer.addView(hourView)
                timeContainer.addView(minuteView)
                timeContainer.addView(amPmView)
            }
        }


        // Each column gets its own LinearSnapHelper because one helper attaches to a single
        // RecyclerView. The helper instance is also passed to that column's listener so it can
        // find the snapped row.
        val snapHelperHour = LinearSnapHelper()
        snapHelperHour.attachToRecyclerView(hourView)
        val snapHelperMinute = LinearSnapHelper()
        snapHelperMinute.attachToRecyclerView(minuteView)
        val snapHelperAmPm = LinearSnapHelper()
        snapHelperAmPm.attachToRecyclerView(amPmView)

        // Snap listeners are attached to all three columns, even though amPmView is not added in
        // 24-hour mode.
        hourView.addOnScrollListener(createSnapListener(snapHelperHour) { index -> selectHour(index) })
        minuteView.addOnScrollListener(createSnapListener(snapHelperMinute) { index -> selectMinute(index) })
        amPmView.addOnScrollListener(createSnapListener(snapHelperAmPm) { index -> selectAmPm(index) })
    }

    private fun createPickerList(adapter: RecyclerView.Adapter<*>): ZMPrismRecyclerView {
        return ZMPrismRecyclerView(context).apply {
            // Zero width with weight 1 makes the added columns share the container width equally.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            overScrollMode = OVER_SCROLL_NEVER
            // Lets rows draw inside the large top and bottom padding set in onLayout, so
            // neighbours stay visible above and below the highlighted row.
            clipToPadding = false
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = adapter
            // Replaces the default edge glow with the translation stretch of PickerEdgeEffect.
            setEdgeEffectFactory(PickerEdgeEffectFactory())
        }
    }

    private fun createSnapListener(snapHelper: LinearSnapHelper, onSnapped: (Int) -> Unit): SnapScrollListener {
        return SnapScrollListener(snapHelper, onSnapped)
    }

    /**
     * The adapter updates hourIndex first, so getSelectedTime already sees the new hour when the
     * listener is called.
     */
    private fun selectHour(index: Int) {
        hourAdapter.selectHour(index)
        onTimeSelected?.invoke(getSelectedTime())
    }

    private fun selectMinute(index: Int) {
        minuteAdapter.selectMinute(index)
        onTimeSelected?.invoke(getSelectedTime())
    }

    private fun selectAmPm(index: Int) {
        amPmAdapter.selectAmPm(index)
        onTimeSelected?.invoke(getSelectedTime())
    }

    /**
     * Stays null until setOnTimeSelectedListener is called. Until then, selections update only the
     * indices and colours.
     */
    private var onTimeSelected: ((Calendar) -> Unit)? = null

    inner class HourAdapter : RecyclerView.Adapter<HourAdapter.HourViewHolder>() {
        inner class HourViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
            val context = parent.context

            val textView = ZMPrismTextView(
                context
            ).apply {

                // The same dimension sets PickerEdgeEffect's stretch limit. Keep the two in step
                // if the row height changes.
                val itemHeight =
                    context.resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    itemHeight
                )
                gravity = android.view.Gravity.CENTER
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            }
            return HourViewHolder(textView)
        }

        override fun getItemCount(): Int = hours.size

        override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
            val hour = hours[position]
            holder.textView.text = hour
            // The row matching the shared index gets the stronger colour. selectHour calls
            // notifyItemChanged so this bind runs again for the old and new rows.
            if (position == hourIndex) {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        this@ZMPrismTimePickerView.context, R.color.text_text_stronger_neutral
                    )
                )
            } else {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        this@ZMPrismTimePickerView.context, R.color.text_text_neutral
                    )
                )
            }
        }

        /**
         * prev is captured before overwriting so both rows rebind with their new colours. If the
         * position is unchanged, the same row simply rebinds twice.
         */
        fun selectHour(position: Int) {
            val prev = hourIndex
            hourIndex = position
            hourView.smoothScrollToPosition(position)
            notifyItemChanged(prev)
            notifyItemChanged(hourIndex)
        }
    }

    inner class MinuteAdapter : RecyclerView.Adapter<MinuteAdapter.MinuteViewHolder>() {
        inner class MinuteViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MinuteViewHolder {
            val context = parent.context
            val textView = ZMPrismTextView(
                context
            ).apply {
                val itemHeight =
                    context.resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    itemHeight
                )
                gravity = android.view.Gravity.CENTER
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            }
            return MinuteViewHolder(textView)
        }

        override fun getItemCount(): Int = minutes.size

        override fun onBindViewHolder(holder: MinuteViewHolder, position: Int) {
            val minute = minutes[position]
            holder.textView.text = minute
            if (position == minuteIndex) {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        this@ZMPrismTimePickerView.context, R.color.text_text_stronger_neutral
                    )
                )
            } else {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        this@ZMPrismTimePickerView.context, R.color.text_text_neutral
                    )
                )
            }
        }

        /**
         * Works like selectHour, but for minuteIndex and the minute column.
         */
        fun selectMinute(position: Int) {
            val prev = minuteIndex
            minuteIndex = position
            minuteView.smoothScrollToPosition(position)

            notifyItemChanged(prev)
            notifyItemChanged(minuteIndex)
        }
    }

    inner class AmPmAdapter : RecyclerView.Adapter<AmPmAdapter.AmPmViewHolder>() {
        inner class AmPmViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmPmViewHolder {
            val context = parent.context
            val textView = ZMPrismTextView(
                context
            ).apply {
                val itemHeight =
                    context.resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    itemHeight
                )
                gravity = android.view.Gravity.CENTER
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            }
            return AmPmViewHolder(textView)
        }

        /**
         * Row count comes from the locale's AM/PM strings.
         */
        override fun getItemCount(): Int = amPmStrings.size

        override fun onBindViewHolder(holder: AmPmViewHolder, position: Int) {
            val amPm = amPmStrings[position]
            holder.textView.text = amPm
            if (position == amPmIndex) {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        this@ZMPrismTimePickerView.context, R.color.text_text_stronger_neutral
                    )
                )
            } else {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        this@ZMPrismTimePickerView.context, R.color.text_text_neutral
                    )
                )
            }
        }

        /**
         * Works like selectHour, but for amPmIndex and the AM/PM column.
         */
        fun selectAmPm(position: Int) {
            val prev = amPmIndex
            amPmIndex = position
            amPmView.smoothScrollToPosition(position)

            notifyItemChanged(prev)
            notifyItemChanged(amPmIndex)
        }
    }

    /**
     * Produces one PickerEdgeEffect per column edge. Each effect moves the whole column instead of
     * drawing a glow.
     */
    inner class PickerEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return PickerEdgeEffect(
                this@ZMPrismTimePickerView, direction, view, view.context
            )
        }

        inner class PickerEdgeEffect(
            private val view: ZMPrismTimePickerView,
            private val direction: Int,
            private val recyclerView: RecyclerView,
            context: Context
        ) : EdgeEffect(context) {
            /**
             * A fling that hits an edge animates the column back to its resting position instead
             * of stretching it.
             */
            override fun onAbsorb(velocity: Int) {
                recyclerView.animate().translationY(0f).start()
            }

            /**
             * super is never called, so no glow is drawn. deltaDistance is a fraction of the
             * column height and is turned into pixels. For example, 0.05 on a 600 px column gives
             * 30 px, which is then clamped to half the row height (24 px for a 48 px row).
             */
            override fun onPull(deltaDistance: Float, displacement: Float) {
                val maxStretch =
                    view.resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height).toFloat() / 2
                // A top pull moves the column down (positive Y) and a bottom pull moves it up. Any
                // other direction adds nothing.
                val delta = when (direction) {
                    RecyclerView.EdgeEffectFactory.DIRECTION_TOP -> deltaDistance * recyclerView.height
                    RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM -> -deltaDistance * recyclerView.height
                    else -> 0f
                }

                // Clamp translation to half an item height in either direction
                val newTranslationY = (recyclerView.translationY + delta).coerceIn(-maxStretch, maxStretch)

                // Translation builds up across successive pulls until onRelease or onAbsorb
                // animates it back to 0.
                recyclerView.translationY = newTranslationY

            }

            override fun onRelease() {
                recyclerView.animate().translationY(0f).start()
            }
        }
    }

    /**
     * Turns scroll settling into a selection event. It reports only when the snapped row differs
     * from the last one it reported.
     */
    private class SnapScrollListener(
        private val snapHelper: LinearSnapHelper, private val onSnapped: (Int) -> Unit
    ) : RecyclerView.OnScrollListener() {
        /**
         * Starts at NO_POSITION, so the first time the column settles it always reports, even at
         * index 0. This field is separate from the picker's index fields and is not changed by
         * setDefaultTime.
         */
        private var selectedPosition = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Returns without reporting if the layout manager is not linear or no row is
                // snapped, for example when the list is empty.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val snappedView = snapHelper.findSnapView(layoutManager) ?: return
                val newPosition = layoutManager.getPosition(snappedView)
                if (newPosition != selectedPosition) {
                    selectedPosition = newPosition
                    onSnapped(newPosition)
                }
            }
        }
    }

    /**
     * Builds the result from the three indices. Examples: "3" with PM gives 15, "12" with PM stays
     * 12, "12" with AM becomes 0, and "07" in 24-hour mode gives 7.
     */
    private fun getSelectedTime(): Calendar {
        var hour = hours[hourIndex].toInt()
        val minute = minutes[minuteIndex].toInt()
        val amPm = amPmStrings[amPmIndex]
        val isAM = amPm == amPmStrings[0]

        // In 24-hour mode the AM/PM index is ignored, because the labels already hold 0..23.
        if (!is24Hour) {
            if (!isAM && hour < 12) {
                hour += 12
            } else if (isAM && hour == 12) {
                hour = 0
            }
        }

        // Only the time fields are set, so the date, time zone and locale come from
        // Calendar.getInstance().
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Half the column height minus half the highlight height. For a 300 px column and a 48 px
        // highlight this gives 126 px, which lets the first and last rows scroll into the
        // highlight band.
        val verticalPadding = hourView.height / 2 - selectedItemBg.height / 2
        hourView.setPadding(0, verticalPadding, 0, verticalPadding)

        // All columns reuse hourView's height, since every column has MATCH_PARENT height in the
        // same container.
        minuteView.setPadding(0, verticalPadding, 0, verticalPadding)
        amPmView.setPadding(0, verticalPadding, 0, verticalPadding)

        // Scrolling waits for layout so that the heights and padding exist. The flag limits it to
        // the first layout after construction or after setDefaultTime.
        if (!initialScrollDone) {
            hourView.scrollToPosition(hourIndex)
            minuteView.scrollToPosition(minuteIndex)
            amPmView.scrollToPosition(amPmIndex)
            initialScrollDone = true
        }
    }

    /**
     * Converts a Calendar into row indices. It does not call the listener, and the scroll happens
     * on the next onLayout pass.
     */
    fun setDefaultTime(calendar: Calendar) {
        val hour24 = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val amPm = calendar.get(Calendar.AM_PM)

        hourIndex = if (is24Hour) {
            hour24
        } else {
            // In 12-hour mode: 0 gives 11 (the "12" label), 15 gives 2 (the "3" label), and 12
            // gives 11 (the "12" label). Hours 1..12 all map to hour minus one.
            when {
                hour24 == 0 -> 11 // 12 AM
                hour24 > 12 -> hour24 - 13 // 1 PM - 11 PM
                else -> hour24 - 1 // 1 AM - 12 PM
            }
        }

        minuteIndex = minute
        // In 24-hour mode the AM/PM index stays 0, because that column is not shown.
        amPmIndex = if (!is24Hour && amPm != Calendar.AM) 1 else 0

        initialScrollDone = false // ensure scroll happens after layout if needed
    }

    /**
     * Replaces any earlier listener. It runs after each snap that changes a column, with the time
     * built by getSelectedTime.
     */
    fun setOnTimeSelectedListener(listener: (Calendar) -> Unit) {
        onTimeSelected = listener
    }
}
