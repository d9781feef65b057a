/*
 * Receives monitoring events for SIP calls and agents from native code, converts raw protobuf byte
 * arrays into proto objects or wrapper items, and passes each event to the registered
 * MonitorListener instances. A single lazily created instance is shared. nativeInit and
 * nativeUninit tie it to a native handle. Each public On* entry point wraps a matching Impl method
 * and sends any Throwable to the default uncaught exception handler. Some events first update
 * SipCallMonitorManager, SipLineManager or CmmSIPCallManager, and listeners are notified after
 * that.
 */
package us.zoom.zphone.zpbx.monitor;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.BargeEntityItem;
import us.zoom.proguard.CallAicSummaryItem;
import us.zoom.proguard.CallMonitorEndpoints;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class ISIPMonitorMgrEventSinkUI extends ISIPBaseListenerUI {

    /**
     * Log tag passed to every Logger2 call in this class.
     */
    private static final String TAG = "ISIPMonitorMgrEventSinkUI";

    /**
     * Shared instance. It is created on first use by getInstance and never cleared here.
     */
    @Nullable
    private static ISIPMonitorMgrEventSinkUI instance;

    /**
     * Callbacks that every registered listener is cast to during dispatch, so any listener in the
     * list must implement this interface. Otherwise the cast throws ClassCastException, which
     * reaches the entry point's catch block.
     */
    public interface MonitorListener extends EventListener2 {
        void onAgentCreated(@Nullable List<String> agentIdList);
        void onAgentDeleted(@Nullable List<String> agentIdList);
        void onAgentUpdated(@Nullable List<String> agentIdList);
        void onMonitorCallItemCreated(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto item);
        void onMonitorCallItemUpdated(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto item);
        void onMonitorCallItemTerminated(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto item);
        void onMonitorCallItemResult(String monitorId, int monitorType, int result);
        void onCallRemoteMonitor(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto info);
        void onSubAgentChange(@Nullable String ownerAgentId, @Nullable List<String> createdList,
                              @Nullable List<String> updatedList, @Nullable List<String> deletedList);
        void onCallMonitorEndpoints(String callId, int monitorType,
                                    @NonNull List<CallAicSummaryItem> endpoints, @Nullable CallMonitorEndpoints prompt);
    }

    // No-op base implementation of MonitorListener.
    public static class MonitorListenerAdapter implements MonitorListener {

        @Override
        public void onAgentCreated(@Nullable List<String> agentIdList) {
        }

        @Override
        public void onAgentDeleted(@Nullable List<String> agentIdList) {
        }

        @Override
        public void onAgentUpdated(@Nullable List<String> agentIdList) {
        }

        @Override
        public void onMonitorCallItemCreated(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto item) {
        }

        @Override
        public void onMonitorCallItemUpdated(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto item) {
        }

        @Override
        public void onMonitorCallItemTerminated(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto item) {
        }

        @Override
        public void onMonitorCallItemResult(String monitorId, int monitorType, int result) {

        }

        @Override
        public void onCallRemoteMonitor(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto info) {

        }

        @Override
        public void onSubAgentChange(@Nullable String ownerAgentId, @Nullable List<String> createdList, @Nullable List<String> updatedList, @Nullable List<String> deletedList) {

        }

        @Override
        public void onCallMonitorEndpoints(String callId, int monitorType, @NonNull List<CallAicSummaryItem> endpoints, @Nullable CallMonitorEndpoints prompt) {

        }
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    @NonNull
    public synchronized static ISIPMonitorMgrEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPMonitorMgrEventSinkUI();
        }

        return instance;
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Releases the native side only when initialized. Setting the handle to 0 afterwards means
        // a later nativeUninitImpl call does not get the handle that was already released.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0L);
        }
    }

    public void OnMonitorCallItemCreated(@Nullable byte[] buffer) {
        try {
            OnMonitorCallItemCreatedImpl(buffer);
        } catch (Throwable e) {
            // Routes any failure, including a parse or cast error from the Impl, to the
            // process-wide uncaught handler instead of letting it propagate to the native caller.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Parses the buffer as a CmmSIPAgentStatusItemProto and passes the same item object to every
     * listener in order.
     */
    public void OnMonitorCallItemCreatedImpl(@Nullable byte[] buffer) {
        Logger2.e(TAG, "OnMonitorCallItemCreatedImpl begin");

        // Takes a snapshot of the listeners, so listeners added or removed during dispatch do not
        // affect this event.
        EventListener2[] listeners = getMListenerList().getAll();
        // With no listener array, nothing is parsed, but the end log is still written.
        if (listeners != null) {
            // A null or zero-length buffer returns early without the end log. A parse failure is
            // logged and no listener is called.
            if (buffer != null && buffer.length > 0) {
                try {
                    PhoneProtos.CmmSIPAgentStatusItemProto item = PhoneProtos.CmmSIPAgentStatusItemProto.parseFrom(buffer);

                    Logger2.e(TAG,
                            "OnMonitorCallItemCreatedImpl, %s,%s,%s,%s, %d, %d, %s, %d",
                            item.getMonitorId(), item.getAgentId(), item.getCustomerName(),
                            item.getCustomerNumber(), item.getBlfStatus(), item.getCallBeginTime(),
                            item.getOwnerAgentId(), item.getCallCategory());

                    for (EventListener2 listener : listeners) {
                        ((MonitorListener) listener).onMonitorCallItemCreated(item);
                    }
                } catch (InvalidProtocolBufferException e) {
                    Logger2.logException(TAG, e, "[OnMonitorCallItemCreatedImpl] exception");
                }
            } else {
                return;
            }
        }

        Logger2.e(TAG, "OnMonitorCallItemCreatedImpl end");
    }

    public void OnMonitorCallItemUpdated(@Nullable byte[] buffer) {
        try {
            OnMonitorCallItemUpdatedImpl(buffer);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Same flow as the created event: a snapshot of the listeners, a guard on an empty buffer, and
     * a parse that is logged and skipped on failure. It dispatches onMonitorCallItemUpdated.
     */
    public void OnMonitorCallItemUpdatedImpl(@Nullable byte[] buffer) {

        Logger2.e(TAG, "OnMonitorCallItemUpdatedImpl begin");
        
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            if (buffer != null && buffer.length > 0) {
                try {
                    PhoneProtos.CmmSIPAgentStatusItemProto item = PhoneProtos.CmmSIPAgentStatusItemProto.parseFrom(buffer);

                    Logger2.e(TAG,
                            "[OnMonitorCallItemUpdatedImpl], %s,%s,%s,%s, %d, %d, %s, %d",
                            item.getMonitorId(), item.getAgentId(), item.getCustomerName(),
                            item.getCustomerNumber(), item.getBlfStatus(), item.getCallBeginTime(),
                            item.getOwnerAgentId(), item.getCallCategory());

                    for (EventListener2 listener : listeners) {
                        ((MonitorListener) listener).onMonitorCallItemUpdated(item);
                    }
                } catch (InvalidProtocolBufferException e) {
                    Logger2.logException(TAG, e, "[OnMonitorCallItemUpdatedImpl] exception");
                }
            } else {
                return;
            }
        }

        Logger2.e(TAG, "OnMonitorCallItemUpdatedImpl end");
    }

    public void OnMonitorCallItemTerminated(@Nullable byte[] buffer) {
        try {
            OnMonitorCallItemTerminatedImpl(buffer);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Same flow as the created event but dispatches onMonitorCallItemTerminated. It logs only the
     * monitor ID, agent ID and BLF status.
     */
    public void OnMonitorCallItemTerminatedImpl(@Nullable byte[] buffer) {
        Logger2.e(TAG, "OnMonitorCallItemTerminatedImpl begin");

        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            if (buffer != null && buffer.length > 0) {
                try {
                    PhoneProtos.CmmSIPAgentStatusItemProto item = PhoneProtos.CmmSIPAgentStatusItemProto.parseFrom(buffer);

                    Logger2.e(TAG,
                            "OnMonitorCallItemTerminatedImpl, %s,%s, %d",
                            item.getMonitorId(), item.getAgentId(), item.getBlfStatus());

                    for (EventListener2 listener : listeners) {
                        ((MonitorListener) listener).onMonitorCallItemTerminated(item);
                    }
                } catch (InvalidProtocolBufferException e) {
                    Logger2.logException(TAG, e, "[OnMonitorCallItemTerminated] exception");
                }
            } else {
                return;
            }
        }

        Logger2.e(TAG, "OnMonitorCallItemTerminatedImpl end");
    }

    public void OnAgentCreated(@Nullable List<String> agentIdList) {
        try {
            OnAgentCreatedImpl(agentIdList);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Listeners are captured before SipCallMonitorManager is changed. The manager update and the
     * optional line refresh both finish before any listener is called.
     */
    public void OnAgentCreatedImpl(@Nullable List<String> agentIdList) {

        // Logs -1 as the size for a null list so that it can be told apart from an empty list (0).
        Logger2.e(TAG, "OnAgentCreatedImpl begin, size:%d", agentIdList == null ? -1 : agentIdList.size());

        EventListener2[] listeners = getMListenerList().getAll();
        // Passes the created IDs to removeAgents on the monitor manager, even when the list is
        // null or empty.
        SipCallMonitorManager.getInstance().removeAgents(agentIdList);
        // Refreshes the line manager only when at least one ID arrived. For example, an empty list
        // skips the refresh but still notifies listeners.
        if (!CollectionUtils.isEmpty(agentIdList)) {
            SipLineManager.getInstance().refresh();
        }

        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((MonitorListener) listener).onAgentCreated(agentIdList);
            }
        }

        Logger2.e(TAG, "OnAgentCreatedImpl end");
    }

    public void OnAgentDeleted(@Nullable List<String> agentIdList) {
        try {
            OnAgentDeletedImpl(agentIdList);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Same order as the created event. The IDs go to moveAgentsToRemoved, and the line manager is
     * refreshed when the list is non-empty.
     */
    public void OnAgentDeletedImpl(@Nullable List<String> agentIdList) {

        Logger2.e(TAG, "OnAgentDeletedImpl begin, size:%d", agentIdList == null ? -1 : agentIdList.size());

        EventListener2[] listeners = getMListenerList().getAll();
        SipCallMonitorManager.getInstance().moveAgentsToRemoved(agentIdList);
        if (!CollectionUtils.isEmpty(agentIdList)) {
            SipLineManager.getInstance().refresh();
        }

        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((MonitorListener) listener).onAgentDeleted(agentIdList);
            }
        }

        Logger2.e(TAG, "OnAgentDeletedImpl end");
    }

    public void OnAgentUpdated(@Nullable List<String> agentIdList) {
        try {
            OnAgentUpdatedImpl(agentIdList);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Forwards the IDs to updateAgents and then notifies listeners. Unlike the create and delete
     * events, it never refreshes SipLineManager.
     */
    public void OnAgentUpdatedImpl(@Nullable List<String> agentIdList) {

        Logger2.e(TAG, "OnAgentUpdatedImpl begin, size:%d", agentIdList == null ? -1 : agentIdList.size());

        EventListener2[] listeners = getMListenerList().getAll();
        SipCallMonitorManager.getInstance().updateAgents(agentIdList);

        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((MonitorListener) listener).onAgentUpdated(agentIdList);
            }
        }

        Logger2.e(TAG, "OnAgentUpdatedImpl end");
    }

    public void OnMonitorCallItemResult(String monitorId, int monitorType, int result) {
        try {
            OnMonitorCallItemResultImpl(monitorId, monitorType, result);
        } catch (Throwable e) {
            // Calls the default handler only when one is set.
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    /**
     * CmmSIPCallManager handles the result before any listener sees it.
     */
    private void OnMonitorCallItemResultImpl(String monitorId, int monitorType, int result) {
        Logger2.e(TAG, "OnMonitorCallItemResultImpl begin , %s, %d, %d", monitorId, monitorType, result);
        // The call manager receives monitorId passed through StringUtils.safeString, while
        // listeners below receive the value as it arrived.
        CmmSIPCallManager.getInstance().handleMonitorCallItemResult(StringUtils.safeString(monitorId), monitorType, result);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((MonitorListener) listener).onMonitorCallItemResult(monitorId, monitorType, result);
            }
        }
        Logger2.e(TAG, "OnMonitorCallItemResultImpl end");
    }

    public void OnCallRemoteMonitorEvent(byte[] buffer) {
        try {
            OnCallRemoteMonitorEventImpl(buffer);
        } catch (Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * Unlike the call item events, a parse failure is not caught here.
     * InvalidProtocolBufferException propagates to OnCallRemoteMonitorEvent and goes to the
     * uncaught handler.
     */
    private void OnCallRemoteMonitorEventImpl(@Nullable byte[] buffer) throws InvalidProtocolBufferException {
        Logger2.e(TAG, "OnCallRemoteMonitorEventImpl start");
        EventListener2[] listeners = getMListenerList().getAll();
        // When the listener array is null, the buffer is not parsed and CmmSIPCallManager is not
        // informed.
        if (listeners != null) {
            if (buffer != null && buffer.length > 0) {
                PhoneProtos.CmmSIPCallRemoteMonitorInfoProto info =
                        PhoneProtos.CmmSIPCallRemoteMonitorInfoProto.parseFrom(buffer);
                Logger2.e(TAG, "OnCallRemoteMonitorEventImpl, %s, %d", info.getCallId(), info.getMonitorType());
                // The call manager sees the remote monitor info before listeners do.
                CmmSIPCallManager.getInstance().onRemoteMonitorInfo(info);
                for (EventListener2 listener : listeners) {
                    ((MonitorListener) listener).onCallRemoteMonitor(info);
                }
            } else {
                // An empty buffer is logged and returns before the end log.
                Logger2.e(TAG, "OnCallRemoteMonitorEventImpl, byte[] info empty ");
                return;
            }
        }
        Logger2.e(TAG, "OnCallRemoteMonitorEventImpl end");
    }

    public void OnSubAgentChange(@Nullable String ownerAgentId, @Nullable List<String> createdList,
                                 @Nullable List<String> updatedList, @Nullable List<String> deletedList) {
        try {
            OnSubAgentChangeImpl(ownerAgentId, createdList, updatedList, deletedList);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Passes the owner ID and the three change lists straight to listeners with no manager update.
     */
    public void OnSubAgentChangeImpl(@Nullable String ownerAgentId, @Nullable List<String> createdList,
                                     @Nullable List<String> updatedList, @Nullable List<String> deletedList) {
        // Null lists are logged as size 0 and a null owner as an empty string. Only the log is
        // affected, and listeners still receive the nulls.
        Logger2.e(TAG, "OnSubAgentChangeImpl begin, owner_agent_id:%s, created:%d, updated:%d, deleted:%d",
                ownerAgentId == null ? "" : ownerAgentId,
                createdList == null ? 0 : createdList.size(),
                updatedList == null ? 0 : updatedList.size(),
                deletedList == null ? 0 : deletedList.size());

        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((MonitorListener) listener).onSubAgentChange(ownerAgentId, createdList, updatedList, deletedList);
            }
        }

        Logger2.e(TAG, "OnSubAgentChangeImpl end");
    }

    public void OnCallMonitorEndpointsEvent(String callId, int monitorType, byte[] endpoints, byte[] prompt) {
        try {
            OnCallMonitorEndpointsEventImpl(callId, monitorType, endpoints, prompt);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Builds the endpoint items and the optional prompt wrapper. It then informs CmmSIPCallManager
     * and every listener with the same list and prompt objects.
     */
    private void OnCallMonitorEndpointsEventImpl(String callId, int monitorType, byte[] endpoints, byte[] prompt) {
        Logger2.e(TAG, "OnCallMonitorEndpointsEventImpl begin, %s", callId);
        PhoneProtos.CmmSIPCallMonitorEndpointsProto beanPrompt = null;
        PhoneProtos.CmmPbxCBargeEntityProtoList beanEndpoints = null;
        // Both parses share one try block. If the endpoints parse throws, the prompt is not parsed
        // and stays null. If only the prompt parse throws, the parsed endpoints are kept.
        try {
            beanEndpoints = PhoneProtos.CmmPbxCBargeEntityProtoList.parseFrom(endpoints);
            beanPrompt = PhoneProtos.CmmSIPCallMonitorEndpointsProto.parseFrom(prompt);
        } catch (IOException e) {
            Logger2.e(TAG, "OnCallMonitorEndpointsEventImpl parse data failed!");
        }
        // The listener snapshot is taken after parsing, so each failure above has already been
        // logged.
        EventListener2[] listeners = getMListenerList().getAll();
        // Always non-null, which matches the @NonNull endpoints parameter in the listener
        // interface, even when parsing failed.
        ArrayList<CallAicSummaryItem> endPoints = new ArrayList<>();
        if (beanEndpoints != null && beanEndpoints.getListCount() > 0) {
            for(PhoneProtos.CmmPbxCBargeEntityProto bean : beanEndpoints.getListList()) {
                // Entries without a number are dropped. For example, three entries where one lacks
                // a number produce a list of two BargeEntityItem objects.
                if (bean != null && bean.hasNumber()) {
                    endPoints.add(new BargeEntityItem(bean));
                }
            }
        }
        // Without a parsed prompt, null is passed as the prompt argument.
        CallMonitorEndpoints barge = (beanPrompt == null) ? null : new CallMonitorEndpoints(beanPrompt);
        // The call manager is informed whether or not any listeners exist, and before them.
        CmmSIPCallManager.getInstance().onCallMonitorEndpointsEvent(callId, monitorType, endPoints, barge);
        if(listeners != null) {
            for (EventListener2 listener : listeners) {
                ((MonitorListener) listener).onCallMonitorEndpoints(callId, monitorType, endPoints, barge);
            }
        }
        Logger2.e(TAG, "OnCallMonitorEndpointsEventImpl end");
    }

    /**
     * Releases the native object for the given handle. It is called only from nativeUninit.
     */
    private native void nativeUninitImpl(long nativeHandler);

    /**
     * Creates the native counterpart and returns its handle.
     */
    private native long nativeInitImpl();
}
