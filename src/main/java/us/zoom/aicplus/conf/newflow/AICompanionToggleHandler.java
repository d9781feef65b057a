/*
 * Turns a boolean callback for the start screen's toggles into a one-argument function. invoke
 * unboxes its argument as a Boolean and passes it, together with a captured controller and four
 * state holders, to notifySummaryToggled for kind 0 or notifyQuestionsToggled for any other kind.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final class AICompanionToggleHandler implements Function1 {
    public final /* synthetic */ StartAICompanionController controller;
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ State state1;
    public final /* synthetic */ MutableState state2;
    public final /* synthetic */ MutableState state3;
    public final /* synthetic */ int kind;

    /**
     * The three MutableState parameters share a type, so their order must match the helpers'
     * parameter order; a swap compiles and hands the wrong state to each slot.
     */
    public /* synthetic */ AICompanionToggleHandler(StartAICompanionController startAICompanionController, MutableState mutableState, State state, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.controller = startAICompanionController;
        this.state = mutableState;
        this.state1 = state;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // A null argument throws NullPointerException here, and a non-Boolean throws
        // ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return StartAICompanionUIKt.notifySummaryToggled(this.controller, this.state, this.state1, this.state2, this.state3, booleanValue);
            default:
                return StartAICompanionUIKt.notifyQuestionsToggled(this.controller, this.state, this.state1, this.state2, this.state3, booleanValue);
        }
    }
}
