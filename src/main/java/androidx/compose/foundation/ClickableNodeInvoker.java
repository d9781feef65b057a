/*
 * Wraps an AbstractClickableNode as a no-argument Kotlin function. invoke forwards the node to
 * AbstractClickableNode.a when kind is 0 and to AbstractClickableNode.b for every other value,
 * returning that call's result.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

// Calls one of two AbstractClickableNode lambdas, picked by kind.
public final class ClickableNodeInvoker implements Function0 {
    public final int kind;

    public final AbstractClickableNode node;

    public ClickableNodeInvoker(AbstractClickableNode abstractClickableNode, int i) {
        this.kind = i;
        this.node = abstractClickableNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        AbstractClickableNode abstractClickableNode = this.node;
        switch (i) {
            case 0:
                return AbstractClickableNode.a(abstractClickableNode);
            default:
                return AbstractClickableNode.b(abstractClickableNode);
        }
    }
}
