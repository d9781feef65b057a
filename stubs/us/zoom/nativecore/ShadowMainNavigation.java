package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.booking.jni.ZMBookingApp;
import us.zoom.docs.bridge.tocpp.PtZoomDocsBridge;
import us.zoom.proguard.EmailOrLimitHelper;
import us.zoom.proguard.ProctoringHelper;
import us.zoom.zoomtasks.bridge.tocpp.ZmPTTasksJniApp;

/**
 * Stand-in for the native core's entry switches of the main navigation's pages in the More sheet: the cloud
 * whiteboard's, Docs' and Tasks' are on, as the main tabs' switches are, and the booking module is loaded. A test's own
 * shadow of the same class (extending these) may answer other calls.
 */
public final class ShadowMainNavigation {
    private ShadowMainNavigation() {
    }

    /** The cloud whiteboard is open to this client. */
    @Implements(ProctoringHelper.class)
    public static class ShadowProctoringHelper {
        @Implementation
        protected static boolean isCloudWhiteboardAvailableImpl() {
            return true;
        }
    }

    /** Docs are offered to this account. */
    @Implements(PtZoomDocsBridge.class)
    public static class ShadowDocsBridge {
        @Implementation
        protected static boolean isZoomDocsAvailableImpl() {
            return true;
        }
    }

    /** Tasks are on for this account. */
    @Implements(ZmPTTasksJniApp.class)
    public static class ShadowTasksJniApp {
        @Implementation
        protected static boolean isZoomTasksEnabledImpl() {
            return true;
        }
    }

    /** The booking module is loaded (its calls reach the core). */
    @Implements(ZMBookingApp.class)
    public static class ShadowBookingApp {
        @Implementation
        protected boolean initializeImpl() {
            return true;
        }
    }

    /** Apps are open to this account: its apps business is on and the apps page may open. */
    @Implements(EmailOrLimitHelper.class)
    public static class ShadowAppsAccess {
        @Implementation
        protected static boolean isBusinessEnabledImpl(int business) {
            return business == 5;
        }

        @Implementation
        protected static boolean canOpenZappImpl(boolean inMeeting) {
            return true;
        }
    }
}
