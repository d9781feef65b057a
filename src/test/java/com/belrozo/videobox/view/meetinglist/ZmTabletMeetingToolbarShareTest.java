/*
 * Opens the main tabs, taps the share-screen button on the meetings tab, and works the share
 * dialog that appears. The key field starts empty, the test types a key with spaces around it, and
 * the positive button hands the key to ZmPTConfApp.startShareScreen, whose shadow records it. The
 * expected record holds the trimmed key and the flag false. A fresh conf app is installed first so
 * the shadow is in effect, and the main tabs are closed after each test.
 */
package com.belrozo.videobox.view.meetinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTConfApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowZmPTConfApp;
import us.zoom.videomeetings.AppResources;

/** The meetings tab's share button: the sharing key the user enters goes to the core with the request's flag. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmTabletMeetingToolbarShareTest.ShadowConfApp.class)
public class ZmTabletMeetingToolbarShareTest {

    /** Records the share request handed to the core. */
    @Implements(ZmPTConfApp.class)
    public static class ShadowConfApp extends ShadowZmPTConfApp {
        /**
         * The key and the flag joined with a bar, e.g. "123456789|false"; the test resets it to
         * null before it starts.
         */
        static String request;

        /**
         * Extends the shared conf app shadow, so only this method is replaced for this test.
         */
        @Implementation
        protected boolean startShareScreen(String shareKey, boolean flag) {
            request = shareKey + "|" + flag;
            return true;
        }
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void shareButtonHandsTheEnteredKeyToTheCore() {
        // Cleared first, so a value left from an earlier run cannot satisfy the final check.
        ShadowConfApp.request = null;
        // An earlier test of this sandbox may have made the conf app without this shadow: a fresh one takes the request.
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mConfApp", ReflectionHelpers.callConstructor(ZmPTConfApp.class));
        // openMainTabs returns the main activity; the meetings tab's fragment is reached through
        // the navigation view model by its tab constant.
        IMActivity activity = SignInSupport.openMainTabs();
        new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS)
                .requireView().findViewById(AppResources.ViewIds.btnShareScreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog fragment is found by its tag after the idle has let the show transaction run.
        DialogFragment page = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareScreenDialog");
        assertNotNull(page);
        AlertDialog dialog = (AlertDialog) page.requireDialog();
        EditText key = dialog.findViewById(AppResources.ViewIds.edtShareId);
        assertEquals("", key.getText().toString());
        // The spaces around the key check that the value handed on is trimmed.
        key.setText(" 123456789 ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded key has no spaces, and the flag passed for this request is false.
        assertEquals("123456789|false", ShadowConfApp.request);
    }
}
