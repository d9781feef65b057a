/*
 * Drives the live transcript flow under Robolectric. It reports a successful action on the call
 * through the call service listener, opens the in-call screen, clicks a panel item, and answers
 * the first-run dialog with its negative button. It then opens the transcript screen that the
 * in-call screen started. Sentences arrive as serialized protos through the live transcription
 * listener singleton, with the main looper drained after each one. The open helper walks the queue
 * of started intents and builds each screen with Robolectric. It records each controller so that
 * tearDown can destroy every screen before closing the main tabs.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.proguard.LiveTranscriptItem;
import us.zoom.proguard.LiveTranscriptTextItem;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI;
import us.zoom.zphone.zpbx.ui.PBXInCallActivity;
import us.zoom.zphone.zpbx.ui.PBXInCallActivityTest;

/**
 * PHONE-20: the live transcript started from the in-call screen of a signed-in user's answered call opens its page,
 * which lists the sentences the core transcribes as they arrive; a sentence sent again under its id replaces its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXInCallActivityTest.ShadowPbxCallService.class, PBXInCallActivityTest.ShadowCallItem.class,
        PBXInCallActivityTest.ShadowPbxCallItem.class, PBXInCallActivityTest.ShadowCallService.class})
public class PBXLiveTranscriptActivityTest {
    /** The answered call of PBXInCallActivityTest's core. */
    private static final String CALL_ID = "call-1";

    // Each screen opened through open is added here in opening order, so tearDown can destroy it
    // even when an assertion fails partway.
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            // Screens are destroyed in the order they were opened, the in-call screen before the
            // transcript screen it started.
            screen.destroy();
        }
        // Runs after the screens are gone and undoes the openMainTabs call that each test starts
        // with.
        SignInSupport.closeMainTabs();
    }

    private static void sentence(String id, int seq, String text) {
        // Every sentence names the same speaker; only the id, seq and text change between calls.
        byte[] data = PhoneProtos.CmmLiveTranscriptionSentenceProto.newBuilder().setId(id).setSeq(seq).setTxt(text)
                .addSpeakers(PhoneProtos.CmmLiveTranscriptionSentenceProto.SpeakerProto.newBuilder().setName("Ann Lee"))
                .build().toByteArray();
        // The call id matches the one reported through OnCallActionResult, and the seq goes both
        // into the proto and into the call.
        ILiveTranscriptionCallListenerUI.getInstance().onReceivedLiveTranscriptSentence(CALL_ID, 1, seq, data);
        // Draining after each sentence makes the list apply it before the next one arrives or the
        // test reads the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sentencesOfTheCallAreListedAndUpdatedInPlace() {
        SignInSupport.openMainTabs();
        ICallServiceListenerUI.getInstance().OnCallActionResult(CALL_ID, 1, true, 0);
        PBXInCallActivity inCall = open(PBXInCallActivity.class, RuntimeEnvironment.getApplication());
        // The click is expected to start the transcript screen and show the dialog answered below;
        // draining the looper lets both happen first.
        inCall.onPanelItemClick(19);
        shadowOf(Looper.getMainLooper()).idle();
        // The first start asks whether transcripts start by themselves from now on: "Manually".
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The transcript screen is opened from inCall because its started-intent queue holds that
        // screen's intent.
        PBXLiveTranscriptActivity activity = open(PBXLiveTranscriptActivity.class, inCall);

        sentence("s1", 1, "Hello");
        // This sentence has the same id s1 as the previous one, so it replaces that row instead of
        // adding one; with s2 the list ends at two rows, not three.
        sentence("s1", 1, "Hello, how can I help?");
        sentence("s2", 2, "My order is late");

        RecyclerView list = activity.findViewById(AppResources.ViewIds.rvTranscription);
        // measure(0, 0) passes UNSPECIFIED specs, which is enough for the following layout to
        // create view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_transcription_msg);
        assertEquals("Hello, how can I help?", first.getText().toString());
    }

    @Test
    public void searchGoesOnPastARowThatIsNotText() throws InterruptedException {
        SignInSupport.openMainTabs();
        ICallServiceListenerUI.getInstance().OnCallActionResult(CALL_ID, 1, true, 0);
        PBXInCallActivity inCall = open(PBXInCallActivity.class, RuntimeEnvironment.getApplication());
        inCall.onPanelItemClick(19);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PBXLiveTranscriptActivity activity = open(PBXLiveTranscriptActivity.class, inCall);
        // A text row for s2 is built directly, and a plain LiveTranscriptItem is placed before it,
        // so the search has to move past a row that is not text.
        LiveTranscriptTextItem sentence = new LiveTranscriptTextItem("s2", 2, "Ann Lee", "My order is late", 0);
        PBXLiveTranscriptRecyclerView list = activity.findViewById(AppResources.ViewIds.rvTranscription);
        // setData replaces the rows the activity held, so the search sees exactly these two.
        list.setData(Arrays.asList(new LiveTranscriptItem("s1"), sentence));

        ((PBXLiveTranscriptSearchBar) activity.findViewById(R.id.searchBar)).getEditText().setText("order");
        // The search runs on a background thread.
        for (int i = 0; i < 200 && sentence.getSearchResult().isEmpty(); i++) {
            // Polls up to 200 times at 10 ms, about two seconds; if the search never finishes, the
            // assertion below fails on an empty list.
            Thread.sleep(10);
        }

        // The word "order" begins at index 3 of "My order is late" (M=0, y=1, space=2, o=3), so
        // the single match is 3.
        assertEquals(Collections.singletonList(3), sentence.getSearchResult());
    }

    /** Opens the next screen of this class that the given context started. */
    private <T extends Activity> T open(Class<T> screen, Context from) {
        Intent started;
        // Intents for other screens that come before the wanted one are taken off the queue and
        // dropped; the loop stops at the first match or when the queue is empty.
        do {
            // An Activity's starts are read from its own shadow; any other context falls back to
            // the application's queue.
            started = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                    : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !screen.getName().equals(started.getComponent().getClassName()));
        // Started is null only when the queue ran out without the wanted screen.
        assertNotNull(screen.getSimpleName() + " was not opened", started);
        // setup takes the screen through create, start, resume and visible with the started
        // intent, so the screen sees the extras it was opened with.
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        screens.add(controller);
        // Lets work the new screen posted during setup run before the caller uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
