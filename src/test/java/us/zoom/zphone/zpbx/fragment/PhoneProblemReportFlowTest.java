/*
 * Exercises the after-call problem pages against a shadowed media diagnostic service. The
 * selection page lists the problems the shadow returns and routes each pick by its type; the fix
 * page shows the quick-fix steps for type 0; and the report page submits a JSON report. setUp
 * stores the call's id, peer number and origin through the problem-list mapper, and the report
 * page reads them back, so the shown call id and the submitted fields come from that saved call.
 * ShadowDiagnosticService.submitted keeps the last JSON sent and is cleared before each test.
 * Pages are added to a plain activity and the main looper is idled before they are inspected.
 */
package us.zoom.zphone.zpbx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallProblemListProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallProblemProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallQuickFixListProto;

import org.json.JSONObject;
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
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.proguard.PhoneCallErrorHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.PBXMediaDiagnosticService;
import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom;
import us.zoom.zphone.zpbx.server.IPBXModule;

/**
 * PHONE-19: after a call the user picks what went wrong from the problems the core names: a dropped
 * call (type 4) goes to the report, an audio problem to the core's quick fixes; the report of the call
 * sends the call, its number and the user's words to the core's media diagnostic service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneProblemReportFlowTest.ShadowPbxModule.class,
        PhoneProblemReportFlowTest.ShadowDiagnosticService.class})
public class PhoneProblemReportFlowTest {
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getMediaDiagnosticServiceImpl(long handle) {
            // A fixed value returned in place of the native lookup; the diagnostic shadow methods
            // receive it as their handle.
            return 5L;
        }
    }

    @Implements(PBXMediaDiagnosticService.class)
    public static class ShadowDiagnosticService {
        static String submitted;

        @Implementation
        protected byte[] getReportProblemListImpl(long handle, String callId) {
            // Two problems in this order: type 0 at position 0 and type 4 at position 1. The
            // selection test clicks them by these positions.
            return CmmCallProblemListProto.newBuilder()
                    .addProblems(CmmCallProblemProto.newBuilder().setType(0)
                            .setTitleRes(R.string.zm_pbx_problem_network_ax_items_1118881)
                            .setDescriptionRes(R.string.zm_pbx_problem_network_ax_jitter_1118881))
                    .addProblems(CmmCallProblemProto.newBuilder().setType(4)
                            .setTitleRes(R.string.zm_pbx_problem_report_fail_content_1061771)
                            .setDescriptionRes(R.string.zm_pbx_problem_report_fail_during_call_content_1061771))
                    .build().toByteArray();
        }

        @Implementation
        protected byte[] getQuickFixListImpl(long handle, int type) {
            // Only type 0 has quick fixes, two steps; any other type yields null.
            return type != 0 ? null : CmmCallQuickFixListProto.newBuilder()
                    .addStepTextRes(R.string.zm_pbx_problem_network_ax_send_1118881)
                    .addStepTextRes(R.string.zm_pbx_problem_network_ax_receive_1118881)
                    .build().toByteArray();
        }

        @Implementation
        protected boolean submitNpsFeedbackImpl(long handle, String json) {
            // Keeps the JSON string so a test can parse it, and reports the submission as
            // successful.
            submitted = json;
            return true;
        }

        @Implementation
        protected String getSystemContextImpl(long handle) {
            // The page's report must carry this context under clientInfo, which the test checks by
            // its os value.
            return "{\"clientInfo\":{\"os\":\"Android 15\"}}";
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        ShadowDiagnosticService.submitted = null;
        // The saved call is what the report page reads; the same id, number and origin come back
        // in the shown id and in the submitted JSON.
        PhoneCallErrorHelper.ProblemListMapper.saveCallInfo(CallBeanFrom.AFTER_CALL, "call-1", "+14085550100",
                1700000000000L);
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    // Reads the fragment class name carried by the next started activity's intent, so comparing it
    // with a page class shows which page a click opened.
    private static String nextPage(ZMActivity host) {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS);
    }

    @Test
    public void pickedProblemLeadsToReportOrQuickFixes() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneProblemSelectionFragment page = new PhoneProblemSelectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.recyclerViewProblemList);
        // measure(0, 0) uses unspecified specs, letting the list take its natural size before
        // layout creates the row view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 holds the type 4 problem, which must open the report page.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PhoneProblemReportFragment.class.getName(), nextPage(host));

        // Position 0 holds the type 0 problem, which must open the quick-fix page instead.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PhoneProblemFixFragment.class.getName(), nextPage(host));

        // The fix page is added directly rather than built from the intent; its two rows match the
        // two steps the shadow returns for type 0.
        PhoneProblemFixFragment fixPage = new PhoneProblemFixFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fixPage).commitNow();
        RecyclerView steps = fixPage.requireView().findViewById(R.id.recyclerViewQuickFixes);
        assertEquals(2, steps.getAdapter().getItemCount());
    }

    @Test
    public void reportSendsTheCallAndTheDescription() throws Exception {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneProblemReportFragment page = new PhoneProblemReportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView callId = page.requireView().findViewById(R.id.tvCallIdValue);
        // The shown id comes from the call saved in setUp.
        assertEquals("call-1", callId.getText().toString());

        ZMPrismTextField description = page.requireView().findViewById(R.id.edtProblemDescription);
        description.setText("The line went quiet");
        // Submitting builds the JSON and passes it to submitNpsFeedback, where the shadow captures
        // it.
        page.requireView().findViewById(R.id.btnSubmitReport).performClick();

        JSONObject sent = new JSONObject(ShadowDiagnosticService.submitted);
        assertEquals("call-1", sent.getString("callId"));
        assertEquals("+14085550100", sent.getString("peerNumber"));
        // The origin is sent as the enum constant's name.
        assertEquals("AFTER_CALL", sent.getString("callFrom"));
        assertEquals("The line went quiet", sent.getString("description"));
        // clientInfo is read as a string and only checked to contain the os value from the system
        // context.
        assertTrue(sent.getString("clientInfo").contains("Android 15"));
    }

    @Test
    public void reportOfACallWithoutAnErrorCodeOffersDiagnostics() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneProblemReportFragment page = new PhoneProblemReportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The call saved in setUp carries no error code, and that is the case in which the
        // diagnostics button must be shown.
        View runDiagnostics = page.requireView().findViewById(R.id.btnRunDiagnostics);
        assertEquals(View.VISIBLE, runDiagnostics.getVisibility());
        runDiagnostics.performClick();
        assertEquals(PhoneProblemDiagnosticsFragment.class.getName(), nextPage(host));
    }
}
