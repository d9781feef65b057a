/*
 * Sends a View argument, together with the fragment given at construction, to one of five
 * ReorderTabBarFragment handlers covering tab changes and the save, cancel, load and reset
 * actions. The cast to View happens before the switch, so an argument that is not a View fails for
 * every kind.
 */
package us.zoom.zimmsg.teamchat.tabreorder;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ReorderTabViewFunction implements Function1 {
    public final ReorderTabBarFragment fragment;
    public final int kind;

    public ReorderTabViewFunction(ReorderTabBarFragment reorderTabBarFragment, int i) {
        this.kind = i;
        this.fragment = reorderTabBarFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        ReorderTabBarFragment reorderTabBarFragment = this.fragment;
        View requireView = (View) obj;
        switch (i) {
            case 0:
                return ReorderTabBarFragment.onTabsChanged$lambda$0(reorderTabBarFragment, requireView);
            case 1:
                return ReorderTabBarFragment.onSaveClick$lambda$12(reorderTabBarFragment, requireView);
            case 2:
                return ReorderTabBarFragment.onCancelClick$lambda$13(reorderTabBarFragment, requireView);
            case 3:
                return ReorderTabBarFragment.onLoadClick$lambda$14(reorderTabBarFragment, requireView);
            // Any kind above 3 or below 0 runs the reset handler.
            default:
                return ReorderTabBarFragment.onResetClick$lambda$15(reorderTabBarFragment, requireView);
        }
    }
}
