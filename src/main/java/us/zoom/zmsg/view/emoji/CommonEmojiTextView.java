/*
 * Extends the emoji text view so its display text is formatted by the emoji format helper and
 * quoted passages get a drawn side block. When a quote is drawn, each rounded-background span in
 * the current text loses its own background, and a rounded rectangle is painted at the horizontal
 * offset and width the caller passes, covering the span's lines. The view's callback is registered
 * with the big-picture content while attached to a window and unregistered on detach.
 */
package us.zoom.zmsg.view.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.BigPictureContent;
import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.view.EmojiTextView;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.RoundedBackgroundSpan;

public class CommonEmojiTextView extends EmojiTextView {

  public CommonEmojiTextView(Context context, AttributeSet attrs, int styleAttr) {
    super(context, attrs, styleAttr);
  }

  public CommonEmojiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommonEmojiTextView(Context context) {
    super(context);
  }

  @Override
  @Nullable
  public CharSequence buildDisplayText(float textSize, CharSequence text, boolean isEmojiOnly) {
    return EmojiFormatHelper.formatEmojiText(textSize, text, isEmojiOnly);
  }

  @Override
  public void onQuoteDraw(@NonNull Canvas canvas, int l, int r, int b, int w, @NonNull Paint paint) {
    // Nothing is drawn until a quote helper exists, and text that is not spanned or has no
    // rounded-background span has no quote to mark.
    if (quoteHelper == null) return;
    GradientDrawable d = new GradientDrawable();

    d.setCornerRadius(RoundedBackgroundSpan.CORNER_RADIUS);
    if (DisplayUtils.isDarkMode()) {
      d.setColor(0xFFC2C5CA);
    } else {
      d.setColor(0xFFC2C5CA);
    }

    CharSequence text = this.getText();
    if (!(text instanceof Spanned)) {
      return;
    }

    Spanned textSpanned = (Spanned)text;

    RoundedBackgroundSpan[] URLSpans = textSpanned.getSpans(0, textSpanned.length(), RoundedBackgroundSpan.class);
    if(URLSpans == null || URLSpans.length == 0) {
      return;
    }

    for (RoundedBackgroundSpan URLSpan: URLSpans) {
      int quoteStart = textSpanned.getSpanStart(URLSpan);
      int quoteEnd = textSpanned.getSpanEnd(URLSpan);
      // Hides the span's own background so only the block drawn here marks the quote.
      URLSpan.setBackgroundVisible(false);
      CharSequence subStringText = textSpanned.subSequence(quoteStart, quoteEnd);
      // Lays out just the span's text at the view width to get its height; with a top of 40 px and
      // two 20 px lines, the block runs from 40 to 80.
      StaticLayout staticLayout = new StaticLayout(subStringText, getPaint(), getWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
      Layout layout = getLayout();
      // Takes the top of the view's line that holds the span start; before the view has a layout
      // it falls back to the first line of the separate layout, which starts at 0.
      int lineTop = layout != null ? layout.getLineTop(layout.getLineForOffset(quoteStart)) : staticLayout.getLineTop(0);
      int bottom = lineTop + staticLayout.getHeight();
      d.setBounds(r, lineTop, r + w, bottom);
      d.draw(canvas);
    }

  }

  private boolean hasSpanInRange(@NonNull Spanned span, int start, int end) {
    RoundedBackgroundSpan[] URLSpans = span.getSpans(start, end, RoundedBackgroundSpan.class);
    if (URLSpans == null || URLSpans.length <= 0) {
      return false;
    }
    return true;
  }

  @Override
  public void onAttachedToWindow() {
    // Registered before the parent attaches and removed before the parent detaches, so
    // registration lasts only while the view is in a window.
    BigPictureContent.register(this.viewCallback);
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    BigPictureContent.unregister(this.viewCallback);
    super.onDetachedFromWindow();
  }
}
