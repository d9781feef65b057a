package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a TextFieldDecoratorModifierNode in a no-argument callback that runs one of fourteen
 * static helpers, chosen by caseIndex, with the node as the only argument. Cases 0 and 1 go to
 * helpers on the pointer-input and start-input-session classes, and the remaining cases call
 * methods on TextFieldDecoratorModifierNode itself.
 */
public final class v implements Function0 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    /**
     * Passed as the only argument in every branch. No cast is needed because the field already has
     * the node's type.
     */
    public final TextFieldDecoratorModifierNode node;

    public v(TextFieldDecoratorModifierNode node, int caseIndex) {
        this.caseIndex = caseIndex;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        // Fourteen outcomes: values 0 through 12 each map to a helper, and all other values share
        // the default. For example, both 13 and -1 call g.
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 1 call helpers on separate classes, while case 2 onward call methods
                // on TextFieldDecoratorModifierNode itself.
                return TextFieldDecoratorModifierNode$pointerInputNode$1$1$1$2.a(this.node);
            case 1:
                return TextFieldDecoratorModifierNode$startInputSession$1$1.a(this.node);
            case 2:
                return TextFieldDecoratorModifierNode.u(this.node);
            case 3:
                return TextFieldDecoratorModifierNode.A(this.node);
            case 4:
                return TextFieldDecoratorModifierNode.n(this.node);
            case 5:
                return TextFieldDecoratorModifierNode.a(this.node);
            case 6:
                return TextFieldDecoratorModifierNode.q(this.node);
            case 7:
                return TextFieldDecoratorModifierNode.x(this.node);
            case 8:
                return TextFieldDecoratorModifierNode.e(this.node);
            case 9:
                return TextFieldDecoratorModifierNode.c(this.node);
            case 10:
                return TextFieldDecoratorModifierNode.y(this.node);
            case 11:
                return TextFieldDecoratorModifierNode.m(this.node);
            case 12:
                return TextFieldDecoratorModifierNode.o(this.node);
            // Reached by any caseIndex outside 0 to 12, so an unexpected index still returns g's
            // result rather than throwing.
            default:
                return TextFieldDecoratorModifierNode.g(this.node);
        }
    }
}
