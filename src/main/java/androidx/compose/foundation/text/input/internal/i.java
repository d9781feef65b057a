package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.node.DelegatingNode;

/**
 * Supplies a three-argument invoke over a captured node. It unboxes two Integers and a Boolean and
 * forwards them to a helper on either the core semantics node, for caseIndex 0, or the decorator
 * node, for any other value.
 */
public final class i implements Ma.l {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    /**
     * Declared as DelegatingNode so one field can hold either node type. invoke casts it to
     * CoreTextFieldSemanticsModifierNode in case 0 and to TextFieldDecoratorModifierNode
     * otherwise.
     */
    public final DelegatingNode node;

    public i(DelegatingNode node, int caseIndex) {
        this.caseIndex = caseIndex;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                // All three arguments are unboxed before the call. A null or a value of the wrong
                // box type throws at this point, before the helper runs.
                return CoreTextFieldSemanticsModifierNode.i((CoreTextFieldSemanticsModifierNode) this.node, ((Integer) obj).intValue(), ((Integer) obj2).intValue(), ((Boolean) obj3).booleanValue());
            default:
                return TextFieldDecoratorModifierNode.r((TextFieldDecoratorModifierNode) this.node, ((Integer) obj).intValue(), ((Integer) obj2).intValue(), ((Boolean) obj3).booleanValue());
        }
    }
}
