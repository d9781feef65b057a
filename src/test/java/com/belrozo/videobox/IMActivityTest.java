/*
 * Robolectric tests of the main tabbed screen, opened either signed in through
 * SignInSupport.openMainTabs or built directly from an intent through start. Each test reads the
 * NavigationViewModel kept by the activity to check which tab is current and which fragment backs
 * it. A tab is picked by finding its label under navigationTabs and clicking it, with the main
 * looper drained before and after so posted fragment work has run. Shadows replace the core's
 * answers for the team chat sidebar, the phone feature and the meetings list. tearDown destroys
 * any activity built here and closes the main tabs before the next test.
 */
package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.fragment.tablet.home.ZmHomeFragment;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.meeting.ZmDynamicShortcutManager;

import org.greenrobot.eventbus.Subscribe;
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
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import us.zoom.android.navigation.NavigationPage;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.android.navigation.ZmNavigationParentFragment;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.premeeting.ShadowMeetingList;
import us.zoom.prism.navigationbar.ZMPrismNavigationBar;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.TabSelectedEvent;
import us.zoom.proguard.ZmEventBus;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;

/**
 * CORE-1: the main screen a signed-in user is sent to opens on its first tab, the meetings page, which lists the
 * upcoming meetings the core reports.
 */
@RunWith(RobolectricTestRunner.class)
public class IMActivityTest {
    /**
     * Set only by start; tests that open the screen through SignInSupport leave it null.
     */
    private ActivityController<IMActivity> controller;

