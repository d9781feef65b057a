/*
 * Adapts two untyped arguments to one of two typed calls chosen by p. With p equal to 0 it passes
 * B and both arguments to the downResolution lambda of touchSelectionSubsequentPress; otherwise it
 * passes B, as layout coordinates, and two selectables to SelectionRegistrarImpl.d.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.G_2

/** Two-argument callback whose target is chosen by [p]. */
class o(@JvmField val B: Any?, @JvmField val p: Int) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Any p other than 0 takes the second branch.
        if (p == 0) {
          return `SelectionGesturesKt$touchSelectionSubsequentPress$downResolution$1`.a(
            B as G_2,
            p1 as PointerInputChange,
            p2 as Offset
          )
        } else {
          return SelectionRegistrarImpl.d(B as LayoutCoordinates, p1 as Selectable, p2 as Selectable)
        }
    }
}
