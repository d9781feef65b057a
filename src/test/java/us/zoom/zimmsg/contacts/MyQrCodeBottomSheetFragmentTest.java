package us.zoom.zimmsg.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;

/** CHAT-9: "my QR code" asks the core for the user's contact link and shows it as a QR code with the user's name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MyQrCodeBottomSheetFragmentTest.ShadowMessenger.class, MyQrCodeBottomSheetFragmentTest.ShadowDeepLinks.class,
        MyQrCodeBottomSheetFragmentTest.ShadowBuddy.class})
public class MyQrCodeBottomSheetFragmentTest {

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

    @Before
    public void setUp() {
        requests = 0;
        ReflectionHelpers.setStaticField(DeepLinkV2ManagerUI.class, "instance", null);
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void showsTheContactLinkAsAQrCode() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MyQrCodeBottomSheetFragment.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        assertEquals(1, requests);

        DeepLinkV2ManagerUI.getInstance().onContactLinkCreated("https://example.invalid/c/ann", 0);
        ShadowLooper.idleMainLooper();

        ImageView qr = sheet.requireView().findViewById(R.id.iv_my_qr);
        assertNotNull(qr.getDrawable());
        assertEquals("Ann Lee", ((TextView) sheet.requireView().findViewById(R.id.tv_full_name)).getText().toString());
    }
}
