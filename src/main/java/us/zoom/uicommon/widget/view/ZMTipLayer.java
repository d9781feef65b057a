package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen overlay layer that hosts {@link ZMTip} bubbles. A tip is positioned next to its
 * anchor view (or by its layout gravity when it has none). Touching the layer while a tip is shown
 * dismisses the tips ({@link #handleTouch()}).
 */
public class ZMTipLayer extends FrameLayout {

    /** Called when a tip leaves the layer because the user touched outside it. */
    public interface OnTipDismissListener {
        void onTipDismissed(@NonNull ZMTip tip);
    }

    @Nullable
    private OnTipDismissListener dismissListener;

    public ZMTipLayer(@NonNull Context context) {
        super(context);
    }

    public ZMTipLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTipLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTipDismissListener(@Nullable OnTipDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Adds {@code tip} to the layer and positions it. */
    public void addTip(@NonNull ZMTip tip) {
        if (tip.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) tip.getParent()).removeView(tip);
        }
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tip.updatePosition(this);
    }

    public void removeTip(@Nullable ZMTip tip) {
        if (tip != null && tip.getParent() == this) {
            removeView(tip);
        }
    }

    @NonNull
    public List<ZMTip> getTips() {
        List<ZMTip> tips = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ZMTip && child.getVisibility() == VISIBLE) {
                tips.add((ZMTip) child);
            }
        }
        return tips;
    }

    public boolean hasTipShowing() {
        return !getTips().isEmpty();
    }

    /**
     * Handles a touch on the layer: when tips are shown they are all dismissed and the touch is
     * consumed ({@code true}); otherwise it returns {@code false}.
     */
    public boolean handleTouch() {
        List<ZMTip> tips = getTips();
        if (tips.isEmpty()) {
            return false;
        }
        for (ZMTip tip : tips) {
            removeView(tip);
            if (dismissListener != null) {
                dismissListener.onTipDismissed(tip);
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ZMTip) {
                ((ZMTip) child).layoutInLayer(this);
            }
        }
    }
}
