/*
 * A month calendar whose state is one Calendar, `shown`, kept on day 1 of the displayed month,
 * plus optional selected and highlighted days. Every setter changes that state and then calls
 * refresh, which rewrites the header title and rebuilds the whole day grid, so no cell view lives
 * past one refresh. The month/year wheels write back into `shown` when the user picks a month.
 * Touches reach a fling detector only while swiping is on and the grid is showing. The companion
 * functions turn the month or switch the mode for a given view.
 */
package us.zoom.prism.datetimepicker

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismDatePickerLayoutBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * A month calendar (zm_prism_date_picker_layout): a header with the month's name, previous/next month
 * buttons, and a grid of the month's days under the week-day names (starting on the locale's first
 * day of the week). Tapping the header switches to the month/year wheels and back; a horizontal
 * fling on the grid turns the month when swiping is on. Tapping a day (picker on) selects it and
 * tells [setOnSelectedDateListener]; [setHighlightDate] marks a day (and shows its month).
 */
open class ZMPrismDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr) {

    private val binding: ZmPrismDatePickerLayoutBinding
    /**
     * Because this stays on day 1, adding months never clamps a day. For example, going forward
     * one month from the 31st of a month would otherwise land on the last day of the next month.
     */
    private val shown: Calendar = Calendar.getInstance().apply { firstOfMonth(this) }
    /**
     * Holds a copy, never the caller's object. It is set only by setSelectedDate or by a tap in
     * pick.
     */
    private var selected: Calendar? = null
    /**
     * This day is drawn as an outlined circle. If it is also the selected day, the filled
     * selection look wins.
     */
    private var highlighted: Calendar? = null
    private var pickerEnabled = true
    private var swipeEnabled = false
    /**
     * Only pick calls this listener. setSelectedDate changes the selection without notifying it.
     */
    private var onSelectedDate: ((Calendar) -> Unit)? = null
    var mode: PickerMode = PickerMode.CALENDAR_GRID
        private set

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = swipeEnabled

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (!swipeEnabled || e1 == null) return false
            val dx = e2.x - e1.x
            // A fling is ignored when it is more vertical than horizontal or shorter than 48dp. At
            // a density of 2.0 that is 96 pixels.
            if (abs(dx) < abs(e2.y - e1.y) || abs(dx) < SWIPE_MIN_DISTANCE_DP * resources.displayMetrics.density) return false
            // A right-to-left swipe (dx < 0) shows the next month, and a left-to-right swipe shows
            // the previous one.
            turnMonth(if (dx < 0) 1 else -1)
            return true
        }
    })

    init {
        orientation = VERTICAL
        binding = ZmPrismDatePickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.calendarGrid.columnCount = DAYS_IN_WEEK
        // The three click listeners are told apart by the index passed to each: 0 for previous, 1
        // for next, 2 for the header.
        binding.previousMonth.setOnClickListener(DatePickerClickListener(this, context, 0))
        binding.nextMonth.setOnClickListener(DatePickerClickListener(this, context, 1))
        binding.header.setOnClickListener(DatePickerClickListener(this, context, 2))
        val year = shown.get(Calendar.YEAR)
        // The wheels span 50 years on each side of the year shown when the view is built. A start
        // year Y gives the range Y-50 to Y+50. This range is not recomputed later.
        binding.monthYearSelector.setYearRange(year - YEAR_SPAN, year + YEAR_SPAN)
        // A month picked on the wheels moves `shown` to day 1 of that month, but the view stays in
        // wheel mode until the header is tapped again.
        binding.monthYearSelector.onDateSelectedListener = { y, m ->
            shown.set(y, m, 1)
            refresh()
        }
        // applyMode runs before the first refresh so the initial visibility matches `mode`.
        applyMode()
        refresh()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector only watches the events. Every event is still passed on by super, so day
        // cells keep receiving their clicks.
        if (swipeEnabled && mode == PickerMode.CALENDAR_GRID) gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /** false: days can no longer be picked (the calendar still turns). */
    fun setPickerEnabled(enabled: Boolean) {
        pickerEnabled = enabled
        // A refresh is needed because click listeners are attached to the cells only while the
        // grid is being built.
        refresh()
    }

    fun setSwipeEnabled(enabled: Boolean) {
        // No refresh is needed here, since the flag is read on the next touch.
        swipeEnabled = enabled
    }

    fun setOnSelectedDateListener(listener: ((Calendar) -> Unit)?) {
        onSelectedDate = listener
    }

    /** Marks this day and shows its month; null clears the mark. */
    fun setHighlightDate(date: Calendar?) {
        highlighted = date?.clone() as Calendar?
        if (date != null) {
            // Only the year and month are copied. Day 1 is kept so `shown` stays a first-of-month.
            shown.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1)
        }
        refresh()
    }

    /** Selects this day (no listener call) and shows its month; null clears the selection. */
    fun setSelectedDate(date: Calendar?) {
        selected = date?.clone() as Calendar?
        if (date != null) {
            shown.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1)
        }
        refresh()
    }

    fun getSelectedDate(): Calendar? = selected?.clone() as Calendar?

    /** The first day of the month shown. */
    fun getShownMonth(): Calendar = shown.clone() as Calendar

    /** Shows the month [delta] months from the one shown. */
    fun turnMonth(delta: Int) {
        // Calendar.add carries the change over year boundaries. For example, +1 from December
        // gives January of the following year.
        shown.add(Calendar.MONTH, delta)
        refresh()
    }

    fun setMode(newMode: PickerMode) {
        // Returning early avoids pushing `shown` into the wheels again when nothing has changed.
        if (mode == newMode) return
        mode = newMode
        applyMode()
    }

    private fun applyMode() {
        val wheels = mode == PickerMode.MONTH_YEAR_SELECT
        binding.monthYearSelector.isVisible = wheels
        binding.calendarContainer.isVisible = !wheels
        binding.calendarGrid.isVisible = !wheels
        binding.previousMonth.isVisible = !wheels
        binding.nextMonth.isVisible = !wheels
        binding.headerChevron.rotation = if (wheels) 180f else 0f
        if (wheels) {
            // The wheels are synced to the shown month each time they open.
            binding.monthYearSelector.selectDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH))
            binding.monthYearSelector.requestLayout()
        }
    }

    private fun refresh() {
        val locale = Locale.getDefault()
        // The header title is built from the locale's best pattern for a month name with the year.
        val pattern = DateFormat.getBestDateTimePattern(locale, "MMMMyyyy")
        val title = SimpleDateFormat(pattern, locale).format(shown.time)
        binding.headerTitle.text = title
        binding.header.contentDescription = title
        buildGrid(locale)
    }

    private fun buildGrid(locale: Locale) {
        val grid = binding.calendarGrid
        // The whole grid is rebuilt on every refresh, which drops the old cells and their click
        // listeners.
        grid.removeAllViews()
        val firstDay = shown.firstDayOfWeek
        val names = DateFormatSymbols(locale).shortWeekdays
        for (i in 0 until DAYS_IN_WEEK) {
            // Calendar weekdays run from 1 (Sunday) to 7 (Saturday). With Monday (2) as the first
            // day, i = 6 gives (1 + 6) % 7 + 1 = 1, which is Sunday. shortWeekdays is indexed the
            // same way, from 1 to 7.
            val dayOfWeek = (firstDay - 1 + i) % DAYS_IN_WEEK + 1
            grid.addView(cell(names[dayOfWeek]).apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_text_neutral))
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            }, cellParams())
        }
        // The number of blank cells comes from the weekday of day 1. If day 1 is a Wednesday (4)
        // and the week starts on Monday (2), then (4 - 2 + 7) % 7 = 2 blanks.
        val leading = (shown.get(Calendar.DAY_OF_WEEK) - firstDay + DAYS_IN_WEEK) % DAYS_IN_WEEK
        repeat(leading) { grid.addView(cell(""), cellParams()) }
        // getActualMaximum accounts for month lengths and leap years, for example 29 in a leap
        // February.
        val days = shown.getActualMaximum(Calendar.DAY_OF_MONTH)
        val day = shown.clone() as Calendar
        val accessibleFormat = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "EEEEdMMMMyyyy"), locale)
        for (d in 1..days) {
            day.set(Calendar.DAY_OF_MONTH, d)
            // Each cell gets its own copy, because the click lambda captures it after `day` has
            // moved on.
            val date = day.clone() as Calendar
            val isSelected = sameDay(date, selected)
            val isHighlighted = sameDay(date, highlighted)
            val view = cell(d.toString())
            view.contentDescription = accessibleFormat.format(date.time)
            view.isSelected = isSelected
            if (isSelected || isHighlighted) {
                view.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    if (isSelected) {
                        setColor(ContextCompat.getColor(context, R.color.fill_fill_primary))
                    } else {
                        // The stroke width is about 1dp, rounded half up. For example, a density
                        // of 2.625 gives (int) 3.125 = 3 pixels.
                        setStroke((resources.displayMetrics.density + 0.5f).toInt(),
                            ContextCompat.getColor(context, R.color.border_border_primary))
                    }
                }
                if (isSelected) view.setTextColor(ContextCompat.getColor(context, R.color.fill_fill_default))
            }
            // Today is shown in bold. The check uses the current time each time the grid is
            // rebuilt.
            if (sameDay(date, Calendar.getInstance())) view.setTypeface(view.typeface, Typeface.BOLD)
            if (pickerEnabled) {
                view.setOnClickListener { pick(date) }
            } else {
                view.isClickable = false
            }
            grid.addView(view, cellParams())
        }
    }

    private fun pick(date: Calendar) {
        // The selection is redrawn before the listener runs, and the listener receives its own
        // copy of the date.
        selected = date
        refresh()
        onSelectedDate?.invoke(date.clone() as Calendar)
    }

    private fun cell(text: String): TextView = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        val size = (CELL_DP * resources.displayMetrics.density).toInt()
        minWidth = size
        minHeight = size
    }

    /**
     * A column weight of 1 spreads the seven columns evenly across the grid's width.
     */
    private fun cellParams() = GridLayout.LayoutParams(
        GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)
    )

    companion object {
        private const val DAYS_IN_WEEK = 7
        private const val YEAR_SPAN = 50
        private const val CELL_DP = 40f
        private const val SWIPE_MIN_DISTANCE_DP = 48f

        // The time of day is set to midnight so `shown` carries no leftover hours or minutes.
        private fun firstOfMonth(c: Calendar) {
            c.set(Calendar.DAY_OF_MONTH, 1)
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
        }

        // Two dates count as the same day when the year and the day of the year match. The time of
        // day is ignored.
        private fun sameDay(a: Calendar, b: Calendar?): Boolean = b != null &&
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

        @JvmStatic
        fun onPreviousButtonClick(view: ZMPrismDatePickerView, context: Context, v: View) = view.turnMonth(-1)

        @JvmStatic
        fun onNextButtonClick(view: ZMPrismDatePickerView, context: Context, v: View) = view.turnMonth(1)

        /** The header switches between the calendar and the month/year wheels. */
        @JvmStatic
        fun onHeaderClick(view: ZMPrismDatePickerView, context: Context, v: View) = view.setMode(
            if (view.mode == PickerMode.CALENDAR_GRID) PickerMode.MONTH_YEAR_SELECT else PickerMode.CALENDAR_GRID
        )
    }
}
