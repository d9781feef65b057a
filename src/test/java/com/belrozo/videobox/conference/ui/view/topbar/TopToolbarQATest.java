package com.belrozo.videobox.conference.ui.view.topbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.feature.qa.view.ZmQAAskerFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** Job MEETING_FEATURES-10 (Q&A): the top bar's Q&A button opens the askers' Q&A screen for a participant outside host mode. */
@RunWith(RobolectricTestRunner.class)
public class TopToolbarQATest {
    @Test
    public void qaButtonOpensAskerScreen() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmTabletMeetingTopToolbarControlLayout toolbar = (ZmTabletMeetingTopToolbarControlLayout)
                LayoutInflater.from(conf).inflate(R.layout.zm_conf_control_view_topbar_tablet, null);
        toolbar.initialize(toolbar, null);

        // The launcher drops a second start of the same screen within its repeat window; another test of this
        // sandbox may just have started one at the same clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View qa = toolbar.findViewById(R.id.rlQa);
        assertTrue(qa.performClick());

        Intent opened = shadowOf(conf).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SimpleActivity.class.getName(), opened.getComponent().getClassName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean asker = false;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            asker |= f instanceof ZmQAAskerFragment;
        }
        assertTrue(asker);
    }
}
