package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMStartConfrenceConfIntentWrapper;
import com.belrozo.videobox.fragment.profile.MainProfileFragment;
import com.belrozo.videobox.fragment.profile.MainProfileTest;
import com.belrozo.videobox.fragment.profile.ProfileNameAndPresenceTest;
import com.belrozo.videobox.fragment.tablet.home.ZmBaseJoinConfFragment;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.conference.ui.fragment.ZmPersonalMeetingFragment;
import com.belrozo.videobox.view.meetinglist.ZmStartVoiceRecorderBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;
import us.zoom.nativecore.ShadowConfMedia;
import us.zoom.nativecore.ShadowMessengerSettings;
import us.zoom.premeeting.ui.ZmMeetingListFragment;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.proguard.ZmPersonalMeetingHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragmentTest;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;

/**
 * The home-screen shortcuts, each picked from the launcher at phone size (1080x1920 px): signed out, Join opens the join
 * page; signed in, each goes to the main screen, which opens what it names - a new chat on the team chat tab, a new
 * SMS, the QR scanner, today's meetings and the voice recorder's start page, whose Continue starts the recorder: its
 * in-person meeting's screen opens, recording with the microphone on, which the user pauses and resumes and ends as its
 * host; once it is left, the next account signed in has its Team Chat tab and presence. New call opens the Phone tab on its keypad,
 * whichever page the tab showed last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {HomeScreenShortcutsTest.ShadowAudioStops.class,
        HomeScreenShortcutsTest.ShadowPresenceSent.class})
public class HomeScreenShortcutsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The core's audio stand-in, counting the stops of the user's audio it is asked for. */
    @Implements(ZmAudioSessionNative.class)
    public static class ShadowAudioStops extends ShadowConfMedia.ShadowAudioSession {
        static int stops;

        @Implementation
        protected static boolean stopAudioImpl(byte[] confInstInfo) {
            stops++;
            return ShadowConfMedia.ShadowAudioSession.stopAudioImpl(confInstInfo);
        }
    }

    /**
     * The core's team chat stand-in, counting the presence changes it is sent; it keeps no presence, so it answers
     * as the core left unshadowed does (false).
     */
    @Implements(ZmMessengerNative.class)
    public static class ShadowPresenceSent extends ShadowMessengerSettings {
        static int sent;

        @Implementation
        protected boolean setPresenceImpl(int status) {
            sent++;
            return false;
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        MeetingSupport.endMeeting();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void eachShortcutOpensWhatItNames() {
        // Signed out: Join opens the join page, its Join button worded.
        Intent join = launch("join_meeting");
        assertEquals(ZmBaseJoinConfFragment.class.getName(), join.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity joinPage = start(join);
        SignInSupport.layOut(joinPage.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(joinPage, R.id.btnJoin, R.string.zm_btn_join);

        SignInSupport.openMainTabs();

        // New message: the contact picker on the team chat tab, its list filling the page under Cancel and OK.
        IMActivity chat = openShortcut("new_message");
        assertEquals(IMActivity.TAB_TEAM_CHAT, new ViewModelProvider(chat).get(NavigationViewModel.class).getCurrentUniqueId());
        Intent pickerPage = assertStarts(chat, MMSelectRecentSessionAndBuddyFragment.class);
        SimpleActivity picker = start(pickerPage);
        assertShows(picker, R.id.txtTitle2, R.string.zm_mm_title_new_chat);
        assertEquals(picker.getString(R.string.zm_mm_new_message_search_session_966145),
                String.valueOf(((TextView) picker.findViewById(R.id.edtSelected)).getHint()));
        assertShows(picker, R.id.btnCancel2, R.string.zm_btn_cancel);
        View list = picker.findViewById(R.id.listContainer);
        assertTrue("the list fills the page", list.isShown() && list.getWidth() == 1080 && list.getHeight() > 1920 / 2);
        SignInSupport.tap(picker, picker.findViewById(R.id.btnCancel2));
        assertTrue("Cancel closes the picker", picker.isFinishing());
        picker = start(pickerPage);
        assertShows(picker, R.id.btnOK2, R.string.zm_btn_ok);
        SignInSupport.tap(picker, picker.findViewById(R.id.btnOK2));
        assertEquals("OK hands back the pick", Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // New SMS: the phone tab and the page of a new message.
        IMActivity sms = openShortcut("new_sms");
        assertEquals(IMActivity.TAB_PHONE, new ViewModelProvider(sms).get(NavigationViewModel.class).getCurrentUniqueId());
        Intent smsPage = shadowOf(sms).getNextStartedActivity();
        assertEquals(PBXSMSActivity.class.getName(), smsPage.getComponent().getClassName());

        // Scan QR code: the profile opens the scanner, its top bar on top with Back, and My QR code worded.
        IMActivity scan = openShortcut("scan_qr_code");
        FragmentActivity profile = start(assertStarts(scan, MainProfileFragment.class));
        SimpleActivity scanner = start(assertStarts(profile, ScanQRCodeContainerFragment.class));
        View back = scanner.findViewById(R.id.navigation);
        SignInSupport.layOut(scanner.getWindow().getDecorView());
        assertTrue("Back shows in the top bar", back.isShown() && back.getHeight() > 0
                && scanner.findViewById(R.id.topBar).getTop() == 0);
        assertShows(scanner, R.id.my_qr_code_button_text_view, R.string.zm_qr_my_qr_code_580145);
        SignInSupport.tap(scanner, R.id.btn_my_qr_code);
        assertNotNull("My QR code shows the user's code",
                scanner.findMainFragment().getChildFragmentManager().findFragmentByTag("MyQrCodeFragment"));
        SignInSupport.tap(scanner, back);
        assertTrue("Back closes the scanner", scanner.isFinishing());

        IMActivity today = openShortcut("show_upcoming_meeting");
        Fragment meetings = today.getSupportFragmentManager().findFragmentByTag("ZmMeetingListFragment");
        assertTrue("the meeting list shows", meetings instanceof ZmMeetingListFragment && meetings.isResumed());
        SignInSupport.layOut(today.getWindow().getDecorView());
        assertTrue("the meeting list fills the screen", meetings.requireView().isShown() && meetings.requireView().getWidth() == 1080);

        // Record voice: the start page over the main screen; Continue closes it, and the in-person meeting recorder starts.
        IMActivity recorder = openShortcut("start_voice_recorder");
        Intent tipPage = assertStarts(recorder, ZmStartVoiceRecorderBottomSheetFragment.class);
        SimpleActivity tip = start(tipPage);
        assertShows(tip, AppResources.id.continueBtn, R.string.zm_btn_continue);
        SignInSupport.tap(tip, tip.findViewById(AppResources.id.continueBtn));
        assertTrue("Continue closes the start page", tip.isFinishing());
        assertFalse("the main screen stays", recorder.isFinishing());
        shadowOf(recorder).receiveResult(tipPage, shadowOf(tip).getResultCode(), shadowOf(tip).getResultIntent());
        // The meeting screen the start opened comes up with the started meeting, an in-person one.
        ActivityController<ZmMainMeetingActivity> meetingScreen =
                MeetingSupport.openStartedMeetingScreen(ZMStartConfrenceConfIntentWrapper.class);
        ZmMainMeetingActivity meeting = meetingScreen.get();
        assertFalse(meeting.isFinishing());
        assertEquals(IZmMeetingState.Ready, AppContextProvider.INSTANCE.getMeetingState(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo()));
        assertTrue("the meeting is the in-person one", ZmPersonalMeetingHelper.isInPersonalMeeting());
        // Its screen is the in-person page: the record controls show at a size; the user hosts the meeting, whose cloud
        // recording started with it.
        Fragment page = meeting.getSupportFragmentManager().findFragmentByTag("ZmPersonalMeetingFragment");
        assertTrue("the in-person page shows", page instanceof ZmPersonalMeetingFragment && page.isResumed());
        SignInSupport.layOut(meeting.getWindow().getDecorView());
        SemanticsNode controls = MeetingSupport.root(page.requireView());
        for (int control : new int[] {R.string.zm_record_btn_pause, R.string.zm_btn_done_43757}) {
            assertTrue(meeting.getString(control) + " shows at a size", sized(controls, meeting.getString(control)));
        }
        RecordMgr recording = ConfContext2.getInstance().getRecordMgr();
        assertTrue("the recording runs", recording.isCMRInProgress());
        assertFalse("the microphone is on from the start", micMuted());
        // Pause stops the user's audio and pauses the recording; Resume resumes both, each twice.
        // (The page's spinners draw frames for good, so the looper runs task by task instead of idling.)
        for (int round = 0; round < 2; round++) {
            int stops = ShadowAudioStops.stops;
            assertTrue(tapOnPage(page, meeting.getString(R.string.zm_record_btn_pause)));
            assertEquals("Pause stops the user's audio in the core", stops + 1, ShadowAudioStops.stops);
            assertTrue("Pause pauses the recording and mutes", recording.isCMRPaused() && micMuted());
            assertTrue(tapOnPage(page, meeting.getString(R.string.zm_record_btn_resume)));
            assertTrue("Resume resumes it and unmutes", recording.isCMRInProgress() && !recording.isCMRPaused() && !micMuted());
        }
        // Done asks to end the meeting; Cancel keeps it.
        assertTrue(tapOnPage(page, meeting.getString(R.string.zm_btn_done_43757)));
        runTasks(50, () -> false);
        assertTrue("Done asks to end the meeting", MeetingSupport.showsInAWindow(meeting.getString(R.string.zm_btn_end_meeting)));
        assertTrue(MeetingSupport.tapInAWindow(meeting.getString(R.string.zm_btn_cancel)));
        // Its close button asks the host to end the meeting, then to confirm: the core ends it, and it is no longer in person.
        runTasks(50, () -> false);
        assertTrue(MeetingSupport.click(MeetingSupport.root(page.requireView()), "close"));
        assertTrue("the host's question shows", MeetingSupport.tapInAWindow(meeting.getString(R.string.zm_btn_end_meeting)));
        runTasks(50, () -> false);
        assertTrue("the confirmation shows", MeetingSupport.tapInAWindow(meeting.getString(R.string.zm_btn_end_meeting)));
        runTasks(5000, meeting::isFinishing);
        assertTrue("the meeting screen closes", meeting.isFinishing());
        assertFalse("the left meeting is not in person", ZmPersonalMeetingHelper.isInPersonalMeeting());
        assertNull("the in-person screens let go of the meeting", ZmPersonalMeetingMgr.getApi());

        // The finished screen goes, as on a device; the user signs out from Settings and signs in another account,
        // whose main screen shows its Team Chat tab and whose status picked on the profile page reaches the core.
        meetingScreen.pause().stop().destroy();
        SignInSupport.tap(recorder, tab(recorder, R.string.zm_btn_settings));
        SignInSupport.tap(recorder, new ViewModelProvider(recorder).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_MORE).requireView().findViewById(R.id.btnSignout));
        SwitchAccountActivity signOut = start(shadowOf(recorder).getNextStartedActivity(), SwitchAccountActivity.class);
        SignInSupport.tap(signOut, R.id.zm_switch_account_signout);
        ((ZmAlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IMActivity next = SignInSupport.signIn("john@example.com", "secret-2");
        SignInSupport.layOut(next.getWindow().getDecorView());
        View chatTab = tab(next, R.string.zm_tab_content_team_chat_419860);
        assertTrue("the Team Chat tab shows", chatTab != null && chatTab.isShown());
        int sent = ShadowPresenceSent.sent;
        ProfileNameAndPresenceTest.pickAway(MainProfileTest.openProfilePage(next));
        assertEquals("the presence change reaches the core", sent + 1, ShadowPresenceSent.sent);
    }

    /** New call, after Push to talk was the Phone tab's page: the main screen opens the Phone tab on its keypad. */
    @Test
    public void newCallOpensTheKeypadAfterPushToTalk() {
        IMActivity main = SignInSupport.openMainTabs();
        SignInSupport.tap(main, tab(main, R.string.zm_tab_phone));
        ViewPager pager = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(IMActivity.TAB_PHONE)
                .requireView().findViewById(R.id.pbxViewPager);
        PhonePBXTabFragmentTest.showChip(main.getWindow().getDecorView(), pager, (PhoneTabPagerAdapter) pager.getAdapter(),
                R.string.zm_ptt_title_name_570522);

        IMActivity call = openShortcut("new_call");
        assertEquals(IMActivity.TAB_PHONE, new ViewModelProvider(call).get(NavigationViewModel.class).getCurrentUniqueId());
        PhonePBXTabFragmentTest.settle(call.getWindow().getDecorView());
        pager = call.findViewById(R.id.pbxViewPager);
        Fragment page = ((PhoneTabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue("the keypad shows", page instanceof SipDialKeyboardFragment && page.requireView().isShown()
                && call.findViewById(R.id.btnDial).getWidth() > 0);
    }

    /** Whether the core has the user's microphone muted in the meeting. */
    private static boolean micMuted() {
        return ConfContext2.getInstance().getUserList().getMyself().getAudioStatusObj().getIsMuted();
    }

    /** The main screen's tab named [label], or null. */
    private static View tab(Activity main, int label) {
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(found, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps [text] on the in-person page laid out at phone size once it shows there at a size (the looper runs task by task). */
    private static boolean tapOnPage(Fragment page, String text) {
        for (int task = 0; task < 200; task++) {
            SignInSupport.layOut(page.requireActivity().getWindow().getDecorView());
            SemanticsNode root = MeetingSupport.root(page.requireView());
            if (sized(root, text) && MeetingSupport.click(root, text)) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return false;
    }

    /** Runs the main looper's next tasks, at most [count], until [done]. */
    private static void runTasks(int count, java.util.function.BooleanSupplier done) {
        for (int task = 0; task < count && !done.getAsBoolean(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Whether [node] or a node under it shows [text] with a width and a height. */
    private static boolean sized(SemanticsNode node, String text) {
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInRoot();
        if (MeetingSupport.shows(node, text) && node.getChildren().isEmpty()) {
            return bounds.getWidth() > 0 && bounds.getHeight() > 0;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (sized(child, text)) {
                return true;
            }
        }
        return false;
    }

    /** The view shows its words at a size on the screen laid out at phone size. */
    private static void assertShows(Activity screen, int id, int words) {
        SignInSupport.layOut(screen.getWindow().getDecorView());
        TextView view = screen.findViewById(id);
        assertEquals(screen.getString(words), view.getText().toString());
        assertTrue(screen.getResources().getResourceEntryName(id) + " shows at a size",
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Picks the shortcut [id] on the home screen: the launcher routes its feature and returns the screen it opens. */
    private Intent launch(String id) {
        ShortcutInfo shortcut = null;
        for (ShortcutInfo info : RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (id.equals(info.getId())) {
                shortcut = info;
            }
        }
        assertNotNull("the shortcut " + id + " is offered", shortcut);
        ActivityLauncher.prepare();
        LauncherActivity launcher = start(shortcut.getIntent(), LauncherActivity.class);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Picks the signed-in user's shortcut [id]: the launcher sends its feature to the main screen. */
    private IMActivity openShortcut(String id) {
        IMActivity main = start(launch(id), IMActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent assertStarts(FragmentActivity from, Class<? extends Fragment> page) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(page.getSimpleName() + " opens", started);
        assertEquals(page.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        return started;
    }

    private SimpleActivity start(Intent intent) {
        ActivityLauncher.prepare();
        SimpleActivity screen = start(intent, SimpleActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private <T extends android.app.Activity> T start(Intent intent, Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        opened.add(screen);
        return screen.setup().get();
    }
}
