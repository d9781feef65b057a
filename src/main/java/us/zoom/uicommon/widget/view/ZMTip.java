/*
 * Draws a tooltip bubble and places it inside a ZMTipLayer. Padding reserves the shadow on every
 * side plus the arrow's height on the arrow side, so child content sits inside the body. onDraw
 * rebuilds the body from the same numbers each frame and merges in a triangle aimed at the
 * anchor's centre. layoutInLayer puts the tip beside an attached anchor according to the arrow
 * direction, or by layout gravity otherwise, and then clamps it inside the layer. Setters that
 * change padding or position request a layout, while colour setters only invalidate.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Bubble shown in a {@link ZMTipLayer}: rounded background with a border, an optional shadow and
 * an arrow pointing at its anchor view. Content is added as child views.
 * <p>Arrow directions: {@link #ARROW_NONE}, {@link #ARROW_UP} (tip below the anchor),
 * {@link #ARROW_DOWN} (tip above), {@link #ARROW_LEFT} (tip right of the anchor), {@link #ARROW_RIGHT}.
 * Layout gravities without anchor: {@link #GRAVITY_TOP}, {@link #GRAVITY_CENTER},
 * {@link #GRAVITY_BOTTOM}, each with an offset from that edge.</p>
 */
public class ZMTip extends FrameLayout {

    /**
     * The values do not follow name order (UP 1, LEFT 2, DOWN 3, RIGHT 4), so callers must use the
     * constants.
     */
    public static final int ARROW_NONE = 0;
    public static final int ARROW_UP = 1;
    public static final int ARROW_DOWN = 3;
    public static final int ARROW_LEFT = 2;
    public static final int ARROW_RIGHT = 4;

    /**
     * Any other value, including the default 0, centres the tip vertically in the layer.
     */
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_BOTTOM = 3;

    /** Overlying type 0: the tip covers the anchor's area; 1: floats above everything else. */
    public static final int OVERLYING_NORMAL = 0;
    /**
     * setOverlyingType gives the FLOAT type an elevation equal to the current shadow radius.
     */
    public static final int OVERLYING_FLOAT = 1;

    @Nullable
    private View anchor;
    private int arrowDirection = ARROW_NONE;
    /**
     * The arrow and corner sizes are in pixels. The constructor sets them from dp.
     */
    private int arrowWidth;
    private int arrowHeight;
    private int cornerArcSize;
    private int layoutGravity = 0;
    private int layoutGravityOffset;
    private int overlyingType = OVERLYING_NORMAL;

    @ColorInt
    private int backgroundColor = Color.WHITE;
    @ColorInt
    private int borderColor = Color.LTGRAY;
    /**
     * The shadow radius also widens the padding on every side, so the shadow is not clipped.
     */
    private float shadowRadius;
    private int shadowDx;
    private int shadowDy;
    @ColorInt
    private int shadowColor = 0x40000000;

    /**
     * These paints, the path and the rect are reused by every onDraw, which resets them first.
     */
    @NonNull
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    private final Path path = new Path();
    @NonNull
    private final RectF rect = new RectF();

    public ZMTip(@NonNull Context context) {
        this(context, null);
    }

