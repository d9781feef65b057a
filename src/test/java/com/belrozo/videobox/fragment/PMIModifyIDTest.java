/*
 * Checks the PMI change page against shadowed native calls. The page reads its current PMI through
 * the meeting helper, and Apply passes the old and new numbers to modifyPMI. The outcome comes
 * separately as a PTUI PMI event: a refusal must fill the message line and keep the page, and a
 * zero result must close it once the main looper runs.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTConfApp;
import com.belrozo.videobox.ptapp.ZmPTUserApp;
import com.belrozo.videobox.view.ConfNumberEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.premeetingsdk.jni.ZmPTMeetingHelperNativeAPI;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * Changing the personal meeting ID: Apply asks the core to move the PMI to the typed number; a
 * refusal shows the core's reason, its success closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PMIModifyIDTest.ShadowMeetingHelper.class, PMIModifyIDTest.ShadowUserApp.class})
public class PMIModifyIDTest {

    /** The core keeps PMI 1234567890 and takes every change request. */
    @Implements(ZmPTMeetingHelperNativeAPI.class)
    public static class ShadowMeetingHelper {
        /**
         * Holds the last modifyPMI call as "old->new", so one assertion checks both numbers.
         */
        static String request;

        @Implementation
        protected byte[] getScheduleForPMIByHostId(String hostId) {
            // A serialized MeetingInfoProto with only the meeting number set; the page's number
            // field shows 1234567890 because it is read from these bytes.
            return MeetingInfoProto.newBuilder().setMeetingNumber(1234567890L).build().toByteArray();
        }

        @Implementation
        protected boolean modifyPMI(long oldNo, long newNo) {
            request = oldNo + "->" + newNo;
            // Returning true only means the request was taken; the test delivers acceptance or
            // refusal afterwards through onPMIEvent.
            return true;
        }
    }

    /** The signed-in user. */
    @Implements(ZmPTUserApp.class)
    public static class ShadowUserApp {
        @Implementation
        protected String getMyUserId() {
            // This is the host id passed to getScheduleForPMIByHostId, which ignores it.
            return "me";
        }
    }

    @Test
    public void aChangeTheCoreRefusesShowsWhyAndOneItTakesClosesThePage() {
        ShadowMeetingHelper.request = null;
        // Conf and user apps an earlier test made under its own shadows would not take this test's.
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mConfApp", ReflectionHelpers.callConstructor(ZmPTConfApp.class));
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mUserApp", ReflectionHelpers.callConstructor(ZmPTUserApp.class));
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PMIModifyIDFragment page = new PMIModifyIDFragment();
        // showNow commits at once, so the view exists on the next line.
        page.showNow(activity.getSupportFragmentManager(), "pmi");
        ConfNumberEditText number = page.requireView().findViewById(AppResources.ViewIds.edtConfNumber);
        assertEquals("1234567890", number.getConfNumberText());

        number.setText("9876543210");
        page.requireView().findViewById(AppResources.ViewIds.btnApply).performClick();
        assertEquals("1234567890->9876543210", ShadowMeetingHelper.request);
        // A refusal arrives as a PMI event with a nonzero result, which the page must turn into
        // the text checked below without closing.
        PTUI.getInstance().onPMIEvent(0, 3002, null, null);
        TextView message = page.requireView().findViewById(AppResources.ViewIds.txtMessage);
        assertEquals(activity.getString(AppResources.string.zm_lbl_personal_meeting_id_change_fail_meeting_started),
                message.getText().toString());

        // The second Apply resends the request; the zero result then closes the page, and idling
        // runs the dismissal before the tag lookup.
        page.requireView().findViewById(AppResources.ViewIds.btnApply).performClick();
        PTUI.getInstance().onPMIEvent(0, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("pmi"));
    }
}
