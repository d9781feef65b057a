/*
 * Two tests drive the clinical notes tab page through its web view's script bridge. The first
 * registers a provider route for the clinical note service interface and gets the page from that
 * service. It sends a getMeetingStatus call through the page's JavaScript interface and expects
 * the reply script to carry the same jsCallId. It then pushes a note event through the service and
 * expects a script naming onClinicalNoteEvent and the file. The second test feeds meeting UI state
 * messages to the shared meeting bridge and checks how the page's container and scripts respond.
 */
package us.zoom.clinical.notes.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.clinical.notes.ZmClinicalNoteServiceImpl;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService;
import us.zoom.proguard.ClinicalMeetingBridge;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.JsClient;

/**
 * WEBAPPS-3: the clinical notes tab (the routed service's main-tab page) answers the page's meeting-status call and
 * hands a pushed note event to the page; the notes meeting's UI state hides the page while it runs and its end goes to
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CNotePtListFragmentTest {

    @After
    public void resetRouter() {
        // Clears the provider entry registered by the first test so it does not stay in the static
        // router.
        BridgeRouter.reset();
    }

    @Test
    public void notesTabAnswersPageAndForwardsPushedNoteEvent() {
        // An inline module adds only the provider entry, so getService can find the implementation
        // without the full route tables; fullLoad adds nothing.
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                // Keyed by the interface's class name, which matches the class passed to
                // getService below.
                routers.put(IZClinicalNoteService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmClinicalNoteServiceImpl.class, "/clinicalnotes/ZClinicalNoteService", "clinicalnote", null));
            }
        });
        IZClinicalNoteService service = BridgeRouter.getService(IZClinicalNoteService.class);
        assertNotNull(service);
        Fragment page = service.getClinicalNotesFragment();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "notes").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ZmSafeWebView webView = SignInSupport.findWebView(page.getView());
        assertNotNull(webView);
        // The bridge object is taken from the web view shadow under the name it was added with, so
        // the call goes in the way the page's own script would make it.
        JsClient.JsBridge bridge = (JsClient.JsBridge) shadowOf(webView).getJavascriptInterface(JsClient.JsBridge.NAME);
        // The message names the function and a jsCallId of 7, and the reply must echo that id so
        // the page can match it to its call.
        bridge.postMessage("{\"functionName\":\"getMeetingStatus\",\"jsCallId\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        // The id is searched for with escaped quotes, so the reply must embed the JSON as an
        // escaped string inside the script. The script itself is the failure message, so a
        // mismatch shows what was sent.
        assertTrue(answer, answer != null && answer.contains("\\\"jsCallId\\\":\\\"7\\\""));

        ((ZmClinicalNoteServiceImpl) service).onPushNotifyClinicalNoteEvent("visit.txt", 2);
        // Idled before reading, since the script for the pushed event only appears once posted
        // main-looper work runs.
        shadowOf(Looper.getMainLooper()).idle();
        String event = shadowOf(webView).getLastEvaluatedJavascript();
        // The script must name both the page function and the file passed to the push; the 2 is
        // not checked.
        assertTrue(event, event.contains("onClinicalNoteEvent") && event.contains("visit.txt"));
    }

    @Test
    public void meetingStateHidesPageThenEndShowsItAndTellsPage() {
        // The page comes straight from a new service instance, not through the router, so this
        // test needs no route registration.
        CNotePtListFragment page = (CNotePtListFragment) new ZmClinicalNoteServiceImpl().getClinicalNotesFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "notes").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ZmSafeWebView webView = SignInSupport.findWebView(page.getView());
        assertNotNull(webView);
        // The checks look at the web view's parent, since the meeting state hides and shows that
        // container.
        View container = (View) webView.getParent();

        // Nothing is idled before the checks, so hiding the container and setting the in-meeting
        // flag must both happen within this call.
        ClinicalMeetingBridge.INSTANCE.onMessageReceived(6, "{\"action\":\"confUIStateChanged\",\"state\":1}");
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(ClinicalMeetingBridge.INSTANCE.isInMeeting());

        // State 0 must bring the page back; unlike the state 1 case, its checks come after idling.
        ClinicalMeetingBridge.INSTANCE.onMessageReceived(6, "{\"action\":\"confUIStateChanged\",\"state\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The page learns of the end through an onMeetingEnd script, read as the last one the web
        // view evaluated.
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("onMeetingEnd"));
    }
}
