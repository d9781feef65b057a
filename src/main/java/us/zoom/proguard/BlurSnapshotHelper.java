package us.zoom.proguard;

import us.zoom.libtools.utils.ZmOsUtils;

/**
 * The "blur snapshot" setting (PTSettingHelper.isBlurSnapshotEnabled: hide the app's content in the recent-apps
 * list) can take effect: the platform lets an app leave its screenshot out of the recents list from Android 13
 * (Activity.setRecentsScreenshotEnabled) without blocking screenshots as FLAG_SECURE would.
 */
public final class BlurSnapshotHelper {
    private BlurSnapshotHelper() {
    }

    public static boolean isBlurSnapshotAvailable() {
        return ZmOsUtils.isAtLeastT();
    }
}
