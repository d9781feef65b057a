/*
 * Robolectric test that reaches the "my QR code" sheet the way a user does: main tabs, avatar,
 * profile, QR image, then the "Share contact card" menu row. The shadows give the native messenger
 * fixed handles, count the contact link requests made to the deep link manager, and supply the
 * user's name and jid through the buddy wrapper. setUp zeroes the counter and clears
 * DeepLinkV2ManagerUI's static instance field, so no instance left by an earlier test is reused.
 * After the sheet opens, the test fires onContactLinkCreated by hand. It then checks that the
 * sheet holds a QR drawable and the user's name.
 */
package us.zoom.zimmsg.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationPage;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;

/** CHAT-9: "my QR code" asks the core for the user's contact link and shows it as a QR code with the user's name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MyQrCodeBottomSheetFragmentTest.ShadowMessenger.class, MyQrCodeBottomSheetFragmentTest.ShadowDeepLinks.class,
        MyQrCodeBottomSheetFragmentTest.ShadowBuddy.class})
public class MyQrCodeBottomSheetFragmentTest {

    // Raised by the shadow's request method; the test expects exactly 1 once the sheet is open, so
    // a second request would fail it.
    static int requests;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getDeepLinkManagerImpl() {
            return 5;
        }

        @Implementation
        protected long getMyselfImpl() {
            return 3;
        }
    }

    @Implements(DeepLinkV2Manager.class)
    public static class ShadowDeepLinks {
        @Implementation
        protected String sendContactLinkRequestImpl(long handle) {
            requests++;
            // Fixed request id for the link request.
            return "req-1";
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @RealObject
        private ZoomBuddy real;

        @Implementation
        protected String getScreenName() {
            return "Ann Lee";
        }

        @Implementation
        protected String getJid() {
            return "ann@chat";
        }
    }

    // Kept in a field so tearDown can destroy the profile page; it stays null if the test fails
    // before the page is built.
    private ActivityController<SimpleActivity> profile;

    @Before
    public void setUp() {
        requests = 0;
        ReflectionHelpers.setStaticField(DeepLinkV2ManagerUI.class, "instance", null);
    }

    @After
    public void tearDown() {
        if (profile != null) {
            profile.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    /** Taps the row of the open popup menu that shows the text. */
    private static void clickMenuRow(String text) {
        // A popup menu is drawn in its own window, outside the activity's view tree, so the method
        // scans every root view held in WindowManagerGlobal's private mViews list.
        Object windows = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance");
        List<View> roots = ReflectionHelpers.getField(windows, "mViews");
        for (View root : roots) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Only the first view with the text in each root is tried. The walk climbs its parents
            // until one has a click listener, because the text view itself may not be clickable;
            // the first click ends the method.
            for (View row = found.isEmpty() ? null : found.get(0); row != null;
                    row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.hasOnClickListeners()) {
                    row.performClick();
                    return;
                }
            }
        }
        // Reached only when no root held a clickable row with the text.
        throw new AssertionError("no menu row " + text);
    }

    @Test
    public void showsTheContactLinkAsAQrCode() {
        // From the main tabs: the top bar's avatar opens the profile, whose QR code offers "Share contact card".
        IMActivity main = SignInSupport.openMainTabs();
        ((NavigationPage) new ViewModelProvider(main).get(NavigationViewModel.class).getItem(IMActivity.TAB_MEETINGS)
                .getItemPage()).getParentFragment().getAvatarView().performClick();
        // The avatar click only records the intent it starts; the profile page is built from that
        // intent and taken through its lifecycle.
        profile = Robolectric.buildActivity(SimpleActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        profile.get().findViewById(R.id.qrImage).performClick();
        ShadowLooper.idleMainLooper();
        clickMenuRow(profile.get().getString(R.string.zm_profile_share_contact_card_948840));
        ShadowLooper.idleMainLooper();
        // The sheet is looked up among the child fragments of the profile's main fragment; get()
        // throws if no MyQrCodeBottomSheetFragment was added.
        Fragment sheet = profile.get().findMainFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyQrCodeBottomSheetFragment).findFirst().get();
        // Opening the sheet sent one contact link request.
        assertEquals(1, requests);

        // Delivers the created link by calling the UI callback directly, with 0 as its second
        // argument.
        DeepLinkV2ManagerUI.getInstance().onContactLinkCreated("https://example.invalid/c/ann", 0);
        ShadowLooper.idleMainLooper();

        ImageView qr = sheet.requireView().findViewById(R.id.iv_my_qr);
        // A drawable on the image shows that the link was turned into a QR image.
        assertNotNull(qr.getDrawable());
        assertEquals("Ann Lee", ((TextView) sheet.requireView().findViewById(R.id.tv_full_name)).getText().toString());
    }
}
