package us.zoom.zphone.server;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.MonitorInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;

/**
 * Which phone calls are tied to a meeting: the calls that asked to join one (SipApi.joinMeetingByNumber /
 * joinMeetingByUri) and the meeting flag of the calls merged into a conference (ConferenceManager keeps
 * it while a conference is created and hands it on to the conference call).
 */
public class MeetingCallTracker {
    @Nullable
    private static MeetingCallTracker instance;

    private final Set<String> joiningCalls = new HashSet<>();
    private final Map<String, Boolean> meetingFlags = new HashMap<>();

    public static synchronized MeetingCallTracker getInstance() {
        if (instance == null) {
            instance = new MeetingCallTracker();
        }
        return instance;
    }

    /** The call asked the core to join a meeting. */
    public synchronized void markJoiningMeeting(@Nullable String callId) {
        if (!StringUtils.isEmpty(callId)) {
            joiningCalls.add(callId);
        }
    }

    public synchronized boolean isJoiningMeeting(@Nullable String callId) {
        return callId != null && joiningCalls.contains(callId);
    }

    public synchronized void recordMeetingFlag(@Nullable String callId, boolean isMeetingCall) {
        if (!StringUtils.isEmpty(callId)) {
            meetingFlags.put(callId, isMeetingCall);
        }
    }

    /** The call srcId became callId (a merge): its meeting flag goes with it. */
    public synchronized void moveMeetingFlag(@Nullable String srcId, @Nullable String callId) {
        if (StringUtils.isEmpty(srcId) || StringUtils.isEmpty(callId)) {
            return;
        }
        Boolean flag = meetingFlags.remove(srcId);
        if (flag != null) {
            meetingFlags.put(callId, flag);
        }
        if (joiningCalls.remove(srcId)) {
            joiningCalls.add(callId);
        }
    }

    /** The call is no longer tied to a meeting (its invite to one failed). */
    public synchronized void clearMeetingCall(@Nullable String callId) {
        joiningCalls.remove(callId);
        meetingFlags.remove(callId);
    }

    /** The peer of the call is being invited to the meeting (joining, not joined yet). */
    public synchronized boolean isInviting(@Nullable String callId) {
        return isJoiningMeeting(callId) && !Boolean.TRUE.equals(meetingFlags.get(callId));
    }

    /** The invite of the call's peer went through: the call is the meeting's. */
    public synchronized void completeInvite(@Nullable String callId) {
        if (callId != null && joiningCalls.remove(callId)) {
            meetingFlags.put(callId, true);
        }
    }

    /** The voicemail was dropped into the call (the call screen's confirmation). */
    public void showVoicemailDropSuccess(@Nullable String callId) {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null && !StringUtils.isEmpty(callId)) {
            ToastUtils.show(context.getString(R.string.zm_pbx_voicemail_drop_success_598171), Toast.LENGTH_SHORT);
        }
    }

    /** The monitoring of the call: who monitors it, and whom it monitors when the user does. */
    @Nullable
    public MonitorInfo getMonitorInfo(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return null;
        }
        return new MonitorInfo(CmmSIPCallManager.getInstance().getRemoteMonitorInfo(callId),
                SipCallMonitorManager.getInstance().getMonitorItemForCall(callId),
                CmmSIPCallManager.getInstance().getMonitorResult(callId));
    }

    /** The call's state as the in-call status views read it: its monitoring as its call action (null without an id). */
    @Nullable
    public CmmSIPCallItemWrapper getCall(@Nullable String callId) {
        MonitorInfo monitorInfo = getMonitorInfo(callId);
        if (monitorInfo == null) {
            return null;
        }
        CmmSIPCallItemWrapper call = new CmmSIPCallItemWrapper(callId);
        call.setCallAction(monitorInfo);
        return call;
    }

    public synchronized boolean isMeetingCall(@Nullable String callId) {
        if (callId == null) {
            return false;
        }
        Boolean flag = meetingFlags.get(callId);
        return flag != null ? flag : joiningCalls.contains(callId);
    }
}
