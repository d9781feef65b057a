/*
 * Binds a BasicTooltipState and a CoroutineScope into a no-argument Kotlin function. The
 * scope-first constructor yields kind 0 and a call to BasicTooltipKt.g, and the state-first one
 * yields kind 1 and BasicTooltipKt.e. Either way the state is passed before the scope.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

// The constructor's argument order decides which tooltip lambda is called.
public final class TooltipLambda0 implements Function0 {
    public final int kind;

    public final BasicTooltipState state;

    public final CoroutineScope scope;

    public TooltipLambda0(CoroutineScope coroutineScope, BasicTooltipState basicTooltipState) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.state = basicTooltipState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BasicTooltipKt.g(this.state, this.scope);

            default:
                return BasicTooltipKt.e(this.state, this.scope);
        }
    }

    public TooltipLambda0(BasicTooltipState basicTooltipState, CoroutineScope coroutineScope) {
        this.kind = 1;
        this.state = basicTooltipState;
        this.scope = coroutineScope;
    }
}
