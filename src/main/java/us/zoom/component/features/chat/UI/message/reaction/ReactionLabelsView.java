package us.zoom.component.features.chat.UI.message.reaction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.proguard.ChatMessageData;

/**
 * The reaction labels under a message: shown only for a message that takes reactions.
 */
public class ReactionLabelsView extends LinearLayout {

    public ReactionLabelsView(@NonNull Context context) {
        super(context);
    }

    public ReactionLabelsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindReactions(@NonNull ChatMessageData message, @Nullable AbsMessageView.OnMessageActionListener listener) {
        setVisibility(message.allowAddReaction ? VISIBLE : GONE);
    }
}
