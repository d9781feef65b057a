package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.ProctoringHelper;

/**
 * Stand-in for the native core's entry switches of the main navigation's pages in the More sheet: the cloud
 * whiteboard's is on, as the main tabs' switches are.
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
}
