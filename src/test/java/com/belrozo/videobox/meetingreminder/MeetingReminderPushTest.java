/*
 * Checks the meeting reminder path. A push with the meetingReminder flag and the add action goes
 * through the messaging service. The meeting list result from PTUI then lets a reminder be
 * scheduled with AlarmManager. Firing that alarm posts a notification titled with the meeting's
 * topic, and its first action removes it. ShadowMeetingList supplies the meeting list from its
 * static list of serialized meetings. The reminder setting is saved in preferences, and the After
 * method removes it.
 */
package com.belrozo.videobox.meetingreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.premeeting.ShadowMeetingList;
import us.zoom.proguard.CalendarSupport;
import us.zoom.videomeetings.R;

/**
 * ACCOUNT-14/15: a meeting reminder push, once the meeting list is in, sets the meeting's reminder; at its time the
 * reminder notification shows the meeting, and its Cancel action dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMeetingList.class)
public class MeetingReminderPushTest {

    @After
    public void forgetTheReminderSetting() {
        // the settings file is kept by the app's preference helper across tests
        PreferenceUtil.removeValue(CalendarSupport.getMeetingReminderPrefKey());
    }

    @Test
    public void reminderPushShowsTheMeetingsReminderAndCancelDismissesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the conf app's mMeetingHelper field to null before the meeting list is filled, so
        // helper state left by an earlier test does not carry in.
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
        ShadowMeetingList.meetings.clear();
        ShadowMeetingList.meetings.add(MeetingInfoProto.newBuilder().setMeetingNumber(5550123L).setTopic("Budget review")
                .setStartTime(System.currentTimeMillis() / 1000 + 3600).setDuration(30).build().toByteArray());
        PreferenceUtil.saveIntValue(CalendarSupport.getMeetingReminderPrefKey(), 10);

        Map<String, String> data = new HashMap<>();
        data.put("meetingReminder", "1");
        data.put("meetingNumber", "5550123");
        // The action is given as the app's own add-reminder string resource rather than a fixed
        // key.
        data.put("action", app.getString(R.string.zm_meeting_reminder_add_756680));
        Robolectric.setupService(ZMFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("push@localhost").setData(data).build());
        // The list result (code 0) is delivered only after the push has been handled, which is the
        // order the reminder scheduling is tested in.
        PTUI.getInstance().onListMeetingResult(0);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        // Sends the alarm's PendingIntent directly instead of advancing the clock, then idles the
        // looper so the notification gets posted.
        reminder.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Budget review", posted.get(0).extras.getString(Notification.EXTRA_TITLE));

        // The first action is taken as Cancel; sending its intent and idling must leave no
        // notification at all.
        posted.get(0).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
