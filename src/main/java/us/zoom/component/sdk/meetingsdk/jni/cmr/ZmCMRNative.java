/*
 * Forwards the recording-related commands and status queries of CmrProvider to native methods,
 * writing log messages along the way. Each public method first checks that ZmMeetingSDKMgr is
 * initialized. If it is not, the method logs a warning and returns false or "", or simply returns
 * when it is void. If it is, the method encodes the ConfInstInfo into bytes with toBytes, calls
 * the matching native method, and usually logs the outcome. Commands such as start, pause, resume,
 * stop and agree/disagree log at info level, and status queries log at debug level.
 * respondSmartRecordingRequest and sendRequestHostToRecord return the native result without
 * logging it. The only shared state is the constant log tag.
 */
package us.zoom.component.sdk.meetingsdk.jni.cmr;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.CmrProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ConfInstInfoCodec;

public class ZmCMRNative implements CmrProvider {
    /**
     * Every Logger2 call in this class passes this tag, so all of its messages can be filtered
     * together.
     */
    private static final String logTag = "ZmCMRNative";

    /**
     * Uses the same ConfInstInfoCodec encoder as the buddy bridge. Every native method here
     * receives this byte array as its first argument.
     */
    @NonNull
    private byte[] toBytes(@NonNull ConfInstInfo info) {
        return ConfInstInfoCodec.Encoder.encode(info);
    }

