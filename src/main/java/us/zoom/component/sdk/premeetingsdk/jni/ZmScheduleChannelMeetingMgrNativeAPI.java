/*
 * Bridges channel meeting scheduling features to native code through ScheduleChannelMeetingMgrApi.
 * Most methods log a debug line, forward their arguments directly and return the native result. A
 * few add handling on the Java side. getIMChanelRemindedUpcomingItem2 validates the session id and
 * parses native bytes into a protobuf list. searchMeetingAttendeesV2 unpacks a ScheduleMeetingBean
 * and skips native code when required fields are missing. monitorMeetingAssetsCardInteraction2
 * first passes its strings through StringUtils.safeString. No state is kept between calls.
 */
package us.zoom.component.sdk.premeetingsdk.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.proguard.ScheduleChannelMeetingMgrApi;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ScheduleMeetingBean;

public class ZmScheduleChannelMeetingMgrNativeAPI implements ScheduleChannelMeetingMgrApi {
    private static final String TAG = "ZmScheduleChannelMeetingMgrNativeAPI";

    @Override
    public IMProtos.IMChanelRemindedUpcomingItemList getIMChanelRemindedUpcomingItem2(String sessionId) {
        Logger2.debug(TAG,"getIMChanelRemindedUpcomingItem() called with: sessionId = [" + sessionId + "]");

        // If StringUtils.isEmpty judges sessionId empty, the method returns null without reaching
        // native code.
        if(StringUtils.isEmpty(sessionId)){
            return null;
        }

        // Any exception from the native call or from parsing is logged and swallowed. Callers
        // therefore see null both when there is no data and when the data is malformed.
        try {
            byte[] ret = getIMChanelRemindedUpcomingItemImpl(sessionId);
            if (ret == null) {
                return null;
            }
            // Native code returns the list as serialized protobuf bytes. parseFrom rebuilds the
            // message and throws if the bytes do not match the schema, which the catch below turns
            // into null.
            return IMProtos.IMChanelRemindedUpcomingItemList.parseFrom(ret);

        } catch (Exception e) {
            Logger2.error(TAG, e, "getIMChanelRemindedUpcomingItem error.");
        }
        return null;
    }

    @Override
    public void registerUICallBack2() {
        Logger2.debug(TAG,"registerUICallBack() called");
        registerUICallBackImpl();
    }

    @Override
    public void monitorMeetingAssetsCardInteraction2(int action, String sessionId, String attendeeEmail) {
        Logger2.debug(TAG,"monitorMeetingAssetsCardInteraction() called with: location = [" + action + "], sessionId = [" + sessionId + "], messageId = [" + attendeeEmail + "]");
        // Both strings pass through StringUtils.safeString before reaching native code, whereas
        // the other methods here forward their strings unchanged.
        monitorMeetingAssetsCardInteractionImpl(action, StringUtils.safeString(sessionId), StringUtils.safeString(attendeeEmail));
    }

    @Override
    public boolean startMeeting2(String sessionId, long meetingNumber) {
        Logger2.debug(TAG,"startMeeting() called with: sessionID = [" + sessionId + "], meetingNumber = [" + meetingNumber + "]");
        // sessionId is not validated here, so whatever the caller gives goes straight to native
        // code.
        return startMeetingImpl(sessionId, meetingNumber);
    }

    @Override
    public boolean joinMeeting2(String sessionId, long meetingNumber, String password) {
        // the password itself is never written to the log
        Logger2.debug(TAG,"joinMeeting() called with: sessionID = [" + sessionId + "], meetingNumber = [" + meetingNumber + "], password = [" + (password == null ? "null" : "***") + "]");
        return joinMeetingImpl(sessionId, meetingNumber, password);
    }

    @Override
    public List<String> getMeetingAttendees2(String sessionId, long meetingNumber) {
        Logger2.debug(TAG,"getMeetingAttendees() called with: sessionID = [" + sessionId + "], meetingNumber = [" + meetingNumber + "]");
        // The List is built in native code and returned directly, without copying or checks.
        return getMeetingAttendeesImpl(sessionId, meetingNumber);
    }

