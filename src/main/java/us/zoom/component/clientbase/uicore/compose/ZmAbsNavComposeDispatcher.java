/*
 * Packs a selector, a target and one extra argument into an object whose four-argument invoke
 * forwards to one of two static composable helpers. Index 0 treats the target as a
 * ZmAbsNavComposePage and the argument as a route String. Before the call, the incoming values are
 * cast to a scope, a NavBackStackEntry or an item index, a Composer and an int of change flags.
 */
package us.zoom.component.clientbase.uicore.compose;

import Ma.m;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import us.zoom.component.features.plist.ui.ZmPListElementUIKt;
import us.zoom.proguard.PListElementData;
import us.zoom.proguard.PListElementState;

public final class ZmAbsNavComposeDispatcher implements m {
    public final int index;
    /**
     * target and argument have no fixed type; each branch casts them, so their types must match
     * the index chosen at construction.
     */
    public final Object target;
    public final Object argument;

    public ZmAbsNavComposeDispatcher(int index, Object target, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object composer, Object changed) {
        Object result;
        switch (this.index) {
            case 0:
                AnimatedContentScope $this$routeContent = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer routeComposer = (Composer) composer;
                // For index 0 the changed value must also be a non-null Integer, since it is
                // unboxed. For example, index 0 with a route string passes that string, the back
                // stack entry and the flags straight to routeContent.
                int routeChanged = ((Integer) changed).intValue();
                result = ZmAbsNavComposePage.routeContent((ZmAbsNavComposePage) this.target, (String) this.argument, $this$routeContent, backStackEntry, routeComposer, routeChanged);
                break;
            default:
                LazyItemScope $this$itemIndexed = (LazyItemScope) obj;
                int itemIndex = ((Integer) obj2).intValue();
                Composer itemComposer = (Composer) composer;
                int itemChanged = ((Integer) changed).intValue();
                // Any other index needs a PListElementState target and a PListElementData
                // argument. obj2 and changed must be non-null Integers, because they are unboxed
                // here.
                result = ZmPListElementUIKt.listItemContent((PListElementState) this.target, (PListElementData) this.argument, $this$itemIndexed, itemIndex, itemComposer, itemChanged);
                break;
        }
        return result;
    }
}
