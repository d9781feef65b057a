/*
 * Keeps a title bar's centred children from overlapping the side buttons. FrameLayout measures
 * every child first. The widest side child, margins included, is found, and each centred child
 * that is wider than the bar minus twice that width is measured again to fit. FrameLayout's own
 * layout pass then places the children, so the title stays centred on the full bar.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Title bar laid out the iOS way: children with a start or end layout_gravity are the buttons at
 * either side, and the centred children (the title) stay centred on the whole bar, limited to the
 * width left between the wider of the two sides so they never run under a button.
 */
public class ZMIOSStyleTitlebarLayout extends FrameLayout {
    public ZMIOSStyleTitlebarLayout(Context context) {
        super(context);
    }

    public ZMIOSStyleTitlebarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMIOSStyleTitlebarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Side and title children need their measured widths from this pass before they can be
        // compared or shrunk.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is removed so that the title limit is based only on the content area.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int start = 0;
        int end = 0;
        int layoutDirection = getLayoutDirection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no space, and centred children are the ones being limited, so
            // neither counts as a side.
            if (child.getVisibility() == GONE || isCentered(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int used = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // START and END are resolved to LEFT and RIGHT for the current direction. Only the
            // larger side is used later, so it makes no difference which side a child is counted
            // on.
            int horizontal = Gravity.getAbsoluteGravity(lp.gravity, layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.RIGHT) {
                end = Math.max(end, used);
            } else {
                start = Math.max(start, used);
            }
        }
        // Both sides are reserved at the wider width so the title can stay centred. For example, a
        // 360 px content width with an 80 px start button and a 50 px end button leaves 360 - 160
        // = 200 px. Buttons wider than half the bar give 0.
        int titleWidth = Math.max(0, width - 2 * Math.max(start, end));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !isCentered(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The child's own margins come out of the shared title width.
            int maxWidth = Math.max(0, titleWidth - lp.leftMargin - lp.rightMargin);
            if (child.getMeasuredWidth() > maxWidth) {
                // The child is measured again only when it is too wide. Its width becomes exactly
                // the limit and its height stays as it was, so narrower titles keep their natural
                // size.
                child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * UNSPECIFIED_GRAVITY is excluded because it has every bit set and would otherwise pass the
     * CENTER_HORIZONTAL mask test. CENTER counts as centred because it includes CENTER_HORIZONTAL.
     */
    private static boolean isCentered(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return lp.gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
    }
}
