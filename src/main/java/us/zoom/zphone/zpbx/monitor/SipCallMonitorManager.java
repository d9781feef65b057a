/*
 * Keeps the client's model of call monitoring: an agent map ordered by priority, the sub-agents
 * under each line agent, the monitor call items under each agent, agents set aside as removed, and
 * the id of the monitor session this client started. Once registered, the nested event listener
 * changes these maps as sub-agent and monitor-item events arrive, and pulls fresh agent data from
 * the monitor API through fetchAgentList. Query methods read the maps, or walk the calls held by
 * CmmSIPCallManager to link calls, monitor ids and agents. Starting a monitor goes through
 * startMonitor: it checks sign-in state and canStartMonitor, may reset audio, sends the request
 * through requestMonitor and records currentMonitorId only on success. Termination events and
 * clearAll reset that id.
 */
package us.zoom.zphone.zpbx.monitor;


import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.CallAicSummaryItem;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.MonitorCallInfo;
import us.zoom.proguard.MonitorAgent;
import us.zoom.proguard.CallMonitorEndpoints;
import us.zoom.proguard.BargeEntityItem;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.server.IPBXModule;

public class SipCallMonitorManager {

    private static final String LOG_TAG = "CmmSIPMonitorManager";

    /**
     * Action tag that requestMonitor and monitorCurrentCall use to send the target id as a monitor
     * id. Any action other than ACTION_FROM_LINE_CALL is treated the same way.
     */
    public static final String ACTION_FROM_ORIGINAL = "MONITOR_ACTION_FROM_ORIGINAL";
    /**
     * Action tag that makes requestMonitor send the target id as a line call id instead of a
     * monitor id. requestMonitor compares against the literal string, which has the same value.
     */
    public static final String ACTION_FROM_LINE_CALL = "MONITOR_ACTION_FROM_LINE_CALL";

    /**
     * Created lazily by getInstance and kept for the life of the process. clearAll empties its
     * maps but keeps the object.
     */
    @Nullable
    private static SipCallMonitorManager instance;
    @NonNull
    private LinkedHashMap<String, MonitorAgent> agentsById = new LinkedHashMap<>();
    @NonNull
    private LinkedHashMap<String, List<MonitorCallInfo>> monitorItemsByAgent = new LinkedHashMap<>();
    @NonNull
    private LinkedHashMap<String, List<MonitorAgent>> subAgentsByLine = new LinkedHashMap<>();
    @NonNull
    private List<MonitorAgent> removedAgents = new ArrayList<>();
    @Nullable
    private String currentMonitorId;

    /**
     * Creates the single instance on the first call, inside a synchronized block so that
     * concurrent first calls do not build two instances.
     */
    @NonNull
    public static SipCallMonitorManager getInstance() {
        synchronized (SipLineManager.class) {
            if (instance == null) {
                instance = new SipCallMonitorManager();
            }
        }
        return instance;
    }

    private SipCallMonitorManager() {

    }

    @Nullable
    private ISIPMonitorMgrAPI getApi() {
        IPBXModule module = AppModuleHolder.getInstance().getPbxModule();
        if (module == null) {
            return null;
        }
        return module.getSIPMonitorMgrAPI();
    }

    @NonNull
    public List<MonitorAgent> getRemovedAgents() {
        return removedAgents;
    }

    @Nullable
    public List<MonitorCallInfo> getMonitorItemsByAgent(@Nullable String agentId) {
        if (StringUtils.isEmpty(agentId)) {
            return null;
        }
        return monitorItemsByAgent.get(agentId);
    }

