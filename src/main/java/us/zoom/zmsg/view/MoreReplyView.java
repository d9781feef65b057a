package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_im_more_reply_view and zm_im_more_reply_view_meta (their bindings); no behaviour is written for it: no line of the code gives one. */
public class MoreReplyView extends View {

    public MoreReplyView(@NonNull Context context) {
        super(context);
    }

    public MoreReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreReplyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
