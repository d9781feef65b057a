package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Title line above a message bubble (sender name, time and status badges) in the message item
 * layouts. It is a horizontal row; the message views fill it with their own child views.
 */
public class CommMsgMetaInfoView extends LinearLayout {

    public CommMsgMetaInfoView(@NonNull Context context) {
        this(context, null);
    }

    public CommMsgMetaInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommMsgMetaInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
