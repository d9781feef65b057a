/*
 * Passes each notifier badge change, with its style, count and sharing flag, unchanged to the
 * static IMTabBarController.validateBadgeStyle, and keeps no state of its own.
 */
package us.zoom.zimmsg.teamchat.tab;

import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.proguard.BadgeChangeObserver;

public final class TabBadgeListener implements BadgeChangeObserver {
    @Override // us.zoom.proguard.BadgeChangeObserver
    public final void onNotifierBadgeChanged(NotifierBadgeStyle badgeStyle, int count,
            boolean isSharing) {
        IMTabBarController.validateBadgeStyle(badgeStyle, count, isSharing);
    }
}
