package androidx.compose.foundation.text.selection

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.D_2

/** Passes a pointer change to one of two selection gesture callbacks, chosen by [p]. */
class n(
    @JvmField val B: MouseSelectionObserver,
    @JvmField val G: SelectionAdjustment,
    @JvmField val H: D_2,
    @JvmField val p: Int
) : (Any?) -> Any? {
    override operator fun invoke(change: Any?): Any? {
        // Only p == 0 selects f and every other value selects b. A change of another type fails
        // the cast.
        if (p == 0) {
            return f(B, G, H, change as PointerInputChange)
        } else {
            return b(B, G, H, change as PointerInputChange)
        }
    }
}