    @NonNull
    private ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter eventListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {

        @Override
        public void onSubAgentChange(@Nullable String lineId, @Nullable List<String> createdAgentIds, @Nullable List<String> updatedAgentIds, @Nullable List<String> removedAgentIds) {
            super.onSubAgentChange(lineId, createdAgentIds, updatedAgentIds, removedAgentIds);
            if (StringUtils.isBlank(lineId)) {
                return;
            }
            Logger2.info("MONITOR_CALL", "CmmSIPLineManager OnSubAgentChange");
            // findAgent searches the top-level agents first and then every sub-agent list. So
            // lineObj may be a sub-agent that has the same id.
            MonitorAgent lineObj = findAgent(lineId);
            if (lineObj == null) {
                // When the line is unknown, removeAgents drops any local entries for it, then
                // fetches it from the API and registers it again. The second lookup then finds it
                // if the API returned it.
                ArrayList<String> rmList = new ArrayList<>(Collections.singletonList(lineId));
                SipCallMonitorManager.getInstance().removeAgents(rmList);
                lineObj = findAgent(lineId);
            }
            // If the line still cannot be found, for example because the API is missing or does
            // not know the id, the whole event is dropped. The three steps below run in a fixed
            // order: create, then update, then remove.
            if (lineObj != null) {
                if (!CollectionUtils.isEmpty((Collection) createdAgentIds)) {
                    createSubAgents(lineId, createdAgentIds);
                }
                if (!CollectionUtils.isEmpty((Collection) updatedAgentIds)) {
                    updateSubAgentsIn(lineId, updatedAgentIds);
                }
                if (!CollectionUtils.isEmpty((Collection) removedAgentIds)) {
                    removeSubAgentsFrom(lineId, removedAgentIds);
                }
            }
        }

        @Override
        public void onMonitorCallItemUpdated(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto statusItem) {
            super.onMonitorCallItemUpdated(statusItem);
            Logger2.info("MONITOR_CALL", "CmmSIPLineManager OnMonitorCallItemUpdated");
            String agentId = statusItem.getAgentId();
            // Status items are grouped by agent id. The first item for an unknown agent creates
            // that agent's list here, even when no agent object exists.
            List<MonitorCallInfo> infoList = monitorItemsByAgent.get(agentId);
            if (infoList == null) {
                infoList = new ArrayList<>();
                MonitorCallInfo callInfo = new MonitorCallInfo(statusItem);
                infoList.add(callInfo);
                monitorItemsByAgent.put(agentId, infoList);
                return;
            }
            boolean match = false;
            // There is no break, so every item in the list that matches is updated. A new item is
            // appended only when none match.
            for (MonitorCallInfo callInfo : infoList) {
                if (callInfo.isSameItem(statusItem)) {
                    callInfo.update(statusItem);
                    match = true;
                }
            }
            if (!match) {
                MonitorCallInfo callInfoNew = new MonitorCallInfo(statusItem);
                infoList.add(callInfoNew);
            }
        }

        @Override
        public void onMonitorCallItemTerminated(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto statusItem) {
            super.onMonitorCallItemTerminated(statusItem);
            Logger2.info("MONITOR_CALL", "CmmSIPLineManager OnMonitorCallItemTerminated");
            List<MonitorCallInfo> infoList = monitorItemsByAgent.get(statusItem.getAgentId());
            if (infoList == null) {
                return;
            }
            // Iterates over a copy so that removing from infoList inside the loop cannot disturb
            // the iteration. Only the first matching item is removed.
            List<MonitorCallInfo> tmpList = new ArrayList<>(infoList);
            for (int i = 0, count = tmpList.size(); i < count; i++) {
                MonitorCallInfo callInfo = tmpList.get(i);
                if (callInfo.isSameItem(statusItem)) {
                    infoList.remove(callInfo);
                    break;
                }
            }
            // Runs even when no item matched. If the terminated monitor is the one this client
            // started, hasCurrentMonitor becomes false.
            clearCurrentMonitorId(statusItem.getMonitorId());
        }

        @Override
        public void onMonitorCallItemCreated(@NonNull PhoneProtos.CmmSIPAgentStatusItemProto statusItem) {
            super.onMonitorCallItemCreated(statusItem);
            Logger2.info("MONITOR_CALL", "CmmSIPLineManager OnMonitorCallItemCreated");
            // Built before the lookup, but only used when no existing item matches.
            MonitorCallInfo callInfo = new MonitorCallInfo(statusItem);
            List<MonitorCallInfo> infoList = monitorItemsByAgent.get(statusItem.getAgentId());
            if (infoList == null) {
                infoList = new ArrayList<>();
                infoList.add(callInfo);
                monitorItemsByAgent.put(statusItem.getAgentId(), infoList);
                return;
            }
            // Same match test as the update handler. A created event for an item that already
            // exists updates it and does not add a duplicate, so creating an item twice leaves one
            // entry.
            List<MonitorCallInfo> tmpList = new ArrayList<>(infoList);
            for (int i = 0, count = tmpList.size(); i < count; i++) {
                MonitorCallInfo cInfo = tmpList.get(i);
                if (cInfo.isSameItem(statusItem)) {
                    cInfo.update(statusItem);
                    return;
                }
            }
            infoList.add(callInfo);
        }
    };

    public void registerEventListener() {
        // Must be called before any monitor event can change the maps. Calling it again passes the
        // same listener object to the sink, and it is the sink that decides whether that is added
        // twice.
        addEventListener(eventListener);
    }

    /**
     * Returns -1 for an empty id and -2 when there are no agents. Otherwise it returns the agent's
     * position in priority order, or -1 if the id is absent. For example, with ids a, b, c in the
     * map, "b" gives 1 and "x" gives -1.
     */
    public int indexOfAgent(@Nullable String output) {
        if (StringUtils.isEmpty(output)) {
            return -1;
        }
        if (agentsById.isEmpty()) {
            return -2;
        }
        // Copies the keys into a list because LinkedHashMap has no positional lookup.
        List<String> keyList = new ArrayList<>(agentsById.keySet());
        return keyList.indexOf(output);
    }

    @Nullable
    public List<MonitorAgent> getSubAgents(@Nullable String lineEntityId) {
        if (StringUtils.isBlank(lineEntityId)) {
            return null;
        }
        return subAgentsByLine.get(lineEntityId);
    }

    public void refreshAgents() {
        // Initialising the event sink is the only step. Any agent data that results arrives later
        // through the listener.
        ISIPMonitorMgrAPI api = getApi();
        if (api != null) {
            api.initEventSink();
        }
    }

    public void unregisterEventListener() {
        removeEventListener(eventListener);
    }

    /**
     * Strict comparison, used both for agent priorities in addAgent and for monitor types in
     * isMonitorTypeEnabled. Equal values give false.
     */
    public boolean isLessThan(int a, int b) {
        return a < b;
    }

    public void removeEventListener(@Nullable ISIPMonitorMgrEventSinkUI.MonitorListener listener) {
        if (listener == null) {
            return;
        }
        ISIPMonitorMgrEventSinkUI.getInstance().removeListener(listener);
    }

