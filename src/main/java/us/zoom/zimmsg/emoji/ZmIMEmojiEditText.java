package us.zoom.zimmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMEditText;

/**
 * The team chat's one-line text box for text that may hold emoji (channel topic and description,
 * custom status). Typed emoji stay as text; they are drawn by the emoji font of the system.
 */
public class ZmIMEmojiEditText extends ZMEditText {
    public ZmIMEmojiEditText(@NonNull Context context) {
        super(context);
    }

    public ZmIMEmojiEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmIMEmojiEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
