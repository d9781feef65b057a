/*
 * Bundles a core modifier node, an int, a Placeable and a MeasureScope into a placement callback.
 * When invoked with a PlacementScope, it hands all five values to TextFieldCoreModifierNode.b for
 * caseIndex 0 or to TextFieldCoreModifierNode.a otherwise.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class p implements Function1 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    public final TextFieldCoreModifierNode node;
    public final int intArg;
    public final Placeable placeable;
    /**
     * Captured from the measure pass and passed on unchanged, so the helper can use it during
     * placement after measuring has returned.
     */
    public final MeasureScope scope;

    public p(TextFieldCoreModifierNode node, int intArg, Placeable placeable, MeasureScope scope, int caseIndex) {
        this.caseIndex = caseIndex;
        this.node = node;
        this.intArg = intArg;
        this.placeable = placeable;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        // The argument is cast before the switch, so a value that is not a PlacementScope throws
        // even before a branch is chosen.
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        switch (i) {
            case 0:
                // Both branches receive the same five arguments in the same order and differ only
                // in the helper called.
                return TextFieldCoreModifierNode.b(this.node, this.intArg, this.placeable, this.scope, placementScope);
            default:
                return TextFieldCoreModifierNode.a(this.node, this.intArg, this.placeable, this.scope, placementScope);
        }
    }
}
