/*
 * Packs the arguments of one of four composable items into a two-argument Kotlin function that
 * Compose calls with a Composer and an Integer change value. The four-argument constructor fixes
 * kind 3 and stores a Function1 label. The five-argument one stores a String label with any kind.
 */
package us.zoom.component.features.plist.ui;

import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.ListRowElementUI;
import us.zoom.proguard.SheetContent;

public final class PListElementComposable implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object label;
    public final int size;
    public final long width;

    /**
     * Kind is fixed at 3, so invoke always takes the default branch, which expects this Function1
     * label.
     */
    public PListElementComposable(int size, long width, boolean flag, Function1 label) {
        kind = 3;
        this.width = width;
        this.label = label;
        this.flag = flag;
        this.size = size;
    }

    public PListElementComposable(int size, long width, boolean flag, String label, int kind) {
        this.kind = kind;
        this.size = size;
        this.flag = flag;
        this.width = width;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 to 2 cast label to String and pass flag, size, label and width in that order.
        // Any other kind casts label to Function1 and passes width first, so a String label built
        // with kind 3 or higher throws ClassCastException. In every branch changed must be a
        // non-null Integer.
        switch (kind) {
            case 0:
                int intValue = ((Integer) changed).intValue();
                return ZmPListElementUIKt.ActionMenuItem(flag, size, (String) label, width, (Composer) composer, intValue);
            case 1:
                int intValue2 = ((Integer) changed).intValue();
                return SheetContent.sheetItem(flag, size, (String) label, width, (Composer) composer, intValue2);
            case 2:
                int intValue3 = ((Integer) changed).intValue();
                return ListRowElementUI.listRowItem(flag, size, (String) label, width, (Composer) composer, intValue3);
            default:
                int intValue4 = ((Integer) changed).intValue();
                return WideNavigationRailKt.h(width, (Function1) label, flag, size, (Composer) composer, intValue4);
        }
    }
}
