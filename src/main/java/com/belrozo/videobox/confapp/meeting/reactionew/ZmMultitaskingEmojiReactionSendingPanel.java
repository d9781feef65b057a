/*
 * Adds no behaviour to its base panel: each constructor passes its arguments up, so the base
 * inflates the row, sends every tap to the listener and shows the animated or plain reactions.
 */
package com.belrozo.videobox.confapp.meeting.reactionew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;

/** The reactions row of the multitasking reactions sheet (zm_reaction_action_fragment_sheet). */
public class ZmMultitaskingEmojiReactionSendingPanel extends ZmBaseEmojiReactionSendingPanel {

    /**
     * For creation in code; the base fills in null attributes and style 0.
     */
    public ZmMultitaskingEmojiReactionSendingPanel(@NonNull Context context) {
        super(context);
    }

    /**
     * The constructor that layout inflation calls; the base passes style 0.
     */
    public ZmMultitaskingEmojiReactionSendingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMultitaskingEmojiReactionSendingPanel(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
