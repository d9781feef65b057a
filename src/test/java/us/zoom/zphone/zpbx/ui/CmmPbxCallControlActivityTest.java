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

import us.zoom.proguard.CallControlItem;
import us.zoom.videomeetings.R;

/**
 * PHONE-16: the call-control screen (declared in the manifest) shows, for a user signed in from the launcher, the app
 * that asks to control the user's calls; the core offers no durations here, so there is none to pick, and Cancel closes
 * it. No first-commit line opens the screen, so the test opens it with its own show() (README, PHONE).
 */
@RunWith(RobolectricTestRunner.class)
public class CmmPbxCallControlActivityTest {

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void requestShowsTheAppAndCancelClosesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        CmmPbxCallControlActivity.show(app, new CallControlItem("crm", "CRM", "request-1", "ddi"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));

        CmmPbxCallControlActivity screen = Robolectric.buildActivity(CmmPbxCallControlActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("CmmPbxCallControlDialogFragment")
                .requireView();
        assertTrue(((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString().contains("CRM"));
        assertEquals(0, ((RadioGroup) dialog.findViewById(R.id.rgOptions)).getChildCount());

        dialog.findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
