/*
 * Coordinates conference calling on top of the SIP call manager: it starts outgoing conference
 * legs, merges two calls either through a server conference (the conference controller API) or a
 * client merge (the merge call controller), and reacts to conference events with toasts, prompt
 * sounds and analytics reports. A server merge between two plain calls first records the
 * destination in pendingMergeMap and asks the controller to create a conference from the source
 * call. When onMergeResult later reports success for that source, every recorded destination is
 * added as a participant. Participant lists arrive as added, removed and updated protos in
 * onParticipantListChanged, which feeds participantCache before building a single localized tip.
 * The cache, the pending merges and the merged and failed id lists all live on one shared
 * instance, and clearAll or clearCallState are the only ways entries leave them.
 */
package us.zoom.zphone.zpbx.conference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import kotlin.collections.CollectionsKt;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.CallAnalytics;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.ConferenceParticipantBean;
import us.zoom.proguard.E2EECallResult;
import us.zoom.proguard.ConfirmDialogListener;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MergeCallParam;
import us.zoom.proguard.MergeQueryParam;
import us.zoom.proguard.EmergencyNumberUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ZmUiHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IMergeCallController;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.MeetingCallTracker;
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.CmmSIPLineCallItem;

/**
 * One instance from getInstance serves every caller. Its state is plain HashMap and ArrayList
 * fields with no locking, so callers share and mutate the same collections.
 */
public class ConferenceManager {

    private static final String TAG = "CmmSIPConferenceManager";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ConferenceManager instance;

    /**
     * Action codes passed to the controller's handleParticipant and compared with the action in
     * onActionResult. ACTION_3 is used by addParticipant and addExistingMembers, and ACTION_4 by
     * addHoldMembers and addMembersWithDefaults. onActionResult also tests a literal 5 that has no
     * constant here.
     */
    public interface ActionType {

        int ACTION_0 = 0;
        int ACTION_1 = 1;
        int ACTION_2 = 2;
        int ACTION_3 = 3;
        int ACTION_4 = 4;
    }

    /**
     * Event type returned with hold and unhold tips from buildUpdateTip. playPrompt only knows 1
     * and 2, so a tip carrying this value never plays a sound.
     */
    private static final int NONE = -1;
    /**
     * Fallback limit for the "max merge count" tip when no SIP line can be found for the failing
     * merge bean.
     */
    private static final int MAX_MERGE_COUNT = 10;
    /**
     * key: srcCallId, value: mergeDestCallId
     */
    @NonNull
    private Map<String, List<String>> pendingMergeMap = new HashMap<>();

    /**
     * Destination ids of merges whose start call returned true, appended by recordMergeResult.
     * Nothing removes single entries; only clearAll empties it, so duplicates accumulate across
     * merges.
     */
    @NonNull
    private List<String> mergedCallIds = new ArrayList<>();
    /**
     * Destination ids of merges whose start call returned false, filled and reported the same way
     * as mergedCallIds.
     */
    @NonNull
    private List<String> failedCallIds = new ArrayList<>();

    /**
     * Participants per conference call id, kept as beans built from the protos in list-change
     * events. updateParticipantCache may leave an empty list under a key. clearCallState and
     * clearAll are the only removals.
     */
    @NonNull
    private final Map<String, List<ConferenceParticipantBean>> participantCache = new HashMap<>();

    /**
     * Adds to the cache only: participants already cached under the same member id are skipped,
     * and nothing is removed. A null or empty list returns before any cache entry is created for
     * the call.
     */
    public void updateParticipants(@Nullable String callId,
            @Nullable List<PhoneProtos.ConferenceParticipantProto> added) {
        if (StringUtils.isEmpty(callId) || added == null || added.isEmpty()) {
            return;
        }
        updateParticipantCache(callId, added, null, null);
    }

    /**
     * Drops every pending merge, both merge result lists and all cached participants. Listener
     * registration with the event sink is left as it was.
     */
    public void clearAll() {
        pendingMergeMap.clear();
        failedCallIds.clear();
        mergedCallIds.clear();
        participantCache.clear();
    }

    /**
     * Forgets one call: its cached participants, and its pending-merge role, either as a source
     * key or as a destination inside another call's list.
     */
    public void clearCallState(String callId, int extra) {
        if (!StringUtils.isEmpty(callId)) {
            participantCache.remove(callId);
        }
        removePendingMerge(callId);
    }

    /**
     * Returns -3 without touching the call manager when the main service is missing or runs in SDK
     * mode. Otherwise it builds a CallPeerParam from the arguments and the manager's country code
     * and returns the code from doStartCall.
     */
    public int startCall(@Nullable String number, int modeType,
            String bellNo, boolean countrySet, boolean isPbx) {
        IMainService iMainService =
                ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService == null
                || iMainService.isSDKMode()) {
            return -3;
        }

        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        CallPeerParam callPeerParam = new CallPeerParam();
        callPeerParam.setPeerNumber(number);
        callPeerParam.setPeerName(bellNo);
        callPeerParam.setType(modeType);
        callPeerParam.setCountryCode(sipCallManager.getCountryCode());

        // Number type 1 marks an emergency number and 0 any other number. The same check decides
        // below whether a nomadic location is attached.
        if (EmergencyNumberUtils.isEmergencyNumber(number)) {
            callPeerParam.setNumberType(1);
        } else {
            callPeerParam.setNumberType(0);
        }
        // Only whether the peer was invited by phone goes into the user data, taken straight from
        // isPbx.
        callPeerParam.setUserData(PhoneProtos.PbxPlatformUserDataProto.newBuilder()
                .setCallPeer(PhoneProtos.PbxPlatformCallPeerProto.newBuilder()
                        .setIsInviteByPhone(isPbx)
                        .build())
                .build()
        );
        IMainService mainService =
                ServiceLocator2.getInstance().getService(IMainService.class);
        // Picks the feature bit. For example, isPbx true with the new invite flow enabled and SIP
        // ready adds 3, isPbx true without either of those adds 1, and isPbx false adds none.
        if (isPbx && mainService != null && mainService.isInviteZoomPhoneNewFlowEnabled()
                && sipCallManager.isSipReady()) {
            callPeerParam.addFeature(3L);
        } else if (isPbx) {
            callPeerParam.addFeature(1L);
        }

