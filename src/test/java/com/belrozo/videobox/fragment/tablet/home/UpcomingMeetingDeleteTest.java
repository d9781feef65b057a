package com.belrozo.videobox.fragment.tablet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.sdk.premeetingsdk.jni.ZmPTMeetingHelperNativeAPI;
import us.zoom.premeeting.ShadowMeetingList;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;

/**
 * PREMEETING-1: an upcoming meeting on the main screen's meetings tab opens its details; Delete, once confirmed, asks
 * the core to delete that meeting, and the core's answer closes the details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = UpcomingMeetingDeleteTest.ShadowMeetingHelper.class)
public class UpcomingMeetingDeleteTest {

    /** The core's meeting list, and the deletes asked of it. */
    @Implements(ZmPTMeetingHelperNativeAPI.class)
    public static class ShadowMeetingHelper extends ShadowMeetingList {
        static final List<String> deleted = new ArrayList<>();

        @Implementation
        protected boolean deleteMeetingBySrcImpl(long meetingId, String delSrc, long occurrenceTime, String masterEventId) {
            deleted.add(meetingId + "|" + delSrc);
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
    public void deletingAnUpcomingMeetingFromItsDetailsAsksTheCore() {
        ShadowMeetingList.meetings.clear();
        ShadowMeetingHelper.deleted.clear();
        // An earlier test of this sandbox may have made the helper without this shadow: the app makes it anew.
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
        ShadowMeetingList.meetings.add(MeetingInfoProto.newBuilder().setMeetingNumber(987654321L).setTopic("Design review")
                .setStartTime(ShadowSystem.currentTimeMillis() / 1000 + 3600).setDuration(30).build().toByteArray());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        Fragment details = openDetailsOfTheFirstUpcomingMeeting();
        assertNotNull("the meeting's details show", details);
        details.requireView().findViewById(AppResources.ViewIds.btnDeleteMeeting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) details.getChildFragmentManager()
                .findFragmentByTag(ZmBaseMeetingInfoFragment.DeleteMeetingConfirmDialog.class.getName());
        ((ZmAlertDialog) confirm.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("987654321|UIDelete"), ShadowMeetingHelper.deleted);

        // The core drops the meeting and answers: the details close.
        ShadowMeetingList.meetings.clear();
        PTUI.getInstance().onListMeetingResult(0);
        PTUI.getInstance().onDeleteMeetingResult(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(details.isAdded());
    }

    /** Signs in to the main screen on the core's meetings and taps the meetings tab's first upcoming meeting: its details. */
    static Fragment openDetailsOfTheFirstUpcomingMeeting() {
        IMActivity activity = SignInSupport.openMainTabs();
        PTUI.getInstance().onListMeetingResult(0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS);
        RecyclerView list = home.requireView().findViewById(AppResources.ViewIds.transferAndUpComingListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getParentFragmentManager().findFragmentByTag(ZmMeetingInfoDialogFragment.getFragmentTag());
    }
}
