/*
 * Runs the webinar host's panelist picker end to end. Shadows of the user list, the user and the
 * backstage native layers fake a meeting of three users in which only node 3 may be moved. The
 * test opens the picker through ChooseMovePanelistFragment.launch, builds the SimpleActivity that
 * the launch started and finds the picker fragment. It then selects the single listed row, presses
 * the footer button and checks the ids and the direction handed to the backstage move. setUp
 * clears cached user lists and the launcher's last component, loads the gate and rebuilds the SDK
 * components with the initialized flag forced on; tearDown cleans up the move manager and undoes
 * the flag and the gate state.
 */
package com.belrozo.videobox.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.ZmMovePanelistMgr;
import com.belrozo.videobox.fragment.ChooseMovePanelistFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.gr.ZmGRMgrNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-5 (manage participants): the webinar host's "move panelists to the backstage" picker lists the
 * panelists the core lets move and moves the one picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MovePanelistsPickerTest.ShadowUserList.class, MovePanelistsPickerTest.ShadowUser.class,
        MovePanelistsPickerTest.ShadowGr.class})
public class MovePanelistsPickerTest {

    /** The native core's webinar: me (1), and panelists 2 and 3; a user's handle is its node id. */
    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        /**
         * Three users are reported; getUserAt maps index 0..2 to handles 1..3.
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
        protected long getUserByIdImpl(int confInstType, long userId) {
            // A user's id is its handle, so a lookup by id returns the same handle the list gave.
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
            // Screen names come from the handle, e.g. handle 3 gives "User 3".
            return "User " + handle;
        }
    }

    /** The core's backstage: only panelist 3 can be moved; records the move asked for. */
    @Implements(ZmGRMgrNative.class)
    public static class ShadowGr {
        /**
         * Static so that the test can read what the picker asked for; setUp resets it to null, so
         * a move that never happens fails the array check.
         */
        static long[] moved;
        static boolean toBackstage;

        @Implementation
        protected boolean canUserBeMovedImpl(int grRole, long userNodeId) {
            // Only node 3 passes, so of users 1..3 the picker lists just one, as the count
            // assertion below expects.
            return userNodeId == 3;
        }

        @Implementation
        protected boolean moveGRUsersImpl(long[] userNodeIds, int grRole, boolean moveToGR) {
            moved = userNodeIds;
            toBackstage = moveToGR;
            return true;
        }
    }

    // Whether the gate was loaded before this test; tearDown releases it only if this test loaded
    // it.
    private boolean gateWasLoaded;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        // Clears the launcher's memory of the last started component, so this test's start of the
        // page is not dropped as a repeat.
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
        // The backstage facade is built anew, so it is made under this test's shadow.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // Marks the SDK manager initialized without calling its initialize, so the rebuilt
        // components are used without a full start; tearDown sets the flag back to false.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowGr.moved = null;
    }

    @After
    public void tearDown() {
        // The move manager is a singleton, so it is cleaned up here and the next test starts from
        // a fresh state.
        ZmMovePanelistMgr.getInstance().cleanUp();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    @Test
    public void hostMovesThePickedPanelistToTheBackstage() {
        ActivityController<ZMActivity> confScreen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity conf = confScreen.get();
        // Advancing the clock by one second moves past the launcher's window for repeated starts
        // of one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ChooseMovePanelistFragment.launch(conf, true);

        // launch does not show the picker itself. It starts an activity, and that intent is
        // captured here and replayed into a real SimpleActivity.
        Intent opened = shadowOf(conf).getNextStartedActivity();
        assertNotNull(opened);
        ActivityController<SimpleActivity> pageScreen = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        SimpleActivity page = pageScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = null;
        // The page may host other fragments; the loop keeps the last picker it finds.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseMovePanelistFragment) {
                picker = f;
            }
        }
        assertNotNull(picker);
        View root = picker.requireView();
        QuickSearchListView list = root.findViewById(R.id.attendeesListView);
        View move = root.findViewById(R.id.footerButton);
        // There is only one data row because the backstage shadow refuses users 1 and 2.
        assertEquals(1, list.getDataItemCount());

        ListView rows = list.getListView();
        // Header views take the first positions of the ListView, so the first data row sits at
        // position getHeaderViewsCount().
        int first = rows.getHeaderViewsCount();
        // A null view is passed; the click is routed by position and id, both pointing at the
        // first data row.
        rows.performItemClick(null, first, first);
        // Selecting a row is what enables the footer button.
        assertTrue(move.isEnabled());
        move.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The move is asked for node 3 only, with moveToGR true, which is the direction toward the
        // backstage.
        assertArrayEquals(new long[] {3L}, ShadowGr.moved);
        assertTrue(ShadowGr.toBackstage);

        // The page is torn down first and the conference screen second; the final idle runs any
        // work their destruction posted, within this test.
        pageScreen.pause().stop().destroy();
        confScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
