/*
 * Draws a repeating, tiled text watermark over a rectangle given through the WatermarkRenderer
 * calls. setArea, setWatermarkText and setTextStyle each store their input and invalidate the
 * view. onDraw then tiles the text across the stored area using the paint's current size and
 * color. Nothing is drawn until both an area and non-empty text have been set.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.RenderArea;
import us.zoom.proguard.WatermarkRenderer;

/**
 * The watermark over a video or share unit: the watermark text drawn across the unit's area, in rows
 * FONT_SIZE_PX * 4 apart.
 */
public class ZmWatermarkView extends View implements WatermarkRenderer {
    protected static final float FONT_SIZE_PX = 36f;
    /**
     * Read as an ARGB color int, the top byte 0x33 is the alpha, so the text is white and mostly
     * transparent.
     */
    protected static final int TEXT_COLOR = 0x33FFFFFF;

    @Nullable
    protected RenderArea area = null;
    @Nullable
    private String mText = null;
    @NonNull
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZmWatermarkView(Context context) {
        super(context);
        initPaint();
    }

    public ZmWatermarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ZmWatermarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public ZmWatermarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        mPaint.setTextSize(FONT_SIZE_PX);
        mPaint.setColor(TEXT_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setArea(@NonNull RenderArea area) {
        this.area = area.clone();
        invalidate();
    }

    @Override
    public void setWatermarkText(@Nullable String text) {
        mText = text;
        invalidate();
    }

    @Override
    public void setTextStyle(float textSizePx, int textColor) {
        // This overrides the defaults from initPaint. Row and column spacing in onDraw come from
        // the paint's text size, so a larger size also spreads the copies further apart.
        mPaint.setTextSize(textSizePx);
        mPaint.setColor(textColor);
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Returns early on a missing or empty area and on null or empty text, so measureText and
        // the loops never run without something to draw.
        if (area == null || area.isEmpty() || mText == null || mText.isEmpty()) {
            return;
        }
        float textWidth = mPaint.measureText(mText);
        // With the default 36px size, rows are 144px apart. A text measuring 200px gives a column
        // step of 200 + 72 = 272px.
        float rowStep = mPaint.getTextSize() * 4;
        float colStep = textWidth + mPaint.getTextSize() * 2;
        int row = 0;
        // The first baseline sits one row step below the top, and rows stop before the bottom
        // edge. For an area 500px tall at top 0 with 36px text, baselines fall at 144, 288 and
        // 432.
        for (float y = area.getTop() + rowStep; y < area.getTop() + area.getHeight(); y += rowStep, row++) {
            // Every other row is shifted by half a step so the text does not line up in columns.
            float x = area.getLeft() - (row % 2 == 0 ? 0 : colStep / 2);
            // Odd rows start half a column step left of the area, so their first copy can be
            // partly cut off. Each row keeps adding copies until the next one would start at or
            // past the right edge.
            for (; x < area.getRight(); x += colStep) {
                canvas.drawText(mText, x, y, mPaint);
            }
        }
    }
}
