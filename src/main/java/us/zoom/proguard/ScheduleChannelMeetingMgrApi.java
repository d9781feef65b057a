/*
 * Declares the channel-meeting operations that callers use without touching the native layer: a
 * session's reminded upcoming items, starting and joining by meeting number, attendee listing and
 * search, sharing meeting assets, and reporting card and header-icon interactions. Most calls
 * identify the meeting by session id and meeting number.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.IMProtos;
import java.util.List;

/**
 * The calls that ZmScheduleChannelMeetingMgrNativeAPI answers for the rest of the app; it is the one implementation.
 */
public interface ScheduleChannelMeetingMgrApi {
    IMProtos.IMChanelRemindedUpcomingItemList getIMChanelRemindedUpcomingItem2(String sessionId);

    void registerUICallBack2();

    void monitorMeetingAssetsCardInteraction2(int action, String sessionId, String attendeeEmail);

    boolean startMeeting2(String sessionId, long meetingNumber);

    /**
     * Joining takes the meeting's password along with the session and meeting number; starting
     * does not.
     */
    boolean joinMeeting2(String sessionId, long meetingNumber, String password);

    List<String> getMeetingAttendees2(String sessionId, long meetingNumber);

    List<String> searchMeetingAttendees2(String keyWords, long meetingNumber);

    boolean isUserInMeeting2(String sessionId, long meetingNumber);

    /**
     * meetingBean carries the meeting id, the search flag and the page of results wanted, and may
     * be null.
     */
    String searchMeetingAttendeesV2(@NonNull String s, @Nullable ScheduleMeetingBean meetingBean);

    String requestShareMeetingAssets2(int shareType, @NonNull String fromUserJid, @NonNull String chatSessionId, @NonNull String guid);

    void monitorHeaderVideoIconInteraction2(int location);
}
