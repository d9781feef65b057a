package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.DisplayNameFragment;
import com.belrozo.videobox.ptapp.ZmPTUserApp;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.ZmPTApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-10: from the main screen's avatar, the profile page's "My profile" row opens the profile editor, whose
 * name page hands the names the user saved to the core; the status the user picks on the presence row goes to the core.
 * Every tap is on a phone screen laid out at 1080x1920.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProfileNameAndPresenceTest {

    /** The core's name change, as the profile editor asks for it. */
    @Implements(ZmPTUserApp.class)
    public static class ShadowUserApp {
        static String[] names;

        @Implementation
        protected boolean updateMyNameImpl(String firstName, String lastName, String displayName) {
            names = new String[] {firstName, lastName, displayName};
            return true;
        }
    }

    /** The core's presence, as the presence menu sets it. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        static Integer presence;

        @Implementation
        protected boolean setPresenceImpl(int status) {
            presence = status;
            return true;
        }
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    @Config(shadows = ShadowUserApp.class)
    public void aNewNameReachesTheCore() {
        SimpleActivity page = MainProfileTest.openProfilePage();
        // the app's user object of an earlier test of this sandbox was made without this shadow
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mUserApp", new ZmPTUserApp());
        SignInSupport.tap(page, R.id.myProfileLayout);
        Intent editorIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(MyProfileV2Fragment.class.getName(), editorIntent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity editor = Robolectric.buildActivity(SimpleActivity.class, editorIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SignInSupport.tap(editor, R.id.optionDisplayName);
        Intent nameIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(DisplayNameFragment.class.getName(), nameIntent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity namePage = Robolectric.buildActivity(SimpleActivity.class, nameIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) namePage.findViewById(R.id.firstName)).setText("Ada");
        ((EditText) namePage.findViewById(R.id.lastName)).setText("Lovelace");
        SignInSupport.tap(namePage, R.id.btnSave);
        assertTrue(namePage.isFinishing());

        shadowOf(editor).receiveResult(nameIntent, shadowOf(namePage).getResultCode(), shadowOf(namePage).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ada", ShadowUserApp.names[0]);
        assertEquals("Lovelace", ShadowUserApp.names[1]);
    }

    @Test
    @Config(shadows = ShadowMessenger.class)
    public void theStatusChosenOnThePresenceRowReachesTheCore() {
        SimpleActivity page = MainProfileTest.openProfilePage();
        SignInSupport.tap(page, R.id.presenceLayout);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the presence menu is shown", menu != null && menu.isShowing());
        ArrayList<View> away = new ArrayList<>();
        menu.getContentView().findViewsWithText(away, page.getString(R.string.zm_lbl_presence_status_away_40739),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, away.size());
        clickableParent(away.get(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), ShadowMessenger.presence);
    }

    private static View clickableParent(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }
}
