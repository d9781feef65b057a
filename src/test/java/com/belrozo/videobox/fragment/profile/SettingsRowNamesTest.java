/*
 * A Robolectric test that opens the signed-in main tabs and moves to the "more" tab through the
 * activity's NavigationViewModel. It checks each row's label with a depth-first search for the
 * first non-empty TextView. It then clicks the General and Meetings rows and follows each started
 * Intent into a SimpleActivity to check the page it opens. ShadowMeetingSettings stands in for
 * PTSettingHelper's static setter and keeps the last value passed to it in a static field, which
 * the test reads after tapping the mute row.
 */
package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.fragment.SettingGeneralFragment;
import com.belrozo.videobox.fragment.SettingMeetingV2Fragment;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-11: the main screen's settings tab names each row; its General and Meetings rows open pages whose rows
 * are named too, and a tapped Meetings row (mute my microphone) goes to the core.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowNamesTest {

    /** The core's meeting setting, as the page sets it. */
    @Implements(PTSettingHelper.class)
    public static class ShadowMeetingSettings {
        /**
         * Stays null until the setter runs, so a tap that never reaches the setter fails the final
         * assertEquals against Boolean.TRUE.
         */
        static Boolean autoMuteMic;

        @Implementation
        protected static void setAutoMuteMicEnabledImpl(boolean enabled) {
            autoMuteMic = enabled;
        }
    }

    /**
     * Closes the tabs that SignInSupport.openMainTabs opened, after every test.
     */
    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    @Config(shadows = ShadowMeetingSettings.class)
    public void settingsRowsShowTheirNamesAndAMeetingsRowReachesTheCore() {
        IMActivity activity = SignInSupport.openMainTabs();
        // The provider is scoped to the activity, so this is the activity-scoped
        // NavigationViewModel, and navigateTo drives the activity's own tabs.
        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        navigation.navigateTo(IMActivity.TAB_MORE, new Bundle());
        // Runs the posted navigation work so that getFragment and requireView below see the tab's
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment settings = navigation.getFragment(IMActivity.TAB_MORE);
        View root = settings.requireView();
        assertEquals("General", textOf(root, R.id.generalLayout));
        assertEquals("Notifications", textOf(root, R.id.notificationsLayout));
        assertEquals("Sign out", textOf(root, R.id.btnSignout));

        // The click should start an activity rather than swap a fragment, and openPage takes that
        // Intent from Robolectric's queue of started activities.
        root.findViewById(R.id.generalLayout).performClick();
        View general = openPage(activity, SettingGeneralFragment.class);
        assertEquals("Manage storage", textOf(general, R.id.optionManageStorage));

        // Clicks on the settings root taken earlier, and openPage then takes the next queued
        // Intent.
        root.findViewById(R.id.meetingsLayout).performClick();
        View meetings = openPage(activity, SettingMeetingV2Fragment.class);
        assertEquals("Always mute my microphone", textOf(meetings, R.id.optionAutoMuteMic));
        assertEquals("Auto-connect to audio", textOf(meetings, R.id.optionAutoConnectAudio));
        // The row starts with the option off, so this tap should reach the shadowed setter with
        // true.
        meetings.findViewById(R.id.optionAutoMuteMic).performClick();
        assertEquals(Boolean.TRUE, ShadowMeetingSettings.autoMuteMic);
    }

    /**
     * Takes the next started Intent, which is null if nothing was started and so fails on
     * getStringExtra. It checks that the Intent names the expected fragment class, builds and
     * fully sets up a SimpleActivity with it, idles the looper so the fragment's view is made, and
     * returns the content root.
     */
    private static View openPage(IMActivity activity, Class<? extends Fragment> page) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity screen = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(android.R.id.content);
    }

    /** The first text a row shows (the row itself or the first named view in it). */
    private static String textOf(View root, int rowId) {
        // findViewById returns null for a row missing from the layout, so the isShown call fails
        // with a NullPointerException.
        View row = root.findViewById(rowId);
        // isShown is true only if this row and every ancestor are visible and attached to a
        // window.
        assertTrue("row shown", row.isShown());
        String text = firstText(row);
        // A row with no text gives "", so the label assertion fails with an empty actual value
        // rather than null.
        return text == null ? "" : text;
    }

    /**
     * Pre-order search that skips TextViews with empty text and does not check visibility. For a
     * row holding an ImageView, then "General", then a summary line, it returns "General". It
     * returns null when no descendant has text.
     */
    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
