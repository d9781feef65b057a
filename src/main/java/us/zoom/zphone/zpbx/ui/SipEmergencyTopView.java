/*
 * Draws the header of an emergency screen: a filled background, red by default, whose bottom edge
 * bows upward in a curve, optionally with rounded top corners. Two translucent curved bands in the
 * foreground color lie along that edge. Colors and corner radius come from the ZMSipEmergencyView
 * styleable attributes, and band height and spacing from dimension resources. onDraw builds new
 * paths and paints on every pass.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

public class SipEmergencyTopView extends View {

    // 绘制弧形的高度
    private int arcHeight = 0;
    /**
     * Added to arcHeight to place each curve's control point; the control point sits arcHeight +
     * arcSpaceHeight above the curve's ends, so the curve's middle rises half that distance.
     */
    private int arcSpaceHeight = 0;

    // 上下两个弧形的透明度
    private int innerAlpha = 200;// 0-255
    /**
     * Both alpha defaults are replaced in initAttributes.
     */
    private int outerAlpha = 244;// 0-255
    private int backgroundColor = Color.RED;
    private int foregroundColor = Color.WHITE;
    private int cornerRadius = 0;


    public SipEmergencyTopView(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SipEmergencyTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SipEmergencyTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    /**
     * The dimensions and alphas are set for every constructor; colors and corner radius are read
     * only when attributes are given, otherwise the field defaults stay.
     */
    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        int arcHeternt = getResources().getDimensionPixelSize(AppResources.dimen.zm_sip_emergency_top_arc_height);
        int arcSpaceHeternt = getResources().getDimensionPixelSize(AppResources.dimen.zm_sip_emergency_top_arc_space_height);
        arcHeight = arcHeternt;
        arcSpaceHeight = arcSpaceHeternt;

        // Integer math truncates: 255*75/100 = 191 and 255*94/100 = 239.
        int innerAlpha = 255 * 75 / 100;
        int outerAlpha = 255 * 94 / 100;

        this.innerAlpha = innerAlpha;
        this.outerAlpha = outerAlpha;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.ZMSipEmergencyView);
            backgroundColor = a.getColor(AppResources.styleable.ZMSipEmergencyView_backgroundColor, Color.RED);
            foregroundColor = a.getColor(AppResources.styleable.ZMSipEmergencyView_foregroundColor, Color.WHITE);
            cornerRadius = a.getDimensionPixelSize(AppResources.styleable.ZMSipEmergencyView_cornerRadius, 0);
            a.recycle();
        }
    }

    /**
     * Fills a band arcHeight tall between two parallel curves. The upper curve runs from (0, top)
     * to (width, top) and the lower one back from (width, bottom) to (0, bottom), each with its
     * control point at mid-width, arcHeight + arcSpaceHeight above its ends.
     */
    private void drawArc(@NonNull Canvas canvas, int top, int arcAlpha) {
        int width = getWidth();
        int bottom = top + arcHeight;

        Paint arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(foregroundColor);
        // setAlpha comes after setColor, because setColor replaces the whole color, including its
        // alpha.
        arcPaint.setAlpha(arcAlpha);


        Path arcPath = new Path();
        arcPath.moveTo(0, top);
        arcPath.quadTo(width / 2, top - arcHeight - arcSpaceHeight, width, top);
        arcPath.lineTo(width, bottom);
        arcPath.quadTo(width / 2, bottom - arcHeight - arcSpaceHeight, 0, bottom);
        arcPath.close();

        canvas.drawPath(arcPath, arcPaint);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        Paint backgroundPaint = new Paint();
        Path backgroundPath = new Path();

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);


        // The path starts at the default origin (0,0). Its bottom edge at height - 1 bows up with
        // the same control offset as the bands, one pixel above the outer band's lower curve.
        backgroundPath.lineTo(width, 0);
        backgroundPath.lineTo(width, height - 1);
        backgroundPath.quadTo(width / 2, height - 1 - arcHeight - arcSpaceHeight, 0, height - 1);
        backgroundPath.lineTo(0, height - 1);
        backgroundPath.close();

        // With a positive radius, the path is intersected with a rectangle rounded only at its top
        // two corners; the radii array lists top-left and top-right first, and the bottom pairs
        // are zero.
        if (cornerRadius > 0) {
            //top corner
            Path clipPath = new Path();
            float radius = cornerRadius;

            clipPath.addRoundRect(
                    0, 0,
                    width, height - 1,
                    new float[]{radius, radius, radius, radius, 0, 0, 0, 0},
                    Path.Direction.CCW);
            backgroundPath.op(clipPath, Path.Op.INTERSECT);
        }
        canvas.drawPath(backgroundPath, backgroundPaint);

        // The outer band sits on the bottom edge and the inner band right above it. With height
        // 200 and arcHeight 10, at the sides the outer band spans 190 to 200 and the inner band
        // 180 to 190. The inner band is drawn last, on top.
        drawArc(canvas, height - arcHeight, outerAlpha);
        drawArc(canvas, height - 2 * arcHeight, innerAlpha);
    }
}
