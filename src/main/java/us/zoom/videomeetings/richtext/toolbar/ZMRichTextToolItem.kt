package us.zoom.videomeetings.richtext.toolbar

import us.zoom.proguard.ToolItemView

/**
 * One entry of a [ZMRichTextToolbar]: the toolbar shows its [itemView] (an item without a view
 * takes no place in the bar) and calls [reset] when the panel is reset.
 */
interface ZMRichTextToolItem {
    val itemView: ToolItemView?

    /** Returns the item to its initial state, for example clears a checked format. */
    fun reset()
}
