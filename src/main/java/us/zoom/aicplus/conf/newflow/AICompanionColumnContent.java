/*
 * Wraps the column content of either the start or the stop screen as a three-argument function
 * taking a ColumnScope, a Composer and an int. The two constructors fill the same fields with
 * different types. The first sets kind 0 and stores a StartAICompanionController and two
 * MutableStates in controller, state2 and state3. The second sets kind 1 and stores a data store,
 * a StopAICompanionController and a presenter in those fields. invoke reads kind, casts those
 * fields back and forwards everything.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import us.zoom.proguard.AICompanionCallback;
import us.zoom.proguard.AICompanionDataStore;
import us.zoom.proguard.AICompanionPresenter;
import us.zoom.proguard.AICompanionScope;

public final class AICompanionColumnContent implements Ma.l {
    public final /* synthetic */ AICompanionCallback navigator;
    public final /* synthetic */ State state;
    /**
     * Declared as Object because it holds a StartAICompanionController for kind 0 and an
     * AICompanionDataStore for kind 1.
     */
    public final /* synthetic */ Object controller;
    public final /* synthetic */ AICompanionScope scope;
    public final /* synthetic */ MutableState state1;
    public final /* synthetic */ Object state2;
    public final /* synthetic */ Object state3;
    public final /* synthetic */ int kind;

    /**
     * Sets kind to 0, which selects the start branch of invoke and its renderSummaryToggleEntry
     * call.
     */
    public /* synthetic */ AICompanionColumnContent(AICompanionCallback navigator, State state, StartAICompanionController controller, AICompanionScope scope, MutableState state1, MutableState state2, MutableState state3) {
        this.kind = 0;
        this.navigator = navigator;
        this.state = state;
        this.controller = controller;
        this.scope = scope;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
    }

    /**
     * Sets kind to 1. The stop branch reads state2 as the stop controller and state3 as the
     * presenter, so any change here must keep those casts in line with what is stored.
     */
    public /* synthetic */ AICompanionColumnContent(AICompanionCallback navigator, State state, AICompanionDataStore dataStore, StopAICompanionController stopController, AICompanionPresenter presenter, AICompanionScope scope, MutableState state1) {
        this.kind = 1;
        this.navigator = navigator;
        this.state = state;
        this.controller = dataStore;
        this.state2 = stopController;
        this.state3 = presenter;
        this.scope = scope;
        this.state1 = state1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Each cast mirrors what the kind-0 constructor put in the field; a different type
                // there would fail with ClassCastException at this call.
                return StartAICompanionUIKt.renderSummaryToggleEntry(this.navigator, this.state, (StartAICompanionController) this.controller, this.scope, this.state1, (MutableState) this.state2, (MutableState) this.state3, columnScope, composer, intValue);
            default:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                return StopAICompanionUIKt.renderStopColumnContent(this.navigator, this.state, (AICompanionDataStore) this.controller, (StopAICompanionController) this.state2, (AICompanionPresenter) this.state3, this.scope, this.state1, columnScope2, composer2, intValue2);
        }
    }
}
