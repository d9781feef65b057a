package com.belrozo.videobox.ptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.Nullable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.component.sdk.premeetingsdk.sink.ZmCalendarUISink;
import us.zoom.proguard.CalendarDataManager;

/**
 * The core's calendar answers reach the meeting pages: the app start has CalendarEventsUI observe the calendar
 * sink, which hands the merged calendar data to PTUI's meeting listeners and marks the calendar loaded; an empty
 * answer only marks it loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarEventsRelayTest {

    @Test
    public void calendarAnswerReachesMeetingListeners() {
        List<HashMap<String, HashMap<String, byte[]>>> seen = new ArrayList<>();
        PTUI.IMeetingMgrListener listener = new PTUI.IMeetingMgrListener() {
            @Override
            public void onRequestMergedCalendarDataResult(@Nullable HashMap<String, HashMap<String, byte[]>> data) {
                seen.add(data);
            }
        };
        PTUI.getInstance().addMeetingMgrListener(listener);
        HashMap<String, HashMap<String, byte[]>> events = new HashMap<>();
        HashMap<String, byte[]> day = new HashMap<>();
        day.put("event-1", new byte[] {1});
        events.put("2026-12-15", day);

        ZmCalendarUISink.INSTANCE.onRequestCalendarEventsResult("req-1", 0, new HashMap<>());
        assertTrue(CalendarDataManager.getInstance().isCalendarLoaded());
        ZmCalendarUISink.INSTANCE.onRequestCalendarEventsResult("req-2", 0, events);

        assertEquals(List.of(events), seen);
        PTUI.getInstance().removeMeetingMgrListener(listener);
    }
}
