/*
 * Wraps native methods behind public methods that first check an initialisation flag, which
 * initialize sets and uninitialize clears. While the flag is false, each public method logs an
 * error and returns a fallback instead of calling native code: false, 0, null, an empty list, or
 * nothing. List arguments are copied into String arrays before crossing into native code. List
 * results come back as protobuf bytes and are parsed into UIRtmsAANInfoList.
 */
package us.zoom.rtms.sdk.jni;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.zapp.protos.ZappProtos;

@Keep
public class RTMSToNative {

    /**
     * Gate for all public calls; starts false, so every call before initialize returns its
     * fallback.
     */
    private boolean isInitialized = false;

    private @NonNull String getTag() {
        return "RTMSToNative";
    }

    /**
     * Each Impl method is implemented in native code and is reached only through its public
     * wrapper, after the flag check.
     */
    private native boolean isRTMSServiceEnabledImpl();

    private native boolean requestConfAppListImpl();

    private native boolean requestConfAppLearnMoreLinkImpl(@NonNull String appId);

    private native int getHostToolRtmsSettingTypeImpl();

    private native boolean canUserOperateRtmsAANStateImpl();

    private native void setHostToolRtmsSettingTypeImpl(int toolType);

    private native void sendRtmsReqToHostImpl(@NonNull String[] requestIds);

    private native void rspToRtmsPermissionImpl(@NonNull String[] rspText,
            long btnOpt, boolean doNotAskAgain);

    @NonNull
    private native byte[] getRtmsAANListInfoImpl();

    @NonNull
    private native byte[] getRtmsAppInfoListImpl(long optRangeFlag);

    private native void changeRtmsAppAANStateImpl(final long optRangeFlag, @NonNull String appId, int aanState);


    /**
     * Only sets the flag and does no native setup, so repeated calls have no further effect.
     */
    public void initialize() {
        isInitialized = true;
    }

    public void uninitialize() {
        // After this, every wrapper logs and returns its fallback until initialize is called
        // again.
        isInitialized = false;
    }

    public boolean isRTMSServiceEnabled() {
        if (!isInitialized) {
            Logger2.error(getTag(), "isRTMSServiceEnabled => not init");
            return false;
        }

        return this.isRTMSServiceEnabledImpl();
    }

    public boolean requestConfAppList() {
        if (!isInitialized) {
            Logger2.error(getTag(), "requestConfAppList => not init");
            return false;
        }

        return this.requestConfAppListImpl();
    }

    public boolean requestConfAppLearnMoreLink(@NonNull String appId) {
        if (!isInitialized) {
            Logger2.error(getTag(), "requestConfAppLearnMoreLink => not init");
            return false;
        }

        return this.requestConfAppLearnMoreLinkImpl(appId);
    }

    public int getHostToolRtmsSettingType() {
        if (!isInitialized) {
            Logger2.error(getTag(), "getHostToolRtmsSettingType => not init");
            // The not-initialised fallback is 0, which callers cannot tell apart from a native
            // result of 0.
            return 0;
        }

        return this.getHostToolRtmsSettingTypeImpl();
    }

    public boolean canUserOperateRtmsAANState() {
        if (!isInitialized) {
            Logger2.error(getTag(), "canUserOperateRtmsAANState => not init");
            return false;
        }

        return this.canUserOperateRtmsAANStateImpl();
    }

    public void setHostToolRtmsSettingType(int toolType) {
        if (!isInitialized) {
            Logger2.error(getTag(), "setHostToolRtmsSettingType => not init");
            return;
        }

        this.setHostToolRtmsSettingTypeImpl(toolType);
    }

    public void sendRtmsReqToHost(@NonNull List<String> requestIdList) {
        if (!isInitialized) {
            Logger2.error(getTag(), "sendRtmsReqToHost => not init");
            return;
        }

        // toArray fills the presized array and returns it, so the native side gets one element per
        // list entry, in list order; an empty list gives an empty array.
        String[] requestIds = new String[requestIdList.size()];
        requestIds = requestIdList.toArray(requestIds);
        this.sendRtmsReqToHostImpl(requestIds);
    }

    public void rspToRtmsPermission(@NonNull List<String> rspTextList, long btnOpt,
            boolean doNotAskAgain) {
        if (!isInitialized) {
            Logger2.error(getTag(), "rspToRtmsPermission => not init");
            return;
        }

        // Same list-to-array copy as sendRtmsReqToHost; btnOpt and doNotAskAgain pass through
        // unchanged.
        String[] rspText = new String[rspTextList.size()];
        rspText = rspTextList.toArray(rspText);
        rspToRtmsPermissionImpl(rspText, btnOpt, doNotAskAgain);
    }

    @Nullable
    public List<ZappProtos.UIRtmsAANInfo> getRtmsAANListInfo() {
        if (!isInitialized) {
            Logger2.error(getTag(), "getRtmsAANListInfo => not init");
            // Null here means only "not initialised"; a parse failure below returns an empty list
            // instead.
            return null;
        }

        try {
            byte[] intentBytes = getRtmsAANListInfoImpl();
            ZappProtos.UIRtmsAANInfoList intent =
                    ZappProtos.UIRtmsAANInfoList.parseFrom(intentBytes);
            return intent.getAanInfoList();
        } catch (InvalidProtocolBufferException e) {
            // The parse error is logged, then control falls through to the empty-list return.
            Logger2.error(getTag(), "getRtmsAANListInfo => error: " + e.getMessage());
        }

        return new ArrayList<>();
    }

    @NonNull
    public List<ZappProtos.UIRtmsAANInfo> getRtmsAppInfoList(final long optRangeFlag) {
        if (!isInitialized) {
            Logger2.error(getTag(), "getRtmsAppInfoList => not init");
            // Unlike getRtmsAANListInfo, this returns an empty list when not initialised, so the
            // @NonNull result holds on every path.
            return new ArrayList<>();
        }

        try {
            // optRangeFlag is passed to native code unchanged and decides which app infos come
            // back in the same UIRtmsAANInfoList format.
            byte[] data = getRtmsAppInfoListImpl(optRangeFlag);
            ZappProtos.UIRtmsAANInfoList uiRtmsAANInfoList =
                    ZappProtos.UIRtmsAANInfoList.parseFrom(data);
            return uiRtmsAANInfoList.getAanInfoList();
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(getTag(), "getRtmsAppInfoList => error: " + e.getMessage());
        }

        return new ArrayList<>();
    }

    public void changeRtmsAppAANState(final long optRangeFlag, @NonNull String appId, int aanState) {
        if (!isInitialized) {
            Logger2.error(getTag(), "changeRtmsAppAANState => not init");
            return;
        }

        changeRtmsAppAANStateImpl(optRangeFlag, appId, aanState);
    }
}
