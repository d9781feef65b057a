/*
 * Fetches the archive disclaimer's string sections from native code as serialized bytes and parses
 * them into UuiDisclaimerInfo. No SDK-initialization check runs before the native call.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.ArchiveUniversalUi;
import us.zoom.proguard.Logger2;

public class ZmArchiveUniversalUINative implements ArchiveUniversalUi {
    private static final String TAG = "ZmArchiveUniversalUINative";

    /**
     * Returns null when the bytes fail to parse, after logging a fixed message that omits the
     * exception.
     */
    @Nullable
    @Override
    public ConfAppProtos.UuiDisclaimerInfo getDisclaimerInfo() {
        byte[] data = getArchiveDisclaimerStrSectionInfoImpl();
        try {
            return ConfAppProtos.UuiDisclaimerInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.e("getArchiveDisclaimerStrSectionInfo", "error");
        }
        return null;
    }

    private native byte[] getArchiveDisclaimerStrSectionInfoImpl();
}
