package us.zoom.nativecore;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.RenderApi;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.ShareActionHandler;
import us.zoom.proguard.ShareDi;
import us.zoom.proguard.ShareOutContentInfo;
import us.zoom.proguard.ShareScreenRequestApi;

/**
 * Stand-in for the native core's share-out (the JNI methods of the share layer's ShareDi parts): in a meeting this
 * device may share its screen, and a screen share the user picks makes the core ask the app, later on the main thread,
 * for the user's screen capture grant through the share api the meeting handed in (RenderApiHolder.api.shareApi()).
 * Once the grant is handed over this device shares its screen until the share stops, and the core reports the
 * content it sends (the screen, then none) to the share-out layer's state (RenderApiHolder.uiState).
 */
public class ShadowShareDi {
    private ShadowShareDi() {
    }

    @Implements(ShareDi.ShareCapability.class)
    public static class ShadowShareCapability {
        @Implementation
        protected static boolean isScreenShareSupportedImpl() {
            return NativeCore.isInMeeting();
        }
    }

    @Implements(ShareDi.ShareActionModel.class)
    public static class ShadowShareActionModel {
        @Implementation
        protected static void selectShareTypeImpl(String type) {
            if (!"ScreenShare".equals(type) || !NativeCore.isInMeeting()) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                RenderApi api = RenderApiHolder.INSTANCE.getApi();
                ShareScreenRequestApi shareApi = api == null ? null : api.shareApi();
                if (shareApi != null) {
                    shareApi.requestScreenSharePermission(false);
                }
            });
        }
    }

    @Implements(ShareActionHandler.class)
    public static class ShadowShareActionHandler {
        @Implementation
        protected static void onMediaProjectionReadyImpl(Intent data) {
            if (data != null && NativeCore.setSharingScreen(true)) {
                reportContent(ShareOutContentInfo.ScreenShareContent.INSTANCE);
            }
        }

        @Implementation
        protected static boolean isSharingOutImpl() {
            return NativeCore.isSharingScreen();
        }

        @Implementation
        protected static void stopShareImpl() {
            if (NativeCore.isSharingScreen() && NativeCore.setSharingScreen(false)) {
                reportContent(null);
            }
        }

        private static void reportContent(ShareOutContentInfo content) {
            new Handler(Looper.getMainLooper()).post(() -> RenderApiHolder.INSTANCE.getUiState().getContentInfo().setValue(content));
        }
    }
}
