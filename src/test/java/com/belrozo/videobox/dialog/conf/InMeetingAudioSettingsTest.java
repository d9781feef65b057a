package com.belrozo.videobox.dialog.conf;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.InMeetingSettingsActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.dialog.OriginalSoundEnablePromptDialog;
import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ToolbarMoreSheetTest;
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative;
import us.zoom.nativecore.ShadowConfMedia;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-2: on the meeting screen joined from the welcome screen, Settings in the toolbar's More sheet opens the
 * in-meeting settings, whose Audio row opens the audio settings page with its modes' rows; a tap on one sets the
 * microphone mode in the core (original sound only when the meeting lets the user change it, as the meeting joined does;
 * otherwise it prompts and keeps the mode).
 */
@RunWith(RobolectricTestRunner.class)
public class InMeetingAudioSettingsTest {

    /** The native core: the meeting locks original sound. */
    @Implements(ZmAudioSessionNative.class)
    public static class ShadowLockedAudioSession extends ShadowConfMedia.ShadowAudioSession {
        @Implementation
        protected Object isOriginalSoundChangable(ConfInstInfo confInstInfo) {
            return false;
        }
    }

    private ActivityController<SimpleActivity> settingsScreen;

    @After
    public void tearDown() {
        if (settingsScreen != null) {
            settingsScreen.pause().stop().destroy();
        }
        MeetingSupport.endMeeting();
    }

    @Before
    public void setUp() {
        // An earlier test of this sandbox may have made these facades without this test's shadows: the app makes them anew.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    /** Joins a meeting and opens the audio settings from Settings in the toolbar's More sheet, as the user does. */
    private InMeetingSettingsActivity openAudioPageFromTheMeeting() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        while (shadowOf(meeting).getNextStartedActivity() != null) {
            // the screens the join opened
        }
        ToolbarMoreSheetTest.tapRow(meeting, meeting.getString(R.string.zm_title_setting_meeting));
        settingsScreen = Robolectric.buildActivity(SimpleActivity.class, shadowOf(meeting).getNextStartedActivity()).setup();
        SimpleActivity settings = settingsScreen.get();
        idle();
        View decor = settings.getWindow().getDecorView();
        SignInSupport.layOut(decor);
        assertTrue(MeetingSupport.click(MeetingSupport.root(decor), settings.getString(R.string.zm_lbl_audio_option)));
        idle();
        Intent audio = shadowOf(settings).getNextStartedActivity();
        InMeetingSettingsActivity activity = Robolectric.buildActivity(InMeetingSettingsActivity.class, audio).setup().get();
        idle();
        return activity;
    }

    /** Taps the row of the page laid out at phone size that reads [label]; it shows at a size. */
    private static void tapRow(InMeetingSettingsActivity activity, int label) {
        String text = activity.getString(label);
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()));
        assertEquals(1, found.size());
        View row = found.get(0);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        SignInSupport.tap(activity, row);
    }

    /** The microphone mode the core keeps for the account. */
    private static int coreMode() {
        return AudioSettingHelper.getInstance().getMicrophoneModes().getMicrophone_mode();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void noiseRemovalSwitchesToOriginalSoundAndBack() {
        InMeetingSettingsActivity activity = openAudioPageFromTheMeeting();
        assertEquals(1, coreMode());
        assertEquals(View.VISIBLE, activity.findViewById(AppResources.id.chkAutoNoise).getVisibility());

        tapRow(activity, R.string.zm_in_meeting_audio_settings_original_sound_941677);
        assertEquals(2, coreMode());
        assertEquals(View.VISIBLE, activity.findViewById(AppResources.id.chkOriginalSound).getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(OriginalSoundEnablePromptDialog.class.getName()));

        tapRow(activity, R.string.zm_in_meeting_audio_settings_noise_removal_941677);
        assertEquals(1, coreMode());
        assertEquals(View.VISIBLE, activity.findViewById(AppResources.id.chkAutoNoise).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(AppResources.id.chkOriginalSound).getVisibility());
    }

    @Test
    @Config(shadows = ShadowLockedAudioSession.class)
    public void originalSoundPromptsWhenTheMeetingLocksIt() {
        InMeetingSettingsActivity activity = openAudioPageFromTheMeeting();

        tapRow(activity, R.string.zm_in_meeting_audio_settings_original_sound_941677);

        assertEquals(1, coreMode());
        FragmentManager fm = activity.getSupportFragmentManager();
        assertNotNull(fm.findFragmentByTag(OriginalSoundEnablePromptDialog.class.getName()));
        assertEquals(View.INVISIBLE, activity.findViewById(AppResources.id.chkOriginalSound).getVisibility());
    }
}
