/*
 * Shows the SDK's join disclaimer page on a plain activity and taps its Agree or Cancel button. A
 * shadow of the conference instance logs each call the page makes into one string. Each test
 * builds a fresh activity through showJoinDisclaimer, which also resets the log and clears the
 * cached conference instances. The asserted string therefore holds only that test's calls, in call
 * order.
 */
package us.zoom.internal.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CustomizeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.ConfContext2;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * The meeting SDK's join disclaimer: Agree records the agreement with the meeting, Cancel records
 * the refusal and leaves the meeting; either closes the SDK's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SDKPrivacyDisclaimerFragmentTest.ShadowConfInst.class)
public class SDKPrivacyDisclaimerFragmentTest {

    /** Records what the page tells the meeting. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * Static because Robolectric creates the shadow instances itself. Each call appends a
         * "name=value;" or "name;" entry.
         */
        static String calls = "";

        @Implementation
        protected void agreeJoinMeetingDisclaimer(boolean agree) {
            // The flag is logged as given, so Agree and Cancel leave different entries.
            calls += "agree=" + agree + ";";
        }

        @Implementation
        protected boolean leaveConference() {
            calls += "leave;";
            // Reports the leave as accepted.
            return true;
        }
    }

    private ZMActivity showJoinDisclaimer() {
        ShadowConfInst.calls = "";
        // A conference instance an earlier test made under its own shadow would not take this one's.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // CustomizeInfo carries the title and the HTML body that the page shows.
        SDKPrivacyDisclaimerFragment.show(activity, new CustomizeInfo(2, "Recording notice", "<p>This meeting is recorded.</p>"));
        // Let the page's fragment transaction commit, so tap() can find it by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(ZMActivity activity, int id) {
        SDKPrivacyDisclaimerFragment page = (SDKPrivacyDisclaimerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SDKPrivacyDisclaimerFragment.class.getName());
        // requireView throws if the page has no view, so a page that never appeared fails here,
        // not on a null.
        page.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeRecordsTheAgreementAndClosesTheScreen() {
        ZMActivity activity = showJoinDisclaimer();
        tap(activity, AppResources.ViewIds.btnAgree);
        assertEquals("agree=true;", ShadowConfInst.calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelRecordsTheRefusalAndLeavesTheMeeting() {
        ZMActivity activity = showJoinDisclaimer();
        tap(activity, AppResources.ViewIds.btnCancel);
        // The refusal is recorded before the leave, and one tap produces both.
        assertEquals("agree=false;leave;", ShadowConfInst.calls);
        assertTrue(activity.isFinishing());
    }
}
