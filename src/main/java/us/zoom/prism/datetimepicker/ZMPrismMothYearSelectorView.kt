/*
 * A month-and-year wheel picker built from two vertical RecyclerViews, one listing the locale's
 * month names and one listing a range of years, placed side by side in the order the locale's
 * short date pattern uses. A LinearSnapHelper centres the nearest row in each list. When scrolling
 * stops, a listener finds the snapped row, the adapter stores it as the selected index and
 * recolours the old and new rows, and onDateSelectedListener gets the year with a zero-based
 * month. onLayout pads each list so the first and last rows can reach the highlight, then carries
 * out the one scroll to the selection that selectDate queued. Call setYearRange before selectDate,
 * because selectDate looks the year up in the current list.
 */
package us.zoom.prism.datetimepicker

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import us.zoom.prism.baseview.ZMPrismView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismMonthYearPickerLayoutBinding

class ZMPrismMothYearSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr) {
    private var fillColor: Int = ContextCompat.getColor(context, R.color.fill_fill_default)
    private var fadeColor: Int = ContextCompat.getColor(context, R.color.zm_prism_date_time_picker_fade_color)
    private val monthAdapter = MonthAdapter()
    private val yearAdapter = YearAdapter()

    /**
     * This is a zero-based index into monthNames, and it is also the month value given to the
     * listener, so 0 means the first month.
     */
    private var selectedMonthIndex = 0
    /**
     * This is an index into years, not a year. Read the year with years[selectedYearIndex].
     */
    private var selectedYearIndex = 0
    /**
     * While this is false, the next onLayout scrolls both lists to the selection and then sets it
     * back to true.
     */
    private var scrolledToSelection = false
    var onDateSelectedListener: ((year: Int, month: Int) -> Unit)? = null

    private val selectedItemBg: ZMPrismView
    private val topFadeView: View
    private val bottomFadeView: View

    /**
     * DateFormatSymbols.months has 13 slots, and the 13th is empty for Gregorian calendars, so the
     * filter leaves the 12 real names.
     */
    private val monthNames = DateFormatSymbols(Locale.getDefault())
        .months
        .filter { it.isNotEmpty() }
        .toList()
    private val years = mutableListOf<Int>()
    private val monthRecycler: ZMPrismRecyclerView
    private val yearRecycler: ZMPrismRecyclerView
    private val dateContainer: ZMPrismLinearLayout

    init {
        val binding = ZmPrismMonthYearPickerLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        selectedItemBg = binding.selectedItemBg
        topFadeView = binding.topFadeView
        bottomFadeView = binding.bottomFadeView
        // This must come after the fade views are assigned, because it writes their backgrounds.
        updateFadeBackgrounds()

        // years is always empty at this point. A current year Y gives the default range
        // Y-10..Y+10, which is 21 entries.
        if (years.isEmpty()) {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            setYearRange(year - 10, year + 10)
        }

        //set layouts
        monthRecycler = createRecycler(maxWidth = measureMaxWidth(monthNames), monthAdapter)
        // The month list gets a fixed width equal to its widest name, so its width stays the same
        // whichever row shows. The year list wraps its content.
        yearRecycler = createRecycler(
            maxWidth = ViewGroup.LayoutParams.WRAP_CONTENT, yearAdapter
        )
        dateContainer = binding.dateContainer
        val margin =
            resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_margin)
        // The margin goes on the side of the year list that faces the month list: marginEnd when
        // years come first, otherwise marginStart. The params are assigned back so the change
        // takes effect.
        if (isYearFirst()) {
            dateContainer.addView(yearRecycler)
            dateContainer.addView(monthRecycler)
            (yearRecycler.layoutParams as? MarginLayoutParams)?.let {
                it.marginEnd = margin
                yearRecycler.layoutParams = it
            }
        } else {
            dateContainer.addView(monthRecycler)
            dateContainer.addView(yearRecycler)
            (yearRecycler.layoutParams as? MarginLayoutParams)?.let {
                it.marginStart = margin
                yearRecycler.layoutParams = it
            }
        }

        // The snap listeners below use these helpers to find which row is centred once scrolling
        // stops.
        val monthSnapHelper = LinearSnapHelper().also { it.attachToRecyclerView(monthRecycler) }
        val yearSnapHelper = LinearSnapHelper().also { it.attachToRecyclerView(yearRecycler) }

