package us.zoom.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.SimpleActivity;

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
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findMainFragment() instanceof ZoomDocsPtFragment);

        ZmSafeWebView webView = findWebView(page.findMainFragment().getView());
        assertNotNull(webView);
        assertEquals("https://docs.example.test/doc/1?from=team_chat", shadowOf(webView).getLastLoadedUrl());
    }

    private static ZmSafeWebView findWebView(View view) {
        if (view instanceof ZmSafeWebView) {
            return (ZmSafeWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ZmSafeWebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
