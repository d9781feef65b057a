/*
 * Builds and binds the list row for one monitored agent or agent group, with the agent's calls
 * held as child MonitorCallItem rows. Adding, inserting or removing a child recomputes which child
 * is last, so only that child draws its divider. MonitorAgentViewHolder.bind reads the agent
 * record and the SipLineManager, SipCallMonitorManager and ZoomMessengerHolder singletons to
 * choose the buttons, divider, avatar, presence dot and status text. A group row shows how many
 * members are in calls. A single agent shows presence and device text, or the on-others status
 * string when a filter is set.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.MonitorAgent;
import us.zoom.proguard.MonitorCallInfo;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;

/**
 * Parent row of an ItemGroup whose children are the agent's call rows; it also hands its agent's
 * JID to code that works through BuddyJidProvider.
 */
public class MonitorAgentItem extends ItemGroup<MonitorCallItem> implements AbstractSharedLineItem.BuddyJidProvider {
    /**
     * Search text passed to the holder at bind time; when non-empty it can replace the agent's
     * status line with the on-others string.
     */
    @Nullable
    private String filterText;
    private MonitorAgent monitorAgent;


    public void setMonitorAgent(MonitorAgent monitorAgent) {
        this.monitorAgent = monitorAgent;
    }

    @Override
    public void bindViewHolder(ListDataAdapter.RecyclerViewHolder viewHolder, @Nullable List<Object> payloads) {
        if (viewHolder instanceof MonitorAgentViewHolder) {
            ((MonitorAgentViewHolder) viewHolder).bind(this);
        }
    }

    @Override
    @Nullable
    public String getKey() {
        // Rows are keyed by agent id, so the key is null until a non-null agent is given through
        // the constructor or setMonitorAgent.
        return this.monitorAgent != null ? this.monitorAgent.getId() : null;
    }

