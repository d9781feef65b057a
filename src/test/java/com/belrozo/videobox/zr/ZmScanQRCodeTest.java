package com.belrozo.videobox.zr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.view.PairByQRFragment;

/**
 * PREMEETING-5: the room asks a user signed in from the launcher for a QR code; the scanner screen opens over the main
 * tabs in front, its pairing page starts the camera page, and the code read there goes to the room manager, which
 * pairs with the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmScanQRCodeTest.ShadowZRMgr.class)
public class ZmScanQRCodeTest {

    @Implements(ZMSpacesZRMgr.class)
    public static class ShadowZRMgr {
        static String scanned;

        @Implementation
        protected boolean scanQRCodeImpl(boolean isOldQRCode, String frame, String uuid) {
            scanned = frame;
            return true;
        }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        Field lastStart = ActivityLauncher.class.getDeclaredField("sLastComponent");
        lastStart.setAccessible(true);
        lastStart.set(null, null);
        ShadowZRMgr.scanned = null;
        // the app's start initialises the room manager; an earlier test may have made that object without this
        // test's shadow, so it is made anew and initialised the same way
        assertTrue(ZMSpacesZRMgr.getInstance().isInitialized());
        ReflectionHelpers.setStaticField(ZMSpacesZRMgr.class, "instance", null);
        ZMSpacesZRMgr.getInstance().init(0);
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
        ReflectionHelpers.setStaticField(ZMSpacesZRMgr.class, "instance", null);
    }

    @Test
    public void roomAsksForQrCodeAndTheScannedCodeReachesTheRoomManager() {
        IMActivity front = SignInSupport.openMainTabs();
        ZMSpacesZRMgr.getInstance().onScanQRCode();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanner = shadowOf(front).getNextStartedActivity();
        assertEquals(ZmScanQRCodeActivity.class.getName(), scanner.getComponent().getClassName());

        ZmScanQRCodeActivity host = Robolectric.buildActivity(ZmScanQRCodeActivity.class, scanner).setup().get();
        Fragment page = host.getSupportFragmentManager().findFragmentByTag("PairByQRFragment");
        assertTrue(page instanceof PairByQRFragment);
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SimpleActivity.class.getName(), camera.getComponent().getClassName());

        Intent result = new Intent().putExtra("ARG_RESULT_URL", "https://room.example.test/pair?code=42");
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://room.example.test/pair?code=42", ShadowZRMgr.scanned);
    }
}
