/*
 * Sets the button mask that ToolbarMaskUtils reports and checks that ZmToolbarAPIImpl answers each
 * button from its bit, with MainboardGate initialised before and released after each test.
 */
package com.belrozo.videobox.confapp.new_arc_api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.ToolbarMaskUtils;

/** CORE-4: the meeting toolbar API shows a button exactly when the core's button mask has that button's bit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmToolbarAPIImplTest.ShadowMask.class})
public class ZmToolbarAPIImplTest {

    /** The native core's mask for an ordinary meeting. */
    @Implements(ToolbarMaskUtils.class)
    public static class ShadowMask {
        /**
         * Static so the test can set it before the API reads it; while this shadow is configured,
         * Robolectric runs getButtonMaskImpl below in place of the real method.
         */
        static long mask;

        @Implementation
        protected static long getButtonMaskImpl() {
            return mask;
        }
    }

    @Before
    public void setUp() {
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void buttonsFollowTheirMaskBits() {
        // 256 | 8 = 264, so only bits 8 and 3 are set, and any button whose bit is neither of them
        // must report false.
        ShadowMask.mask = 256L | 8L; // chat, participants

        assertTrue(ZmToolbarAPIImpl.INSTANCE.canShowChatBtn());
        assertTrue(ZmToolbarAPIImpl.INSTANCE.canShowPListBtn());
        assertFalse(ZmToolbarAPIImpl.INSTANCE.canShowVideoBtn());
        assertFalse(ZmToolbarAPIImpl.INSTANCE.canShowRecordingBtn());
    }
}
