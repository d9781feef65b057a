/*
 * Builds and keeps up to date the rows of a phone line list: the user's own line, further shared
 * lines with their active calls, speed dials, call park codes, monitor agents with their monitored
 * calls, and intercom users. Rows sit in section items that hold child items, and the flat list
 * the RecyclerView binds is rebuilt from those sections whenever notifyDataSetChanged fires,
 * through an observer registered in the constructor. Event methods keyed by ACTION_ADD,
 * ACTION_UPDATE and ACTION_REMOVE edit one section in place, and several of them fall back to a
 * full rebuildData while the flat list is still empty. A non-blank owner id switches the adapter
 * to a mode that lists only that owner's monitored sub-agents.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.proguard.FeatureFlags2;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXIntercomCallUserProto;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.MonitorAgent;
import us.zoom.proguard.MonitorCallInfo;
import us.zoom.zphone.zpbx.server.CmmSIPLineCallItem;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SharedLine;
import us.zoom.proguard.SharedLineHost;
import us.zoom.proguard.SpeedDialEntry;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.server.IPBXParkService;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;

/**
 * Rows are AbstractSharedLineItem objects, and section and line items can hold children, so the
 * inherited mData is a depth-first flattening of a small tree. Positions taken before a full
 * notify are stale afterwards, because the observer rebuilds mData from scratch.
 */
public class SharedLineAdapter extends ListDataAdapter<AbstractSharedLineItem> implements SharedLineHost {

    /**
     * Action codes shared by the event dispatchers below; each dispatcher compares against these
     * values and ignores any value it does not handle.
     */
    public static final int ACTION_ADD = 0;
    public static final int ACTION_UPDATE = 1;
    public static final int ACTION_REMOVE = 2;

    private static final String TAG = "SharedLineAdapter";
    /**
     * Blank spacer placed last in the flat list; resetFooter creates it during a normal-mode
     * rebuild and clear sets it to null.
     */
    private SharedLineSpaceItem footerItem;
    @Nullable
    private SharedLineCategoryTitleItem speedDialSection;
    @Nullable
    private SharedLineCategoryTitleItem sharedLineSection;
    @Nullable
    private SharedLineCategoryTitleItem callParkSection;
    @Nullable
    private SharedLineCategoryTitleItem monitorSection;
    @Nullable
    private SharedLineCategoryTitleItem intercomSection;
    @Nullable
    private SharedLineUserItem2 mainSharedLine;
    @Nullable
    private String ownerId;
    @Nullable
    private AbstractSharedLineItem.SharedLineItemListener itemListener;

    /**
     * Builds callParkSection from two sources in turn: aimed park codes first, then any park
     * parameters that no aimed code claimed. The three park permissions are computed once from the
     * current call and are all false when there is no call. The previous section is replaced
     * outright, and this method issues no notify, so rows change only at the next
     * notifyDataSetChanged.
     */
    private void loadCallParks() {
        callParkSection = null;
        boolean hasCall = CmmSIPCallManager.getInstance().hasCurrentCall();
        boolean canPark = hasCall && CmmSIPCallManager.getInstance().isParkAllowed(CmmSIPCallManager.getInstance().getCurrentCall());
        boolean canParkPrivateLine = hasCall && CmmSIPCallManager.getInstance().acceptCurrentCall(Boolean.FALSE);
        boolean canParkGlobalLine = hasCall && CmmSIPCallManager.getInstance().acceptCurrentCall(Boolean.TRUE);
        List<CmmCallParkParamBean> mCallParParams = SipLineManager.getInstance().getCallParkParams();
        IPBXParkService parkService = SipApi.getParkService();
        List<PhoneProtos.CmmAimedParkCodeInfoProto> callParks = parkService == null ? null : parkService.getAimedCallParkList();
        if (!CollectionUtils.isEmpty(callParks)) {
            int count = callParks.size();
            for (int i = 0; i < count; i++) {
                // The section is created on the first aimed entry, ahead of the empty-code check
                // below.
                if (i == 0) {
                    callParkSection = new SharedLineCategoryTitleItem(mContext.getString(R.string.zm_aimed_call_park_lines_title_641902),
                            AbstractSharedLineItem.SharedLineItemType.ITEM_CALL_PARK.ordinal());
                }
                CmmAimedParkCodeInfoBean callPark = new CmmAimedParkCodeInfoBean(callParks.get(i));
                if (StringUtils.isEmpty(callPark.getParkCode())) {
                    continue;
                }
                // Chooses the permission: line key type 2 with private group type 2 uses
                // acceptCurrentCall(TRUE), line key type 2 with any other group type uses
                // acceptCurrentCall(FALSE), and every other line key type uses isParkAllowed on
                // the current call. Example: type 2, group type 1 and no current call give canPark
                // false.
                if (callPark.getLineKeyType() == 2) {
                    if (callPark.getPrivateGroupType() == 2) {
                        callPark.setCanPark(canParkGlobalLine);
                    } else {
                        callPark.setCanPark(canParkPrivateLine);
                    }
                } else {
                    callPark.setCanPark(canPark);
                }
                SharedLineParkItem item = new SharedLineParkItem(callPark);
                // A park parameter with the same code is attached to the aimed row, so the row
                // carries both the aimed code bean and the matching parameter.
                CmmCallParkParamBean callParkParam = SipLineManager.getInstance().getCallParkParam(callPark.getParkCode());
                if (callParkParam != null) {
                    // a park code already shown with its aimed entry is not listed a second time
                    if (!CollectionUtils.isEmpty(mCallParParams)) {
                        mCallParParams.remove(callParkParam);
                    }
                    item.setCallParkParam(callParkParam);
                }
                if (callParkSection != null) {
                    callParkSection.addItem(item);
                }
            }
        }
        // Second pass: each remaining parameter becomes its own row, and the section is created
        // here only when the aimed pass produced none.
        if (!CollectionUtils.isEmpty(mCallParParams)) {
            int count = mCallParParams.size();
            for (int i = 0; i < count; i++) {
                if (callParkSection == null && i == 0) {
                    callParkSection = new SharedLineCategoryTitleItem(mContext.getString(R.string.zm_aimed_call_park_lines_title_641902),
                            AbstractSharedLineItem.SharedLineItemType.ITEM_CALL_PARK.ordinal());
                }
                SharedLineParkItem item = new SharedLineParkItem(mCallParParams.get(i));
                if (callParkSection != null) {
                    callParkSection.addItem(item);
                }
            }
        }
    }

