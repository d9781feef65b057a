/*
 * Walks the team chat UI, using the messenger, session, group and drafts shadows from
 * IMDraftsStandaloneActivityTest. It seeds one scheduled draft, opens the Drafts tab and its
 * Scheduled sub-tab, long-presses the draft, picks the edit-scheduled-time entry from the popup
 * menu, and saves the picker without changing anything. The draft stored in the shadow map must
 * then keep its scheduled time and no longer be active. The list fills asynchronously, so the test
 * idles the main looper in small steps until the adapter has an item or five seconds of wall time
 * pass.
 */
package us.zoom.zmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.TeamChatTabs;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsStandaloneActivityTest;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubScheduleFragment;

/**
 * CHAT-5: the team chat's Drafts tab, Scheduled: a scheduled message's "edit scheduled time" opens the picker at the
 * message's send time, and saving hands it to the core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMDraftsStandaloneActivityTest.ShadowMessenger.class, IMDraftsStandaloneActivityTest.ShadowSession.class,
        IMDraftsStandaloneActivityTest.ShadowGroup.class, IMDraftsStandaloneActivityTest.ShadowDrafts.class})
public class MMScheduledMessageDateTimePickerFragmentTest {

    // 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours after the class loads, so the seeded time lies
    // in the future. Saving unchanged must keep exactly this value.
    static final long SEND_AT = System.currentTimeMillis() + 2 * 60 * 60 * 1000L;

    @After
    public void tearDown() {
        // Closes the main tabs, so the next test starts without them.
        SignInSupport.closeMainTabs();
    }

    // Depth-first search returning the first RecyclerView in child order, or null if the tree has
    // none, so the list is found without knowing its id.
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savingReschedulesTheMessage() {
        // The drafts map lives in the shadow's companion object and is shared across tests, so it
        // is cleared before the single draft d1 is seeded.
        IMDraftsStandaloneActivityTest.ShadowDrafts.Companion.getDrafts().clear();
        // The seeded draft is active; the final assertion expects saving to turn that flag off.
        IMDraftsStandaloneActivityTest.ShadowDrafts.Companion.getDrafts().put("d1", ZMsgProtos.DraftItemInfo.newBuilder()
                .setSessionId("team@conf").setDraftId("d1").setDraft("text").setScheduledTime(SEND_AT)
                .setModifiedTime(System.currentTimeMillis()).setActiveDraft(true).build());
        IMTeamChatFragment teamChat = TeamChatTabs.open();
        IMDraftsFragment drafts = TeamChatTabs.tap(teamChat,
                teamChat.getString(R.string.zm_mm_cl_tab_item_drafts_868475), IMDraftsFragment.class);
        TeamChatTabs.tapText(drafts.requireView(), drafts.getString(R.string.zm_scheduled_message_tab_scheduled_479453));
        IMDraftsSubScheduleFragment scheduled = TeamChatTabs.find(drafts.getChildFragmentManager(),
                IMDraftsSubScheduleFragment.class).get(0);
        RecyclerView list = findList(scheduled.requireView());
        long end = System.currentTimeMillis() + 5000;
        // Waits up to five seconds of wall time, advancing the looper 50 ms per pass, for the
        // adapter to exist and hold an item.
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A RecyclerView binds rows only once measured and laid out; at 1080 by 1920, position 0
        // then has a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Advances 500 ms so the long-press menu is showing before it is fetched as the latest
        // popup window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TeamChatTabs.tapText(menu.getContentView(), drafts.getString(R.string.zm_mm_draft_tab_edit_scheduled_time_996771));
        // The picker is looked up in the activity's fragment manager under the tag
        // MMDraftsScheduleFragment, not in the drafts page's child manager.
        MMScheduledMessageDateTimePickerFragment picker = (MMScheduledMessageDateTimePickerFragment)
                drafts.requireActivity().getSupportFragmentManager().findFragmentByTag("MMDraftsScheduleFragment");
        picker.requireView().findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ZMsgProtos.DraftItemInfo updated = IMDraftsStandaloneActivityTest.ShadowDrafts.Companion.getDrafts().get("d1");
        // Saving without changing the time keeps SEND_AT, and the draft is no longer the active
        // one.
        assertEquals(SEND_AT, updated.getScheduledTime());
        assertFalse(updated.getActiveDraft());
    }
}
