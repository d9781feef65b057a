/*
 * Captures every argument of a tooltip composable so that it can be called again through Kotlin's
 * two-argument function interface with a Composer and a boxed Integer. Both branches pass the same
 * nine captured values in the same order, so kind only picks the callee: 0 selects
 * BasicTooltipKt.a, and any other value BasicTooltip_androidKt.a. The constructor's parameter
 * order matches that call order, except that kind comes last and is never forwarded.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

// Recomposes the common or the Android tooltip, picked by kind.
public final class TooltipPopupLambda implements Function2 {
    public final boolean enabled;
    public final boolean expanded;
    /**
     * index and index2 pass through unchanged as the two ints just before the Composer.
     */
    public final int index;
    public final int index2;

    public final int kind;

    public final Function2 function;

    public final Modifier modifier;

    public final PopupPositionProvider provider;

    public final BasicTooltipState state;

    public final Function2 content;

    public TooltipPopupLambda(PopupPositionProvider popupPositionProvider, Function2 function, BasicTooltipState basicTooltipState, Modifier modifier, boolean enabled, boolean expanded, Function2 content, int index, int index2, int kind) {
        this.kind = kind;
        this.provider = popupPositionProvider;
        this.function = function;
        this.state = basicTooltipState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.expanded = expanded;
        this.content = content;
        this.index = index;
        this.index2 = index2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return BasicTooltipKt.a(this.provider, this.function, this.state, this.modifier, this.enabled, this.expanded, this.content, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());

            default:
                return BasicTooltip_androidKt.a(this.provider, this.function, this.state, this.modifier, this.enabled, this.expanded, this.content, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
