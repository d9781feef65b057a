/*
 * Feeds voicemail events to the list page through mailbox listener objects, then checks the empty
 * hint, the list rows and select mode. Events are created with the constructor flag true for this
 * list's mailbox and false for the other mailbox. The list's differ runs off the main thread, so
 * idleUntil alternates idling and short sleeps until a condition on the adapter holds.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpsi.server.mitel.IMitelVoicemailListControllerListenerUI;

/** Mitel voicemail list: an empty mailbox shows its hint; messages the mailbox creates fill the list; select mode ends on back. */
@RunWith(RobolectricTestRunner.class)
public class MitelVoicemailFragmentTest {

    private static byte[] message(String id, boolean heard) {
        // Each message has the given id and heard flag, a 30-second duration and sender extension
        // "201".
        return PhoneProtos.MitelVMMessageProto.newBuilder().setMessageId(id).setIsHeard(heard).setDurationSeconds(30)
                .setSender(PhoneProtos.MitelVMMessageSenderProto.newBuilder().setExtension("201")).build().toByteArray();
    }

    /** The list differ compares old and new rows off the main thread, so the main looper is idled until the rows settle. */
    private static void idleUntil(BooleanSupplier settled) {
        // Runs at most 50 rounds of idle plus a 20 ms sleep, about one second, and stops early
        // once settled. If the condition never holds, the assertions that follow fail.
        for (int i = 0; i < 50 && !settled.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the differ's worker thread time to finish, and the next idle
            // delivers what it posted to the main looper.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createdMessagesFillTheListAndBackLeavesSelectMode() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MitelVoicemailFragment page = MitelVoicemailFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "vm").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.requireView();
        TextView hint = root.findViewById(R.id.textHint);
        assertEquals(host.getString(R.string.zm_pbx_mitel_voicemail_nothing_to_show_957189), hint.getText().toString());
        // Select is disabled while the list is empty.
        assertFalse(root.findViewById(R.id.btnSelect).isEnabled());

        IMitelVoicemailListControllerListenerUI mailbox = new IMitelVoicemailListControllerListenerUI(true);
        mailbox.OnMessageCreated(message("vm-1", true), 0);
        // Both messages come from the mailbox marked true, one heard and one unheard.
        mailbox.OnMessageCreated(message("vm-2", false), 0);
        // the other mailbox's events are not this list's
        new IMitelVoicemailListControllerListenerUI(false).OnMessageCreated(message("vm-3", false), 0);
        RecyclerView list = root.findViewById(R.id.voicemailRecyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() != 0);

        // Two rows, not three, because vm-3 came from the other mailbox.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.layoutEmpty).getVisibility());
        // The Select button is enabled once the list holds rows.
        assertTrue(root.findViewById(R.id.btnSelect).isEnabled());

        page.enterSelectMode();
        assertTrue(page.isInSelectMode());
        // The first back press is consumed to leave select mode; the second is not consumed,
        // because there is nothing left to close.
        assertTrue(page.handleNestedBackPress());
        assertFalse(page.isInSelectMode());
        assertFalse(page.handleNestedBackPress());
    }

    @Test
    public void emptiedListLeavesSelectModeOnTheAdapter() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MitelVoicemailFragment page = MitelVoicemailFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "vm").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.requireView().findViewById(R.id.voicemailRecyclerView);
        // The cast gives access to getSelectMode, which the test compares with the page's own
        // state.
        VoicemailListAdapter adapter = (VoicemailListAdapter) list.getAdapter();

        IMitelVoicemailListControllerListenerUI mailbox = new IMitelVoicemailListControllerListenerUI(true);
        mailbox.OnMessageCreated(message("vm-9", false), 0);
        idleUntil(() -> adapter.getItemCount() != 0);
        page.enterSelectMode();
        // Entering select mode on the page also sets it on the adapter.
        assertTrue(adapter.getSelectMode());

        // the mailbox deletes its only message while select mode is on
        mailbox.OnMessageDeleted("vm-9", 0);
        // Waits until the deletion has passed through the differ and the adapter is empty.
        idleUntil(() -> adapter.getItemCount() == 0);

        assertEquals(0, adapter.getItemCount());
        assertFalse(page.isInSelectMode());
        // Emptying the list ends select mode both on the page and on the adapter.
        assertFalse(adapter.getSelectMode());
    }
}
