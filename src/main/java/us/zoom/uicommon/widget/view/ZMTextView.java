package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base text view of the app. pendingFlag is raised whenever the text changes and lowered by
 * resetPendingFlag once the new text has been laid out, so subclasses that rebuild their text at
 * layout time (emoji, ellipsizing) can tell a fresh text from a relayout.
 */
public class ZMTextView extends AppCompatTextView {
    protected boolean pendingFlag;

    /** Told of a tap on a link of the text; true when it handled the link. */
    public interface OnClickLinkListener {
        boolean onLinkClick(@Nullable String url);
    }

    /** Told of a long press on a link of the text; true when it handled the press. */
    public interface OnLongClickLinkListener {
        boolean onLinkLongClick(@Nullable String url);
    }

    public ZMTextView(@Nullable Context context) {
        super(context);
    }

    public ZMTextView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTextView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetPendingFlag() {
        pendingFlag = false;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        pendingFlag = true;
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingFlag) {
            resetPendingFlag();
        }
    }
}
