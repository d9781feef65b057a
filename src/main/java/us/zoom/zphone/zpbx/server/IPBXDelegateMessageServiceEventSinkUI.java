/*
 * Receives delegation events and request results for phone sessions, turns their serialized
 * protobuf payloads into message objects, and passes each one to every registered
 * DelegateListener. Each public callback wraps a private Impl method in a catch-all that hands any
 * Throwable to the default uncaught exception handler, or drops it when none is set. The single
 * instance comes from getInstance. Its native side is created by nativeInit and released by
 * nativeUninit, which then resets the stored handle to 0.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

/**
 * Every listener in the inherited listener list must implement DelegateListener, because each
 * dispatch casts without checking. A failed cast is caught by the public wrapper and sent to the
 * uncaught exception handler, so the remaining listeners for that event are skipped.
 */
@Keep
public class IPBXDelegateMessageServiceEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPBXDelegateMessageServiceEventSinkUI";

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private IPBXDelegateMessageServiceEventSinkUI() {
        super();
    }

    @Nullable
    private static IPBXDelegateMessageServiceEventSinkUI sInstance = null;

    /**
     * Synchronized on the class, so two threads calling at once cannot each create an instance.
     * The first call creates the object and every later call returns that same object.
     */
    public synchronized static IPBXDelegateMessageServiceEventSinkUI getInstance() {
        if (sInstance == null) {
            sInstance = new IPBXDelegateMessageServiceEventSinkUI();
        }
        return sInstance;
    }

    /**
     * Callbacks receive already-parsed messages. A message argument is null when its payload was
     * null, zero-length or failed to parse, while the list given to onDelegateMembersListed is
     * never null.
     */
    public interface DelegateListener extends EventListener2 {

        void onDelegateBossUpdated(
                @Nullable String callID,
                @Nullable PhoneProtos.PBXExtension oldBoss,
                @Nullable PhoneProtos.PBXExtension newBoss
        );

        void onDelegateEngagedUpdated(
                @Nullable String callID,
                @Nullable PhoneProtos.PBXSessionEngaged oldEngageInfo,
                @Nullable PhoneProtos.PBXSessionEngaged newEngageInfo
        );

        void onDelegateMembersListed(
                int result,
                @Nullable String userID,
                @Nullable String holdCallID,
                @Nullable List<PhoneProtos.PBXDelegateInfo> delegates
        );

        void onReleaseDelegateSessionDone(
                int result,
                @Nullable String callID,
                @Nullable String engageCallID
        );

        void onQueryDelegationMemberDone(
                int result,
                @Nullable String useID
        );

        void onReplyDelegateSessionDone(
                int result,
                @Nullable String callID,
                @Nullable String engageCallID
        );

        void onSmsDelegationPrivilegeUpdateDone(
                int result,
                @Nullable String callID
        );
    }

    /**
     * Implements every callback as a no-op, so a subclass can override just the events it needs.
     */
    public static class EmptyDelegateListener implements DelegateListener {

        @Override
        public void onDelegateBossUpdated(
                @Nullable String callID,
                @Nullable PhoneProtos.PBXExtension oldBoss,
                @Nullable PhoneProtos.PBXExtension newBoss
        ) {

        }

        @Override
        public void onDelegateEngagedUpdated(
                @Nullable String callID,
                @Nullable PhoneProtos.PBXSessionEngaged oldEngageInfo,
                @Nullable PhoneProtos.PBXSessionEngaged newEngageInfo
        ) {

        }

        @Override
        public void onDelegateMembersListed(
                int result,
                @Nullable String userID,
                @Nullable String holdCallID,
                @Nullable List<PhoneProtos.PBXDelegateInfo> delegates
        ) {

        }

        @Override
        public void onReleaseDelegateSessionDone(
                int result,
                @Nullable String callID,
                @Nullable String engageCallID
        ) {

        }

        @Override
        public void onQueryDelegationMemberDone(
                int result,
                @Nullable String useID
        ) {

        }

        @Override
        public void onReplyDelegateSessionDone(
                int result,
                @Nullable String callID,
                @Nullable String engageCallID
        ) {

        }

        @Override
        public void onSmsDelegationPrivilegeUpdateDone(
                int result,
                @Nullable String callID
        ) {

        }
    }


    /**
     * Releases the native side only when initialized() reports true, then stores 0 as the handle
     * so the released handle is not passed to native code again.
     */
    @Override
    public void nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }


    /**
     * Returns the new handle from nativeInitImpl without storing it itself.
     */
    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }


    /**
     * Each payload is decoded on its own, so one side can be null while the other is set. For
     * example, an empty oldBossData with a valid newBossData gives listeners (callID, null, parsed
     * new boss).
     */
    private void onDelegateSessionBossUpdatedImpl(
            @Nullable String callID,
            @Nullable byte[] oldBossData,
            @Nullable byte[] newBossData
    ) {
        Logger2.e(TAG, "onDelegateSessionBossUpdatedImpl begin %s", callID);
        PhoneProtos.PBXExtension oldBoss = null;
        // A null or zero-length payload is not parsed and stays null. A payload that fails to
        // parse is logged and also stays null, and dispatch still goes ahead.
        if (oldBossData != null && oldBossData.length > 0) {
            try {
                oldBoss = PhoneProtos.PBXExtension.parseFrom(oldBossData);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "Failed to parse old boss data");
            }
        }
        PhoneProtos.PBXExtension newBoss = null;
        if (newBossData != null && newBossData.length > 0) {
            try {
                newBoss = PhoneProtos.PBXExtension.parseFrom(newBossData);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "Failed to parse new boss data");
            }
        }
        // Listeners are called in array order on the calling thread. A null array means nobody is
        // notified.
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((DelegateListener) listener).onDelegateBossUpdated(callID, oldBoss, newBoss);
            }
        }
        Logger2.e(TAG, "onDelegateSessionBossUpdatedImpl end");
    }

    /**
     * Same flow as the boss update, but both payloads decode as PBXSessionEngaged.
     */
    private void onDelegateSessionDelegateUpdatedImpl(
            @Nullable String callID,
            @Nullable byte[] oldDelegateData,
            @Nullable byte[] newDelegateData
    ) {
        Logger2.e(TAG, "onDelegateSessionDelegateUpdatedImpl begin %s", callID);
        PhoneProtos.PBXSessionEngaged oldEngaged = null;
        if (oldDelegateData != null && oldDelegateData.length > 0) {
            try {
                oldEngaged = PhoneProtos.PBXSessionEngaged.parseFrom(oldDelegateData);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "Failed to parse old delegate data");
            }
        }
        PhoneProtos.PBXSessionEngaged newEngaged = null;
        if (newDelegateData != null && newDelegateData.length > 0) {
            try {
                newEngaged = PhoneProtos.PBXSessionEngaged.parseFrom(newDelegateData);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "Failed to parse new delegate data");
            }
        }
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((DelegateListener) listener).onDelegateEngagedUpdated(callID, oldEngaged, newEngaged);
            }
        }
        Logger2.e(TAG, "onDelegateSessionDelegateUpdatedImpl end");
    }

    /**
     * Unlike the session updates, this result always reaches listeners with a list rather than a
     * possibly null message.
     */
    private void onRequestDoneForDelegateSessionDelegatesImpl(
            int result,
            @Nullable String userID,
            @Nullable String holdCallID,
            @Nullable byte[] delegatesData
    ) {
        Logger2.e(TAG, "onRequestDoneForDelegateSessionDelegatesImpl begin %d, %s, %s", result, userID, holdCallID);
        // Starts empty, so listeners get an empty list, not null, when the data is null,
        // zero-length or unparseable.
        List<PhoneProtos.PBXDelegateInfo> delegates = new ArrayList<>();
        if (delegatesData != null && delegatesData.length > 0) {
            try {
                // Entries are copied only after the whole payload parses, so a parse failure
                // leaves the list empty rather than partly filled.
                PhoneProtos.PBXDelegateInfoList delegateList = PhoneProtos.PBXDelegateInfoList.parseFrom(delegatesData);
                if (delegateList.getDelegateInfoListCount() > 0) {
                    delegates.addAll(delegateList.getDelegateInfoListList());
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "Failed to parse delegates data");
            }
        }
        // The same ArrayList instance goes to every listener, so changes one listener makes to it
        // are seen by the listeners after it.
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((DelegateListener) listener).onDelegateMembersListed(result, userID, holdCallID, delegates);
            }
        }
        Logger2.e(TAG, "onRequestDoneForDelegateSessionDelegatesImpl end");
    }

    /**
     * Carries no payload: result and useID go straight to each listener.
     */
    private void onRequestDoneForQueryDelegationMemberImpl(
            int result,
            @Nullable String useID
    ) {
        Logger2.e(TAG, "onRequestDoneForQueryDelegationMemberImpl begin %d, %s", result, useID);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((DelegateListener) listener).onQueryDelegationMemberDone(result, useID);
            }
        }
        Logger2.e(TAG, "onRequestDoneForQueryDelegationMemberImpl end");
    }

    /**
     * No payload to decode; all three values are forwarded unchanged.
     */
    private void onRequestDoneForReleaseDelegateSessionImpl(
            int result,
            @Nullable String callID,
            @Nullable String engageCallID
    ) {
        Logger2.e(TAG, "onRequestDoneForReleaseDelegateSessionImpl begin %d, %s, %s", result, callID, engageCallID);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((DelegateListener) listener).onReleaseDelegateSessionDone(result, callID, engageCallID);
            }
        }
        Logger2.e(TAG, "onRequestDoneForReleaseDelegateSessionImpl end");
    }

    /**
     * Same pass-through pattern as the release result, calling onReplyDelegateSessionDone instead.
     */
    private void onRequestDoneForReplyDelegateSessionImpl(
            int result,
            @Nullable String callID,
            @Nullable String engageCallID
    ) {
        Logger2.e(TAG, "onRequestDoneForReplyDelegateSessionImpl begin %d, %s, %s", result, callID, engageCallID);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((DelegateListener) listener).onReplyDelegateSessionDone(result, callID, engageCallID);
            }
        }
        Logger2.e(TAG, "onRequestDoneForReplyDelegateSessionImpl end");
    }

    /**
     * Same pass-through pattern, with only a result code and callID.
     */
    private void onRequestDoneForUpdateSMSDelegationPrivilegeImpl(
            int result,
            @Nullable String callID
    ) {
        Logger2.e(TAG, "onRequestDoneForUpdateSMSDelegationPrivilegeImpl begin %d, %s", result, callID);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((DelegateListener) listener).onSmsDelegationPrivilegeUpdateDone(result, callID);
            }
        }
        Logger2.e(TAG, "onRequestDoneForUpdateSMSDelegationPrivilegeImpl end");
    }


    /**
     * Catches every Throwable, including ones thrown by listeners, so nothing propagates back to
     * the caller. It is reported to the default uncaught exception handler when one is set and
     * otherwise discarded.
     */
    public void onDelegateSessionBossUpdated(
            @Nullable String callID,
            @Nullable byte[] oldBossData,
            @Nullable byte[] newBossData
    ) {
        try {
            onDelegateSessionBossUpdatedImpl(callID, oldBossData, newBossData);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    /**
     * Same catch-all wrapping as onDelegateSessionBossUpdated.
     */
    public void onDelegateSessionDelegateUpdated(
            @Nullable String callID,
            @Nullable byte[] oldDelegateData,
            @Nullable byte[] newDelegateData
    ) {
        try {
            onDelegateSessionDelegateUpdatedImpl(callID, oldDelegateData, newDelegateData);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    /**
     * Arguments are forwarded by position: errorType arrives as result, callID as userID, and
     * errorMsg as holdCallID.
     */
    public void onRequestDoneForDelegateSessionDelegates(
            int errorType,
            @Nullable String callID,
            @Nullable String errorMsg,
            @Nullable byte[] delegatesData
    ) {
        try {
            onRequestDoneForDelegateSessionDelegatesImpl(errorType, callID, errorMsg, delegatesData);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    /**
     * errorType and errorMsg are forwarded as result and useID.
     */
    public void onRequestDoneForQueryDelegationMember(
            int errorType,
            @Nullable String errorMsg
    ) {
        try {
            onRequestDoneForQueryDelegationMemberImpl(errorType, errorMsg);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    /**
     * errorType is forwarded as result and errorMsg as engageCallID.
     */
    public void onRequestDoneForReleaseDelegateSession(
            int errorType,
            @Nullable String callID,
            @Nullable String errorMsg
    ) {
        try {
            onRequestDoneForReleaseDelegateSessionImpl(errorType, callID, errorMsg);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    /**
     * Forwarded by position like the release result: errorMsg becomes engageCallID.
     */
    public void onRequestDoneForReplyDelegateSession(
            int errorType,
            @Nullable String callID,
            @Nullable String errorMsg
    ) {
        try {
            onRequestDoneForReplyDelegateSessionImpl(errorType, callID, errorMsg);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    /**
     * errorType is forwarded as result; callID passes through unchanged.
     */
    public void onRequestDoneForUpdateSMSDelegationPrivilege(
            int errorType,
            @Nullable String callID
    ) {
        try {
            onRequestDoneForUpdateSMSDelegationPrivilegeImpl(errorType, callID);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
