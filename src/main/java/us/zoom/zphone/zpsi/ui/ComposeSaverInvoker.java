/*
 * Adapts two two-argument calls to Kotlin's Function2 and picks one by the selector set at
 * construction: 0 calls PSIPhoneCallBaseFragment.getBadgeOffset with two Integers, and any other
 * value calls SaversKt.g with a SaverScope and a FontWeight.
 */
package us.zoom.zphone.zpsi.ui;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;

public final class ComposeSaverInvoker implements Function2 {
    public final int selector;

    public ComposeSaverInvoker(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return PSIPhoneCallBaseFragment.getBadgeOffset((Integer) obj, (Integer) obj2);
            default:
                return SaversKt.g((SaverScope) obj, (FontWeight) obj2);
        }
    }
}
