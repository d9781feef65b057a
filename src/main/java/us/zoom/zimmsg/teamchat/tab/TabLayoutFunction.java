/*
 * Binds a controller and a chip tab layout so the static IMTabBarController handlers that need
 * both can be passed where a Function1 is expected. The kind fixed at construction selects one of
 * seven handlers. The argument is cast to a tab list, a StateObserver, a TeamChatEvent or a
 * ReorderTabEntry to suit that handler, and the handler's result is returned.
 */
package us.zoom.zimmsg.teamchat.tab;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.ReorderTabEntry;
import us.zoom.proguard.StateObserver;
import us.zoom.proguard.TeamChatEvent;

public final class TabLayoutFunction implements Function1 {
    public final IMTabBarController controller;
    public final int kind;
    public final ZMPrismChipTabLayout layout;

    public TabLayoutFunction(IMTabBarController iMTabBarController, ZMPrismChipTabLayout zMPrismChipTabLayout, int i) {
        this.kind = i;
        this.controller = iMTabBarController;
        this.layout = zMPrismChipTabLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        IMTabBarController iMTabBarController = this.controller;
        ZMPrismChipTabLayout tabLayout = this.layout;
        switch (this.kind) {
            case 0:
                // The cast to List<ReorderTabEntry> is unchecked, so element types are not
                // verified until refreshTabLayout reads them.
                List<ReorderTabEntry> items = (List) obj;
                return IMTabBarController.refreshTabLayout(iMTabBarController, tabLayout, items);
            case 1:
                StateObserver oldState = (StateObserver) obj;
                return IMTabBarController.handleTabStateChange(iMTabBarController, tabLayout, oldState);
            case 2:
                StateObserver tab = (StateObserver) obj;
                return IMTabBarController.observeTabState(iMTabBarController, tabLayout, tab);
            case 3:
                StateObserver observeBadges = (StateObserver) obj;
                return IMTabBarController.observeUnreadState(iMTabBarController, tabLayout, observeBadges);
            case 4:
                TeamChatEvent event = (TeamChatEvent) obj;
                return IMTabBarController.handleTeamChatEvent(iMTabBarController, tabLayout, event);
            case 5:
                // Cases 5 and default pass the entry first and the controller second, unlike cases
                // 0 to 4, to match the parameter order of bindTabItem and bindTabItemState.
                ReorderTabEntry tab2 = (ReorderTabEntry) obj;
                return IMTabBarController.bindTabItem(tab2, iMTabBarController, tabLayout);
            // Kinds outside 0 to 5 route here to bindTabItemState.
            default:
                ReorderTabEntry chipWithBadge = (ReorderTabEntry) obj;
                return IMTabBarController.bindTabItemState(chipWithBadge, iMTabBarController, tabLayout);
        }
    }
}
