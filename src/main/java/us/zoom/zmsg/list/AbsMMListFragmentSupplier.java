/*
 * Exposes three list-fragment actions through the Kotlin Function0 interface, chosen by kind. Kind
 * 0 returns the result of the empty check, 1 creates the deep-link view model, and any other value
 * creates the reminder view model.
 */
package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function0;

public final class AbsMMListFragmentSupplier implements Function0 {
    public final int kind;
    public final AbsMMListFragment fragment;

    public AbsMMListFragmentSupplier(AbsMMListFragment absMMListFragment, int i) {
        this.kind = i;
        this.fragment = absMMListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke runs the selected static method again, and its result is returned as Object,
        // so callers cast it themselves.
        switch (this.kind) {
            case 0:
                return AbsMMListFragment.checkEmptyAction(this.fragment);
            case 1:
                return AbsMMListFragment.createDeepLinkViewModel(this.fragment);
            default:
                return AbsMMListFragment.createReminderViewModel(this.fragment);
        }
    }
}
