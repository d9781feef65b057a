/*
 * Checks that ZmMovePanelistMgr toggles chosen users and hands them to the native GR manager's
 * move. Shadows make a CmmUser's node id equal to its handle and record the arguments of
 * moveGRUsers. Three users are clicked, the third is clicked again, and the move is then made with
 * true.
 */
package com.belrozo.videobox.confapp.meeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.confapp.CmmUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.gr.ZmGRMgrNative;
import us.zoom.proguard.MovePanelistItem;

/** The panelists chosen in the move picker go to the core's green-room move with the panelists' role, once each. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmMovePanelistMgrTest.ShadowGRMgr.class, ZmMovePanelistMgrTest.ShadowUser.class})
public class ZmMovePanelistMgrTest {

    /** The native core's GR manager: panelists' role 3; records the last move. */
    @Implements(ZmGRMgrNative.class)
    public static class ShadowGRMgr {
        /**
         * Static and holding only the last call's arguments; nothing here resets them between
         * tests.
         */
        static long[] movedIds;
        static int movedRole;
        static boolean movedToGR;

        /**
         * Returns 3 without oneself and 7 with oneself, so the asserted role 3 shows the move used
         * the role that leaves oneself out.
         */
        @Implementation
        public int getPanelistGRRole(boolean includeMyself) {
            return includeMyself ? 7 : 3;
        }

        @Implementation
        public boolean moveGRUsers(long[] userNodeIds, int grRole, boolean moveToGR) {
            movedIds = userNodeIds;
            movedRole = grRole;
            movedToGR = moveToGR;
            return true;
        }
    }

    /** A user whose node id is its handle. */
    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected long getNodeIdImpl(long nativeHandle) {
            return nativeHandle;
        }
    }

    // Core components are rebuilt and the manager's choices cleared before each test, since both
    // may carry state from an earlier test.
    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ZmMovePanelistMgr.getInstance().cleanUp();
    }

    /** The manager is one for the process: later tests must not find these choices. */
    @After
    public void forgetChoices() {
        ZmMovePanelistMgr.getInstance().cleanUp();
    }

    @Test
    public void chosenPanelistsMoveToTheBackstage() {
        ZmMovePanelistMgr mgr = ZmMovePanelistMgr.getInstance();
        MovePanelistItem ann = new MovePanelistItem(new CmmUser(11));
        MovePanelistItem bob = new MovePanelistItem(new CmmUser(12));
        MovePanelistItem cy = new MovePanelistItem(new CmmUser(13));
        mgr.onClickUser(ann);
        mgr.onClickUser(bob);
        mgr.onClickUser(cy);
        // The second click on cy removes it again, leaving two choices, handles 11 and 12.
        assertEquals(2, mgr.onClickUser(cy));

        mgr.moveChoosenUsers(true);

        // A copy is sorted because only which ids were moved is checked, not the order the manager
        // passed them in.
        long[] ids = ShadowGRMgr.movedIds.clone();
        Arrays.sort(ids);
        assertArrayEquals(new long[] {11, 12}, ids);
        assertEquals(3, ShadowGRMgr.movedRole);
        assertEquals(true, ShadowGRMgr.movedToGR);
    }
}
