/*
 * Receive-side row for unsupported messages; it adds no behaviour and only exposes the two parent
 * constructors so the abstract base can be instantiated.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class MessagePMCUnSupportReceiveView extends MessagePMCUnSupportView {

    public MessagePMCUnSupportReceiveView(@Nullable Context context) {
        super(context);
    }

    public MessagePMCUnSupportReceiveView(
            @Nullable Context context,
            @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
    }
}
