package com.belrozo.videobox.fragment.tablet.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.fragment.tablet.home.ZmMeetingInfoDialogFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.sdk.premeetingsdk.jni.ZmPTMeetingHelperNativeAPI;
import us.zoom.videomeetings.AppResources;

/**
 * PREMEETING-2: on the main screen's meetings tab, Schedule opens the schedule form; Save hands the meeting with its
 * topic to the core, and the core's answer shows the new meeting's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = ScheduleFromHomeTest.ShadowMeetingHelper.class)
public class ScheduleFromHomeTest {

    /** Records the meeting the form hands to the core. */
    @Implements(ZmPTMeetingHelperNativeAPI.class)
    public static class ShadowMeetingHelper {
        static MeetingInfoProto scheduled;

        @Implementation
        protected boolean scheduleMeetingImpl(byte[] meetingInfo, String timeZone, String scheduleFor) throws Exception {
            scheduled = MeetingInfoProto.parseFrom(meetingInfo);
            return true;
        }
    }

    @After
    public void closeTheMainScreen() {
        // Its pages would still hear the core's answers in later tests.
        SignInSupport.closeMainTabs();
        // The next test's app makes its meeting helper anew, under that test's shadows.
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
    }

    @Test
    public void scheduleFromTheMeetingsTabSendsTheMeetingAndShowsItsDetails() {
        ShadowMeetingHelper.scheduled = null;
        // An earlier test of this sandbox may have made the helper without this shadow: the app makes it anew.
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
        IMActivity activity = SignInSupport.openMainTabs();
        Fragment home = new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS);
        home.requireView().findViewById(AppResources.ViewIds.btnSchedule).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        FragmentManager fm = home.getParentFragmentManager();
        ZmScheduleDialogFragment form = (ZmScheduleDialogFragment) fm.findFragmentByTag(ZmScheduleDialogFragment.getFragmentTag());
        assertNotNull("the schedule form opens", form);
        String topicHint = activity.getString(AppResources.string.zm_lbl_topic);
        ((EditText) find(form.requireView(), topicHint, true)).setText("Quarterly planning");
        find(form.requireView(), activity.getString(AppResources.string.zm_btn_save), false).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the form hands the meeting to the core", ShadowMeetingHelper.scheduled);
        assertEquals("Quarterly planning", ShadowMeetingHelper.scheduled.getTopic());

        PTUI.getInstance().onScheduleMeetingResult(0,
                ShadowMeetingHelper.scheduled.toBuilder().setMeetingNumber(5550199L).build(), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the new meeting's details show", fm.findFragmentByTag(ZmMeetingInfoDialogFragment.getFragmentTag()));
    }

    /** The first view whose text (or, for a field, hint) is {@code text}. */
    public static View find(View view, String text, boolean hint) {
        if (view instanceof TextView) {
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && text.contentEquals(shown)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
