/*
 * Renders one shared-line call as a row in a RecyclerView list and turns taps on that row into
 * listener events. The item stores only two ids. Every getter and every bind looks the live line
 * call and SIP call up again through SipLineManager and CmmSIPCallManager, so each bind shows the
 * current state. create inflates the row and builds a CallViewHolder. bindViewHolder hands the
 * item to the holder's bindItem, which picks an action-button layout based on SIP readiness and
 * line activity, then binds monitor buttons, the duration timer, names, colours, the E2EE icon and
 * the monitor count. Taps reach the shared SharedLineItemListener with the adapter position,
 * either as plain item clicks or as action objects carrying a numeric code.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.RecyclerViewHolder;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.conference.ConferenceManager;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.CmmSIPLineCallItem;

/**
 * List item for one shared-line call. It keeps ids rather than call objects, so any lookup can
 * return null once SipLineManager no longer knows the id, and callers must handle that.
 */
public class SharedLineCallItem extends AbstractSharedLineItem {

    /**
     * Set once in the constructor and used only by isLineActive as the lookup key, which differs
     * from the itemId key used by every other getter.
     */
    @Nullable
    private String lineCallId;

    /**
     * Key for getLineCallItem and the value returned by getTitle. The holder compares it with a
     * call's monitor id to find a call that targets this row.
     */
    @Nullable
    private String itemId;
    /**
     * Read by the holder through isSelectedItem on each bind to show or hide the bottom divider.
     * It changes only through setSelected.
     */
    private boolean selected;

    /**
     * Holder that finds its views once and then reconfigures them on every bind. Because holders
     * are recycled, most visibility and listener settings are written in both branches so nothing
     * carries over from the previous item.
     */
    public static class CallViewHolder extends RecyclerViewHolder {

        private TextView callerNameView;
        private TextView calleeNameView;
        private Chronometer durationChronometer;
        private Button acceptButton;
        private Button hangUpButton;
        private ZMPrismButton callStatusButton;
        private ZMPrismButton callStatusButton2;
        private ZMPrismButton moreOptionsButton;
        private View bottomDivider;
        private TextView dividerView;

        private final ZMPrismButton action2Button;
        private final ZMPrismButton action1Button;

        private ImageView e2eeIcon;
        @Nullable
        private final Button callOnJoinButton;

        private ImageView lockedIcon;
        private Group monitorsGroup;
        private TextView monitorsText;

        @Nullable
        private SharedLineItemListener listener;

        @Nullable
        private SharedLineCallItem boundItem;

        /**
         * A single click listener serves the row, accept, hang-up and more-options views. Each
         * reports onItemClick with the view and the adapter position, so the listener tells the
         * controls apart by view. With a null listener these taps do nothing.
         */
        public CallViewHolder(@NonNull View view, @Nullable SharedLineItemListener listener) {
            super(view);
            this.listener = listener;
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the constructor parameter captured by the anonymous class, which
                    // is the same reference stored in the field.
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            };
            view.setOnClickListener(clickListener);
            callerNameView = view.findViewById(AppResources.ViewIds.tv_caller_user_name);
            calleeNameView = view.findViewById(AppResources.ViewIds.tv_callee_user_name);
            dividerView = view.findViewById(AppResources.ViewIds.tv_divider);
            durationChronometer = view.findViewById(AppResources.ViewIds.tv_duration);
            acceptButton = view.findViewById(AppResources.ViewIds.btn_accept);
            acceptButton.setOnClickListener(clickListener);
            hangUpButton = view.findViewById(AppResources.ViewIds.btn_hang_up);
            hangUpButton.setOnClickListener(clickListener);
            callStatusButton = view.findViewById(AppResources.ViewIds.iv_call_status);
            callStatusButton2 = view.findViewById(AppResources.ViewIds.iv_call_status_2);
            moreOptionsButton = view.findViewById(AppResources.ViewIds.iv_more_options);
            moreOptionsButton.setOnClickListener(clickListener);
            bottomDivider = view.findViewById(AppResources.ViewIds.bottom_divider);

            // May be absent from the layout, hence nullable; updateCallOnJoinButton returns false
            // without touching it when it is null.
            callOnJoinButton = view.findViewById(AppResources.ViewIds.iv_call_on_join);
            action1Button = view.findViewById(AppResources.ViewIds.iv_action1);
            action2Button = view.findViewById(AppResources.ViewIds.iv_action2);
            e2eeIcon = view.findViewById(AppResources.ViewIds.iv_e2ee);
            lockedIcon = view.findViewById(AppResources.ViewIds.iv_call_locked);
            monitorsText = view.findViewById(AppResources.ViewIds.tv_monitors);
            monitorsGroup = view.findViewById(AppResources.ViewIds.group_monitors);
        }

