/*
 * Builds a bubble view from a layout. The inflated container gets a white BubbleDrawable as its
 * background and takes that drawable's padding. If the text view is found inside the rotation
 * layout, it gets the dark bubble text appearance.
 */
package app.maps.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.R;
import com.google.maps.android.ui.RotationLayout;

/**
 * Inflates a text bubble view and gives it a bubble background.
 */
public final class TextBubble {
  public final Context context;
  public final ViewGroup container;
  public final RotationLayout rotationLayout;
  public TextView textView;

  public TextBubble(Context context) {
    this.context = context;
    final BubbleDrawable bubble = new BubbleDrawable(context);
    // Inflating with a null parent means the root's layout_ attributes are not applied.
    container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null);
    // The layout's first child must be a RotationLayout, or this cast throws.
    rotationLayout = (RotationLayout) container.getChildAt(0);
    textView = (TextView) rotationLayout.findViewById(R.id.amu_text);
    // Set to white, the same value BubbleDrawable starts with.
    bubble.color = Color.WHITE;
    applyBackground(bubble);
    final int bubbleTextAppearance = R.style.amu_Bubble_TextAppearance_Dark;
    if (textView != null) {
      textView.setTextAppearance(context, bubbleTextAppearance);
    }
  }

  public void applyBackground(Drawable bubble) {
    View container = this.container;
    container.setBackgroundDrawable(bubble);
    final Rect padding = new Rect();
    // The padding is copied after the background is set, so the container's content sits inside
    // the mask's padding. The boolean result is not needed, because the rect is applied either
    // way.
    bubble.getPadding(padding);
    container.setPadding(padding.left, padding.top, padding.right, padding.bottom);
  }
}
