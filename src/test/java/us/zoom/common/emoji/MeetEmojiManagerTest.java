/*
 * Tests the emoji manager and its frequent-emoji list end to end under Robolectric, through the
 * manager singleton, its frequent helper and the broadcast receiver. The first test rebuilds the
 * singletons and reads the category names. It then records two uses and checks the frequent page,
 * the stored preference and the last broadcast. The second test feeds hand-built intents straight
 * to the receiver and checks that only a sender with another pid changes the list. Neither test
 * resets preferences, so the second one looks only at the list's first entry.
 */
package us.zoom.common.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.belrozo.videobox.emoji.EmojiParseHandler;
import com.belrozo.videobox.emoji.ZmPtEmojiBroadCastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.EmojiCategory;

@RunWith(RobolectricTestRunner.class)
public class MeetEmojiManagerTest {

    @Test
    public void loadsCategoriesAndRecordsFrequentEmoji() {
        Application app = RuntimeEnvironment.getApplication();
        // The context holder is set to this test's application before the singletons are cleared
        // and the manager is rebuilt.
        AppContextHolder.init(app);
        // a page test of the same sandbox may have built the manager and its parse handler already: build them anew
        ReflectionHelpers.setStaticField(EmojiParseHandler.class, "instance", null);
        ReflectionHelpers.setStaticField(MeetEmojiManager.class, "instance", null);
        MeetEmojiManager manager = MeetEmojiManager.getInstance();

        List<String> names = new ArrayList<>();
        // Names are copied out before any emoji is used, because using one adds a page at the
        // front of the list.
        for (EmojiCategory category : manager.getCategories()) {
            names.add(category.getName());
        }
        assertEquals(100, manager.getEmojiStatus());
        // not in a meeting: the animated page comes before the emoji table's pages
        assertEquals(EmojiParseHandler.SpecialCategory.Animated.name(), names.get(0));
        // the emoji table's pages are labelled with their Unicode block's name
        assertTrue(names.contains("Emoticons"));
        assertTrue(names.contains("Miscellaneous Technical"));

        // The first emoji is used, then the second, so the second is the more recent.
        manager.getFrequentHelper().onEmojiUsed("\uD83D\uDE00", true);
        manager.getFrequentHelper().onEmojiUsed("\uD83D\uDE80", true);

        // Once an emoji has been used, the frequent page takes index 0 ahead of the animated page
        // seen above.
        EmojiCategory frequent = manager.getCategories().get(0);
        assertEquals("Frequent", frequent.getName());
        // Most recent first: the second emoji used sits at index 0 and the first at index 1.
        assertEquals("\uD83D\uDE80", frequent.getEmojis().get(0).getKey());
        assertEquals("\uD83D\uDE00", frequent.getEmojis().get(1).getKey());
        // The preference holds the keys comma-joined in the same order; only the prefix is
        // checked, so any later entries are left open.
        assertTrue(PreferenceUtil.readStringValue("FREQUENTLY_USED_EMOJI", "").startsWith("\uD83D\uDE80,\uD83D\uDE00"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent carries the most recently used emoji under the receiver's
        // action.
        Intent last = sent.get(sent.size() - 1);
        assertEquals(ZmPtEmojiBroadCastReceiver.ACTION, last.getAction());
        assertEquals("\uD83D\uDE80", last.getStringExtra("emoji"));
    }

    @Test
    public void receiverTakesUsedEmojiOnlyFromOtherProcesses() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        MeetEmojiManager manager = MeetEmojiManager.getInstance();
        ZmPtEmojiBroadCastReceiver receiver = new ZmPtEmojiBroadCastReceiver();

        // A pid one above this process's own stands for another process, so the receiver puts the
        // emoji at the front of the list.
        receiver.onReceive(RuntimeEnvironment.getApplication(), usedIntent("\uD83C\uDF89", Process.myPid() + 1));
        assertEquals("\uD83C\uDF89", manager.getFrequentHelper().getFrequentEmojis().get(0));

        // This intent carries the process's own pid and is ignored, so the front entry stays the
        // one from the line above.
        receiver.onReceive(RuntimeEnvironment.getApplication(), usedIntent("\uD83D\uDC4D", Process.myPid()));
        assertEquals("\uD83C\uDF89", manager.getFrequentHelper().getFrequentEmojis().get(0));
    }

    /**
     * Builds the intent the receiver reads: its action plus the type, emoji and sender-pid extras.
     */
    private static Intent usedIntent(String emoji, int pid) {
        return new Intent(ZmPtEmojiBroadCastReceiver.ACTION)
                .putExtra("type", 2).putExtra("emoji", emoji).putExtra("pid", pid);
    }
}
