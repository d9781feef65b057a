/*
 * Feeds a call summary in through the ISIPAICompanionEventSinkUI singleton and opens the edit
 * fragment for that summary. The test changes the text, saves, and checks the proto handed to the
 * shadowed editCallSummaryImpl. The repository's copy is checked only after the test replays the
 * edit confirmation through OnRequestEditCallSummary, so the final assertion depends on that
 * callback order. The companion-manager shadow keeps the parsed proto in a static field that setUp
 * clears.
 */
package us.zoom.zphone.zpbx.ui.coverview.summary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.CallSummaryRepository;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPAICompanionMgr;

/** PHONE-6: editing a call's AI summary sends the edited text with the kept recap and next steps, and the saved edit is what the summary shows after. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PbxHistorySummaryEditFragmentTest.ShadowPbxModule.class,
        PbxHistorySummaryEditFragmentTest.ShadowCompanionMgr.class})
public class PbxHistorySummaryEditFragmentTest {
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getAICompanionMgrImpl(long handle) {
            // Fixed value; editCallSummaryImpl ignores its handle argument.
            return 4L;
        }
    }

    @Implements(ISIPAICompanionMgr.class)
    public static class ShadowCompanionMgr {
        static PhoneProtos.CallSummaryDetailProto edited;

        @Implementation
        protected boolean editCallSummaryImpl(long handle, byte[] summary) throws Exception {
            // Decoding the saved bytes lets the assertions check each field the fragment sent.
            edited = PhoneProtos.CallSummaryDetailProto.parseFrom(summary);
            return true;
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        ShadowCompanionMgr.edited = null;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void savedEditReplacesTheSummary() {
        // Called before the sink delivers the summary; the final getCallSummary lookup reads from
        // this same singleton.
        CallSummaryRepository.getInstance();
        ISIPAICompanionEventSinkUI sink = ISIPAICompanionEventSinkUI.getInstance();
        // Delivers summary-2 for call-2 with its text, its quick recap and one next step.
        sink.OnRequestCallSummaryDetail(0, "call-2", PhoneProtos.CallSummaryDetailProto.newBuilder().setId("summary-2")
                .setSummary("Ann asked for a quote.").setQuickRecap("Quote request")
                .addNextSteps(PhoneProtos.CallSummaryNextStepProto.newBuilder().setContent("Send the quote")).build().toByteArray());

        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PbxHistorySummaryEditFragment page = new PbxHistorySummaryEditFragment();
        Bundle args = new Bundle();
        // The fragment finds the summary by this id, so it must match the id delivered above.
        args.putString("CALL_SUMMARY_ID", "summary-2");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        EditText summary = page.requireView().findViewById(R.id.etSummary);
        assertEquals("Ann asked for a quote.", summary.getText().toString());
        summary.setText("Ann asked for a quote for 20 seats.");
        // There is no idle after the click, so the shadow must be reached synchronously for the
        // assertions below to see the proto.
        page.requireView().findViewById(R.id.btnSave).performClick();

        assertEquals("summary-2", ShadowCompanionMgr.edited.getId());
        // The recap and the next step were not edited, yet they are sent along with the new text.
        assertEquals("Quote request", ShadowCompanionMgr.edited.getQuickRecap());
        assertEquals("Send the quote", ShadowCompanionMgr.edited.getNextSteps(0).getContent());

        // The repository is checked only after this confirmation and an idle, which is when the
        // edited text is expected to replace the stored one.
        sink.OnRequestEditCallSummary(0, "call-2", "summary-2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann asked for a quote for 20 seats.", CallSummaryRepository.getInstance().getCallSummary("summary-2").getSummary());
    }
}