        /**
         * First hides both action buttons and drops their listeners, so a recycled row never keeps
         * old monitor buttons. A shown call-on-join button takes precedence. Monitor buttons then
         * appear only when the line call allows monitoring and both status buttons are GONE, so
         * this must run after the status buttons have been bound.
         */
        private void bindMonitorButtons(@NonNull CmmSIPLineCallItem lineCall, @Nullable String monitorCallId) {
            action1Button.setVisibility(View.GONE);
            action1Button.setOnClickListener(null);
            action2Button.setVisibility(View.GONE);
            action2Button.setOnClickListener(null);
            // When the call-on-join button was shown, the action buttons stay hidden.
            if (updateCallOnJoinButton(lineCall)) {
                return;
            }
            // Either status button being visible or INVISIBLE suppresses the monitor buttons; only
            // GONE lets them through.
            if (!lineCall.isMonitorEnabled() || callStatusButton.getVisibility() != View.GONE
                    || callStatusButton2.getVisibility() != View.GONE) {
                return;
            }
            int monitorTypes[] = lineCall.getMonitorTypes();
            // The content descriptions need resources from the app context; without one, both
            // buttons stay hidden.
            if (ZmBaseApplication.getAppContext() == null) {
                return;
            }
            Resources resources = ZmBaseApplication.getAppContext().getResources();
            // The last monitor type goes to action2 and every earlier type is written to action1,
            // so later entries overwrite earlier ones. Example: types [1, 2, 4] write 1 then 2
            // into action1 and 4 into action2, so action1 ends as type 2. A single type shows only
            // action2.
            for (int i = 0; i < monitorTypes.length; i++) {
                int monitorType = monitorTypes[i];
                ZMPrismButton monitorButton;
                if (i == monitorTypes.length - 1) {
                    monitorButton = action2Button;
                } else {
                    monitorButton = action1Button;
                }
                monitorButton.setVisibility(View.VISIBLE);
                // Each listener captures this iteration's monitorType and reads the adapter
                // position at tap time, producing an AlternateViewAction of that position and
                // type.
                monitorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            AlternateViewAction action = new AlternateViewAction(getAdapterPosition(), monitorType);
                            listener.onItemAction(v, action);
                        }
                    }
                });
                // Prefers the id of the call found to target this row as monitor; when there is
                // none, it falls back to the line call's own call id.
                String curCallId = StringUtils.isEmpty(monitorCallId) ? lineCall.getCallId() : monitorCallId;
                // Whether the button is tappable is decided per call id and type by
                // SipCallMonitorManager.
                monitorButton.setEnabled(SipCallMonitorManager.getInstance().canMonitorByCallId(curCallId, monitorType));
                // Types 3 and 5 share the barge icon and label. A type outside 1 to 5 still makes
                // the button visible with a listener, but keeps whatever icon and description it
                // had before.
                switch (monitorType) {
                    case 1:
                        monitorButton.setIconResource(AppResources.drawable.zm_ic_sip_shared_line_listen);
                        monitorButton.setContentDescription(resources.getString(AppResources.string.zm_btn_sip_listen_131441));
                        break;
                    case 2:
                        monitorButton.setIconResource(AppResources.drawable.zm_ic_sip_shared_line_whisper);
                        monitorButton.setContentDescription(resources.getString(AppResources.string.zm_sip_whisper_148065));
                        break;
                    case 3:
                    case 5:
                        monitorButton.setIconResource(AppResources.drawable.zm_ic_sip_shared_line_barge);
                        monitorButton.setContentDescription(resources.getString(AppResources.string.zm_sip_barge_131441));
                        break;
                    case 4:
                        monitorButton.setIconResource(AppResources.drawable.zm_ic_sip_shared_line_take_over);
                        monitorButton.setContentDescription(resources.getString(AppResources.string.zm_sip_take_over_148065));
                        break;
                }
            }
        }

        /**
         * Reached only through dispatchStartChronometer, which updateCallDuration posts to the
         * chronometer's message queue.
         */
        private void startChronometer() {
            durationChronometer.start();
        }

        /**
         * Action layout used when CmmSIPCallManager reports SIP not ready. It sets only
         * callStatusButton. If the line call claims a SIP call that cannot be found, it returns
         * before touching anything, leaving the previous bind's button in place.
         */
        private void bindCallActionsDefault(
                @Nullable SharedLineCallItem item, @Nullable CmmSIPLineCallItem lineCall,
                @Nullable SipCallInfo sipCall) {
            if (item == null || lineCall == null) {
                return;
            }
            CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
            int lineCallStatus = lineCall.getCallStatus();
            boolean isCallAvailable = lineCall.hasSipCall();
            if (isCallAvailable && sipCall == null) {
                return;
            }
            boolean hasRecord = sipCallManager.hasCallRecord(lineCall.getCallId());
            boolean isCurrentCall = StringUtils.isSameString(lineCall.getCallId(), sipCallManager.getCurrentCallId());
            Context context = itemView.getContext();

            // The multi-call branch applies when the current call is not peer-callable, this line
            // call has a SIP call and more than one call exists. Because isCallAvailable is true
            // here, sipCall is non-null after the early return.
            if (!sipCallManager.isPeerCallable(sipCallManager.getCurrentCallId()) && isCallAvailable
                    && sipCallManager.hasMultipleCalls()) {
                boolean isBlocked = sipCallManager.isCallAllowed(sipCall);

                // Join takes priority over hold and merge, and uses action code 5.
                if (sipCallManager.hasCall(sipCall.getCallId())) {// show join meeting button
                    callStatusButton.setVisibility(View.VISIBLE);
                    callStatusButton.setIconResource(AppResources.drawable.icon_shared_line_join_meeting);
                    callStatusButton.setContentDescription(context.getString(AppResources.string.zm_accessbility_sip_join_meeting_action_53992));
                    callStatusButton.setOnClickListener(new ActionClickListener(this, 5));
                } else if (lineCallStatus == 3) { //line call on hold
                    int sipCallStatus = sipCall.getCallStatus();
                    if (!hasRecord && (sipCallStatus == 9
                            || sipCallStatus == 11)) {
                        callStatusButton.setVisibility(View.VISIBLE);
                        callStatusButton.setIconResource(AppResources.drawable.icon_shared_line_phone_hold);
                        callStatusButton.setContentDescription(context.getString(AppResources.string.zm_sip_on_hold_61381));
                        callStatusButton.setOnClickListener(new ActionClickListener(this, 6));
                    } else {
                        callStatusButton.setVisibility(View.GONE);
                    }
                } else {
                    // In any other line status, the merge button (code 7) is offered when
                    // isMergeAvailable agrees.
                    if (isMergeAvailable(lineCall)) {
                        callStatusButton.setVisibility(View.VISIBLE);
                        callStatusButton.setIconResource(AppResources.drawable.zm_sip_btn_merge_call_small);
                        callStatusButton.setContentDescription(
                                context.getString(AppResources.string.zm_accessbility_btn_merge_call_14480));
                        callStatusButton.setOnClickListener(new ActionClickListener(this, 7));
                    } else {
                        callStatusButton.setVisibility(View.GONE);
                    }
                }
            } else {
                // Outside the multi-call case, only a held line call can produce a button; every
                // other status hides it.
                if (lineCallStatus == 3) { // line call on hold
                    if (isCallAvailable) {
                        int sipCallStatus = sipCall.getCallStatus();
                        if (!hasRecord && (sipCallStatus == 9
                                || sipCallStatus == 11)) {
                            callStatusButton.setVisibility(View.VISIBLE);
                            callStatusButton.setIconResource(AppResources.drawable.icon_shared_line_phone_hold);
                            callStatusButton.setContentDescription(context.getString(AppResources.string.zm_sip_on_hold_61381));
                            // Same hold rule as the multi-call branch, but this one reports action
                            // code 8.
                            callStatusButton.setOnClickListener(new ActionClickListener(this, 8));
                        } else {
                            callStatusButton.setVisibility(View.GONE);
                        }
                    } else if (!hasRecord && item.isLineActive()) {
                        callStatusButton.setVisibility(View.VISIBLE);
                        callStatusButton.setIconResource(AppResources.drawable.icon_shared_line_phone_hold);
                        callStatusButton.setContentDescription(context.getString(
                                AppResources.string.zm_sip_sla_accessibility_pick_up_button_82852));
                        callStatusButton.setEnabled(!lineCall.isE2ee());
                        callStatusButton.setOnClickListener(new ActionClickListener(this, 9));
                    } else {
                        callStatusButton.setVisibility(View.GONE);
                    }
                } else {
                    callStatusButton.setVisibility(View.GONE);
                }
            }
            // Any path that ends with the button hidden also drops its listener, so a leftover
            // listener from an earlier bind cannot fire.
            if (callStatusButton.getVisibility() == View.GONE) {
                callStatusButton.setOnClickListener(null);
            }
        }

        /**
         * Action layout used when SIP is ready. It splits the work over two slots:
         * callStatusButton holds join, merge or pick-up, and callStatusButton2 holds hold (via
         * updateHoldButton) or merge (via updateMergeButton). Action codes run from 0 to 4. It has
         * the same early return as the default path when the expected SIP call is missing.
         */
        private void bindCallActionsAlt(
                @Nullable SharedLineCallItem item, @Nullable CmmSIPLineCallItem lineCall,
                @Nullable SipCallInfo sipCall) {
            if (item == null || lineCall == null) {
                return;
            }

            Context context = itemView.getContext();
            CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
            boolean hasRecord = sipCallManager.hasCallRecord(lineCall.getCallId());

            int lineCallStatus = lineCall.getCallStatus();
            boolean isCallAvailable = lineCall.hasSipCall();
            if (isCallAvailable && sipCall == null) {
                return;
            }
            // With a local SIP call, join (code 1) wins over merge (code 2). Every branch then
            // refreshes the secondary hold slot.
            if (isCallAvailable) {//line call has corresponding call item
                if (sipCallManager.hasCall(sipCall.getCallId())) {
                    callStatusButton.setVisibility(View.VISIBLE);
                    callStatusButton.setIconResource(AppResources.drawable.icon_shared_line_join_meeting);
                    callStatusButton.setContentDescription(context.getString(AppResources.string.zm_accessbility_sip_join_meeting_action_53992));
                    callStatusButton.setOnClickListener(new ActionClickListener(this, 1));
                    updateHoldButton(lineCallStatus, sipCall, hasRecord);
                    return;
                }
                if (isMergeAvailable(lineCall)){
                    callStatusButton.setVisibility(View.VISIBLE);
                    callStatusButton.setIconResource(AppResources.drawable.zm_sip_btn_merge_call_small);
                    callStatusButton.setContentDescription(context.getString(AppResources.string.zm_accessbility_btn_merge_call_14480));
                    callStatusButton.setOnClickListener(new ActionClickListener(this, 2));
                    updateHoldButton(lineCallStatus, sipCall, hasRecord);
                } else {
                    callStatusButton.setVisibility(View.GONE);
                    callStatusButton.setOnClickListener(null);
                    updateHoldButton(lineCallStatus, sipCall, hasRecord);
                }
            } else {//line call not attach to corresponding call
                // Without a local SIP call, pick-up (code 3) wins, and call-on-join is tried next.
                // The secondary slot is refreshed with the merge button in all three branches.
                if (shouldShowPickUp(lineCallStatus, item, hasRecord)) {
                    callStatusButton.setVisibility(View.VISIBLE);
                    callStatusButton.setIconResource(AppResources.drawable.icon_shared_line_phone_hold);
                    callStatusButton.setContentDescription(context.getString(
                            AppResources.string.zm_sip_sla_accessibility_pick_up_button_82852));
                    callStatusButton.setEnabled(!lineCall.isE2ee());
                    callStatusButton.setOnClickListener(new ActionClickListener(this, 3));
                    updateMergeButton(lineCall);
                } else if (!updateCallOnJoinButton(lineCall)) {
                    if (callOnJoinButton != null) {
                        callOnJoinButton.setVisibility(View.GONE);
                    }
                    callStatusButton.setVisibility(View.GONE);
                    callStatusButton.setOnClickListener(null);
                    updateMergeButton(lineCall);
                } else {
                    updateMergeButton(lineCall);
                }
            }
        }

        /**
         * Pick-up needs all three of: no call record, line status 3 and an active line. A null
         * item gives false.
         */
        private boolean shouldShowPickUp(int lineCallStatus, @Nullable SharedLineCallItem item, boolean hasRecord) {
            if (item == null) {
                return false;
            }
            return !hasRecord && lineCallStatus == 3 && item.isLineActive();
        }

        /**
         * Three rules, chosen by feature flags. Without conference support it defers to
         * canConferenceCall. When client merge is forced, it asks ConferenceManager directly, even
         * for a null item and whether or not this is the current call. Otherwise the line call
         * must also be the current call.
         */
        private boolean isMergeAvailable(@Nullable CmmSIPLineCallItem lineCallItem){
            if (!FeatureFlags2.isConferenceSupported()) {
                return canConferenceCall(lineCallItem);
            }
            if (FeatureFlags2.isClientMergeForced()) {
                return ConferenceManager.getInstance().canMergeLineCall(lineCallItem);
            }
            if (lineCallItem == null) {
                return false;
            }
            CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
            return StringUtils.isSameString(lineCallItem.getCallId(), sipCallManager.getCurrentCallId())
                    && ConferenceManager.getInstance().canMergeLineCall(lineCallItem);
        }

        /**
         * Fills the secondary slot with a merge button using action code 0, or hides it and clears
         * its listener.
         */
        private void updateMergeButton(@Nullable CmmSIPLineCallItem lineCall) {
            Context context = itemView.getContext();
            if (isMergeAvailable(lineCall)) {
                callStatusButton2.setVisibility(View.VISIBLE);
                callStatusButton2.setIconResource(AppResources.drawable.zm_sip_btn_merge_call_small);
                callStatusButton2.setContentDescription(context.getString(AppResources.string.zm_accessbility_btn_merge_call_14480));
                callStatusButton2.setOnClickListener(new ActionClickListener(this, 0));
            } else {
                callStatusButton2.setVisibility(View.GONE);
                callStatusButton2.setOnClickListener(null);
            }
        }

        /**
         * Returns true only when it shows the button, and callers treat true as "this slot is
         * taken". The button is kept off whenever callStatusButton is not GONE, so the two never
         * appear together. lineCall is dereferenced, so it must be non-null.
         */
        private boolean updateCallOnJoinButton(CmmSIPLineCallItem lineCall) {
            if (callOnJoinButton == null) {
                return false;
            }
            // Reads callStatusButton's visibility as it stands at call time, so the result depends
            // on what the caller has already set.
            if (!lineCall.canCallOnJoin() || callStatusButton.getVisibility() != View.GONE) {
                //check if call on join is available
                callOnJoinButton.setVisibility(View.GONE);
                return false;
            }
            callOnJoinButton.setVisibility(View.VISIBLE);
            // Reports a plain item click, using the binding adapter position, when tapped.
            callOnJoinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
            return true;
        }

        /**
         * Puts a hold button (code 4) in the secondary slot under the same rule as the default
         * path: status 3, no call record, SIP status 9 or 11. In every other case it hides the
         * slot and clears its listener.
         */
        private void updateHoldButton(int lineCallStatus, @NonNull SipCallInfo sipCallInfo, boolean hasRecord) {
            Context context = itemView.getContext();

            if (lineCallStatus == 3) { // line call on hold
                int sipCallStatus = sipCallInfo.getCallStatus();

                // log the related line call id and status
                CmmSIPLineCallItem relatedLineCall = SipLineManager.getInstance().getLineBuddy(sipCallInfo.getCallId());
                // Logging only; it does not change any view.
                if (relatedLineCall != null){
                    Logger2.e("test__", "localCallItemId: " + sipCallInfo.getCallId()
                            + ",localCallStatus: " + sipCallStatus
                            + ",releatedLineCallId: " + relatedLineCall.getItemId()
                            + ", peerName:" + relatedLineCall.getPeerName()
                    );
                }

                if (!hasRecord && (sipCallStatus == 9
                        || sipCallStatus == 11)) {
                    callStatusButton2.setVisibility(View.VISIBLE);
                    callStatusButton2.setIconResource(AppResources.drawable.icon_shared_line_phone_hold);
                    callStatusButton2.setContentDescription(context.getString(AppResources.string.zm_sip_on_hold_61381));
                    callStatusButton2.setOnClickListener(new ActionClickListener(this, 4));
                } else {
                    callStatusButton2.setVisibility(View.GONE);
                    callStatusButton2.setOnClickListener(null);
                }
            } else {
                callStatusButton2.setVisibility(View.GONE);
                callStatusButton2.setOnClickListener(null);
            }
        }

        /**
         * Every check must pass for merge to be offered. The call must be the current one and a
         * local call, have no record, auto-hold must be off, ConferenceManager must accept the SIP
         * call, no connected conference call may exist, isCallAllowed must return false and at
         * least one mergeable call id must exist. A null line call gives false.
         */
        private boolean canConferenceCall(@Nullable CmmSIPLineCallItem lineCall) {
            if (lineCall == null) {
                return false;
            }
            CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
            String callId = lineCall.getCallId();
            SipCallInfo sipCall = CmmSIPCallManager.getInstance().getCallItem(callId);
            boolean hasRecord = sipCallManager.hasCallRecord(callId);
            boolean isCurrentCall = StringUtils.isSameString(callId, sipCallManager.getCurrentCallId());
            boolean isBlocked = sipCallManager.isCallAllowed(sipCall);
            boolean noMergeableCalls = CollectionUtils.isEmpty(
                    ConferenceManager.getInstance().getMergeableCallIds(callId));

            return isCurrentCall
                    && !isBlocked
                    && !FeatureFlags2.shouldAutoHold()
                    && !hasRecord
                    && ConferenceManager.getInstance().canMergeCall(sipCall)
                    && !ConferenceManager.getInstance().hasConnectedCall()
                    && sipCallManager.isLocalCall(callId)
                    && !noMergeableCalls;
        }

        /**
         * Used from bindItem when the line call is active; shows the lock icon. With a local SIP
         * call it follows the same path as bindItem's unlocked branch. Otherwise it looks for a
         * call that targets this row as monitor: if one is found, only the monitor buttons are
         * shown; if not, only call-on-join may be.
         */
        public void bind(
                @NonNull SharedLineCallItem item,
                @NonNull CmmSIPLineCallItem lineCall,
                SipCallInfo sipCall) {
            lockedIcon.setVisibility(View.VISIBLE);
            if (lineCall.hasSipCall()) {
                if (CmmSIPCallManager.getInstance().isSipReady()) {
                    bindCallActionsAlt(item, lineCall, sipCall);
                } else {
                    bindCallActionsDefault(item, lineCall, sipCall);
                }
                findMonitorAndBind(item, lineCall);
            } else {
                int monitorType = 0;
                String monitorCallId = null;
                { // find need monitor action call.
                    // Iterates over a copy of the call id list, stopping at the first call whose
                    // monitor id equals this row's title and that SipCallMonitorManager confirms
                    // has monitor info.
                    ArrayList<String> callIds = new ArrayList<>(
                            CmmSIPCallManager.getInstance().getCallIdList());
                    if (!CollectionUtils.isEmpty(callIds)) {
                        for (String callId : callIds) {
                            SipCallInfo callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
                            if (callItem == null) {
                                continue;
                            }
                            PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = callItem.getMonitorInfo();
                            if (monitorInfo == null) {
                                continue;
                            }

                            if (StringUtils.isSameString(item.getTitle(), monitorInfo.getMonitorId())
                                    && SipCallMonitorManager.getInstance().hasMonitorInfo(callItem)) {
                                monitorType = monitorInfo.getMonitorType();
                                monitorCallId = callId;
                                break;
                            }
                        }
                    }
                }
                // A monitorType still at 0 means no match was found. The action and status buttons
                // are hidden and call-on-join is given its chance.
                if (monitorType == 0) {
                    action1Button.setVisibility(View.GONE);
                    action2Button.setVisibility(View.GONE);
                    callStatusButton.setVisibility(View.GONE);
                    callStatusButton2.setVisibility(View.GONE);
                    updateCallOnJoinButton(lineCall);
                } else {
                    // Both status buttons must be GONE before bindMonitorButtons, which otherwise
                    // returns without showing anything.
                    callStatusButton.setVisibility(View.GONE);
                    callStatusButton.setOnClickListener(null);
                    callStatusButton2.setVisibility(View.GONE);
                    callStatusButton2.setOnClickListener(null);
                    bindMonitorButtons(lineCall, monitorCallId);
                }
            }
        }


        /**
         * Same monitor search as bind, but it keeps only the call id. bindMonitorButtons runs even
         * when nothing matched and then uses the line call's own id. It must come after the action
         * binding because it checks the status buttons' visibility.
         */
        private void findMonitorAndBind(@NonNull SharedLineCallItem item, @NonNull CmmSIPLineCallItem lineCall) {
            String monitorCallId = null;
            ArrayList<String> callIds = new ArrayList<>(
                    CmmSIPCallManager.getInstance().getCallIdList());
            if (!CollectionUtils.isEmpty(callIds)) {
                for (String callId : callIds) {
                    SipCallInfo callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
                    if (callItem == null) {
                        continue;
                    }
                    PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = callItem.getMonitorInfo();
                    if (monitorInfo == null) {
                        continue;
                    }

                    if (StringUtils.isSameString(item.getTitle(), monitorInfo.getMonitorId())
                            && SipCallMonitorManager.getInstance().hasMonitorInfo(callItem)) {
                        monitorCallId = callId;
                        break;
                    }
                }
            }

            bindMonitorButtons(lineCall, monitorCallId);
        }

        /**
         * Status 3 stops the timer and shows the hold text. Status 2 turns the wall-clock start
         * time into a chronometer base. Any other status leaves the timer as it was, only making
         * it visible.
         */
        private void updateCallDuration(@NonNull CmmSIPLineCallItem callItem) {
            final int callStatus = callItem.getCallStatus();
            long startTime = callItem.getStartTime();
            Logger2.e("SharedLineCallItem", "[updateCallDuration],status:%d,duration:%d", callStatus, startTime);
            durationChronometer.setVisibility(View.VISIBLE);
            if (callStatus == 3) {
                durationChronometer.stop();
                durationChronometer.setText(AppResources.string.zm_sip_sla_hold_82852);
            } else if (callStatus == 2) {
                // The chronometer counts from elapsedRealtime, but startTime is wall-clock
                // milliseconds. Example: a call that started 90000 ms ago gives base =
                // elapsedRealtime - 90000, so the timer shows 01:30.
                long baseTime = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startTime);
                durationChronometer.setBase(baseTime);
                //Start on post
                durationChronometer.post(() -> dispatchStartChronometer(this));
            }

        }

        /**
         * Entry point for every bind. boundItem is recorded even for null. The method returns
         * without touching any view when the item or line call is missing, when the status is 0,
         * or when an expected SIP call is absent, so the row keeps its previous content. The rest
         * runs in a fixed order: action buttons, duration, the status-1 overrides, names, colours,
         * divider, E2EE icon, monitor count.
         */
        private void bindItem(final @Nullable SharedLineCallItem item) {
            boundItem = item;
            if (item == null) {
                return;
            }

            CmmSIPLineCallItem callItem = item.getLineCallItem();
            if (callItem == null) {
                return;
            }

            SipCallInfo sipCall = CmmSIPCallManager.getInstance().getCallItem(callItem.getCallId());
            int callStatus = callItem.getCallStatus();
            if (callStatus == 0) {
                return;
            }
            boolean isCallAvailable = callItem.hasSipCall();
            if (isCallAvailable && sipCall == null) {
                return;
            }
            // A fresh lookup by item id decides the branch: a missing or inactive line call takes
            // the unlocked path here, and an active one goes through bind.
            CmmSIPLineCallItem lineCallItem = SipLineManager.getInstance().getLineCallItem(callItem.getItemId());
            // Re-enabled on each bind, because a pick-up button for an E2EE call may have been
            // disabled earlier on this recycled holder.
            callStatusButton.setEnabled(true);
            if (lineCallItem == null || !lineCallItem.isActive()) {
                lockedIcon.setVisibility(View.GONE);
                if (CmmSIPCallManager.getInstance().isSipReady()) {
                    bindCallActionsAlt(item, callItem, sipCall);
                } else {
                    bindCallActionsDefault(item, callItem, sipCall);
                }
                findMonitorAndBind(item, callItem);
            } else {
                bind(item, callItem, sipCall);
            }
            updateCallDuration(callItem);

            // Status 1 shows accept and hang-up and hides the timer, divider text, both status
            // buttons and more options. It runs after the action binding, so it overrides any
            // status button set there.
            if (callStatus == 1) {
                acceptButton.setVisibility(View.VISIBLE);
                hangUpButton.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
                durationChronometer.stop();
                durationChronometer.setVisibility(View.GONE);
                callStatusButton.setVisibility(View.GONE);
                callStatusButton2.setVisibility(View.GONE);
                moreOptionsButton.setVisibility(View.GONE);
            } else {
                acceptButton.setVisibility(View.GONE);
                hangUpButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.VISIBLE);
                durationChronometer.setVisibility(View.VISIBLE);
                moreOptionsButton.setVisibility(View.VISIBLE);
            }

            // The caller name prefers SipLineManager's label for the SIP call and falls back to
            // the line call's peer name when that label is empty or there is no SIP call.
            String callerDisplayName = "";
            if (sipCall != null) {
                callerDisplayName = SipLineManager.getInstance().getCallLabel(sipCall);
            }

            if (TextUtils.isEmpty(callerDisplayName)) {
                callerDisplayName = callItem.getPeerName();
            }

            // Inbound calls keep the caller name and use the unknown-call string in the callee
            // slot for status 1, or the "you" string otherwise. Without an app context neither
            // string is set: the caller view keeps its old text and the callee view ends up empty.
            boolean isInBound = lineCallItem != null && lineCallItem.isInbound();
            if (lineCallItem != null) {
                lineCallItem.resetTimer();
            }
            String calleeDisplayName = "";
            if (isInBound) {
                Context context = ZmBaseApplication.getAppContext();
                if (context != null) {
                    if (callStatus == 1) {
                        callerNameView.setText(callerDisplayName);
                        calleeDisplayName = context.getString(AppResources.string.zm_mm_unknow_call_35364);
                    } else {
                        callerNameView.setText(callerDisplayName);
                        calleeDisplayName = context.getString(AppResources.string.zm_qa_you);
                    }
                }
            } else {
                // Outbound calls take the callee name from the search helper's cache by phone
                // number, falling back to the display number when that is empty.
                calleeDisplayName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(
                        callItem.getPhoneNumber(), false);
                if (StringUtils.isEmpty(calleeDisplayName)) {
                    calleeDisplayName = callItem.getDisplayNumber();
                }

                //caller name maybe have same content with callee name
                String callerName = callerDisplayName;
                // Avoids showing the same text twice. Example: if the label and the cached callee
                // name are both the same contact name, the caller view shows the peer name
                // instead.
                if (StringUtils.isSameString(callerName, calleeDisplayName)) {
                    callerName = callItem.getPeerName();
                }
                callerNameView.setText(callerName);
            }
            // When conference is supported and every participant of this SIP call is mergeable,
            // the callee text is replaced with the all-hold string, or left empty without an app
            // context.
            if (sipCall != null
                    && FeatureFlags2.isConferenceSupported()
                    && ConferenceManager.getInstance().allParticipantsMergeable(
                    sipCall.getCallId())) {
                if (ZmBaseApplication.getAppContext() != null) {
                    calleeDisplayName = ZmBaseApplication.getAppContext()
                                                         .getString(
                                                                 AppResources.string.zm_sip_server_conf_all_hold_920903);
                } else {
                    calleeDisplayName = "";
                }
            }
            calleeNameView.setText(calleeDisplayName);

            String currentCallId = CmmSIPCallManager.getInstance().getCurrentCallId();

            boolean isCurrentCall = StringUtils.isSameString(callItem.getCallId(), currentCallId);
            Context context = itemView.getContext();
            // Only a row that has a local SIP call and is the current call gets the action colour;
            // all other rows use primary and secondary text colours.
            if (isCallAvailable && isCurrentCall) {
                callerNameView.setTextColor(
                        context.getResources().getColor(AppResources.color.zm_v2_txt_action));
                calleeNameView.setTextColor(
                        context.getResources().getColor(AppResources.color.zm_v2_txt_action));
                dividerView.setTextColor(
                        context.getResources().getColor(AppResources.color.zm_v2_txt_action));
                durationChronometer.setTextColor(
                        context.getResources().getColor(AppResources.color.zm_v2_txt_action));
            } else {
                callerNameView.setTextColor(
                        context.getResources().getColor(AppResources.color.zm_v2_txt_primary_color));
                calleeNameView.setTextColor(
                        context.getResources().getColor(AppResources.color.zm_v2_txt_secondary));
                dividerView.setTextColor(
                        context.getResources().getColor(AppResources.color.zm_v2_txt_primary_color));
                durationChronometer.setTextColor(
                        context.getResources().getColor(AppResources.color.zm_v2_txt_secondary));
            }

            // Selection is read from the item on each bind, so setSelected takes effect only after
            // the row is rebound.
            if (isSelectedItem(item)) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }

            e2eeIcon.setVisibility(callItem.isE2ee() ? View.VISIBLE : View.GONE);
            // Monitors are counted only for a barge call that has monitor endpoints. A count of
            // zero hides the group, and a positive count picks the matching plural form.
            int activeMonitors = 0;
            if (sipCall != null && sipCall.getMonitorEndpoints() != null
                    && SipCallMonitorManager.getInstance().isBargeCall(sipCall)) {
                activeMonitors = sipCall.getMonitorEndpoints().getMonitors().size();
            }
            if (activeMonitors > 0) {
                monitorsText.setText(context.getResources().getQuantityString(
                        AppResources.plurals.zm_conf_barge_slg_monitors_285616, activeMonitors,
                        activeMonitors));
                monitorsGroup.setVisibility(View.VISIBLE);
            } else {
                monitorsGroup.setVisibility(View.GONE);
            }
        }

        /**
         * Static entry points for calling the private handlers from outside the holder.
         * dispatchBind is what bindViewHolder uses.
         */
        public static void dispatchBind(CallViewHolder holder, SharedLineCallItem item) {
            holder.bindItem(item);
        }

        public static SharedLineItemListener getListener(CallViewHolder holder) {
            return holder.listener;
        }

        /**
         * Posted from updateCallDuration so the timer starts after the base has been set.
         */
        public static void dispatchStartChronometer(CallViewHolder holder) {
            holder.startChronometer();
        }

        /**
         * Each action dispatcher forwards to a private handler that sends a DefaultViewAction. The
         * One variants send code 1, the Two variants code 2, the Three variants code 3 and the
         * Four variants code 4.
         */
        public static void dispatchActionFour(CallViewHolder holder, View view) {
            holder.onActionFour(view);
        }

        /**
         * Builds the action with the adapter position at tap time; with a null listener it does
         * nothing.
         */
        private void onActionFour(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 4);
                listener.onItemAction(view, action);
            }
        }

        public static void dispatchActionThree(CallViewHolder holder, View view) {
            holder.onActionThree(view);
        }

        /**
         * Same pattern as onActionFour, with code 3.
         */
        private void onActionThree(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 3);
                listener.onItemAction(view, action);
            }
        }

        public static void dispatchActionThreeB(CallViewHolder holder, View view) {
            holder.onActionThreeB(view);
        }

        private void onActionThreeB(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 3);
                listener.onItemAction(view, action);
            }
        }

        public static void dispatchActionTwo(CallViewHolder holder, View view) {
            holder.onActionTwo(view);
        }

        /**
         * Same pattern, with code 2.
         */
        private void onActionTwo(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 2);
                listener.onItemAction(view, action);
            }
        }

        public static void dispatchActionTwoB(CallViewHolder holder, View view) {
            holder.onActionTwoB(view);
        }

        private void onActionTwoB(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 2);
                listener.onItemAction(view, action);
            }
        }

        public static void dispatchActionTwoC(CallViewHolder holder, View view) {
            holder.onActionTwoC(view);
        }

        private void onActionTwoC(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 2);
                listener.onItemAction(view, action);
            }
        }

        public static void dispatchActionFourB(CallViewHolder holder, View view) {
            holder.onActionFourB(view);
        }

        private void onActionFourB(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 4);
                listener.onItemAction(view, action);
            }
        }

        public static void dispatchActionFourC(CallViewHolder holder, View view) {
            holder.onActionFourC(view);
        }

        private void onActionFourC(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 4);
                listener.onItemAction(view, action);
            }
        }

        public static void dispatchActionOne(CallViewHolder holder, View view) {
            holder.onActionOne(view);
        }

        /**
         * Same pattern, with code 1.
         */
        private void onActionOne(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 1);
                listener.onItemAction(view, action);
            }
        }

        public static void dispatchActionOneB(CallViewHolder holder, View view) {
            holder.onActionOneB(view);
        }

        private void onActionOneB(View view) {
            if (listener != null) {
                DefaultViewAction action = new DefaultViewAction(getAdapterPosition(), 1);
                listener.onItemAction(view, action);
            }
        }
    }

    /**
     * Inflates the row layout without attaching it to the parent, because RecyclerView attaches
     * item views itself. The listener may be null.
     */
    @NonNull
    public static RecyclerViewHolder create(
            @NonNull ViewGroup parent, SharedLineItemListener listener) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                AppResources.layout.zm_shared_line_call_item, parent, false);
        return new CallViewHolder(itemView, listener);
    }

    /**
     * Copies only the two ids out of the line call, so every later getter reflects whatever
     * SipLineManager holds at that moment.
     */
    public SharedLineCallItem(@NonNull CmmSIPLineCallItem lineCallItem) {
        this.lineCallId = lineCallItem.getLineCallId();
        this.itemId = lineCallItem.getItemId();
    }

    /**
     * Looked up by lineCallId rather than itemId; returns false when the manager no longer knows
     * the id.
     */
    public boolean isLineActive() {
        CmmSIPLineCallItem callItem = SipLineManager.getInstance().getLineCallItem(lineCallId);
        if (callItem == null) {
            return false;
        }
        return callItem.isActive();
    }

    @Override
    public int getItemViewType() {
        // The row type is the ordinal of the enum constant, which the adapter uses to choose
        // create.
        return SharedLineItemType.ITEM_SHARED_LINE_CALL.ordinal();
    }


    @Override
    public void bindViewHolder(RecyclerViewHolder holder, @Nullable List<Object> payloads) {
        if (holder instanceof CallViewHolder) {
            CallViewHolder.dispatchBind((CallViewHolder) holder, this);
        }
    }

    @Nullable
    @Override
    public String getTitle() {
        // The item id doubles as the title, and the holder matches it against monitor ids.
        return itemId;
    }

    @Nullable
    public CmmSIPLineCallItem getLineCallItem() {
        CmmSIPLineCallItem callItem = SipLineManager.getInstance().getLineCallItem(itemId);
        return callItem;
    }

    /**
     * Returns 0 when the line call is gone, the same status for which bindItem skips binding.
     */
    public int getCallStatus() {
        CmmSIPLineCallItem callItem = getLineCallItem();
        if (callItem == null) {
            return 0;
        }
        return callItem.getCallStatus();
    }

    public @Nullable String getItemId() {
        return itemId;
    }

    @Nullable
    public String getLineCallId() {
        return lineCallId;
    }

    @Nullable
    public String getCallId(){
        CmmSIPLineCallItem callItem = getLineCallItem();
        if (callItem == null) {
            return null;
        }
        return callItem.getCallId();
    }

    @Nullable
    public SipCallInfo getSipCallItem() {
        CmmSIPLineCallItem callItem = getLineCallItem();
        if (callItem == null) {
            return null;
        }
        SipCallInfo sipCallItem = CmmSIPCallManager.getInstance().getCallItem(callItem.getCallId());
        return sipCallItem;
    }

    /**
     * Static helper used by the holder; the item must be non-null because its field is read
     * directly.
     */
    public static boolean isSelectedItem(SharedLineCallItem item) {
        return item.selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
