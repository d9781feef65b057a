/*
 * Subscribes one pair of listeners to the meeting SDK's status and caption streams and lets outer
 * listeners share them. initialize and unInitialize toggle that subscription under a flag.
 * Registration only edits the listener list, so it works before, during or after initialization.
 * Each dispatch walks the list in registration order.
 */
package com.belrozo.videobox.conference.jni;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.LTTListener;
import us.zoom.proguard.Logger2;

/**
 * The conference app's default receiver of the conference callbacks: once the SDK main module
 * initializes it, it follows the meeting SDK's conference-status and live-transcription sinks and hands
 * each callback to the registered outer listeners (captions, AI interpreter view models) in turn, until
 * one handles it.
 */
public class ZmConfDefaultCallback {
    private static final String TAG = "ZmConfDefaultCallback";
    private static final ZmConfDefaultCallback INSTANCE = new ZmConfDefaultCallback();

    /**
     * Iteration walks a snapshot, so a listener that registers or unregisters inside a callback
     * changes only later dispatches. Earlier registrants get first refusal.
     */
    private final CopyOnWriteArrayList<IZmConfCallback> mOuterListeners = new CopyOnWriteArrayList<>();

    /**
     * Read and written only inside the synchronized methods. It makes repeated initialize or
     * unInitialize calls no-ops, so the sinks are never observed twice or unobserved while
     * unsubscribed.
     */
    private boolean mInitialized = false;

    private final ConfStatusListener mConfStatusListener = new ConfStatusListener() {
        @Override
        public void OnConfStatusChanged(@NonNull ConfInstInfo confInstInfo, int cmd, long ret) {
            // confInstInfo is ignored: status changes of every conference instance reach the same
            // listeners. The first one that returns true ends the pass.
            for (IZmConfCallback listener : mOuterListeners) {
                if (listener.onConfStatusChanged2(cmd, ret)) {
                    return;
                }
            }
        }
    };

    private final LTTListener mLttListener = new LTTListener() {
        @Override
        public void OnLTTTextMessageReceived(@NonNull ConfInstInfo confInstInfo, @NonNull byte[] contentArray, int op) {
            ConfAppProtos.CCMessage message;
            // A message that fails to parse is logged and dropped, so no listener sees it.
            try {
                message = ConfAppProtos.CCMessage.parseFrom(contentArray);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "cannot read the caption message");
                return;
            }
            for (IZmConfCallback listener : mOuterListeners) {
                if (listener.onLiveTranscriptionClosedCaptionMessageReceived(message, op)) {
                    return;
                }
            }
        }
    };

    private ZmConfDefaultCallback() {
    }

    @NonNull
    public static ZmConfDefaultCallback getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().confStatusEvents().observe(mConfStatusListener);
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().getLTTObservable().observe(mLttListener);
    }

    public synchronized void unInitialize() {
        if (!mInitialized) {
            return;
        }
        mInitialized = false;
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().confStatusEvents().unobserve(mConfStatusListener);
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().getLTTObservable().unobserve(mLttListener);
    }

    public void registerOuterListener(@NonNull IZmConfCallback listener) {
        // Registering the same listener twice keeps a single entry, so it is called once per
        // callback.
        mOuterListeners.addIfAbsent(listener);
    }

    public void unregisterOuterListener(@NonNull IZmConfCallback listener) {
        mOuterListeners.remove(listener);
    }
}
