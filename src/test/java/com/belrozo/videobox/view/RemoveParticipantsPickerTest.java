/*
 * Runs a co-host's remove-participant picker end to end, against shadows that fake a three-user
 * meeting: me as co-host, the host, and one attendee. ZmRemoveParticipantMgr.startRemove starts a
 * SimpleActivity, and the test replays that intent and finds ChooseRemoveParticipantFragment. It
 * checks that one row is listed and that the remove button starts disabled, then selects the row,
 * presses remove, and checks that a single expel command was sent for user 3. setUp clears cached
 * core objects and the launcher's last component; tearDown releases the gate and empties the expel
 * log.
 */
package com.belrozo.videobox.view;

import org.junit.Before;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ConfContext2;
import org.robolectric.util.ReflectionHelpers;
import android.util.SparseArray;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;
import com.belrozo.videobox.fragment.ChooseRemoveParticipantFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-5 (manage participants): a co-host's "remove participants" picker lists only the attendee (not the
 * host, not the co-host itself) and removes the one picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RemoveParticipantsPickerTest.ShadowUserList.class, RemoveParticipantsPickerTest.ShadowUser.class,
        RemoveParticipantsPickerTest.ShadowConfInst.class})
public class RemoveParticipantsPickerTest {

    /** The native core's meeting: me (1, co-host), the host (2) and an attendee (3); a user's handle is its node id. */
    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        /**
         * Three users are reported, and getUserAt maps index 0..2 to handles 1..3.
         */
        @Implementation
        protected int getUserCountImpl(int confInstType) {
            return 3;
        }

        @Implementation
        protected long getUserAtImpl(int confInstType, int index) {
            return index + 1;
        }

        @Implementation
        protected long getMyselfImpl(int confInstType) {
            // Myself is handle 1, which lets the picker leave out the current user.
            return 1;
        }

        @Implementation
        protected long getUserByIdImpl(int confInstType, long userId) {
            return userId;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected long getNodeIdImpl(long handle) {
            return handle;
        }

        @Implementation
        protected String getScreenNameImpl(long handle) {
            return "User " + handle;
        }

        @Implementation
        protected boolean isHostCoHostImpl(long handle) {
            // Handles 1 and 2 count as host or co-host; only 3 is neither.
            return handle <= 2;
        }

        @Implementation
        protected boolean isHostImpl(long handle) {
            // Only handle 2 is the host.
            return handle == 2;
        }

        @Implementation
        protected boolean isCoHostImpl(long handle) {
            // Only handle 1, myself, is a co-host.
            return handle == 1;
        }
    }

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * Static log of expel commands; it outlives each test, which is why tearDown clears it.
         */
        static final List<Long> expelled = new ArrayList<>();

        @Implementation
        protected boolean sendUserExpelCmdImpl(int confInstType, long userId) {
            expelled.add(userId);
            return true;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        // An earlier test of this sandbox may have made these core objects without this test's shadows: the app makes them anew.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        // The launcher drops a second start of one page within its window, and each test's clock starts afresh: forget the last.
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
    }

    @After
    public void tearDown() {
        // Released unconditionally, because this test always loads the gate itself at the start of
        // its body.
        MainboardGate.release();
        ShadowConfInst.expelled.clear();
    }

    @Test
    public void coHostRemovesThePickedAttendee() {
        // The gate is loaded before the activity is built.
        MainboardGate.initialize();
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // The launcher drops a repeated start of the same page within its window (another test may have just opened one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // startRemove does not show the picker itself; it starts an activity, whose intent is read
        // next.
        ZmRemoveParticipantMgr.getInstance().startRemove(conf);

        Intent opened = shadowOf(conf).getNextStartedActivity();
        assertNotNull(opened);
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseRemoveParticipantFragment) {
                picker = f;
            }
        }
        assertNotNull(picker);
        View root = picker.requireView();
        QuickSearchListView list = root.findViewById(R.id.attendeesListView);
        View remove = root.findViewById(R.id.footerButton);
        // Of users 1..3 only 3 is listed, because 1 is myself and a co-host, and 2 is the host.
        assertEquals(1, list.getDataItemCount());
        // Nothing is selected yet, so the remove button starts disabled.
        assertFalse(remove.isEnabled());

        ListView rows = list.getListView();
        // The first data row's position comes after the header views.
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(null, first, first);
        assertTrue(remove.isEnabled());
        remove.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one expel, for user id 3; the id equals the handle because getUserById returns
        // it unchanged.
        assertEquals(List.of(3L), ShadowConfInst.expelled);
    }
}
