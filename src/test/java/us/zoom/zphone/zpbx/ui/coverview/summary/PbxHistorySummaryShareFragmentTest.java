/*
 * Opens the summary share fragment for summary-3 and checks that the share button starts disabled.
 * The test then hands the fragment a picked recipient list through onActivityResult, clicks share,
 * and reads what the shadowed shareCallSummaryImpl captured. ShadowCompanionMgr holds the summary
 * id and the parsed recipient list in two static fields that setUp clears. The activity controller
 * is kept so the activity can be paused, stopped and destroyed at the end.
 */
package us.zoom.zphone.zpbx.ui.coverview.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;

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

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.CallSummaryRecord;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPAICompanionMgr;

/** PHONE: sharing a call's AI summary sends it to the core with the recipients picked; nothing can be sent before a pick. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PbxHistorySummaryShareFragmentTest.ShadowPbxModule.class,
        PbxHistorySummaryShareFragmentTest.ShadowCompanionMgr.class})
public class PbxHistorySummaryShareFragmentTest {
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getAICompanionMgrImpl(long handle) {
            // Fixed value; shareCallSummaryImpl ignores its handle argument.
            return 4L;
        }
    }

    @Implements(ISIPAICompanionMgr.class)
    public static class ShadowCompanionMgr {
        static String sharedId;
        /**
         * Recipients decoded from the bytes the fragment built.
         */
        static PhoneProtos.CallSummaryShareRecipientProtoList sharedWith;

        @Implementation
        protected boolean shareCallSummaryImpl(long handle, String summaryId, byte[] recipients) throws Exception {
            sharedId = summaryId;
            sharedWith = PhoneProtos.CallSummaryShareRecipientProtoList.parseFrom(recipients);
            return true;
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        ShadowCompanionMgr.sharedId = null;
        ShadowCompanionMgr.sharedWith = null;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void sharesTheSummaryWithThePickedRecipients() {
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity host = controller.get();
        PbxHistorySummaryShareFragment page = new PbxHistorySummaryShareFragment();
        Bundle args = new Bundle();
        args.putString("CALL_SUMMARY_ID", "summary-3");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View share = page.requireView().findViewById(R.id.btnShare);
        assertFalse(share.isEnabled());

        CallSummaryRecord ann = new CallSummaryRecord();
        ann.setEmail("ann@example.com");
        ArrayList<CallSummaryRecord> picked = new ArrayList<>();
        picked.add(ann);
        // Acts as the picker returning: the request code 1000 and the extra key must be the ones
        // the fragment reads, or the pick is ignored and the button stays disabled.
        page.onActivityResult(1000, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("args_share_recipient_list", picked));
        assertTrue(share.isEnabled());

        // There is no idle, so the share call is expected to happen within the click.
        share.performClick();
        assertEquals("summary-3", ShadowCompanionMgr.sharedId);
        // The single pick arrives as recipient 0 with its email intact.
        assertEquals("ann@example.com", ShadowCompanionMgr.sharedWith.getRecipients(0).getEmail());
        // Takes the activity through pause, stop and destroy so the fragment's teardown runs
        // before tearDown closes the main tabs.
        controller.pause().stop().destroy();
    }
}
