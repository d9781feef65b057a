/*
 * Builds a chip tab strip that accepts only tab-node children, turns each node into a ChipTabItem
 * backed by a new ChipTabBadgeView, and forwards the base layout's select and deselect callbacks
 * to one optional listener along with the layout itself. A layout-wide badge style is stored,
 * applied to each chip view when it is added, and pushed to every existing chip whenever it
 * changes. Each ChipTabItem caches its text and badge settings, so they can be set before or after
 * a view is bound; setView replays them onto the new view.
 */
package us.zoom.prism.chip.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.ZMPrismChipLayout
import us.zoom.proguard.ChipTabBadgeView
import us.zoom.videomeetings.AppResources

@StabilityInferred(parameters = 0)
open class ZMPrismChipTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismChipTabLayoutStyle,
    defStyleRes: Int = 0
) : ZMPrismChipLayout<ZMPrismChipTabLayout.ChipTabItem, ChipTabBadgeView>(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Only onChipSelected must be implemented, so a lambda can serve as the listener; deselection
     * is ignored unless overridden.
     */
    fun interface ChipTabSelectListener {
        fun onChipSelected(chip: ChipTabItem, parent: ZMPrismChipTabLayout)
        fun onChipDeselected(chip: ChipTabItem, parent: ZMPrismChipTabLayout) {}
    }

    private var onChipTabSelectListener: ChipTabSelectListener? = null
    private var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.NONE

    override fun addChildView(child: View, index: Int) {
        // Any other child type fails with IllegalArgumentException; accepted nodes are converted
        // into a chip through createChip and addChip at the same index.
        if (child !is ZMPrismChipTabNode) {
            throw IllegalArgumentException(
                "Only ZMPrismChipTabNode can be added to ZMPrismChipTabLayout."
            )
        }
        addNode(child, index)
    }

    override fun onChipDeselected(chip: ChipTabItem) {
        onChipTabSelectListener?.onChipDeselected(chip, this)
    }

    override fun onChipSelected(chip: ChipTabItem) {
        onChipTabSelectListener?.onChipSelected(chip, this)
    }

    override fun addChip(chip: ChipTabItem, index: Int) {
        super.addChip(chip, index)
        // Runs after super.addChip so a chip added later still picks up the layout's current
        // style; if get() yields null, nothing is applied.
        chip.view?.get()?.setParentBadgeStyle(badgeStyle)
    }

    private fun addNode(node: ZMPrismChipTabNode, index: Int) {
        addChip(createChip(node), index)
    }

    /**
     * The fields are copied before setView, while the item has no view, so they are only stored
     * and then replayed by setView onto the fresh view. Subclasses can override this to copy more
     * from the node.
     */
    open fun createChip(node: ZMPrismChipTabNode): ChipTabItem {
        return ChipTabItem().apply {
            chipId = node.chipId
            tag = node.tag
            text = node.text
            setView(createChipView())
        }
    }

    override fun createChipView(): ChipTabBadgeView {
        return ChipTabBadgeView(context)
    }

    fun setBadgeStyle(style: NotifierBadgeStyle) {
        // Setting the same style again is a no-op and skips the loop over all chips.
        if (badgeStyle != style) {
            badgeStyle = style
            // Propagate the new parent style to every chip view still alive
            _chips.forEach { chip ->
                chip.view?.get()?.setParentBadgeStyle(style)
            }
        }
    }

    fun getBadgeStyle(): NotifierBadgeStyle {
        return badgeStyle
    }

    fun setOnChipTabSelectListener(listener: ChipTabSelectListener?) {
        onChipTabSelectListener = listener
    }

    fun getOnChipTabSelectListener(): ChipTabSelectListener? {
        return onChipTabSelectListener
    }

    @StabilityInferred(parameters = 0)
    open class ChipTabItem(text: CharSequence? = null) : ZMPrismChipLayout.ChipItem<ChipTabBadgeView>() {

        /**
         * Each setter stores the value first and updates the view only when one is bound and still
         * reachable. Otherwise setView applies the stored value later.
         */
        open var text: CharSequence? = text
            set(value) {
                field = value
                view?.get()?.text = value
            }
        /**
         * Item-level style, separate from the parent style the layout sets; defaults to
         * FOLLOW_PARENT, and maxBadgeCount defaults to 99.
         */
        open var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
            set(value) {
                field = value
                view?.get()?.setBadgeStyle(value)
            }
        open var badgeCount: Int = 0
            set(value) {
                field = value
                view?.get()?.setBadgeCount(value)
            }
        open var maxBadgeCount: Int = 99
            set(value) {
                field = value
                view?.get()?.setMaxBadgeCount(value)
            }
        open var customBadgeDesc: NotifierBadgeDrawable.ContentDescriptionProvider? = null
            set(value) {
                field = value
                view?.get()?.setCustomBadgeDesc(value)
            }

        override fun setView(view: ChipTabBadgeView) {
            // The view is bound first, then all five stored values are written to it, so values
            // set while no view was bound still appear.
            super.setView(view)
            view.text = text
            view.setBadgeStyle(badgeStyle)
            view.setBadgeCount(badgeCount)
            view.setMaxBadgeCount(maxBadgeCount)
            view.setCustomBadgeDesc(customBadgeDesc)
        }
    }
}
