package us.zoom.premeeting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.premeetingsdk.jni.ZmPTMeetingHelperNativeAPI;

/** The core's filtered meeting list, as the tests that read the scheduled meetings give it (MeetingInfoProto bytes). */
@Implements(ZmPTMeetingHelperNativeAPI.class)
public class ShadowMeetingList {
    public static final List<byte[]> meetings = new ArrayList<>();

    @Implementation
    protected static int getFilteredMeetingCountImpl() {
        return meetings.size();
    }

    @Implementation
    protected static byte[] getFilteredMeetingItemByIndexImpl(int index) {
        return meetings.get(index);
    }
}
