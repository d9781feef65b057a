package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.fragment.profile.MainProfileFragment;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.ZmPTCommonApp;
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

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.premeeting.ui.ZmMeetingListFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment;

/**
 * The home-screen shortcuts a signed-in user has: each goes through the launcher to the main screen, which opens what
 * it names - a new chat on the team chat tab, the QR scanner, today's meetings and the voice recorder's start sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreenShortcutsTest.ShadowFace2Face.class)
public class HomeScreenShortcutsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The core: the account may record in-person meetings (the voice recorder). */
    @Implements(ZmPTCommonApp.class)
    public static class ShadowFace2Face {
        @Implementation
        protected boolean isSupportFace2FaceMeetingImpl() {
            return true;
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void eachShortcutOpensWhatItNames() {
        SignInSupport.openMainTabs();

        IMActivity chat = openShortcut("new_message");
        assertEquals(IMActivity.TAB_TEAM_CHAT, new ViewModelProvider(chat).get(NavigationViewModel.class).getCurrentUniqueId());
        assertStarts(chat, MMSelectRecentSessionAndBuddyFragment.class);

        IMActivity scan = openShortcut("scan_qr_code");
        FragmentActivity profile = start(assertStarts(scan, MainProfileFragment.class));
        assertStarts(profile, ScanQRCodeContainerFragment.class);

        IMActivity today = openShortcut("show_upcoming_meeting");
        Fragment list = today.getSupportFragmentManager().findFragmentByTag("ZmMeetingListFragment");
        assertTrue("the meeting list shows", list instanceof ZmMeetingListFragment && list.isResumed());
        SignInSupport.layOut(today.getWindow().getDecorView());
        assertTrue("the meeting list fills the screen", list.requireView().isShown() && list.requireView().getWidth() == 1080);

        IMActivity recorder = openShortcut("start_voice_recorder");
        Fragment sheet = recorder.getSupportFragmentManager().findFragmentByTag("ZmStartVoiceRecorderBottomSheetFragment");
        assertTrue("the voice recorder sheet shows", sheet instanceof ZmStartVoiceRecorderBottomSheetFragment && sheet.isResumed());
        View sheetRoot = sheet.requireView().getRootView();
        SignInSupport.layOut(sheetRoot);
        View start = sheet.requireView().findViewById(AppResources.id.continueBtn);
        assertTrue("its button shows at a size", start.isShown() && start.getWidth() > 0 && start.getHeight() > 0);
    }

    /** Picks the signed-in user's shortcut [id] on the home screen: the launcher sends its feature to the main screen. */
    private IMActivity openShortcut(String id) {
        ShortcutInfo shortcut = null;
        for (ShortcutInfo info : RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (id.equals(info.getId())) {
                shortcut = info;
            }
        }
        assertNotNull("the shortcut " + id + " is offered", shortcut);
        LauncherActivity launcher = start(shortcut.getIntent(), LauncherActivity.class);
        IMActivity main = start(shadowOf(launcher).getNextStartedActivity(), IMActivity.class);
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
