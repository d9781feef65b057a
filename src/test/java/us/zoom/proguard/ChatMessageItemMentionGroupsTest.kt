/*
 * Checks that a chat message item reports as mention groups only those at-entries whose type is 4.
 * A Robolectric shadow replaces the native at-info lookup, so every message yields the same two
 * entries: one of type 1 and one of type 4. setUp and tearDown open and close the main tabs around
 * each test, and the messenger comes from ZoomMessengerHolder while the tabs are open.
 */
package us.zoom.proguard

import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.ZMsgProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatMessageNative
import us.zoom.zimmsg.module.ZoomMessengerHolder

/** A message's mention groups are its at-entries of the mention-group kind (4), not the people it mentions. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatMessageItemMentionGroupsTest.ShadowChatMessage::class])
class ChatMessageItemMentionGroupsTest {

    @Implements(ZmChatMessageNative::class)
    class ShadowChatMessage {
        /**
         * Ignores its argument and returns a serialized AtInfoList, so the item's at-entries come
         * from these fixed bytes rather than from the message.
         */
        @Implementation
        protected fun getMessageAtInfoListImpl(message: ByteArray?): ByteArray =
            ZMsgProtos.AtInfoList.newBuilder()
                .addAtInfoItem(ZMsgProtos.AtInfoItem.newBuilder().setJid("ann@chat").setType(1))
                .addAtInfoItem(ZMsgProtos.AtInfoItem.newBuilder().setJid("designers@group").setType(4))
                .build().toByteArray()
    }

    @Before
    fun setUp() {
        SignInSupport.openMainTabs()
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    @Test
    fun onlyMentionGroupEntriesCount() {
        val inst = ZoomMessengerHolder.getInstance()
        // The non-null assertion fails the test with a NullPointerException if create returns null
        // for this message in the session 'team@conf'.
        val item = ChatMessageItem.create(inst, ChatInputFactory.getInstance(), ChatMessage("team@conf", "m1"), "team@conf",
            inst.zoomMessenger, true, false, null, null, null)!!

        // Of the two shadowed entries, 'ann@chat' has type 1 and is left out, so only
        // 'designers@group' remains; list equality also checks that there are no duplicates.
        assertEquals(listOf("designers@group"), item.getMentionGroupIds())
    }
}
