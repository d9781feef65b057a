/*
 * Wraps a captured value B and a selector p into a one-argument function. invoke casts B and the
 * argument to the types the target chosen by p expects and returns that target's result.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import java.util.ArrayList
import kotlin.jvm.internal.D_2

/** One-argument callback whose target is chosen by [p]. */
class y(@JvmField val B: Any?, @JvmField val p: Int) : (Any?) -> Any? {
    override operator fun invoke(coordinates: Any?): Any? {
        if (p == 0) {
            return `SimpleLayoutKt$SimpleLayout$1$1`.a(B as ArrayList<*>, coordinates as Placeable.PlacementScope)
        } else if (p == 1) {
            return e(B as MutableState<*>, coordinates as Selection)
        } else if (p == 2) {
            return a(B as D_2, coordinates as SelectableInfo)
        }
        // Every p other than 0, 1 or 2 falls through to here, so B must then be a
        // TextFieldSelectionManager and the argument must be LayoutCoordinates, or the cast throws
        // ClassCastException.
        return TextFieldSelectionManager.b(B as TextFieldSelectionManager, coordinates as LayoutCoordinates)
    }
}
