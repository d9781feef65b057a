/*
 * Draws a line over the RecyclerView for each entry in keylines, after the items are drawn. When
 * the carousel's n() is true, each line runs at x = 0 from the parent's top edge to its bottom
 * edge. Otherwise it runs at y = 0 from the left edge to the right edge. Those edges come from the
 * layout manager's i0 alignment.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R_2;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeylineDebugDecoration extends RecyclerView.ItemDecoration {
    public final List keylines = Collections.unmodifiableList(new ArrayList());
    public final Paint paint = new Paint();

    public KeylineDebugDecoration() {
        // These values hold only until the first draw: onDrawOver resets the stroke width to the
        // keyline width dimension on every call and sets the color for each keyline.
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-65281);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        this.paint.setStrokeWidth(recyclerView.getResources().getDimension(R_2.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : (List<Keyline>) this.keylines) {
            keyline.getClass();
            // A blend fraction of 0.0 returns the first color unchanged, so each line uses the
            // same color the constructor set.
            this.paint.setColor(ColorUtils.blendARGB(-65281, -16776961, 0.0f));
            // The layout manager is cast to CarouselLayoutManager on every access, so a
            // RecyclerView using any other manager throws ClassCastException here.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).n()) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).i0.getParentTop(), 0.0f,
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).i0.getParentBottom(), this.paint);
                continue;
            }
            canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).i0.getParentLeft(), 0.0f,
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).i0.getParentRight(), 0.0f, this.paint);
        }
    }
}