    @Override
    public boolean startCMR2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Log messages name the operation without the trailing 2 of the public method. For
            // example, startCMR2 logs as "[startCMR()]", so you should search the logs for the
            // shorter name.
            Logger2.warn(logTag, "[startCMR()] not initialized");
            return false;
        }
        // The native boolean is logged and then returned as is; this class does not retry or
        // translate it.
        boolean ret = startCMRImpl(toBytes(stInst));
        Logger2.info(logTag, ("[startCMR()] result=" + ret));
        return ret;
    }

    @Override
    public boolean pauseCMR2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[pauseCMR()] not initialized");
            return false;
        }
        boolean ret = pauseCMRImpl(toBytes(stInst));
        Logger2.info(logTag, ("[pauseCMR()] result=" + ret));
        return ret;
    }

    @Override
    public boolean resumeCMR2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[resumeCMR()] not initialized");
            return false;
        }
        boolean ret = resumeCMRImpl(toBytes(stInst));
        Logger2.info(logTag, ("[resumeCMR()] result=" + ret));
        return ret;
    }

    @Override
    public boolean stopRecord2(@NonNull ConfInstInfo stInst, boolean bStopCMR) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The requested bStopCMR flag is logged even on the uninitialized path, so a refused
            // stop request still shows what was asked for.
            Logger2.warn(logTag, ("[stopRecord()] not initialized, bStopCMR=" + bStopCMR));
            return false;
        }
        // bStopCMR is forwarded unchanged as the second native argument, next to the encoded
        // instance.
        boolean ret = stopRecordImpl(toBytes(stInst), bStopCMR);
        Logger2.info(logTag, ("[stopRecord()] bStopCMR=" + bStopCMR + ", result=" + ret));
        return ret;
    }

    @Override
    public void agreeContinueRecording2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[agreeContinueRecording()] not initialized");
            return;
        }
        // The native call returns nothing. The "executed successfully" message after it only
        // records that the call returned without throwing, not that the native side acted on it.
        agreeContinueRecordingImpl(toBytes(stInst));
        Logger2.info(logTag, "[agreeContinueRecording()] executed successfully");
    }

    @Override
    public void disagreeContinueRecording2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[disagreeContinueRecording()] not initialized");
            return;
        }
        // Mirrors agreeContinueRecording2, including the log that only means the void native call
        // returned.
        disagreeContinueRecordingImpl(toBytes(stInst));
        Logger2.info(logTag, "[disagreeContinueRecording()] executed successfully");
    }

    @Override
    public boolean canStartRecord2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[canStartRecord()] not initialized");
            return false;
        }
        boolean ret = canStartRecordImpl(toBytes(stInst));
        // Status queries log their result at debug level rather than info, which keeps them apart
        // from the command results above.
        Logger2.debug(logTag, ("[canStartRecord()] result=" + ret));
        return ret;
    }

    @Override
    public boolean isCMRInProgress2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[isCMRInProgress()] not initialized");
            return false;
        }
        boolean ret = isCMRInProgressImpl(toBytes(stInst));
        Logger2.debug(logTag, ("[isCMRInProgress()] result=" + ret));
        return ret;
    }

    @Override
    public boolean isCMRPaused2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[isCMRPaused()] not initialized");
            return false;
        }
        boolean ret = isCMRPausedImpl(toBytes(stInst));
        Logger2.debug(logTag, ("[isCMRPaused()] result=" + ret));
        return ret;
    }

    @Override
    public boolean canStartCMR2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[canStartCMR()] not initialized");
            return false;
        }
        boolean ret = canStartCMRImpl(toBytes(stInst));
        Logger2.debug(logTag, ("[canStartCMR()] result=" + ret));
        return ret;
    }

    @Override
    public boolean canControlCMR2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[canControlCMR()] not initialized");
            return false;
        }
        boolean ret = canControlCMRImpl(toBytes(stInst));
        Logger2.debug(logTag, ("[canControlCMR()] result=" + ret));
        return ret;
    }

    @Override
    public boolean isMeetingRecordedOnCloud(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[recordingMeetingOnCloud()] not initialized");
            return false;
        }
        // The public name differs from the native one. Both the native call and its log messages
        // use recordingMeetingOnCloud, so you should search the logs for that name, not
        // isMeetingRecordedOnCloud.
        boolean ret = recordingMeetingOnCloudImpl(toBytes(stInst));
        Logger2.debug(logTag, ("[recordingMeetingOnCloud()] result=" + ret));
        return ret;
    }

    @NonNull
    @Override
    public String getCurrentRecPath2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[getCurrentRecPath()] not initialized");
            return "";
        }
        // The native method may return null, but this method is declared @NonNull.
        String path = getCurrentRecPathImpl(toBytes(stInst));
        // The log writes the literal "null" when the native path is null. The log can then tell a
        // null path from an empty one, even though both reach the caller as "".
        Logger2.debug(logTag, "[getCurrentRecPath()] path=" + ((path == null) ? "null" : path));
        // Maps null to "" so the @NonNull contract holds. For example, a null native result logs
        // "path=null" and returns "", while a path "/a/b" is logged and returned unchanged.
        return (path != null) ? path : "";
    }

    @Override
    public boolean isRecordingInProgress2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[isRecordingInProgress()] not initialized");
            return false;
        }
        boolean ret = isRecordingInProgressImpl(toBytes(stInst));
        Logger2.debug(logTag, ("[isRecordingInProgress()] result=" + ret));
        return ret;
    }

    @Override
    public boolean isLocalRecordingInProgress2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[isLocalRecordingInProgress()] not initialized");
            return false;
        }
        boolean ret = isLocalRecordingInProgressImpl(toBytes(stInst));
        Logger2.debug(logTag, ("[isLocalRecordingInProgress()] result=" + ret));
        return ret;
    }

    @Override
    public boolean respondSmartRecordingRequest(@NonNull ConfInstInfo stInst, @NonNull String requestId, long userId, boolean isDenied) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[respondSmartRecordingRequest()] not initialized");
            return false;
        }
        // requestId, userId and isDenied are passed as separate native arguments after the encoded
        // instance. Unlike most methods here, the result is returned without a log line.
        return respondSmartRecordingRequestImpl(toBytes(stInst), requestId, userId, isDenied);
    }

    @Override
    public boolean sendRequestHostToRecord(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[sendRequestHostToRecord()] not initialized");
            return false;
        }
        // This result is also returned without being logged, so only the uninitialized case leaves
        // a trace.
        return sendRequestHostToRecordImpl(toBytes(stInst));
    }

    @Override
    public boolean isMeetingBeingRecorded(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[theMeetingisBeingRecording()] not initialized");
            return false;
        }
        // Logs under the native name theMeetingisBeingRecording rather than the public name
        // isMeetingBeingRecorded.
        boolean ret = theMeetingisBeingRecordingImpl(toBytes(stInst));
        Logger2.debug(logTag, ("[theMeetingisBeingRecording()] result=" + ret));
        return ret;
    }

    @Override
    public boolean isMyRecordIndicatorAvailable2(@NonNull ConfInstInfo stInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.warn(logTag, "[isMyRecordIndicatorAvailable()] not initialized");
            return false;
        }
        boolean ret = isMyRecordIndicatorAvailableImpl(toBytes(stInst));
        Logger2.debug(logTag, ("[isMyRecordIndicatorAvailable()] result=" + ret));
        return ret;
    }

    /**
     * Every native method takes the encoded ConfInstInfo bytes first. stopRecordImpl adds
     * bStopCMR, and respondSmartRecordingRequestImpl adds the request id, user id and denial flag.
     */
    private native boolean startCMRImpl(@NonNull byte[] data);

    private native boolean stopRecordImpl(@NonNull byte[] data, boolean bStopCMR);

    private native boolean pauseCMRImpl(@NonNull byte[] data);

    private native boolean resumeCMRImpl(@NonNull byte[] data);

    private native void agreeContinueRecordingImpl(@NonNull byte[] data);

    private native void disagreeContinueRecordingImpl(@NonNull byte[] data);

    private native boolean canStartRecordImpl(@NonNull byte[] data);

    private native boolean isCMRInProgressImpl(@NonNull byte[] data);

    private native boolean isCMRPausedImpl(@NonNull byte[] data);

    private native boolean canStartCMRImpl(@NonNull byte[] data);

    private native boolean canControlCMRImpl(@NonNull byte[] data);

    private native boolean recordingMeetingOnCloudImpl(@NonNull byte[] data);

    private native String getCurrentRecPathImpl(@NonNull byte[] data);

    private native boolean isRecordingInProgressImpl(@NonNull byte[] data);

    private native boolean isLocalRecordingInProgressImpl(@NonNull byte[] data);

    private native boolean theMeetingisBeingRecordingImpl(@NonNull byte[] data);

    private native boolean isMyRecordIndicatorAvailableImpl(@NonNull byte[] data);

    private native boolean respondSmartRecordingRequestImpl(@NonNull byte[] data, @NonNull String requestId, long userId, boolean isDenied);

    private native boolean sendRequestHostToRecordImpl(@NonNull byte[] data);
}
