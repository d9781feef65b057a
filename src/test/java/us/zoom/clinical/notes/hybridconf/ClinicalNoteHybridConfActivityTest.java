/*
 * Runs the clinical notes flow of the meeting process end to end under Robolectric. The service is
 * started with a command_line extra. The host conference manager is then taken from the factory
 * and asked to create and show its UI, and the activity Intent that this starts is used to build
 * the real activity. Finally, a JSON message sent to the notes fragment must make its web view
 * load the given URL with headers built from the message and the client.
 */
package us.zoom.clinical.notes.hybridconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import us.zoom.hybridsdk.host.internal.ZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.hybridsdk.internal.service.PTService;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.videomeetings.AppResources;

/**
 * WEBAPPS-3 (clinical notes in the meeting process): the conference service starts the notes UI, its
 * activity shows the notes page once the meeting sends the page to open, with the meeting's sign-in
 * and the client's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicalNoteHybridConfActivityTest {

    @Test
    public void meetingPageMessageOpensNotesPageWithSignInAndClientInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // create runs before startCommand, as the platform does for a first start; 0 is the flags
        // value and 1 the start id.
        Robolectric.buildService(ClinicalNoteHybridConfService.class,
                new Intent(app, ClinicalNoteHybridConfService.class).putExtra("command_line", "clinical_note"))
                .create().startCommand(0, 1);
        // the conference process binds the app process's PT service (it keeps that process up)
        assertEquals(PTService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The cast needs the factory to return this implementation once the service has started.
        // createUI comes before showUI, and the activity Intent is read after showUI.
        ZMHybridSDKHostConfMgr confMgr = (ZMHybridSDKHostConfMgr) HybridSDKHostFactory.getConfMgr();
        confMgr.getConfUIProviderDelegate().createUI();
        confMgr.getConfUIProviderDelegate().showUI();

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ClinicalNoteHybridConfActivity.class.getName(), shown.getComponent().getClassName());
        // Building the activity from the captured Intent keeps its extras, so the activity starts
        // with what showUI sent.
        ActivityController<ClinicalNoteHybridConfActivity> controller =
                Robolectric.buildActivity(ClinicalNoteHybridConfActivity.class, shown).setup();
        // Idled so the fragment container is filled before the notes fragment is looked up by its
        // id.
        shadowOf(Looper.getMainLooper()).idle();
        ClinicalNoteHybridConfFragment notes = (ClinicalNoteHybridConfFragment) controller.get()
                .getSupportFragmentManager().findFragmentById(AppResources.id.fragment_container);

        // Three message keys become headers: zak and actionId keep their names, and the device
        // type key is sent on as deviceOs. clientVersion is not in the message, so it must come
        // from the client side.
        notes.onMessageReceived(4, "{\"url\":\"https://notes.example.test/visit\",\"zak\":\"zak-1\","
                + "\"actionId\":\"a-7\",\"x-zoom-app-device-type\":\"android\"}");

        WebView webView = ((UnifyWebView) notes.getView()).requireWebView();
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://notes.example.test/visit", shadow.getLastLoadedUrl());
        // The Robolectric WebView shadow keeps the extra headers passed to the last loadUrl call.
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        assertNotNull(headers);
        assertEquals("zak-1", headers.get("zak"));
        assertEquals("a-7", headers.get("actionId"));
        assertEquals("android", headers.get("deviceOs"));
        // Only the presence of clientVersion is checked, not its value.
        assertTrue(headers.containsKey("clientVersion"));
    }
}
