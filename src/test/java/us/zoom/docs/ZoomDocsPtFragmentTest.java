/*
 * Checks that opening a Docs link from chat shows the Docs fragment in its own activity and loads
 * the link with the chat origin added. The service starts the activity from the running host
 * activity. Because Robolectric only records that start, the test builds the activity from the
 * captured intent, drains the looper, and reads the last URL loaded by the fragment's web view.
 */
package us.zoom.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * WEBAPPS-2: a Docs link opened from chat shows the Docs page in its own screen, which loads the document with
 * the chat origin (from=team_chat) added to its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoomDocsPtFragmentTest {

    @Test
    public void docsLinkFromChatOpensThePageOnTheDocument() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        new PtZoomDocsServiceImpl().directShowZoomDocsPageWithUrl("https://docs.example.test/doc/1", 1);
        // The started intent is read from the host's shadow and launched by hand in the next line.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        // Drains the looper so the page's fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findMainFragment() instanceof ZoomDocsPtFragment);

        ZmSafeWebView webView = SignInSupport.findWebView(page.findMainFragment().getView());
        assertNotNull(webView);
        // The input ".../doc/1" is expected back with "?from=team_chat" appended.
        assertEquals("https://docs.example.test/doc/1?from=team_chat", shadowOf(webView).getLastLoadedUrl());
    }
}
