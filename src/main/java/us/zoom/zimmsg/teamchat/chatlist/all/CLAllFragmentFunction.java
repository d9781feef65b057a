/*
 * Adapts two CLAllFragment static callbacks to Kotlin's one-argument Function1. The constructor
 * index picks the callback, the untyped argument is cast to the type that callback expects, and
 * the callback's return value is passed back unchanged.
 */
package us.zoom.zimmsg.teamchat.chatlist.all;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.StateObserver;
import us.zoom.zmsg.list.PagedListLoader;

public final class CLAllFragmentFunction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final CLAllFragment fragment;

    public CLAllFragmentFunction(CLAllFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        CLAllFragment fragment = this.fragment;
        // Index 0 must receive a StateObserver and every other index a PagedListLoader.PageResult;
        // an argument of the wrong type throws ClassCastException at the cast.
        switch (i) {
            case 0:
                return CLAllFragment.observeViewState$lambda$14(fragment, (StateObserver) obj);
            default:
                return CLAllFragment.handleDataEnd$lambda$16(fragment, (PagedListLoader.PageResult) obj);
        }
    }
}
