/*
 * Holds two captured values, B and G, and a selector p. invoke passes them, together with its own
 * two arguments, to one of three targets, casting each value to the type that target needs.
 */
package androidx.compose.material3.internal

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.E_2

/** Two-argument callback whose target is chosen by [p]. */
@Suppress("ClassName")
class e_2(@JvmField val p: Int, @JvmField val B: Any?, @JvmField val G: Any?) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        if (p == 0) {
          return `AnchoredDraggableKt$animateTo$2`.a(B as AnchoredDragScope, G as E_2, p1 as Float, p2 as Float)
        } else if (p == 1) {
          return i(B as String, G as Function2<*, *, *>, p1 as Composer, p2 as Int)
        }
        // Any p other than 0 or 1 reaches this call, which, like the p == 1 branch, takes a
        // Composer and an Int as its two arguments.
        return e(B as Function3<*, *, *, *>, G as `TextFieldImplKt$CommonDecorationBox$3$labelScope$1$1`, p1 as Composer, p2 as Int)
    }
}
