package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The shared spaces of the messenger in the native core (JNI facade over ZoomMessenger.getSharedSpaceHelper()'s handle). */
public final class ShareSpaceHelper {

    private ShareSpaceHelper() {
    }

    /** The session of a shared space: its general channel's id; null without the messenger or for an unknown space. */
    @Nullable
    public static String getSessionId(@Nullable ZoomMessenger messenger, @Nullable String shareSpaceId) {
        if (messenger == null || StringUtils.isEmpty(shareSpaceId)) {
            return null;
        }
        long handle = messenger.getSharedSpaceHelper();
        if (handle == 0) {
            return null;
        }
        String channelId = getSharedSpaceGeneralChannelImpl(handle, shareSpaceId);
        return StringUtils.isEmpty(channelId) ? null : channelId;
    }

    private static native String getSharedSpaceGeneralChannelImpl(long handle, String shareSpaceId);
}
