/*
 * Mutable per-call record keyed by a call id that is fixed at construction. It holds facts about
 * one SIP call: ringing, active, pending end, muted, video, meeting, transfer and recording flags;
 * park parameters; a monitor action; a join-meeting request; an invite count; a call state; a peer
 * state; and a lazily created list of user ids. Callers set fields one at a time through setters.
 * The has/is helpers only compare the int fields with zero, with the ranges in isValidState, or
 * with the constants of the two nested IntDef annotations. The class holds no lock, so callers on
 * several threads must coordinate access themselves.
 */
package us.zoom.zphone.server;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.MonitorInfo;
import us.zoom.proguard.CollectionUtils;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;

public class CmmSIPCallItemWrapper {
    private boolean active;
    private final String callId;
    private CmmCallParkParamBean callParkParam;
    private MonitorInfo callAction;
    private boolean joinable = false;
    private boolean pendingEnd = false;
    private boolean ringing = false;
    /**
     * Starts as an empty string, so getLastNumber() is non-null unless setLastNumber(null) is
     * called.
     */
    private String lastNumber = "";
    private boolean notify = false;
    private int inviteCount = 0;
    /**
     * Stays null until the first addUserId() call, so getUserIds() can return null and callers
     * must check.
     */
    private List<String> userIds;
    /**
     * callState is compared in isAcceptAndHold() with 2, the value of
     * CallActionStatus.ACCEPT_AND_HOLD. hasCallState() treats only positive values as set.
     */
    private int callState;
    /**
     * peerState uses InviteToMeetingState values. Zero or negative means hasPeerState() is false,
     * and 2 means the peer has joined.
     */
    private int peerState;


    private PBXJoinMeetingRequest joinMeetingRequest;
    private boolean inMeeting;
    private boolean hasVideo;
    private boolean muted;
    private boolean transferred;
    private boolean recorded;


    /**
     * The values run 0 through 6 and then jump to 10 and 11. The success codes therefore lie
     * outside the 1–9 range that isValidState accepts.
     */
    @IntDef({
            CallActionStatus.NONE,
            CallActionStatus.ACCEPT,
            CallActionStatus.ACCEPT_AND_HOLD,
            CallActionStatus.ACCEPT_AND_END,
            CallActionStatus.ACCEPT_PUSH_CALL,
            CallActionStatus.ACCEPT_AND_HOLD_PUSH_CALL,
            CallActionStatus.ACCEPT_AND_END_PUSH_CALL,
            CallActionStatus.ACCEPT_SUCCESS,
            CallActionStatus.ACCEPT_PUSH_CALL_GENERATED_TO_CALL_ITEM
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallActionStatus {
        int NONE = 0;
        int ACCEPT = 1;
        int ACCEPT_AND_HOLD = 2;
        int ACCEPT_AND_END = 3;
        int ACCEPT_PUSH_CALL = 4;
        int ACCEPT_AND_HOLD_PUSH_CALL = 5;
        int ACCEPT_AND_END_PUSH_CALL = 6;
        int ACCEPT_SUCCESS = 10;
        int ACCEPT_PUSH_CALL_GENERATED_TO_CALL_ITEM = 11;
    }


    /**
     * Both bounds are exclusive, so only 1 through 9 pass. Example: 0 gives false, 9 gives true,
     * and 10 (ACCEPT_SUCCESS) gives false.
     */
    public static boolean isValidState(int n) {
        return n > 0 && n < 10;
    }

    public void setRinging(boolean ringing) {
        this.ringing = ringing;
    }

    public void setLastNumber(String lastNumber) {
        this.lastNumber = lastNumber;
    }

    public void setPeerState(int peerState) {
        this.peerState = peerState;
    }

    public PBXJoinMeetingRequest getJoinMeetingRequest() {
        return this.joinMeetingRequest;
    }


    public MonitorInfo getCallAction() {
        return this.callAction;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getLastNumber() {
        return this.lastNumber;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPendingEnd(boolean pendingEnd) {
        this.pendingEnd = pendingEnd;
    }

    public void setJoinMeetingRequest(PBXJoinMeetingRequest joinMeetingRequest) {
        this.joinMeetingRequest = joinMeetingRequest;
    }

    public int getInviteCount() {
        return this.inviteCount;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }


    @Nullable
    public List<String> getUserIds() {
        return this.userIds;
    }

    public void setTransferred(boolean transferred) {
        this.transferred = transferred;
    }

    public void setInMeeting(boolean inMeeting) {
        this.inMeeting = inMeeting;
    }

    public CmmCallParkParamBean getCallParkParam() {
        return this.callParkParam;
    }


    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isJoinable() {
        return this.joinable;
    }

    public boolean isRinging() {
        return this.ringing;
    }

    public void setCallParkParam(CmmCallParkParamBean cmmCallParkParamBean) {
        this.callParkParam = cmmCallParkParamBean;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setCallAction(MonitorInfo callAction) {
        this.callAction = callAction;
    }

    /**
     * Removes only the first matching entry. Returns false both when the list was never created
     * and when the id is not in it.
     */
    public boolean removeUserId(@Nullable String s) {
        List<String> list = this.userIds;
        if (list != null) {
            return list.remove(s);
        }
        return false;
    }

    public String getCallId() {
        return this.callId;
    }

    public void setJoinable(boolean joinable) {
        this.joinable = joinable;
    }

    /**
     * Creates the list on first use. Duplicates and null ids are appended without any check.
     */
    public void addUserId(@Nullable String s) {
        if (this.userIds == null) {
            this.userIds = new ArrayList<>();
        }
        this.userIds.add(s);
    }

    /**
     * Empties the list but keeps the list object, so later additions reuse it and getUserIds()
     * returns an empty list rather than null.
     */
    public void clearUserIds() {
        List<String> list = this.userIds;
        if (list != null) {
            list.clear();
        }
    }

    public CmmSIPCallItemWrapper(String callId) {
        this.callId = callId;
    }

    public boolean isRecorded() {
        return this.recorded;
    }

    public boolean isNotify() {
        return this.notify;
    }

    /**
     * Applies the 1–9 range to the invite count. Example: inviteCount 3 gives true; 0 or 10 gives
     * false.
     */
    public boolean isInviteCountValid() {
        return isValidState(this.inviteCount);
    }

    public boolean hasUserIds() {
        return !CollectionUtils.isEmpty(this.userIds);
    }

    public boolean hasPeerState() {
        return this.peerState > 0;
    }

    public boolean hasCallState() {
        return this.callState > 0;
    }

    /**
     * 2 is CallActionStatus.ACCEPT_AND_HOLD; the other accept variants return false.
     */
    public boolean isAcceptAndHold() {
        return this.callState == 2;
    }

    /**
     * The annotation lists PEER_JOINED before NORMAL, but the values are NORMAL = 1 and
     * PEER_JOINED = 2, which is what isPeerJoinedState() tests.
     */
    @IntDef({
            InviteToMeetingState.NONE,
            InviteToMeetingState.PEER_JOINED,
            InviteToMeetingState.NORMAL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteToMeetingState {
        int NONE = 0;
        int NORMAL = 1;
        int PEER_JOINED = 2;
    }


    public boolean isPeerJoinedState() {
        return this.peerState == 2;
    }


    public boolean isTransferred() {
        return this.transferred;
    }

    public boolean isInMeeting() {
        return this.inMeeting;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isHasVideo() {
        return this.hasVideo;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isPendingEnd() {
        return this.pendingEnd;
    }


}
