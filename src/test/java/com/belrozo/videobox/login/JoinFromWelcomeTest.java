package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-9 (join from the start screen): the welcome screen's Join opens the join page titled "join a meeting"
 * with its join form in the pager (it came up empty while opened without its source).
 */
@RunWith(RobolectricTestRunner.class)
public class JoinFromWelcomeTest {
    @Test
    public void joinOpensTheJoinForm() {
        ActivityLauncher.prepare();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btnJoinConf).performClick();
        Intent open = shadowOf(welcome).getNextStartedActivity();

        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.zm_lbl_join_a_meeting_21854),
                ((TextView) page.findViewById(R.id.join_conf_title_view)).getText().toString());
        assertNotNull(((ViewPager2) page.findViewById(R.id.zm_join_conf_viewpager2)).getAdapter());
    }

    @Before
    public void registerServices() {
        SignInSupport.registerServices();
    }

    @After
    public void resetRouter() {
        BridgeRouter.reset();
    }
}
