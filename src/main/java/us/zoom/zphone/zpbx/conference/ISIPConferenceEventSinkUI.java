/*
 * Bridges conference events raised by native code to Java listeners. Each public On... callback
 * runs a private ...Impl inside a try block. The Impl logs the event and turns its arguments into
 * Java values, either by parsing protobuf bytes or by looking up the call's participant list. For
 * four of the six events it then updates ConferenceManager, and it calls the matching method on
 * every registered listener after that. Listeners come from the inherited listener list and are
 * cast to ConferenceEventListener, so a listener of any other type raises a ClassCastException
 * that the wrapper hands to the default uncaught exception handler.
 */
package us.zoom.zphone.zpbx.conference;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MergeCallParam;
import us.zoom.proguard.ParticipantParamConverter;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.server.SipCallInfo;

/**
 * The annotation keeps the class and its callback methods under their own names, so the native
 * side can still find them.
 */
@Keep
public class ISIPConferenceEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "ISIPConferenceEventSinkUI";
    /**
     * Created lazily by getInstance, which is synchronized, so concurrent first calls still
     * produce only one instance.
     */
    @Nullable
    private static ISIPConferenceEventSinkUI instance;

    /**
     * Reports the merge result to ConferenceManager, then passes callID and status unchanged to
     * each listener. Neither argument is checked, so a null callID reaches both the manager and
     * the listeners.
     */
    private void OnConferenceInitedImpl(@Nullable String callID, int status) {
        Logger2.info(TAG, "OnConferenceInitedImpl begin , %s, %d", callID, status);
        EventListener2[] listeners = getMListenerList().getAll();
        ConferenceManager.getInstance().onMergeResult(callID, status);
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((ConferenceEventListener) listener).onConferenceInited(callID, status);
            }
        }
        Logger2.info(TAG, "OnConferenceInitedImpl end");
    }

    /**
     * Takes no payload; the full participant list is read from the conference node of the call
     * found by callID. It returns without notifying anyone when the call is unknown, the call has
     * no conference node, or the list is null or empty, so an emptied list never reaches
     * ConferenceManager or the listeners.
     */
    private void OnNotifyFullPListReplacedImpl(@Nullable String callID) {
        Logger2.info(TAG, "OnNotifyFullPListReplacedImpl begin , %s", callID);
        List<PhoneProtos.ConferenceParticipantProto> pListInfo;

        SipCallInfo callInfoFromCallID = CmmSIPCallManager.getInstance().getCallItem(callID);
        if (callInfoFromCallID == null) {
            return;
        }
        ConferenceNode conferenceNode = callInfoFromCallID.getConferenceNode();
        if (conferenceNode == null) {
            return;
        } else {
            pListInfo = conferenceNode.getPList();
            if (pListInfo == null || pListInfo.isEmpty()) {
                return;
            }
        }
        Logger2.info(TAG, "OnNotifyFullPListReplacedImpl pListInfo , %s", pListInfo.toString());
        // The same list object goes first to the manager and then to every listener.
        ConferenceManager.getInstance().updateParticipants(callID, pListInfo);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((ConferenceEventListener) listener).onFullPListReplaced(callID, pListInfo);
            }
        }
        Logger2.info(TAG, "OnNotifyFullPListReplacedImpl end");
    }

    /**
     * Null or empty input returns at once. A parse failure is logged with its exception and leaves
     * pListInfo null, which also ends the call before ConferenceManager or any listener sees it.
     */
    private void OnNotifyPListUpdatesImpl(@Nullable byte[] data) {
        Logger2.info(TAG, "OnNotifyPListUpdates2Impl begin");
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.PListChangesProto pListInfo = null;
        try {
            pListInfo = PhoneProtos.PListChangesProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnNotifyPListUpdates2Impl error");
        }
        if (pListInfo == null) {
            return;
        }
        Logger2.info(TAG, "OnNotifyPListUpdates2Impl , %s", pListInfo.toString());
        // The manager applies the change set first, and the same parsed proto is then handed to
        // each listener.
        ConferenceManager.getInstance().onParticipantListChanged(pListInfo);
        EventListener2[] listeners = getMListenerList().getAll();
        for (EventListener2 listener : listeners) {
            ((ConferenceEventListener) listener).onPListChanges(pListInfo);
        }
        Logger2.info(TAG, "OnNotifyPListUpdates2Impl end");
    }

    /**
     * Uses the same decode pattern as the list updates, but here any Exception from parsing is
     * caught, not only InvalidProtocolBufferException. A failed parse leaves actionResp null and
     * drops the event.
     */
    private void OnParticipantActionResultImpl(@Nullable byte[] data) {
        Logger2.info(TAG, "OnParticipantActionResultImpl begin");
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.ConferenceActionResProto actionResp = null;
        try {
            actionResp = PhoneProtos.ConferenceActionResProto.parseFrom(data);
        } catch (Exception e) {
            Logger2.error(TAG, e, "OnParticipantActionResultImpl error");
        }

        if (actionResp == null) {
            return;
        }

        Logger2.info(TAG, "OnParticipantActionResultImpl , %s", actionResp.toString());
        EventListener2[] listeners = getMListenerList().getAll();
        ConferenceManager.getInstance().onActionResult(actionResp);
        for (EventListener2 listener : listeners) {
            ((ConferenceEventListener) listener).onActionResult(actionResp);
        }
        Logger2.info(TAG, "OnParticipantActionResultImpl end");
    }

    /**
     * Decodes a MergeCallParamProto and converts it with ParticipantParamConverter, so listeners
     * receive a MergeCallParam rather than the proto. currCallID is passed through untouched, and
     * ConferenceManager is not told about the addition. A parse failure is logged at info level
     * without the exception and drops the event.
     */
    private void OnParticipantAddedImpl(@Nullable byte[] data, int currCallID) {
        Logger2.info(TAG, "OnParticipantAddedImpl begin ,%d", currCallID);
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.MergeCallParamProto participant = null;
        try {
            participant = PhoneProtos.MergeCallParamProto.parseFrom(data);
        } catch (Exception e) {
            Logger2.info(TAG, "OnParticipantAddedImpl parseFrom Exception");
        }
        if (participant == null) {
            return;
        }
        Logger2.info(TAG, "OnParticipantAddedImpl begin ,%s", participant.toString());
        MergeCallParam mergeCallParam = ParticipantParamConverter.fromProto(participant);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((ConferenceEventListener) listener).onParticipantAdded(mergeCallParam, currCallID);
            }
        }
        Logger2.info(TAG, "OnParticipantAddedImpl end");
    }

    /**
     * Forwards the values with no decoding and no ConferenceManager call. Arguments go by
     * position, so conferenceID lands in the listener's callID parameter, id in its conferenceID
     * parameter, and status (the wrapper's callID) in index.
     */
    private void OnParticipantRemovedImpl(@Nullable String conferenceID, @Nullable String id, int status) {
        Logger2.info(TAG, "OnParticipantRemovedImpl begin , %s, %s, %d", conferenceID, id, status);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((ConferenceEventListener) listener).onParticipantRemoved(conferenceID, id, status);
            }
        }
        Logger2.info(TAG, "OnParticipantAddedImpl end");
    }

    /**
     * Synchronized on the class, so the null check and the creation happen as one step. The
     * instance is never reset, so every later call returns the same object.
     */
    @NonNull
    public synchronized static ISIPConferenceEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPConferenceEventSinkUI();
        }
        return instance;
    }

    /**
     * Returns the handle produced by the native init; this method does not store it.
     */
    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    /**
     * Releases the native side only when initialized() reports true, and afterwards stores 0 as
     * the handle.
     */
    @Override
    public void nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    // Callbacks invoked from native code; any error is handed to the default uncaught exception handler.
    public void OnConferenceInited(@Nullable String conferenceID, int status) {
        try {
            OnConferenceInitedImpl(conferenceID, status);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    public void OnNotifyFullPListReplaced(@Nullable String conferenceID) {
        try {
            OnNotifyFullPListReplacedImpl(conferenceID);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    public void OnNotifyPListUpdates(@Nullable byte[] data) {
        try {
            OnNotifyPListUpdatesImpl(data);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    public void OnParticipantActionResult(@Nullable byte[] data) {
        try {
            OnParticipantActionResultImpl(data);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    public void OnParticipantAdded(@Nullable byte[] data, int currCallID) {
        try {
            OnParticipantAddedImpl(data, currCallID);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    public void OnParticipantRemoved(@Nullable String conferenceID, @Nullable String id, int callID) {
        try {
            OnParticipantRemovedImpl(conferenceID, id, callID);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);

    /**
     * Gives every listener method an empty body, so a subclass overrides only the events it needs.
     */
    public static class ConferenceEventAdapter implements ConferenceEventListener {

        @Override
        public void onActionResult(@Nullable PhoneProtos.ConferenceActionResProto result) {

        }

        @Override
        public void onPListChanges(@Nullable PhoneProtos.PListChangesProto changes) {

        }

        @Override
        public void onFullPListReplaced(@Nullable String callID, @Nullable List<PhoneProtos.ConferenceParticipantProto> list) {

        }

        @Override
        public void onParticipantAdded(@Nullable MergeCallParam info, int mergePendingIndex) {

        }

        @Override
        public void onParticipantRemoved(@Nullable String callID, @Nullable String conferenceID, int index) {

        }

        @Override
        public void onConferenceInited(@Nullable String callID, int status) {

        }
    }

    /**
     * Every listener in the list must implement this, because the dispatch loops cast each one to
     * it. Its methods run synchronously inside the native callback that triggered them.
     */
    public interface ConferenceEventListener extends EventListener2 {
        void onActionResult(@Nullable PhoneProtos.ConferenceActionResProto result);
        void onPListChanges(@Nullable PhoneProtos.PListChangesProto changes);
        void onFullPListReplaced(@Nullable String callID, @Nullable List<PhoneProtos.ConferenceParticipantProto> list);
        void onParticipantAdded(@Nullable MergeCallParam info, int mergePendingIndex);
        void onParticipantRemoved(@Nullable String callID, @Nullable String conferenceID, int index);
        void onConferenceInited(@Nullable String callID, int status);
    }
}
