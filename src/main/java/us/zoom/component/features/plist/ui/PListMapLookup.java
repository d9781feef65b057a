/*
 * Turns a String argument and a captured Map into one of three search-item calls: kind 0 uses
 * wrapSelectSearchItem, 1 uses wrapSearchItemLookup, and any other kind uses wrapSearchItemUpdate.
 */
package us.zoom.component.features.plist.ui;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PListMapLookup implements Function1 {
    public final int kind;
    public final Map map;

    public PListMapLookup(Map map, int i) {
        this.kind = i;
        this.map = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-String throws ClassCastException for every
        // kind, while null passes through.
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                return ZmPListElementUIKt.wrapSelectSearchItem(str, this.map);
            case 1:
                return ZmPListElementUIKt.wrapSearchItemLookup(str, this.map);
            default:
                return ZmPListElementUIKt.wrapSearchItemUpdate(str, this.map);
        }
    }
}
