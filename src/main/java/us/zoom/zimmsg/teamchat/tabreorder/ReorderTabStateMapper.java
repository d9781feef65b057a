/*
 * Maps a TabItem2 through one of three static helpers, two from getCustomizeTabList and one from
 * resetToDefault, with the kind deciding which.
 */
package us.zoom.zimmsg.teamchat.tabreorder;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.TabItem2;

public final class ReorderTabStateMapper implements Function1 {
    public final int kind;

    public ReorderTabStateMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ReorderTabBarViewModel$getCustomizeTabList$1.isAllTab$lambda$4((TabItem2) obj);
            case 1:
                return ReorderTabBarViewModel$getCustomizeTabList$1.formatTabLabel$lambda$2((TabItem2) obj);
            // Kinds other than 0 and 1 use the resetToDefault label formatter.
            default:
                return ReorderTabBarViewModel$resetToDefault$1.formatTabLabel$lambda$0((TabItem2) obj);
        }
    }
}
