/*
 * Binds a decorator node and an int to a no-argument callback. It calls
 * TextFieldDecoratorModifierNode.k for caseIndex 0 and d for any other value, each with the node
 * followed by the int.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

/**
 * Any caseIndex other than 0 reaches d, so the branch cannot fail here.
 */
public final class u implements Function0 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    public final TextFieldDecoratorModifierNode node;
    public final int intArg;

    public u(TextFieldDecoratorModifierNode node, int intArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.node = node;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return TextFieldDecoratorModifierNode.k(this.node, this.intArg);
            default:
                return TextFieldDecoratorModifierNode.d(this.node, this.intArg);
        }
    }
}