    @NonNull
    public static ListDataAdapter.RecyclerViewHolder createViewHolder(@NonNull ViewGroup viewGroup, AbstractSharedLineItem.SharedLineItemListener listener) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View convertView = inflater.inflate(R.layout.zm_shared_line_user_item, viewGroup, false);
        return new MonitorAgentViewHolder(convertView, listener);
    }

    @Override
    public void removeItem(int index) {
        super.removeItem(index);

        // Runs after the super call so the flags describe the list after removal; for example,
        // removing the last of three children makes the second one last.
        this.updateLastItemFlags();
    }

    @Override
    public void insertItem(int index, @Nullable MonitorCallItem item) {
        super.insertItem(index, item);

        // Recomputed after insertion, so a child inserted at the end takes the flag from the
        // previous last child.
        this.updateLastItemFlags();
    }

    @Override
    public void addItem(@Nullable MonitorCallItem item) {
        super.addItem(item);

        // Recomputed after appending, so the new child becomes last and the previous last child
        // loses its divider.
        this.updateLastItemFlags();
    }

    public MonitorAgentItem(MonitorAgent monitorAgent) {
        this.monitorAgent = monitorAgent;
    }

    // Only the last call item of the group shows its bottom divider.
    private void updateLastItemFlags() {
        // A null or empty list is skipped. Otherwise exactly one child, the final one, gets last
        // == true, and every earlier child is reset to false.
        if (this.items != null && this.items.size() > 0) {
            int count = this.items.size();
            for (int i = 0; i < count; i++) {
                MonitorCallItem item = this.items.get(i);
                if (i == count - 1) {
                    item.setLast(true);
                } else {
                    item.setLast(false);
                }
            }
        }
    }

    @Override
    public int getItemViewType() {
        // The ordinal of ITEM_MONITOR_AGENT tells the adapter to pair this row with
        // MonitorAgentViewHolder.
        return AbstractSharedLineItem.SharedLineItemType.ITEM_MONITOR_AGENT.ordinal();
    }

    public void setFilterText(@Nullable String filterText) {
        this.filterText = filterText;
    }

    public MonitorAgent getMonitorAgent() {
        return monitorAgent;
    }

    @Override
    @Nullable
    public String getBuddyJid() {
        // Falls back to an empty string, not null, when no agent is set.
        return this.monitorAgent != null ? this.monitorAgent.getJid() : "";
    }

    @Nullable
    public String getFilterText() {
        return filterText;
    }

    public static class MonitorAgentViewHolder extends ListDataAdapter.RecyclerViewHolder {
        private PresenceStateView presenceView;
        private TextView nameView;
        private TextView statusView;
        private ZMPrismButton fastDialButton;
        private ZMPrismButton intercomCallButton;
        private ZMPrismButton moreOptionsButton;
        private ZMPrismAvatarView avatarView;
        private View bottomDivider;


        /**
         * Sets the name, intercom button, dial icon, divider and more-options button, then hands
         * the avatar, presence and status to bindStatus.
         */
        public void bind(@NonNull MonitorAgentItem item) {
            if (this.itemView.getContext() == null) {
                return;
            }
            MonitorAgent user = item.getMonitorAgent();
            // With no agent the holder is left unchanged.
            if (user == null) {
                return;
            }

            String agentName = user.getName();
            // An agent without a name is shown by its number.
            if (StringUtils.isEmpty(agentName)) {
                agentName = user.getNumber();
            }
            this.nameView.setText(agentName);
            // The intercom button is shown only when SipLineManager knows an intercom user with
            // this agent's id.
            this.intercomCallButton.setVisibility(SipLineManager.getInstance().getIntercomUser(user.getId()) != null ? View.VISIBLE : View.GONE);

            // Group rows always show their divider, use the arrow icon on the dial button marked
            // not important for accessibility, and hide more options. Their status line is left to
            // bindStatus.
            if (user.isGroup()) {
                this.bottomDivider.setVisibility(View.VISIBLE);
                this.fastDialButton.setIconResource(R.drawable.icon_shared_line_right_arrow);
                this.fastDialButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                this.moreOptionsButton.setVisibility(View.GONE);
            } else {
                // A single agent draws its own divider only when it has no call children;
                // otherwise the last child row draws it, as set by updateLastItemFlags. The status
                // is hidden here and bindStatus may show it again.
                this.bottomDivider.setVisibility(CollectionUtils.isEmpty((Collection) item.getChildren()) ? View.VISIBLE : View.GONE);
                this.fastDialButton.setIconResource(R.drawable.icon_shared_line_phone);
                this.fastDialButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                this.statusView.setVisibility(View.GONE);
                // More options is offered only for an agent with a JID.
                this.moreOptionsButton.setVisibility(StringUtils.isEmpty(user.getJid()) ? View.GONE : View.VISIBLE);
            }

            this.bindStatus(user, item.getFilterText());
        }

        private void bindStatus(@Nullable MonitorAgent monitorAgent, @Nullable String filterText) {
            // Every path below sets the avatar through this controller, using either a default
            // icon or the buddy's own avatar parameters.
            AvatarController avatarController = AvatarHelper.getAvatarController(this.avatarView);

            if (monitorAgent == null) {
                this.statusView.setVisibility(View.GONE);
                this.presenceView.setVisibility(View.GONE);
                avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_no_avatar, null));
                return;
            }

            if (monitorAgent.isGroup()) {
                this.presenceView.setVisibility(View.GONE);
                // The number of entries in this owner-keyed map is counted as members in calls;
                // the values hold each entry's call infos.
                LinkedHashMap<String, List<MonitorCallInfo>> calleeToCallInfo = SipCallMonitorManager.getInstance().getMonitorItemsByOwner(monitorAgent.getId());
                Context context = this.itemView.getContext();
                String queueText = null;
                if (calleeToCallInfo != null && context != null) {
                    int inCallCount = calleeToCallInfo.size();

                    // Three entries give the plural string with 3. With one entry the calls are
                    // summed: {a:[c1,c2]} gives 2 and picks the one-member-in-calls string, and
                    // {a:[c1]} gives 1 and picks the one-member-in-call string. An empty map or a
                    // missing context leaves queueText null, so the status line is hidden.
                    if (inCallCount > 1) {
                        queueText = context.getResources().getString(R.string.zm_sip_call_queue_members_in_calls_229038, inCallCount);
                    } else if (inCallCount == 1) {
                        int memberCount = 0;
                        for (List callInfoList : calleeToCallInfo.values()) {
                            memberCount += callInfoList.size();
                        }

                        if (memberCount > 1) {
                            queueText = context.getResources().getString(R.string.zm_sip_call_queue_one_member_in_calls_229038);
                        } else {
                            queueText = context.getResources().getString(R.string.zm_sip_call_queue_one_member_in_call_229038);
                        }
                    }
                }
                if (!StringUtils.isBlank(queueText)) {
                    this.statusView.setText(queueText);
                    this.statusView.setVisibility(View.VISIBLE);
                } else {
                    this.statusView.setVisibility(View.GONE);
                }
                avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_ic_avatar_group, null));

            } else {
                // A non-group agent without a JID, or whose JID has no buddy record, gets the
                // no-avatar icon and no presence or status.
                if (StringUtils.isEmpty(monitorAgent.getJid())) {
                    this.statusView.setVisibility(View.GONE);
                    this.presenceView.setVisibility(View.GONE);
                    avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_no_avatar, null));
                    return;
                }

                ZmBuddyMetaInfo buddyMetaInfo = ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(monitorAgent.getJid());
                if (buddyMetaInfo == null) {
                    this.statusView.setVisibility(View.GONE);
                    this.presenceView.setVisibility(View.GONE);
                    avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_no_avatar, null));
                    return;
                }

                List<MonitorCallInfo> callInfoList = SipCallMonitorManager.getInstance().getMonitorItemsByAgent(monitorAgent.getId());
                // While this agent has monitored calls, the presence dot takes the fixed values
                // setPresence(2, 3) instead of the buddy's own state.
                if (!CollectionUtils.isEmpty((Collection) callInfoList)) {
                    this.presenceView.setPresence(2, 3);
                } else {
                    this.presenceView.setState(buddyMetaInfo);
                }
                this.presenceView.setVisibility(View.VISIBLE);
                this.statusView.setVisibility(View.VISIBLE);
                // The status text is read from the presence view after its state is set, so it
                // reflects whichever branch ran above.
                this.statusView.setText(this.presenceView.getTxtDeviceTypeText());
                AvatarController.ParamsBuilder paramsBuilder = AvatarController.buildParamsBuilder(buddyMetaInfo);

                avatarController.applyParamsBuilder(paramsBuilder);

                // Only runs while a filter is active. With no messenger the status line is hidden
                // and the final visibility check is skipped.
                if (!StringUtils.isEmpty(filterText)) {
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        this.statusView.setVisibility(View.GONE);
                        return;
                    }
                    ZoomBuddy monitorBuddy = zoomMessenger.getBuddyWithJID(buddyMetaInfo.getJid());
                    // For a buddy whose presence status is 3, and with a context, the method
                    // returns without the final check, so the status stays visible. It shows the
                    // on-others string only when SipCallMonitorManager has no monitor item for
                    // this agent matching filterText; otherwise it keeps the device text.
                    if (monitorBuddy != null && monitorBuddy.getPresenceStatus() == 3) {
                        Context context = this.itemView.getContext();
                        if (context != null) {
                            if (!SipCallMonitorManager.getInstance().hasMonitorItemOf(monitorAgent.getId(), filterText)) {
                                String statusText = context.getString(R.string.zm_sip_monitor_status_on_others_210373);
                                this.statusView.setText(statusText);
                            }
                            return;
                        }
                    }
                }

                if (this.statusView != null) {
                    // Hides the status line when the device text came back empty.
                    this.statusView.setVisibility(StringUtils.isEmpty(this.statusView.getText()) ? View.GONE : View.VISIBLE);
                }
            }
        }

        public MonitorAgentViewHolder(@NonNull final View itemView, final @Nullable AbstractSharedLineItem.SharedLineItemListener listener) {
            super(itemView);
            // One listener serves the row and the dial, intercom and more-options buttons, so the
            // receiver tells them apart by the clicked view. The position is read at click time,
            // so it reflects where the row is now.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbstractSharedLineItem.SharedLineItemListener thisListener = listener;
                    if (thisListener != null) {
                        thisListener.onItemClick(v, MonitorAgentViewHolder.this.getAdapterPosition());
                    }

                }
            };
            itemView.setOnClickListener(clickListener);

            this.presenceView = itemView.findViewById(R.id.presenceStateView);
            // The presence view is initialised once here, before any bind calls setState or
            // setPresence on it.
            this.presenceView.init();
            this.nameView = itemView.findViewById(R.id.tv_user_name);
            this.statusView = itemView.findViewById(R.id.tv_user_status);
            this.fastDialButton = itemView.findViewById(R.id.iv_fast_dial);
            this.fastDialButton.setOnClickListener(clickListener);

            this.intercomCallButton = itemView.findViewById(R.id.iv_intercom_call);
            this.intercomCallButton.setOnClickListener(clickListener);

            this.avatarView = itemView.findViewById(R.id.avatarView);

            this.moreOptionsButton = itemView.findViewById(R.id.iv_more_options);
            this.moreOptionsButton.setOnClickListener(clickListener);

            this.bottomDivider = itemView.findViewById(R.id.bottom_divider);
            // The divider stays hidden until bind decides whether it shows.
            this.bottomDivider.setVisibility(View.GONE);
        }
    }
}
