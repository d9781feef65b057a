/*
 * Adds the tasks fragment to a plain activity with a root URL and a module type in its arguments,
 * and checks that its web view loads that URL. The test then drives the page side of the bridge:
 * it posts a clipboard.write call as JSON to the JS interface registered under JsBridge.NAME. It
 * checks the text lands on the system clipboard and that the reply evaluated back into the page
 * carries return code 0 and the same call id.
 */
package us.zoom.zoomtasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.JsClient;

/** WEBAPPS-7: the tasks tab loads its home page into its web view, and the page's JS calls are answered. */
@RunWith(RobolectricTestRunner.class)
public class ZmTasksFragmentTest {

    @Test
    public void tasksPageLoadsHomeUrlAndAnswersJsCall() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmTasksFragment fragment = new ZmTasksFragment();
        Bundle args = new Bundle();
        // The fragment reads these keys by their literal names, so a rename on either side breaks
        // the load check below.
        args.putString("ARG_ROOT_URL", "https://localhost/tasks");
        args.putInt("module_type", 34);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tasks").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ZmSafeWebView webView = SignInSupport.findWebView(fragment.getView());
        assertNotNull(webView);
        assertEquals("https://localhost/tasks", shadowOf(webView).getLastLoadedUrl());

        // The bridge is the object the fragment registered on the web view, fetched from the
        // shadow under the same name the page uses.
        JsClient.JsBridge bridge = (JsClient.JsBridge) shadowOf(webView).getJavascriptInterface(JsClient.JsBridge.NAME);
        // jsCallId "3" is the caller's tag; the reply must echo it so the page can match the
        // answer to its request.
        bridge.postMessage("{\"functionName\":\"clipboard.write\",\"jsCallId\":\"3\",\"params\":{\"text\":\"task 1\"}}");
        // The call is handled through the main looper, so idling is needed before the clipboard
        // and the reply can be read.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("task 1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        // The reply JSON is embedded as a string inside the evaluated script, so its quotes appear
        // escaped; the message argument prints the full script on failure.
        assertTrue(answer, answer.contains("\\\"returnCode\\\":0") && answer.contains("\\\"jsCallId\\\":\\\"3\\\""));
    }
}
