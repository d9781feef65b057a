/*
 * Captures a Fragment and an int selector as a kotlin Function1 that applies a
 * FragmentTransactionHelper argument through one of two static helpers.
 */
package us.zoom.component.clientbase.uicore.compose;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.FragmentTransactionHelper;

public final class ZmAbsFragmentTransactionDispatcher implements Function1 {
    public final int index;
    public final Fragment fragment;

    public ZmAbsFragmentTransactionDispatcher(Fragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        Fragment fragment = this.fragment;
        // The argument is cast before the switch, so both branches need a
        // FragmentTransactionHelper; index 0 goes to setupFragmentTransaction and any other index
        // to applyFragmentTransaction.
        FragmentTransactionHelper it = (FragmentTransactionHelper) obj;
        switch (i) {
            case 0:
                return ZmAbsFragmentComposePage$MainPage$1$1.setupFragmentTransaction(fragment, it);
            default:
                return ZmAbsFragmentComposePage.applyFragmentTransaction(fragment, it);
        }
    }
}
