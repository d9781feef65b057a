package us.zoom.zimmsg.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import us.zoom.videomeetings.AppResources;

/** A chat app's jump into a channel the messenger cannot open tells why and opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class ZmIMChatServiceImplTest {

    @Test
    public void jumpToUnopenableChannelShowsReason() {
        Application app = RuntimeEnvironment.getApplication();
        // No messenger is signed in, so no session can be opened.
        new ZmIMChatServiceImpl().jumpToChatChannel("g1@conference.example", null, null, false, false);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(AppResources.string.zm_mm_unable_access_session_639251), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
