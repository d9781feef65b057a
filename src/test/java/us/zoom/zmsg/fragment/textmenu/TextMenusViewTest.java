/*
 * Runs one Robolectric test that builds a TextMenusView on the application context and gives it a
 * SelectedStateProvider with fixed answers, except for emoji selection, which reads a flag the
 * action listener sets when it receives Emoji. updateButtons runs first, so the visibility checks
 * reflect the provider. The emoji click then goes through the listener, and the selection asserted
 * afterwards shows that the row reads the provider again after reporting the action.
 */
package us.zoom.zmsg.fragment.textmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.TextMenuActionListener;

/**
 * The chat input's text-menu row: a button shows only when the input says so, a tap on emoji tells the input and
 * unselects the more-menu button, and the buttons then show the selection the input reports.
 */
@RunWith(RobolectricTestRunner.class)
public class TextMenusViewTest {

    @Test
    public void emojiTapIsReportedAndSelectionFollowsTheInput() {
        TextMenusView row = new TextMenusView(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous provider and listener share a value they can both
        // change.
        boolean[] emojiSelected = {false};
        row.setOnSelectedListener(new TextMenusView.SelectedStateProvider() {
            @Override
            public boolean isMoreMenuVisible() {
                return true;
            }

            @Override
            public boolean isMoreMenuSelected() {
                return false;
            }

            @Override
            public boolean isEmojiVisible() {
                return true;
            }

            @Override
            public boolean isEmojiSelected() {
                return emojiSelected[0];
            }

            @Override
            public boolean isMentionVisible() {
                return false;
            }

            @Override
            public boolean isRichTextVisible() {
                return true;
            }
        });
        List<TextMenuAction> actions = new ArrayList<>();
        row.setOnActionListener(new TextMenuActionListener() {
            @Override
            public void onAction(TextMenuAction action) {
                actions.add(action);
                if (action == TextMenuAction.Emoji) {
                    emojiSelected[0] = true;
                }
            }
        });
        // Mention is hidden because isMentionVisible returns false, and rich text is shown because
        // isRichTextVisible returns true.
        row.updateButtons();
        assertEquals(View.GONE, row.getBinding().mentionPanelBtn.getVisibility());
        assertEquals(View.VISIBLE, row.getBinding().richTextPanelBtn.getVisibility());

        // The more-menu button is selected beforehand, so the test can see the emoji tap clear it.
        row.getBinding().moreMenuBtn.setSelected(true);
        // The click should give exactly one Emoji action, and the listener sets the flag before
        // the row reads the selection back.
        row.getBinding().emojiPanelBtn.performClick();
        assertEquals(List.of(TextMenuAction.Emoji), actions);
        // Selected only because the listener had already set the flag when the row asked
        // isEmojiSelected.
        assertTrue(row.getBinding().emojiPanelBtn.isSelected());
        assertFalse(row.getBinding().moreMenuBtn.isSelected());
    }
}
