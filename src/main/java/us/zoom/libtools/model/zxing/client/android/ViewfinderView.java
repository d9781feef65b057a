package us.zoom.libtools.model.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.proguard.ScanCameraManager;

/**
 * Drawn over the camera preview of the QR scanner: the screen outside the scan frame is dimmed, the
 * frame's corners are marked and a scan line sweeps down the frame. drawViewfinder() draws it again.
 */
public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.WHITE;
    private static final int LINE_COLOR = 0xFF0E71EB;
    private static final int LINE_STEPS = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    @Nullable
    private ScanCameraManager cameraManager;
    private int lineStep;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewfinderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCameraManager(@Nullable ScanCameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /** Draws the viewfinder again (the scan line moves one step). */
    public void drawViewfinder() {
        lineStep = (lineStep + 1) % LINE_STEPS;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cameraManager == null) {
            return;
        }
        // The frame is in screen coordinates; this view may not start at the screen's corner.
        Rect frame = new Rect(cameraManager.getFramingRect());
        getLocationOnScreen(location);
        frame.offset(-location[0], -location[1]);
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        int corner = frame.width() / 10;
        int thickness = Math.max(2, frame.width() / 80);
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thickness, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thickness, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thickness, paint);
        canvas.drawRect(frame.right - thickness, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thickness, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thickness, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thickness, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thickness, frame.bottom - corner, frame.right, frame.bottom, paint);

        int lineY = frame.top + frame.height() * lineStep / LINE_STEPS;
        paint.setColor(LINE_COLOR);
        canvas.drawRect(frame.left + thickness, lineY, frame.right - thickness, lineY + thickness, paint);
    }
}
