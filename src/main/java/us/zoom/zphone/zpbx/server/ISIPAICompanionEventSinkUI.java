/*
 * Fans AI companion results out to registered UI listeners. Each public On* entry point wraps a
 * private Impl method in a catch-all. The Impl method takes the listener array from the base
 * class, parses any protobuf byte payload into a message, and calls the matching AbsDocsUIProxy
 * callback on each listener in array order. Parse failures are swallowed, so listeners get a null
 * message instead of an exception. A single instance is created lazily through getInstance, its
 * native handle is set up and released through nativeInit and nativeUninit, and ConfDocsUIProxy
 * gives empty bodies so a listener can override only the callbacks it needs.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.EventListener2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class ISIPAICompanionEventSinkUI extends ISIPBaseListenerUI {
    /**
     * Log tag for the begin and end trace lines that each Impl method writes at error level.
     */
    private static final String TAG = "ISIPAICompanionEventSinkUI";

    /**
     * Lazily created singleton, assigned only inside the synchronized getInstance.
     */
    @Nullable
    private static ISIPAICompanionEventSinkUI instance = null;

    /**
     * Dispatch casts every registered listener to this interface. Registering any other EventListener2
     * makes dispatch throw ClassCastException. The public wrapper hands that exception to the
     * default uncaught handler, and listeners after it in the array are not called.
     */
    public interface AbsDocsUIProxy extends EventListener2 {

        // AI companion
        void onGetAllIntents(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProtoList result, String callId);

        /**
         * Receives null when the payload bytes cannot be parsed as a single intent message.
         */
        void onUpdateIntent(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProto result, String callId);

        /**
         * Gets an intent list, not a single intent, even though the public entry point names its
         * bytes vmIntent.
         */
        void onGenerateIntentDescription(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProtoList result, String callId);

        void onCreateIntents(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProtoList result, String callId);

        void onGetIntent(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProto result, String callId);

        /**
         * Gets the string list exactly as passed to OnDeleteIntents; no parsing happens on this
         * path.
         */
        void onDeleteIntents(int requestId, List<String> listResult, String callId);

        /**
         * listResult is the success id list and resultJson is the failed id JSON string from
         * OnUpdateVoicemailIntentResult, both passed through unchanged.
         */
        void onUpdateVoicemailIntentResult(int requestId, String callId, List<String> listResult, String resultJson);

        /**
         * The middle String argument receives the call id given to OnRequestCallSummaryDetail.
         */
        void onRequestCallSummaryDetail(int requestId, @Nullable String s, @Nullable PhoneProtos.CallSummaryDetailProto result);

        /**
         * param and result are parsed in one try block, so either can be null on its own or both
         * together; the dispatch method shows which case gives which.
         */
        void onRequestCreateSummaryDoc(int requestId, @Nullable String callId, @Nullable PhoneProtos.CreateSummaryDocParamProto param, @Nullable PhoneProtos.CreateSummaryDocResponseProto result);

        /**
         * restoreSummaryDocResponseProto is null both when no bytes arrived and when the bytes
         * failed to parse, so a listener cannot tell those two cases apart.
         */
        void onRequestRestoreSummaryDoc(int requestId, @Nullable String callId, @NonNull String summaryDocId, @Nullable PhoneProtos.RestoreSummaryDocResponseProto restoreSummaryDocResponseProto);

        void onRequestShareCallSummary(int requestId, @Nullable String callId, @Nullable String summaryRowID, @Nullable PhoneProtos.CallSummaryShareRecipientProtoList list);

        /**
         * The int here comes from the entry point's parameter named result, and msg comes from its
         * eventName.
         */
        void onTransferSummaryShared(@NonNull String callId, int requestId, @NonNull String msg);

        /**
         * msg carries the summary id given to OnQueryTransferredSummary, and result is that call's
         * int passed unchanged.
         */
        void onQueryTransferredSummary(@NonNull String callId, @NonNull String msg, int result);

        /**
         * summaryRowID is the third argument of OnRequestDeleteCallSummary, where it is named msg.
         */
        void onRequestDeleteCallSummary(int requestId, @Nullable String callId, @Nullable String summaryRowID);

        /**
         * summaryRowID is the third argument of OnRequestRateCallSummary, where it is named msg.
         */
        void onRequestRateCallSummary(int requestId, @Nullable String callId, @Nullable String summaryRowID);

        /**
         * summaryRowID is the third argument of OnRequestEditCallSummary, where it is named msg.
         */
        void onRequestEditCallSummary(int requestId, @Nullable String callId, @Nullable String summaryRowID);

        /**
         * Both ints pass straight through from OnRequestFeatureOP with no parsing.
         */
        void onRequestFeatureOP(int requestId, int result);

    }


    /**
     * Takes the listener array first, then parses the bytes as an intent list. On any parse
     * exception result stays null and is still dispatched, so listeners must treat null as an
     * unreadable payload. An empty byte array is valid protobuf input and parses to a message with
     * default fields, not to null.
     */
    private void OnCreateIntentsImpl(int requestId, byte[] bytes, String callId) {
        Logger2.e(TAG, "OnCreateIntentsImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProtoList result = null;
        try {
            result = PhoneProtos.CmmSIPCallVoicemailIntentProtoList.parseFrom(bytes);
        } catch (Exception e) {
        }
        // A null listener array means no callback runs; the end trace is still logged.
        if (listeners != null) {
            // If a listener throws, the exception leaves this method at once, so later listeners
            // and the end trace are skipped and the public wrapper handles it.
            for (EventListener2 listener : listeners) {
                ((AbsDocsUIProxy) listener).onCreateIntents(requestId, result, callId);
            }
        }

        Logger2.e(TAG, "OnCreateIntentsImpl end");
    }

    /**
     * Same flow as OnCreateIntentsImpl, but it parses a single intent message instead of a list.
     */
    private void OnGetIntentImpl(int requestId, byte[] bytes, String callId) {
        Logger2.e(TAG, "OnGetIntentImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProto result = null;

        try {
            result = PhoneProtos.CmmSIPCallVoicemailIntentProto.parseFrom(bytes);
        } catch (Exception e) {
        }
        // A null listener array skips dispatch but still writes the end trace.
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((AbsDocsUIProxy) listener).onGetIntent(requestId, result, callId);
            }
        }

        Logger2.e(TAG, "OnGetIntentImpl end");
    }

    /**
     * Parses one intent and hands it to onUpdateIntent; a failed parse dispatches null.
     */
    private void OnUpdateIntentImpl(int requestId, byte[] bytes, String callId) {
        Logger2.e(TAG, "OnUpdateIntentImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProto intentProto = null;
        try {
            intentProto = PhoneProtos.CmmSIPCallVoicemailIntentProto.parseFrom(bytes);
        } catch (Exception e) {
        }
        // With no listener array, the parsed message is simply dropped.
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((AbsDocsUIProxy) listener).onUpdateIntent(requestId, intentProto, callId);
            }
        }

        Logger2.e(TAG, "OnUpdateIntentImpl end");
    }

    /**
     * Parses the full intent list for onGetAllIntents; a null result tells listeners the payload
     * was unreadable.
     */
    private void OnGetAllIntentsImpl(int requestId, byte[] bytes, String callId) {
        Logger2.e(TAG, "OnGetAllIntentsImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProtoList result = null;
        try {
            result = PhoneProtos.CmmSIPCallVoicemailIntentProtoList.parseFrom(bytes);
        } catch (Exception e) {
        }
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((AbsDocsUIProxy) listener).onGetAllIntents(requestId, result, callId);
            }
        }

        Logger2.e(TAG, "OnGetAllIntentsImpl end");
    }

    /**
     * Nothing to parse: the delete id list and call id go to each listener as received, including
     * null values.
     */
    private void OnDeleteIntentsImpl(int requestId, List<String> deleteIntentList, String callId) {
        Logger2.e(TAG, "OnDeleteIntentsImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((AbsDocsUIProxy) listener).onDeleteIntents(requestId, deleteIntentList, callId);
            }
        }

        Logger2.e(TAG, "OnDeleteIntentsImpl end");
    }

    /**
     * Parses an intent list for onGenerateIntentDescription and dispatches null if parsing throws.
     */
    private void OnGenerateIntentDescriptionImpl(int requestId, byte[] bytes, String callId) {
        Logger2.e(TAG, "OnGenerateIntentDescriptionImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProtoList result = null;
        try {
            result = PhoneProtos.CmmSIPCallVoicemailIntentProtoList.parseFrom(bytes);
        } catch (Exception e) {
        }
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((AbsDocsUIProxy) listener).onGenerateIntentDescription(requestId, result, callId);
            }
        }

        Logger2.e(TAG, "OnGenerateIntentDescriptionImpl end");
    }

    /**
     * Forwards the success id list and the failed id JSON string unchanged; neither is parsed or
     * checked here.
     */
    private void OnUpdateVoicemailIntentResultImpl(int requestId, String callId, List<String> successIdList, String failedIdListJosn) {
        Logger2.e(TAG, "OnUpdateVoicemailIntentResultImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((AbsDocsUIProxy) listener).onUpdateVoicemailIntentResult(requestId, callId, successIdList, failedIdListJosn);
            }
        }

        Logger2.e(TAG, "OnUpdateVoicemailIntentResultImpl end");
    }

    /**
     * Parses a summary detail message and passes the call id between request id and result,
     * matching the callback's parameter order.
     */
    private void OnRequestCallSummaryDetailImpl(int requestId, String callId, byte[] bytes) {
        Logger2.e(TAG, "OnRequestCallSummaryDetailImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        PhoneProtos.CallSummaryDetailProto result = null;

        byte[] bArray = bytes;
        try {
            result = PhoneProtos.CallSummaryDetailProto.parseFrom(bArray);
        } catch (Exception e) {
        }
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onRequestCallSummaryDetail(requestId, callId, result);
        }
        Logger2.e(TAG, "OnRequestCallSummaryDetailImpl end");
    }

    /**
     * Pure pass-through with no parsing; the row id string is forwarded as given.
     */
    private void OnRequestEditCallSummaryImpl(int requestId, String callId, String summaryRowID) {
        Logger2.e(TAG, "OnRequestEditCallSummaryImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onRequestEditCallSummary(requestId, callId, summaryRowID);
        }
        Logger2.e(TAG, "OnRequestEditCallSummaryImpl end");
    }

    /**
     * Pure pass-through; the row id string reaches onRequestDeleteCallSummary as given.
     */
    private void OnRequestDeleteCallSummaryImpl(int requestId, String callId, String summaryRowID) {
        Logger2.e(TAG, "OnRequestDeleteCallSummaryImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onRequestDeleteCallSummary(requestId, callId, summaryRowID);
        }
        Logger2.e(TAG, "OnRequestDeleteCallSummaryImpl end");
    }

    /**
     * Pure pass-through; the row id string reaches onRequestRateCallSummary as given.
     */
    private void OnRequestRateCallSummaryImpl(int requestId, String callId, String summaryRowID) {
        Logger2.e(TAG, "OnRequestRateCallSummaryImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onRequestRateCallSummary(requestId, callId, summaryRowID);
        }
        Logger2.e(TAG, "OnRequestRateCallSummaryImpl end");
    }

    /**
     * Places the summary id in the callback's msg parameter and passes the int result unchanged.
     */
    private void OnQueryTransferredSummaryImpl(String callId, String summaryId, int result) {
        Logger2.e(TAG, "OnQueryTransferredSummaryImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onQueryTransferredSummary(callId, summaryId, result);
        }
        Logger2.e(TAG, "OnQueryTransferredSummaryImpl end");
    }

    /**
     * Keeps the value order but changes the meaning: result fills the callback's requestId
     * parameter and eventName fills msg.
     */
    private void OnTransferSummarySharedImpl(String callId, int result, String eventName) {
        Logger2.e(TAG, "OnTransferSummarySharedImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onTransferSummaryShared(callId, result, eventName);
        }
        Logger2.e(TAG, "OnTransferSummarySharedImpl end");
    }

    /**
     * Parses the restore response only when bytes is non-null. Null input skips parsing and
     * dispatches null, the same value a failed parse gives.
     */
    private void OnRequestRestoreSummaryDocImpl(int requestId, String callId, @NonNull String summaryDocId, byte[] bytes) {
        Logger2.e(TAG, "OnRequestRestoreSummaryDocImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        PhoneProtos.RestoreSummaryDocResponseProto resultData = null;

        try {
            if (bytes != null) {
                resultData = PhoneProtos.RestoreSummaryDocResponseProto.parseFrom(bytes);
            }
        } catch (Exception e) {
        }
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onRequestRestoreSummaryDoc(requestId, callId, summaryDocId, resultData);
        }
        Logger2.e(TAG, "OnRequestRestoreSummaryDocImpl end");
    }

    /**
     * Parses the share recipient list; any exception thrown during parsing leaves the list null,
     * and null is dispatched.
     */
    private void OnRequestShareCallSummaryImpl(int requestId, String callId, String summaryRowID, byte[] bytes) {
        Logger2.e(TAG, "OnRequestShareCallSummaryImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        PhoneProtos.CallSummaryShareRecipientProtoList summaryShareRecipientProtoList = null;

        try {
            summaryShareRecipientProtoList = PhoneProtos.CallSummaryShareRecipientProtoList.parseFrom(bytes);
        } catch (Exception e) {
        }
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onRequestShareCallSummary(requestId, callId, summaryRowID, summaryShareRecipientProtoList);
        }
        Logger2.e(TAG, "OnRequestShareCallSummaryImpl end");
    }

    /**
     * Parses two separate payloads in one try block, each only when non-null. If param parses and
     * result is corrupt, listeners get paramData set and resultData null. If param is corrupt, the
     * exception also skips the result parse, so both are null even when result was valid.
     */
    private void OnRequestCreateSummaryDocImpl(int requestId, String callId, byte[] param, byte[] result) {
        Logger2.e(TAG, "OnRequestCreateSummaryDocImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        PhoneProtos.CreateSummaryDocParamProto paramData = null;
        PhoneProtos.CreateSummaryDocResponseProto resultData = null;

        try {
            if (param != null) {
                paramData = PhoneProtos.CreateSummaryDocParamProto.parseFrom(param);
            }

            if (result != null) {
                resultData = PhoneProtos.CreateSummaryDocResponseProto.parseFrom(result);
            }
        } catch (Exception e) {
        }
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onRequestCreateSummaryDoc(requestId, callId, paramData, resultData);
        }
        Logger2.e(TAG, "OnRequestCreateSummaryDocImpl end");
    }

    /**
     * Forwards two ints with no parsing.
     */
    private void OnRequestFeatureOPImpl(int requestId, int result) {
        Logger2.e(TAG, "OnRequestFeatureOPImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        for (EventListener2 listener : listeners) {
            ((AbsDocsUIProxy) listener).onRequestFeatureOP(requestId, result);
        }
        Logger2.e(TAG, "OnRequestFeatureOPImpl end");
    }

    /**
     * Synchronized so concurrent first calls create only one instance; every later call returns
     * that same object.
     */
    public static synchronized @NonNull
    ISIPAICompanionEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPAICompanionEventSinkUI();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private ISIPAICompanionEventSinkUI() {
    }

    /**
     * Returns the native handle as a long, which nativeInit passes back unchanged.
     */
    private native long nativeInitImpl();

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    private native void nativeUninitImpl(long nativeHandle);

    @Override
    public void nativeUninit() {
        // Returns early when the base class reports not initialized, so the native release runs
        // only in the initialized state.
        if (!initialized()) {
            return;
        }

        nativeUninitImpl(getMNativeHandler());
        // The stored handle is zeroed only after the native release has used it.
        setMNativeHandler(0L);
    }

    /**
     * Every callback has an empty body. An instance or subclass can be registered to handle a
     * subset of events and still passes the AbsDocsUIProxy cast in dispatch.
     */
    public static class ConfDocsUIProxy implements AbsDocsUIProxy {
        @Override
        public void onGetAllIntents(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProtoList result, String callId) {

        }

        @Override
        public void onUpdateIntent(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProto result, String callId) {
        }

        @Override
        public void onGenerateIntentDescription(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProtoList result, String callId) {

        }

        @Override
        public void onGetIntent(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProto result, String callId) {

        }

        @Override
        public void onCreateIntents(int requestId, @Nullable PhoneProtos.CmmSIPCallVoicemailIntentProtoList result, String callId) {

        }

        @Override
        public void onDeleteIntents(int requestId, List<String> listResult, String callId) {

        }

        @Override
        public void onUpdateVoicemailIntentResult(int requestId, String callId, List<String> listResult, String resultJson) {

        }

        @Override
        public void onRequestCallSummaryDetail(int requestId, @Nullable String callId, @Nullable PhoneProtos.CallSummaryDetailProto result) {

        }

        @Override
        public void onRequestCreateSummaryDoc(int requestId, @Nullable String callId, @Nullable PhoneProtos.CreateSummaryDocParamProto param, @Nullable PhoneProtos.CreateSummaryDocResponseProto result) {

        }

        @Override
        public void onQueryTransferredSummary(@NonNull String callId, @NonNull String msg, int result) {

        }

        @Override
        public void onTransferSummaryShared(@NonNull String callId, int requestId, @NonNull String msg) {

        }

        @Override
        public void onRequestShareCallSummary(int requestId, String callId, String summaryRowID, PhoneProtos.CallSummaryShareRecipientProtoList list) {

        }

        @Override
        public void onRequestDeleteCallSummary(int requestId, @Nullable String callId, @Nullable String summaryRowID) {

        }

        @Override
        public void onRequestRateCallSummary(int requestId, @Nullable String callId, @Nullable String summaryRowID) {

        }

        @Override
        public void onRequestEditCallSummary(int requestId, @Nullable String callId, @Nullable String summaryRowID) {

        }

        @Override
        public void onRequestFeatureOP(int requestId, int result) {

        }

        @Override
        public void onRequestRestoreSummaryDoc(int requestId, @Nullable String callId, @NonNull String summaryDocId, @Nullable PhoneProtos.RestoreSummaryDocResponseProto restoreSummaryDocResponseProto) {

        }
    }

    /**
     * Catches Throwable, which includes errors and listener exceptions, and passes it with the
     * current thread to the default uncaught handler instead of letting it reach the caller.
     */
    public void OnQueryTransferredSummary(String callId, String summaryId, int result) {
        try {
            this.OnQueryTransferredSummaryImpl(callId, summaryId, result);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * The int given here becomes the requestId argument of onTransferSummaryShared.
     */
    public void OnTransferSummaryShared(String callId, int result, String eventName) {
        try {
            this.OnTransferSummarySharedImpl(callId, result, eventName);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * Same catch-all wrapping as the other entry points; both ints reach listeners unchanged.
     */
    public void OnRequestFeatureOP(int requestId, int result) {
        try {
            this.OnRequestFeatureOPImpl(requestId, result);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * The summaryDetailList bytes are parsed as one CallSummaryDetailProto.
     */
    public void OnRequestCallSummaryDetail(int requestId, String callId, byte[] summaryDetailList) {
        try {
            this.OnRequestCallSummaryDetailImpl(requestId, callId, summaryDetailList);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * msg is forwarded to listeners as the summary row id.
     */
    public void OnRequestEditCallSummary(int requestId, String callId, String msg) {
        try {
            this.OnRequestEditCallSummaryImpl(requestId, callId, msg);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * msg is forwarded to listeners as the summary row id.
     */
    public void OnRequestDeleteCallSummary(int requestId, String callId, String msg) {
        try {
            this.OnRequestDeleteCallSummaryImpl(requestId, callId, msg);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * msg is forwarded to listeners as the summary row id.
     */
    public void OnRequestRateCallSummary(int requestId, String callId, String msg) {
        try {
            this.OnRequestRateCallSummaryImpl(requestId, callId, msg);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * The failed id list stays a JSON string; nothing in this class decodes it.
     */
    public void OnUpdateVoicemailIntentResult(int requestId, String callId, List<String> successIdList, String failedIdListJosn) {
        try {
            this.OnUpdateVoicemailIntentResultImpl(requestId, callId, successIdList, failedIdListJosn);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * The same list reference goes to every listener, so a listener that changes a mutable list
     * changes what later listeners see.
     */
    public void OnDeleteIntents(int requestId, List<String> deleteIntentList, String callId) {
        try {
            this.OnDeleteIntentsImpl(requestId, deleteIntentList, callId);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * vmIntent is parsed as an intent list for onGenerateIntentDescription.
     */
    public void OnGenerateIntentDescription(int requestId, byte[] vmIntent, String callId) {
        try {
            this.OnGenerateIntentDescriptionImpl(requestId, vmIntent, callId);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * vmIntentList is parsed as an intent list and delivered to onCreateIntents.
     */
    public void OnCreateIntents(int requestId, byte[] vmIntentList, String callId) {
        try {
            this.OnCreateIntentsImpl(requestId, vmIntentList, callId);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * vmIntentList is parsed as an intent list and delivered to onGetAllIntents.
     */
    public void OnGetAllIntents(int requestId, byte[] vmIntentList, String callId) {
        try {
            this.OnGetAllIntentsImpl(requestId, vmIntentList, callId);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * vmIntent is parsed as a single intent and delivered to onUpdateIntent.
     */
    public void OnUpdateIntent(int requestId, byte[] vmIntent, String callId) {
        try {
            this.OnUpdateIntentImpl(requestId, vmIntent, callId);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * vmIntent is parsed as a single intent and delivered to onGetIntent.
     */
    public void OnGetIntent(int requestId, byte[] vmIntent, String callId) {
        try {
            this.OnGetIntentImpl(requestId, vmIntent, callId);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * Either byte array may be null; OnRequestCreateSummaryDocImpl shows how each null or
     * unreadable payload reaches listeners.
     */
    public void OnRequestCreateSummaryDoc(int requestId, String callId, byte[] param, byte[] result) {
        try {
            this.OnRequestCreateSummaryDocImpl(requestId, callId, param, result);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * A null result array reaches listeners as a null response without any parse attempt.
     */
    public void OnRequestRestoreSummaryDoc(int requestId, String callId, @NonNull String summaryDocId, byte[] result) {
        try {
            this.OnRequestRestoreSummaryDocImpl(requestId, callId, summaryDocId, result);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

    /**
     * csfResult is parsed as the share recipient list and delivered with the call and row ids.
     */
    public void OnRequestShareCallSummary(int requestId, String callId, String summaryRowID, byte[] csfResult) {
        try {
            this.OnRequestShareCallSummaryImpl(requestId, callId, summaryRowID, csfResult);
        } catch (Throwable t) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
            ueh.uncaughtException(thread, t);
        }
    }

}