    @Override
    public List<String> searchMeetingAttendees2(String keyWords, long meetingNumber) {
        Logger2.debug(TAG,"searchMeetingAttendees() called with: key = [" + keyWords + "], meetingNumber = [" + meetingNumber + "]");
        return searchMeetingAttendeesImpl(keyWords, meetingNumber);
    }

    @Override
    public boolean isUserInMeeting2(String sessionId, long meetingNumber) {
        Logger2.debug(TAG,"isUserInMeeting() called with: jid = [" + sessionId + "], meetingNumber = [" + meetingNumber + "]");
        return isUserInMeetingImpl(sessionId, meetingNumber);
    }

    @Override
    public String searchMeetingAttendeesV2(@NonNull String s, @Nullable ScheduleMeetingBean meetingBean) {
        Logger2.debug(TAG,"searchMeetingAttendeesV2() called with: key = [" + s + "], scheduleMeetingBean = [" + meetingBean + "]");
        // A null bean yields null, while a bean missing its meeting id or department yields an
        // empty string, so callers can tell the two cases apart.
        if (meetingBean == null) {
            return null;
        }
        // Both fields must be non-empty. For example, meetingId "m1" with an empty department
        // returns "" without calling native code. meetingOpenId is always sent as an empty string,
        // and searchFlag and page come from the bean.
        if (!StringUtils.isEmpty(meetingBean.getMeetingId()) && !StringUtils.isEmpty(meetingBean.getDepartment())) {
            return searchMeetingAttendeesV2Impl(s, meetingBean.getMeetingId(), "", meetingBean.getDepartment(), meetingBean.getSearchFlag(), meetingBean.getPage());
        }

        return "";
    }

    @Override
    public String requestShareMeetingAssets2(int shareType, @NonNull String fromUserJid, @NonNull String chatSessionId, @NonNull String guid) {
        Logger2.debug(TAG,"requestShareMeetingAssets() called with: category = [" + shareType + "], sessionId = [" + fromUserJid + "], meetingId = [" + chatSessionId + "], messageId = [" + guid + "]");
        return requestShareMeetingAssetsImpl(shareType, fromUserJid, chatSessionId, guid);
    }

    @Override
    public void monitorHeaderVideoIconInteraction2(int location) {
        Logger2.debug(TAG,"monitorHeaderVideoIconInteraction() called with: location = [" + location + "]");
        monitorHeaderVideoIconInteractionImpl(location);
    }

    /**
     * Returns serialized IMChanelRemindedUpcomingItemList bytes, and its caller treats null as no
     * result.
     */
    private native byte[] getIMChanelRemindedUpcomingItemImpl(String sessionId);

    /**
     * The parameter order must match the call in searchMeetingAttendeesV2: key, meetingId,
     * meetingOpenId, department, searchFlag, then page.
     */
    private native String searchMeetingAttendeesV2Impl(String key,String meetingId,String meetingOpenId,String department,long searchFlag,long page);

    private native void registerUICallBackImpl();

    private native String requestShareMeetingAssetsImpl(int shareType, String fromUserJid, String chatSessionId, String guid);

    private native List<String> getMeetingAttendeesImpl(String mSessionID, long mMeetingNumber);

    private native boolean startMeetingImpl(String mSessionID, long mMeetingNumber);

    private native boolean joinMeetingImpl(String mSessionID, long mMeetingNumber, String paring);

    private native List<String> searchMeetingAttendeesImpl(String key, long meetingNumber);

    private native boolean isUserInMeetingImpl(String jid, long meetingNumber);

    private native void monitorHeaderVideoIconInteractionImpl(int location);

    private native void monitorMeetingAssetsCardInteractionImpl(int action, String sessionId, String attendeeEmail);
}
