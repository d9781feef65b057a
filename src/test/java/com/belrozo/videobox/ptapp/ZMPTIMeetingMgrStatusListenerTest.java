/*
 * Checks that status events raised through PTUI reach a listener registered with the meeting
 * manager, and stop reaching it once it is removed. The manager must first add itself to PTUI so
 * it can pass events on, and the test undoes both registrations in reverse order.
 */
package com.belrozo.videobox.ptapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.PTUIStatusListener;

/** The meeting pages' status listeners hear the core's sign-in and call status events through PTUI. */
@RunWith(RobolectricTestRunner.class)
public class ZMPTIMeetingMgrStatusListenerTest {

    @Test
    public void callStatusAndWebLoginReachTheListenerUntilRemoved() {
        List<String> heard = new ArrayList<>();
        PTUIStatusListener listener = new PTUIStatusListener() {
            @Override
            public void onWebLogin(long result) {
                heard.add("login " + result);
            }

            @Override
            public void onCallStatusChanged(long status) {
                heard.add("call " + status);
            }
        };
        // Without this the manager is not among PTUI's listeners, so no event would be passed on
        // and the list would stay empty.
        ZMPTIMeetingMgr.getInstance().addMySelfToPTUIListener();
        ZMPTIMeetingMgr.getInstance().addIPTUIStatusListener(listener);
        PTUI.getInstance().onPTAppEvent(22, 2);
        PTUI.getInstance().onPTAppEvent(38, 1);
        PTUI.getInstance().onPTAppEvent(0, 0);
        ZMPTIMeetingMgr.getInstance().removeIPTUIStatusListener(listener);
        // Sent after the listener is removed, so the final assertion proves it adds nothing to the
        // list.
        PTUI.getInstance().onPTAppEvent(22, 3);
        ZMPTIMeetingMgr.getInstance().removeMySelfFromPTUIListener();

        assertEquals(List.of("call 2", "login 0"), heard);
    }
}
