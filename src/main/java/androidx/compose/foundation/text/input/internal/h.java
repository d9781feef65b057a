package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Gives a CoreTextFieldSemanticsModifierNode a one-argument callback. The argument goes to h as an
 * AnnotatedString for case 0, to j as a List for case 1, and to b as an AnnotatedString otherwise,
 * with the node passed first.
 */
public final class h implements Function1 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    public final CoreTextFieldSemanticsModifierNode node;

    public h(CoreTextFieldSemanticsModifierNode node, int caseIndex) {
        this.caseIndex = caseIndex;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 0 and the default both take an AnnotatedString but call different helpers, so
        // caseIndex alone decides which one receives it.
        switch (this.caseIndex) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.h(this.node, (AnnotatedString) obj);
            case 1:
                return CoreTextFieldSemanticsModifierNode.j(this.node, (List) obj);
            default:
                return CoreTextFieldSemanticsModifierNode.b(this.node, (AnnotatedString) obj);
        }
    }
}
