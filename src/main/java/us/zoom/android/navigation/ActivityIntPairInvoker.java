/*
 * Adapts a Kotlin two-argument function to one of two static handlers for a captured activity,
 * chosen by the kind tag. The result of the handler is returned unchanged.
 */
package us.zoom.android.navigation;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;

public final class ActivityIntPairInvoker implements Function2 {
    public final int kind;
    public final FragmentActivity activity;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Both arguments are unboxed with intValue, so a null argument throws
                // NullPointerException and a non-Integer argument throws ClassCastException.
                return ZmNavigationParentFragment.onWindowSizeChanged(this.activity, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
            // Any kind other than 0, not only 1, takes this branch.
            default:
                return ZmNavigationParentFragment.onWindowInsetsChanged(this.activity, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
        }
    }

    public ActivityIntPairInvoker(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }
}
