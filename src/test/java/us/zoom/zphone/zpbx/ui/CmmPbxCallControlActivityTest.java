package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.CallControlItem;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

/**
 * PHONE-16: for a user signed in from the launcher, an app's request to control the user's calls opens the call-control
 * screen (declared in the manifest); the duration the user picks there is handed to the core with the app's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CmmPbxCallControlActivityTest.ShadowPbxModule.class,
        CmmPbxCallControlActivityTest.ShadowCallControl.class})
public class CmmPbxCallControlActivityTest {

    /** The signed-in user's PBX module (see the core's stand-in) with its call-control API. */
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected long getSIPCallControlAPIImpl(long handle) {
            return 4L;
        }
    }

    @Implements(ISIPCallControlAPI.class)
    public static class ShadowCallControl {
        static String appId;
        static boolean registered;
        static long duration;

        @Implementation
        protected long[] queryCallControlOptionDurationsImpl(long handle) {
            return new long[] {0L, 3600L, -1L};
        }

        @Implementation
        protected boolean setAppCallControlStatusImpl(long handle, String id, String user, boolean isRegister,
                long timeStamp, String ddi) {
            appId = id;
            registered = isRegister;
            duration = timeStamp;
            return true;
        }
    }

    @Before
    public void setUp() {
        ShadowCallControl.appId = null;
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void requestOpensTheScreenAndThePickedDurationReachesTheCore() {
        Application app = RuntimeEnvironment.getApplication();
        CmmPbxCallControlActivity.show(app, new CallControlItem("crm", "CRM", "request-1", "ddi"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));

        CmmPbxCallControlActivity screen = Robolectric.buildActivity(CmmPbxCallControlActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("CmmPbxCallControlDialogFragment")
                .requireView();
        TextView title = dialog.findViewById(R.id.tvTitle);
        assertTrue(title.getText().toString().contains("CRM"));
        RadioGroup options = dialog.findViewById(R.id.rgOptions);
        options.check(1);
        dialog.findViewById(R.id.tvOk).performClick();

        assertEquals("crm", ShadowCallControl.appId);
        assertTrue(ShadowCallControl.registered);
        assertEquals(3600L, ShadowCallControl.duration);
    }
}
