/*
 * Supplies the stop screen's panel as a three-argument column content function. invoke casts its
 * arguments to a ColumnScope, a Composer and an int and forwards them to renderStopPanel, after
 * the captured data store, state, callback object, controller and presenter. Unlike the column
 * wrapper with a kind field, it has one fixed target.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import us.zoom.proguard.AICompanionCallback;
import us.zoom.proguard.AICompanionDataStore;
import us.zoom.proguard.AICompanionPresenter;

public final class StopAICompanionColumnContent implements Ma.l {
    public final /* synthetic */ AICompanionDataStore dataStore;
    public final /* synthetic */ State state;
    public final /* synthetic */ AICompanionCallback navigator;
    public final /* synthetic */ StopAICompanionController controller;
    public final /* synthetic */ AICompanionPresenter presenter;

    /**
     * The fields are final and set only here, so each call of invoke uses these same five values;
     * none is checked for null.
     */
    public /* synthetic */ StopAICompanionColumnContent(AICompanionDataStore aICompanionDataStore, State state, AICompanionCallback aICompanionCallback, StopAICompanionController stopAICompanionController, AICompanionPresenter aICompanionPresenter) {
        this.dataStore = aICompanionDataStore;
        this.state = state;
        this.navigator = aICompanionCallback;
        this.controller = stopAICompanionController;
        this.presenter = aICompanionPresenter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        return StopAICompanionUIKt.renderStopPanel(this.dataStore, this.state, this.navigator, this.controller, this.presenter, columnScope, composer, intValue);
    }
}
