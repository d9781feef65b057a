/*
 * Renders one caption row in a lazy list and marks whether it continues the message shown before
 * it. The row comes from messages by index, but its predecessor is looked up in allMessages, so
 * the two lists can differ.
 */
package us.zoom.component.features.captions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDimens

internal class MessageItemRenderer(
    private val messages: List<CaptionData>,
    private val allMessages: List<CaptionData>
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val message = messages[index]
        val displayMessages = allMessages

        // Look up the message shown before this one
        val previousMessage = displayMessages.getOrNull(displayMessages.indexOf(message) - 1)

        // previousMessage is null for the first entry of allMessages, and for a message missing
        // from it, since indexOf gives -1 and getOrNull(-2) is null.
        val isPartOfGroup = message.isContinuationOf(previousMessage)

        // Render the message
        TranscriptionMessageItem(
            message = message,
            isPartOfGroup = isPartOfGroup,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = CaptionDimens.contentPadding())
        )
    }
}
