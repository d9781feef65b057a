/*
 * Watermark view that draws the base watermark, then overlays the SDK watermark bitmap near the
 * top-right of the drawing area if one exists. Every constructor sets up a shared text paint from
 * the base font size and text color. It then loads the SDK bitmap once, and onDraw reuses both the
 * paint and the bitmap.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.businessline.meeting.render.extension.ZmWatermarkView;
import us.zoom.proguard.AppContext3;
import us.zoom.proguard.WatermarkManager;

public class ZmOldWatermarkView extends ZmWatermarkView {

    private final static String                TAG              = "ZmOldWatermarkView";

    @Nullable
    private Bitmap mWatermarkBitmapForSDK = null;

    @NonNull
    private static TextPaint sTextPaint = new TextPaint();

    public ZmOldWatermarkView(Context context) {
        super(context);
        sTextPaint = new TextPaint();
        Typeface font = new TextView(AppContext3.getContext()).getTypeface();
        sTextPaint.setTypeface(font);
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
        init();
    }

    public ZmOldWatermarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sTextPaint = new TextPaint();
        Typeface font = new TextView(AppContext3.getContext()).getTypeface();
        sTextPaint.setTypeface(font);
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
        init();
    }

    public ZmOldWatermarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sTextPaint = new TextPaint();
        Typeface font = new TextView(AppContext3.getContext()).getTypeface();
        sTextPaint.setTypeface(font);
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
        init();
    }

    public ZmOldWatermarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sTextPaint = new TextPaint();
        Typeface font = new TextView(AppContext3.getContext()).getTypeface();
        sTextPaint.setTypeface(font);
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
        init();
    }

    private void init() {
        mWatermarkBitmapForSDK = WatermarkManager.getInstance().getSdkWatermarkBitmap();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Save and restore around the base drawing, so any transform or clip it sets cannot move
        // or cut the overlay.
        canvas.save();
        super.onDraw(canvas);
        canvas.restore();
        // Skipped when there is no SDK bitmap or no drawing area yet.
        if (mWatermarkBitmapForSDK != null && area != null) {
            // Color and alpha are reset before each use; drawBitmap applies the paint's alpha, so
            // 255 draws the bitmap fully opaque.
            sTextPaint.setColor(TEXT_COLOR);
            sTextPaint.setAlpha(255);
            // Right-aligned with a 32 px margin: area right 1080 and bitmap width 200 give x =
            // 1080 - 200 - 32 = 848, at y = 32.
            canvas.drawBitmap(mWatermarkBitmapForSDK,
                area.getRight() - mWatermarkBitmapForSDK.getWidth() - 32,
                32, sTextPaint);
        }
    }
}
