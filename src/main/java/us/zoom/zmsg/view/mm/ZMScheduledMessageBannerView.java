package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The chat page's banner of the session's scheduled messages (zm_mm_thread, zm_mm_comment); the meeting chat hides it. */
public class ZMScheduledMessageBannerView extends LinearLayout {

    public ZMScheduledMessageBannerView(@NonNull Context context) {
        super(context);
    }

    public ZMScheduledMessageBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