        // The nomadic location is attached only for emergency numbers, and only when the helper
        // reports one and returns it non-null.
        if (EmergencyNumberUtils.isEmergencyNumber(number) && ZmUiHelper.getInstance()
                .hasNomadicLocation()) {
            PhoneProtos.CmmSIPCallNomadicLocation address =
                    ZmUiHelper.getInstance().getNomadicLocation();
            if (address != null) {
                callPeerParam.setNomadicInfo(address);
            }
        }
        return doStartCall(callPeerParam);
    }

    /**
     * Validates the peer and starts the conference leg. An empty number gives -6; a number equal
     * to an existing call id gives -8, which overwrites -6 because it is checked later. When the
     * merge limit flag is on and the manager refuses the peer, -17 returns at once with no toast,
     * even if -6 or -8 was already set.
     */
    public int doStartCall(@NonNull CallPeerParam callPeerParam) {
        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        int error = 0;
        if (StringUtils.isEmpty(callPeerParam.getPeerNumber())) {
            error = -6;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (sipCallManager.containsCallId(callPeerParam.getPeerNumber())) {
            error = -8;
        }
        if (FeatureFlags2.isMergeLimitEnabled() && !sipCallManager.canAddCallPeer(callPeerParam)) {
            return -17;
        }
        // The add-failed toast is shown only for -6 or -8, and only when an app context exists.
        if (error != 0 && context != null) {
            CmmSIPCallManager.getInstance()
                    .showToast(context.getString(R.string.zm_sip_conf_rolling_call_add_failed_703744, callPeerParam.getPeerNumber()));
        }
        // A return of 0 means validation passed. It does not mean the call was placed, because
        // doCreateConference returns silently without the controller.
        if (error == 0) {
            doCreateConference(callPeerParam);
        }
        return error;
    }

    /**
     * Wraps the single number in a list and sends it as an ACTION_3 request. Empty ids return
     * false before the controller is asked.
     */
    public boolean addParticipant(@Nullable String callId, @Nullable String number) {
        if (StringUtils.isEmpty(callId) || StringUtils.isEmpty(number)) {
            return false;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(number);
        return addMembers(callId, ActionType.ACTION_3, list);
    }

    public boolean inviteMember(@Nullable String callId, @Nullable String mId) {
        if (StringUtils.isEmpty(callId) || StringUtils.isEmpty(mId)) {
            return false;
        }
        ISIPConferenceControllerAPI SIPConferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (SIPConferenceControllerAPI == null) {
            return false;
        }
        return SIPConferenceControllerAPI.removeParticipant(callId, mId);
    }

    /**
     * Registers the shared eventSink so that add and remove failures from the conference event
     * sink produce tips. unregisterEventSink removes the same instance, so both must be called in
     * pairs to avoid duplicate or missing tips.
     */
    public void registerEventSink() {
        ISIPConferenceEventSinkUI.ConferenceEventListener callEventListener = eventSink;
        addEventListener(callEventListener);
    }

    public void unregisterEventSink() {
        ISIPConferenceEventSinkUI.ConferenceEventListener callEventListener = eventSink;
        removeEventListener(callEventListener);
    }

    public void disconnectConference() {
        ISIPConferenceControllerAPI SIPConferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (SIPConferenceControllerAPI == null) {
            return;
        }
        SIPConferenceControllerAPI.addListener();
    }

    public void startConferenceController() {
        ISIPConferenceControllerAPI conferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (conferenceControllerAPI == null) {
            return;
        }
        conferenceControllerAPI.removeListener();
    }

    public void addEventListener(@Nullable ISIPConferenceEventSinkUI.ConferenceEventListener
            eventListener) {
        ISIPConferenceEventSinkUI.getInstance().addListener(eventListener);
    }

    public void removeEventListener(@Nullable ISIPConferenceEventSinkUI.ConferenceEventListener
            eventListener) {
        ISIPConferenceEventSinkUI.getInstance().removeListener(eventListener);
    }

    /**
     * Lazily creates the shared instance. The null check is repeated inside the synchronized block
     * so that two first callers do not each construct one.
     */
    @NonNull
    public static ConferenceManager getInstance() {
        if (null == instance) {
            synchronized (PbxCallHistoryManager.class) {
                if (instance == null) {
                    instance = new ConferenceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private ConferenceManager() {

    }

    /**
     * Listener registered by registerEventSink. It only reacts to failures, and a zero error code
     * is ignored.
     */
    @NonNull
    private ISIPConferenceEventSinkUI.ConferenceEventAdapter eventSink =
            new ISIPConferenceEventSinkUI.ConferenceEventAdapter() {

                @Override
                public void onParticipantAdded(@Nullable MergeCallParam bean, int error) {
                    if (error == 0) {
                        return;
                    }
                    Context context = ZmBaseApplication.getAppContext();
                    // -3 shows the blocked tip.
                    if (error == -3) {
                        if (context != null) {
                            CmmSIPCallManager.getInstance()
                                    .showTip(context.getString(R.string.pbx_blocked_by_ib_332627),
                                            true);
                        }
                    } else if (error == -2) {
                        // -2 means the merge limit was hit. The count shown is the line's maximum
                        // when the bean maps to a line, otherwise MAX_MERGE_COUNT. For example, a
                        // line allowing 5 calls passes 5 as both plural quantity and format
                        // argument.
                        int maxCount = MAX_MERGE_COUNT;
                        CmmSIPLine sipLine =
                                SipLineManager.getInstance().getLineByBean(bean);
                        if (sipLine != null) {
                            maxCount = sipLine.getMaxCallCount();
                        }
                        if (context != null) {
                            CmmSIPCallManager.getInstance()
                                    .showTip(context.getResources()
                                                    .getQuantityString(
                                                            R.plurals.zm_pbx_merge_call_reach_max_count_745327,
                                                            maxCount, maxCount),
                                            true);
                        }
                    } else if (context != null) {
                        // Any other non-zero code shows the generic merge failure tip.
                        CmmSIPCallManager.getInstance()
                                .showTip(context.getString(
                                                R.string.zm_pbx_conf_merge_member_fail_313012),
                                        true);
                    }
                }

                @Override
                public void onParticipantRemoved(@Nullable String callId,
                        @Nullable String participantId, int error) {
                    // A failed removal is reported only when the participant's name can still be
                    // resolved from the cache or the conference node; otherwise nothing is shown.
                    if (error != 0) {
                        String name = getParticipantDisplayName(callId, participantId);
                        if (StringUtils.isEmpty(name) || ZmBaseApplication.getAppContext() == null) {
                            return;
                        }

                        CmmSIPCallManager.getInstance()
                                .showTip(ZmBaseApplication.getAppContext().getString(
                                        R.string.zm_pbx_conf_drop_member_fail_313012, name), true);
                    }
                }
            };

    /**
     * Reports the merge outcome twice, with action codes 2 and 3, using the trace id of callId or
     * "" when the call or its trace id is missing. The failure text goes into the report only when
     * success is false.
     */
    public void notifyConferenceChangedState(boolean success, String srcId,
            String callId) {
        String tip = "";
        if (ZmBaseApplication.getAppContext() != null) {
            tip = ZmBaseApplication.getAppContext()
                    .getString(R.string.zm_third_party_res_onMergeCallResult_failed_410246);
        }
        SipCallInfo curCallInfo = CmmSIPCallManager.getInstance().getCallItem(callId);
        String traceId = "";
        if (curCallInfo != null) {
            traceId = curCallInfo.getTraceId();
        }
        CallAnalytics callAnalytics = CallAnalytics.INSTANCE;
        callAnalytics.reportCallAction(srcId, traceId == null ? "" : traceId, success,
                success ? "" : tip, 2);
        callAnalytics.reportCallAction(srcId, traceId == null ? "" : traceId, success,
                success ? "" : tip, 3);
        // On success, the meeting flag moves from the source call to the resulting call before the
        // call manager updates its state for the pair.
        if (success) {
            MeetingCallTracker.getInstance().moveMeetingFlag(srcId, callId);
            CmmSIPCallManager.getInstance().updateCallState(success, srcId, callId);
        }
    }

    public void notifyConferenceChanged(boolean isConferenceCreated, String srcId,
            String cId) {
    }

    /**
     * Handles a participant list change for one call. Analytics and the cache are updated for
     * every kind of change, but only one tip is built, with the priority added, then updated, then
     * removed. The tip is shown as a toast unless this is the first-time join or the tip is empty.
     * A prompt sound plays only after such a toast and only when the event asks for audio.
     */
    public void onParticipantListChanged(@Nullable PhoneProtos.PListChangesProto changesProto) {
        if (null == changesProto) {
            return;
        }
        String callId = changesProto.getCallId();
        if (StringUtils.isEmpty(callId)) {
            return;
        }
        List<PhoneProtos.ConferenceParticipantProto> added = changesProto.getAddedList();
        List<PhoneProtos.ConferenceParticipantProto> removedList = changesProto.getRemovedList();
        notifyParticipantChanges(callId, added, removedList);
        List<PhoneProtos.PListUpdateProto> listUpdatedList = changesProto.getUpdatedList();
        boolean shouldPlayAudio = changesProto.getIsPlayAudio();
        changesProto.getHasChanges();
        int eventType = 0;
        // Despite the name, isConferenceActive returns whether the local user is moderator of this
        // call's conference node.
        boolean isModerator = isConferenceActive(callId);
        String tip = null;

        Resources resources = null;
        if (ZmBaseApplication.getAppContext() != null) {
            resources = ZmBaseApplication.getAppContext().getResources();
        }
        // The cache is updated before the tips are built, so name lookups that use the cache
        // already see the new participants.
        updateParticipantCache(callId, added, removedList, listUpdatedList);

        if (added != null && !added.isEmpty()) {
            eventType = 1;
            String[] twoNames = getDisplayNames(added, eventType);
            // A moderator whose other participants are all on hold gets the joined-and-held
            // variant. For example, a list holding only the local entry never qualifies, because
            // allOtherParticipantsHeld rejects a single entry.
            if (isModerator && allOtherParticipantsHeld(added)) {
                tip = buildHoldedJoinedTip(resources, twoNames, added);
            } else {
                tip = buildJoinedTip(resources, twoNames, added);
            }
        } else if (listUpdatedList != null && !listUpdatedList.isEmpty()) {
            // buildUpdateTip returns null when resources or the call item are missing; the tip
            // then stays null and the event type stays 0.
            Pair<String, Integer> pair =
                    buildUpdateTip(resources, callId, listUpdatedList);
            if (pair != null) {
                tip = pair.first;
                eventType = pair.second;
            }
        } else if (removedList != null && !removedList.isEmpty()) {
            eventType = 2;
            tip = buildLeftTip(resources, removedList);
        }

        Logger2.log(TAG, "[OnNotifyPListUpdates]callId:%s,tip:%s,event:%d, play_audio:%s",
                callId, tip, eventType, shouldPlayAudio);
        if (!changesProto.getIsFirstTimeJoin() && !StringUtils.isEmpty(tip)) {
            CmmSIPCallManager.getInstance().showToast(tip);
            if (shouldPlayAudio) {
                playPrompt(eventType);
            }
        }
    }

    /**
     * Shows a toast only for a failed action, meaning both fields are present and the result is
     * non-zero. Actions 3 and 4 show the hold and unhold failure toasts, and action 5 shows the
     * add-failed toast. Any other failed action is ignored.
     */
    public void onActionResult(@Nullable PhoneProtos.ConferenceActionResProto actionResult) {
        if (null == actionResult) {
            return;
        }
        if (!actionResult.hasResult() || !actionResult.hasAction()) {
            return;
        }
        if (actionResult.getResult() == 0) {
            return;
        }
        int action = actionResult.getAction();
        if (action == ActionType.ACTION_3) {
            ToastUtils.showToast(R.string.zm_sip_hold_failed_27110, Toast.LENGTH_LONG);
        } else if (action == ActionType.ACTION_4) {
            ToastUtils.showToast(R.string.zm_sip_unhold_failed_27110, Toast.LENGTH_LONG);
        } else if (action == 5) {
            // The peer name, when present, replaces the number in the failure text.
            String peerNumber = actionResult.getPeerNumber();
            if (!StringUtils.isEmpty(actionResult.getPeerName())) {
                peerNumber = actionResult.getPeerName();
            }

            String string = null;
            if (ZmBaseApplication.getAppContext() != null) {
                string = ZmBaseApplication.getAppContext()
                        .getString(R.string.zm_sip_conf_rolling_call_add_failed_703744,
                                peerNumber);
            }
            if (!StringUtils.isEmpty(string)) {
                ToastUtils.show(string, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Re-sends every cached member except the local user as an ACTION_3 request. It returns false
     * when the cache holds no other member for the call.
     */
    public boolean addExistingMembers(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return false;
        }
        List<String> strings = getExistMemberIds(callId, true);
        if (strings == null || strings.isEmpty()) {
            return false;
        }
        return addMembers(callId, ActionType.ACTION_3, strings);
    }

    /**
     * Normalizes the peer, then resolves its display name and contact type through CallPeerInfo
     * and writes both back into the param. The request is sent as callPeer against the manager's
     * current call id with the auto-hold flag. Without the controller nothing is sent and no error
     * is reported.
     */
    private void doCreateConference(@NonNull CallPeerParam callPeerParam) {
        callPeerParam.normalize();
        String number = StringUtils.safeString(callPeerParam.getPeerNumber());
        String name = callPeerParam.getPeerName();
        int type = callPeerParam.getNumberType();
        CmmSIPCallManager.CallPeerInfo peerInfo =
                new CmmSIPCallManager.CallPeerInfo(number, number, type);
        peerInfo.displayName = name;
        peerInfo.resolve();
        callPeerParam.setPeerName(peerInfo.displayName);
        callPeerParam.setNumberType(peerInfo.contactType);
        ISIPConferenceControllerAPI conferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (conferenceControllerAPI == null) {
            return;
        }
        String curConfId = CmmSIPCallManager.getInstance().getCurrentCallId();
        boolean shouldAutoHold = FeatureFlags2.shouldAutoHold();
        conferenceControllerAPI.callPeer(curConfId, callPeerParam, shouldAutoHold);
    }

    /**
     * Queries the line as type 1. canMergeCallBean is true when nothing can be merged, so the
     * negation is true when at least one candidate call or line exists.
     */
    public boolean canMergeLineCall(@Nullable CmmSIPLineCallItem info) {
        if (info == null) {
            return false;
        }
        String lineCallId = info.getLineCallId();
        if (StringUtils.isEmpty(lineCallId)) {
            return false;
        }
        MergeQueryParam bean =
                new MergeQueryParam(lineCallId, 1);
        boolean canMerge = !getInstance().canMergeCallBean(bean);
        Logger2.log(TAG, "canMergeCallForServerMerge line, canMerge:" + canMerge);
        return canMerge;
    }

    /**
     * For a type 1 (line) query, the line id is first mapped to its local call id. The result then
     * comes from getMergeableCallIds, which returns null only when the call list is empty.
     */
    @Nullable
    public List<String> getMergeableCallIdsForBean(MergeQueryParam bean) {
        String callId = bean.getCallId();
        if (bean.getType() == 1) {
            callId = SipLineManager.getInstance().getCallIdForLine(bean.getCallId());
        }
        return getMergeableCallIds(callId);
    }

    /**
     * Without the controller the answer is false, which also makes doServerMergeCall fail.
     */
    public boolean canMergeBean(@NonNull MergeCallParam bean) {
        ISIPConferenceControllerAPI conferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (conferenceControllerAPI == null) {
            return false;
        }
        return conferenceControllerAPI.canMergeTwoCalls(bean);
    }

    /**
     * Same test as canMergeLineCall, but the id is a local call id queried as type 0.
     */
    public boolean canMergeConferenceCall(@Nullable SipCallInfo info) {
        if (info == null) {
            return false;
        }
        String confCallId = info.getCallId();
        if (StringUtils.isEmpty(confCallId)) {
            return false;
        }
        MergeQueryParam bean = new MergeQueryParam(confCallId, 0);
        boolean canMerge =
                !getInstance().canMergeCallBean(bean);
        Logger2.log(TAG,
                "canMergeCallForServerMerge in-call-panel, canMerge:" + canMerge);
        return canMerge;
    }

    /**
     * Merges two local calls by id. Both calls must exist and canBothMerge must pass. With forced
     * client merge the pair goes straight to addParticipantBean and nothing is recorded as
     * pending. Otherwise the meeting flag and the pending merge are recorded first. A conference
     * is then created from the source when neither call is a conference or barge call; else the
     * destination is added as a participant.
     */
    public boolean doServerMergeCallIds(@NonNull String srcCallId, @NonNull String destCallId,
            boolean flag) {
        Logger2.log(TAG, "[doServerMergeCall],src:%s,dest:%s", srcCallId, destCallId);

        SipCallInfo srcCall = CmmSIPCallManager.getInstance().getCallItem(srcCallId);
        if (srcCall == null) {
            return false;
        }
        SipCallInfo destCall = CmmSIPCallManager.getInstance().getCallItem(destCallId);
        if (destCall == null) {
            return false;
        }
        if (!canBothMerge(destCall, srcCall)) {
            Logger2.log(TAG,
                    "[doServerMergeCall],src:%s,dest:%s can not do server merge,because they "
                            + "are all conference calls",
                    srcCallId, destCallId);
            return false;
        }
        // Both values only test isConference, one on the source and one on the destination; either
        // being true means a conference already exists to join.
        boolean isConference = srcCall.isConference();
        boolean isSimpleConference = destCall.isConference();
        boolean canConference = isConference || isSimpleConference;
        boolean confBargeCall = false;
        SipCallMonitorManager sipCallMonitorManager = SipCallMonitorManager.getInstance();
        if (sipCallMonitorManager.isConfBargeCall(srcCall)
                || sipCallMonitorManager.isConfBargeCall(destCall)) {
            confBargeCall = true;
        }

        ISIPConferenceControllerAPI conferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (conferenceControllerAPI == null) {
            return false;
        }
        // Both ids are local calls, so both type fields are 0.
        int callType = 0;
        int peerType = 0;
        MergeCallParam bean =
                new MergeCallParam(srcCallId, callType, destCallId, peerType, flag);
        if (FeatureFlags2.isClientMergeForced()) {
            return addParticipantBean(bean);
        }
        MeetingCallTracker.getInstance().recordMeetingFlag(destCallId, flag);
        // Recorded before the branch, so onMergeResult can add destCallId once the source's
        // conference is created. The entry is also recorded when the participant path is taken.
        addPendingMerge(srcCallId, destCallId);
        // For example, two plain calls that are not barge calls take the initConference path, and
        // the pending destination is added later. If either is already a conference, the
        // destination is added right away.
        if (!canConference && !confBargeCall) {
            boolean shouldAutoHold = FeatureFlags2.shouldAutoHold();
            boolean result = conferenceControllerAPI.initConference(srcCallId, shouldAutoHold);
            String tip = "";
            if (ZmBaseApplication.getAppContext() != null) {
                tip = ZmBaseApplication.getAppContext()
                        .getString(R.string.zm_third_party_res_initConference_failed_410246);
            }
            recordMergeResult(srcCallId, destCallId, result, tip);
            return result;
        } else {
            return addParticipantBean(bean);
        }
    }

    /**
     * Asks the controller to add the peer to the call's conference and returns its answer. Empty
     * ids or a missing controller give false. The call action is reported only when both sides are
     * local calls, using the call's trace id or "" when it is missing.
     */
    public boolean addParticipantBean(@NonNull MergeCallParam bean) {
        if (StringUtils.isEmpty(bean.getCallId()) || StringUtils.isEmpty(bean.getPeerId())) {
            return false;
        }
        ISIPConferenceControllerAPI conferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (conferenceControllerAPI == null) {
            return false;
        }
        boolean ret = conferenceControllerAPI.addParticipant(bean);
        String tip = "";
        String curCallId = "";
        if (bean.getCallType() == 0 && bean.getPeerType() == 0) {
            if (ZmBaseApplication.getAppContext() != null) {
                tip = ZmBaseApplication.getAppContext()
                        .getString(R.string.zm_third_party_res_addParticipant_failed_410246);
            }
            SipCallInfo curCallInfo = CmmSIPCallManager.getInstance().getCallItem(bean.getCallId());
            if (curCallInfo != null) {
                curCallId = curCallInfo.getTraceId();
            }
            if (curCallId == null) {
                curCallId = "";
            }
            CallAnalytics.INSTANCE.reportCallAction(bean.getPeerId(), curCallId, ret, tip, 3);
        }
        return ret;
    }

    /**
     * While a meeting is running with meeting audio, the user must confirm before merging, and
     * only the positive click proceeds. Both branches end in mergeCallWithLockCheck, which runs
     * the lock check and then the merge.
     */
    public void confirmAndMergeCall(@NonNull ZMActivity activity, @Nullable String id1,
            @Nullable String id2, boolean flag, @Nullable Runnable runnable) {
        if (CmmSIPCallManager.getInstance().isMeetingRunning()
                && CallStateManager.getInstance().isAudioInMeeting()) {
            ConfirmAlertDialog.show(activity,
                    activity.getString(R.string.zm_sip_callpeer_inmeeting_title_108086),
                    activity.getString(R.string.zm_sip_merge_call_inmeeting_msg_108086),
                    activity.getString(R.string.zm_btn_ok), activity.getString(R.string.zm_btn_cancel),
                    new ConfirmDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            mergeCallWithPrompt(ConferenceManager.this, activity, id1, id2, flag,
                                    runnable);
                        }
                    });
        } else {
            mergeCallWithLockCheck(activity, id1, id2, flag, runnable);
        }
    }

    /**
     * Same meeting confirmation as confirmAndMergeCall, but for a bean that may refer to lines.
     * Both branches go through mergeBeanWithCallback.
     */
    public void confirmAndMergeBean(@NonNull ZMActivity activity, @NonNull MergeCallParam bean,
            boolean flag, @Nullable Runnable runnable) {
        if (CmmSIPCallManager.getInstance().isMeetingRunning()
                && CallStateManager.getInstance().isAudioInMeeting()) {
            ConfirmAlertDialog.show(activity,
                    activity.getString(R.string.zm_sip_callpeer_inmeeting_title_108086),
                    activity.getString(R.string.zm_sip_merge_call_inmeeting_msg_108086),
                    activity.getString(R.string.zm_btn_ok), activity.getString(R.string.zm_btn_cancel),
                    new ConfirmDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            mergeBeanWithCallback(activity, bean, flag, runnable);
                        }
                    });
        } else {
            mergeBeanWithCallback(activity, bean, flag, runnable);
        }
    }

    /**
     * Client merge path for a bean. Only pairs of local calls are handled; for any other type this
     * method neither merges nor runs the runnable. When exactly one of the two calls is allowed
     * and either is locked, a confirmation dialog is shown first. On continue the peer is unlocked
     * if locked, otherwise the source, and then the merge runs.
     */
    private void checkLockedAndMerge(@NonNull ZMActivity activity,
            @NonNull MergeCallParam bean, @Nullable Runnable runnable) {
        if (bean.getPeerType() == 0
                && bean.getCallType() == 0) {
            CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
            SipCallInfo peer = sipCallManager.getCallItem(bean.getPeerId());
            SipCallInfo src = sipCallManager.getCallItem(bean.getCallId());
            // If either call item is missing, the lock check is skipped and the merge is attempted
            // directly.
            if (peer != null && src != null) {
                boolean isPrivate1 = sipCallManager.isCallAllowed(peer);
                boolean isPrivate2 = sipCallManager.isCallAllowed(src);
                if (isPrivate1 != isPrivate2 && (peer.isLocked() || src.isLocked())) {
                    String title =
                            activity.getString(R.string.zm_sip_merge_call_prompt_title_285599);
                    String message =
                            activity.getString(R.string.zm_sip_merge_call_prompt_msg_285599);
                    int positiveButtonId = R.string.zm_sip_btn_continue_upcase_285599;
                    int negativeButtonId = R.string.zm_sip_btn_cancel_upcase_285599;
                    DialogUtils.showConfirmDialog(activity, title, message, positiveButtonId,
                            negativeButtonId,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (peer.isLocked()) {
                                        sipCallManager.unlockCall(peer, false);
                                    } else if (src.isLocked()) {
                                        sipCallManager.unlockCall(src, false);
                                    }
                                    mergeCallBean(ConferenceManager.this, bean);
                                    if (runnable != null) {
                                        runnable.run();
                                    }
                                }
                            });
                    return;
                }
            }
            mergeCallWithStatus(bean);
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Server merge for a bean whose callId is the conference side and peerId the call to bring in.
     * The controller must accept the pair first. The peer is added as a participant when client
     * merge is forced, either side already has participants, or either is a barge call. Otherwise
     * a conference is created from the peer.
     */
    public boolean doServerMergeCall(@NonNull MergeCallParam bean) {
        if (StringUtils.isEmpty(bean.getCallId()) || StringUtils.isEmpty(bean.getPeerId())) {
            return false;
        }
        if (!getInstance().canMergeBean(bean)) {
            return false;
        }
        SipCallInfo callItem = CmmSIPCallManager.getInstance().getCallItem(bean.getCallId());
        SipCallInfo peerCallItem =
                CmmSIPCallManager.getInstance().getCallItem(bean.getPeerId());
        boolean confBargeCall = false;
        SipCallMonitorManager sipCallMonitorManager = SipCallMonitorManager.getInstance();
        if (sipCallMonitorManager.isConfBargeCall(callItem)
                || sipCallMonitorManager.isConfBargeCall(peerCallItem)) {
            confBargeCall = true;
        }
        if (FeatureFlags2.isClientMergeForced()
                || hasParticipants(bean.getPeerId())
                || hasParticipants(bean.getCallId())
                || confBargeCall) {
            Logger2.log(TAG, "doServerMergeCall, addParticipant ,bean:" + bean);
            return addParticipantBean(bean);
        } else {
            // The roles reverse here. The peer is the conference source and callId the pending
            // destination. For example, callId "a" and peerId "b" create the conference from "b"
            // and add "a" when the merge result arrives.
            String srcId = bean.getPeerId();
            String destId = bean.getCallId();
            ISIPConferenceControllerAPI conferenceControllerAPI =
                    ISIPConferenceControllerAPI.getInstance();
            if (conferenceControllerAPI == null) {
                return false;
            }
            Logger2.log(TAG, "doServerMergeCall, initConference ,bean:" + bean);
            MeetingCallTracker.getInstance().recordMeetingFlag(destId, bean.getFlag());
            addPendingMerge(srcId, destId);
            boolean shouldAutoHold = FeatureFlags2.shouldAutoHold();
            boolean result = conferenceControllerAPI.initConference(srcId, shouldAutoHold);
            String tip = "";
            if (ZmBaseApplication.getAppContext() != null) {
                tip = ZmBaseApplication.getAppContext()
                        .getString(R.string.zm_third_party_res_initConference_failed_410246);
            }
            recordMergeResult(srcId, destId, result, tip);
            return result;
        }
    }

    /**
     * Result of a conference creation for callId. A non-zero error is reported and shown as an
     * error toast. On success, every destination recorded for callId is added as a participant,
     * with its meeting flag read from the tracker. The pending entry stays in the map until
     * clearCallState or clearAll removes it.
     */
    public void onMergeResult(@Nullable String callId, int error) {
        if (StringUtils.isEmpty(callId)) {
            return;
        }
        boolean success = error == 0;
        String curCallId = "";
        CallAnalytics.INSTANCE.reportCallAction(callId, curCallId, success, String.valueOf(error), 2);

        if (error != 0) {
            if (ZmBaseApplication.getAppContext() != null) {
                CmmSIPCallManager.getInstance()
                        .showErrorToast(ZmBaseApplication.getAppContext()
                                .getString(R.string.zm_pbx_conf_merge_member_fail_313012));
            }
        } else {
            // add every call that waited for this conference to be created
            List<String> pendingMergeIds = pendingMergeMap.get(callId);
            if (pendingMergeIds != null && !pendingMergeIds.isEmpty()) {
                List<String> needReDial = new ArrayList<>();
                for (String mergeId : pendingMergeIds) {
                    boolean isMeetingCall =
                            MeetingCallTracker.getInstance().isMeetingCall(mergeId);
                    MergeCallParam bean = new MergeCallParam(callId, 0, mergeId, 0, isMeetingCall);
                    boolean isSucc = addParticipantBean(bean);
                    if (!isSucc) {
                        needReDial.add(mergeId);
                    }
                }
            }
        }
    }

    /**
     * Walks the call id stack and stops at the first call item that reports active. Missing items
     * are skipped.
     */
    public boolean hasConnectedCall() {
        boolean hasConnect = false;
        Stack<String> callIds = CmmSIPCallManager.getInstance().getCallIdStack();
        int stackSize = callIds.size();
        for (int i = 0; i < stackSize; i++) {
            String stackCallId = callIds.get(i);
            SipCallInfo callInfo =
                    CmmSIPCallManager.getInstance().getCallItem(stackCallId);
            if (callInfo != null) {
                if (callInfo.isActive()) {
                    hasConnect = true;
                    break;
                }
            }
        }
        return hasConnect;
    }

    /**
     * True as soon as one existing call on the stack is not a conference. An empty stack gives
     * false.
     */
    public boolean hasNonConferenceCall() {
        Stack<String> callIds = CmmSIPCallManager.getInstance().getCallIdStack();
        int stackSize = callIds.size();
        for (int i = 0; i < stackSize; i++) {
            String stackCallId = callIds.get(i);
            SipCallInfo callInfo =
                    CmmSIPCallManager.getInstance().getCallItem(stackCallId);
            if (callInfo != null && !callInfo.isConference()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the host call first, then each child call in index order. Children without a call
     * item are skipped. A call that is not active, or whose parent id has no call item, gives
     * null.
     */
    @Nullable
    public List<SipCallInfo> getConferenceCallItems(@Nullable SipCallInfo callInfo) {
        if (callInfo == null || !callInfo.isActive()) {
            return null;
        }
        SipCallInfo parentCall =
                CmmSIPCallManager.getInstance().getCallItem(callInfo.getParentCallId());
        if (parentCall == null) {
            return null;
        }
        int childCount = parentCall.getChildCallCount();
        ArrayList<SipCallInfo> callItems = new ArrayList<>();
        callItems.add(parentCall);
        for (int i = 0; i < childCount; i++) {
            String childCallId = parentCall.getChildCallId(i);
            SipCallInfo childCall = CmmSIPCallManager.getInstance().getCallItem(childCallId);
            if (childCall != null) {
                callItems.add(childCall);
            }
        }
        return callItems;
    }

    /**
     * Empty lists that updateParticipantCache left under a key do not count; only a non-empty list
     * makes this true.
     */
    public boolean hasAnyParticipantCache() {
        for (Map.Entry<String, List<ConferenceParticipantBean>> entry : participantCache.entrySet()) {
            List<ConferenceParticipantBean> participantBeans = entry.getValue();
            if (participantBeans != null && !participantBeans.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first node entry whose member id matches decides the answer. No node, an empty list or
     * no match gives false.
     */
    public boolean isMyself(@Nullable String callId, @Nullable String participantId) {
        if (StringUtils.isEmpty(participantId)) {
            return false;
        }
        SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (sipCallInfo == null) {
            return false;
        }
        ConferenceNode conferenceNode = sipCallInfo.getConferenceNode();
        if (conferenceNode == null) {
            return false;
        }
        List<PhoneProtos.ConferenceParticipantProto> participants =
                conferenceNode.getPList();
        if (participants == null || participants.isEmpty()) {
            return false;
        }
        for (int i = 0; i < participants.size(); i++) {
            PhoneProtos.ConferenceParticipantProto participant = participants.get(i);
            if (StringUtils.isSameString(participantId, participant.getMemberId())) {
                return participant.getIsmyself();
            }
        }
        return false;
    }

    /** The conference the call is part of: its host call (the call itself when it hosts or is none's leg). */
    @Nullable
    public String getConferenceId(@Nullable String callId) {
        SipCallInfo call = CmmSIPCallManager.getInstance().getCallItem(callId);
        String hostCallId = call == null ? null : call.getParentCallId();
        return StringUtils.isEmpty(hostCallId) ? callId : hostCallId;
    }

    /**
     * Reads the local user's bean from the conference node rather than from participantCache.
     */
    @Nullable
    public ConferenceParticipantBean getLocalParticipant(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return null;
        }
        ConferenceNode conferenceNode = getConferenceNode(callId);
        if (conferenceNode == null) {
            return null;
        }
        return conferenceNode.getMySelf();
    }

    /**
     * Needs a node with a local participant, a rolling call and at least one listed participant. A
     * moderator is ready as soon as the loop starts. Anyone else is ready only if some participant
     * is rolling-call dialing at the local user's request, matched by member id.
     */
    public boolean isRollingCallReady(@Nullable String confCallId) {
        ConferenceNode conferenceNode = getConferenceNode(confCallId);
        if (conferenceNode == null) {
            return false;
        }
        ConferenceParticipantBean mySelf = conferenceNode.getMySelf();
        if (mySelf == null) {
            return false;
        }
        if (!conferenceNode.hasRollingCall()) {
            return false;
        }
        List<PhoneProtos.ConferenceParticipantProto> participants =
                conferenceNode.getPList();
        if (participants == null || participants.size() <= 0) {
            return false;
        }
        for (int i = 0; i < participants.size(); i++) {
            PhoneProtos.ConferenceParticipantProto participant = participants.get(i);
            if (mySelf.isModerator() || (participant.getIsRollingCallDialing()
                    && StringUtils.isSameString(participant.getRequestRollingCallMemberId(),
                    mySelf.getMemberId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result is the node's rolling call flag; isConferenceCall relies on this method for its
     * answer.
     */
    public boolean isConferenceNodeFlagged(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return false;
        }
        ConferenceNode conferenceNode = getConferenceNode(callId);
        if (conferenceNode == null) {
            return false;
        }
        return conferenceNode.hasRollingCall();
    }

    /**
     * The cache is checked first and the node's list only when no cached participant exists. A
     * cache entry left empty by an update therefore does not hide node participants.
     */
    public boolean hasParticipants(@Nullable String confCallId) {
        if (StringUtils.isEmpty(confCallId)) {
            return false;
        }
        List<ConferenceParticipantBean> list = participantCache.get(confCallId);
        if (list != null && !list.isEmpty()) {
            return true;
        }
        ConferenceNode conferenceNode = getConferenceNode(confCallId);
        if (conferenceNode == null) {
            return false;
        }
        List<PhoneProtos.ConferenceParticipantProto> participants =
                conferenceNode.getPList();
        return participants != null && participants.size() > 0;
    }

    /**
     * Unlike addExistingMembers, this keeps the local user in the id list and sends ACTION_4.
     */
    public boolean addHoldMembers(@Nullable String confCallId) {
        if (StringUtils.isEmpty(confCallId)) {
            return false;
        }
        List<String> strings = getExistMemberIds(confCallId, false);
        if (strings == null || strings.isEmpty()) {
            return false;
        }
        return addMembers(confCallId, ActionType.ACTION_4, strings);
    }

    /**
     * True only when the node lists exactly one entry, with the local user counted.
     */
    public boolean hasSingleParticipant(@Nullable SipCallInfo callInfo) {
        if (callInfo == null) {
            return false;
        }
        ConferenceNode conferenceNode = callInfo.getConferenceNode();
        if (conferenceNode == null) {
            return false;
        }
        List<PhoneProtos.ConferenceParticipantProto> participants =
                conferenceNode.getPList();
        if (participants == null) {
            return false;
        }
        return participants.size() == 1;
    }

    /**
     * Only calls marked as conferences are considered. The first entry flagged as the local user
     * decides the answer, and no such entry gives false.
     */
    public boolean isModerator(@Nullable SipCallInfo sipCallInfo) {
        if (null == sipCallInfo || !sipCallInfo.isConference()) {
            return false;
        }
        ConferenceNode conferenceNode = sipCallInfo.getConferenceNode();
        if (conferenceNode == null) {
            return false;
        }
        List<PhoneProtos.ConferenceParticipantProto> participants =
                conferenceNode.getPList();
        if (participants == null || participants.isEmpty()) {
            return false;
        }
        for (int i = 0; i < participants.size(); i++) {
            PhoneProtos.ConferenceParticipantProto participant = participants.get(i);
            if (participant.getIsmyself()) {
                return participant.getIsmoderator();
            }
        }
        return false;
    }

    public boolean isConferenceActive(@Nullable String callId) {
        return isModerator(CmmSIPCallManager.getInstance().getCallItem(callId));
    }

    /**
     * Every condition must hold: the call exists, is not held, not monitored, not private, not
     * full, and isCallEstablished is false. A barge call passes only when conference support is
     * on, and an external call only when the privacy flag allows it.
     */
    public boolean canMergeCall(@Nullable SipCallInfo sipCallInfo) {
        return sipCallInfo != null && !sipCallInfo.isHeld()
                && !SipCallMonitorManager.getInstance().isCallMonitored(sipCallInfo)
                && (!SipCallMonitorManager.getInstance().isConfBargeCall(sipCallInfo)
                || FeatureFlags2.isConferenceSupported())
                && !CmmSIPCallManager.getInstance().isCallEstablished(sipCallInfo)
                && !sipCallInfo.isPrivate()
                && !CmmSIPCallManager.getInstance().isConferenceFull(sipCallInfo)
                && (!sipCallInfo.isExternal() || FeatureFlags2.isPrivacyAllowed());
    }

    /**
     * Handles a remote member joining or leaving: analytics first, then the toast, then the sound.
     * The sound plays even when notifyRemoteMemberChange returns early without a toast.
     */
    public void onRemoteMemberChanged(@Nullable String callId, int eventType,
            @Nullable PhoneProtos.CmmSIPCallRemoteMemberProto remoteMember,
            int connectedCount) {
        if (TextUtils.isEmpty(callId)) {
            return;
        }
        notifyRemoteMember(callId, eventType, remoteMember);
        notifyRemoteMemberChange(callId, eventType, remoteMember);
        playPrompt(eventType);
    }

    /**
     * Role 0 marks the host, and the call must also be active.
     */
    public boolean isConferenceHost(@Nullable SipCallInfo callInfo) {
        return callInfo != null && callInfo.isActive() && callInfo.getConferenceRole() == 0;
    }

    public boolean isConferenceHostCall(@Nullable String callId) {
        return isConferenceHost(CmmSIPCallManager.getInstance().getCallItem(callId));
    }

    /**
     * Reads the node's participant list and passes it to allOtherParticipantsHeld. A missing id,
     * call, node or list gives false.
     */
    public boolean allParticipantsMergeable(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return false;
        }
        SipCallInfo info = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (null == info) {
            return false;
        }
        ConferenceNode conferenceNode = info.getConferenceNode();
        if (conferenceNode == null) {
            return false;
        }
        List<PhoneProtos.ConferenceParticipantProto> participants =
                conferenceNode.getPList();
        if (participants == null) {
            return false;
        }
        return allOtherParticipantsHeld(participants);
    }

    /**
     * Delegates to the controller and returns false without it.
     */
    public boolean canHoldMergeTwoCalls(@NonNull MergeCallParam bean) {
        ISIPConferenceControllerAPI conferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (conferenceControllerAPI == null) {
            return false;
        }
        return conferenceControllerAPI.canHoldMergeTwoCalls(bean);
    }

    /**
     * Only one case is refused: conference support is on and both calls are conferences or barge
     * calls. For example, with the flag off, two conference calls still pass, but two null
     * arguments never do.
     */
    public boolean canBothMerge(@Nullable SipCallInfo info1, @Nullable SipCallInfo info2) {
        if (info1 == null || info2 == null) {
            return false;
        }
        // two conference calls cannot be merged with each other
        if (FeatureFlags2.isConferenceSupported() && (info1.isConference()
                || SipCallMonitorManager.getInstance().isConfBargeCall(info1))
                && (info2.isConference()
                || SipCallMonitorManager.getInstance().isConfBargeCall(info2))) {
            return false;
        }
        return true;
    }

    /**
     * Uses the cache only, and the local user's entry is skipped. A call with no cache entry gives
     * false. An empty cached list gives true, because there is no held entry to find.
     */
    public boolean allParticipantsConnected(@Nullable String confCallId) {
        if (StringUtils.isEmpty(confCallId)) {
            return false;
        }
        List<ConferenceParticipantBean> participantBeans = participantCache.get(confCallId);
        if (participantBeans == null) {
            return false;
        }
        for (ConferenceParticipantBean participantBean : participantBeans) {
            if (participantBean.isMyself()) {
                continue;
            }
            if (participantBean.isHold()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decided by the rolling call flag of the call's conference node through
     * isConferenceNodeFlagged.
     */
    public boolean isConferenceCall(@Nullable SipCallInfo callInfo) {
        if (callInfo == null) {
            return false;
        }
        return isConferenceNodeFlagged(callInfo.getCallId());
    }

    /**
     * Defaults to true when conference support is off, when the call has no participants or when
     * it has no node. Only a real conference answers from canTransferCall.
     */
    public boolean isParticipantMergeable(@Nullable String confCallId) {
        if (!FeatureFlags2.isConferenceSupported()) {
            return true;
        }
        if (!hasParticipants(confCallId)) {
            return true;
        }
        ConferenceNode conferenceNode = getConferenceNode(confCallId);
        if (conferenceNode == null) {
            return true;
        }
        return conferenceNode.canTransferCall();
    }

    /**
     * Builds the tip for updated entries and returns it with an event type. The first update where
     * rolling-call dialing ends returns a joined tip with type 1 at once. Otherwise hold changes
     * of other participants are collected, and only a moderator gets a hold or unhold tip, with
     * hold taking precedence. Non-moderators get an empty tip paired with NONE.
     */
    @Nullable
    private Pair<String, Integer> buildUpdateTip(@Nullable Resources resources,
            @NonNull String callId,
            @NonNull List<PhoneProtos.PListUpdateProto> updates) {
        if (resources == null) {
            return null;
        }
        SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (sipCallInfo == null) {
            return null;
        }
        List<PhoneProtos.ConferenceParticipantProto> hold = new ArrayList<>();
        List<PhoneProtos.ConferenceParticipantProto> unhold = new ArrayList<>();
        for (PhoneProtos.PListUpdateProto update : updates) {
            // An update lacking either side cannot be compared and is skipped.
            if (!update.hasNewed() || !update.hasOld()) {
                continue;
            }
            PhoneProtos.ConferenceParticipantProto newed = update.getNewed();
            PhoneProtos.ConferenceParticipantProto old = update.getOld();
            // A participant who was dialing as a rolling call and no longer is has joined, so this
            // returns at once and ignores the remaining updates.
            if (old.getIsRollingCallDialing() && !newed.getIsRollingCallDialing()) {
                String name = getParticipantName(newed);
                String tip =
                        resources.getString(R.string.zm_pbx_remote_member_has_joined_current_103630,
                                name);
                return new Pair<>(tip, 1);
            }
            if (newed.getIsmyself()) {
                continue;
            }
            // Entries whose hold state is unchanged add nothing to either list.
            if (newed.getIshold() == old.getIshold()) {
                continue;
            }
            if (update.getNewed().getIshold()) {
                hold.add(newed);
            } else {
                unhold.add(newed);
            }
        }
        String tip = "";
        boolean isModerator = isConferenceActive(callId);
        if (isModerator) {
            // If every other participant ends up held, the "all hold" tip replaces the name list.
            // A missing node falls back to the names.
            if (!hold.isEmpty()) {
                ConferenceNode call = sipCallInfo.getConferenceNode();
                if (call == null
                        || !allOtherParticipantsHeld(call.getPList())) {
                    String[] twoNames = getTwoNames(hold);
                    tip = buildHoldTipForCount(resources, twoNames, hold.size());
                } else {
                    tip = resources.getString(R.string.zm_sip_server_conf_all_hold_920903);
                }
            } else if (!unhold.isEmpty()) {
                ConferenceNode call = sipCallInfo.getConferenceNode();
                if (call == null
                        || !allParticipantsNotHeld(call.getPList())) {
                    int count = unhold.size();
                    String[] twoNames = getTwoNames(unhold);
                    tip = buildHoldTip(resources, twoNames, count);
                } else {
                    tip = resources.getString(R.string.zm_sip_server_conf_all_unhold_920903);
                }
            }
        }
        return new Pair<>(tip, NONE);
    }

    /**
     * With one name, the single-name tip is used whatever the count. With two names, a count of 2
     * uses the pair string and 3 or more uses the plural with the remainder. For example, 5 held
     * with names A and B gives quantity 3, so "A, B and 3 others". It returns "" when neither slot
     * has a name.
     */
    private String buildHoldTipForCount(@NonNull Resources resources, @NonNull String[] names,
            int count) {
        if (StringUtils.isEmpty(names[0]) || StringUtils.isEmpty(names[1])) {
            if (!StringUtils.isEmpty(names[0])) {
                return resources.getString(
                        R.string.zm_sip_server_conf_hold_current_693522,
                        names[0]);
            } else if (!StringUtils.isEmpty(names[1])) {
                return resources.getString(
                        R.string.zm_sip_server_conf_hold_current_693522,
                        names[1]);
            }
        } else {
            if (count == 2) {
                return resources.getString(
                        R.string.zm_sip_server_conf_hold_current_2_693522,
                        names[0], names[1]);
            } else if (count >= 3) {
                return resources.getQuantityString(
                        R.plurals.zm_sip_server_conf_hold_current_3_693522,
                        count - 2, names[0], names[1], count - 2);
            }
        }
        return "";
    }

    /**
     * Unhold counterpart of buildHoldTipForCount. Its plural branch covers a count of 3 or more,
     * using count - 2 as the quantity.
     */
    private String buildHoldTip(@NonNull Resources resources, @NonNull String[] names, int count) {
        if (StringUtils.isEmpty(names[0]) || StringUtils.isEmpty(names[1])) {
            if (!StringUtils.isEmpty(names[0])) {
                return resources.getString(
                        R.string.zm_sip_server_conf_unhold_current_693522,
                        names[0]);
            } else if (!StringUtils.isEmpty(names[1])) {
                return resources.getString(
                        R.string.zm_sip_server_conf_unhold_current_693522,
                        names[1]);
            }
        } else {
            if (count == 2) {
                return resources.getString(
                        R.string.zm_sip_server_conf_unhold_current_2_693522,
                        names[0], names[1]);
            } else if (count >= 3) {
                return resources.getQuantityString(
                        R.plurals.zm_sip_server_conf_unhold_current_3_693522,
                        count - 2, names[0], names[1], count - 2);
            }
        }
        return "";
    }

    /**
     * Counts come from the full added list, not the names found. For example, 3 added entries, one
     * of them the local user, still select the three-person string even though only two names
     * exist. Sizes of 4 or more pass size minus 2. It returns null when no name was found.
     */
    private String buildJoinedTip(@Nullable Resources resources, @NonNull String[] names,
            @NonNull List<PhoneProtos.ConferenceParticipantProto> added) {
        if (resources == null) {
            return "";
        }
        if (StringUtils.isEmpty(names[0]) || StringUtils.isEmpty(names[1])) {
            if (!StringUtils.isEmpty(names[0])) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_joined_current_103630,
                        names[0]);
            } else if (!StringUtils.isEmpty(names[1])) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_joined_current_103630,
                        names[1]);
            }
        } else {
            if (added.size() == 2) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_joined_current_2_313012,
                        names[0], names[1]);
            } else if (added.size() == 3) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_joined_current_3_313012, names[0],
                        names[1]);
            } else {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_joined_current_4_313012, names[0],
                        names[1], added.size() - 2);
            }
        }
        return null;
    }

    /**
     * Like buildJoinedTip, but for a moderator whose other participants are all held. The pair
     * case reuses the hold-two string. For 3 or more the plural quantity is the size minus 2, and
     * null comes back when no name was found.
     */
    private String buildHoldedJoinedTip(@Nullable Resources resources,
            @NonNull String[] names,
            @NonNull List<PhoneProtos.ConferenceParticipantProto> added) {
        if (resources == null) {
            return "";
        }
        if (StringUtils.isEmpty(names[0]) || StringUtils.isEmpty(names[1])) {
            if (!StringUtils.isEmpty(names[0])) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_joined_and_hold_current_693522,
                        names[0]);
            } else if (!StringUtils.isEmpty(names[1])) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_joined_and_hold_current_693522,
                        names[1]);
            }
        } else {
            if (added.size() == 2) {
                return resources.getString(
                        R.string.zm_sip_server_conf_hold_current_2_693522,
                        names[0], names[1]);
            } else if (added.size() >= 3) {

                return resources.getQuantityString(
                        R.plurals.zm_pbx_remote_member_has_joined_and_hold_current_3_693522,
                        added.size() - 2, names[0], names[1],
                        added.size() - 2);
            }
        }
        return null;
    }

    /**
     * A removed rolling-call participant is reported first. Reason -1 gives the disconnected tip,
     * and any reason other than 486 gives the add-failed tip. Reason 486 continues to the next
     * entry and may end in the generic left tip. Otherwise the tip follows the same one, two,
     * three and four-plus pattern as buildJoinedTip.
     */
    private String buildLeftTip(Resources resources,
            @NonNull List<PhoneProtos.ConferenceParticipantProto> removed) {
        if (resources == null) {
            return "";
        }
        for (PhoneProtos.ConferenceParticipantProto participant : removed) {
            if (participant.getIsRollingCallDialing()) {
                String name = getParticipantName(participant);
                if (participant.getRollingCallFailedReason() == -1) {
                    return resources.getString(R.string.zm_sip_conf_rolling_call_disconnected_703744,
                                    name);
                } else if (participant.getRollingCallFailedReason() != 486) {
                    return resources.getString(R.string.zm_sip_conf_rolling_call_add_failed_703744,
                                    name);
                }
            }
        }
        String[] twoNames = getTwoNames(removed);
        if (StringUtils.isEmpty(twoNames[0]) || StringUtils.isEmpty(twoNames[1])) {
            if (!StringUtils.isEmpty(twoNames[0])) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_left_current_103630,
                        twoNames[0]);
            } else if (!StringUtils.isEmpty(twoNames[1])) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_left_current_103630,
                        twoNames[1]);
            }
        } else {
            if (removed.size() == 2) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_left_current_2_313012,
                        twoNames[0], twoNames[1]);
            } else if (removed.size() == 3) {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_left_current_3_313012, twoNames[0],
                        twoNames[1]);
            } else {
                return resources.getString(
                        R.string.zm_pbx_remote_member_has_left_current_4_313012, twoNames[0],
                        twoNames[1], removed.size() - 2);
            }
        }
        return null;
    }

    /**
     * should use it in ui to show participant name
     */
    @Nullable
    public String getParticipantDisplayName(@Nullable String confCallId,
            @Nullable String participantId) {
        // Tries the cached bean's name or number first. When that yields nothing, it searches the
        // live conference node and formats the matching proto through getParticipantName.
        if (StringUtils.isEmpty(participantId)) {
            return null;
        }
        String name = getParticipantDisplayNameFor(confCallId, participantId);
        if (!StringUtils.isEmpty(name)) {
            return name;
        }
        SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(confCallId);
        if (sipCallInfo == null) {
            return null;
        }
        ConferenceNode conferenceNode = sipCallInfo.getConferenceNode();
        if (conferenceNode == null) {
            return null;
        }
        List<PhoneProtos.ConferenceParticipantProto> participants =
                conferenceNode.getPList();
        if (participants == null || participants.isEmpty()) {
            return null;
        }
        for (int i = 0; i < participants.size(); i++) {
            PhoneProtos.ConferenceParticipantProto participant = participants.get(i);
            if (StringUtils.isSameString(participantId, participant.getMemberId())) {
                return getParticipantName(participant);
            }
        }
        return null;
    }

    /**
     * Resolves only from participantCache; a missing call, member or name gives null.
     */
    @Nullable
    private String getParticipantDisplayNameFor(@Nullable String confCallId,
            @Nullable String participantId) {
        ConferenceParticipantBean participant =
                findParticipant(confCallId, participantId);
        return getMemberDisplayName(participant);
    }

    /**
     * Returns "" rather than null on every miss. The first cached rolling-call bean with a name
     * wins. When none is found, the node is scanned without stopping, so the last rolling-call
     * dialing participant sets the result.
     */
    @Nullable
    public String getRollingCallDisplayName(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return "";
        }
        List<ConferenceParticipantBean> participants = participantCache.get(callId);
        if (participants == null) {
            return "";
        }
        String rollingCallDisplayName = "";
        Iterator<ConferenceParticipantBean> iterator = participants.iterator();
        while (iterator.hasNext()) {
            ConferenceParticipantBean participant = iterator.next();
            if (participant.isRollingCall()) {
                rollingCallDisplayName = getMemberDisplayName(participant);
                break;
            }
        }
        if (!StringUtils.isEmpty(rollingCallDisplayName)) {
            return rollingCallDisplayName;
        }
        ConferenceNode conferenceNode = getConferenceNode(callId);
        if (conferenceNode == null) {
            return "";
        }
        List<PhoneProtos.ConferenceParticipantProto> conferenceParticipantProtoList =
                conferenceNode.getPList();
        if (conferenceParticipantProtoList == null || conferenceParticipantProtoList.isEmpty()) {
            return "";
        }
        for (int i = 0; i < conferenceParticipantProtoList.size(); i++) {
            PhoneProtos.ConferenceParticipantProto participant =
                    conferenceParticipantProtoList.get(i);
            if (participant.getIsRollingCallDialing()) {
                rollingCallDisplayName = getParticipantDisplayName(callId, participant.getMemberId());
            }
        }
        return rollingCallDisplayName;
    }

    /**
     * Joins the display names of the remote merged members with " & ". For example, members "A"
     * and "B" give "A & B", and a call with no members gives null.
     */
    @Nullable
    public String getRemoteMemberNames(@Nullable SipCallInfo callInfo) {
        if (callInfo == null) {
            return null;
        }
        List<PhoneProtos.CmmSIPCallRemoteMemberProto> members =
                callInfo.getRemoteMergerMembers();
        if (members == null || members.isEmpty()) {
            return null;
        }
        StringBuilder formated = new StringBuilder();
        int size = members.size();
        for (int i = 0; i < size; i++) {
            String name = getRemoteMemberDisplayName(members.get(i));
            formated.append(name);
            if (i < size - 1) {
                formated.append(" & ");
            }
        }
        return formated.toString();
    }

    @Nullable
    public ConferenceNode getConferenceNode(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return null;
        }
        SipCallInfo sipCallInfo =
                CmmSIPCallManager.getInstance().getCallItem(callId);
        if (sipCallInfo == null) {
            return null;
        }
        return sipCallInfo.getConferenceNode();
    }

    /**
     * Lists line calls that can join the query's call. For a line query its own line id is
     * dropped. For a local call query, every line whose buddy call is that call is dropped,
     * walking backwards so removals by index do not skip an entry. The rest are filtered by the
     * controller with peer type 1 and returned in a new list.
     */
    @NonNull
    public List<String> getCanMergedNonLocalIds(@NonNull MergeQueryParam bean) {
        List<String> list = SipLineManager.getInstance().getAllLineCallIds();
        if (bean.getType() == 1) {
            list.remove(bean.getCallId());
        } else if (bean.getType() == 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                String line = list.get(i);
                CmmSIPLineCallItem sipBuddy = SipLineManager.getInstance().getLineBuddy(line);
                if (sipBuddy != null && StringUtils.isSameString(sipBuddy.getCallId(),
                        bean.getCallId())) {
                    list.remove(i);
                }
            }
        }
        List<String> resultList = getInstance().getCanMergedNonLineCallIds(list, bean);
        List<String> canAddLineIds = new ArrayList<>();
        if (resultList != null && !resultList.isEmpty()) {
            Logger2.log(TAG,
                    "getCanMergedNonLocalIds, canMergedNonIds:" + resultList + ",bean:" + bean);
            String canMergeLineId = resultList.get(0);
            CmmSIPLineCallItem sipBuddy = SipLineManager.getInstance().getLineBuddy(canMergeLineId);
            if (sipBuddy != null) {
                Logger2.log(TAG, "getCanMergedNonLocalIds ,relatedId:" + sipBuddy.getCallId());
            }
            canAddLineIds.addAll(resultList);
        }
        return canAddLineIds;
    }

    /**
     * Despite the name, each candidate is tested with peer type 0, meaning a local call;
     * getMergeableLocalIds uses it for the call stack ids. It returns null only without the
     * controller.
     */
    @Nullable
    public List<String> getCanMergedLineCallIds(@NonNull List<String> allLineCallIds,
            @NonNull MergeQueryParam sipCallInfo) {
        ISIPConferenceControllerAPI conferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (conferenceControllerAPI == null) {
            return null;
        }
        List<String> resultList = new ArrayList<>();
        for (String lineCallId : allLineCallIds) {
            MergeCallParam bean =
                    new MergeCallParam(sipCallInfo.getCallId(), sipCallInfo.getType(), lineCallId,
                            0, false);
            Logger2.log(TAG, "getCanMergedLineCallIdList:" + bean + ", curId:"
                    + CmmSIPCallManager.getInstance().getCurrentCallId());
            if (conferenceControllerAPI.canMergeTwoCalls(bean)) {
                resultList.add(lineCallId);
            }
        }
        return resultList;
    }

    /**
     * Each candidate is tested with peer type 1, meaning a line, and getCanMergedNonLocalIds uses
     * it for line call ids. It returns null only without the controller.
     */
    @Nullable
    public List<String> getCanMergedNonLineCallIds(@NonNull List<String> allLineCallIds,
            @NonNull MergeQueryParam sipCallInfo) {
        ISIPConferenceControllerAPI conferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (conferenceControllerAPI == null) {
            return null;
        }
        List<String> resultList = new ArrayList<>();
        for (String lineCallId : allLineCallIds) {
            MergeCallParam bean =
                    new MergeCallParam(sipCallInfo.getCallId(), sipCallInfo.getType(), lineCallId,
                            1, false);
            if (conferenceControllerAPI.canMergeTwoCalls(bean)) {
                Logger2.log(TAG, "getCanMergedNonLineCallIdList:" + bean + ", curId:"
                        + CmmSIPCallManager.getInstance().getCurrentCallId());
                resultList.add(lineCallId);
            }
        }
        return resultList;
    }

    /**
     * Starts from a copy of the call id stack without the query's own call, which is the line
     * buddy's call for a line query. The controller filters that list, and each survivor must also
     * pass canMergeCallCandidate.
     */
    @NonNull
    public List<String> getMergeableLocalIds(@NonNull MergeQueryParam queryBean) {
        Stack<String> currentCallIds = CmmSIPCallManager.getInstance().getCallIdStack();
        List<String> notIncludeCallIds = new ArrayList<>(currentCallIds);
        if (queryBean.getType() == 0) {
            notIncludeCallIds.remove(queryBean.getCallId());
        } else if (queryBean.getType() == 1) {
            CmmSIPLineCallItem buddy = SipLineManager.getInstance().getLineBuddy(queryBean.getCallId());
            if (buddy != null) {
                notIncludeCallIds.remove(buddy.getCallId());
            }
        }

        List<String> resultList =
                getInstance()
                        .getCanMergedLineCallIds(notIncludeCallIds, queryBean);
        List<String> canAddIds = new ArrayList<>();
        if (resultList != null && !resultList.isEmpty()) {
            Logger2.log(TAG, "getCanMergedLocalCallIdList, canMergedCallIds:" + resultList
                    + ",bean:" + queryBean + ",curCallId:"
                    + CmmSIPCallManager.getInstance().getCurrentCallId() + ",curStatus:"
                    + CmmSIPCallManager.getInstance().getCurrentCall().getCallStatus());
            for (String canMergedId : resultList) {
                SipCallInfo sipCallInfo =
                        CmmSIPCallManager.getInstance().getCallItem(canMergedId);
                if (getInstance().canMergeCallCandidate(sipCallInfo)) {
                    canAddIds.add(canMergedId);
                }
            }
        }
        return canAddIds;
    }

    /**
     * Non-server merge candidates. It scans the manager's call id list from its end, skipping
     * callId itself and ids for which hasCall is true. Each remaining call must pass canMergeCall
     * and canBothMerge against callId's item, or the current call when callId is empty. It returns
     * null only when the call list is empty.
     */
    @Nullable
    public List<String> getMergeableCallIds(@Nullable String callId) {
        CmmSIPCallManager cmmSIPCallManager =
                CmmSIPCallManager.getInstance();
        List<String> stackIds = cmmSIPCallManager.getCallIdList();
        if (CollectionUtils.isEmpty((Collection) stackIds)) {
            return null;
        }
        SipCallInfo curCallItem = StringUtils.isEmpty(callId)
                ? CmmSIPCallManager.getInstance().getCurrentCall()
                : cmmSIPCallManager.getCallItem(callId);
        List<String> results = new ArrayList<>();
        for (int i = stackIds.size() - 1; i >= 0; i--) {
            String id = stackIds.get(i);
            if (cmmSIPCallManager.hasCall(id) || StringUtils.isSameString(id, callId)) {
                continue;
            }
            SipCallInfo callInfo =
                    cmmSIPCallManager.getCallItem(id);
            if (canMergeCall(callInfo) && canBothMerge(curCallItem,
                    callInfo)) {
                results.add(id);
            }
        }
        return results;
    }

    /**
     * Copies the node's participants into the cache through updateParticipants, which only adds
     * members not already cached.
     */
    private void refreshConferenceParticipants(@Nullable String confCallId) {
        SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(confCallId);
        if (sipCallInfo == null) {
            return;
        }
        ConferenceNode conferenceNode = sipCallInfo.getConferenceNode();
        if (conferenceNode == null) {
            return;
        }
        updateParticipants(confCallId, conferenceNode.getPList());
    }

    /**
     * Toasts a remote member joining (event 1) or leaving (event 2); other event types build no
     * tip. The short form is used for the current call. Any other call names the member's call
     * too, and nothing is shown when that call has no display name.
     */
    private void notifyRemoteMemberChange(@Nullable String callId, int eventType,
            @Nullable PhoneProtos.CmmSIPCallRemoteMemberProto remoteMember) {
        if (StringUtils.isBlank(callId)) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        String currentCallId = sipCallManager.getCurrentCallId();
        String name = getRemoteMemberDisplayName(remoteMember);
        String tip = null;
        if (!TextUtils.isEmpty(name)) {
            // spell out digit-only names so they are read one digit at a time
            if (TextUtils.isDigitsOnly(name)) {
                name = StringUtils.join(name.split(""), " ");
            }
            if (context != null) {
                if (eventType == 1) {
                    if (callId.equals(currentCallId)) {
                        tip = context.getString(R.string.zm_pbx_remote_member_has_joined_current_103630, name);
                    } else {
                        String others = sipCallManager.getCallDisplayName(callId);
                        if (TextUtils.isEmpty(others)) {
                            return;
                        }
                        if (TextUtils.isDigitsOnly(others)) {
                            others = StringUtils.join(others.split(""), " ");
                        }
                        tip = context.getString(R.string.zm_pbx_remote_member_has_joined_other_103630, name, others);
                    }
                } else if (eventType == 2) {
                    if (callId.equals(currentCallId)) {
                        tip = context.getString(R.string.zm_pbx_remote_member_has_left_current_103630, name);
                    } else {
                        String others = sipCallManager.getCallDisplayName(callId);
                        if (TextUtils.isEmpty(others)) {
                            return;
                        }
                        if (TextUtils.isDigitsOnly(others)) {
                            others = StringUtils.join(others.split(""), " ");
                        }
                        tip = context.getString(R.string.zm_pbx_remote_member_has_left_other_103630, name, others);
                    }
                }
                if (!StringUtils.isBlank(tip)) {
                    sipCallManager.showToast(tip);
                }
            }
        }
    }

    /**
     * Reports one remote member to analytics as a bean built from its name and number: 0 for a
     * join, 1 for a leave, and nothing for other events.
     */
    private void notifyRemoteMember(@Nullable String callId, int eventType,
            @Nullable PhoneProtos.CmmSIPCallRemoteMemberProto memberProto) {
        if (null == memberProto) {
            return;
        }
        ArrayList<ConferenceParticipantBean> infos = new ArrayList<>();
        ConferenceParticipantBean info = new ConferenceParticipantBean(PhoneProtos.ConferenceParticipantProto.newBuilder()
                .setName(memberProto.getName()).setNumber(memberProto.getNumber()).build());
        infos.add(info);
        if (eventType == 1) {
            CallAnalytics.INSTANCE.reportParticipants(getInstance().isConferenceHostCall(callId), 0,
                    callId == null ? "" : callId,
                    infos);
        } else if (eventType == 2) {
            CallAnalytics.INSTANCE.reportParticipants(getInstance().isConferenceHostCall(callId), 1,
                    callId == null ? "" : callId, infos);
        }
    }

    /**
     * Plays the join sound for event 1 and the leave sound for event 2. It returns false without
     * playing when the data path is empty or for any other event type, such as NONE.
     */
    public boolean playPrompt(int eventType) {
        int playMode = 0;
        String fileName = null;
        if (StringUtils.isEmpty(AppUtil.getDataPath(true, true))) {
            return false;
        }
        if (eventType == 1) {
            fileName = "dingdong.pcm";
            playMode = 33;
        } else if (eventType == 2) {
            fileName = "leave.pcm";
            playMode = 34;
        }
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return CmmSIPCallManager.getInstance().playAudioFileWithMode(fileName, playMode, 2);
    }

    /**
     * Replaces line ids that have a local call with that call's id.
     */
    @NonNull
    public MergeCallParam normalizeMergeBean(@NonNull MergeCallParam bean) {
        // The returned bean swaps the roles as well as mapping lines. For example, call "L1" of
        // type 1 that has local call "c1", with local peer "c2", becomes callId "c2" and peerId
        // "c1", both type 0. The input bean is returned unchanged only when either id ends up
        // empty.
        int callType = bean.getCallType();
        int peerType = bean.getPeerType();
        String callId = bean.getCallId();
        String peerId = bean.getPeerId();
        if (callType == 1 && SipLineManager.getInstance().hasLineCall(callId)) {
            callId = SipLineManager.getInstance().getCallIdForLine(callId);
            callType = 0;
        }
        if (peerType == 1 && SipLineManager.getInstance().hasLineCall(peerId)) {
            peerId = SipLineManager.getInstance().getCallIdForLine(peerId);
            peerType = 0;
        }
        if (!StringUtils.isEmpty(peerId) && !StringUtils.isEmpty(callId)) {
            return new MergeCallParam(peerId, peerType, callId, callType, bean.getFlag());
        }
        return bean;
    }

    /**
     * Normalizes and swaps the bean, then clears a pending E2EE connecting state on the call side
     * when it is a local call. With conference support it runs the server merge and then the
     * runnable, whatever the result. Otherwise it takes the client path with its lock check.
     */
    public void mergeBeanWithCallback(@NonNull ZMActivity activity,
            @NonNull MergeCallParam bean, boolean flag, @Nullable Runnable runnable) {
        MergeCallParam newBean = normalizeMergeBean(bean);
        if (newBean.getCallType() == 0) {
            CmmSIPCallManager.getInstance().getCallItem(newBean.getCallId());
            if (CmmSIPCallManager.getInstance().isE2EEConnectingCall(newBean.getCallId())) {
                CmmSIPCallManager.getInstance().clearCallState(newBean.getCallId(), (E2EECallResult) null);
            }
        }

        if (newBean.getPeerType() == 0) {
            CmmSIPCallManager.getInstance().getCallItem(newBean.getPeerId());
        }

        if (FeatureFlags2.isConferenceSupported()) {
            doServerMergeCall(newBean);
            if (runnable != null) {
                runnable.run();
            }
            return;
        }

        checkLockedAndMerge(activity, newBean, runnable);
    }

    /**
     * Merges two local calls by id. When exactly one call is allowed and either is locked, the
     * user confirms first, and on continue the source is unlocked if locked, otherwise the
     * destination. In both paths an E2EE connecting state on the destination is cleared before
     * mergeCallById, and the runnable runs afterwards.
     */
    private void mergeCallWithLockCheck(@NonNull ZMActivity activity, String srcId,
            String destId, boolean flag, @Nullable Runnable runnable) {
        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        SipCallInfo srcCall = sipCallManager.getCallItem(srcId);
        SipCallInfo pendingCall = sipCallManager.getCallItem(destId);
        if (srcCall != null && pendingCall != null) {
            boolean isPrivate1 = sipCallManager.isCallAllowed(srcCall);
            boolean isPrivate2 = sipCallManager.isCallAllowed(pendingCall);
            if (isPrivate1 != isPrivate2 && (srcCall.isLocked() || pendingCall.isLocked())) {
                String title = activity.getString(R.string.zm_sip_merge_call_prompt_title_285599);
                String message = activity.getString(R.string.zm_sip_merge_call_prompt_msg_285599);
                int positiveButtonId = R.string.zm_sip_btn_continue_upcase_285599;
                int negativeButtonId = R.string.zm_sip_btn_cancel_upcase_285599;
                DialogUtils.showConfirmDialog(activity, title, message, positiveButtonId,
                        negativeButtonId,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (srcCall.isLocked()) {
                                    sipCallManager.unlockCall(srcCall, false);
                                } else if (pendingCall.isLocked()) {
                                    sipCallManager.unlockCall(pendingCall, false);
                                }
                                if (CmmSIPCallManager.getInstance().isE2EEConnectingCall(destId)) {
                                    CmmSIPCallManager.getInstance().clearCallState(destId, (E2EECallResult) null);
                                }
                                mergeCallFor(ConferenceManager.this, srcId, destId, flag);
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        });
                return;
            }
        }
        if (CmmSIPCallManager.getInstance().isE2EEConnectingCall(destId)) {
            CmmSIPCallManager.getInstance().clearCallState(destId, (E2EECallResult) null);
        }
        mergeCallById(srcId, destId, flag);
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * @param srcCallId  srcCallId, the call item merged from
     * @param destCallId destCallId, the call item merged to.
     *
     * @return boolean
     */
    private boolean mergeCallById(@Nullable String srcCallId, @Nullable String destCallId,
            boolean flag) {
        // Empty ids are logged and rejected, so no merge result is recorded for them.
        if (TextUtils.isEmpty(srcCallId)) {
            Logger2.log(TAG, "[mergeCall] , srcCallId is NULL");
            return false;
        }
        if (TextUtils.isEmpty(destCallId)) {
            Logger2.log(TAG, "[mergeCall] , destCallId is NULL");
            return false;
        }
        if (FeatureFlags2.isConferenceSupported()) {
            return doServerMergeCallIds(srcCallId, destCallId, flag);
        } else {
            // The client path records its own result here, while the server path records inside
            // doServerMergeCallIds.
            boolean result = doClientMergeCall(srcCallId, destCallId);
            String tip = "";
            if (ZmBaseApplication.getAppContext() != null) {
                tip = ZmBaseApplication.getAppContext()
                        .getString(R.string.zm_third_party_res_mergeCall_failed_410246);
            }
            recordMergeResult(srcCallId, destCallId, result, tip);
            return result;
        }
    }

    /**
     * These static helpers let the anonymous dialog listeners above reach the private merge
     * methods through an explicit manager instance.
     */
    public static void mergeCallFor(ConferenceManager conferenceManager, String srcId,
            String destId, boolean serverMergeFlag) {
        conferenceManager.mergeCallById(srcId, destId, serverMergeFlag);
    }

    public static void mergeCallWithPrompt(ConferenceManager conferenceManager,
            ZMActivity activity, String srcId, String destId, boolean flag,
            Runnable runnable) {
        conferenceManager.mergeCallWithLockCheck(activity, srcId, destId, flag, runnable);
    }

    public static void mergeCallBean(ConferenceManager conferenceManager, MergeCallParam bean) {
        conferenceManager.mergeCallWithStatus(bean);
    }

    /**
     * Creates the source's list on first use and appends without checking, so merging the same
     * pair twice lists the destination twice.
     */
    private void addPendingMerge(@NonNull String srcCallId, @NonNull String destCallId) {
        List<String> mergeCallIds = pendingMergeMap.get(srcCallId);
        if (mergeCallIds == null) {
            mergeCallIds = new ArrayList<>();
            pendingMergeMap.put(srcCallId, mergeCallIds);
        }
        mergeCallIds.add(destCallId);
    }

    /**
     * Client merge with the peer as source and callId as destination; both ids must be non-empty.
     * The result is recorded with the mergeCall failure text.
     */
    private boolean mergeCallWithStatus(@NonNull MergeCallParam bean) {
        if (StringUtils.isEmpty(bean.getPeerId()) || StringUtils.isEmpty(bean.getCallId())) {
            return false;
        }
        boolean result = doClientMergeCall(bean.getPeerId(), bean.getCallId());
        String tip = "";
        if (ZmBaseApplication.getAppContext() != null) {
            tip = ZmBaseApplication.getAppContext()
                    .getString(R.string.zm_third_party_res_mergeCall_failed_410246);
        }
        recordMergeResult(bean.getPeerId(), bean.getCallId(), result, tip);
        return result;
    }

    /**
     * Hands the pair to the merge call controller and returns false, with a log line, when SipApi
     * has none.
     */
    private boolean doClientMergeCall(@NonNull String srcCallId, @NonNull String destCallId) {
        Logger2.log(TAG, "[doClientMergeCall],src:%s,dest:%s", srcCallId,
                destCallId);
        IMergeCallController iMergeCallController = SipApi.getMergeCallController();
        if (iMergeCallController == null) {
            Logger2.log(TAG, "[mergeCall], IMergeCallController is NULL");
            return false;
        }
        return iMergeCallController.mergeCall(srcCallId, destCallId);
    }

    /**
     * Appends the destination to the success or failure list and reports both lists as new copies,
     * so later appends do not change what was sent. The reason is sent only for failures; 21 is
     * passed unchanged as the report's action code.
     */
    private void recordMergeResult(@NonNull String srcId, String destId, boolean result, String reason) {
        if (result) {
            mergedCallIds.add(destId);
        } else {
            failedCallIds.add(destId);
        }
        CallAnalytics.INSTANCE.reportMergeResult(srcId, 21, result, result ? "" : reason, "",
                new ArrayList<String>(mergedCallIds), new ArrayList<String>(failedCallIds));
    }

    /**
     * Wraps each added and removed proto in a bean and reports them separately, 0 for added and 1
     * for removed, only when that group is non-empty.
     */
    private void notifyParticipantChanges(@NonNull String callId,
            @Nullable List<PhoneProtos.ConferenceParticipantProto> added,
            @Nullable List<PhoneProtos.ConferenceParticipantProto> removed) {
        ArrayList<ConferenceParticipantBean> addedParticipants = new ArrayList<>();
        ArrayList<ConferenceParticipantBean> removedParticipants = new ArrayList<>();
        if (added != null && !added.isEmpty()) {
            for (PhoneProtos.ConferenceParticipantProto addedItem : added) {
                ConferenceParticipantBean info = new ConferenceParticipantBean(addedItem);
                addedParticipants.add(info);
            }
        }
        if (removed != null && !removed.isEmpty()) {
            for (PhoneProtos.ConferenceParticipantProto removedItem : removed) {
                ConferenceParticipantBean info = new ConferenceParticipantBean(removedItem);
                removedParticipants.add(info);
            }
        }
        if (!addedParticipants.isEmpty()) {
            CallAnalytics.INSTANCE.reportParticipants(isConferenceActive(callId), 0, callId, addedParticipants);
        }
        if (!removedParticipants.isEmpty()) {
            CallAnalytics.INSTANCE.reportParticipants(isConferenceActive(callId), 1, callId, removedParticipants);
        }
    }

    /**
     * Returns true when no call or line can be merged with the given one.
     */
    public boolean canMergeCallBean(@NonNull MergeQueryParam bean) {
        // With conference support, the call has no merge option only when both the line candidates
        // and the local call candidates are empty.
        if (FeatureFlags2.isConferenceSupported()) {
            List<String> canMergedNonIds = getCanMergedNonLocalIds(bean);
            List<String> canMergedIds = getMergeableLocalIds(bean);
            return CollectionUtils.isEmpty(canMergedNonIds) && CollectionUtils.isEmpty(canMergedIds);
        }
        List<String> canMergedCallIds = getMergeableCallIdsForBean(bean);
        return CollectionUtils.isEmpty(canMergedCallIds);
    }

    /**
     * Logs the cache size and then every cached bean, and is called after each cache update.
     */
    private void logParticipantCache(@NonNull List<ConferenceParticipantBean> participants) {
        Logger2.log(TAG,
                androidx.core.content.a.q(new StringBuilder("checkConferenceParticipantCache size:"),
                        participants));
        for (ConferenceParticipantBean participant : participants) {
            Logger2.log(TAG,
                    "checkConferenceParticipantCache,info:" + participant.toString());
        }
    }

    /**
     * A candidate must exist, must not be an id for which hasCall is true, and may be external
     * only when the privacy flag allows it.
     */
    public boolean canMergeCallCandidate(@Nullable SipCallInfo sipCallInfo) {
        if (sipCallInfo == null) {
            return false;
        }
        String callId = sipCallInfo.getCallId();
        return !CmmSIPCallManager.getInstance().hasCall(callId)
                && (!sipCallInfo.isExternal() || FeatureFlags2.isPrivacyAllowed());
    }

    /**
     * An empty member id never matches, so added protos without a member id are always appended as
     * new beans.
     */
    private boolean containsParticipant(@NonNull List<ConferenceParticipantBean> beans,
            @Nullable String memberId) {
        if (StringUtils.isEmpty(memberId)) {
            return false;
        }
        Iterator<ConferenceParticipantBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.isSameString(iterator.next().getMemberId(), memberId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies one change set to the call's cached list in a fixed order: additions, then removals,
     * then updates. An update deletes every bean with the old member id and appends the new one at
     * the end, so updated participants move to the back. The cache entry is created even when
     * nothing changes.
     */
    private void updateParticipantCache(@NonNull String callId,
            @Nullable List<PhoneProtos.ConferenceParticipantProto> added,
            @Nullable List<PhoneProtos.ConferenceParticipantProto> removedList,
            @Nullable List<PhoneProtos.PListUpdateProto> listUpdatedList) {
        List<ConferenceParticipantBean> beans = participantCache.get(callId);
        if (beans == null) {
            beans = new ArrayList<>();
            participantCache.put(callId, beans);
        }
        if (added != null && !added.isEmpty()) {
            for (PhoneProtos.ConferenceParticipantProto addedItem : added) {
                if (containsParticipant(beans, addedItem.getMemberId())) {
                    continue;
                }
                ConferenceParticipantBean bean =
                        new ConferenceParticipantBean(addedItem);
                beans.add(bean);
            }
        }

        if (removedList != null && !removedList.isEmpty()) {
            for (PhoneProtos.ConferenceParticipantProto removedItem : removedList) {
                removeParticipant(beans, removedItem);
            }
        }

        if (listUpdatedList != null && !listUpdatedList.isEmpty()) {
            for (PhoneProtos.PListUpdateProto update : listUpdatedList) {
                removeParticipant(beans, update.getOld());
                if (update.getNewed() != null) {
                    ConferenceParticipantBean bean =
                            new ConferenceParticipantBean(update.getNewed());
                    beans.add(bean);
                }
            }
        }
        logParticipantCache(beans);
    }

    // removes every cached entry with the same member id
    private void removeParticipant(@NonNull List<ConferenceParticipantBean> beans,
            @Nullable PhoneProtos.ConferenceParticipantProto temp) {
        if (beans.isEmpty() || temp == null) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            ConferenceParticipantBean participantBean = beans.get(i);
            if (!StringUtils.isSameString(temp.getMemberId(), participantBean.getMemberId())) {
                continue;
            }
            // Stepping the index back after a removal keeps the loop on the element that shifted
            // into this slot. For example, two adjacent matches at 0 and 1 are both removed.
            beans.remove(i);
            i--;
        }
    }

    /**
     * Ignores the local user's entry. An empty or null list gives false, while a list holding only
     * the local user gives true.
     */
    public boolean allParticipantsNotHeld(@Nullable List<PhoneProtos.ConferenceParticipantProto> participants) {
        if (participants == null || participants.isEmpty()) {
            return false;
        }
        for (PhoneProtos.ConferenceParticipantProto participant : participants) {
            if (participant.getIsmyself()) {
                continue;
            }
            if (participant.getIshold()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A single entry gives false, so a conference with only the local user never counts as all
     * held. An empty list passes the loop and gives true. For example, local user plus two held
     * members gives true, and one of them unheld gives false.
     */
    public boolean allOtherParticipantsHeld(@Nullable List<PhoneProtos.ConferenceParticipantProto> participants) {
        if (participants == null) {
            return false;
        }
        if (participants.size() == 1) {
            return false;
        }
        for (PhoneProtos.ConferenceParticipantProto participant : participants) {
            if (participant.getIsmyself()) {
                continue;
            }
            if (!participant.getIshold()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Member ids come from the cache in cache order, optionally without the local user. It returns
     * null when the call has no cached participants, and may return an empty list when only the
     * local user is cached.
     */
    @Nullable
    public List<String> getExistMemberIds(@Nullable String confCallId,
            boolean excludeMyself) {
        if (StringUtils.isEmpty(confCallId)) {
            return null;
        }
        List<ConferenceParticipantBean> participants = participantCache.get(confCallId);
        if (participants == null || participants.isEmpty()) {
            return null;
        }
        List<String> memberIds = new ArrayList<>();
        for (ConferenceParticipantBean participantBean : participants) {
            if (excludeMyself && participantBean.isMyself()) {
                continue;
            }
            memberIds.add(participantBean.getMemberId());
        }
        Logger2.log(TAG, "getExistMemberIdList,list:" + memberIds);
        return memberIds;
    }

    /**
     * Anonymous members get the anonymous label, or "" without a context. Otherwise the order is a
     * contact name cached for the number, then the formatted proto name, then the formatted
     * number.
     */
    @Nullable
    public String getRemoteMemberDisplayName(
            @Nullable PhoneProtos.CmmSIPCallRemoteMemberProto memberProto) {
        if (memberProto == null) {
            return null;
        }
        if (memberProto.getIsAnonymous()) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                return context.getString(R.string.zm_sip_anonymous_display_name_778065);
            }
            return "";
        }
        String name = ZMPhoneSearchHelper.getInstance()
                .getDisplayNameWithCache(memberProto.getNumber(), false);
        if (TextUtils.isEmpty(name)) {
            name = PhoneNumberFormatter.formatNumber(memberProto.getName());
        }
        if (TextUtils.isEmpty(name)) {
            name = PhoneNumberFormatter.formatNumber(memberProto.getNumber());
        }
        return name;
    }

    /**
     * The bean's peer name is preferred over its number. Null comes back when both are empty or
     * the bean has no peer info.
     */
    @Nullable
    private String getMemberDisplayName(@Nullable ConferenceParticipantBean temp) {
        if (temp == null) {
            return null;
        }
        String name = null;
        String number = null;
        if (temp.getPeerInfo() != null) {
            name = temp.getPeerInfo().getName();
            number = temp.getPeerInfo().getNumber();
        }
        if (!StringUtils.isEmpty(name)) {
            return name;
        }
        if (!StringUtils.isEmpty(number)) {
            return number;
        }
        return null;
    }

    /**
     * Anonymous participants get the anonymous label, or "" without a context. A contact name
     * found by jid and number overrides the proto's own name. The formatted number is used only
     * when no name remains.
     */
    @Nullable
    public String getParticipantName(@Nullable PhoneProtos.ConferenceParticipantProto temp) {
        if (temp == null) {
            return null;
        }
        String number = temp.getNumber();
        String name = temp.getName();
        String jid = temp.getJid();
        if (temp.getIsAnonymous()) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                return context.getString(R.string.zm_sip_anonymous_display_name_778065);
            }
            return "";
        }

        String phoneName = ZMPhoneSearchHelper.getInstance().getDisplayName(jid,
                number);
        if (!TextUtils.isEmpty(phoneName)) {
            name = phoneName;
        }
        if (TextUtils.isEmpty(name)) {
            name = PhoneNumberFormatter.formatNumber(number);
        }
        return name;
    }

    /**
     * Looks up a cached bean by member id, and returns null for empty arguments or an uncached
     * call.
     */
    @Nullable
    public ConferenceParticipantBean findParticipant(
            @Nullable String confCallId,
            @Nullable String participantId) {
        if (StringUtils.isEmpty(participantId) || StringUtils.isEmpty(confCallId)) {
            return null;
        }
        List<ConferenceParticipantBean> participants = participantCache.get(confCallId);
        if (participants == null || participants.isEmpty()) {
            return null;
        }
        for (ConferenceParticipantBean participant : participants) {
            if (participant != null
                    && StringUtils.isSameString(participant.getMemberId(), participantId)) {
                return participant;
            }
        }
        return null;
    }

    /**
     * Event 0 keeps rolling-call dialing participants, unlike the join path, which passes 1.
     */
    @NonNull
    @Size(max = 2)
    private String[] getTwoNames(List<PhoneProtos.ConferenceParticipantProto> list) {
        return getDisplayNames(list, 0);
    }

    /**
     * Collects at most two names in list order, skipping the local user, nameless entries and, for
     * event 1, rolling-call dialing entries. Unfilled slots stay null. For example, entries [self,
     * A, "", B, C] give ["A", "B"], and [self, A] gives ["A", null].
     */
    @NonNull
    @Size(max = 2)
    private String[] getDisplayNames(List<PhoneProtos.ConferenceParticipantProto> list,
            int event) {
        List<String> participants = new ArrayList<>(2);
        String[] result = new String[2];
        Iterator<PhoneProtos.ConferenceParticipantProto> iterator = list.iterator();
        while (iterator.hasNext()) {
            PhoneProtos.ConferenceParticipantProto next = iterator.next();
            if (next.getIsmyself()) {
                continue;
            }
            if (event == 1) {
                if (next.getIsRollingCallDialing()) {
                    continue;
                }
            }
            String name =
                    getParticipantName(next);
            if (StringUtils.isEmpty(name)) {
                continue;
            }
            participants.add(name);
            if (participants.size() == 2) {
                break;
            }
        }
        participants.toArray(result);
        return result;
    }

    /**
     * Every member request goes through this call to the controller's handleParticipant with the
     * given action code. It returns false for an empty call id or a missing controller.
     */
    public boolean addMembers(@Nullable String callId, int actionType,
            @NonNull List<String> mergeNumbers) {
        if (StringUtils.isEmpty(callId)) {
            return false;
        }
        ISIPConferenceControllerAPI conferenceControllerAPI =
                ISIPConferenceControllerAPI.getInstance();
        if (conferenceControllerAPI == null) {
            return false;
        }
        return conferenceControllerAPI.handleParticipant(callId, actionType,
                mergeNumbers);
    }

    /**
     * Sends memberId as an ACTION_4 request, adding the local user's own id when the local user is
     * a cached moderator.
     */
    public boolean addMembersWithDefaults(@Nullable String callId,
            @Nullable String memberId) {
        if (StringUtils.isEmpty(callId) || StringUtils.isEmpty(memberId)) {
            return false;
        }
        List<String> mergeNumbers = CollectionsKt.arrayListOf(memberId);
        String myMemberId = getFirstConnectedMemberId(callId);
        if (!StringUtils.isEmpty(myMemberId)) {
            mergeNumbers.add(myMemberId);
        }
        return addMembers(callId, ActionType.ACTION_4, mergeNumbers);
    }

    /**
     * Returns the local user's member id only when that cached entry is a moderator, and null in
     * every other case.
     */
    @Nullable
    private String getFirstConnectedMemberId(@NonNull String callId) {
        List<ConferenceParticipantBean> participants = participantCache.get(callId);
        if (participants == null) {
            return null;
        }
        for (ConferenceParticipantBean participant : participants) {
            if (participant.isMyself()) {
                if (participant.isModerator()) {
                    return participant.getMemberId();
                }
            }
        }
        return null;
    }

    /**
     * An id that is a source key drops its whole list and returns without scanning other lists.
     * Otherwise one occurrence of the id is removed from each list containing it.
     */
    private void removePendingMerge(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return;
        }
        if (pendingMergeMap.containsKey(callId)) {
            pendingMergeMap.remove(callId);
            return;
        }
        Iterator<Map.Entry<String, List<String>>> entryIterator =
                pendingMergeMap.entrySet().iterator();
        while (entryIterator.hasNext()) {
            List<String> entryValue = entryIterator.next().getValue();
            if (entryValue.contains(callId)) {
                entryValue.remove(callId);

                // The map entry is removed only after its list has emptied. Removal goes through
                // the iterator, so the iteration can continue without a
                // ConcurrentModificationException.
                if (entryValue.isEmpty()) {
                    entryIterator.remove();
                }
            }
        }
    }

}
