/*
 * Wraps an integer selector and two captured values as a no-argument function that forwards them,
 * cast to the chosen branch's types, and returns the target's result.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.F_2

// Runs the callback picked by selector with the two captured arguments.
public class SwitchFunction0Text(
    @JvmField public val selector: Int,
    @JvmField public val arg0: Any?,
    @JvmField public val arg1: Any?
) : Function0<Any?> {

    /**
     * Selectors other than 0, 1 or 2, including out-of-range ones, run the last branch.
     */
    override fun invoke(): Any? {
        return when (this.selector) {
            0 -> `TextFieldCoreModifierNode$startCursorJob$1`.a(arg0 as TextFieldCoreModifierNode, arg1 as F_2)
            1 -> `TextFieldDecoratorModifierNode$pointerInputNode$1$1`.a(arg0 as TextFieldSelectionState, arg1 as TextFieldDecoratorModifierNode)
            // Selectors 2 and 3 both expect a TransformedTextFieldState first. The selector alone
            // decides which transformation type the second value must be, so a mismatched pair
            // throws.
            2 -> TransformedTextFieldState.a(arg0 as TransformedTextFieldState, arg1 as OutputTransformation)
            else -> TransformedTextFieldState.c(arg0 as TransformedTextFieldState, arg1 as CodepointTransformation)
        }
    }
}
