/*
 * Wraps an integer selector and two captured values as a one-argument function. Each call casts
 * those values and the passed value to the types the chosen branch needs, then returns that
 * branch's result.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString

import gesture.GestureMatch

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.F_2

// Runs the callback picked by selector with the two captured arguments and the given value.
public class HandwritingSwitchFunction1(
    @JvmField public val selector: Int,
    @JvmField public val arg0: Any?,
    @JvmField public val arg1: Any?
) : Function1<Any?, Any?> {

    /**
     * Selectors 0 and 1 pick the two HandwritingGestureApi34 calls, and any other value reaches
     * the final branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.selector) {
            0 -> HandwritingGestureApi34.a(arg0 as F_2, arg1 as F_2, p1 as GestureMatch)
            1 -> HandwritingGestureApi34.c(arg0 as F_2, arg1 as F_2, p1 as GestureMatch)
            else -> CoreTextFieldSemanticsModifierNode.d(arg0 as CoreTextFieldSemanticsModifierNode, arg1 as SemanticsPropertyReceiver, p1 as AnnotatedString)
        }
    }
}