    @After
    public void tearDown() {
        // Null when the test never called start; SignInSupport.closeMainTabs still runs in every
        // case.
        if (controller != null) {
            controller.destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private IMActivity start(Intent intent) {
        // setup() drives the activity through create, start, resume and visible before returning,
        // so the tabs and their first page exist when the test reads them.
        controller = Robolectric.buildActivity(IMActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Event bus subscriber that keeps the tag of every TabSelectedEvent in arrival order, so a
     * test can assert both which tabs were reported and how many times.
     */
    public static class TabEvents {
        final List<String> tags = new ArrayList<>();

        @Subscribe
        public void onTabSelected(TabSelectedEvent event) {
            tags.add(event.getTabTag());
        }
    }

    /** The core reports the phone for the signed-in account (on a manager made under this shadow). */
    @Implements(CmmSIPCallManager.class)
    public static class ShadowPhoneEnabled {
        /**
         * getInstance hands back this field as is, so a test must set it before the activity is
         * built; left null, the shadowed getInstance returns null.
         */
        public static CmmSIPCallManager manager;

        @Implementation
        protected static CmmSIPCallManager getInstance() {
            return manager;
        }

        @Implementation
        protected boolean isEnablePhoneTabImpl() {
            return true;
        }
    }

    /** The core's sidebar layout of the team chat tab bar (the chat lists' tabs). */
    @Implements(ZmMessengerNative.class)
    public static class ShadowSidebar {
        @Implementation
        protected byte[] getSidebarOptionImpl(boolean refresh) {
            // Encodes a single sidebar item named CHANNELS as the protobuf bytes the native call
            // returns; the refresh flag is ignored.
            return IMProtos.SidebarItemInfoList.newBuilder().addItemList(IMProtos.SidebarItemInfo.newBuilder()
                    .setName("CHANNELS").setIndex(1).setPinType(1)).build().toByteArray();
        }
    }

    @Test
    @Config(shadows = ShadowSidebar.class)
    public void mainTabsShowTheTeamChatAndPhonePages() {
        IMActivity activity = SignInSupport.openMainTabs();
        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        // The label comes from the app's string resource, so it matches the text the bar shows in
        // the test's locale.
        selectTab(activity, activity.getString(us.zoom.videomeetings.R.string.zm_tab_content_team_chat_419860));
        assertEquals(IMActivity.TAB_TEAM_CHAT, navigation.getCurrentUniqueId());
        assertTrue(navigation.getFragment(IMActivity.TAB_TEAM_CHAT) instanceof IMTeamChatFragment);
        // isResumed proves the page was brought fully up, not only created and attached.
        assertTrue(navigation.getFragment(IMActivity.TAB_TEAM_CHAT).isResumed());

        // A literal label; selectTab fails with the label as its message unless exactly one view
        // under the bar carries it.
        selectTab(activity, "Phone");
        assertEquals(IMActivity.TAB_PHONE, navigation.getCurrentUniqueId());
        Fragment page = navigation.getFragment(IMActivity.TAB_PHONE);
        // assertSame on the class, unlike instanceof, also rejects a subclass of the phone page.
        assertSame(PhonePBXTabFragment.class, page.getClass());
        assertTrue(page.isResumed());
    }

    /**
     * Finds views under the bar whose text contains the label, ignoring case, as
     * FIND_VIEWS_WITH_TEXT matches; demanding exactly one turns a missing or ambiguous label into
     * a failure. The looper is drained before the search so the bar is built, and after the click
     * so the tab switch has finished before the caller asserts.
     */
    private static void selectTab(IMActivity activity, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> tab = new ArrayList<>();
        activity.findViewById(us.zoom.videomeetings.R.id.navigationTabs).findViewsWithText(tab, label,
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(label, 1, tab.size());
        tab.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = ShadowPhoneEnabled.class)
    public void newCallShortcutOpensThePhoneTab() {
        // callConstructor makes the manager by reflection; the shadowed getInstance returns it, so
        // it must exist before the screen starts.
        ShadowPhoneEnabled.manager = ReflectionHelpers.callConstructor(CmmSIPCallManager.class);
        MainboardGate.initialize();
        // The new-call feature extra asks the screen to open on the phone tab instead of the
        // meetings tab it opens on by default.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMActivity.class)
                .putExtra(IMActivity.ARG_FEATURE, ZmDynamicShortcutManager.FEATURE_NEW_CALL);
        IMActivity activity = start(intent);
        // Drains work posted while the extra was handled, so the current tab has settled before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IMActivity.TAB_PHONE, new ViewModelProvider(activity).get(NavigationViewModel.class).getCurrentUniqueId());
    }

    @Test
    public void tappingTheSelectedTabAgainPostsTabSelectedEvent() {
        IMActivity activity = SignInSupport.openMainTabs();
        ZMPrismNavigationBar bar = activity.findViewById(us.zoom.videomeetings.R.id.navigationTabs);
        TabEvents events = new TabEvents();
        ZmEventBus.getInstance().register(events);
        try {
            // Clicks the view of the tab that is already selected, which at start is the meetings
            // tab.
            bar.getSelectedTab().getViewRef().get().performClick();
        } finally {
            // Unregistered in finally so the subscriber never receives events posted by later
            // tests, even when the click throws.
            ZmEventBus.getInstance().unregister(events);
        }
        // Exactly one event, carrying the meetings tag: a repeated tap is still reported.
        assertEquals(List.of(IMActivity.TAB_MEETINGS), events.tags);
    }

    @Test
    public void mainScreenShowsTheMeetingsTab() {
        IMActivity activity = SignInSupport.openMainTabs();

        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        assertEquals(IMActivity.TAB_MEETINGS, navigation.getCurrentUniqueId());
        // The meetings item's page is a NavigationPage whose parent fragment hosts the tab's
        // content; both the parent and the page must exist, and the parent must be resumed.
        ZmNavigationParentFragment parent =
                ((NavigationPage) navigation.getItem(IMActivity.TAB_MEETINGS).getItemPage()).getParentFragment();
        assertNotNull(parent);
        assertTrue(parent.isResumed());
        Fragment page = navigation.getFragment(IMActivity.TAB_MEETINGS);
        assertNotNull("the tab shows its page", page);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void meetingsTabJoinButtonOpensTheJoinPage() {
        IMActivity activity = SignInSupport.openMainTabs();
        Fragment page = new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS);
        TextView join = page.requireView().findViewById(AppResources.ViewIds.btnJoin);
        assertEquals(activity.getString(us.zoom.videomeetings.R.string.zm_btn_join), join.getText().toString());

        SignInSupport.tap(activity, join);

        // The join page is found by its tag in the meetings page's parent fragment manager, and
        // its view must hold the meeting number field.
        Fragment joinPage = page.getParentFragmentManager().findFragmentByTag("ZmJoinConfDialogFragment");
        assertNotNull("the join page opens", joinPage);
        assertNotNull(joinPage.requireView().findViewById(AppResources.ViewIds.edtConfNumber));
    }

    @Test
    @Config(qualifiers = "land", shadows = ShadowMeetingList.class)
    public void meetingsTabListsTheUpcomingMeetingTheCoreReports() {
        // The shadow's list is static, so it is emptied first in case an earlier test left
        // meetings in it.
        ShadowMeetingList.meetings.clear();
        // An earlier test of this sandbox may have made the helper without this shadow: the app makes it anew.
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
        IMActivity activity = SignInSupport.openMainTabs();
        Fragment page = new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS);
        assertSame(ZmHomeFragment.class, page.getClass());
        View root = page.requireView();
        RecyclerView list = root.findViewById(AppResources.ViewIds.transferAndUpComingListView);
        // Before the core reports any meeting the list is empty.
        assertEquals(0, list.getAdapter().getItemCount());

        long now = ShadowSystem.currentTimeMillis() / 1000; // the app's clock under Robolectric
        // The first meeting started 7200 seconds (two hours) before now with a duration of 30, so
        // it is already over; the second starts 3600 seconds from now.
        ShadowMeetingList.meetings.add(MeetingInfoProto.newBuilder().setMeetingNumber(123456789L).setTopic("Weekly sync")
                .setStartTime(now - 7200).setDuration(30).build().toByteArray());
        ShadowMeetingList.meetings.add(MeetingInfoProto.newBuilder().setMeetingNumber(987654321L).setTopic("Design review")
                .setStartTime(now + 3600).setDuration(30).build().toByteArray());
        // Reports a list result of 0 to PTUI, after which the page reads the shadow's meetings
        // again; idling runs the posted refresh.
        PTUI.getInstance().onListMeetingResult(0);
        shadowOf(Looper.getMainLooper()).idle();

        // The meeting that has ended is left out; the upcoming one is shown.
        assertEquals(1, list.getAdapter().getItemCount());
        // With one upcoming meeting shown, the no-upcoming text must be hidden.
        assertEquals(View.GONE, root.findViewById(AppResources.ViewIds.txtNoUpcoming).getVisibility());
        // Measured and laid out by hand at 800 by 800 so the list creates its rows; with no layout
        // pass, getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        TextView topic = list.getChildAt(0).findViewById(AppResources.ViewIds.txtTopic);
        assertEquals("Design review", topic.getText().toString());
        // Emptied again so the static list carries nothing into later tests.
        ShadowMeetingList.meetings.clear();
    }
}
