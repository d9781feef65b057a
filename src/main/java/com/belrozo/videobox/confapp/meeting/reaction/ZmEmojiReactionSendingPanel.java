package com.belrozo.videobox.confapp.meeting.reaction;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The reactions row of the meeting's more-actions and reactions sheets and the webinar's emoji panel. */
public class ZmEmojiReactionSendingPanel extends ZmBaseEmojiReactionSendingPanel {

    public ZmEmojiReactionSendingPanel(@NonNull Context context) {
        super(context);
    }

    public ZmEmojiReactionSendingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmEmojiReactionSendingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
