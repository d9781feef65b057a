/*
 * Draws a rounded border frame and leaves its inside transparent, in either one solid color or a
 * fixed three-color diagonal gradient. The setters only store values and request no redraw, while
 * onSizeChanged rebuilds the gradient for the new size. onDraw clears the view and fills four
 * straight edge bands. For a nonzero radius it also draws each corner as a filled quarter wedge,
 * whose inner part is then erased with a clearing paint.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带有遮挡视图 border 以及圆角的容器视图，支持纯色和渐变
 */
public class ZmVideoBorderView extends View {
    private static final String TAG = "ZmVideoBorderView";

    // 渐变颜色
    private LinearGradient gradient;
    // 渐变 border
    private boolean gradientBorder;
    // 纯色颜色
    private int color;
    // border 宽度
    private int strokeWidth;
    // border 圆角
    private int radius;
    // border 画笔
    @NonNull
    private Paint borderPaint = new Paint();
    // 子元素圆角裁剪的空白画笔
    @NonNull
    private Paint clearPaint = new Paint();

    /**
     * Called by every constructor. The CLEAR transfer mode makes anything drawn with the clear
     * paint become transparent pixels, which onDraw uses to wipe the view and hollow out the
     * corner wedges.
     */
    private void initPaints() {
        borderPaint.setAntiAlias(true);

        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        setBackgroundColor(Color.TRANSPARENT);
        // 设置画布离屏处理，这样才能使不同图层之间保持正常关系，不会被其他图层上覆盖
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public ZmVideoBorderView(Context context) {
        super(context);
        initPaints();
    }

    public ZmVideoBorderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ZmVideoBorderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public ZmVideoBorderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Nothing is drawn while either strokeWidth or color is 0, and this holds in gradient mode
        // as well, where color is otherwise unused.
        if (strokeWidth == 0 || color == 0) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Radius and stroke are each capped at half the shorter side. For example, a 100x60 view
        // with radius 40 and stroke 8 gives radius 30, stroke 8 and an inset of 8.
        int maxRadius = Math.min(width, height) / 2;
        int maxStrokeWidth = Math.min(width, height) / 2;
        int radius = Math.min(this.radius, maxRadius);
        int strokeWidth = Math.min(this.strokeWidth, maxStrokeWidth);
        // The corner inset is also capped by the radius, so shrinking a 2r corner square by it on
        // each side never turns the square negative.
        int clearRectWidth = Math.min(radius, strokeWidth);

        // 绘制 border
        borderPaint.setStyle(Paint.Style.FILL);
        if (gradientBorder) {
            borderPaint.setShader(gradient);
        } else {
            borderPaint.setShader(null);
            borderPaint.setColor(color);
        }

        // 先清空之前的绘制内容
        canvas.drawPaint(clearPaint);

        // 左
        RectF leftBorder = new RectF(0, radius, strokeWidth, height - radius);
        // Edge bands stop a radius short of each end so that the corner arcs fill the gap. With
        // radius 0 they run the full side and meet at square corners.
        canvas.drawRect(leftBorder, borderPaint);
        // 上
        RectF topBorder = new RectF(radius, 0, width - radius, strokeWidth);
        canvas.drawRect(topBorder, borderPaint);
        // 右
        RectF rightBorder = new RectF(width - strokeWidth, radius, width, height - radius);
        canvas.drawRect(rightBorder, borderPaint);
        // 下
        RectF bottomBorder = new RectF(radius, height - strokeWidth, width - radius, height);
        canvas.drawRect(bottomBorder, borderPaint);

        if (radius != 0) {
            // Canvas angles start at the right and grow clockwise, so 180 to 270 is the top-left
            // quarter. Each wedge is drawn in the 2r square at its corner, and then the same wedge
            // is erased in that square shrunk by the inset. With r 30 and inset 8 the squares are
            // 60 and 44 wide, leaving an 8-pixel curved band.
            int diameter = radius * 2;
            // 左上
            RectF topLeftBorder = new RectF(0, 0, diameter, diameter);
            canvas.drawArc(topLeftBorder, 180, 90, true, borderPaint);
            topLeftBorder.inset(clearRectWidth, clearRectWidth);
            canvas.drawArc(topLeftBorder, 180, 90, true, clearPaint);

            // 右上
            RectF topRightBorder = new RectF(width - diameter, 0, width, diameter);
            canvas.drawArc(topRightBorder, 270, 90, true, borderPaint);
            topRightBorder.inset(clearRectWidth, clearRectWidth);
            canvas.drawArc(topRightBorder, 270, 90, true, clearPaint);

            // 左下
            RectF bottomLeftBorder = new RectF(0, height - diameter, diameter, height);
            canvas.drawArc(bottomLeftBorder, 90, 90, true, borderPaint);
            bottomLeftBorder.inset(clearRectWidth, clearRectWidth);
            canvas.drawArc(bottomLeftBorder, 90, 90, true, clearPaint);

            // 右下
            RectF bottomRightBorder = new RectF(width - diameter, height - diameter, width, height);
            canvas.drawArc(bottomRightBorder, 0, 90, true, borderPaint);
            bottomRightBorder.inset(clearRectWidth, clearRectWidth);
            canvas.drawArc(bottomRightBorder, 0, 90, true, clearPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilt on each size change because the gradient runs to the view's width and height.
        // The null positions array spaces the three colors evenly, and CLAMP holds the end colors
        // beyond the line.
        super.onSizeChanged(w, h, oldw, oldh);
        // 创建线性渐变颜色, 左上 -> 右下
        gradient = new LinearGradient(0, 0, w, h, new int[]{Color.parseColor("#61F6F2"), Color.parseColor("#BB8CE0"), Color.parseColor("#F17E93")}, null, Shader.TileMode.CLAMP);
    }

    /**
     * 设置纯色颜色
     *
     * @param color {@link Color}
     */
    public void setColor(int color) {
        // Only stores the value, so the change shows on the next draw; a value of 0 turns drawing
        // off.
        this.color = color;
    }

    /**
     * 设置为渐变 border
     *
     * @param gradientBorder 渐变 border
     */
    public void setGradientBorder(boolean gradientBorder) {
        // Gradient mode still needs a nonzero color before anything is drawn.
        this.gradientBorder = gradientBorder;
    }

    /**
     * 设置圆角
     *
     * @param radius 圆角
     */
    public void setRadius(int radius) {
        // Values above half the shorter side are capped in onDraw, and 0 gives square corners.
        this.radius = radius;
    }

    /**
     * 设置 border 宽度
     *
     * @param strokeWidth Border 宽度
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
