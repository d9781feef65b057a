/*
 * Binds a Bundle B and a selector p into a Function1. invoke passes B, together with its argument,
 * to the static helper chosen by p and returns that helper's result.
 */
package androidx.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.internal.NavDestinationImpl;

import kotlin.jvm.functions.Function1;

import us.zoom.android.navigation.ZmNavigationParentFragment;
import us.zoom.zimmsg.module.ZmIMChatServiceImpl;

public final class d_2 implements Function1 {
    public final Bundle B;
    public final int p;

    public d_2(int variant, Bundle bundle) {
        this.p = variant;
        this.B = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the type the branch needs: a String for 0 and 1, a Fragment for
        // 2, and a Bundle for every other p, negatives and values above 5 included. A mismatched
        // argument throws ClassCastException before any helper runs.
        return switch (this.p) {
            case 0 -> NavDeepLink.h(this.B, (String) obj);
            case 1 -> NavDestinationImpl.a(this.B, (String) obj);
            case 2 -> ZmNavigationParentFragment.m0(this.B, (Fragment) obj);
            case 3 -> ZmIMChatServiceImpl.a(this.B, (Bundle) obj);
            case 4 -> ZmIMChatServiceImpl.d(this.B, (Bundle) obj);
            default -> ZmIMChatServiceImpl.c(this.B, (Bundle) obj);
        };
    }
}
