package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_invite (ZmInviteBinding); no behaviour is written for it: no line of the code gives one. */
public class InviteBuddyListView extends ListView {

    public InviteBuddyListView(@NonNull Context context) {
        super(context);
    }

    public InviteBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
