package us.zoom.component.features.chat.UI.message.reaction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.ReactionLabelEvent;

/**
 * The reaction labels under a message: one label per emoji with its count (selected when the user reacted with
 * it); a tap reports the label's emoji. Shown only for a message that takes reactions and has some.
 */
public class ReactionLabelsView extends LinearLayout {

    public ReactionLabelsView(@NonNull Context context) {
        super(context);
    }

    public ReactionLabelsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindReactions(@NonNull ChatMessageData message, @Nullable AbsMessageView.OnMessageActionListener listener) {
        removeAllViews();
        for (ZMsgProtos.EmojiCountInfo info : message.getEmojiCounts()) {
            TextView label = new TextView(getContext());
            label.setText(info.getEmoji() + " " + info.getCount());
            label.setSelected(info.getIsMyEmoji());
            label.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMessageAction(MessageItemAction.ReactionClickReactionLabel,
                            new ReactionLabelEvent(message, info.getEmoji()));
                }
            });
            addView(label);
        }
        setVisibility(message.allowAddReaction && getChildCount() > 0 ? VISIBLE : GONE);
    }
}
