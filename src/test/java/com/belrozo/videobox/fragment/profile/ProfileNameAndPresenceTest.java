package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.CustomStatusFragment;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.nativecore.ShadowLoginApp;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.PTUserProfile2;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-10: from the main screen's avatar, the profile page's "My profile" row opens the profile editor, whose
 * name page (a titled bar, the labelled First and Last name fields, Save) hands the names the user saved to the core; the
 * status the user picks on the presence row goes to the core, and so does each status saved on the status row's page.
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

    /** The core's presence and status, as the presence menu and the status page set them. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        static Integer presence;

        @Implementation
        protected boolean setPresenceImpl(int status) {
            presence = status;
            return true;
        }

        static final List<String> signatures = new ArrayList<>();

        @Implementation
        protected String setUserSignatureImpl(String signature) {
            signatures.add(signature);
            return "request-" + signatures.size();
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
        assertTitledPage(namePage, R.id.topBar, R.string.zm_profile_display_name_acc);
        assertShowsWords(namePage, namePage.getWindow().getDecorView(), namePage.getString(R.string.zm_signup_input_firstname_442801));
        assertShowsWords(namePage, namePage.getWindow().getDecorView(), namePage.getString(R.string.zm_signup_input_lastname_442801));
        type(namePage, R.id.firstName, "Ada");
        type(namePage, R.id.lastName, "Lovelace");
        assertShowsWords(namePage, namePage.findViewById(R.id.btnSave), namePage.getString(R.string.zm_btn_save));
        SignInSupport.tap(namePage, R.id.btnSave);
        assertTrue(namePage.isFinishing());

        shadowOf(editor).receiveResult(nameIntent, shadowOf(namePage).getResultCode(), shadowOf(namePage).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ada", ShadowUserApp.names[0]);
        assertEquals("Lovelace", ShadowUserApp.names[1]);
    }

    /** The core's profile of a user who has first and last names but no display name yet, with nicknames shown. */
    @Implements(LoginApp.class)
    public static class ShadowNoDisplayName extends ShadowLoginApp {
        static PTUserProfile2 profile;

        @Implementation
        protected static boolean isShowNickNameImpl() {
            return profile != null;
        }

        @Implementation
        protected static PTUserProfile2 getCurrentUserProfileImpl() {
            return profile;
        }
    }

    @Test
    @Config(shadows = ShadowNoDisplayName.class)
    public void aUserWithNoDisplayNameFindsItsFieldEmpty() {
        SimpleActivity page = MainProfileTest.openProfilePage();
        SignInSupport.tap(page, R.id.myProfileLayout);
        SimpleActivity editor = Robolectric.buildActivity(SimpleActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInSupport.tap(editor, R.id.optionDisplayName);
        Intent nameIntent = shadowOf(editor).getNextStartedActivity();
        ShadowNoDisplayName.profile = new PTUserProfile2("Ada", "Lovelace", null, false, "ada", "ada@example.com", 0L, 0);
        try {
            SimpleActivity namePage = Robolectric.buildActivity(SimpleActivity.class, nameIntent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            EditText displayName = namePage.findViewById(R.id.mDisplayName);
            assertTrue(displayName.isShown());
            // "Not set" is only a hint, so Save never stores it as the user's name
            assertEquals("", displayName.getText().toString());
            assertEquals(namePage.getString(R.string.zm_mm_lbl_not_set), displayName.getHint().toString());
        } finally {
            ShadowNoDisplayName.profile = null;
        }
    }

    @Test
    @Config(shadows = ShadowMessenger.class)
    public void theStatusChosenOnThePresenceRowReachesTheCore() {
        pickAway(MainProfileTest.openProfilePage());
        assertEquals(Integer.valueOf(1), ShadowMessenger.presence);
    }

    /** Taps the profile page's presence row and, in the menu it shows, Away. */
    public static void pickAway(SimpleActivity page) {
        SignInSupport.tap(page, R.id.presenceLayout);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the presence menu is shown", menu != null && menu.isShowing());
        ArrayList<View> away = new ArrayList<>();
        menu.getContentView().findViewsWithText(away, page.getString(R.string.zm_lbl_presence_status_away_40739),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, away.size());
        clickableParent(away.get(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = ShadowMessenger.class)
    public void statusesSavedOnTheStatusPageReachTheCore() {
        ShadowMessenger.signatures.clear();
        SimpleActivity page = MainProfileTest.openProfilePage();
        for (String status : new String[] {"Out until Monday", "In the Paris office"}) {
            // the user is back on the profile page a moment later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            SignInSupport.tap(page, R.id.statusText);
            Intent statusIntent = shadowOf(page).getNextStartedActivity();
            assertEquals(CustomStatusFragment.class.getName(), statusIntent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
            SimpleActivity statusPage = Robolectric.buildActivity(SimpleActivity.class, statusIntent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTitledPage(statusPage, R.id.topBar, R.string.zm_im_user_profile_status_label_901277);
            assertEquals(statusPage.getString(R.string.zm_im_user_profile_status_hint_901277),
                    ((EditText) statusPage.findViewById(R.id.edtCustomStatus)).getHint().toString());
            type(statusPage, R.id.edtCustomStatus, status);
            assertShowsWords(statusPage, statusPage.findViewById(R.id.btnSave), statusPage.getString(R.string.zm_btn_save));
            SignInSupport.tap(statusPage, R.id.btnSave);
            assertTrue(statusPage.isFinishing());
        }
        assertEquals(List.of("Out until Monday", "In the Paris office"), ShadowMessenger.signatures);
    }

    /** The page's bar spans the top of the laid-out screen and shows the page's title. */
    static void assertTitledPage(Activity page, int barId, int title) {
        View bar = page.findViewById(barId);
        assertShowsWords(page, bar, page.getString(title));
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        assertTrue("the title bar is on top (y=" + at[1] + ")", at[1] < 150 && bar.getWidth() == 1080);
    }

    /** A view in this part of the laid-out screen shows these words at a size. */
    static void assertShowsWords(Activity page, View part, String words) {
        SignInSupport.layOut(page.getWindow().getDecorView());
        ArrayList<View> found = new ArrayList<>();
        part.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("\"" + words + "\" shows", found.stream().anyMatch(v -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0));
    }

    /** Taps a field that spans the screen's width and types into it. */
    static void type(Activity page, int field, String text) {
        EditText input = page.findViewById(field);
        SignInSupport.tap(page, input);
        assertTrue("the field spans the width (" + input.getWidth() + " px)", input.getWidth() > 900);
        input.setText(text);
    }

    private static View clickableParent(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }
}
