/*
 * Binds a boolean flag and a decorator node to a callback that takes an AnnotatedString. It calls
 * i, f or b on TextFieldDecoratorModifierNode for caseIndex 0, 1 or any other value, passing the
 * flag first, then the node, then the string.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class t implements Function1 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    /**
     * Fixed at construction, so every call made through one instance passes the same flag value to
     * its helper.
     */
    public final boolean enabled;
    public final TextFieldDecoratorModifierNode node;

    public t(boolean enabled, TextFieldDecoratorModifierNode node, int caseIndex) {
        this.caseIndex = caseIndex;
        this.enabled = enabled;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return TextFieldDecoratorModifierNode.i(this.enabled, this.node, (AnnotatedString) obj);
            case 1:
                return TextFieldDecoratorModifierNode.f(this.enabled, this.node, (AnnotatedString) obj);
            default:
                return TextFieldDecoratorModifierNode.b(this.enabled, this.node, (AnnotatedString) obj);
        }
    }
}
