package app.maps.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * Text view which ensures square dimensions for its layout.
 */
public final class SquareTextView extends TextView {
  public int offsetX;
  public int offsetY;

  public SquareTextView(Context context) {
    super(context);
  }

  @Override
  public void draw(Canvas canvas) {
    // Move the canvas to the center so it's drawn around the center point of the widget.
    canvas.translate(offsetX / 2, offsetY / 2);
    super.draw(canvas);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();

    // For example, a measured 80x50 gives size 80, offsetY 30 and offsetX 0, and draw then shifts
    // down by 15 to center the text vertically.
    final int size = Math.max(width, height);
    if (width > height) {
      offsetX = 0;
      offsetY = width - height;
    } else {
      offsetY = 0;
      offsetX = height - width;
    }
    setMeasuredDimension(size, size);  // Ensure width == height.
  }
}
