/*
 * Makes a floating reaction view the whole content of a test activity, starts it, and feeds one
 * emoji reaction into the process-emoji sink singleton with an encoded conference instance. The
 * view should then hold a single visible child with its animation shown and the sender name taken
 * from the sink arguments. After stopRunning, that same child should be hidden rather than
 * removed.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmProcessEmojiUniversalUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-9 (floating reactions): a clap someone sends floats up over the meeting as its animation with
 * the sender's name, and stopping the reactions takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmFloatingReactionViewTest {

    @Test
    public void clapFromOthersFloatsWithSenderNameUntilStopped() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmFloatingReactionView reactions = new ZmFloatingReactionView(conf);
        conf.setContentView(reactions);
        // Drains the looper after setContentView so the view is attached before startRunning is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        reactions.startRunning();

        ZmProcessEmojiUniversalUISink.INSTANCE.OnProcessEmojiReactionReceived(
                ConfInstInfoCodec.INSTANCE.encode(new ConfInstInfo(1, ConfInstInfo.NO_ROOM)),
                false, 0, 7L, "Ann", "\uD83D\uDC4F\uD83C\uDFFD", 1);

        // No looper pass follows the sink call, so the child is expected to be added during that
        // call itself.
        assertEquals(1, reactions.getChildCount());
        View item = reactions.getChildAt(0);
        assertEquals(View.VISIBLE, item.getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.anim_reaction).getVisibility());
        assertEquals("Ann", ((TextView) item.findViewById(R.id.item_name)).getText().toString());

        reactions.stopRunning();
        assertEquals(View.GONE, item.getVisibility());
    }
}
