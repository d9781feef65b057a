/*
 * Robolectric test of scanning a contact QR code from the profile page. The shadows treat any link
 * that contains "/c/" as a contact link, record the link given to decodeLink and return the
 * request id "req-9". They resolve a buddy only for "ann@chat", which has the name "Ann Lee". The
 * test goes from the main tabs through the profile's QR image to the "Scan QR code" row, which
 * must start the scanner page. It hands back a RESULT_OK with the link, which must start the
 * contact request page. Once that page is set up, the test answers the decode request by hand and
 * checks the name shown.
 */
package us.zoom.zimmsg.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationPage;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.QrCodeResultHandler;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;

/** CHAT-9: a scanned contact QR code opens the contact's card, named as the core decodes the link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScanContactQrCodeTest.ShadowMessenger.class, ScanContactQrCodeTest.ShadowDeepLinks.class,
        ScanContactQrCodeTest.ShadowBuddy.class})
public class ScanContactQrCodeTest {

    // The last link passed to decodeLink; cleared in setUp.
    static String decoded;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getDeepLinkManagerImpl() {
            return 5;
        }

        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            // Returns 0 for every other jid, so only the jid answered in the test resolves to a
            // buddy.
            return "ann@chat".equals(jid) ? 7 : 0;
        }
    }

    @Implements(DeepLinkV2Manager.class)
    public static class ShadowDeepLinks {
        @Implementation
        protected boolean isContactLinkImpl(long handle, String link) {
            // A link without "/c/" is not treated as a contact link.
            return link.contains("/c/");
        }

        @Implementation
        protected String decodeLinkImpl(long handle, String link) {
            decoded = link;
            // The test answers the decode with this same id.
            return "req-9";
        }
    }

    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @Implementation
        protected String getScreenName() {
            return "Ann Lee";
        }

        @Implementation
        protected String getJid() {
            return "ann@chat";
        }
    }

    private ActivityController<SimpleActivity> profile;

    @Before
    public void setUp() {
        decoded = null;
        // Called again before each launch that the test goes on to check.
        ActivityLauncher.prepare();
        ReflectionHelpers.setStaticField(DeepLinkV2ManagerUI.class, "instance", null);
        // The active network is given the internet capability, so a connectivity check through
        // NetworkCapabilities finds internet.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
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
        Object windows = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance");
        List<View> roots = ReflectionHelpers.getField(windows, "mViews");
        for (View root : roots) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View row = found.isEmpty() ? null : found.get(0); row != null;
                    row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.hasOnClickListeners()) {
                    row.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no menu row " + text);
    }

    @Test
    public void scannedContactCodeOpensTheContactsCard() {
        // From the main tabs: the top bar's avatar opens the profile, whose QR code offers "Scan QR code"; the scanner
        // page (the camera's) answers with the code's link.
        IMActivity main = SignInSupport.openMainTabs();
        ((NavigationPage) new ViewModelProvider(main).get(NavigationViewModel.class).getItem(IMActivity.TAB_MEETINGS)
                .getItemPage()).getParentFragment().getAvatarView().performClick();
        profile = Robolectric.buildActivity(SimpleActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SimpleActivity host = profile.get();
        ShadowLooper.idleMainLooper();
        ActivityLauncher.prepare();
        host.findViewById(R.id.qrImage).performClick();
        ShadowLooper.idleMainLooper();
        clickMenuRow(host.getString(R.string.zm_qr_scan_code_289199));
        // Both the scanner page and the card page run in SimpleActivity, so each is told apart by
        // the fragment class named in ARG_FRAGMENT_CLASS.
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanQRCodeContainerFragment.class.getName(), scan.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        ActivityLauncher.prepare();
        // Simulates the scanner's reply: RESULT_OK with the scanned link as the result URL extra.
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(QrCodeResultHandler.EXTRA_RESULT_URL, "https://example.invalid/c/ann"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SendContactRequestFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        // The card page is built from the intent that the scan result started.
        ActivityController<SimpleActivity> cardPage = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        SimpleActivity card = cardPage.get();
        ShadowLooper.idleMainLooper();
        // The card page sent the scanned link for decoding while it was being set up.
        assertEquals("https://example.invalid/c/ann", decoded);

        // Answers with the request id the shadow returned, 0 as the second argument, and the jid
        // the buddy shadow resolves.
        DeepLinkV2ManagerUI.getInstance().onDecodeResult("req-9", 0, "ann@chat");
        ShadowLooper.idleMainLooper();
        assertEquals("Ann Lee", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // Destroyed here because tearDown only handles the profile page.
        cardPage.pause().stop().destroy();
    }
}
