package com.belrozo.videobox.fragment.shortcutAssist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTConfApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/** The join-meeting shortcut's conflict dialog: Join on a meeting's row joins that meeting and closes the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmJoinMeetingShortcutsDialogTest.ShadowConfApp.class)
public class ZmJoinMeetingShortcutsDialogTest {

    /** Records the join link handed to the core. */
    @Implements(ZmPTConfApp.class)
    public static class ShadowConfApp {
        static String joinedUrl;

        @Implementation
        protected boolean joinFromUrl(String url, String screenName, boolean confidence) {
            joinedUrl = url;
            return true;
        }
    }

    private static ZmJoinMeetingShortcutConflictItem meeting(String topic, String url) {
        return new ZmJoinMeetingShortcutConflictItem(ScheduledMeetingItem.fromMeetingInfo(
                MeetingInfoProto.newBuilder().setTopic(topic).setJoinMeetingUrl(url).build()));
    }

    @Test
    public void joinOnARowJoinsThatMeeting() {
        ShadowConfApp.joinedUrl = null;
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mConfApp", ReflectionHelpers.callConstructor(ZmPTConfApp.class));
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        List<ZmJoinMeetingShortcutConflictItem> items = new ArrayList<>();
        items.add(meeting("Design review", "https://example.invalid/j/111"));
        items.add(meeting("Standup", "https://example.invalid/j/222"));

        ZmJoinMeetingShortcutsDialogFragment.show(activity.getSupportFragmentManager(), items);
        shadowOf(Looper.getMainLooper()).idle();
        ZmJoinMeetingShortcutsDialogFragment dialog = (ZmJoinMeetingShortcutsDialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag(ZmJoinMeetingShortcutsDialogFragment.getFragmentName());
        RecyclerView list = dialog.requireDialog().findViewById(AppResources.ViewIds.joinMeetingShortcutsRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).findViewById(AppResources.ViewIds.btnJoin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://example.invalid/j/222", ShadowConfApp.joinedUrl);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ZmJoinMeetingShortcutsDialogFragment.getFragmentName()));
    }
}
