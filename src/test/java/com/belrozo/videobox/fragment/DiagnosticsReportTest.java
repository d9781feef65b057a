/*
 * Runs on a tablet-sized screen, 1280 by 800 dp, with a common-app shadow that knows one product,
 * Phone, as feature 7 with one problem, type 35, and records the report sent. The test opens the
 * diagnostics dialog, picks Phone on the product page, picks the only problem on the problem page
 * and sends. It expects "7/35" recorded and the dialog closed. Pages are looked up by their TAG
 * constants, and each click that posts work is followed by idling.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.fragment.tablet.settings.DiagnosticsDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.DiagnosticsProblemDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.DiagnosticsProductDialogFragment;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTCommonApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * The problem report on a tablet: the product page answers the picked product's feature, the problem page then
 * offers that feature's problems, and Send hands both to the core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp", shadows = DiagnosticsReportTest.ShadowCommonApp.class)
public class DiagnosticsReportTest {

    /** The core knows one product, Phone (feature 7), with one problem (35, calling). */
    @Implements(ZmPTCommonApp.class)
    public static class ShadowCommonApp {
        /**
         * Holds "feature/reasonType" from the last sent report; it is static, so the test sets it
         * back to null first.
         */
        static String sent;

        @Implementation
        protected int getFeedbackProductFeature(String product) {
            // Any product but "Phone" gets -1, so only Phone maps to a feature.
            return "Phone".equals(product) ? 7 : -1;
        }

        @Implementation
        protected PTAppProtos.FeedbackIssuesProto queryFeedbackIssues() {
            // The issues map has one key, 7, with one type, 35, so the problem list for Phone has
            // exactly one row.
            return PTAppProtos.FeedbackIssuesProto.newBuilder().putIssues(7, PTAppProtos.FeedbackTypeList.newBuilder()
                    .addFeedbackTypeList(PTAppProtos.FeedbackIssueType.newBuilder().setType(35)).build()).build();
        }

        @Implementation
        protected boolean sendProblemReport(int feature, int reasonType, String ticketId, String brief, long crashTime,
                boolean sendLog, List<String> photos) {
            sent = feature + "/" + reasonType;
            return true;
        }
    }

    private static View view(FragmentManager fm, String tag) {
        // Casts the fragment found by tag and requires its view; this throws if no fragment has
        // that tag.
        return ((DialogFragment) fm.findFragmentByTag(tag)).requireView();
    }

    @Test
    public void pickedProductAndProblemAreSent() {
        ShadowCommonApp.sent = null;
        // A common app an earlier test made under its own shadows would not take this test's.
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mCommonApp", ReflectionHelpers.callConstructor(ZmPTCommonApp.class));
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        DiagnosticsDialogFragment.showDiagnosticsDialog(fm, 0);
        View page = view(fm, DiagnosticsDialogFragment.TAG);
        // Send starts disabled, with neither a product nor a problem picked.
        assertFalse(page.findViewById(AppResources.ViewIds.btnDiagnoistic).isEnabled());

        page.findViewById(AppResources.ViewIds.btnSelectProduct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View products = view(fm, DiagnosticsProductDialogFragment.TAG);
        // The meeting option is hidden on this product page, so Phone is the option clicked.
        assertEquals(View.GONE, products.findViewById(AppResources.ViewIds.optMeeting).getVisibility());
        products.findViewById(AppResources.ViewIds.optPhone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a product closes the product page.
        assertNull(fm.findFragmentByTag(DiagnosticsProductDialogFragment.TAG));

        page.findViewById(AppResources.ViewIds.btnSelectProblem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View problems = view(fm, DiagnosticsProblemDialogFragment.TAG);
        RecyclerView list = problems.findViewById(AppResources.ViewIds.list_problem_issue);
        list.measure(0, 0);
        // The list is laid out at 1000 by 2000 so its rows exist; the first row is issue 35, the
        // only one.
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // Back closes the problem page while the picked problem stays on the main page for Send.
        problems.findViewById(AppResources.ViewIds.btnBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(AppResources.ViewIds.btnDiagnoistic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "7/35" shows the feature came from getFeedbackProductFeature("Phone") and the problem
        // type from queryFeedbackIssues.
        assertEquals("7/35", ShadowCommonApp.sent);
        assertNull(fm.findFragmentByTag(DiagnosticsDialogFragment.TAG));
    }
}
