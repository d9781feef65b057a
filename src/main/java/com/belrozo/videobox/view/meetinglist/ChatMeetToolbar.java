package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_mm_chat_meet_header (ZmMmChatMeetHeaderBinding); no behaviour is written for it: no line of the code gives one. */
public class ChatMeetToolbar extends FrameLayout {

    public ChatMeetToolbar(@NonNull Context context) {
        super(context);
    }

    public ChatMeetToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMeetToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
