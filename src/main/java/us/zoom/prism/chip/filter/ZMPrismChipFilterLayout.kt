/*
 * Turns ZMPrismChipFilterNode children into Chip items and hands them to the base layout's
 * addChip. Each Chip copies the node's id, tag and text and is bound to a new ChipFilterItemView.
 * Selection and deselection callbacks from the base layout go to onChipFilterSelectListener, with
 * this layout passed as the parent.
 */
package us.zoom.prism.chip.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.chip.ZMPrismChipLayout
import us.zoom.proguard.ChipFilterItemView
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
open class ZMPrismChipFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismChipTabFilterStyle,
    defStyleRes: Int = 0,
) : ZMPrismChipLayout<ZMPrismChipFilterLayout.Chip, ChipFilterItemView>(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    var onChipFilterSelectListener: ChipFilterSelectListener? = null

    /**
     * Only ZMPrismChipFilterNode children are accepted, and any other view throws
     * IllegalArgumentException. For an accepted node, a Chip built from it is added at the same
     * index.
     */
    override fun addChildView(child: View, index: Int) {
        if (child is ZMPrismChipFilterNode) {
            addFilterNode(child, index)
        } else {
            throw IllegalArgumentException("Only ZMPrismChipTabNode can be added to ZMPrismChipTabLayout.")
        }
    }

    override fun onChipDeselected(chip: Chip) {
        onChipFilterSelectListener?.onDeselect(chip, this)
    }

    override fun onChipSelected(chip: Chip) {
        onChipFilterSelectListener?.onSelect(chip, this)
    }

    private fun addFilterNode(
        chipNode: ZMPrismChipFilterNode,
        index: Int
    ) {
        val chip = createChip(chipNode)
        addChip(chip, index)
    }

    /**
     * This is open so subclasses can return a Chip subtype. The text is set before setView, when
     * no view is bound yet, so setView is what first shows it.
     */
    open fun createChip(chipNode: ZMPrismChipFilterNode): Chip = Chip().apply {
        chipId = chipNode.chipId
        tag = chipNode.tag
        text = chipNode.text
        setView(createChipView())
    }

    override fun createChipView() = ChipFilterItemView(context)

    interface ChipFilterSelectListener {

        fun onSelect(chip: Chip, parent: ZMPrismChipFilterLayout)

        // The default does nothing, so implementers only need to write onSelect.
        fun onDeselect(chip: Chip, parent: ZMPrismChipFilterLayout) = Unit

    }

    @StabilityInferred(parameters = 0)
    open class Chip(text: CharSequence? = null) : ZMPrismChipLayout.ChipItem<ChipFilterItemView>() {

        // Keeps the bound view, if still alive, in sync with the chip's text.
        open var text = text
            set(value) {
                field = value
                view?.get()?.setText(value)
            }

        /**
         * Pushes the current text into the newly bound view, which covers text set before any view
         * was attached.
         */
        override fun setView(view: ChipFilterItemView) {
            super.setView(view)
            view.setText(text)
        }
    }
}
