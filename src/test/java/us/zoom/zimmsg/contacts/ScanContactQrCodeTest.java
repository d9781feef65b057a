package us.zoom.zimmsg.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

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

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.QrCodeResultHandler;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;

/** CHAT-9: a scanned contact QR code opens the contact's card, named as the core decodes the link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScanContactQrCodeTest.ShadowMessenger.class, ScanContactQrCodeTest.ShadowDeepLinks.class,
        ScanContactQrCodeTest.ShadowBuddy.class})
public class ScanContactQrCodeTest {

    static String decoded;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getDeepLinkManagerImpl() {
            return 5;
        }

        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            return "ann@chat".equals(jid) ? 7 : 0;
        }
    }

    @Implements(DeepLinkV2Manager.class)
    public static class ShadowDeepLinks {
        @Implementation
        protected boolean isContactLinkImpl(long handle, String link) {
            return link.contains("/c/");
        }

        @Implementation
        protected String decodeLinkImpl(long handle, String link) {
            decoded = link;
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

    @Before
    public void setUp() {
        decoded = null;
        ActivityLauncher.prepare();
        ReflectionHelpers.setStaticField(DeepLinkV2ManagerUI.class, "instance", null);
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void scannedContactCodeOpensTheContactsCard() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Fragment scanner = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(scanner, "scan").commitNow();

        QrCodeResultHandler.INSTANCE.handle(scanner,
                new Intent().putExtra(QrCodeResultHandler.EXTRA_RESULT_URL, "https://example.invalid/c/ann"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SendContactRequestFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        ActivityController<SimpleActivity> cardPage = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        SimpleActivity card = cardPage.get();
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.invalid/c/ann", decoded);

        DeepLinkV2ManagerUI.getInstance().onDecodeResult("req-9", 0, "ann@chat");
        ShadowLooper.idleMainLooper();
        assertEquals("Ann Lee", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        cardPage.pause().stop().destroy();
    }
}
