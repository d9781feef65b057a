package us.zoom.proguard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.dialog.conf.InMeetingAudioSettingsTest;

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
import us.zoom.videomeetings.R;

/**
 * MEETING_SHELL-7: the in-meeting settings opened from the toolbar of the meeting joined from the welcome screen list the
 * Audio row while the core, its account manager up, leaves the microphone mode to the user, and not when it is mandatory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingSettingsPageTest.ShadowMicrophoneModes.class, InMeetingAudioSettingsTest.ShadowSettingsButton.class})
public class MeetingSettingsPageTest {

    /** The core's audio settings: the account's microphone mode, mandatory or the user's choice. */
    @Implements(AudioSettingHelper.class)
    public static class ShadowMicrophoneModes {
        static boolean mandatory;

        @Implementation
        protected static AudioProfileResult getMicrophoneModesImpl() {
            return new AudioProfileResult(0, mandatory);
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
        ShadowMicrophoneModes.mandatory = false;
        assertTrue(settingsShowAudioRow());
    }

    @Test
    public void noAudioRowWhileTheMicrophoneModeIsMandatory() {
        ShadowMicrophoneModes.mandatory = true;
        assertFalse(settingsShowAudioRow());
    }

    /** Joins, opens the settings from the toolbar and tells whether they list the Audio row. */
    private boolean settingsShowAudioRow() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_settings".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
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