    public void stopAllMonitoring() {
        // Only uninitialises the event sink. The maps are not cleared; clearAll does that.
        ISIPMonitorMgrAPI api = getApi();
        if (api != null) {
            api.uninitEventSink();
        }
    }

    /**
     * Refreshes agents that are already known. Ids the API returns that are not in agentsById are
     * ignored. Sub-agents are not touched here, and the priority order is not recomputed after the
     * update.
     */
    public void updateAgents(@Nullable List<String> agentIds) {
        if (CollectionUtils.isEmpty((Collection) agentIds)) {
            return;
        }
        PhoneProtos.CmmSIPMonitorAgentListProto agentList = fetchAgentList(agentIds);
        if (agentList == null) {
            return;
        }
        int agentCount = agentList.getAgentCount();
        for (int i = 0; i < agentCount; i++) {
            PhoneProtos.CmmSIPMonitorAgentProto agentEntity = agentList.getAgent(i);
            MonitorAgent agent = agentsById.get(agentEntity.getId());
            if (agent != null) {
                agent.update(agentEntity);
            }
        }
    }

    @Nullable
    public MonitorCallInfo getMonitorItemForCall(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return null;
        }
        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        SipCallInfo sipCallItem = callMgr.getCallItem(callId);
        if (sipCallItem == null) {
            return null;
        }
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        if (monitorInfo == null) {
            return null;
        }
        return getMonitorItemById(monitorInfo.getMonitorId());
    }

    @Nullable
    public String getCallIdByMonitorId(@Nullable String monitorId) {
        if (StringUtils.isEmpty(monitorId)) {
            return null;
        }
        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        List<String> allCallIds = callMgr.getCallIdList();
        String lstrCallId = null;
        for (String lstrCallID : allCallIds) {
            SipCallInfo sipCallItem = callMgr.getCallItem(lstrCallID);
            if (sipCallItem == null) {
                continue;
            }
            PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
            if (monitorInfo == null) {
                continue;
            }
            if (StringUtils.isSameString(monitorInfo.getMonitorId(), monitorId)) {
                lstrCallId = sipCallItem.getCallId();
                break;
            }
        }
        return lstrCallId;
    }

    public void clearCurrentMonitorId(@Nullable String monitorId) {
        // Clears the id only when it matches the current one, so ending some other monitored item
        // leaves the current session in place.
        if (StringUtils.isEmpty(monitorId)) {
            return;
        }
        if (monitorId.equals(this.currentMonitorId)) {
            this.currentMonitorId = null;
        }
    }

    public void addEventListener(@Nullable ISIPMonitorMgrEventSinkUI.MonitorListener listener) {
        if (listener == null) {
            return;
        }
        ISIPMonitorMgrEventSinkUI.getInstance().addListener(listener);
    }

    /**
     * Despite the name, this reloads the agents. It drops each id from all three maps, then
     * fetches the same ids from the API and registers whatever comes back. Ids the API no longer
     * knows stay removed, and if the API is missing nothing is re-added.
     */
    public void removeAgents(@Nullable List<String> agentIds) {
        if (CollectionUtils.isEmpty((Collection) agentIds)) {
            return;
        }
        for (String agentId : agentIds) {
            monitorItemsByAgent.remove(agentId);
            agentsById.remove(agentId);
            subAgentsByLine.remove(agentId);
        }
        PhoneProtos.CmmSIPMonitorAgentListProto agentList = fetchAgentList(agentIds);
        if (agentList == null) {
            return;
        }
        int agentCount = agentList.getAgentCount();
        for (int i = 0; i < agentCount; i++) {
            PhoneProtos.CmmSIPMonitorAgentProto agentEntity = agentList.getAgent(i);
            // registerAgent places the new agent by priority and creates its empty sub-agent list
            // or item list.
            registerAgent(new MonitorAgent(agentEntity));
        }
    }

    public boolean hasMonitorInfo(@Nullable SipCallInfo lpSIPCallItem) {
        if (lpSIPCallItem == null) {
            return false;
        }
        // A call of type 8 counts as having monitor info even when getMonitorInfo is null. Because
        // of this, callers such as isTakeoverCall and isCallMonitored still check the info for
        // null afterwards.
        if (lpSIPCallItem.getCallType() == 8) {
            return true;
        }
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = lpSIPCallItem.getMonitorInfo();
        if (monitorInfo == null) {
            return false;
        }
        return true;
    }

    public boolean isCurrentCallMonitored() {
        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        SipCallInfo sipCallItem = callMgr.getCurrentCall();
        // A current call whose endpoints are of type 5 is excluded even when its monitor type
        // counts as monitored. A null current call gives false, because isCallMonitored rejects
        // null.
        boolean isConfBarge = sipCallItem != null && getInstance().isConfBargeType(sipCallItem.getMonitorEndpoints());
        return isCallMonitored(sipCallItem) && !isConfBarge;
    }

    /** A call is added from this call: listening to (or whispering into) it ends; a barge stays, it is a call. */
    public void prepareAddCall(@Nullable SipCallInfo call) {
        // isBargeCall needs endpoint type 5 and an active endpoint. An inactive type-5 endpoint
        // therefore still stops monitoring here.
        if (hasMonitorInfo(call) && !isBargeCall(call)) {
            stopMonitor();
        }
    }

    public void stopMonitor() {
        // The event sink is uninitialised first, then the API is released. Without an API the
        // release step is skipped, and the first step is already a no-op.
        stopAllMonitoring();
        ISIPMonitorMgrAPI api = getApi();
        if (api == null) {
            return;
        }
        api.release();
    }

    public boolean isLineMonitorable(@Nullable String lineEntityId) {
        // A line is monitorable only if it exists, is not disabled, has an owner and has a
        // non-zero permission value. Any single failing check returns false.
        if (lineEntityId == null) {
            return false;
        }
        CmmSIPLine line = SipLineManager.getInstance().getLine(lineEntityId);
        if (line == null) {
            return false;
        }
        if (line.isDisabled()) {
            return false;
        }
        if (line.getOwner() == null) {
            return false;
        }
        if (line.getPermission() == 0) {
            return false;
        }
        return true;
    }

    private void addAgent(@NonNull MonitorAgent agent) {
        String id = agent.getId();
        if (StringUtils.isBlank(id)) {
            return;
        }
        // The first agent, or a new object for an id that is already present, is put directly.
        // Replacing a key in a LinkedHashMap keeps its old position, so an existing agent whose
        // priority changed is not moved.
        if (agentsById.isEmpty() || agentsById.containsKey(id)) {
            agentsById.put(id, agent);
            return;
        }
        // The current agents are snapshotted before the map is cleared, because the map is then
        // rebuilt in place from this list.
        List<MonitorAgent> agentList = new ArrayList<>(agentsById.values());
        int priority = agent.getPriority();
        LinkedHashMap<String, MonitorAgent> oldAgentsById = this.agentsById;
        LinkedHashMap<String, MonitorAgent> newAgentsById = oldAgentsById;
        newAgentsById.clear();
        boolean isPreviousPut = false;
        for (int i = 0; i < agentList.size(); i++) {
            MonitorAgent otherAgent = agentList.get(i);
            String otherId = otherAgent.getId();
            if (StringUtils.isBlank(otherId)) {
                continue;
            }
            int otherPriority = otherAgent.getPriority();
            // The new agent is inserted before the first agent with a strictly higher priority
            // value. Ties go after the existing agents. For example, priorities 1, 3, 5 plus a new
            // 4 become 1, 3, 4, 5, and a new 3 goes after the existing 3.
            if (!isPreviousPut && isLessThan(priority, otherPriority)) {
                newAgentsById.put(id, agent);
                isPreviousPut = true;
                // Inserting at i shifts otherAgent to i+1. The extra increment, together with the
                // loop's own, moves on to the next original agent, so the new agent is not visited
                // again.
                agentList.add(i, agent);
                i++;
            }
            // Existing agents with a blank id were skipped above, so a rebuild drops them from the
            // map.
            newAgentsById.put(otherAgent.getId(), otherAgent);
        }
        // No existing agent had a higher priority value, so the new agent goes last.
        if (!isPreviousPut) {
            newAgentsById.put(id, agent);
        }
    }

    public void moveAgentsToRemoved(@Nullable List<String> agentIds) {
        if (CollectionUtils.isEmpty((Collection) agentIds)) {
            return;
        }
        // Unlike removeAgents, this does not fetch from the API. The agent object is kept in
        // removedAgents, and its items and sub-agent list are discarded.
        for (String agentId : agentIds) {
            MonitorAgent agent = agentsById.get(agentId);
            if (agent != null) {
                removedAgents.add(agent);
            }
            monitorItemsByAgent.remove(agentId);
            agentsById.remove(agentId);
            subAgentsByLine.remove(agentId);
        }
    }

    @Nullable
    public LinkedHashMap<String, List<MonitorCallInfo>> getMonitorItemsByOwner(@Nullable String userId) {
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        LinkedHashMap<String, List<MonitorCallInfo>> itemsMap = new LinkedHashMap<>();
        for (List<MonitorCallInfo> agentItems : monitorItemsByAgent.values()) {
            if (CollectionUtils.isEmpty((Collection) agentItems)) continue;
            for (MonitorCallInfo item : agentItems) {
                if (item == null || !StringUtils.isSameString(item.getUserId(), userId)
                        || item.getStatus() != 3) continue;
                String agent = item.getAgentId();
                List<MonitorCallInfo> lineItems = itemsMap.get(agent);
                if (lineItems == null) {
                    lineItems = new ArrayList<>();
                    itemsMap.put(agent, lineItems);
                }
                lineItems.add(item);
            }
        }
        return itemsMap;
    }

    public boolean hasCurrentMonitor() {
        return this.currentMonitorId != null;
    }

    /**
     * Takeover means monitor type 4. isCallMonitored does not count that type as monitored.
     */
    public boolean isTakeoverCall(@Nullable SipCallInfo sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        if (!hasMonitorInfo(sipCallItem)) {
            return false;
        }
        // hasMonitorInfo can succeed through call type 8 while the info is still null, so null is
        // checked again here.
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        if (monitorInfo == null) {
            return false;
        }
        return monitorInfo.getMonitorType() == 4;
    }

    @Nullable
    public MonitorCallInfo getMonitorItemById(@Nullable String monitorId) {
        if (StringUtils.isEmpty(monitorId)) {
            return null;
        }
        Collection<List<MonitorCallInfo>> monitorCallInfoCollection = monitorItemsByAgent.values();
        for (List<MonitorCallInfo> monitorCallInfoList : monitorCallInfoCollection) {
            for (MonitorCallInfo monitorCallInfo : monitorCallInfoList) {
                if (monitorId.equals(monitorCallInfo.getMonitorId())) {
                    return monitorCallInfo;
                }
            }
        }
        return null;
    }

    @Nullable
    public MonitorAgent getAgentForMonitorItem(@Nullable String monitorId) {
        if (StringUtils.isEmpty(monitorId)) {
            return null;
        }
        MonitorCallInfo monitorCallInfo = getMonitorItemById(monitorId);
        if (monitorCallInfo == null) {
            return null;
        }
        String agentId = monitorCallInfo.getAgentId();
        return findAgent(agentId);
    }

    /**
     * Refreshes only the sub-agents already listed under this line. Ids the API returns that are
     * not in the list are not added, and an empty or unknown line ends the call before the API is
     * asked.
     */
    private void updateSubAgentsIn(@Nullable String lineEntityId, @Nullable List<String> agentIds) {
        if (CollectionUtils.isEmpty((Collection) agentIds)) {
            return;
        }
        List<MonitorAgent> subAgents = subAgentsByLine.get(lineEntityId);
        if (CollectionUtils.isEmpty((Collection) subAgents)) {
            return;
        }
        PhoneProtos.CmmSIPMonitorAgentListProto agentListEntity = fetchAgentList(agentIds);
        if (agentListEntity == null) {
            return;
        }
        int agentCount = agentListEntity.getAgentCount();
        int subCount = subAgents.size();
        for (int j = 0; j < agentCount; j++) {
            PhoneProtos.CmmSIPMonitorAgentProto entity = agentListEntity.getAgent(j);
            // No break, so every sub-agent in the list with a matching id receives the update.
            for (int i = 0; i < subCount; i++) {
                MonitorAgent subAgent = subAgents.get(i);
                if (subAgent.getId() == null) {
                    continue;
                }
                if (!subAgent.getId().equals(entity.getId())) {
                    continue;
                }
                subAgent.update(entity);
            }
        }
    }

    /**
     * Unlike isBargeCall, this ignores whether the endpoint is active. Any endpoint of type 5
     * qualifies.
     */
    public boolean isConfBargeCall(@Nullable SipCallInfo callInfo) {
        if (callInfo == null) {
            return false;
        }
        return isConfBargeType(callInfo.getMonitorEndpoints());
    }

    @NonNull
    public List<MonitorAgent> getAgents() {
        return new ArrayList<>(agentsById.values());
    }

    /**
     * Callers such as removeAgents depend on this to place the agent by priority and to create the
     * container its later events need: a sub-agent list for a line agent, or an item list for any
     * other agent.
     */
    private void registerAgent(@NonNull MonitorAgent agent) {
        String agentId = agent.getId();
        if (StringUtils.isBlank(agentId)) {
            return;
        }
        addAgent(agent);
        if (agent.isLine()) {
            // An existing list is kept, so sub-agents survive when a line agent is registered
            // again.
            if (!subAgentsByLine.containsKey(agentId)) {
                List<MonitorAgent> subAgents = new ArrayList<>();
                subAgentsByLine.put(agentId, subAgents);
            }
            return;
        }
        if (!monitorItemsByAgent.containsKey(agentId)) {
            List<MonitorCallInfo> itemList = new ArrayList<>();
            monitorItemsByAgent.put(agentId, itemList);
        }
    }

    /**
     * Appends a new MonitorAgent for each entity the API returns, creating the line's list if
     * needed. Nothing is appended when the API is missing.
     */
    private void createSubAgents(@Nullable String lineEntityId, @Nullable List<String> agentIds) {
        if (CollectionUtils.isEmpty((Collection) agentIds)) {
            return;
        }
        PhoneProtos.CmmSIPMonitorAgentListProto agentListEntity = fetchAgentList(agentIds);
        if (agentListEntity == null) {
            return;
        }
        List<MonitorAgent> subAgents = subAgentsByLine.get(lineEntityId);
        if (subAgents == null) {
            subAgents = new ArrayList<>();
            subAgentsByLine.put(lineEntityId, subAgents);
        }
        int agentCount = agentListEntity.getAgentCount();
        for (int i = 0; i < agentCount; i++) {
            PhoneProtos.CmmSIPMonitorAgentProto entity = agentListEntity.getAgent(i);
            // Each sub-agent gets an item list, so later item events and hasMonitorItemOf find a
            // container for it.
            if (!monitorItemsByAgent.containsKey(entity.getId())) {
                List<MonitorCallInfo> itemList = new ArrayList<>();
                monitorItemsByAgent.put(entity.getId(), itemList);
            }
            MonitorAgent subAgent = new MonitorAgent(entity);
            subAgents.add(subAgent);
        }
    }

    /**
     * Returns -1 for an empty line id, an empty agent id, or an agent not found in the list. It
     * returns -2 when no lines are known, or when this line has no sub-agents.
     */
    public int indexOfSubAgent(@Nullable String lineEntityId, @Nullable String output) {
        if (StringUtils.isEmpty(lineEntityId)) {
            return -1;
        }
        if (StringUtils.isEmpty(output)) {
            return -1;
        }
        if (subAgentsByLine.isEmpty()) {
            return -2;
        }
        List<MonitorAgent> subAgents = subAgentsByLine.get(lineEntityId);
        if (CollectionUtils.isEmpty((Collection) subAgents)) {
            return -2;
        }
        int index;
        for (index = 0; index < subAgents.size(); index++) {
            MonitorAgent agent = subAgents.get(index);
            if (StringUtils.isSameString(output, agent.getId())) {
                break;
            }
        }
        if (index < subAgents.size()) {
            return index;
        }
        return -1;
    }

    @Nullable
    public MonitorAgent getAgentById(@Nullable String linkedAgentId) {
        if (StringUtils.isEmpty(linkedAgentId)) {
            return null;
        }
        return agentsById.get(linkedAgentId);
    }

    /**
     * With no user id, it reports whether the agent has any item at all. With a user id, it
     * reports whether any of the agent's items belongs to that user.
     */
    public boolean hasMonitorItemOf(@Nullable String lArgentId, @Nullable String userId) {
        if (StringUtils.isEmpty(lArgentId)) {
            return false;
        }
        if (StringUtils.isEmpty(userId)) {
            List<MonitorCallInfo> tmpMonitorCallInfo = getMonitorItemsByAgent(lArgentId);
            return !CollectionUtils.isEmpty((Collection) tmpMonitorCallInfo);
        }
        List<MonitorCallInfo> infoList = monitorItemsByAgent.get(lArgentId);
        if (CollectionUtils.isEmpty((Collection) infoList)) {
            return false;
        }
        for (MonitorCallInfo info : infoList) {
            if (StringUtils.isSameString(userId, info.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the same list object that getRemovedAgents hands out.
     */
    public void clearRemovedAgents() {
        removedAgents.clear();
    }

    @Nullable
    private PhoneProtos.CmmSIPMonitorAgentListProto fetchAgentList(@Nullable List<String> agentIds) {
        if (agentIds == null) {
            return null;
        }
        if (agentIds.isEmpty()) {
            return null;
        }
        ISIPMonitorMgrAPI api = getApi();
        if (api == null) {
            return null;
        }
        return api.getAgentByIdList(agentIds);
    }

    /**
     * For each id, it drops the agent's item list and removes the first matching sub-agent from
     * the line. The break right after removal keeps the stale subCount from running past the
     * shortened list.
     */
    private void removeSubAgentsFrom(@Nullable String lineEntityId, @Nullable List<String> agentIds) {
        if (CollectionUtils.isEmpty((Collection) agentIds)) {
            return;
        }
        for (int i = 0, count = agentIds.size(); i < count; i++) {
            String agentId = agentIds.get(i);
            monitorItemsByAgent.remove(agentId);
            // The item list is dropped even when the line has no sub-agent list.
            List<MonitorAgent> subAgents = subAgentsByLine.get(lineEntityId);
            if (subAgents == null) {
                continue;
            }
            int subCount = subAgents.size();
            for (int j = 0; j < subCount; j++) {
                MonitorAgent subAgent = subAgents.get(j);
                if (StringUtils.isSameString(agentId, subAgent.getId())) {
                    subAgents.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * Despite the name, this asks the API to switch the monitor type over DTMF for the given id
     * and returns the API's answer. It returns false for an empty id or a missing API.
     */
    public boolean canMonitor(String agentId, int type) {
        if (TextUtils.isEmpty(agentId)) {
            return false;
        }

        ISIPMonitorMgrAPI api = getApi();
        if (api == null) {
            return false;
        }
        return api.switchMonitorViaDtmf(agentId, type);
    }

    @Nullable
    public List<MonitorCallInfo> getMonitorItemsFor(@Nullable String lArgentId, @Nullable String userId) {
        if (StringUtils.isEmpty(lArgentId)) {
            return null;
        }
        if (StringUtils.isEmpty(userId)) {
            return getMonitorItemsByAgent(lArgentId);
        }
        List<MonitorCallInfo> infos = monitorItemsByAgent.get(lArgentId);
        if (CollectionUtils.isEmpty((Collection) infos)) {
            return null;
        }
        List<MonitorCallInfo> resultInfos = new ArrayList<>();
        for (MonitorCallInfo info : infos) {
            if (StringUtils.isSameString(userId, info.getUserId())) {
                resultInfos.add(info);
            }
        }
        return resultInfos;
    }

    @Nullable
    public MonitorAgent findAgent(@Nullable String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        MonitorAgent agent = agentsById.get(id);
        if (agent == null) {
            Collection<List<MonitorAgent>> itemList = subAgentsByLine.values();
            for (List<MonitorAgent> subAgents : itemList) {
                if (subAgents == null) {
                    continue;
                }
                for (MonitorAgent subAgent : subAgents) {
                    if (id.equals(subAgent.getId())) {
                        return subAgent;
                    }
                }
            }
        }
        return agent;
    }

    /**
     * A barge needs endpoint type 5 and an active endpoint. A call with no endpoints is not a
     * barge.
     */
    public boolean isBargeCall(@Nullable SipCallInfo lpSIPCallItem) {
        if (lpSIPCallItem == null) {
            return false;
        }
        CallMonitorEndpoints curEpt = lpSIPCallItem.getMonitorEndpoints();
        if (curEpt == null) {
            return false;
        }
        if (curEpt.getType() == 5 && curEpt.isActive()) {
            return true;
        }
        return false;
    }

    public boolean isConfBargeType(@Nullable CallMonitorEndpoints endPoint) {
        Logger2.e(LOG_TAG, "[isInConfBargeType] endpoints=%s", endPoint);
        if (endPoint == null) {
            return false;
        }
        if (endPoint.getType() == 5) {
            return true;
        }
        return false;
    }

    /**
     * Monitor types 1, 2, 3 and 5 count as monitored. Type 4, which isTakeoverCall detects, and
     * any other value do not.
     */
    public boolean isCallMonitored(@Nullable SipCallInfo lpSIPCallItem) {
        if (lpSIPCallItem == null) {
            return false;
        }
        if (!hasMonitorInfo(lpSIPCallItem)) {
            return false;
        }
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = lpSIPCallItem.getMonitorInfo();
        if (monitorInfo == null) {
            return false;
        }
        int monitorType = monitorInfo.getMonitorType();
        Logger2.e(LOG_TAG, "[isCallInMonitorType]sid:%s,monitorType:%d", lpSIPCallItem.getCallId(), monitorType);
        if (monitorType == 1 || monitorType == 3 || monitorType == 5 || monitorType == 2) {
            return true;
        }
        return false;
    }

    /**
     * The order of checks matters. With no current call the answer is yes. An established current
     * call blocks the request, with a busy toast. A current call that is neither monitored nor a
     * conference barge, or that has no monitor info, allows it. Otherwise the same monitor id may
     * only be raised to a higher type.
     */
    public boolean canStartMonitor(@Nullable String monitorId, int monitorType, boolean showError) {
        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        SipCallInfo sipCallItem = callMgr.getCurrentCall();
        if (sipCallItem == null) {
            return true;
        }
        if (callMgr.isCurrentCallEstablished()) {
            if (showError && ZmBaseApplication.getAppContext() != null) {
                callMgr.showErrorToast(ZmBaseApplication.getAppContext().getString(AppResources.string.zm_sip_monitor_call_error_busy_148065));
            }
            return false;
        }
        PhoneProtos.CmmSIPCallMonitorInfoProto callMonitorInfo = sipCallItem.getMonitorInfo();
        if (!getInstance().isCallMonitored(sipCallItem) && !isConfBargeType(sipCallItem.getMonitorEndpoints())) {
            return true;
        }
        if (callMonitorInfo == null) {
            return true;
        }
        int monitorTypeOld = callMonitorInfo.getMonitorType();
        // For example, listening (1) on monitor m1 and asking to whisper (2) on m1 allows it,
        // since 2 > 1. Asking to listen again gives 1 <= 1 and is refused. A different monitor id
        // is always allowed at this point.
        if (StringUtils.isSameString(monitorId, callMonitorInfo.getMonitorId()) && monitorType <= monitorTypeOld) {
            if (showError) {
                showAlreadyMonitoringError(monitorTypeOld);
            }
            return false;
        }
        return true;
    }

    /**
     * Types 3 and 5 share the barge message. Type 4 and any other value leave hintText at 0, so no
     * toast is shown.
     */
    private void showAlreadyMonitoringError(int monitorType) {
        int hintText = 0;
        switch (monitorType) {
            case 1:
                hintText = AppResources.string.zm_sip_already_listen_148065;
                break;
            case 2:
                hintText = AppResources.string.zm_sip_already_whisper_148065;
                break;
            case 3:
            case 5:
                hintText = AppResources.string.zm_sip_already_barge_148065;
                break;
        }

        if (hintText != 0 && ZmBaseApplication.getAppContext() != null) {
            CmmSIPCallManager.getInstance().showToast((CharSequence) ZmBaseApplication.getAppContext().getString(hintText));
        }
    }

    /**
     * Looks the call up through the call manager, while canMonitorBySid uses SipApi. Both then
     * apply the same type rule, and a call that is not found counts as enabled.
     */
    public boolean canMonitorByCallId(@Nullable String cloudCallId, int monitorType) {
        SipCallInfo callItem = CmmSIPCallManager.getInstance().getCallItem(cloudCallId);
        return isMonitorTypeEnabled(callItem, monitorType);
    }

    public boolean canMonitorBySid(@Nullable String sid, int monitorType) {
        SipCallInfo callItem = SipApi.findCallItem(sid);
        return isMonitorTypeEnabled(callItem, monitorType);
    }

    /**
     * Builds a request carrying the monitor type. The target id is placed in the line-call-id
     * field for the line-call action and in the monitor-id field for any other action. The result
     * is whatever the API returns, or false without an API.
     */
    public boolean requestMonitor(String targetId, int monitorType, String action) {
        Logger2.e(LOG_TAG, "[monitorCallApi],%s,%d,%s", targetId, monitorType, action);
        ISIPMonitorMgrAPI api = getApi();
        if (api == null) {
            return false;
        }

        PhoneProtos.CmmMonitorRequestDataProto.Builder builder = PhoneProtos.CmmMonitorRequestDataProto.newBuilder().setType(monitorType);
        if (TextUtils.equals(action, "MONITOR_ACTION_FROM_LINE_CALL")) {
            builder.setLineCallId(targetId);
        } else {
            builder.setMonitorId(targetId);
        }
        return api.monitorCall(builder.build());
    }

    /**
     * A missing call gives true. With no monitor info the current type defaults to 1. Otherwise
     * the target must be strictly higher than the current type. For example, current 2 with target
     * 3 gives true, target 2 gives false, and no info with target 1 gives false.
     */
    public boolean isMonitorTypeEnabled(@Nullable SipCallInfo callItem, int targetMonitorType) {
        if (callItem == null) {
            Logger2.e(LOG_TAG, "[isMonitorTypeEnabled],sipCallItem == null,targetMonitorType:%d", targetMonitorType);
            return true;
        }
        int thisMonitorType = 1;
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfoProto = callItem.getMonitorInfo();
        if (monitorInfoProto != null) {
            thisMonitorType = monitorInfoProto.getMonitorType();
        }
        Logger2.e(LOG_TAG, "[isMonitorTypeEnabled],thisMonitorType:%d,targetMonitorType:%d", thisMonitorType, targetMonitorType);
        return isLessThan(thisMonitorType, targetMonitorType);
    }

    public boolean startMonitor(@Nullable String monitorId, int monitorType, String action) {
        if (StringUtils.isEmpty(monitorId)) {
            return false;
        }

        // While sign-in should be shown, the request is refused with a type-specific error dialog.
        // Type 1 and any unlisted type keep the listen message.
        if (CmmSIPCallManager.shouldShowSignIn()) {
            int resId = AppResources.string.zm_sip_can_not_listen_call_on_phone_call_256458;
            switch (monitorType) {
                case 2:
                    resId = AppResources.string.zm_sip_can_not_whisper_call_on_phone_call_256458;
                    break;
                case 3:
                    resId = AppResources.string.zm_sip_can_not_barge_call_on_phone_call_256458;
                    break;
                case 4:
                    resId = AppResources.string.zm_sip_can_not_takeover_call_on_phone_call_256458;
                    break;
                case 5:
                    resId = AppResources.string.zm_sip_can_not_barge_call_on_phone_call_256458;
                    break;
            }

            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                CmmSIPCallManager.getInstance().showErrorDialog(context.getString(AppResources.string.zm_title_error), context.getString(resId));
            }
            return false;
        }

        // showError is true, so a refusal here already shows a toast to the user.
        if (!getInstance().canStartMonitor(monitorId, monitorType, true)) {
            return false;
        }
        // When no call exists yet for this monitor id, audio routing is reset before a new monitor
        // session begins.
        if (SipApi.findCallItem(monitorId) == null) {
            SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().resetAudio();
        }

        boolean result = requestMonitor(monitorId, monitorType, action);
        // The current monitor id changes only when the API accepts the request, so a failed
        // request keeps any earlier session id.
        if (result) {
            setCurrentMonitorId(monitorId);
        }
        return result;
    }

    /**
     * Works out the monitor id and the action for the current call, then calls startMonitor. It
     * returns false when there is no current call.
     */
    public boolean monitorCurrentCall(int type) {
        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        SipCallInfo sipCallItem = callMgr.getCurrentCall();
        if (sipCallItem == null) {
            return false;
        }
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        String targetId = null;
        String action = "";
        if (monitorInfo == null) {
            // Without monitor info on the call, this lookup is the only source for a target. If it
            // finds nothing, targetId stays null and startMonitor returns false.
            MonitorCallInfo monitorCallInfo = getMonitorItemForCall(sipCallItem.getCallId());
            if (monitorCallInfo != null) {
                targetId = monitorCallInfo.getMonitorId();
                // Here init types 3 and 4 both map to the line-call action, while in the branch
                // below only type 3 does.
                if (monitorCallInfo.getInitType() != 3 && monitorCallInfo.getInitType() != 4) {
                    action = ACTION_FROM_ORIGINAL;
                } else {
                    action = ACTION_FROM_LINE_CALL;
                }
            }
        } else {
            targetId = monitorInfo.getMonitorId();

            if (monitorInfo.getInitType() != 3) {
                action = ACTION_FROM_ORIGINAL;
            } else {
                action = ACTION_FROM_LINE_CALL;
            }
            // When the info has no monitor id, the request goes over DTMF using the call id
            // instead of through startMonitor.
            if (StringUtils.isEmpty(targetId)) {
                return canMonitor(sipCallItem.getCallId(), type);
            }
        }

        return startMonitor(targetId, type, action);
    }

    /**
     * Resets every map, the removed list and the current monitor id. It does not unregister the
     * listener or touch the API.
     */
    public void clearAll() {
        agentsById.clear();
        monitorItemsByAgent.clear();
        subAgentsByLine.clear();
        removedAgents.clear();
        currentMonitorId = null;
    }

    /** False when there is no id to set. */
    public boolean setCurrentMonitorId(@Nullable String monitorId) {
        if (StringUtils.isEmpty(monitorId)) {
            return false;
        }
        this.currentMonitorId = monitorId;
        return true;
    }

    /**
     * Returns the id of the first participant that is a barge entity and is currently barging. It
     * returns an empty string when there is no call, no endpoints or no such participant.
     */
    public String getBargeParticipantId(@Nullable SipCallInfo lpSIPCallItem) {
        if (lpSIPCallItem == null) {
            return "";
        }

        CallMonitorEndpoints endpoint = lpSIPCallItem.getMonitorEndpoints();
        if (endpoint == null) {
            return "";
        }

        List<CallAicSummaryItem> participants = endpoint.getParticipants();
        String participantId = "";
        for (CallAicSummaryItem p : participants) {
            if (p instanceof BargeEntityItem) {
                BargeEntityItem bargeParticipant = (BargeEntityItem) p;
                if (bargeParticipant.isBarging()) {
                    participantId = p.getId();
                    break;
                }
            }
        }
        return participantId;
    }
}
