package us.zoom.proguard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.SimpleActivity;

import com.belrozo.videobox.login.SignInSupport;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.common.setting.audio.AudioProfileResult;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ToolbarMoreSheetTest;
import us.zoom.videomeetings.R;

/**
 * MEETING_SHELL-7: the in-meeting settings opened from the toolbar's Settings (a tap at phone size) of the meeting joined
 * from the welcome screen list the Audio row while the core, its account manager up, leaves the microphone mode to the
 * user (the core's stand-in), and not when it is mandatory.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingSettingsPageTest {

    /** The core's audio settings: the account fixes the microphone mode. */
    @Implements(AudioSettingHelper.class)
    public static class ShadowMandatoryMicrophoneMode {
        @Implementation
        protected static AudioProfileResult getMicrophoneModesImpl() {
            return new AudioProfileResult(1, true);
        }
    }

    private ActivityController<SimpleActivity> settings;

    @After
    public void tearDown() {
        if (settings != null) {
            settings.pause().stop().destroy();
        }
        MeetingSupport.endMeeting();
    }

    @Test
    public void audioRowShowsWhileTheUserMayChooseTheMicrophoneMode() {
        assertTrue(settingsShowAudioRow());
    }

    @Test
    @Config(shadows = ShadowMandatoryMicrophoneMode.class)
    public void noAudioRowWhileTheMicrophoneModeIsMandatory() {
        assertFalse(settingsShowAudioRow());
    }

    /** Joins, opens the settings from the toolbar's more sheet and tells whether they list the Audio row. */
    private boolean settingsShowAudioRow() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        ToolbarMoreSheetTest.tapRow(meeting, meeting.getString(R.string.zm_title_setting_meeting));
        settings = Robolectric.buildActivity(SimpleActivity.class, shadowOf(meeting).getNextStartedActivity()).setup();
        idle();
        View decor = settings.get().getWindow().getDecorView();
        SignInSupport.layOut(decor);
        return MeetingSupport.shows(MeetingSupport.root(decor), settings.get().getString(R.string.zm_lbl_audio_option));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
