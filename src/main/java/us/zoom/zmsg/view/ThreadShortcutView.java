package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_im_thread_short_cut_view (ZmImThreadShortCutViewBinding); no behaviour is written for it: no line of the code gives one. */
public class ThreadShortcutView extends View {

    public ThreadShortcutView(@NonNull Context context) {
        super(context);
    }

    public ThreadShortcutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreadShortcutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