    public ZMTip(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMTip(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defaults are a 16 dp by 8 dp arrow and 8 dp corners. At density 2.625 these are 42,
        // 21 and 21 px.
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = Math.round(16 * density);
        arrowHeight = Math.round(8 * density);
        cornerArcSize = Math.round(8 * density);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is at least 1 px wide even on low-density screens.
        borderPaint.setStrokeWidth(Math.max(1f, density));
        // FrameLayout skips onDraw by default, and the bubble would not paint without this call.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null); // needed for the shadow layer
        // Padding is set up once here so that the shadow inset applies even before any anchor is
        // set.
        updatePaddingForArrow();
    }

    /** Points the tip at {@code anchor}; direction is one of the ARROW_ constants. */
    public void setAnchor(@Nullable View anchor, int arrowDirection) {
        this.anchor = anchor;
        // A null anchor forces ARROW_NONE, which removes the arrow padding and sends placement to
        // the gravity path.
        this.arrowDirection = anchor == null ? ARROW_NONE : arrowDirection;
        // The padding must be updated before requestLayout so that the next measure sees it.
        updatePaddingForArrow();
        requestLayout();
    }

    @Nullable
    public View getAnchor() {
        return anchor;
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    /**
     * Negative sizes are clamped to 0. Zero turns the triangle off in addArrow, but the arrow
     * height is still reserved as padding.
     */
    public void setArrowSize(int width, int height) {
        arrowWidth = Math.max(0, width);
        arrowHeight = Math.max(0, height);
        updatePaddingForArrow();
        invalidate();
    }

    /**
     * Corner size does not affect padding, so a redraw is enough.
     */
    public void setCornerArcSize(int size) {
        cornerArcSize = Math.max(0, size);
        invalidate();
    }

    /** Places an anchor-less tip at the top/center/bottom (GRAVITY_ constants) of the layer, offset px from that edge. */
    public void setLayoutGravity(int gravity, int offset) {
        layoutGravity = gravity;
        layoutGravityOffset = offset;
        requestLayout();
    }

    public void setOverlyingType(int type) {
        overlyingType = type;
        if (type == OVERLYING_FLOAT) {
            // The elevation is read from the current shadow radius, so call setShadow before this
            // when both change.
            setElevation(shadowRadius);
        }
    }

    public int getOverlyingType() {
        return overlyingType;
    }

    /**
     * This overrides View's version and only stores the fill colour for the bubble path. No
     * background drawable is set, so the area outside the corners and around the arrow stays
     * transparent.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setBorderColor(@ColorInt int color) {
        borderColor = color;
        invalidate();
    }

    public void setShadow(float radius, int dx, int dy, @ColorInt int color) {
        // The radius is clamped to at least 0. updatePaddingForArrow rounds it up, so a radius of
        // 4.5 gives 5 px of padding per side.
        shadowRadius = Math.max(0f, radius);
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        updatePaddingForArrow();
        invalidate();
    }

    public void setShadowColor(@ColorInt int color) {
        shadowColor = color;
        invalidate();
    }

    /** Re-measures the tip after its content or settings changed. */
    public void updateLayout() {
        updatePaddingForArrow();
        requestLayout();
        invalidate();
    }

    /** Re-positions the tip inside {@code layer} (e.g. after its anchor moved). */
    public void updatePosition(@NonNull ZMTipLayer layer) {
        // Only a tip that is a direct child of the given layer triggers a new layout. Otherwise
        // the call does nothing.
        if (getParent() == layer) {
            layer.requestLayout();
        }
    }

    private void updatePaddingForArrow() {
        // For example, a shadow radius of 3.2 with ARROW_UP and an arrow height of 21 gives s = 4
        // and padding of 4, 25, 4, 4.
        int s = (int) Math.ceil(shadowRadius);
        int l = s, t = s, r = s, b = s;
        switch (arrowDirection) {
            case ARROW_UP: t += arrowHeight; break;
            case ARROW_DOWN: b += arrowHeight; break;
            case ARROW_LEFT: l += arrowHeight; break;
            case ARROW_RIGHT: r += arrowHeight; break;
            default: break;
        }
        setPadding(l, t, r, b);
    }

    /** Lays this tip out inside {@code layer}, next to the anchor or at the layout gravity. */
    void layoutInLayer(@NonNull ZMTipLayer layer) {
        // The measured size is used, so the tip must have been measured before it is laid out.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int lw = layer.getWidth();
        int lh = layer.getHeight();
        int left;
        int top;
        Rect a = anchorRectIn(layer);
        // An anchor with ARROW_NONE, or one not attached to a window, also falls through to
        // gravity placement.
        if (a != null && arrowDirection != ARROW_NONE) {
            switch (arrowDirection) {
                case ARROW_UP:
                    left = a.centerX() - w / 2;
                    // The tip's top edge meets the anchor's bottom, so the arrow in the top
                    // padding touches the anchor.
                    top = a.bottom;
                    break;
                case ARROW_DOWN:
                    left = a.centerX() - w / 2;
                    top = a.top - h;
                    break;
                case ARROW_LEFT:
                    left = a.right;
                    top = a.centerY() - h / 2;
                    break;
                // ARROW_RIGHT, and any unknown value, puts the tip to the left of the anchor.
                default:
                    left = a.left - w;
                    top = a.centerY() - h / 2;
                    break;
            }
        } else {
            // Without an anchor, the tip is always centred horizontally.
            left = (lw - w) / 2;
            if (layoutGravity == GRAVITY_TOP) {
                top = layoutGravityOffset;
            } else if (layoutGravity == GRAVITY_BOTTOM) {
                top = lh - h - layoutGravityOffset;
            } else {
                top = (lh - h) / 2;
            }
        }
        // The clamp keeps the tip inside the layer. For example, in a 1080 px layer a 400 px tip
        // whose centre should be at x = 1000 gets left = 800, which is clamped to 680. If the tip
        // is wider than the layer, the bound goes negative and the max gives 0.
        left = Math.max(0, Math.min(left, lw - w));
        top = Math.max(0, Math.min(top, lh - h));
        layout(left, top, left + w, top + h);
    }

    @Nullable
    private Rect anchorRectIn(@NonNull View layer) {
        if (anchor == null || !anchor.isAttachedToWindow()) {
            return null;
        }
        int[] anchorLoc = new int[2];
        int[] layerLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        layer.getLocationInWindow(layerLoc);
        // Subtracting the two window positions gives the anchor's rectangle in the layer's
        // coordinates, whatever views lie between them.
        int x = anchorLoc[0] - layerLoc[0];
        int y = anchorLoc[1] - layerLoc[1];
        return new Rect(x, y, x + anchor.getWidth(), y + anchor.getHeight());
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        float s = shadowRadius;
        // The body rect is inset by the exact shadow radius and, on the arrow side, by the arrow
        // height. This matches the padding except that padding rounds the radius up.
        rect.set(s, s, getWidth() - s, getHeight() - s);
        switch (arrowDirection) {
            case ARROW_UP: rect.top += arrowHeight; break;
            case ARROW_DOWN: rect.bottom -= arrowHeight; break;
            case ARROW_LEFT: rect.left += arrowHeight; break;
            case ARROW_RIGHT: rect.right -= arrowHeight; break;
            default: break;
        }
        path.reset();
        path.addRoundRect(rect, cornerArcSize, cornerArcSize, Path.Direction.CW);
        addArrow();
        fillPaint.setColor(backgroundColor);
        // A shadow layer is set only when there is a radius and a colour that is not fully
        // transparent. Otherwise any earlier shadow is cleared.
        if (shadowRadius > 0 && Color.alpha(shadowColor) != 0) {
            fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        } else {
            fillPaint.clearShadowLayer();
        }
        canvas.drawPath(path, fillPaint);
        // The border strokes the same merged path, so it also outlines the arrow. It is skipped
        // when its colour is fully transparent.
        if (Color.alpha(borderColor) != 0) {
            borderPaint.setColor(borderColor);
            canvas.drawPath(path, borderPaint);
        }
        // Children are drawn after onDraw, so content always sits on top of the bubble.
        super.onDraw(canvas);
    }

    private void addArrow() {
        if (arrowDirection == ARROW_NONE || arrowWidth == 0 || arrowHeight == 0) {
            return;
        }
        float half = arrowWidth / 2f;
        float cx = rect.centerX();
        float cy = rect.centerY();
        ViewParentOffset off = anchorOffset();
        if (off != null) {
            // The arrow follows the anchor's centre but is clamped so its base stays clear of the
            // rounded corners. With rect.left 4, corners 21 and half-width 21, cx can go no lower
            // than 46. Each direction uses only one of cx and cy.
            cx = Math.max(rect.left + cornerArcSize + half, Math.min(off.x, rect.right - cornerArcSize - half));
            cy = Math.max(rect.top + cornerArcSize + half, Math.min(off.y, rect.bottom - cornerArcSize - half));
        }
        Path arrow = new Path();
        switch (arrowDirection) {
            case ARROW_UP:
                arrow.moveTo(cx - half, rect.top);
                // The point sits arrowHeight outside the body, inside the padding reserved for it.
                arrow.lineTo(cx, rect.top - arrowHeight);
                arrow.lineTo(cx + half, rect.top);
                break;
            case ARROW_DOWN:
                arrow.moveTo(cx - half, rect.bottom);
                arrow.lineTo(cx, rect.bottom + arrowHeight);
                arrow.lineTo(cx + half, rect.bottom);
                break;
            case ARROW_LEFT:
                arrow.moveTo(rect.left, cy - half);
                arrow.lineTo(rect.left - arrowHeight, cy);
                arrow.lineTo(rect.left, cy + half);
                break;
            default:
                arrow.moveTo(rect.right, cy - half);
                arrow.lineTo(rect.right + arrowHeight, cy);
                arrow.lineTo(rect.right, cy + half);
                break;
        }
        arrow.close();
        // The union merges triangle and body into one outline, so the fill and border have no seam
        // across the arrow's base.
        path.op(arrow, Path.Op.UNION);
    }

    /** Centre of the anchor in this view's coordinates, or null without an attached anchor. */
    @Nullable
    private ViewParentOffset anchorOffset() {
        // Both views must be attached for their window positions to be comparable. Otherwise the
        // arrow stays at the body's centre.
        if (anchor == null || !anchor.isAttachedToWindow() || !isAttachedToWindow()) {
            return null;
        }
        int[] a = new int[2];
        int[] me = new int[2];
        anchor.getLocationInWindow(a);
        getLocationInWindow(me);
        // The anchor's centre is relative to this tip's top-left corner. It can fall outside the
        // tip, and addArrow then clamps it.
        return new ViewParentOffset(a[0] - me[0] + anchor.getWidth() / 2f, a[1] - me[1] + anchor.getHeight() / 2f);
    }

    private static final class ViewParentOffset {
        final float x;
        final float y;

        ViewParentOffset(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