        // 监听滑动停止，更新数据
        monthRecycler.addOnScrollListener(
            createSnapListener(monthSnapHelper) { position ->
                monthAdapter.selectMonth(position)
                // A month snap pairs the snapped month with the year that is currently selected.
                onDateSelectedListener?.invoke(
                    years[selectedYearIndex],
                    position
                )
            }
        )
        yearRecycler.addOnScrollListener(
            createSnapListener(yearSnapHelper) { position ->
                yearAdapter.selectYear(position)
                // A year snap pairs the snapped year with the month that is currently selected.
                onDateSelectedListener?.invoke(
                    years[position],
                    selectedMonthIndex
                )
            }
        )

    }

    /**
     * Nothing scrolls here. The lists move on the next onLayout. If year is not in the range,
     * indexOf yields -1.
     */
    fun selectDate(year: Int, month: Int) {
        selectedMonthIndex = month
        selectedYearIndex = years.indexOf(year)
        scrolledToSelection = false
    }

    /**
     * The range is inclusive at both ends, so 2000..2002 gives 3 entries. If startYear is greater
     * than endYear, the list is left empty.
     */
    fun setYearRange(startYear: Int, endYear: Int) {
        years.clear()
        years.addAll(
            (startYear..endYear).map { it }
        )
    }

    /**
     * 渐变
     */
    private fun createGradient(startColor: Int, endColor: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            colors = intArrayOf(startColor, endColor)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

    /**
     * startColor becomes the fill end and endColor the fade end of both gradients.
     */
    fun updateColors(startColor: Int, endColor: Int) {
        fillColor = startColor
        fadeColor = endColor
        updateFadeBackgrounds()
    }

    // 判断是否是年份优先格式
    private fun isYearFirst(): Boolean {
        // 获取当前系统语言环境下的日期格式
        val format =
            (DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()) as SimpleDateFormat).toPattern()
        // Only the first 'y', in either case, is checked. "y/M/d" gives 0, which is year-first,
        // and "M/d/yy" gives 4, which is not.
        val yearIndex = format.lowercase().indexOf('y')

        return yearIndex == 0
    }

    private fun updateFadeBackgrounds() {
        // Each fade view gets its own mutated copy taken from the gradient's constant state, so
        // the two backgrounds hold separate drawable state.
        val gradient = createGradient(fillColor, fadeColor)
        topFadeView.background =
            gradient.constantState?.newDrawable()?.mutate()
        bottomFadeView.background =
            gradient.constantState?.newDrawable()?.mutate()
    }

    /**
     * 获取最大月份宽度
     */
    private fun measureMaxWidth(months: List<String>): Int {
        val paint = TextPaint().apply {
            isAntiAlias = true
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 20f, context.resources.displayMetrics
            )
            typeface = Typeface.SANS_SERIF
        }

        // This uses the same 20sp sans-serif style that the month rows set, so the measured width
        // fits the widest rendered name.
        return months.maxOf { paint.measureText(it).toInt() }
    }

    /**
     * create recycler
     */
    private fun createRecycler(
        maxWidth: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
    ): ZMPrismRecyclerView = ZMPrismRecyclerView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            maxWidth, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // OVER_SCROLL_ALWAYS keeps the custom edge effect active even when every row fits. Turning
        // clipping off lets rows draw inside the padding that onLayout adds.
        overScrollMode = View.OVER_SCROLL_ALWAYS
        clipToPadding = false
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.adapter = adapter

        edgeEffectFactory = SelectorEdgeEffectFactory()
    }

    private fun createSnapListener(
        snapHelper: LinearSnapHelper, onSnapped: (Int) -> Unit
    ) = object : RecyclerView.OnScrollListener() {
        // Each listener keeps its own last position. A second idle event on the same row, such as
        // the one after selectMonth's smooth scroll, does not fire onSnapped again.
        private var lastPosition = RecyclerView.NO_POSITION
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    snapHelper.findSnapView(layoutManager)?.let { view ->
                        val pos = layoutManager.getPosition(view)
                        if (pos != lastPosition) {
                            lastPosition = pos
                            onSnapped(pos)
                        }
                    }
                }

            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 动态Padding
        val paddingVertical = monthRecycler.height / 2 - selectedItemBg.height / 2
        monthRecycler.setPadding(0, paddingVertical, 0, paddingVertical)
        yearRecycler.setPadding(0, paddingVertical, 0, paddingVertical)

        // 布局后首次滚动至选中项
        if (!scrolledToSelection) {
            monthRecycler.scrollToPosition(selectedMonthIndex)
            yearRecycler.scrollToPosition(selectedYearIndex)
            scrolledToSelection = true
        }
    }

    /**
     * 自定义边缘回弹效果
     */
    inner class SelectorEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
        /**
         * These effects draw no glow. Instead they shift the whole RecyclerView by translationY
         * while it is pulled past an edge.
         */
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return object : EdgeEffect(view.context) {
                override fun onPull(deltaDistance: Float, displacement: Float) {
                    // The shift is capped at half an item height, in either direction.
                    val maxOffset = resources.getDimensionPixelSize(
                        R.dimen.zm_prism_month_year_selector_view_item_height
                    ).toFloat() / 2
                    // A pull at the top moves the list down and a pull at the bottom moves it up.
                    // A deltaDistance of 0.1 on a 400px list adds 40px, which is then clamped.
                    val direction = when (direction) {
                        DIRECTION_TOP -> 1
                        DIRECTION_BOTTOM -> -1
                        else -> 0
                    }
                    view.apply {
                        translationY =
                            (translationY + deltaDistance * height * direction).coerceIn(
                                -maxOffset,
                                maxOffset
                            )
                    }
                }

                // 禁用惯性滚动效果
                override fun onAbsorb(velocity: Int) {
                    // A fling that hits an edge animates the list back to zero offset and does not
                    // bounce.
                    view.animate().translationY(0f).start()
                }

                // 禁用释放时回弹效果
                override fun onRelease() {
                    // When the finger lifts, the offset animates back to zero.
                    view.animate().translationY(0f).start()
                }
            }
        }
    }

    inner class MonthAdapter : RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {
        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            holder.textView.apply {
                // The selected row gets the stronger text colour, and every other row the normal
                // one.
                text = monthNames[position]
                setTextColor(
                    ContextCompat.getColor(
                        this@ZMPrismMothYearSelectorView.context, if (position == selectedMonthIndex) {
                            R.color.text_text_stronger_neutral
                        } else {
                            R.color.text_text_neutral
                        }
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MonthViewHolder(ZMPrismTextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(
                        R.dimen.zm_prism_month_year_selector_view_item_height
                    )
                )
                // 根据系统语言环境判断月份是否需要右对齐
                gravity =
                    if (this@ZMPrismMothYearSelectorView.isYearFirst()) Gravity.RIGHT else Gravity.LEFT
                // 20f is in sp, which matches measureMaxWidth, so month names fit the fixed list
                // width.
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            })

        override fun getItemCount() = monthNames.size

        inner class MonthViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        /**
         * The index is stored before notifying, so rebinding colours the new row as selected and
         * the old one as plain. If both indexes are the same, that one row is simply notified
         * twice.
         */
        fun selectMonth(position: Int) {
            val last = selectedMonthIndex
            selectedMonthIndex = position
            monthRecycler.smoothScrollToPosition(position)
            notifyItemChanged(last)
            notifyItemChanged(selectedMonthIndex)
        }
    }

    inner class YearAdapter : RecyclerView.Adapter<YearAdapter.YearViewHolder>() {
        override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
            holder.textView.apply {
                // Years are shown in the locale's own year form rather than as plain digits.
                text = formatYear(years[position])
                setTextColor(
                    ContextCompat.getColor(
                        this@ZMPrismMothYearSelectorView.context, if (position == selectedYearIndex) {
                            R.color.text_text_stronger_neutral
                        } else {
                            R.color.text_text_neutral
                        }
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            YearViewHolder(ZMPrismTextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(
                        R.dimen.zm_prism_month_year_selector_view_item_height
                    )
                )
                // 根据系统语言环境判断年份是否需要左对齐
                gravity =
                    if (this@ZMPrismMothYearSelectorView.isYearFirst()) Gravity.LEFT else Gravity.RIGHT
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            })

        override fun getItemCount() = years.size

        inner class YearViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        private fun formatYear(year: Int): String =
            Calendar.getInstance(Locale.getDefault()).apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DATE, 1)
            }.let {
                // 使用最基本的模式，让系统根据语言环境决定格式
                val pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "y")
                // The "y" skeleton asks the platform for the locale's best year-only pattern. The
                // date is set to the first of January of that year so that only the year varies.
                SimpleDateFormat(
                    pattern, Locale.getDefault()
                ).format(it.time)
            }

        /**
         * This works like selectMonth, but for the year list and selectedYearIndex.
         */
        fun selectYear(position: Int) {
            val last = selectedYearIndex
            selectedYearIndex = position
            yearRecycler.smoothScrollToPosition(position)
            notifyItemChanged(last)
            notifyItemChanged(selectedYearIndex)
        }
    }
}
