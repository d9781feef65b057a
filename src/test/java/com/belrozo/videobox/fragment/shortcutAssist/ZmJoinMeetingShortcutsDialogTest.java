/*
 * The test builds two conflict items from MeetingInfoProto topics and join URLs and shows the
 * dialog over a bare ZMActivity. It measures and lays out the dialog's RecyclerView by hand so its
 * rows exist, then clicks Join in the second row. It then looks through ShortcutManagerCompat's
 * dynamic shortcuts for the one with id "join_meeting", checks that its label and intent data are
 * the second meeting's, and checks that the dialog's tag is gone.
 */
package com.belrozo.videobox.fragment.shortcutAssist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/** The join-meeting shortcut's conflict dialog: a meeting's row makes that meeting the shortcut's and closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ZmJoinMeetingShortcutsDialogTest {

    /**
     * Only the topic and join URL are set, and every other proto field keeps its default.
     */
    private static ZmJoinMeetingShortcutConflictItem meeting(String topic, String url) {
        return new ZmJoinMeetingShortcutConflictItem(ScheduledMeetingItem.fromMeetingInfo(
                MeetingInfoProto.newBuilder().setTopic(topic).setJoinMeetingUrl(url).build()));
    }

    @Test
    public void pickedMeetingBecomesTheJoinShortcutsMeeting() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        List<ZmJoinMeetingShortcutConflictItem> items = new ArrayList<>();
        items.add(meeting("Design review", "https://example.invalid/j/111"));
        items.add(meeting("Standup", "https://example.invalid/j/222"));

        // The dialog is committed asynchronously, so the looper must idle before findFragmentByTag
        // can find it.
        ZmJoinMeetingShortcutsDialogFragment.show(activity.getSupportFragmentManager(), items);
        shadowOf(Looper.getMainLooper()).idle();
        ZmJoinMeetingShortcutsDialogFragment dialog = (ZmJoinMeetingShortcutsDialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag(ZmJoinMeetingShortcutsDialogFragment.getFragmentName());
        RecyclerView list = dialog.requireDialog().findViewById(AppResources.ViewIds.joinMeetingShortcutsRecyclerView);
        // A MeasureSpec of 0 means UNSPECIFIED with size 0. The 1000x2000 layout gives the list
        // bounds, so it binds rows and getChildAt below is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Child 1 is the second item added, "Standup", if the adapter keeps the list's order.
        list.getChildAt(1).findViewById(AppResources.ViewIds.btnJoin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Stays null if no shortcut has that id, so getShortLabel below fails the test. With
        // duplicate ids, the last one wins.
        ShortcutInfoCompat joinShortcut = null;
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(activity)) {
            if ("join_meeting".equals(shortcut.getId())) {
                joinShortcut = shortcut;
            }
        }
        assertEquals("Standup", joinShortcut.getShortLabel().toString());
        assertEquals("https://example.invalid/j/222", joinShortcut.getIntent().getDataString());
        // A null lookup means the Join click dismissed the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ZmJoinMeetingShortcutsDialogFragment.getFragmentName()));
    }
}
