/*
 * Opens the meeting statistics action sheet over a bare activity and checks that its overall page
 * shows the network type and bandwidth limits supplied by a shadowed app manager. The shadow
 * replaces the core's panel data with a fixed protobuf. setUp rebuilds the app manager singleton
 * so that the shadow applies, and the test then polls the sheet until the network text appears
 * before it checks both texts.
 */
package com.belrozo.videobox.conference.ui.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting statistics sheet: its overall page shows the connection the core measures (here Wi-Fi and
 * the bandwidth limits).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingStatisticsTest.ShadowConfAppMgr.class})
public class MeetingStatisticsTest {

    // Every read of the overall panel data returns the same serialized PanelOverallData, so the
    // sheet's text depends only on the three values set here.
    @Implements(CmmConfAppMgr.class)
    public static class ShadowConfAppMgr {
        @Implementation
        protected byte[] getPanelOverallDataImpl() {
            // The expected texts pair network type 1 with WIFI and show each limit divided by
            // 1024: 2097152 up becomes send 2048 kb/s and 1048576 down becomes receive 1024kb/s.
            return ConfAppProtos.PanelOverallData.newBuilder().setNetWorkType(1).setBandwidthLimitUp(2097152)
                    .setBandwidthLimitDown(1048576).build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        // Paired with release in tearDown, so each test starts and ends with its own gate.
        MainboardGate.initialize();
        // The app manager is made once per JVM: build it anew so it carries this test's shadow.
        ReflectionHelpers.setStaticField(CmmConfAppMgr.class, "INSTANCE", ReflectionHelpers.callConstructor(CmmConfAppMgr.class));
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void overallPageShowsTheConnection() throws Exception {
        ActivityController<ZMActivity> activity = Robolectric.buildActivity(ZMActivity.class).setup();
        FragmentManager fm = activity.get().getSupportFragmentManager();
        ZmStatisticActionSheet.showSheet(fm);
        // Drains posted main-thread work so that showSheet's fragment transaction has committed
        // before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) fm.findFragmentByTag("ZmStatisticActionSheet");
        assertNotNull(sheet);
        View root = sheet.getDialog().getWindow().getDecorView();
        TextView network = null;
        // The network text may be filled in after the sheet first shows, so this waits up to 5 s
        // of wall time in 100 ms steps and drains the main looper each round; if WIFI never
        // appears the loop just ends, and the asserts below report a null view or the last text
        // seen.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            network = root.findViewById(R.id.panel_network_type);
            if (network != null && "WIFI".contentEquals(network.getText())) {
                break;
            }
        }
        assertNotNull(network);
        assertEquals("WIFI", network.getText().toString());
        assertEquals("send 2048 kb/s receive 1024kb/s",
                ((TextView) root.findViewById(R.id.panel_band_width)).getText().toString());
        // Reached only when every assertion passed; it takes the activity through the rest of its
        // lifecycle.
        activity.pause().stop().destroy();
    }
}
