package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.ZmBaseApplication;

/**
 * The meeting's Q&A as the meeting screens show it: who answers (host mode) and who asks (attendees), the
 * badge counts and the Q&A people. Answers come from the default conference's context and status and the
 * main meeting's Q&A component.
 */
public class ConfStateHelper {

    /** The Q&A of the main meeting (null outside a meeting). */
    @Nullable
    public static ZoomQAComponent getQAComponent() {
        ConfInstInfo main = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
        long handle = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().getQAComponentHandle(main);
        return handle == 0 ? null : new ZoomQAComponent(handle);
    }

    /** The user is a webinar attendee (views the webinar; asks questions, answers none). */
    public static boolean isAttendee() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        if (context == null || !context.isWebinar()) {
            return false;
        }
        CmmUser me = ConfContext2.getInstance().getDefaultConfInst().getMyself();
        return me != null && me.isViewOnlyUser();
    }

    /**
     * The user answers questions: a webinar's host, co-host or panelist (anyone there but an attendee), or a
     * meeting's host or co-host.
     */
    public static boolean isQAHostMode() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        if (context == null) {
            return false;
        }
        if (context.isWebinar()) {
            return !isAttendee();
        }
        CmmUser me = ConfContext2.getInstance().getDefaultConfInst().getMyself();
        return me != null && me.isHostCoHost();
    }

    /** Q&A can be shown to the user: it is not off for the meeting and, for askers, the host has it on. */
    public static boolean canShowQa() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        if (context == null || context.isQANDAOFF()) {
            return false;
        }
        if (isQAHostMode()) {
            return true;
        }
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        return status != null && status.isMeetingQAEnabled();
    }

    /** The meeting's Q&A is turned off altogether (also with no meeting). */
    public static boolean isQANDAOff() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context == null || context.isQANDAOFF();
    }

    /** The host has Q&A on for the meeting's askers. */
    public static boolean isMeetingQAEnabled() {
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        return status != null && status.isMeetingQAEnabled();
    }

    public static int getOpenQuestionCount() {
        ZoomQAComponent qa = getQAComponent();
        return qa == null ? 0 : qa.getOpenQuestionCount();
    }

    public static int getMyQuestionCount() {
        ZoomQAComponent qa = getQAComponent();
        return qa == null ? 0 : qa.getMyQuestionCount();
    }

    /** The Q&A badge: open questions for those who answer, unread answers for those who ask. */
    public static int getUnreadQACount() {
        return isQAHostMode() ? getOpenQuestionCount() : getAttendeeUnreadQACount();
    }

    /** An asker's badge: answers to the user's questions not read yet. */
    public static int getAttendeeUnreadQACount() {
        ZoomQAComponent qa = getQAComponent();
        return qa == null ? 0 : qa.getUnreadAnswerCount();
    }

    @Nullable
    public static ZoomQABuddy getQABuddy(long nodeId) {
        ZoomQAComponent qa = getQAComponent();
        return qa == null ? null : qa.getBuddyByNodeID(nodeId);
    }

    /** The Q&A person with this node id, else the one with this jid (a person who rejoined has a new node id). */
    @Nullable
    public static ZoomQABuddy getQABuddy(long nodeId, @Nullable String jid) {
        ZoomQABuddy buddy = getQABuddy(nodeId);
        return buddy != null ? buddy : getUserByJid(jid);
    }

    @Nullable
    public static ZoomQABuddy getQABuddyByGuid(@Nullable String guid) {
        ZoomQAComponent qa = getQAComponent();
        return qa == null ? null : qa.getBuddyByGuid(guid);
    }

    /** The Q&A person with this jid, null when the Q&A knows none (e.g. the attendee left). */
    @Nullable
    public static ZoomQABuddy getUserByJid(@Nullable String jid) {
        ZoomQAComponent qa = getQAComponent();
        return qa == null ? null : qa.getBuddyByJID(jid);
    }

    /** The device has no data network: Q&A cannot be sent or loaded. */
    public static boolean isNoNetwork() {
        return !NetworkUtil.hasDataNetwork(ZmBaseApplication.getAppContext());
    }

    /** The user's Q&A is open on another device, which took over the Q&A stream; this one shows a notice instead. */
    public static boolean isStreamConflict() {
        ZoomQAComponent qa = getQAComponent();
        return qa != null && qa.isStreamConflict();
    }
}
