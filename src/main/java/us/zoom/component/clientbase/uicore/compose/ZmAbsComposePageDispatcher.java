/*
 * Turns a ZmAbsComposePage and an int selector into a kotlin Function1 whose single argument is
 * passed on to one of two static helpers, chosen by the selector.
 */
package us.zoom.component.clientbase.uicore.compose;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

public final class ZmAbsComposePageDispatcher implements Function1 {
    public final int index;
    public final ZmAbsComposePage page;

    public ZmAbsComposePageDispatcher(ZmAbsComposePage zmAbsComposePage, int i) {
        this.index = i;
        this.page = zmAbsComposePage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        ZmAbsComposePage zmAbsComposePage = this.page;
        switch (i) {
            case 0:
                return ZmAbsComposePage.onPageDisposableEffect(zmAbsComposePage, (DisposableEffectScope) obj);
            // Any index except 0 casts the page to ZmAbsNavComposePage and the argument to
            // NavGraphBuilder, so a plain ZmAbsComposePage with such an index throws
            // ClassCastException.
            default:
                return ZmAbsNavComposePage.registerRoutesEntry((ZmAbsNavComposePage) zmAbsComposePage, (NavGraphBuilder) obj);
        }
    }
}
