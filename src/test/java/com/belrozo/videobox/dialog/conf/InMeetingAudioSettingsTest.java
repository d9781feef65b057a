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

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.InMeetingSettingsActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.dialog.OriginalSoundEnablePromptDialog;

import java.time.Duration;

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

import us.zoom.common.setting.audio.AudioProfileResult;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-2: on the meeting screen joined from the welcome screen, the toolbar's Settings opens the in-meeting
 * settings, whose Audio row opens the audio settings page; it sets original sound as the microphone mode only when the
 * meeting lets the user change it; otherwise it prompts and keeps the mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {InMeetingAudioSettingsTest.ShadowAudioSession.class, InMeetingAudioSettingsTest.ShadowAudioSettings.class})
public class InMeetingAudioSettingsTest {

    @Implements(ZmAudioSessionNative.class)
    public static class ShadowAudioSession {
        static boolean changeable;

        @Implementation
        protected Object isOriginalSoundChangable(ConfInstInfo confInstInfo) {
            return changeable;
        }
    }

    /** The native audio settings: the account leaves the microphone mode to the user; records the mode it is handed. */
    @Implements(AudioSettingHelper.class)
    public static class ShadowAudioSettings {
        static int mode;

        @Implementation
        protected static AudioProfileResult getMicrophoneModesImpl() {
            return new AudioProfileResult(0, false);
        }

        @Implementation
        protected static void setMicrophoneModeTwo() {
            mode = 2;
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
        ShadowAudioSettings.mode = 0;
    }

    private InMeetingSettingsActivity openAudioPage() {
        Intent intent = new Intent().putExtra("ARG_PAGE", InMeetingSettingsActivity.PAGE_AUDIO);
        InMeetingSettingsActivity activity =
                Robolectric.buildActivity(InMeetingSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Joins a meeting and opens the audio settings from the toolbar's Settings, as the user does. */
    private InMeetingSettingsActivity openAudioPageFromTheMeeting() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_settings".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        settingsScreen = Robolectric.buildActivity(SimpleActivity.class, shadowOf(meeting).getNextStartedActivity()).setup();
        SimpleActivity settings = settingsScreen.get();
        idle();
        View decor = settings.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertTrue(MeetingSupport.click(MeetingSupport.root(decor), settings.getString(R.string.zm_lbl_audio_option)));
        idle();
        Intent audio = shadowOf(settings).getNextStartedActivity();
        InMeetingSettingsActivity activity = Robolectric.buildActivity(InMeetingSettingsActivity.class, audio).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void originalSoundIsSelectedWhenTheMeetingAllowsIt() {
        ShadowAudioSession.changeable = true;
        InMeetingSettingsActivity activity = openAudioPageFromTheMeeting();

        activity.findViewById(AppResources.id.optionOriginalSound).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ShadowAudioSettings.mode);
        assertEquals(View.VISIBLE, activity.findViewById(AppResources.id.chkOriginalSound).getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(OriginalSoundEnablePromptDialog.class.getName()));
    }

    @Test
    public void originalSoundPromptsWhenTheMeetingLocksIt() {
        ShadowAudioSession.changeable = false;
        InMeetingSettingsActivity activity = openAudioPage();

        activity.findViewById(AppResources.id.optionOriginalSound).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ShadowAudioSettings.mode);
        FragmentManager fm = activity.getSupportFragmentManager();
        assertNotNull(fm.findFragmentByTag(OriginalSoundEnablePromptDialog.class.getName()));
        assertEquals(View.INVISIBLE, activity.findViewById(AppResources.id.chkOriginalSound).getVisibility());
    }
}
