/*
 * Runs the phone-number matching setting through Robolectric with both helpers shadowed. It swaps
 * in a new contact app so those shadows apply, shows the setting dialog, and clicks Enable, then
 * the number page's Next, then the code page's Next. After each click it idles the main looper so
 * the next dialog is attached before it is looked up by tag. The number the shadow recorded the
 * code going to must match the number the setting shows at the end.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.settings.AddrBookSetNumberDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.AddrBookVerifyNumberDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.IMAddrBookSettingDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;

/**
 * Turning phone contact matching on: the setting's Enable opens the number page, its Next sends a code to the
 * number and opens the code page, whose Next registers the number; the setting then shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMAddrBookSettingTest.ShadowContactApp.class, IMAddrBookSettingTest.ShadowContactsHelper.class})
public class IMAddrBookSettingTest {

    @Implements(ZmContactApp.class)
    public static class ShadowContactApp {
        @Implementation
        protected ABContactsHelper getContactsHelper() {
            // A new helper is returned on every call, but its shadow keeps its state in static
            // fields, so separate helper instances still see the same numbers.
            return new ABContactsHelper(1L);
        }
    }

    /** The core sends every code and registers a number with code 123456. */
    @Implements(ABContactsHelper.class)
    public static class ShadowContactsHelper {
        /**
         * Static, so every helper instance shares it; the test resets it before use, and only
         * registerPhoneNumber changes it.
         */
        static String verified = "";
        /**
         * Stays null until verifyPhoneNumber runs, so a flow that never sends a code leaves sentTo
         * null and fails the final comparison.
         */
        static String codeSentTo;

        @Implementation
        protected String getVerifiedPhoneNumber() {
            return verified;
        }

        @Implementation
        protected int verifyPhoneNumber(String countryCode, String phoneNumber) {
            // For a country code of 49 and number 5551234 this gives "+49 5551234", the same form
            // registerPhoneNumber uses.
            codeSentTo = "+" + countryCode + " " + phoneNumber;
            // The test relies on 0 letting the number page move on to the code page.
            return 0;
        }

        @Implementation
        protected int registerPhoneNumber(String countryCode, String phoneNumber, String code) {
            if (!"123456".equals(code)) {
                // Any other code returns 1 and leaves verified as it was.
                return 1;
            }
            // Built from the same parts and format as codeSentTo, which is why the final
            // assertEquals can compare the two strings directly.
            verified = "+" + countryCode + " " + phoneNumber;
            return 0;
        }
    }

    private static View view(FragmentManager fm, String tag) {
        // Fails with an exception if no fragment has the tag (requireView on null) or its view is
        // not created yet, so callers idle the looper before calling this.
        return ((DialogFragment) fm.findFragmentByTag(tag)).requireView();
    }

    /** The contact app as this test found it (or the lazy's "not made yet"): put back, so later tests make their own. */
    private Object foundContactApp;

    @After
    public void putBackTheContactApp() {
        // Runs after a failing test too, writing the saved value back into the lazy's _value field
        // so the contact app made below does not reach later tests.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(ZmContactApp.class, "sInstance$delegate"), "_value",
                foundContactApp);
    }

    @Test
    public void enablingRegistersTheVerifiedNumber() {
        // Static shadow fields survive from test to test, so both are reset before anything reads
        // them.
        ShadowContactsHelper.verified = "";
        ShadowContactsHelper.codeSentTo = null;
        // A contact app an earlier test made under its own shadows would not take this test's.
        foundContactApp = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(ZmContactApp.class, "sInstance$delegate"),
                "_value");
        // Puts a new ZmContactApp built by reflection into the lazy, so getContactsHelper goes
        // through ShadowContactApp.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(ZmContactApp.class, "sInstance$delegate"), "_value",
                ReflectionHelpers.callConstructor(ZmContactApp.class));
        // setup takes the activity through to resumed and visible, giving a FragmentManager the
        // dialogs can attach to.
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        IMAddrBookSettingDialogFragment.showIMAddrBookSettingDialog(fm, 0, null);
        View setting = view(fm, IMAddrBookSettingDialogFragment.TAG);
        // Before registration the setting offers no Disable button.
        assertEquals(View.GONE, setting.findViewById(AppResources.ViewIds.btnDisable).getVisibility());

        setting.findViewById(AppResources.ViewIds.btnEnable).performClick();
        // The click's follow-up dialog is attached on the main looper; idling runs it before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View numberPage = view(fm, AddrBookSetNumberDialogFragment.TAG);
        ((EditText) numberPage.findViewById(AppResources.ViewIds.edtNumber)).setText("5551234");
        numberPage.findViewById(AppResources.ViewIds.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read now, while it holds the number from this test's send, to compare it later with the
        // text the setting displays.
        String sentTo = ShadowContactsHelper.codeSentTo;

        View codePage = view(fm, AddrBookVerifyNumberDialogFragment.TAG);
        ((EditText) codePage.findViewById(AppResources.ViewIds.edtCode)).setText("123456");
        codePage.findViewById(AppResources.ViewIds.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(sentTo, ((TextView) setting.findViewById(AppResources.ViewIds.txtPhoneNumber)).getText().toString());
        assertEquals(View.VISIBLE, setting.findViewById(AppResources.ViewIds.btnDisable).getVisibility());
        // Once registration succeeds, both entry dialogs must be gone, leaving only the setting.
        assertNull(fm.findFragmentByTag(AddrBookVerifyNumberDialogFragment.TAG));
        assertNull(fm.findFragmentByTag(AddrBookSetNumberDialogFragment.TAG));
    }
}
