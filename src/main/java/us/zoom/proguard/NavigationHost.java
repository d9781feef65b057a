package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.android.navigation.NavigationItemId;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

/**
 * The owner of a navigation page, tab and top bar: one entry of the main screen's navigation bar
 * (meetings, chat, phone, ...), known by a unique id and a name (string resource).
 */
public interface NavigationHost {
    @NonNull
    String getUniqueId();

    int getName();

    @NonNull
    String getTitle();

    /** The packed sort key and enabled flag of the entry. */
    @NonNull
    NavigationItemId getNavigationState();

    @NonNull
    NavigationContext getNavigationContext();

    @NonNull
    NavigationTabData getItemTab();

    @NonNull
    BadgeBar getItemPage();

    @NonNull
    ItemTapBar getItemTopBar();

    boolean isEnabled();

    @NonNull
    default BadgeBar getNavigationPage() {
        return getItemPage();
    }

    @NonNull
    default ItemTapBar getTopBar() {
        return getItemTopBar();
    }

    /** The tag of the page's fragment in its parent fragment: the unique id. */
    @NonNull
    default String getTag() {
        return getUniqueId();
    }

    @NonNull
    default String getDisplayName() {
        return getTitle() + "(" + getUniqueId() + ")";
    }

    /** What the phone pages check before they write outside the app (a save to the shared gallery). */
    @NonNull
    static NavContext getNavContext() {
        return NavContext.INSTANCE;
    }

    final class NavContext {
        static final NavContext INSTANCE = new NavContext();
        private final AccessChecker accessChecker = new AccessChecker();

        private NavContext() {
        }

        @NonNull
        public AccessChecker getAccessChecker() {
            return accessChecker;
        }
    }

    /** The storage permission a file copied to the shared gallery needs. */
    final class AccessChecker {
        private AccessChecker() {
        }

        public boolean hasAccess(@Nullable String path) {
            return ZmPermissionUIUtils.hasStoragePermission(ZmBaseApplication.getAppContext(),
                    ZmPermissionUIUtils.StorageType.READ_AND_WRITE);
        }

        /** Asks for the permission; the user picks the action again once it is granted. */
        public void requestAccess(@Nullable Activity activity) {
            if (activity != null) {
                ZmPermissionUIUtils.requestStoragePermission(activity, 0);
            }
        }
    }
}
