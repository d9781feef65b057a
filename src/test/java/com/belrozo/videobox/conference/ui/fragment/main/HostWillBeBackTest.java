/*
 * Adds the host-will-be-back fragment to a plain activity while the shadowed text util returns a
 * notice, and checks that the notice view shows it. It then empties the notice, posts a user
 * command event through the live data registry and expects the view to be gone. The static tip is
 * the only input the shadow reads, so the second assertion passes only if the fragment's refresh
 * on that event asks the text util again.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfTextUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * While the host is away the meeting shows the core's notice, and a host change brings the
 * notice the core gives then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostWillBeBackTest.ShadowConfTextUtil.class})
public class HostWillBeBackTest {

    /** The core's notice while the host is away. */
    @Implements(ConfTextUtil.class)
    public static class ShadowConfTextUtil {
        /**
         * Static so the test can change the notice between the first display and the refresh.
         */
        static String tip;

        @Implementation
        protected static String getHostMissingTipImpl() {
            return tip;
        }
    }

    @Test
    public void showsTheHostMissingNoticeAndRefreshesItOnHostChange() {
        ShadowConfTextUtil.tip = "The host will be back soon";
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ZmHostWillBeBackFragment.newInstance()).commitNow();
        // Drains the looper so anything the fragment posts while starting has run before the
        // notice is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView notice = activity.findViewById(AppResources.ViewIds.tvNotice);
        assertEquals("The host will be back soon", notice.getText().toString());
        assertEquals(View.VISIBLE, notice.getVisibility());

        // With an empty notice the view is expected to be GONE after the refresh, not visible with
        // blank text.
        ShadowConfTextUtil.tip = "";
        // Posts a user command event with the arguments as given; the idle that follows lets the
        // fragment observe it.
        ConfLiveDataRegistry.postUserCmd(new ConfCmdEvent(1, 1, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, notice.getVisibility());
    }
}
