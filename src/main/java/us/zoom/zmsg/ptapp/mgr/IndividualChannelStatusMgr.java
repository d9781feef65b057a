/*
 * Queries and updates "new" badges on channels and shared spaces held by a native manager. The
 * getters return the native lists or flags directly; a 0 handle or an empty id yields null or
 * false without any native call. updateNewBadgeStatus packs its arguments into a RemoveStatusPara
 * protobuf, sends it as bytes and returns the native string result. A UI callback is registered by
 * passing its native handle.
 */
package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback;

public class IndividualChannelStatusMgr {
    /**
     * A value of 0 disables every method of the class.
     */
    private long mNativeHandle;

    public IndividualChannelStatusMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Nullable
    private native
    List<String> getAllChannelsWithNewBadgeImpl(long nativeHandle);

    @Nullable
    public List<String> getAllChannelsWithNewBadge() {
        if (mNativeHandle == 0L) {
            return null;
        }
        // The native list is returned as-is. With a 0 handle, null is returned without a native
        // call.
        return getAllChannelsWithNewBadgeImpl(mNativeHandle);
    }

    @Nullable
    private native
    List<String> getAllSharedSpacesWithNewBadgeImpl(long nativeHandle);

    @Nullable
    public List<String> getAllSharedSpacesWithNewBadge() {
        if (mNativeHandle == 0L) {
            return null;
        }
        return getAllSharedSpacesWithNewBadgeImpl(mNativeHandle);
    }

    private native
    boolean isChannelWithNewBadgeImpl(long nativeHandle, String groupId);

    public boolean isChannelWithNewBadge(@Nullable String groupId) {
        // A null or empty id gives false, the same answer as "no badge".
        if (mNativeHandle == 0L || StringUtils.isEmpty(groupId)) {
            return false;
        }

        return isChannelWithNewBadgeImpl(mNativeHandle, groupId);
    }

    private native
    boolean isSharedSpaceWithNewBadgeImpl(long nativeHandle, String spaceId);

    public boolean isSharedSpaceWithNewBadge(@Nullable String spaceId) {
        if (mNativeHandle == 0L || StringUtils.isEmpty(spaceId)) {
            return false;
        }
        return isSharedSpaceWithNewBadgeImpl(mNativeHandle, spaceId);
    }

    private native
    void registerUICallBackImpl(long nativeHandle, long callbackHandle);

    public void registerUICallBack(@Nullable IndividualChannelStatusUICallback uiCallBack) {
        if (mNativeHandle == 0L) {
            return;
        }
        // A null callback is ignored silently, so nothing is registered.
        if (uiCallBack != null) {
            registerUICallBackImpl(mNativeHandle, uiCallBack.getNativeHandle());
        }
    }

    private native
    String updateNewBadgeStatusImpl(long nativeHandle, byte[] removeStatusPara);

    @Nullable
    public String updateNewBadgeStatus(@Nullable List<ZMsgProtos.NewBadgeItemInfo> channelInfoList,
                                       int featureType, boolean isRemoveSpaceChannels) {
        // A null or empty list returns null without sending anything, even when
        // isRemoveSpaceChannels is true. A call meant only to clear all space badges therefore
        // still needs at least one item.
        if (mNativeHandle == 0L || CollectionUtils.isEmpty(channelInfoList)) {
            return null;
        }

        ZMsgProtos.RemoveStatusPara.Builder builder = ZMsgProtos.RemoveStatusPara.newBuilder();

        // Items are copied in list order. The feature type and the remove-all-space flag are set
        // on the same message, so one native call carries all three.
        builder.addAllNewBadgeItemInfos(channelInfoList);
        builder.setFeatureType(featureType);
        builder.setRemoveAllSpaceChannelNewBadge(isRemoveSpaceChannels);

        // Native code receives the serialized RemoveStatusPara bytes, not the Java objects.
        return updateNewBadgeStatusImpl(mNativeHandle, builder.build().toByteArray());
    }


}
