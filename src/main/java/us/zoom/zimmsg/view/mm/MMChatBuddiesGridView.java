package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_mm_chat_more_info (ZmMmChatMoreInfoBinding); no behaviour is written for it: no line of the code gives one. */
public class MMChatBuddiesGridView extends GridView {

    public MMChatBuddiesGridView(@NonNull Context context) {
        super(context);
    }

    public MMChatBuddiesGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMChatBuddiesGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
