package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A sticker tip: a bubble (PMCStickerView) shown in a popup next to an anchor view, pointing at it. It keeps the id
 * of the chat session the tip is about.
 */
public class StickerPickerView extends PopupWindow {

    @Nullable
    private String sessionId;

    public StickerPickerView(@NonNull Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows the tip next to anchor (below it for UP, above it for DOWN, on its right for LEFT), centred on it or, with
     * focusArrowLeft, from its left edge. A tip already showing stays where it is unless isForceLayout.
     */
    public void show(@NonNull View anchor, @Nullable CharSequence title, @Nullable CharSequence message,
            @Nullable View content, @NonNull PMCStickerView.StickerDirection direction, boolean focusArrowLeft,
            boolean isForceLayout) {
        if (isShowing()) {
            if (!isForceLayout) {
                return;
            }
            dismiss();
        }
        View bubble = new PMCStickerView(anchor.getContext(), title, message, content);
        setContentView(bubble);
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = bubble.getMeasuredWidth();
        int height = bubble.getMeasuredHeight();
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int x = focusArrowLeft ? at[0] : at[0] + (anchor.getWidth() - width) / 2;
        int y;
        if (direction == PMCStickerView.StickerDirection.DOWN) {
            y = at[1] - height;
        } else if (direction == PMCStickerView.StickerDirection.LEFT) {
            x = at[0] + anchor.getWidth();
            y = at[1] + (anchor.getHeight() - height) / 2;
        } else {
            y = at[1] + anchor.getHeight();
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    /** As show, with the title and message given as string resources. */
    public void show(@NonNull View anchor, @StringRes int title, @StringRes int message, @Nullable View content,
            @NonNull PMCStickerView.StickerDirection direction, boolean focusArrowLeft, boolean isForceLayout) {
        show(anchor, anchor.getContext().getString(title), anchor.getContext().getString(message), content, direction,
                focusArrowLeft, isForceLayout);
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }
}
