/*
 * Wraps a Modifier.Node as a no-argument Kotlin function. invoke casts the node by kind and
 * forwards it: kind 0 goes to CombinedClickableNode.c, kind 1 to
 * MarqueeModifierNode$runAnimation$2.a, and any other value to ScrollingContainerNode.a. A node of
 * the wrong type for its kind fails with ClassCastException when invoked, not at construction.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

// Calls a lambda of the captured modifier node; kind tells which node type it is.
public final class NodeLambda0 implements Function0 {
    public final int kind;

    public final Modifier.Node node;

    public NodeLambda0(int i, Modifier.Node node) {
        this.kind = i;
        this.node = node;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Modifier.Node node = this.node;
        switch (i) {
            case 0:
                return CombinedClickableNode.c((CombinedClickableNode) node);
            case 1:
                return MarqueeModifierNode$runAnimation$2.a((MarqueeModifierNode) node);

            default:
                return ScrollingContainerNode.a((ScrollingContainerNode) node);
        }
    }
}
