/*
 * Creates the phone reaction sample view with the application context. It is initialised with the
 * meeting messenger holder and an empty navigation context. A listener records the index, text and
 * key of each selected emoji. Clicking the view with id emoji2 is then expected to report index 1
 * together with that emoji's text and key.
 */
package us.zoom.zphone.zpbx.ui.sms.sticker;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belrozo.videobox.emoji.EmojiNavigationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

/** Starting the SMS reaction row fills it with the phone's own six emoji; a tap reports the emoji and its key. */
@RunWith(RobolectricTestRunner.class)
public class ZmPhoneReactionEmojiSampleViewTest {

    @Test
    public void initShowsThePhoneRowAndATapReportsItsKey() {
        ZmPhoneReactionEmojiSampleView view = new ZmPhoneReactionEmojiSampleView(RuntimeEnvironment.getApplication());
        // The anonymous navigation context overrides nothing, so init sees only its defaults.
        view.init(MeetingMessengerHolder.getInstance(), new EmojiNavigationContext() {
        });
        List<Object> heard = new ArrayList<>();
        // Only onEmojiSelected records anything; the sample-click callback stays empty because
        // this test never triggers it.
        view.setOnReactionEmojiSampleListener(new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
            @Override
            public void onEmojiSelected(View v, int index, CharSequence text, String key, Object params) {
                heard.addAll(Arrays.asList(index, text.toString(), key));
            }

            @Override
            public void onSampleClick(View v, ChatMessageItem messageItem) {
            }
        });

        view.findViewById(R.id.emoji2).performClick();

        // The recorded list follows the listener's order: index, then text as a String, then key.
        assertEquals(Arrays.asList(1, "\ud83d\udc4d", "1f44d"), heard);
    }
}
