package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_message_for_waiting_room (ZmMessageForWaitingRoomBinding); no behaviour is written for it: no line of the code gives one. */
public class ConfChatListViewForWaitingRoom extends ListView {

    public ConfChatListViewForWaitingRoom(@NonNull Context context) {
        super(context);
    }

    public ConfChatListViewForWaitingRoom(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfChatListViewForWaitingRoom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
