/*
 * Feeds the meeting chat list page by pushing sync answers through the messenger UI sink's
 * singleton, as the core would. page() serializes an MCCSyncMessageResp for session s1 and message
 * m1, with a lastValue and one result from Ann per body. The first answer, with an empty
 * lastValue, must fill the list with its two items. A second answer with lastValue "cursor1" must
 * add its item to them.
 */
package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** The meeting chat behind a chat card: the core's answer to the page's sync fills the list, a later page is appended. */
@RunWith(RobolectricTestRunner.class)
public class IMMeetingChatMessageListFragmentTest {

    /**
     * The request parameters use the same session and message ids that the test passes as fragment
     * arguments. The results keep the order of bodies.
     */
    private static byte[] page(String lastValue, String... bodies) {
        ZMsgProtos.MCCSyncMessageResp.Builder resp = ZMsgProtos.MCCSyncMessageResp.newBuilder()
                .setReqParam(ZMsgProtos.MCCSyncMessageParam.newBuilder().setSessionId("s1").setMessageId("m1").setLastValue(lastValue));
        for (String body : bodies) {
            resp.addResult(ZMsgProtos.MCCMessageInfo.newBuilder().setSenderName("Ann").setBody(body));
        }
        return resp.build().toByteArray();
    }

    @Test
    public void syncAnswerFillsThenAppendsTheList() {
        // Called only for its side effect, so that the holder exists before the fragment starts.
        ZoomMessengerHolder.getInstance();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("sessionID", "s1");
        args.putString("messageID", "m1");
        args.putString("meetingID", "99");
        args.putString("meetingTopic", "Weekly sync");
        IMMeetingChatMessageListFragment page = new IMMeetingChatMessageListFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(AppResources.ViewIds.recyclerView);

        // The first answer has an empty lastValue and two bodies, so the list is expected to hold
        // 2 items once the looper has run.
        ZmMessengerUISink.INSTANCE.MCC_OnSyncMessage("", page("", "hello", "agenda?"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs; laying out at 1000x2000 then creates the row
        // views, and child 0 shows the first body.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView firstText = list.getChildAt(0).findViewById(AppResources.ViewIds.inflatedSimpleEmojiTextView);
        assertEquals("hello", firstText.getText().toString());

        // Checked without idling the main looper, so this passes only if the sink call itself
        // updates the adapter. Two items plus one gives 3.
        ZmMessengerUISink.INSTANCE.MCC_OnSyncMessage("", page("cursor1", "bye"));
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
