/*
 * Two shadows stand in for native behavior: the BO control shadow serves a room list rebuilt on
 * each call and records joins, and the role shadow turns on the new breakout rooms. Each test
 * starts a meeting by tapping the toolbar's "btn_bo" item and finds the picker fragment by tag. It
 * lays out the RecyclerView by hand so row view holders exist, then clicks rows. Static fields in
 * the control shadow are state shared between it and the tests. They are reset before each test,
 * and the meeting is ended after each.
 */
package us.zoom.feature.newbo;

import org.junit.After;
import org.junit.Before;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOControlNative;
import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ZmToolbarPageTest;
import us.zoom.proguard.BORoomListAdapter;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.videomeetings.AppResources;

/**
 * MEETING_FEATURES-6: in a meeting joined from the welcome screen, the toolbar's breakout rooms button opens the new
 * breakout-room picker, which lists the core's rooms, refuses a full one and joins the picked one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NewBORoomsPickerTest.ShadowBOControl.class, NewBORoomsPickerTest.ShadowNewBO.class})
public class NewBORoomsPickerTest {

    /** The native core's breakout-room control: two rooms, the second full (the first once closed); records the room joined. */
    @Implements(ZmBOControlNative.class)
    public static class ShadowBOControl {
        /**
         * -1 means no join has been requested; joinBO overwrites it with the room id.
         */
        static long joined = -1;
        /**
         * While true, room 11 is left out of the list. The removal test sets it before reporting
         * the update, so the re-read list matches.
         */
        static boolean roomAClosed;

        @Implementation
        public byte[] getBOList() {
            // The list is rebuilt on every call, so a change to roomAClosed shows on the next
            // read. Room A has 2 of 5 users; Room B has 3 of 3, so it is full.
            ConfAppProtos.BORoomList.Builder list = ConfAppProtos.BORoomList.newBuilder();
            if (!roomAClosed) {
                list.addRooms(ConfAppProtos.BORoomInfo.newBuilder().setId(11).setName("Room A").setUserCount(2).setUserLimit(5));
            }
            // Room B is always added last. While both rooms are open, position 0 is Room A and
            // position 1 is Room B; after the closure, Room B is at position 0.
            return list.addRooms(ConfAppProtos.BORoomInfo.newBuilder().setId(12).setName("Room B").setUserCount(3).setUserLimit(3))
                    .build().toByteArray();
        }

        @Implementation
        public int getBoStatus() {
            return 2;
        }

        @Implementation
        public boolean canControlBO() {
            return true;
        }

        @Implementation
        public boolean joinBO(long roomId) {
            joined = roomId;
            return true;
        }
    }

    /** The native core: the meeting runs the new breakout rooms. */
    @Implements(MeetingRoleHelper.class)
    public static class ShadowNewBO {
        @Implementation
        protected static boolean isNewBOEnabledImpl() {
            return true;
        }
    }

    @After
    public void tearDown() {
        // Ends the meeting that the toolbar tap started, so the next test begins without one.
        MeetingSupport.endMeeting();
    }

    @Before
    public void makeCoreObjectsAnew() {
        // An earlier test of this sandbox may have made the BO facade without this test's shadow: the app makes it anew.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // JUnit's method order is not fixed, so the closure from the removal test is cleared
        // before every test.
        ShadowBOControl.roomAClosed = false;
    }

    @Test
    public void picksAndJoinsARoom() {
        ZmMainMeetingActivity meeting = ZmToolbarPageTest.tap("btn_bo", new ArrayList<>());
        FragmentManager fm = meeting.getSupportFragmentManager();
        Fragment picker = fm.findFragmentByTag("ZmNewBORoomsFragment");
        assertNotNull(picker);

        RecyclerView list = picker.getView().findViewById(AppResources.ViewIds.zmJoinBOlist);
        Button join = picker.getView().findViewById(AppResources.ViewIds.btnJoinBO);
        // A RecyclerView creates view holders only during layout. Without this 800 by 800 measure
        // and layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        assertEquals(2, list.getAdapter().getItemCount());

        // The full room cannot be joined: the join-fail notice comes up.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling commits the dialog transaction before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag("ZmNewBOJoinFailDialog"));

        // Picking Room A, which is at position 0 and has free seats, is what enables the join
        // button.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(join.isEnabled());
        join.performClick();
        // After the join, the recorded id must be 11 and the picker must be gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, ShadowBOControl.joined);
        assertNull(fm.findFragmentByTag("ZmNewBORoomsFragment"));
    }

    @Test
    public void joinIsDisabledWhenThePickedRoomIsRemoved() {
        ZmMainMeetingActivity meeting = ZmToolbarPageTest.tap("btn_bo", new ArrayList<>());
        Fragment picker = meeting.getSupportFragmentManager().findFragmentByTag("ZmNewBORoomsFragment");
        RecyclerView list = picker.getView().findViewById(AppResources.ViewIds.zmJoinBOlist);
        Button join = picker.getView().findViewById(AppResources.ViewIds.btnJoinBO);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(join.isEnabled());

        // The host closes Room A: the core's list now holds only Room B and it reports the removal.
        ShadowBOControl.roomAClosed = true;
        // Both the added and the updated lists are empty; the removed list holds only room 11.
        byte[] none = ConfAppProtos.BORoomList.getDefaultInstance().toByteArray();
        byte[] removed = ConfAppProtos.BORoomList.newBuilder()
                .addRooms(ConfAppProtos.BORoomInfo.newBuilder().setId(11).setName("Room A")).build().toByteArray();
        ZmBOControlSink.INSTANCE.OnBORoomUpdate(none, none, removed);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again after the update, so the holder at position 0 now belongs to
        // the one remaining row.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);

        assertEquals(1, list.getAdapter().getItemCount());
        // The remaining row is Room B, which was never picked, so its check mark is invisible and
        // join is disabled.
        assertEquals(View.INVISIBLE, ((BORoomListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).check.getVisibility());
        assertFalse(join.isEnabled());
    }
}
