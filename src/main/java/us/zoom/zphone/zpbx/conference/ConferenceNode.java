/*
 * Wraps a conference object held on the native side by a handle. Every public method first checks
 * the handle. When it is zero, the method returns false, 0 or null without calling native code;
 * otherwise it forwards to the matching native method. Participant data comes back as
 * protobuf-encoded bytes, which are parsed here into a participant bean or a list of participant
 * messages.
 */
package us.zoom.zphone.zpbx.conference;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.proguard.ConferenceParticipantBean;
import us.zoom.proguard.Logger2;

public class ConferenceNode {
    private static final String TAG = "ConferenceNodeBean";

    /**
     * Final, so a node built with a zero handle answers every query with its fallback value for
     * its whole life.
     */
    private final long nativeHandle;

    public ConferenceNode(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public boolean canTransferCall() {
        if (nativeHandle == 0) {
            return false;
        }

        return canTransferCallImpl(nativeHandle);
    }

    public int getMaxMemberCount() {
        if (nativeHandle == 0) {
            return 0;
        }

        return getMaxMemberCountImpl(nativeHandle);
    }

    @Nullable
    public ConferenceParticipantBean getMySelf() {
        if (nativeHandle == 0) {
            return null;
        }
        try {
            byte[] buffer = getMySelfImpl(nativeHandle);
            // A null or empty buffer means no data and returns null without attempting a parse.
            if (buffer == null || buffer.length <= 0) {
                return null;
            }

            PhoneProtos.ConferenceParticipantProto proto = PhoneProtos.ConferenceParticipantProto.parseFrom(buffer);
            if (proto == null) {
                return null;
            }

            return new ConferenceParticipantBean(proto);
        } catch (Exception e) {
            // Parse errors and any exception from the native call are logged under TAG and turned
            // into a null result.
            Logger2.logException(TAG, e, "[getMySelf] exception");
        }

        return null;
    }

    @Nullable
    public List<PhoneProtos.ConferenceParticipantProto> getPList() {
        if (nativeHandle == 0) {
            return null;
        }
        try {
            byte[] buffer = getPListImpl(nativeHandle);
            if (buffer == null || buffer.length <= 0) {
                return null;
            }

            PhoneProtos.ConferenceParticipantListProto proto = PhoneProtos.ConferenceParticipantListProto.parseFrom(buffer);
            if (proto == null) {
                return null;
            }

            // A non-empty buffer that encodes no participants yields an empty list, whereas an
            // empty buffer yields null, so callers must handle both.
            return proto.getPListList();
        } catch (Exception e) {
            Logger2.logException(TAG, e, "[getPList] exception");
        }

        return null;
    }

    public boolean hasRollingCall() {
        if (nativeHandle == 0) {
            return false;
        }

        return hasRollingCallImpl(nativeHandle);
    }

    public boolean isSupportDtmf() {
        if (nativeHandle == 0) {
            return false;
        }

        return isSupportDtmfImpl(nativeHandle);
    }

    private native boolean canTransferCallImpl(long nativeHandle);

    private native int getMaxMemberCountImpl(long nativeHandle);

    private native byte[] getMySelfImpl(long nativeHandle);

    private native byte[] getPListImpl(long nativeHandle);

    private native boolean hasRollingCallImpl(long nativeHandle);

    private native boolean isSupportDtmfImpl(long nativeHandle);
}
