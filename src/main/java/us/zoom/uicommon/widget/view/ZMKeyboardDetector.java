package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import us.zoom.proguard.MessageActionMenu;

/**
 * Invisible view placed in a screen's layout that tells its listener when the soft keyboard opens
 * or closes. By default the keyboard counts as open when the window's visible frame is more than a
 * sixth shorter than the root view; in edge-to-edge windows, where the frame does not shrink, the
 * IME window insets are read instead.
 */
public class ZMKeyboardDetector extends View implements MessageActionMenu.PopupCallback {
    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClosed();
    }

    @Nullable
    private KeyboardListener mListener;
    private boolean mKeyboardOpen = false;
    private boolean mUseEdgeToEdgeListener = false;
    private final Rect mFrame = new Rect();
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::checkKeyboard;

    public ZMKeyboardDetector(Context context) {
        super(context);
    }

    public ZMKeyboardDetector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMKeyboardDetector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(@Nullable KeyboardListener listener) {
        mListener = listener;
    }

    public boolean isKeyboardOpen() {
        return mKeyboardOpen;
    }

    /** True reads the IME insets (edge-to-edge windows), false compares the visible frame. */
    public void setUseEdgeToEdgeListener(boolean use) {
        mUseEdgeToEdgeListener = use;
        checkKeyboard();
    }

    /** The window's insets changed (a page bound by MessageActionMenu): the keyboard may have opened or closed. */
    @Override
    public void onApplyInsets(@NonNull WindowInsetsCompat insets) {
        checkKeyboard();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    private void checkKeyboard() {
        boolean open = mUseEdgeToEdgeListener ? isImeVisible() : isFrameShrunk();
        if (open == mKeyboardOpen) {
            return;
        }
        mKeyboardOpen = open;
        KeyboardListener listener = mListener;
        if (listener == null) {
            return;
        }
        if (open) {
            listener.onKeyboardOpen();
        } else {
            listener.onKeyboardClosed();
        }
    }

    private boolean isImeVisible() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    private boolean isFrameShrunk() {
        View root = getRootView();
        if (root == null || root.getHeight() == 0) {
            return false;
        }
        getWindowVisibleDisplayFrame(mFrame);
        int hidden = root.getHeight() - mFrame.bottom;
        return hidden > root.getHeight() / 6;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
