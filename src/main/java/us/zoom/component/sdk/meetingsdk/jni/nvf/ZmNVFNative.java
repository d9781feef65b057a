/*
 * Routes non-verbal feedback operations on a conference instance to native methods: counting all,
 * per-type and emoji feedback, clearing it, checking first use and sending one. Every public
 * method checks SDK manager initialization first, then serializes the ConfInstInfo to bytes with
 * ConfInstInfoCodec and hands those bytes, plus any feedback type, to the native call. When
 * uninitialized, counts come back as 0, flags as false, and clearAllFeedback does nothing, all
 * before any encoding takes place.
 */
package us.zoom.component.sdk.meetingsdk.jni.nvf;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.NonVerbalFeedback;

public class ZmNVFNative implements NonVerbalFeedback {

    @Override
    public int getAllFeedbackCount(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAllFeedbackCountImpl(toBytes(confInstInfo));
    }

    @Override
    public int getFeedbackCount(@NonNull ConfInstInfo confInstInfo, int feedBackType) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // feedBackType is passed through with no range check at this layer, so an unknown type is
        // left to the native call.
        return getFeedbackCountImpl(toBytes(confInstInfo), feedBackType);
    }

    @Override
    public void clearAllFeedback(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The method returns void, so the caller gets no sign that the clear was skipped.
            return;
        }
        clearAllFeedbackImpl(toBytes(confInstInfo));
    }

    @Override
    public int getEmojiFeedbackCount(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getEmojiFeedbackCountImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isFirstTimeUseNonVerbalFeedback(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isFirstTimeUseNonVerbalFeedbackImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean sendNonVerbalFeedback(@NonNull ConfInstInfo confInstInfo, int feedBackType) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendNonVerbalFeedbackImpl(toBytes(confInstInfo), feedBackType);
    }

    @NonNull
    private byte[] toBytes(@NonNull ConfInstInfo confInstInfo) {
        // Encodes afresh on every call and keeps no cached bytes, so a changed ConfInstInfo is
        // reflected on the next call.
        return ConfInstInfoCodec.Encoder.encode(confInstInfo);
    }

    private native int getAllFeedbackCountImpl(byte[] confInstInfoBytes);
    private native int getFeedbackCountImpl(byte[] confInstInfoBytes, int feedBackType);
    private native void clearAllFeedbackImpl(byte[] confInstInfoBytes);
    private native int getEmojiFeedbackCountImpl(byte[] confInstInfoBytes);
    private native boolean isFirstTimeUseNonVerbalFeedbackImpl(byte[] confInstInfoBytes);
    private native boolean sendNonVerbalFeedbackImpl(byte[] confInstInfoBytes, int feedBackType);
}