    public SharedLineAdapter(Context context, @NonNull AbstractSharedLineItem.SharedLineItemListener itemListener) {
        super(context);
        this.itemListener = itemListener;
        // RecyclerView's notifyDataSetChanged is final and calls registered observers
        // synchronously, so every full notify in this class rebuilds mData from the section fields
        // before it returns. Later code depends on this, for example addOrUpdateBuddy notifies
        // first and then scans mData.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // rebuild the flat item list from the sections on every full change
                refreshDataSet();
            }
        });
    }

    /**
     * Applies a monitor entry's latest state to the monitor section. For status 3 it refreshes the
     * owner agent row, then finds the agent row whose id matches the entry's agent id and either
     * replaces the call item with the same monitor id or appends a new one. Any other status only
     * refreshes the agent's buddy rows. Empty ids, unknown entries, a missing monitor section and
     * entries that isMonitorVisible rejects end the method early.
     */
    private void updateMonitorAgent(String monitorId) {
        if (TextUtils.isEmpty(monitorId)) {
            return;
        }
        MonitorCallInfo monitorItem = SipCallMonitorManager.getInstance().getMonitorItemById(monitorId);
        if (monitorItem == null) {
            return;
        }
        if (monitorItem.getStatus() == 3) {
            loadOwnerAgent(monitorItem.getOwnerAgentId());
            String agentId = monitorItem.getAgentId();
            if (!TextUtils.isEmpty(agentId) && monitorSection != null) {
                List<AbstractSharedLineItem> items = monitorSection.getChildren();
                if (items == null) {
                    return;
                }
                // Visibility is checked after loadOwnerAgent, so an invisible entry still
                // refreshes the owner row but adds no call item.
                boolean visible = isMonitorVisible(monitorItem);
                if (!visible) {
                    return;
                }
                boolean needRefresh = false;
                for (int i = 0; i < items.size(); i++) {
                    AbstractSharedLineItem item = items.get(i);
                    if (item instanceof MonitorAgentItem) {
                        MonitorAgentItem monitorAgentItem = (MonitorAgentItem) item;
                        MonitorAgent monitor = monitorAgentItem.getMonitorAgent();
                        if (monitor == null || !StringUtils.isSameString(monitor.getId(), agentId)) {
                            continue;
                        }
                        // The break inside this loop leaves only the child loop; needRefresh then
                        // tells the code below that the call was updated in place.
                        List<MonitorCallItem> childItems = monitorAgentItem.getChildren();
                        if (childItems != null) {
                            for (int c = 0; c < childItems.size(); c++) {
                                MonitorCallItem childItem = childItems.get(c);
                                if (childItem.getCallInfo() != null && StringUtils.isSameString(childItem.getCallInfo().getMonitorId(), monitorId)) {
                                    childItem.setCallInfo(monitorItem);
                                    needRefresh = true;
                                    break;
                                }
                            }
                        }
                        // No child shared this monitor id, so the call is appended to this agent
                        // and the outer scan stops. Example: agent A holding calls m1 and m2 that
                        // receives m3 ends up with m1, m2, m3.
                        if (!needRefresh) {
                            MonitorCallItem childItem = new MonitorCallItem(monitorItem);
                            childItem.setFilterText(ownerId);
                            monitorAgentItem.addItem(childItem);
                            needRefresh = true;
                            break;
                        }
                    }
                }
                // One full notify rebuilds the flat list so the new or changed call row appears
                // under its agent.
                if (needRefresh) {
                    notifyDataSetChanged();
                }
            }
        } else {
            loadMonitorOwner(monitorItem.getAgentId());
        }
    }

    /**
     * The order of these calls sets the on-screen order of sections. mData is cleared first so
     * each rebuild starts empty, and null sections are skipped by addItemRecursive, so absent
     * sections leave no gap.
     */
    private void refreshDataSet() {
        Logger2.info(TAG, "refreshDataSet");
        mData.clear();
        addItem(mainSharedLine);
        addItem(sharedLineSection);
        addItem(speedDialSection);
        addItem(callParkSection);
        addItem(monitorSection);
        // intercom users go without their own title when the monitor section is shown
        addItemRecursive(intercomSection, monitorSection != null);
        addItem(footerItem);
    }

    /**
     * Adds the item and then its children depth-first. Example: a group G with children a and b,
     * where a is itself a group holding x, yields rows G, a, x, b.
     */
    @Override
    public void addItem(@Nullable AbstractSharedLineItem item) {
        addItemRecursive(item, false);
    }

    /**
     * skipSelf drops only the item itself; its children still pass through addItem, so each nested
     * group keeps its own row. A null item adds nothing.
     */
    private void addItemRecursive(@Nullable AbstractSharedLineItem item, boolean skipSelf) {
        if (item == null) {
            return;
        }
        if (!skipSelf) {
            mData.add(item);
        }
        if (item instanceof ItemGroup) {
            ItemGroup<?> groupItem = (ItemGroup<?>) item;
            List<?> children = groupItem.getChildren();
            if (children != null) {
                for (Object child : children) {
                    // Each child must be an AbstractSharedLineItem, as this cast requires.
                    addItem((AbstractSharedLineItem) child);
                }
            }
        }
    }

    /**
     * Rebuilds the intercom section from the manager's list, skipping hidden users; the section is
     * created with the first visible user, so a null list or all-hidden users leave it null.
     * Example: users [hidden, u1, u2] give a section holding u1 and u2.
     */
    private void loadIntercomUsers() {
        this.intercomSection = null;
        List<PBXIntercomCallUserProto> lineFlashUsers = SipLineManager.getInstance().getIntercomUsers();
        if (lineFlashUsers != null) {
            int count = 0;
            for (PBXIntercomCallUserProto intercomUser : lineFlashUsers) {
                if (intercomUser.getIsHidden()) {
                    continue;
                }
                if (count == 0) {
                    intercomSection = new SharedLineCategoryTitleItem(mContext.getString(R.string.zm_sip_monitor_group_210373),
                            AbstractSharedLineItem.SharedLineItemType.ITEM_INTERCOM_CALL_USER.ordinal());
                }
                intercomSection.addItem(new SharedLineUserItem(intercomUser));
                count++;
            }
        }
    }

    /**
     * Owner-mode counterpart of loadMonitorGroups: lists only the sub-agents of ownerId in an
     * untitled section, and under each keeps only calls that pass isMonitorVisible and whose owner
     * agent id equals ownerId. Agents with no such call still get a row of their own.
     */
    private void loadMonitorAgents() {
        this.monitorSection = null;
        SipCallMonitorManager manager = SipCallMonitorManager.getInstance();
        List<MonitorAgent> agents = manager.getSubAgents(ownerId);
        if (!CollectionUtils.isEmpty(agents)) {
            int agentsCount = agents.size();
            if (agentsCount > 0) {
                monitorSection = new SharedLineCategoryTitleItem(null,
                        AbstractSharedLineItem.SharedLineItemType.ITEM_MONITOR_AGENT.ordinal());
            }
            for (int i = 0; i < agentsCount; i++) {
                MonitorAgent agent = agents.get(i);
                MonitorAgentItem item = new MonitorAgentItem(agent);
                item.setFilterText(ownerId);
                if (monitorSection != null) {
                    monitorSection.addItem(item);
                }
                List<MonitorCallInfo> monitorItems = manager.getMonitorItemsByAgent(agent.getId());
                if (CollectionUtils.isEmpty(monitorItems)) {
                    continue;
                }
                int callCount = monitorItems.size();
                for (int j = 0; j < callCount; j++) {
                    MonitorCallInfo call = monitorItems.get(j);
                    if (isMonitorVisible(call)) {
                        if (StringUtils.isSameString(ownerId, call.getOwnerAgentId())) {
                            MonitorCallItem callItem = new MonitorCallItem(call);
                            callItem.setFilterText(ownerId);
                            item.addItem(callItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Normal-mode monitor section: every agent the manager knows, under the monitor title, each
     * with the calls isMonitorVisible accepts and without the owner match that loadMonitorAgents
     * applies. It only rebuilds the section and issues no notify.
     */
    public void loadMonitorGroups() {
        monitorSection = null;
        SipCallMonitorManager manager = SipCallMonitorManager.getInstance();
        List<MonitorAgent> agents = manager.getAgents();
        if (!CollectionUtils.isEmpty(agents)) {
            int agentsCount = agents.size();
            if (agentsCount > 0) {
                monitorSection = new SharedLineCategoryTitleItem(mContext.getString(R.string.zm_sip_monitor_group_210373),
                        AbstractSharedLineItem.SharedLineItemType.ITEM_MONITOR_AGENT.ordinal());
            }
            for (int i = 0; i < agentsCount; i++) {
                MonitorAgent agent = agents.get(i);
                MonitorAgentItem item = new MonitorAgentItem(agent);
                if (monitorSection != null) {
                    monitorSection.addItem(item);
                }
                List<MonitorCallInfo> monitorItems = manager.getMonitorItemsByAgent(agent.getId());
                if (CollectionUtils.isEmpty(monitorItems)) {
                    continue;
                }
                int callCount = monitorItems.size();
                for (int j = 0; j < callCount; j++) {
                    MonitorCallInfo call = monitorItems.get(j);
                    if (isMonitorVisible(call)) {
                        MonitorCallItem callItem = new MonitorCallItem(call);
                        callItem.setFilterText(ownerId);
                        item.addItem(callItem);
                    }
                }
            }
        }
    }

    /**
     * Refreshes the rows tied to the agent's buddy jid; an unknown agent id changes nothing.
     */
    private void loadMonitorOwner(@Nullable String monitorAgentId) {
        MonitorAgent agent = SipCallMonitorManager.getInstance().findAgent(monitorAgentId);
        if (agent != null) {
            notifyBuddyJidChanged(agent.getJid());
        }
    }

    /**
     * Acts only in normal mode: rebinds the agent row for this id unless the manager lists the
     * agent among removed agents. A blank id also returns at once.
     */
    private void loadOwnerAgent(@Nullable String monitorId) {
        if (StringUtils.isBlank(monitorId) || hasOwner()) {
            return;
        }
        MonitorAgent agent = SipCallMonitorManager.getInstance().getAgentById(monitorId);
        if (agent != null && !SipCallMonitorManager.getInstance().getRemovedAgents().contains(agent)) {
            updateMonitorGroup(agent.getId());
        }
    }

    /**
     * Rebuilds the main line and shared section from the manager's ordered list, giving each line
     * its call items as children and skipping null entries. Example: lines [L0, L1, L2] give
     * mainSharedLine L0 and a section holding L1 and L2; a single line leaves the section null.
     */
    private void loadSharedLines() {
        sharedLineSection = null;
        mainSharedLine = null;
        List<SharedLine> lineList = SipLineManager.getInstance().getSharedLines();
        if (CollectionUtils.isEmpty(lineList)) {
            return;
        }
        for (int i = 0; i < lineList.size(); i++) {
            // the first line is the user's own line, the rest are listed under the shared title
            if (i == 1) {
                sharedLineSection = new SharedLineCategoryTitleItem(mContext.getString(R.string.zm_sip_sla_shared_82852),
                        AbstractSharedLineItem.SharedLineItemType.ITEM_SHARED_LINE_USER.ordinal());
            }
            SharedLine line = lineList.get(i);
            // The flag passed is true only for index 0, the same line that is stored in
            // mainSharedLine.
            SharedLineUserItem2 userItem = new SharedLineUserItem2(line, i == 0);
            if (i == 0) {
                mainSharedLine = userItem;
            } else if (sharedLineSection != null) {
                sharedLineSection.addItem(userItem);
            }
            List<CmmSIPLineCallItem> buddies = SipLineManager.getInstance().getLineBuddies(line.getUserId());
            if (!buddies.isEmpty()) {
                for (CmmSIPLineCallItem buddy : buddies) {
                    if (buddy == null) {
                        continue;
                    }
                    SharedLineCallItem callItem = new SharedLineCallItem(buddy);
                    userItem.addItem(callItem);
                }
            }
        }
    }

    /**
     * Clears and rebuilds the speed dial section; speed dial being disabled or an empty list
     * leaves it null. Each entry's number and alias are logged as it is added, and no notify is
     * issued here.
     */
    public void loadSpeedDials() {
        Logger2.info(TAG, "loadSpeedDials");
        speedDialSection = null;
        SipLineManager manager = SipLineManager.getInstance();
        if (!manager.isSpeedDialEnabled()) {
            return;
        }
        List<SpeedDialEntry> dialEntries = manager.getSpeedDials();
        if (CollectionUtils.isEmpty(dialEntries)) {
            return;
        }
        for (int i = 0; i < dialEntries.size(); i++) {
            if (i == 0) {
                speedDialSection = new SharedLineCategoryTitleItem(mContext.getString(R.string.zm_pbx_lines_speed_dial_title_811000),
                        AbstractSharedLineItem.SharedLineItemType.ITEM_SPEED_DIAL.ordinal());
            }
            SpeedDialEntry speedDialEntry = dialEntries.get(i);
            Logger2.info(TAG, "key number = " + speedDialEntry.getNumber() + ", alias = " + speedDialEntry.getAlias());
            SpeedDialItem item = new SpeedDialItem(speedDialEntry);
            speedDialSection.addItem(item);
        }
    }

    /**
     * Drops every section and the footer, then notifies; the observer rebuilds mData from all-null
     * fields, so the list stays empty until rebuildData runs again.
     */
    @Override
    public void clear() {
        if (mData != null) {
            mainSharedLine = null;
            sharedLineSection = null;
            speedDialSection = null;
            callParkSection = null;
            monitorSection = null;
            intercomSection = null;
            footerItem = null;
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Owner mode reloads only the monitor section; normal mode reloads every section in display
     * order with the footer last. The single notify at the end flattens all of it into mData at
     * once.
     */
    public void rebuildData() {
        if (hasOwner()) {
            loadMonitorAgents();
        } else {
            loadSharedLines();
            loadSpeedDials();
            loadCallParks();
            loadMonitorGroups();
            loadIntercomUsers();
            resetFooter();
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the call item keyed by lineKey, looking first among the main line's children and
     * then among each shared user's children, and stops at the first match. A shared section left
     * empty is dropped, and nothing is notified when no child matched.
     */
    private void removeSharedLineUser(String lineKey) {
        boolean needRefresh = false;
        if (mainSharedLine != null) {
            int position = mainSharedLine.indexOfChild(lineKey);
            if (position >= 0) {
                mainSharedLine.removeItem(position);
                needRefresh = true;
            }
        }
        if (!needRefresh && sharedLineSection != null) {
            List<AbstractSharedLineItem> childItems = sharedLineSection.getChildren();
            if (childItems != null) {
                for (int i = 0; i < childItems.size(); i++) {
                    AbstractSharedLineItem childItem = childItems.get(i);
                    if (childItem instanceof SharedLineUserItem2) {
                        SharedLineUserItem2 lineUser = (SharedLineUserItem2) childItem;
                        int position = lineUser.indexOfChild(lineKey);
                        if (position >= 0) {
                            lineUser.removeItem(position);
                            needRefresh = true;
                        }
                    }
                    if (needRefresh) {
                        break;
                    }
                }
            }
            if (needRefresh && sharedLineSection.isEmpty()) {
                sharedLineSection = null;
            }
        }
        if (needRefresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Removal runs first, then addOrUpdateBuddy adds the new call unless a row for it already
     * follows its line user.
     */
    public void replaceLineCall(@NonNull String newCallId, String oldCallId) {
        removeSharedLineUser(oldCallId);
        addOrUpdateBuddy(newCallId);
    }

    /**
     * Rebinds every row whose buddy jid appears in changedJids; rows are matched through the
     * BuddyJidProvider interface, rows with a null jid are skipped, and each match gets its own
     * notifyItemChanged so other rows stay untouched.
     */
    public void notifyBuddyJidsChanged(@NonNull List<String> changedJids) {
        if (mData == null || mData.size() <= 0 || CollectionUtils.isEmpty(changedJids)) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            AbstractSharedLineItem item = mData.get(i);
            if (item instanceof AbstractSharedLineItem.BuddyJidProvider) {
                String jid = ((AbstractSharedLineItem.BuddyJidProvider) item).getBuddyJid();
                if (jid != null && changedJids.contains(jid)) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Single-jid form of notifyBuddyJidsChanged; an empty jid returns before the scan, and every
     * matching row is refreshed, not only the first.
     */
    public void notifyBuddyJidChanged(String jid) {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        if (StringUtils.isEmpty(jid)) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            AbstractSharedLineItem item = mData.get(i);
            if (item instanceof AbstractSharedLineItem.BuddyJidProvider) {
                String buddyJid = ((AbstractSharedLineItem.BuddyJidProvider) item).getBuddyJid();
                if (StringUtils.isSameString(jid, buddyJid)) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Rebinds every shared line call row whose line call id equals lineCallId; an empty list or
     * empty id does nothing.
     */
    public void notifySharedLineUpdated(String lineCallId) {
        if (mData.size() == 0) {
            return;
        }
        if (StringUtils.isEmpty(lineCallId)) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            AbstractSharedLineItem item = mData.get(i);
            if (item instanceof SharedLineCallItem) {
                SharedLineCallItem callItem = (SharedLineCallItem) item;
                if (StringUtils.isSameString(lineCallId, callItem.getLineCallId())) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Normal mode re-reads the intercom users before the full notify, so hidden flags that changed
     * since the last load take effect; owner mode only rebinds.
     */
    public void refreshItems() {
        if (!hasOwner()) {
            reloadIntercomUsers();
        }
        notifyDataSetChanged();
    }

    /**
     * Position 0 holds mainSharedLine whenever one exists, since refreshDataSet adds it first.
     */
    public void notifyFirstItemChanged() {
        if (!mData.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    /**
     * Maps the call id to its monitor entry, then rebinds the first monitor call row with the same
     * monitor id and stops. When the call has no monitor entry, nothing is refreshed.
     */
    public void notifyMonitorChanged(String callId) {
        for (int i = 0; i < mData.size(); i++) {
            AbstractSharedLineItem item = mData.get(i);
            if (item instanceof MonitorCallItem) {
                MonitorCallItem callItem = (MonitorCallItem) item;
                if (callItem.getCallInfo() != null) {
                    MonitorCallInfo callInfo = SipCallMonitorManager.getInstance().getMonitorItemForCall(callId);
                    if (callInfo != null) {
                        String uniqueKey = callInfo.getMonitorId();
                        MonitorCallInfo monitorCallInfo = callItem.getCallInfo();
                        if (monitorCallInfo != null && StringUtils.isSameString(uniqueKey, monitorCallInfo.getMonitorId())) {
                            notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebinds the first shared line call row that matches either by call id or, when the call
     * carries monitor info, by that monitor id compared with the row's item id. Without a call
     * item, monitorId stays null.
     */
    public void notifyCallMonitorChanged(String callId) {
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        String monitorId = null;
        SipCallInfo callItem = callManager.getCallItem(callId);
        if (callItem != null) {
            PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = callItem.getMonitorInfo();
            if (monitorInfo != null) {
                monitorId = monitorInfo.getMonitorId();
            }
        }
        for (int i = 0; i < mData.size(); i++) {
            AbstractSharedLineItem item = mData.get(i);
            if (item instanceof SharedLineCallItem) {
                SharedLineCallItem callItem1 = (SharedLineCallItem) item;
                if (StringUtils.isSameString(callItem1.getCallId(), callId) || StringUtils.isSameString(monitorId, callItem1.getItemId())) {
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Public entry for monitor status events; all the work is done by updateMonitorStatus.
     */
    public void onMonitorStatusChanged(@Nullable String monitorId) {
        updateMonitorStatus(monitorId);
    }

    /**
     * Has no effect here; data is loaded through rebuildData and the event methods.
     */
    @Override
    public void onDataLoaded() {
    }

    /**
     * Null, empty and whitespace-only ids all count as no owner and keep normal mode.
     */
    public boolean hasOwner() {
        return !StringUtils.isBlank(ownerId);
    }

    /**
     * Updates the row already showing this monitor id with the fresh entry and returns after the
     * first match; when no row shows it, updateMonitorAgent decides whether to add one.
     * loadOwnerAgent runs first, so the owner row is refreshed in both cases, and blank ids or
     * unknown entries are ignored.
     */
    private void updateMonitorStatus(@Nullable String monitorId) {
        if (!StringUtils.isBlank(monitorId)) {
            MonitorCallInfo callInfo = SipCallMonitorManager.getInstance().getMonitorItemById(monitorId);
            if (callInfo != null) {
                loadOwnerAgent(callInfo.getOwnerAgentId());
                // dataSize can be read after loadOwnerAgent because that path only calls
                // notifyItemChanged, which does not reach the onChanged observer, so mData keeps
                // its length.
                int dataSize = mData.size();
                for (int i = 0; i < dataSize; i++) {
                    AbstractSharedLineItem item = mData.get(i);
                    if (item instanceof MonitorCallItem) {
                        MonitorCallItem monitorCallItem = (MonitorCallItem) item;
                        if (monitorCallItem.getCallInfo() != null) {
                            if (StringUtils.isSameString(monitorId, monitorCallItem.getCallInfo().getMonitorId())) {
                                monitorCallItem.setCallInfo(callInfo);
                                notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                }
                updateMonitorAgent(monitorId);
            }
        }
    }

    /**
     * Applies one call-level key event: ADD looks the key up as a line call and adds it, UPDATE
     * adds it only if its row is missing, REMOVE deletes its row. Nothing happens while the flat
     * list is empty or the key is null, unlike the line-level methods, which rebuild in that case.
     */
    public void applyKeyEvent(int action, @Nullable String lineKey) {
        if (mData.size() == 0 || lineKey == null) {
            return;
        }
        if (action == ACTION_ADD) {
            addOrUpdateSharedLine(lineKey);
        } else if (action == ACTION_UPDATE) {
            addOrUpdateBuddy(lineKey);
        } else if (action == ACTION_REMOVE) {
            removeSharedLineUser(lineKey);
        }
    }

    /**
     * Line-level changes for shared line users. Owner mode ignores them, and an empty flat list
     * triggers a full rebuildData instead of an incremental change.
     */
    public void applyKeyChanges(int action, @NonNull List<String> lineKeys) {
        if (CollectionUtils.isEmpty(lineKeys)) {
            return;
        }
        if (hasOwner()) {
            return;
        }
        if (mData.isEmpty()) {
            rebuildData();
            return;
        }
        if (action == ACTION_ADD) {
            for (int i = 0; i < lineKeys.size(); i++) {
                String lineKey = lineKeys.get(i);
                SharedLine line = SipLineManager.getInstance().getSharedLine(lineKey);
                if (line == null) {
                    continue;
                }
                // The first added line becomes the main line when none exists; later lines go into
                // the shared section, created here if needed. Keys with no shared line in the
                // manager were skipped above.
                boolean mainLine = mainSharedLine == null;
                if (!mainLine && sharedLineSection == null) {
                    sharedLineSection = new SharedLineCategoryTitleItem(mContext.getString(R.string.zm_sip_sla_shared_82852),
                            AbstractSharedLineItem.SharedLineItemType.ITEM_SHARED_LINE_USER.ordinal());
                }
                SharedLineUserItem2 userItem = new SharedLineUserItem2(line, mainLine);
                if (mainLine) {
                    mainSharedLine = userItem;
                } else if (sharedLineSection != null) {
                    // The position comes from the manager's index and is shifted down by one for a
                    // non-primary line. Example: index 3 inserts at 2 for a non-primary line and
                    // at 3 for a primary one.
                    int append = SipLineManager.getInstance().indexOfSharedLine(lineKey);
                    if (!line.isPrimary()) {
                        append--;
                    }
                    sharedLineSection.insertItem(append, userItem);
                }
            }
            // Intercom users are re-read before the notify flattens the changed sections into
            // mData.
            reloadIntercomUsers();
            notifyDataSetChanged();
        } else if (action == ACTION_UPDATE) {
            // Each key rebinds only the first user row with that user id; the full notify after
            // the loop rebinds every row as well.
            for (int x = 0; x < lineKeys.size(); x++) {
                String lineKey = lineKeys.get(x);
                for (int i = 0; i < mData.size(); i++) {
                    AbstractSharedLineItem item = mData.get(i);
                    if (item instanceof SharedLineUserItem2
                            && StringUtils.isSameString(lineKey, ((SharedLineUserItem2) item).getUserId())) {
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        } else if (action == ACTION_REMOVE) {
            // Removal touches only the shared section, so the main line stays. The loop stops once
            // the section has been emptied and set to null.
            for (int i = 0; i < lineKeys.size(); i++) {
                String lineKey = lineKeys.get(i);
                if (sharedLineSection == null) {
                    break;
                }
                int pos = sharedLineSection.indexOfChild(lineKey);
                if (pos >= 0) {
                    sharedLineSection.removeItem(pos);
                }
                if (sharedLineSection.isEmpty()) {
                    sharedLineSection = null;
                }
            }
            reloadIntercomUsers();
            notifyDataSetChanged();
        }
    }

    /**
     * Wraps a single key for applyKeyChanges; null or empty keys are dropped before the list is
     * built.
     */
    public void addSharedLineKey(int action, @Nullable String lineKey) {
        if (StringUtils.isEmpty(lineKey)) {
            return;
        }
        List<String> lineKeys = new ArrayList<>();
        lineKeys.add(lineKey);
        applyKeyChanges(action, lineKeys);
    }

    /**
     * Applies monitor agent changes keyed by agent id: ADD inserts agent rows, UPDATE rebinds
     * them, REMOVE deletes them. Unlike applyKeyChanges it also runs in owner mode, and an empty
     * flat list triggers rebuildData.
     */
    public void applyKeyRemovals(int action, @Nullable List<String> lineKeys) {
        if (CollectionUtils.isEmpty(lineKeys)) {
            return;
        }
        if (mData.isEmpty()) {
            rebuildData();
            return;
        }
        if (action == ACTION_ADD) {
            int count = lineKeys.size();
            for (int i = 0; i < count; i++) {
                String monitorAgentId = lineKeys.get(i);
                addMonitorAgent(monitorAgentId);
            }
            if (!hasOwner()) {
                reloadIntercomUsers();
            }
            notifyDataSetChanged();
        } else if (action == ACTION_UPDATE) {
            int count = lineKeys.size();
            for (int i = 0; i < count; i++) {
                String monitorAgentId = lineKeys.get(i);
                updateMonitorGroup(monitorAgentId);
            }
        } else if (action == ACTION_REMOVE) {
            int count = lineKeys.size();
            for (int i = 0; i < count; i++) {
                String lineKey = lineKeys.get(i);
                removeMonitorAgent(lineKey);
            }
            if (!hasOwner()) {
                reloadIntercomUsers();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * No position is treated as a header; section titles are ordinary rows.
     */
    @Override
    public boolean isHeaderPosition(int position) {
        return false;
    }

    /**
     * Re-reads the agent from the manager and rebinds the first agent row with this id. Only rows
     * already in mData are searched, so an agent absent from the flat list is not added here.
     */
    private void updateMonitorGroup(@Nullable String agentId) {
        if (!StringUtils.isEmpty(agentId)) {
            int count = mData.size();
            for (int i = 0; i < count; i++) {
                AbstractSharedLineItem item = mData.get(i);
                if (item instanceof MonitorAgentItem) {
                    MonitorAgentItem agentItem = (MonitorAgentItem) item;
                    MonitorAgent monitor = agentItem.getMonitorAgent();
                    if (monitor == null) {
                        continue;
                    }
                    if (StringUtils.isSameString(agentId, monitor.getId())) {
                        MonitorAgent agent = SipCallMonitorManager.getInstance().findAgent(agentId);
                        agentItem.setMonitorAgent(agent);
                        notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Creates the monitor section on demand, titled only in normal mode, and inserts the agent at
     * the manager's index: the sub-agent index under ownerId in owner mode, the overall agent
     * index otherwise. Unknown agent ids add nothing, and the new row starts without call
     * children.
     */
    private void addMonitorAgent(String agentId) {
        MonitorAgent agent = SipCallMonitorManager.getInstance().findAgent(agentId);
        if (agent != null) {
            MonitorAgentItem item = new MonitorAgentItem(agent);
            item.setFilterText(ownerId);
            if (monitorSection == null) {
                String categoryName = hasOwner() ? null : mContext.getString(R.string.zm_sip_monitor_group_210373);
                monitorSection = new SharedLineCategoryTitleItem(categoryName,
                        AbstractSharedLineItem.SharedLineItemType.ITEM_MONITOR_AGENT.ordinal());
            }
            SipCallMonitorManager manager = SipCallMonitorManager.getInstance();
            int index;
            if (hasOwner()) {
                index = manager.indexOfSubAgent(ownerId, agentId);
            } else {
                index = manager.indexOfAgent(agentId);
            }
            if (monitorSection != null) {
                monitorSection.insertItem(index, item);
            }
        }
    }

    /**
     * Removes the child matching lineKey and drops the section once it is empty, after which
     * refreshDataSet shows the intercom title row again.
     */
    private void removeMonitorAgent(@Nullable String lineKey) {
        if (StringUtils.isEmpty(lineKey)) {
            return;
        }
        if (monitorSection == null) {
            return;
        }
        int position = monitorSection.indexOfChild(lineKey);
        if (position >= 0) {
            monitorSection.removeItem(position);
        }
        if (monitorSection.isEmpty()) {
            monitorSection = null;
        }
    }

    /**
     * Public wrapper around loadIntercomUsers; the rebuilt section appears only after the caller
     * notifies.
     */
    public void reloadIntercomUsers() {
        loadIntercomUsers();
    }

    /**
     * Status 3 is required. Init type 2 in normal mode is hidden when its owner agent is a known
     * agent or its start time is 0; init types 3 and 4 are hidden when the monitored line is
     * monitorable or the start time is 0; every other case is shown, including init type 2 in
     * owner mode. Example: status 3, init type 3, a non-monitorable line and start time 1000 give
     * true.
     */
    private boolean isMonitorVisible(@NonNull MonitorCallInfo call) {
        if (call.getStatus() != 3) {
            return false;
        }
        if (call.getInitType() == 2 && !hasOwner()) {
            MonitorAgent subAgent = SipCallMonitorManager.getInstance().findAgent(call.getOwnerAgentId());
            if (subAgent != null) {
                return false;
            }
            if (call.getStartTime() == 0L) {
                return false;
            }
        } else if (call.getInitType() == 3 || call.getInitType() == 4) {
            boolean monitored = SipCallMonitorManager.getInstance().isLineMonitorable(call.getMonitoredId());
            if (monitored) {
                return false;
            }
            if (call.getStartTime() == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles the removal of a monitor entry: refreshes the owner and agent rows, then removes the
     * call item with this monitor id from the first agent row holding it. A full notify runs only
     * when something was removed.
     */
    private void updateAgentStatus(@Nullable PhoneProtos.CmmSIPAgentStatusItemProto agentInfo) {
        if (agentInfo == null) {
            return;
        }
        loadOwnerAgent(agentInfo.getOwnerAgentId());
        loadMonitorOwner(agentInfo.getAgentId());
        String monitorId = agentInfo.getMonitorId();
        boolean refreshData = false;
        if (monitorSection != null) {
            List<AbstractSharedLineItem> allItems = monitorSection.getChildren();
            if (allItems == null) {
                return;
            }
            for (int i = 0; i < allItems.size(); i++) {
                AbstractSharedLineItem item = allItems.get(i);
                if (item instanceof MonitorAgentItem) {
                    MonitorAgentItem agentItem = (MonitorAgentItem) item;
                    int pos = agentItem.indexOfChild(monitorId);
                    if (pos >= 0) {
                        agentItem.removeItem(pos);
                        refreshData = true;
                    }
                }
                if (refreshData) {
                    break;
                }
            }
            if (refreshData) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * In owner mode, events for a different owner only refresh that agent's buddy rows. Otherwise
     * ADD may add a call row, UPDATE updates it in place and REMOVE deletes it, while an empty
     * flat list is rebuilt instead.
     */
    public void onAgentStatusChanged(int action, @Nullable PhoneProtos.CmmSIPAgentStatusItemProto agentInfo) {
        if (mData == null || agentInfo == null) {
            return;
        }
        if (hasOwner()) {
            if (!StringUtils.isSameString(ownerId, agentInfo.getOwnerAgentId())) {
                loadMonitorOwner(agentInfo.getAgentId());
                return;
            }
        }
        String monitorId = agentInfo.getMonitorId();
        if (mData.isEmpty()) {
            rebuildData();
            return;
        }
        if (action == ACTION_ADD) {
            updateMonitorAgent(monitorId);
        } else if (action == ACTION_UPDATE) {
            updateMonitorStatus(monitorId);
        } else if (action == ACTION_REMOVE) {
            updateAgentStatus(agentInfo);
        }
    }

    /**
     * Adds the call keyed by buddyJid under the line user with the same user id, trying the main
     * line before the shared section; if no user matches, nothing is added. Hidden calls are
     * ignored, and a line state of 0 makes the manager remove the entry instead of adding a row.
     * An empty flat list triggers rebuildData.
     */
    private void addOrUpdateSharedLine(@NonNull String buddyJid) {
        CmmSIPLineCallItem buddy = SipLineManager.getInstance().getLineCallItem(buddyJid);
        if (buddy == null) {
            return;
        }
        if (buddy.isHidden()) {
            return;
        }
        int buddyType = buddy.getLineState();
        if (buddyType == 0) {
            SipLineManager.getInstance().removeSipBuddy(buddyJid);
            return;
        }
        if (mData.isEmpty()) {
            rebuildData();
            return;
        }
        String userId = buddy.getUserId();
        SharedLineCallItem lineItem = new SharedLineCallItem(buddy);
        boolean lineAdded = false;
        // No existing row is looked for here; addOrUpdateBuddy performs that check before calling
        // this method.
        if (mainSharedLine != null && StringUtils.isSameString(userId, mainSharedLine.getUserId())) {
            mainSharedLine.addItem(lineItem);
            lineAdded = true;
            notifyDataSetChanged();
        }
        if (!lineAdded && sharedLineSection != null) {
            List<AbstractSharedLineItem> allItems = sharedLineSection.getChildren();
            if (allItems == null) {
                return;
            }
            for (int i = 0; i < allItems.size(); i++) {
                AbstractSharedLineItem childItem = allItems.get(i);
                if (childItem instanceof SharedLineUserItem2) {
                    SharedLineUserItem2 sharedLineUserItem = (SharedLineUserItem2) childItem;
                    if (StringUtils.isSameString(userId, sharedLineUserItem.getUserId())) {
                        sharedLineUserItem.addItem(lineItem);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds the call only when its row is not already in place; when it is, the full notify below
     * has already rebound every row, which refreshes it.
     */
    private void addOrUpdateBuddy(@NonNull String buddyJid) {
        CmmSIPLineCallItem buddy = SipLineManager.getInstance().getLineCallItem(buddyJid);
        if (buddy == null) {
            return;
        }
        String userId = buddy.getUserId();
        boolean increment = false;
        // Runs before the scan so the observer rebuilds mData from the current sections; a list
        // left from an earlier flatten could lack rows added to sections since.
        notifyDataSetChanged();
        SharedLineUserItem2 userItem2 = null;
        // the call counts as present only when it follows its own line user in the list
        for (int i = 0; i < mData.size(); i++) {
            AbstractSharedLineItem childItem = mData.get(i);
            if (userItem2 == null && childItem instanceof SharedLineUserItem2) {
                SharedLineUserItem2 sharedLineUserItem = (SharedLineUserItem2) childItem;
                if (StringUtils.isSameString(sharedLineUserItem.getUserId(), userId)) {
                    userItem2 = sharedLineUserItem;
                }
            }
            if (userItem2 != null && childItem instanceof SharedLineCallItem) {
                SharedLineCallItem callItem = (SharedLineCallItem) childItem;
                if (StringUtils.isSameString(buddyJid, callItem.getItemId())) {
                    increment = true;
                    break;
                }
            }
        }
        // Example: rows U1, a, U2, b and call b of user U2: U2 is found at index 2 and b at index
        // 3, so nothing is added. A new call d of U2 finds no match and is appended through
        // addOrUpdateSharedLine.
        if (!increment) {
            addOrUpdateSharedLine(buddyJid);
        }
    }

    /**
     * Replaces the spacer with a new instance; only normal-mode rebuilds call this.
     */
    private void resetFooter() {
        footerItem = null;
        footerItem = new SharedLineSpaceItem();
    }

    /**
     * Only stores the id; the mode change shows at the next rebuildData, which checks hasOwner.
     */
    public void setOwnerId(@Nullable String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Re-reads park data and flattens it into the list in one step.
     */
    public void refreshCallParks() {
        loadCallParks();
        notifyDataSetChanged();
    }

    @Nullable
    public String getOwnerId() {
        return ownerId;
    }

    @Override
    public void onBindViewHolder(@NonNull ListDataAdapter.RecyclerViewHolder viewHolder, int position) {
        bindItem(viewHolder, position, null);
    }

    /**
     * A position with no item is skipped without binding; otherwise binding is delegated to the
     * row item, with null standing for no payloads.
     */
    private void bindItem(@NonNull ListDataAdapter.RecyclerViewHolder viewHolder, int position, @Nullable List<Object> payloads) {
        AbstractSharedLineItem item = getItem(position);
        if (item == null) {
            return;
        }
        item.bindViewHolder(viewHolder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull ListDataAdapter.RecyclerViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // An empty payload list takes the full bind path; otherwise the payloads are passed on for
        // a partial bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            bindItem(viewHolder, position, payloads);
        }
    }

    @NonNull
    @Override
    public ListDataAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The view type is the item type ordinal returned by getItemViewType, and the listener is
        // wired into each new holder.
        return AbstractSharedLineItem.createViewHolder(viewGroup, viewType, itemListener);
    }

    @Override
    public int getItemViewType(int position) {
        AbstractSharedLineItem item = getItem(position);
        if (item != null) {
            return item.getItemViewType();
        }
        // A position with no item falls back to the shared line call view type so a holder can
        // still be created.
        return AbstractSharedLineItem.SharedLineItemType.ITEM_SHARED_LINE_CALL.ordinal();
    }

    /**
     * Recomputes the park permissions with the same rules as loadCallParks, but only for rows
     * carrying aimed park code info; rows built from a park parameter alone keep their state. Only
     * the beans change and nothing is notified, so rows show the new flags at their next bind.
     */
    public void refreshCanPark() {
        if (callParkSection == null) {
            return;
        }
        List childItems = callParkSection.getChildren();
        if (CollectionUtils.isEmpty((Collection<?>) childItems)) {
            return;
        }
        boolean hasCall = CmmSIPCallManager.getInstance().hasCurrentCall();
        boolean canPark = hasCall && CmmSIPCallManager.getInstance().isParkAllowed(CmmSIPCallManager.getInstance().getCurrentCall());
        boolean canParkPrivateLine = hasCall && CmmSIPCallManager.getInstance().acceptCurrentCall(Boolean.FALSE);
        boolean canParkGlobalLine = hasCall && CmmSIPCallManager.getInstance().acceptCurrentCall(Boolean.TRUE);
        for (AbstractSharedLineItem item : (List<AbstractSharedLineItem>) childItems) {
            if (item instanceof SharedLineParkItem) {
                SharedLineParkItem parkItem = (SharedLineParkItem) item;
                CmmAimedParkCodeInfoBean parkCodeInfo = parkItem.getAimedParkCodeInfo();
                if (parkCodeInfo != null) {
                    if (parkCodeInfo.getLineKeyType() == 2) {
                        if (parkCodeInfo.getPrivateGroupType() == 2) {
                            parkCodeInfo.setCanPark(canParkGlobalLine);
                        } else {
                            parkCodeInfo.setCanPark(canParkPrivateLine);
                        }
                    } else {
                        parkCodeInfo.setCanPark(canPark);
                    }
                }
            }
        }
    }

    /**
     * Applies a park code change in normal mode only. ADD attaches the park parameter to an
     * existing row with that code or appends a new row, creating the section if needed, and does
     * nothing when the manager has no parameter for the code. Actions other than ADD and REMOVE do
     * nothing.
     */
    public void onCallParkChanged(int action, @Nullable String parkCode) {
        if (StringUtils.isEmpty(parkCode) || hasOwner()) {
            return;
        }
        if (mData.isEmpty()) {
            rebuildData();
            return;
        }
        if (action == ACTION_ADD) {
            AbstractSharedLineItem callParkItem = null;
            if (callParkSection != null) {
                callParkItem = callParkSection.findChild(parkCode);
            }
            CmmCallParkParamBean lineParkParam = SipLineManager.getInstance().getCallParkParam(parkCode);
            if (lineParkParam != null) {
                if (callParkSection == null) {
                    callParkSection = new SharedLineCategoryTitleItem(mContext.getString(R.string.zm_aimed_call_park_lines_title_641902),
                            AbstractSharedLineItem.SharedLineItemType.ITEM_CALL_PARK.ordinal());
                }
                if (callParkItem instanceof SharedLineParkItem) {
                    SharedLineParkItem parkItem = (SharedLineParkItem) callParkItem;
                    parkItem.setCallParkParam(lineParkParam);
                } else {
                    SharedLineParkItem parkItem = new SharedLineParkItem(lineParkParam);
                    callParkSection.addItem(parkItem);
                }
                notifyDataSetChanged();
            }
        } else if (action == ACTION_REMOVE) {
            if (callParkSection == null) {
                return;
            }
            SharedLineCategoryTitleItem categoryTitleItem = callParkSection;
            AbstractSharedLineItem childItem = categoryTitleItem.findChild(parkCode);
            if (childItem == null) {
                return;
            }
            // Every child of callParkSection is a SharedLineParkItem, since those are the only
            // items this class adds to it.
            SharedLineParkItem item = (SharedLineParkItem) childItem;
            CmmAimedParkCodeInfoBean parkCodeItem = item.getAimedParkCodeInfo();
            // an aimed park code stays listed, only its parked call is cleared
            if (parkCodeItem != null) {
                item.setCallParkParam((CmmCallParkParamBean) null);
            } else {
                // A row built from a park parameter alone is removed outright, and the section is
                // dropped once empty so its title row disappears.
                int pos = callParkSection.indexOfChild(parkCode);
                if (pos >= 0) {
                    callParkSection.removeItem(pos);
                }
                if (callParkSection.isEmpty()) {
                    callParkSection = null;
                }
            }
            notifyDataSetChanged();
        }
    }
}
