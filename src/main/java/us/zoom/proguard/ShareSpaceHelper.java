package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The shared spaces of the messenger in the native core (JNI facade over ZoomMessenger.getSharedSpaceHelper()'s handle). */
public final class ShareSpaceHelper {

    /** The helper in the form the channel settings page calls it. */
    public static final ShareSpaceHelper instance = new ShareSpaceHelper();

    private ShareSpaceHelper() {
    }

    /** Whether the channel belongs to a shared space. */
    public boolean isSharedSpaceMember(@NonNull MessengerInstance inst, @Nullable String groupId) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupId);
        return group != null && group.isSharedSpaceChannel();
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

    /** Whether the account has shared spaces; false without the messenger. */
    public static boolean isFeatureEnabled(@Nullable ZoomMessenger messenger) {
        long handle = messenger == null ? 0 : messenger.getSharedSpaceHelper();
        return handle != 0 && isFeatureEnabledImpl(handle);
    }

    /** The channels of a shared space, as the core lists them; null without the messenger or an answer. */
    @Nullable
    public static IMProtos.SharedSpaceChannelListInfo getChannelListInfo(@Nullable ZoomMessenger messenger,
            @Nullable String shareSpaceId) {
        long handle = messenger == null ? 0 : messenger.getSharedSpaceHelper();
        if (handle == 0 || StringUtils.isEmpty(shareSpaceId)) {
            return null;
        }
        byte[] data = getChannelListInfoImpl(handle, shareSpaceId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.SharedSpaceChannelListInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** A page no longer shows the shared space: the core may drop what it loaded for it. */
    public static void releaseSharedSpace(@Nullable ZoomMessenger messenger, @Nullable String shareSpaceId) {
        long handle = messenger == null ? 0 : messenger.getSharedSpaceHelper();
        if (handle != 0 && !StringUtils.isEmpty(shareSpaceId)) {
            releaseSharedSpaceImpl(handle, shareSpaceId);
        }
    }

    /** How the space's channels are sorted for the user (the core's per-space setting); 0 when the core has none. */
    public static int getSortType(@Nullable ZoomMessenger messenger, @Nullable String shareSpaceId) {
        long handle = messenger == null ? 0 : messenger.getSharedSpaceHelper();
        return handle == 0 || StringUtils.isEmpty(shareSpaceId) ? 0 : getSortTypeImpl(handle, shareSpaceId);
    }

    private static native int getSortTypeImpl(long handle, String shareSpaceId);

    private static native String getSharedSpaceGeneralChannelImpl(long handle, String shareSpaceId);

    private static native boolean isFeatureEnabledImpl(long handle);

    private static native byte[] getChannelListInfoImpl(long handle, String shareSpaceId);

    private static native void releaseSharedSpaceImpl(long handle, String shareSpaceId);
}
