package com.belrozo.videobox.conference.ui.view.topbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.util.SparseArray;
import android.view.View;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.feature.qa.view.ZmQAAnswererFragment;
import us.zoom.feature.qa.view.ZmQAAskerFragment;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Job MEETING_FEATURES-10 (Q&A): the top bar's Q&A button opens the askers' Q&A screen for a participant outside host
 * mode, and the answerers' screen for a webinar's panelist side.
 */
@RunWith(RobolectricTestRunner.class)
public class TopToolbarQATest {
    /** The native core's main conference: a webinar (context handle 7). */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 7;
        }
    }

    @Implements(CmmConfContext.class)
    public static class ShadowWebinar {
        @Implementation
        protected boolean isWebinarImpl(long nativeHandle) {
            return true;
        }
    }

    @Test
    public void qaButtonOpensAskerScreen() {
        assertTrue(opensScreen(ZmQAAskerFragment.class));
    }

    @Test
    @Config(shadows = {ShadowConfInst.class, ShadowWebinar.class})
    public void qaButtonOpensAnswererScreenInAWebinarForANonAttendee() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        try {
            assertTrue(opensScreen(ZmQAAnswererFragment.class));
        } finally {
            ZmMeetingSDKMgr.INSTANCE.release();
            MainboardGate.release();
        }
    }

    private boolean opensScreen(Class<? extends Fragment> screen) {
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
        boolean shown = false;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            shown |= screen.isInstance(f);
        }
        return shown;
    }
}
