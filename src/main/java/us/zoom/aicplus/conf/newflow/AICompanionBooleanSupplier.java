/*
 * Turns a captured callback and flag into a no-argument function: invoke passes both to one of two
 * static helpers picked by kind. Kind 0 goes to the start flow's notifyInvertedFlag, and any other
 * value goes to the stop flow's notifyStopToggled.
 */
package us.zoom.aicplus.conf.newflow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AICompanionBooleanSupplier implements Function0 {
    public final /* synthetic */ Function1 onValueChange;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int kind;

    public /* synthetic */ AICompanionBooleanSupplier(int i, boolean z, Function1 function1) {
        this.kind = i;
        this.onValueChange = function1;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind is final and set only in the constructor, so an instance always takes the same
        // branch.
        switch (this.kind) {
            case 0:
                return StartAICompanionUIKt.notifyInvertedFlag(this.onValueChange, this.enabled);
            default:
                return StopAICompanionUIKt.notifyStopToggled(this.onValueChange, this.enabled);
        }
    }
}
