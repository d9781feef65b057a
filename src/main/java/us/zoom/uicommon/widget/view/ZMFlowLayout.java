/*
 * onMeasure and onLayout walk the non-GONE children in the same order with the same wrap rule. A
 * child's footprint is its measured size plus its margins. A row wraps when adding the next child
 * would pass the content width, but the first child of a row always stays there even when it is
 * too wide. A row's height is its tallest footprint. Children must have MarginLayoutParams, which
 * the layout-params overrides supply and enforce.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lays its children out left to right (right to left in RTL) and starts a new row when the next
 * child does not fit the width, like words in a paragraph (topic chips, image grids).
 */
public class ZMFlowLayout extends ViewGroup {
    public ZMFlowLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZMFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width sets no limit, so all children stay on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the parent's full specs with no space marked as used,
            // so it is not squeezed into the room left in its row; measureChildWithMargins
            // subtracts this layout's padding and the child's margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The rowWidth > 0 test keeps an oversized child from leaving an empty row before it.
            // Example: with a maximum of 300 and footprints 120, 120 and 100, 240 + 100 > 300
            // makes the third child start row two, so the widest row is 240.
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                widest = Math.max(widest, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Closes the last row, which the loop never closes.
        widest = Math.max(widest, rowWidth);
        height += rowHeight;
        // resolveSize caps the wanted size at an AT_MOST limit and takes an EXACTLY size as given.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // The wrap test in layout uses the content width of the final bounds.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as in onMeasure.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // In RTL, x is counted from the right padding edge, and the child's footprint ends x
            // pixels to the left of that edge. Example: r - l = 500, right padding 10, x 100,
            // footprint 80 with left margin 5 gives left = 500 - 10 - 100 - 80 + 5 = 315.
            int left = rtl ? r - l - getPaddingRight() - x - w + lp.leftMargin : getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Children are placed at their measured size; margins only offset them.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads layout_margin attributes from XML, so inflated children can use margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps the margins when the given params already have them; otherwise only width and
        // height are copied.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type fail this check, so ViewGroup converts them through
        // generateLayoutParams and the MarginLayoutParams casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
