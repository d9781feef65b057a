/*
 * Calls startEnhanceMultishareMode on ZmHostToolsAPIImpl directly, with no UI, first as host and
 * then as a non-host. As host, the bytes handed to the shadowed setProctoringModeContext must
 * parse to an enabled context with share permission 2, and ProctoringController.start must receive
 * source 3. As non-host, no context is set at all. Myself is shadowed to handle 7, with the host
 * flag taken from a static. setUp clears cached instances and user lists, resets and initializes
 * the SDK manager and MainboardGate, and clears both recorded values.
 */
package com.belrozo.videobox.dialog.conf;

import us.zoom.proguard.ConfContext2;
import org.robolectric.util.ReflectionHelpers;
import android.util.SparseArray;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.new_arc_api.ZmHostToolsAPIImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.ProctoringController;

/**
 * MEETING_FEATURES-5: the host tools' "start enhanced multi-share" (ZmHostToolsAPIImpl) sets the main meeting's proctoring
 * context and starts proctoring in the core for the host only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostToolsMultishareTest.ShadowUserList.class, HostToolsMultishareTest.ShadowUser.class,
        HostToolsMultishareTest.ShadowConfInst.class, HostToolsMultishareTest.ShadowProctoring.class})
public class HostToolsMultishareTest {

    /** The native core: this user (handle 7) is host or not; records the proctoring context and start it receives. */
    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            return 7;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        /**
         * Static answer for every handle, set by the test before each call.
         */
        static boolean host;

        @Implementation
        protected boolean isHostImpl(long handle) {
            return host;
        }
    }

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInst {
        /**
         * Raw bytes last passed as the proctoring context; null means the core was not called,
         * which the non-host half relies on.
         */
        static byte[] context;

        @Implementation
        protected boolean setProctoringModeContextImpl(byte[] confInfo, byte[] data) {
            context = data;
            return true;
        }
    }

    @Implements(ProctoringController.class)
    public static class ShadowProctoring {
        /**
         * -1 means start was not called; setUp restores it before each test.
         */
        static int source = -1;

        @Implementation
        protected static boolean startImpl(Bundle flags, int startSource) {
            source = startSource;
            return true;
        }
    }

    @Before
    public void setUp() {
        // An earlier test of this sandbox may have made these core objects without this test's shadows: the app makes them anew.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowConfInst.context = null;
        ShadowProctoring.source = -1;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void hostStartsMultishareWithoutParticipantView() throws Exception {
        ShadowUser.host = true;
        ZmHostToolsAPIImpl.INSTANCE.startEnhanceMultishareMode(false);
        // Decoded with the generated protobuf parser; missing or malformed bytes make the test
        // fail here.
        ConfAppProtos.CmmProctoringModeContext context = ConfAppProtos.CmmProctoringModeContext.parseFrom(ShadowConfInst.context);
        assertTrue(context.getEnabled());
        assertEquals(2, context.getSharePermission());
        assertEquals(3, ShadowProctoring.source);

        // Cleared first so a value left from the host call cannot hide a context set for a
        // non-host.
        ShadowConfInst.context = null;
        ShadowUser.host = false;
        ZmHostToolsAPIImpl.INSTANCE.startEnhanceMultishareMode(true);
        // Only the absence of a context is checked; for a non-host nothing reaches
        // setProctoringModeContext.
        assertNull(ShadowConfInst.context);
    }
}
