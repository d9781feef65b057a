package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.proguard.DividerConfig;
import us.zoom.proguard.DividerItem;

/**
 * The list of a {@link ZMSectionAdapter}'s rows, with dividers under its rows as a {@link DividerConfig} says and a
 * text drawn over it (e.g. why a load failed).
 */
public class ZMSectionRecyclerView extends RecyclerView {

    /** The list the rows are laid out in: this view. */
    @NonNull
    protected final RecyclerView listView = this;
    @NonNull
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    @Nullable
    private CharSequence text;
    @Nullable
    private DividerConfig dividerConfig;
    private boolean stickyHeaderEnabled = true;

    public ZMSectionRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ZMSectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMSectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Lets the list draw its rows' dividers and its text. */
    public void initSectionView() {
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        addItemDecoration(new SectionDecoration());
    }

    public void setEnableStickyHeader(boolean enabled) {
        stickyHeaderEnabled = enabled;
    }

    /** Shows text over the list; an empty text shows none. */
    public void setText(@Nullable CharSequence text) {
        this.text = text;
        invalidate();
    }

    public void scrollToItem(int index) {
        scrollToPosition(index);
    }

    public void scrollToSectionItem(int position) {
        scrollToPosition(position);
    }

    public void setDataDividerConfig(@Nullable DividerConfig config) {
        this.dividerConfig = config;
        invalidateItemDecorations();
    }

    /**
     * Draws the plain divider (key 0) of the config under every row but the last, within its insets, and the
     * list's text centred over it.
     */
    private class SectionDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            DividerConfig config = dividerConfig;
            DividerItem divider = config != null && config.getEnabled() ? config.getDividers().get(0) : null;
            if (divider == null) {
                return;
            }
            Rect padding = divider.getPaddingRect();
            int height = Math.max(divider.getDivDrawable().getIntrinsicHeight(), 1);
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                View child = parent.getChildAt(i);
                int top = child.getBottom() + padding.top;
                divider.getDivDrawable().setBounds(parent.getPaddingLeft() + padding.left, top,
                        parent.getWidth() - parent.getPaddingRight() - padding.right, top + height);
                divider.getDivDrawable().draw(c);
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            CharSequence shown = text;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (TextUtils.isEmpty(shown) || width <= 0) {
                return;
            }
            StaticLayout layout = StaticLayout.Builder.obtain(shown, 0, shown.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            c.save();
            c.translate(parent.getPaddingLeft(), (parent.getHeight() - layout.getHeight()) / 2f);
            layout.draw(c);
            c.restore();
        }
    }
}
