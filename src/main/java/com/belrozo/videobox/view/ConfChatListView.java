package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The meeting chat page's message list (layout zm_webinar_chat, binding ZmWebinarChatBinding.chatListView).
 */
public class ConfChatListView extends ListView {

    public ConfChatListView(@NonNull Context context) {
        super(context);
    }

    public ConfChatListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
