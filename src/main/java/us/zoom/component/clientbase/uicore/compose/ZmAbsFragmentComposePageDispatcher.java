/*
 * Binds a ZmAbsFragmentComposePage to an int selector as a kotlin Function1; invoke hands its
 * argument to one of two static page methods.
 */
package us.zoom.component.clientbase.uicore.compose;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class ZmAbsFragmentComposePageDispatcher implements Function1 {
    public final int index;
    public final ZmAbsFragmentComposePage page;

    public ZmAbsFragmentComposePageDispatcher(ZmAbsFragmentComposePage zmAbsFragmentComposePage, int i) {
        this.index = i;
        this.page = zmAbsFragmentComposePage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        ZmAbsFragmentComposePage zmAbsFragmentComposePage = this.page;
        switch (i) {
            // Index 0 expects the argument to be an android Context and passes it to
            // createFragmentContainer. Every other index expects a DisposableEffectScope instead,
            // and an argument of the wrong type throws ClassCastException.
            case 0:
                return ZmAbsFragmentComposePage.createFragmentContainer(zmAbsFragmentComposePage, (Context) obj);
            default:
                return ZmAbsFragmentComposePage.onFragmentDisposableEffect(zmAbsFragmentComposePage, (DisposableEffectScope) obj);
        }
    }
}
