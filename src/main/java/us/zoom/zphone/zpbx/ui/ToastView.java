package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collections;
import java.util.List;

/** A toast drawn inside a page (the video voicemail player): one message, or several one per line, for a time; then it hides. */
public class ToastView extends AppCompatTextView {
    private final Runnable hideRunnable = this::hide;

    public ToastView(@NonNull Context context) {
        super(context);
    }

    public ToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMessage(@Nullable String message, long durationMs) {
        showMessages(Collections.singletonList(message == null ? "" : message), durationMs);
    }

    public void showMessages(@NonNull List<String> messages, long durationMs) {
        setText(TextUtils.join("\n", messages));
        setVisibility(VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, durationMs);
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }
}
