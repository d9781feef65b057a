/*
 * Binds a Function1 and a PListItemInfo into a no-argument Kotlin function. Kind 0 hands both to
 * wrapInvokeOnItemData, and any other kind hands them to wrapInvokeOnClick.
 */
package us.zoom.component.features.plist.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import us.zoom.proguard.PListItemInfo;

public final class PListItemAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final PListItemInfo item;

    public PListItemAction(Function1 function1, PListItemInfo itemInfo, int i) {
        this.kind = i;
        this.action = function1;
        this.item = itemInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ZmPListElementUIKt.wrapInvokeOnItemData(this.action, this.item);
            default:
                return ZmPListElementUIKt.wrapInvokeOnClick(this.action, this.item);
        }
    }
}
