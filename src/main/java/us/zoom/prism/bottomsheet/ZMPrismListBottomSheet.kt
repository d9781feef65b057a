/*
 * A bottom-sheet dialog fragment that shows a RecyclerView list, with an optional header view,
 * footer view and top bar around it. Callers set the public fields, directly or through Builder,
 * before the dialog and view are created. onCreateDialog styles the dialog and runs the two
 * configurators. onCreateView inflates the binding and, when topBarConfigurator is set, wraps it
 * under a top bar. onViewCreated then wires the adapter, layout manager, divider decoration,
 * header and footer into that binding, which lives only until onDestroyView.
 */
package us.zoom.prism.bottomsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.withSave
import androidx.recyclerview.widget.RecyclerView
import dsl.PrismDsl
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismListSheetLayoutBinding

@StabilityInferred(parameters = 0)
open class ZMPrismListBottomSheet : ZMPrismBottomSheetDialogFragment() {
    /**
     * Read once in onViewCreated; when null, the RecyclerView gets neither a layout manager nor an
     * adapter.
     */
    var adapter: RecyclerView.Adapter<*>? = null
    var headerView: View? = null
    var footerView: View? = null
    /**
     * Only read in onViewCreated, so changing it after the view exists affects only the next view
     * created.
     */
    var showDivider = true
    /**
     * Invoked in onCreateDialog with the dialog's getContentDialog() result; sheetConfigurator
     * instead receives this fragment and the dialog itself.
     */
    var dialogConfigurator: ((PrismBottomSheetDialog) -> Unit)? = null
    var sheetConfigurator: ((ZMPrismBottomSheetDialogFragment, PrismBottomSheetDialog) -> Unit)? =
        null
    /**
     * Non-null from onCreateView until onDestroyView; onViewCreated returns early if it is null.
     */
    var binding: ZmPrismListSheetLayoutBinding? = null
    /** Sets up the top bar above the list (title, navigation, text actions); the bar stays hidden unless it shows it. */
    var topBarConfigurator: ((ZMPrismDefaultTopBar) -> Unit)? = null
    /**
     * The background color is applied before the configurators run, so either configurator can
     * override it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog =
        super.onCreateDialog(savedInstanceState).apply {
            setBackgroundColor(context.getColor(R.color.background_bg_darker_neutral))
            dialogConfigurator?.invoke(getContentDialog())
            sheetConfigurator?.invoke(this@ZMPrismListBottomSheet, this)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmPrismListSheetLayoutBinding.inflate(inflater, container, false)
        // With no top-bar configurator, the inflated sheet layout is returned as the root view
        // unchanged.
        val configurator = topBarConfigurator ?: return binding!!.root
        // The bar starts GONE, so it stays hidden unless the configurator changes its visibility.
        val topBar = ZMPrismDefaultTopBar(inflater.context).apply { visibility = View.GONE }
        configurator(topBar)
        // The vertical wrapper stacks the top bar above the list layout, both full width with
        // wrap-content height.
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(topBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(binding!!.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment holds no view references once its view is destroyed.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding ?: return) {
            val cxt = requireContext()
            // Each new view gets a fresh RecyclerView from a fresh binding, so the decoration is
            // not added twice to the same list.
            if (showDivider) recyclerView.addItemDecoration(SeparatorItemDecoration(cxt))
            // Clips items to the RecyclerView's outline, so rows follow the shape of its
            // background.
            recyclerView.clipToOutline = true
            adapter?.let {
                // The layout manager's accessibility provider is built from both the layout
                // manager and the adapter, so it is only set up when an adapter exists.
                ZMPrismLinearLayoutManager(cxt).also { layoutManager ->
                    recyclerView.layoutManager = layoutManager
                    layoutManager.accessibilityProvider = (
                        ZMPrismLinearLayoutManager.LayoutManagerAccessibilityProvider(
                            layoutManager,
                            it
                        )
                    )
                }
                recyclerView.adapter = it
            }
            // Index 0 puts the header above the list in the root layout. Any existing layout
            // params are converted to ZMPrismLinearLayout params; without them it uses
            // match-parent width and wrap-content height.
            headerView?.run {
                root.addView(
                    this,
                    0,
                    layoutParams?.let { ZMPrismLinearLayout.LayoutParams(it) }
                        ?: ZMPrismLinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                )
            }

            footerView?.run {
                // Index -1 appends the footer after all existing children, below the list.
                root.addView(
                    this,
                    -1,
                    layoutParams?.let { ZMPrismLinearLayout.LayoutParams(it) }
                        ?: ZMPrismLinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                )
            }
        }
    }

    /**
     * Reserves dividerHeight pixels above every item except adapter position 0 and paints a line
     * in that gap. The line runs from dividerStartX to the RecyclerView's right edge.
     */
    class SeparatorItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.border_border_subtle_neutral)
        }
        private val bounds: Rect = Rect()
        private val dividerHeight: Int = context.resources
            .getDimensionPixelSize(R.dimen.dimension_control_stroke_md)
        private val dividerStartX: Int = context.resources
            .getDimensionPixelSize(R.dimen.dimension_list_item_list_item_padding_horizontal_lg)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view being removed reports NO_POSITION (-1), which is not 0, so it keeps its top
            // offset during removal.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.set(0, dividerHeight, 0, 0)
            }
        }

        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // withSave restores the canvas state once all dividers are drawn.
            canvas.withSave {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (parent.getChildAdapterPosition(child) != 0) {
                        // The decorated bounds include the top offset, so bounds.top is the upper
                        // edge of the reserved gap; the variable named bottom holds that upper
                        // edge. Example: a child at y=100 with dividerHeight 2 and no margins
                        // gives bounds.top 98, so the rectangle fills y 98 to 100.
                        parent.getDecoratedBoundsWithMargins(child, bounds)
                        val bottom = bounds.top.toFloat()
                        val top = bottom + dividerHeight
                        drawRect(
                            dividerStartX.toFloat(),
                            bottom,
                            parent.width.toFloat(),
                            top,
                            paint
                        )
                    }
                }
            }
        }
    }

    /**
     * Collects settings and copies them into a new fragment in build; each setter returns the
     * builder for chaining. topBarConfigurator is not among the copied values, so it has to be set
     * on the fragment directly.
     */
    @PrismDsl
    class Builder {
        private var adapter: RecyclerView.Adapter<*>? = null
        private var headerView: View? = null
        private var footerView: View? = null
        private var showDivider: Boolean = true
        private var dialogConfigurator: ((PrismBottomSheetDialog) -> Unit)? = null
        private var sheetConfigurator: ((ZMPrismBottomSheetDialogFragment, PrismBottomSheetDialog) -> Unit)? =
            null

        fun adapter(adapter: RecyclerView.Adapter<*>?): Builder = apply {
            this.adapter = adapter
        }

        fun headerView(headerView: View?): Builder = apply {
            this.headerView = headerView
        }

        fun footerView(footerView: View?): Builder = apply {
            this.footerView = footerView
        }

        fun showDivider(showDivider: Boolean): Builder = apply {
            this.showDivider = showDivider
        }

        @PrismDsl
        fun dialogConfigurator(configurator: ((PrismBottomSheetDialog) -> Unit)?): Builder = apply {
            this.dialogConfigurator = configurator
        }

        fun sheetConfigurator(configurator: ((ZMPrismBottomSheetDialogFragment, PrismBottomSheetDialog) -> Unit)?): Builder =
            apply {
                this.sheetConfigurator = configurator
            }

        /**
         * Each call returns a new fragment holding the same adapter and view references collected
         * so far.
         */
        fun build(): ZMPrismListBottomSheet {
            return ZMPrismListBottomSheet().apply {
                adapter = this@Builder.adapter
                headerView = this@Builder.headerView
                footerView = this@Builder.footerView
                showDivider = this@Builder.showDivider
                dialogConfigurator = this@Builder.dialogConfigurator
                sheetConfigurator = this@Builder.sheetConfigurator
            }
        }
    }

}
