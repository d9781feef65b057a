/*
 * Inflates the reaction emoji sample view from its generated binding and attaches a listener that
 * appends what each callback receives to one list. The test fills the third emoji slot with text
 * and a tag, clicks it, then clicks the "more" and delete buttons. It compares the whole list at
 * once, which checks both the arguments and the order in which the callbacks arrived.
 */
package us.zoom.zmsg.view.mm;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmReactionEmojiSampleViewStubBinding;

/** The emoji input's sample row: an emoji click reports its place, text and key; "more" and delete reach their own steps. */
@RunWith(RobolectricTestRunner.class)
public class ReactionEmojiSampleViewTest {

    @Test
    public void clicksReachTheirSteps() {
        ReactionEmojiSampleView view = ZmReactionEmojiSampleViewStubBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication())).getRoot();
        // One shared list records every callback in order, so a single equality check covers
        // arguments and sequence.
        List<Object> heard = new ArrayList<>();
        view.setOnReactionEmojiSampleListener(new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
            @Override
            public void onEmojiSelected(View v, int index, CharSequence text, String key, Object params) {
                heard.add(index);
                heard.add(text.toString());
                heard.add(key);
            }

            @Override
            public void onSampleClick(View v, ChatMessageItem messageItem) {
                // The message item argument is not recorded; only the fact that the "more" button
                // reached this callback matters.
                heard.add("more");
            }

            @Override
            public void onDeleteClick() {
                heard.add("delete");
            }
        });

        TextView third = view.findViewById(R.id.emoji3);
        third.setText("\uD83D\uDE02");
        // The tag set on the slot is what the view reports as the emoji's key.
        third.setTag("1f602");
        third.performClick();
        view.findViewById(R.id.btn_more).performClick();
        view.findViewById(R.id.btn_del).performClick();

        // The third slot, emoji3, reports index 2, so slot indexes count from zero.
        assertEquals(Arrays.asList(2, "\uD83D\uDE02", "1f602", "more", "delete"), heard);
    }
}
