package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** The core's answer about a session email request reaches the page; status 210 for its own request closes it, others' answers do not. */
@RunWith(RobolectricTestRunner.class)
public class MMSessionEmailFragmentTest {

    private static byte[] answer(String requestId, int status) {
        return ZMsgProtos.XmppSessionEmailNotifyInfo.newBuilder()
                .setStatusCode(status).setXmppSessionEmailID(requestId).build().toByteArray();
    }

    @Test
    public void answerToItsRequestWithStatus210ClosesThePage() {
        ZoomMessengerHolder.getInstance();
        // Without the messenger the page asks nothing of the account (with it, an account without session emails closes it).
        ZmMessageSDKMgr.INSTANCE.release();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString(MMSessionEmailFragment.SESSION_ID_KEY, "channel1");
        MMSessionEmailFragment page = new MMSessionEmailFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ZmMessengerUISink.INSTANCE.SinkXmppSessionEmailNotifyInfo(answer("another-request", 210));
        assertFalse(activity.isFinishing());

        ZmMessengerUISink.INSTANCE.SinkXmppSessionEmailNotifyInfo(answer("", 210));
        assertTrue(activity.isFinishing());
    }
}
