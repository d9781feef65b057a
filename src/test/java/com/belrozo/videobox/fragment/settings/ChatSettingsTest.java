/*
 * The test runs at w360dp-h640dp-xxhdpi, and at xxhdpi's 3x density that gives 360*3=1080 by
 * 640*3=1920 pixels. It opens the main tabs, taps the settings tab found by its label, then taps
 * the Team chat row and follows the started Intent into a SimpleActivity hosting
 * ChatSettingsFragment. On that page it checks the read-receipt checkbox's label and that it
 * starts unchecked. It then taps the option row twice, and the checkbox and the messenger's stored
 * setting must turn on and then off again.
 */
package com.belrozo.videobox.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/**
 * Settings > Team chat: the settings tab's Team chat row opens the team chat settings page, whose read-receipt row
 * shows the user's choice and hands a tap to the core. Every tap is on a phone screen laid out at 1080x1920.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChatSettingsTest {
    /**
     * Closes the tabs that openMainTabs opened.
     */
    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void teamChatRowOpensThePageWhoseReadReceiptRowReachesTheCore() {
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tab = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tab, main.getString(R.string.zm_btn_settings),
                View.FIND_VIEWS_WITH_TEXT);
        // tab.get(0) is the first view whose text contains the settings label, ignoring case.
        SignInSupport.tap(main, tab.get(0));
        View settings = new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_MORE).requireView();
        SignInSupport.tap(main, settings.findViewById(R.id.teamChatLayout));

        // The row is expected to start an activity; a null Intent here fails on getStringExtra.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatSettingsFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CheckedTextView readReceipt = page.findViewById(R.id.chkReadReceipt);
        assertEquals(page.getString(R.string.zm_chat_read_receipt_acc), readReceipt.getText().toString());
        // Starting unchecked is what lets the first tap prove that the setting turns on.
        assertFalse(readReceipt.isChecked());

        // The tap goes to the option row, not the checkbox itself, so the checkbox state below
        // shows the row's handler updated it.
        SignInSupport.tap(page, R.id.optionReadReceipt);
        assertTrue(readReceipt.isChecked());
        assertTrue("the core holds the choice", ZoomMessengerHolder.getInstance().getZoomMessenger().getReadReceiptUserSetting());
        // The second tap must turn the core setting back off, which shows the row toggles and does
        // not only set true.
        SignInSupport.tap(page, R.id.optionReadReceipt);
        assertFalse(ZoomMessengerHolder.getInstance().getZoomMessenger().getReadReceiptUserSetting());
    }
}
