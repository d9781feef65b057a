/*
 * Draws a bubble from two layers. The mask is drawn, the pixels it drew are tinted with color, and
 * the shadow is drawn on top. Bounds set on this drawable go to both layers, padding comes from
 * the mask, and changes to alpha or the color filter throw UnsupportedOperationException.
 */
package app.maps.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.maps.android.R;

/**
 * A bubble drawable that fills a mask with a color and draws a shadow over it.
 */
public final class BubbleDrawable extends Drawable {

  public final Drawable mask;
  public final Drawable shadow;
  /**
   * Read on every draw, so a new value shows at the next redraw.
   */
  public int color;

  public BubbleDrawable(Context context) {
    color = Color.WHITE;
    mask = ContextCompat.getDrawable(context, R.drawable.amu_bubble_mask);
    shadow = ContextCompat.getDrawable(context, R.drawable.amu_bubble_shadow);
  }

  @Override
  public void draw(Canvas canvas) {
    mask.draw(canvas);
    // SRC_IN keeps the color only where the canvas already has alpha. After the mask is drawn,
    // that fills the mask's shape.
    canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
    // The shadow is drawn after the tint, so it keeps its own colors.
    shadow.draw(canvas);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public boolean getPadding(Rect padding) {
    // Padding comes from the mask alone. The shadow's padding is not used.
    return mask.getPadding(padding);
  }

  @Override
  public void setAlpha(int alpha) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    // Both layers get identical bounds, so the shadow lines up with the tinted mask.
    mask.setBounds(left, top, right, bottom);
    shadow.setBounds(left, top, right, bottom);
  }

  @Override
  public void setBounds(Rect bounds) {
    mask.setBounds(bounds);
    shadow.setBounds(bounds);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    throw new UnsupportedOperationException();
  }
}
