package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row of a name followed by its labels (role, pronouns, counts) in the participant list, chat and
 * Q&A rows: the labels always keep their full width and the name (the first child) gets what is
 * left, so a long name is cut instead of pushing the labels out.
 */
public class PListNameRoleLayout extends LinearLayout {
    public PListNameRoleLayout(@NonNull Context context) {
        this(context, null);
    }

    public PListNameRoleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PListNameRoleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || getChildCount() < 2) {
            return;
        }
        // LinearLayout gives the first child all the room it wants and squeezes the rest, so the
        // labels are measured again at their own width and the name gets what they leave.
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int used = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                used += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        View name = getChildAt(0);
        LayoutParams nameLp = (LayoutParams) name.getLayoutParams();
        if (name.getVisibility() != GONE) {
            measureChildWithMargins(name, widthMeasureSpec, used, heightMeasureSpec, 0);
            used += name.getMeasuredWidth() + nameLp.leftMargin + nameLp.rightMargin;
        }
        // Layout places the children by their measured widths.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : Math.min(available, used) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, getMeasuredHeight());
    }
}
