/*
 * Checks that the listen button on a call queue's agent monitor page sends a listen request for
 * the agent's call. The module hands out monitor handle 5, getAgentByIDListImpl answers queue q1
 * (flagged as a line) and agent a1, and monitorCallImpl keeps the parsed request in a static
 * field. The test feeds SipCallMonitorManager, through its event sink, with a1 under q1 and a
 * monitor call item m1. It then shows the fragment for owner q1, lays out its list and clicks a
 * listen button.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrAPI;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.IPBXModule;

/**
 * PHONE-14: on a call queue's monitor page, the listen button of an agent's call asks the phone system to listen to
 * that call (the monitor item's id, type 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhonePBXCQMonitorAgentFragmentTest.ShadowPbxModule.class, PhonePBXCQMonitorAgentFragmentTest.ShadowMonitorApi.class})
public class PhonePBXCQMonitorAgentFragmentTest {
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getSIPMonitorMgrAPIImpl(long handle) {
            return 5L;
        }
    }

    @Implements(ISIPMonitorMgrAPI.class)
    public static class ShadowMonitorApi {
        /**
         * Holds the last request the page sent; the test clears it before the click so a value
         * from an earlier run cannot pass.
         */
        static PhoneProtos.CmmMonitorRequestDataProto requested;

        @Implementation
        protected byte[] getAgentByIDListImpl(long handle, List<String> agentIds) {
            PhoneProtos.CmmSIPMonitorAgentListProto.Builder list = PhoneProtos.CmmSIPMonitorAgentListProto.newBuilder();
            if (agentIds.contains("q1")) {
                list.addAgent(PhoneProtos.CmmSIPMonitorAgentProto.newBuilder().setId("q1").setName("Sales queue").setIsLine(true));
            }
            if (agentIds.contains("a1")) {
                list.addAgent(PhoneProtos.CmmSIPMonitorAgentProto.newBuilder().setId("a1").setName("Alice"));
            }
            return list.build().toByteArray();
        }

        @Implementation
        protected boolean monitorCallImpl(long handle, byte[] data) throws Exception {
            // Parses the request bytes so the test can read the monitor id and type, and returns
            // true as the call's result.
            requested = PhoneProtos.CmmMonitorRequestDataProto.parseFrom(data);
            return true;
        }
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void listenButtonOfAnAgentsCallAsksToListenToIt() {
        SignInSupport.openMainTabs();
        ShadowMonitorApi.requested = null;
        SipCallMonitorManager manager = SipCallMonitorManager.getInstance();
        // Registers the manager before the sink events below so that it records them.
        manager.registerEventListener();
        // The manager comes from getInstance and may keep q1 from an earlier test, so it is
        // removed before being built up again.
        manager.removeAgents(Collections.singletonList("q1"));
        // Makes a1 a sub-agent of q1; the two null arguments pass no further lists.
        ISIPMonitorMgrEventSinkUI.getInstance().OnSubAgentChange("q1", Collections.singletonList("a1"), null, null);
        // Creates monitor item m1 for agent a1 under owner q1 with blf status 3, init type 1 and
        // permission 1; the listen request is expected to carry m1.
        ISIPMonitorMgrEventSinkUI.getInstance().OnMonitorCallItemCreated(PhoneProtos.CmmSIPAgentStatusItemProto.newBuilder()
                .setAgentId("a1").setOwnerAgentId("q1").setMonitorId("m1").setSid("s1").setBlfStatus(3).setInitType(1)
                .addPermissions(1).build().toByteArray());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PhonePBXCQMonitorAgentFragment page = new PhonePBXCQMonitorAgentFragment();
        Bundle args = new Bundle();
        args.putString(PhonePBXCQMonitorAgentFragment.OWNER_AGENT_ID_KEY, "q1");
        page.setArguments(args);
        // commitNow adds the page synchronously, and the idle runs posted work so the list can
        // bind its rows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View list = activity.findViewById(R.id.sharedLineRecyclerView);
        // An explicit measure and layout at 1080x1920 makes the list create its row views, so
        // findViewById can reach a row's button.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // findViewById returns the first match in the tree, so this is the listen button of the
        // first row that has one.
        View listen = list.findViewById(R.id.iv_action2);
        assertNotNull(listen);
        listen.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Non-null only if monitorCallImpl ran after the click.
        assertNotNull(ShadowMonitorApi.requested);
        assertEquals("m1", ShadowMonitorApi.requested.getMonitorId());
        assertEquals(1, ShadowMonitorApi.requested.getType());
    }
}
