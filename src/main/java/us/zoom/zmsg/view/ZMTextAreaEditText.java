package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_mm_message_template_text_view (ZmMmMessageTemplateTextViewBinding); no behaviour is written for it: no line of the code gives one. */
public class ZMTextAreaEditText extends EditText {

    public ZMTextAreaEditText(@NonNull Context context) {
        super(context);
    }

    public ZMTextAreaEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTextAreaEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
