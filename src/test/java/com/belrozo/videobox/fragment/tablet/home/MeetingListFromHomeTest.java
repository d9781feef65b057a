/*
 * With a landscape configuration and ShadowMeetingList, the test empties the shadow's meetings and
 * clears ConfApp's cached meeting helper. It opens the main tabs and fires the core's list-meeting
 * callback. The meetings tab must then show the no-upcoming text. Clicking the upcoming card's
 * header image must resume a fragment tagged "ZmMeetingListFragment" in the tab parent's child
 * manager, and its view must be a ComposeView.
 */
package com.belrozo.videobox.fragment.tablet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.premeeting.ShadowMeetingList;
import us.zoom.videomeetings.R;

/**
 * Job PREMEETING-1: the meetings tab's upcoming card says when the core holds no upcoming meeting, and its header opens
 * the meeting list page over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingListFromHomeTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    @Config(qualifiers = "land", shadows = ShadowMeetingList.class)
    public void theUpcomingCardSaysItIsEmptyAndOpensTheMeetingList() {
        // An empty list is what makes the upcoming card show its empty state.
        ShadowMeetingList.meetings.clear();
        // Setting the cached helper to null makes the app create it again, so it reads the
        // meetings through this test's shadow.
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
        IMActivity activity = SignInSupport.openMainTabs();
        // Result code 0 tells the home page the list arrived, and the page then reads the list,
        // which is empty.
        PTUI.getInstance().onListMeetingResult(0);
        shadowOf(Looper.getMainLooper()).idle();
        View home = new ViewModelProvider(activity).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_MEETINGS).requireView();

        TextView empty = home.findViewById(R.id.txtNoUpcoming);
        // isShown also needs every ancestor visible, so a hidden card fails here even when the
        // text is set.
        assertTrue(empty.isShown());
        assertEquals(activity.getString(R.string.zm_msg_no_upcoming_meetings), empty.getText().toString());

        // The tap goes to the imageView inside the upcoming card's header, not to the card itself.
        home.findViewById(R.id.upCommingMeetings).findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list opens within the Meetings page of the main screen.
        Fragment list = new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS)
                .requireParentFragment().getChildFragmentManager().findFragmentByTag("ZmMeetingListFragment");
        // isResumed stays false if the transaction has not run, which is why the looper is idled
        // after the click.
        assertTrue("the meeting list is shown", list != null && list.isResumed());
        assertTrue(list.getView() instanceof ComposeView);
    }
}
