package com.belrozo.videobox.dialog.conf;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import org.robolectric.util.ReflectionHelpers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.InMeetingSettingsActivity;
import com.belrozo.videobox.dialog.OriginalSoundEnablePromptDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.videomeetings.AppResources;

/**
 * MEETING_FEATURES-2: the meeting's audio settings page (opened as InMeetingSettingsActivity page 2) sets original
 * sound as the microphone mode only when the meeting lets the user change it; otherwise it prompts and keeps the mode.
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

    /** The native audio settings: records the microphone mode it is handed. */
    @Implements(AudioSettingHelper.class)
    public static class ShadowAudioSettings {
        static int mode;

        @Implementation
        protected void setMicrophoneModeTwo() {
            mode = 2;
        }
    }

    @Before
    public void setUp() {
        // An earlier test of this sandbox may have made these facades without this test's shadows: the app makes them anew.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setStaticField(AudioSettingHelper.class, "instance", null);
        ShadowAudioSettings.mode = 0;
    }

    private InMeetingSettingsActivity openAudioPage() {
        Intent intent = new Intent().putExtra("ARG_PAGE", InMeetingSettingsActivity.PAGE_AUDIO);
        InMeetingSettingsActivity activity =
                Robolectric.buildActivity(InMeetingSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void originalSoundIsSelectedWhenTheMeetingAllowsIt() {
        ShadowAudioSession.changeable = true;
        InMeetingSettingsActivity activity = openAudioPage();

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
