/*
 * Lets static IMTabBarController handlers be used where a Kotlin Function1 is expected. The kind
 * fixed at construction picks one of six handlers, the argument is cast to the type that handler
 * takes, and the handler's result is returned as is. Every handler receives the same stored
 * controller.
 */
package us.zoom.zimmsg.teamchat.tab;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ReorderTabEntry;
import us.zoom.proguard.StateObserver;
import us.zoom.proguard.UnreadCountInfo;

public final class TabControllerFunction implements Function1 {
    public final IMTabBarController controller;
    public final int kind;

    public TabControllerFunction(IMTabBarController iMTabBarController, int i) {
        this.kind = i;
        this.controller = iMTabBarController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ReorderTabEntry reorderTabEntry;
        StateObserver stateObserver;
        UnreadCountInfo unreadCountInfo;
        List tabs;
        int i = this.kind;
        IMTabBarController iMTabBarController = this.controller;
        // Each case casts the argument, so an argument of the wrong type for the chosen kind
        // throws ClassCastException, while a null argument passes any of these casts.
        switch (i) {
            case 0:
                reorderTabEntry = (ReorderTabEntry) obj;
                return IMTabBarController.onTabClicked(iMTabBarController, reorderTabEntry);
            case 1:
                stateObserver = (StateObserver) obj;
                return IMTabBarController.onStateChanged(iMTabBarController, stateObserver);
            case 2:
                unreadCountInfo = (UnreadCountInfo) obj;
                return IMTabBarController.onUnreadChanged(iMTabBarController, unreadCountInfo);
            case 3:
                // Cases 3 and 4 both take a raw List but send it to different handlers, so the
                // kind alone decides whether the list refreshes chips or sets the tabs.
                tabs = (List) obj;
                return IMTabBarController.refreshChipsAction(iMTabBarController, tabs);
            case 4:
                tabs = (List) obj;
                return IMTabBarController.setTabsFromList(iMTabBarController, tabs);
            // Kinds outside 0 to 4, for example 5, end here and send a StateObserver to
            // onStateUpdated.
            default:
                stateObserver = (StateObserver) obj;
                return IMTabBarController.onStateUpdated(iMTabBarController, stateObserver);
        }
    }
}
