/*
 * Captures everything the start screen's body needs and renders it on demand. invoke casts its two
 * arguments to a Composer and an int and forwards them, after the ten captured values, to
 * renderContentEntry. There is no kind field, so every call takes this one path with the same
 * presenter, dismiss callback, data store, callback object, state holders and scope.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AICompanionCallback;
import us.zoom.proguard.AICompanionDataStore;
import us.zoom.proguard.AICompanionPresenter;
import us.zoom.proguard.AICompanionScope;

public final class StartAICompanionContent implements Function2 {
    public final /* synthetic */ AICompanionPresenter presenter;
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ AICompanionDataStore dataStore;
    public final /* synthetic */ AICompanionCallback navigator;
    public final /* synthetic */ State state;
    public final /* synthetic */ StartAICompanionController controller;
    public final /* synthetic */ MutableState state1;
    public final /* synthetic */ MutableState state2;
    public final /* synthetic */ MutableState state3;
    public final /* synthetic */ AICompanionScope scope;

    /**
     * Parameters are stored one to one in the order declared. The three MutableState parameters
     * share a type, so their order here must match the order renderContentEntry expects; a swap
     * would compile without warning.
     */
    public /* synthetic */ StartAICompanionContent(AICompanionPresenter aICompanionPresenter, Function0 function0, AICompanionDataStore aICompanionDataStore, AICompanionCallback aICompanionCallback, State state, StartAICompanionController startAICompanionController, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, AICompanionScope aICompanionScope) {
        this.presenter = aICompanionPresenter;
        this.onDismiss = function0;
        this.dataStore = aICompanionDataStore;
        this.navigator = aICompanionCallback;
        this.state = state;
        this.controller = startAICompanionController;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.scope = aICompanionScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The Composer and int go last, after every captured value.
        return StartAICompanionUIKt.renderContentEntry(this.presenter, this.onDismiss, this.dataStore, this.navigator, this.state, this.controller, this.state1, this.state2, this.state3, this.scope, composer, intValue);
    }
}
