/*
 * Applies one of five static formatting or description helpers, chosen by kind, to a tab item and
 * returns the result. Kind 0 expects a TabItem2 and every other kind expects a ReorderTabEntry.
 * Kinds 1 and 2 use getTabBarList helpers, while kind 3 and the default use TabBarViewModel's log
 * helpers.
 */
package us.zoom.zimmsg.teamchat.viewmodel;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ReorderTabEntry;
import us.zoom.proguard.TabItem2;

public final class TabBarItemMapper implements Function1 {
    public final int kind;

    public TabBarItemMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TabBarViewModel$getTabBarList$1.formatSortKeyOf((TabItem2) obj);
            case 1:
                return TabBarViewModel$getTabBarList$1.describeTabItemOf((ReorderTabEntry) obj);
            case 2:
                return TabBarViewModel$getTabBarList$1.describeTabItemStateOf((ReorderTabEntry) obj);
            case 3:
                return TabBarViewModel.describeTabLog((ReorderTabEntry) obj);
            default:
                return TabBarViewModel.describeTabStateLog((ReorderTabEntry) obj);
        }
    }
}
