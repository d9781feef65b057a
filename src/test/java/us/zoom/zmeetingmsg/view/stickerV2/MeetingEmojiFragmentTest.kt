/*
 * Checks, under Robolectric, that the meeting emoji page passes a picked emoji to its
 * inflated-listener callback, and stops passing picks once that listener is marked active. The
 * page is wired in a fixed order: the listener is set, the context is given, the root is attached
 * to a parent, and then the view stub is inflated. After inflation the emoji panel must exist and
 * be visible before any click is made.
 */
package us.zoom.zmeetingmsg.view.stickerV2

import android.view.View
import android.widget.FrameLayout
import kotlin.jvm.functions.Function6
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.EmojiInfo
import us.zoom.proguard.EmojiItem
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.view.mm.sticker.stickerV2.EmojiFragment

/**
 * CHAT-13: the meeting chat's emoji page inflates the meeting emoji panel and hands an emoji picked on it to the page's
 * listener, but not while the listener is taking the reaction view's picks.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingEmojiFragmentTest {

    @Test
    fun pickedEmojiReachesTheListenerOnlyWhileItIsNotActive() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val page = MeetingEmojiFragment()
        val picked = mutableListOf<EmojiInfo?>()
        // Records just the emoji argument and ignores the other five parameters, so the assertions
        // count picks and check identity, not placement.
        val onPick = object : Function6<Boolean, EmojiInfo?, View, Int, CharSequence, Any?, Unit> {
            override fun invoke(chatEmoji: Boolean, emoji: EmojiInfo?, anchor: View, xOff: Int, text: CharSequence, item: Any?) {
                picked.add(emoji)
            }
        }
        val listener = EmojiFragment.OnInflatedListener(onPick, null)
        page.setOnInflatedListener(listener)
        page.onContextReady(activity)
        FrameLayout(activity).addView(page.getRoot())
        page.inflateViewStub()

        assertTrue(page.emojiPanelView != null)
        assertEquals(View.VISIBLE, page.emojiPanelView!!.visibility)
        val smile = EmojiItem("\uD83D\uDE00", "smile", "people")
        page.onCommonEmojiClick(smile)
        // From here on the listener counts as active, so the second click must not be recorded.
        listener.active = true
        page.onCommonEmojiClick(EmojiItem("\uD83D\uDC4D", "thumbsup", "people"))

        // Exactly one entry means the first click got through and the second was held back.
        // assertSame checks that the very instance passed to onCommonEmojiClick arrived, not
        // merely an equal item.
        assertEquals(1, picked.size)
        assertSame(smile, picked[0])
    }
}
