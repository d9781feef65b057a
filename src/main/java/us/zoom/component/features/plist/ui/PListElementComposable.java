package us.zoom.component.features.plist.ui;

import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.ListRowElementUI;
import us.zoom.proguard.SheetContent;

/**
 * A composable lambda taking a Composer and an Integer. The four-argument constructor always sets
 * kind to 3 and stores a Function1 in label.
 */
public final class PListElementComposable implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object label;
    public final int size;
    public final long width;

    public PListElementComposable(int i, long j, boolean z, Function1 function1) {
        kind = 3;
        width = j;
        label = function1;
        flag = z;
        size = i;
    }

    public PListElementComposable(int i, long j, boolean z, String str, int i2) {
        kind = i2;
        size = i;
        flag = z;
        width = j;
        label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0–2 cast label to String, and any other kind casts it to Function1. The String
        // constructor must therefore pass 0, 1 or 2. The default branch passes width first, unlike
        // the other branches.
        switch (kind) {
            case 0:
                int intValue = ((Integer) obj2).intValue();
                return ZmPListElementUIKt.ActionMenuItem(flag, size, (String) label, width, (Composer) obj, intValue);
            case 1:
                int intValue2 = ((Integer) obj2).intValue();
                return SheetContent.sheetItem(flag, size, (String) label, width, (Composer) obj, intValue2);
            case 2:
                int intValue3 = ((Integer) obj2).intValue();
                return ListRowElementUI.listRowItem(flag, size, (String) label, width, (Composer) obj, intValue3);
            default:
                int intValue4 = ((Integer) obj2).intValue();
                return WideNavigationRailKt.h(width, (Function1) label, flag, size, (Composer) obj, intValue4);
        }
    }
}
