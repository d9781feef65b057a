/*
 * Child row for one monitored call, showing the caller name, a callee line built from the agent
 * record, a running duration and up to two monitoring action buttons. MonitorAgentItem sets the
 * last flag, which decides whether the row draws its bottom divider. MonitorCallViewHolder.bind
 * resolves the agent through SipCallMonitorManager. bindActions then maps each permission code to
 * an icon and description, and enables it per canMonitorBySid. Taps on the row and more options go
 * to onItemClick with the position; action taps go to onItemAction with an AlternateViewAction.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MonitorAgent;
import us.zoom.proguard.MonitorCallInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;

public class MonitorCallItem extends AbstractSharedLineItem {
    private static final String TAG = "SharedLineMonitorCallItem";
    /**
     * Gives the row its key (the call sid) and supplies everything the holder shows.
     */
    private MonitorCallInfo callInfo;
    @Nullable
    private String filterText;

    /**
     * Set only by the parent MonitorAgentItem, which keeps it true for its final child alone.
     */
    private boolean last;

    public void setFilterText(@Nullable String filterText) {
        this.filterText = filterText;
    }

    @NonNull
    public static ListDataAdapter.RecyclerViewHolder createViewHolder(@NonNull ViewGroup viewGroup, SharedLineItemListener listener) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View convertView = inflater.inflate(R.layout.zm_shared_line_monitor_call_item, viewGroup, false);
        return new MonitorCallViewHolder(convertView, listener);
    }

    @Override
    public void bindViewHolder(ListDataAdapter.RecyclerViewHolder viewHolder, @Nullable List<Object> payloads) {
        if (viewHolder instanceof MonitorCallViewHolder) {
            MonitorCallViewHolder.bindItem((MonitorCallViewHolder) viewHolder, this);
        }
    }

    @Override
    @Nullable
    public String getKey() {
        // Rows are keyed by call sid; without a call the key is null.
        if (this.callInfo != null) {
            return this.callInfo.getSid();
        }
        return null;
    }

    public MonitorCallItem(MonitorCallInfo callInfo) {
        this.callInfo = callInfo;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setCallInfo(MonitorCallInfo callInfo) {
        this.callInfo = callInfo;
    }

    @Override
    public int getItemViewType() {
        return SharedLineItemType.ITEM_MONITOR_CALL.ordinal();
    }

    public MonitorCallInfo getCallInfo() {
        return callInfo;
    }

    @Nullable
    public String getFilterText() {
        return filterText;
    }

    public boolean isLast() {
        return last;
    }

    public static class MonitorCallViewHolder extends ListDataAdapter.RecyclerViewHolder {
        private TextView callerNameView;
        private TextView calleeNameView;
        private TextView dividerView;
        private Chronometer durationView;

        private ZMPrismButton action1Button;
        private ZMPrismButton action2Button;
        private ZMPrismButton moreOptionsButton;

        private View bottomDivider;

        @Nullable
        private SharedLineItemListener listener;

        private void bind(@Nullable MonitorCallItem item) {
            if (item == null) {
                return;
            }

            Context context = this.callerNameView.getContext();
            if (context == null) {
                return;
            }
            // Only the group's last call row draws the divider that closes the agent's group.
            this.bottomDivider.setVisibility(item.isLast() ? View.VISIBLE : View.GONE);
            MonitorCallInfo callInfo = item.getCallInfo();
            if (callInfo != null) {
                this.callerNameView.setText(callInfo.getCallerName());
                // The agent is looked up by the call's agent id; when none is found the callee
                // line is cleared.
                MonitorAgent agent = SipCallMonitorManager.getInstance().findAgent(callInfo.getAgentId());
                String calleeText;
                if (agent != null) {
                   String agentName = agent.getName();
                   // Name falls back to number. With neither, the method returns before setting
                   // callee text, timer or actions.
                   if (StringUtils.isEmpty(agentName)) {
                       agentName = agent.getNumber();
                   }

                   if (StringUtils.isEmpty(agentName)) {
                       return;
                   }

                   // With no filter and a monitored id, the callee line fills the zm_sip_for
                   // string with the agent name and the monitored name, or the monitored number if
                   // there is no name. Otherwise it is just the agent name.
                   if (StringUtils.isBlank(item.getFilterText()) && !StringUtils.isBlank(callInfo.getMonitoredId())) {
                       String monitorCallName = callInfo.getMonitoredName();
                       if (StringUtils.isEmpty(monitorCallName)) {
                           monitorCallName = callInfo.getMonitoredNumber();
                       }

                       calleeText = context.getResources().getString(R.string.zm_sip_for_210373, new Object[]{StringUtils.safeString(agentName), StringUtils.safeString(monitorCallName)});
                   } else {
                       calleeText = agentName;
                   }
                } else {
                    calleeText = "";
                }

                this.calleeNameView.setText(calleeText);

                Logger2.e(TAG, "[updateCallDuration],status:%d,start:%d, permission:%d", callInfo.getStatus(), callInfo.getStartTime(), callInfo.getPermissions().length);

                // Only status 3 runs the timer and offers actions; every other status stops and
                // hides them.
                if (callInfo.getStatus() == 3) {
                    // Start time is in seconds of wall-clock time; convert it to the elapsed-realtime base.
                    long nowInCurTime = System.currentTimeMillis();
                    // The chronometer shows elapsedRealtime minus base, which works out to now
                    // minus startTime seconds. For example, startTime 940, now 1,000,000 ms and
                    // elapsedRealtime 500,000 give begin 60,000 and base 440,000, so it shows
                    // 60,000 ms, or 01:00.
                    long beginInCurTime = nowInCurTime - (long) callInfo.getStartTime() * 1000L;
                    long offsetTime = SystemClock.elapsedRealtime() - beginInCurTime;
                    this.durationView.setBase(offsetTime);
                    // Starting is posted, so it runs after this bind returns and after the base
                    // above is set.
                    this.durationView.post(() -> startChronometer(this));
                    this.durationView.setVisibility(View.VISIBLE);
                    this.dividerView.setVisibility(View.VISIBLE);
                } else {
                    // Stopping and clearing the text keeps a recycled holder from ticking on with
                    // a previous call's time.
                    this.durationView.stop();
                    this.durationView.setText("");
                    this.durationView.setVisibility(View.GONE);
                    this.dividerView.setVisibility(View.GONE);
                }

                bindActions(callInfo);
            }
        }

        /**
         * Static entry point used by the posted runnable to start the timer of the given holder.
         */
        public static void startChronometer(MonitorCallViewHolder viewHolder) {
                viewHolder.startTimer();
        }

        private void startTimer() {
            this.durationView.start();
        }

        private void bindActions(@NonNull MonitorCallInfo callInfo) {
            // Both buttons are reset first because holders are recycled; without this, a row could
            // keep an earlier call's button or click target.
            this.action1Button.setVisibility(View.GONE);
            this.action1Button.setOnClickListener((View.OnClickListener) null);
            this.action2Button.setVisibility(View.GONE);
            this.action2Button.setOnClickListener((View.OnClickListener) null);

            // Calls in any status other than 3 get no action buttons.
            if (callInfo.getStatus() != 3) {
                return;
            }

            int[] alternateViews = callInfo.getPermissions();

            Resources resources = null;
            if (ZmBaseApplication.getAppContext() != null) {
                resources = ZmBaseApplication.getAppContext().getResources();
            }

            // The last permission goes to action2Button and every earlier one to action1Button.
            // For example, [1, 3] puts listen on action1 and barge on action2, while a single
            // permission shows only action2.
            for (int i = 0 ; i < alternateViews.length; i++) {
                int perm = alternateViews[i];
                ZMPrismButton actionBtn = this.action1Button;
                if (i == alternateViews.length - 1) {
                    actionBtn = this.action2Button;
                }
                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MonitorCallViewHolder.this.listener != null) {
                            // The position is read when tapped, and the permission code is
                            // captured per button, so the receiver learns which row and which
                            // action were chosen.
                            AlternateViewAction action = new AlternateViewAction(MonitorCallViewHolder.this.getAdapterPosition(), perm);
                            MonitorCallViewHolder.this.listener.onItemAction(v, action);
                        }
                    }
                });
                // A button stays visible but is disabled when SipCallMonitorManager reports this
                // permission unavailable for the call's sid.
                actionBtn.setEnabled(SipCallMonitorManager.getInstance().canMonitorBySid(callInfo.getSid(), perm));

                // Codes 1 to 4 pick the listen, whisper, barge and take-over icons and
                // descriptions; any other code leaves the button's icon as it was.
                switch (perm) {
                    case 1:
                        actionBtn.setIconResource(R.drawable.zm_ic_sip_shared_line_listen);
                        actionBtn.setContentDescription(resources.getString(R.string.zm_btn_sip_listen_131441));
                        break;
                    case 2:
                        actionBtn.setIconResource(R.drawable.zm_ic_sip_shared_line_whisper);
                        actionBtn.setContentDescription(resources != null ? resources.getString(R.string.zm_sip_whisper_148065) : "");
                        break;
                    case 3:
                        actionBtn.setIconResource(R.drawable.zm_ic_sip_shared_line_barge);
                        actionBtn.setContentDescription(resources != null ? resources.getString(R.string.zm_sip_barge_131441) : "");
                        break;
                    case 4:
                        actionBtn.setIconResource(R.drawable.zm_ic_sip_shared_line_take_over);
                        actionBtn.setContentDescription(resources != null ? resources.getString(R.string.zm_sip_take_over_148065) : "");
                        break;
                }
            }
        }


        /**
         * Stores the listener for the action buttons. The row and more options share one click
         * listener, and the action buttons get their own listeners only in bindActions.
         */
        public MonitorCallViewHolder(@NonNull View itemView, @Nullable SharedLineItemListener listener) {
            super(itemView);

            this.listener = listener;

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedLineItemListener thisListener = listener;
                    if (thisListener != null) {
                        thisListener.onItemClick(v, MonitorCallViewHolder.this.getAdapterPosition());
                    }

                }
            };
            itemView.setOnClickListener(clickListener);

            this.callerNameView = itemView.findViewById(R.id.tv_caller_user_name);
            this.calleeNameView = itemView.findViewById(R.id.tv_callee_user_name);
            this.dividerView = itemView.findViewById(R.id.tv_divider);
            this.durationView = itemView.findViewById(R.id.tv_duration);
            this.action1Button = itemView.findViewById(R.id.iv_action1);
            this.action2Button = itemView.findViewById(R.id.iv_action2);
            this.moreOptionsButton = itemView.findViewById(R.id.iv_more_options);
            this.moreOptionsButton.setOnClickListener(clickListener);

            this.bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }

        /**
         * Static accessor for the listener given at construction, which may be null.
         */
        public static SharedLineItemListener getListener(MonitorCallViewHolder viewHolder) {
            return viewHolder.listener;
        }

        /**
         * Static entry point the item uses to reach the private bind.
         */
        public static void bindItem(MonitorCallViewHolder viewHolder, MonitorCallItem item) {
            viewHolder.bind(item);
        }
    }
}
