package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_mm_chats_list_personal_note_view (ZmMmChatsListPersonalNoteViewBinding); no behaviour is written for it: no line of the code gives one. */
public class MMPersonalNoteAlertView extends View {

    public MMPersonalNoteAlertView(@NonNull Context context) {
        super(context);
    }

    public MMPersonalNoteAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMPersonalNoteAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
