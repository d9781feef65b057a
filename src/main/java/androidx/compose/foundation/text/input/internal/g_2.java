package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a CoreTextFieldSemanticsModifierNode in a no-argument callback that calls one of eight
 * static helpers on that node, chosen by caseIndex. Only the node is captured, and it is passed as
 * the sole argument in every branch.
 */
public final class g_2 implements Function0 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    public final CoreTextFieldSemanticsModifierNode node;

    public g_2(CoreTextFieldSemanticsModifierNode node, int caseIndex) {
        this.caseIndex = caseIndex;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        // Eight outcomes: values 0 to 6 each map to a helper, and every other value, including
        // negatives, reaches g. For example, caseIndex 7 or 99 both call g.
        switch (this.caseIndex) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.k(this.node);
            case 1:
                return CoreTextFieldSemanticsModifierNode.c(this.node);
            case 2:
                return CoreTextFieldSemanticsModifierNode.e(this.node);
            case 3:
                return CoreTextFieldSemanticsModifierNode.f(this.node);
            case 4:
                return CoreTextFieldSemanticsModifierNode.m(this.node);
            case 5:
                return CoreTextFieldSemanticsModifierNode.l(this.node);
            case 6:
                return CoreTextFieldSemanticsModifierNode.a(this.node);
            default:
                return CoreTextFieldSemanticsModifierNode.g(this.node);
        }
    }
}
