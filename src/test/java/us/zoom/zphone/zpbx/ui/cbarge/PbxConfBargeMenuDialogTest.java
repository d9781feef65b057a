/*
 * Checks the conference-barge menu on the in-call screen. It reuses PBXInCallActivityTest's
 * call-service and call-item shadows and adds its own PBXCallItem shadow that returns monitor
 * endpoints. The test signs in and reports a call action result so the app starts
 * PBXInCallActivity, which it builds. It then taps the more button, finds the menu dialog among
 * the fragments, lays out its list at a fixed size, and searches the list's text views for each
 * expected row. The controller is kept in a field so tearDown can destroy the activity even when
 * an assertion fails.
 */
package us.zoom.zphone.zpbx.ui.cbarge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.ui.PBXInCallActivity;
import us.zoom.zphone.zpbx.ui.PBXInCallActivityTest;

/**
 * PHONE-14: for a user signed in from the launcher, the caller button of a barged call on the in-call screen opens the
 * barge menu, which lists the call's parties; the user's own row reads "you" with the user's name, the monitors come
 * under their own titled group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXInCallActivityTest.ShadowPbxCallService.class, PBXInCallActivityTest.ShadowCallItem.class,
        PbxConfBargeMenuDialogTest.ShadowPbxCallItem.class, PBXInCallActivityTest.ShadowCallService.class})
public class PbxConfBargeMenuDialogTest {
    private ActivityController<PBXInCallActivity> controller;

    /** The answered call of PBXInCallActivityTest's core is a conference barge. */
    @Implements(PBXCallItem.class)
    public static class ShadowPbxCallItem extends PBXInCallActivityTest.ShadowPbxCallItem {
        /**
         * Overrides only the monitor endpoints: an active proto of type 5 that lists a self entry,
         * a plain participant and one entry marked barging.
         */
        @Implementation
        protected byte[] getMonitorEndpointsImpl(long handle) {
            return PhoneProtos.CmmSIPCallMonitorEndpointsProto.newBuilder().setType(5).setActive(true)
                    .addParticipants(PhoneProtos.CmmPbxCBargeEntityProto.newBuilder().setId("bob@x").setName("Bob")
                            .setNumber("1001").setIsSelf(true))
                    .addParticipants(PhoneProtos.CmmPbxCBargeEntityProto.newBuilder().setName("Carol").setNumber("1002"))
                    .addParticipants(PhoneProtos.CmmPbxCBargeEntityProto.newBuilder().setName("Dan").setNumber("1003")
                            .setBarging(true))
                    .build().toByteArray();
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void bargeMenuListsTheUserAsYouAndTheMonitorsUnderTheirTitle() {
        SignInSupport.openMainTabs();
        // The in-call screen's start intent is taken from the queue below; PBXInCallActivityTest's
        // shadows back the call it shows.
        ICallServiceListenerUI.getInstance().OnCallActionResult("call-1", 1, true, 0);
        Intent started;
        // Skips any other started screens until the in-call screen's intent; null means it was
        // never started.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !PBXInCallActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the in-call screen was not opened", started);
        controller = Robolectric.buildActivity(PBXInCallActivity.class, started).setup();
        PBXInCallActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking btnOneMore opens the barge menu; idling runs the posted dialog transaction.
        activity.findViewById(R.id.btnOneMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Scans every fragment rather than looking one up by tag; if more than one matches, the
        // last one wins.
        PbxConfBargeMenuDialog dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PbxConfBargeMenuDialog) {
                dialog = (PbxConfBargeMenuDialog) fragment;
            }
        }
        assertNotNull("the barge menu was not opened", dialog);
        View list = dialog.requireView().findViewById(R.id.menu_list);
        // Measures and lays out the list at exactly 1080x1920 so its rows exist before the text
        // search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The self entry's row is expected to read the you string formatted with that entry's
        // name.
        String you = activity.getString(R.string.zm_pbx_you_100064, "Bob");
        assertTrue(showsText(list, you));
        assertTrue(showsText(list, "Carol"));
        // The monitors title is formatted with 1, and the endpoints hold one entry marked barging.
        assertTrue(showsText(list, activity.getString(R.string.zm_conf_barge_dialog_monitors_title_285616, 1)));
        assertTrue(showsText(list, "Dan"));
    }

    // Depth-first search of the view tree for a TextView whose characters equal text exactly,
    // compared by contentEquals so styled text still matches. Returns true on the first match and
    // false otherwise; visibility is not checked.
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
