/*
 * Wraps a native chat-bot list object, addressed by a handle, and forwards app-to-group and
 * mention queries to JNI methods. Each public method first returns a neutral value ("", false, or
 * nothing) when the handle is 0 or a required argument is empty. As a result, the native side only
 * ever receives a non-zero handle and non-empty ids.
 */
package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;

/**
 * Bean for chat bot list
 */
public class ZoomChatBotList {
    private static final String TAG = "ZoomChatBotList";

    /**
     * Handle to the native object, fixed at construction. A value of 0 means there is no native
     * object, and every call then becomes a no-op.
     */
    private final long mNativeHandle;

    public ZoomChatBotList(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @NonNull
    private native String addAppToGroupImpl(long nativeHandle, @NonNull String appId, @NonNull List<String> groupIdList);
    @NonNull
    public String addAppToGroup(@Nullable String appId, @Nullable List<String> groupIdList) {
        if (mNativeHandle == 0) {
            return "";
        }

        // An empty app id or an empty group list returns the same "" as a 0 handle, so the result
        // alone does not tell the caller which check stopped the call.
        if (StringUtils.isEmpty(appId) || CollectionUtils.isEmpty(groupIdList)) {
            return "";
        }

        return addAppToGroupImpl(mNativeHandle, appId, groupIdList);
    }

    private native boolean isMentionAppEnabledImpl(long nativePtr);
    public boolean isMentionAppEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }

        return isMentionAppEnabledImpl(mNativeHandle);
    }

    private native void fetchGroupAppsByGroupIdFromXMSImpl(long nativeHandle, @NonNull String groupId);
    /**
     * Returns nothing. A 0 handle or an empty group id skips the native request without any signal
     * to the caller.
     */
    public void fetchGroupAppsByGroupIdFromXMS(@Nullable String groupId) {
        if (mNativeHandle == 0) {
            return;
        }

        if (StringUtils.isEmpty(groupId)) {
            return;
        }

        fetchGroupAppsByGroupIdFromXMSImpl(mNativeHandle, groupId);
    }

    private native boolean canDisplayAddAppToGroupWhenMentionImpl(long nativeHandle, @NonNull String appId);
    public boolean canDisplayAddAppToGroupWhenMention(@Nullable String appId) {
        if (mNativeHandle == 0) {
            return false;
        }

        // A null or empty app id answers false, the same answer as a 0 handle.
        if (StringUtils.isEmpty(appId)) {
            return false;
        }

        return canDisplayAddAppToGroupWhenMentionImpl(mNativeHandle, appId);
    }
}
