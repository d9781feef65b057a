/*
 * Opens the meeting chat page as its own activity, types and sends a message, and checks that a
 * listener kept under the key 'test' in ServiceLocator3 is told the chat changed. The native send
 * is shadowed to succeed. First, ConfContext2's conference and user tables are emptied and the SDK
 * components reset, so earlier tests leave no meeting state behind. tearDown removes the listener,
 * destroys the chat activity and calls ActivityLauncher.prepare again, as the test does before
 * launching.
 */
package us.zoom.proguard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.NormalConfChatFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** A chat sent in the meeting chat page reaches the meeting's keyed event listeners as a chat update (the join flow's waiting room listens so). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingChatUpdatedTest.ShadowConfInstNative.class})
public class MeetingChatUpdatedTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        @Implementation
        protected boolean sendChatMessageTo(ConfInstInfo c, long value, String s, int n) {
            return true;
        }
    }

    // Kept in a field so tearDown can destroy the activity even when an assertion fails.
    private ActivityController<SimpleActivity> chat;

    @After
    public void tearDown() {
        ServiceLocator3.getInstance().removeListener("test");
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        ActivityLauncher.prepare();
    }

    @Test
    public void aSentChatTellsTheMeetingListenersTheChatChanged() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ActivityLauncher.prepare();
        List<Integer> heard = new ArrayList<>();
        ServiceLocator3.getInstance().addListener("test", new UICmdListenerBase<Object>(null) {
            @Override
            public boolean onChatMessagesReceived(int confInstType, boolean isLargeGroup,
                    @NonNull List<ChatMessageInfo> messages) {
                // Records how many messages each chat update carries.
                heard.add(messages.size());
                return true;
            }
        });
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // Starts the chat activity from the conference activity; Robolectric records the intent
        // instead of launching it, so the next line builds the activity from
        // getNextStartedActivity.
        NormalConfChatFragment.showAsActivityForItem(conf, 0, null);
        chat = Robolectric.buildActivity(SimpleActivity.class, shadowOf(conf).getNextStartedActivity()).setup();
        // Idling lets the fragment transactions run, so the chat fragment is attached before the
        // search below.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = null;
        for (Fragment f : chat.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalConfChatFragment) {
                page = f;
            }
        }
        // Throws a NullPointerException if no NormalConfChatFragment was found.
        View root = page.requireView();
        ((EditText) root.findViewById(R.id.edtMessage)).setText("hi");

        root.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one update with an empty message list is expected: the listener hears that the
        // chat changed, not the sent text itself.
        assertEquals(List.of(0), heard);
    }
}
