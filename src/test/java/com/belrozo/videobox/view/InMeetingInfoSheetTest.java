/*
 * Opens InMeetingInfoBottomSheet in a plain activity, with the conference instance shadowed to
 * report unsigned mesh participants. The test taps the low-version-clients row and checks that the
 * info sheet is removed and InMeetingMeshBadgeBottomSheet is shown, then taps back and checks the
 * reverse. Each lookup uses the sheets' TAG constants, after idling the main looper so that
 * fragment transactions have run. setUp clears cached conference instances and rebuilds the SDK
 * components; tearDown releases the SDK manager and then the gate, the reverse of the order in
 * which setUp started them.
 */
package com.belrozo.videobox.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfInst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-8: the meeting info sheet lists clients without the mesh signature; tapping that row swaps the
 * sheet for the mesh badge explanation, whose back button brings the info sheet back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {InMeetingInfoSheetTest.ShadowConfInst.class})
public class InMeetingInfoSheetTest {

    // Makes the core report that unsigned participants exist and that there are 2 of them, so the
    // info sheet has a row to show.
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected boolean hasMeshUnSignedParticipantsImpl(int confInstType) {
            return true;
        }

        @Implementation
        protected long getMeshUnSignedCountImpl(int confInstType) {
            return 2;
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        // Components are reset before initialize, so this initialize call builds them anew under
        // this test's shadow.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void meshBadgeRowOpensExplanationAndBackReturns() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = conf.getSupportFragmentManager();
        InMeetingInfoBottomSheet.show(fm);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment info = (DialogFragment) fm.findFragmentByTag(InMeetingInfoBottomSheet.TAG);
        assertNotNull(info);

        View lowVersionClients = info.requireDialog().findViewById(R.id.lowVersionClients);
        // isShown also requires every ancestor to be visible, so this checks that the row is
        // displayed and not just present.
        assertTrue(lowVersionClients.isShown());
        lowVersionClients.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap the info sheet is removed from the fragment manager, not merely hidden.
        assertNull(fm.findFragmentByTag(InMeetingInfoBottomSheet.TAG));
        DialogFragment mesh = (DialogFragment) fm.findFragmentByTag(InMeetingMeshBadgeBottomSheet.TAG);
        assertNotNull(mesh);

        mesh.requireDialog().findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag(InMeetingMeshBadgeBottomSheet.TAG));
        // Finding the info sheet by its tag after the badge sheet is gone confirms the swap back.
        assertNotNull(fm.findFragmentByTag(InMeetingInfoBottomSheet.TAG));
    }
}
