/*
 * Text view that shows text built by a subclass, draws backgrounds behind inline code spans and
 * can cut text to a line limit with a trailing ellipsis. setText builds the display text, and when
 * a limit is set it shortens the result by measuring it with a StaticLayout. If the view has no
 * width yet, the text is marked pending and onLayout later posts a shortened copy. A guard flag
 * and a temporary limit of -1 keep that copy from being cut again or replacing the accessibility
 * text.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import us.zoom.proguard.AdaptiveQuoteSpan;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.InlineCodeSpan;
import us.zoom.proguard.SpanUpdateListener;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public abstract class EmojiTextView extends ZMTextView {
    /**
     * Span updates reach this view only through a weak reference, so a listener kept elsewhere
     * does not keep the view alive.
     */
    @NonNull
    protected ViewRefCallback viewCallback = new ViewRefCallback(this);

    /**
     * Line limit for manual cutting, where zero or less means no cutting. It is set to -1 while a
     * cut copy is applied so setText passes that copy through unchanged.
     */
    private int ellipsizeMaxLines = -1;

    /**
     * 是否正在承接 setText，避免再次调用 onLayout 时陷入 setText 的递归调用
     */
    private boolean isApplyingText = false;

    /**
     * Set when a limit applies but the view has no width yet or the display text is empty.
     * onLayout only checks that it is present and then cuts the current getText() rather than this
     * value.
     */
    @Nullable
    private CharSequence pendingText;

    /**
     * The buffer type to reapply with the cut text; onLayout uses NORMAL when this is null.
     */
    @Nullable
    private BufferType pendingBufferType;

    /**
     * The last text set from outside (not a cut copy set by this view), reported to accessibility.
     */
    @Nullable
    protected CharSequence accessibilityText;

    public EmojiTextView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initQuoteBackground(context);
    }

    public EmojiTextView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initQuoteBackground(context);
    }

    public EmojiTextView(@Nullable Context context) {
        super(context);
        initQuoteBackground(context);
    }

    @Override
    public void resetPendingFlag() {
        pendingFlag = false;
    }

    /**
     * Turns raw text into what is shown at the given text size. In this class combineUpdateSpan is
     * true only for refreshes triggered by span updates.
     */
    @Nullable
    public abstract CharSequence buildDisplayText(float sp, @Nullable CharSequence text,
                                                  boolean combineUpdateSpan);

    /**
     * Rebuilds the display text when spans report an update, and does nothing once the view has
     * been collected.
     */
    public static class ViewRefCallback implements SpanUpdateListener {
        @NonNull
        public WeakReference<EmojiTextView> viewRef;
        public ViewRefCallback(EmojiTextView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void refreshText() {
            EmojiTextView textView = viewRef.get();
            if (textView == null) {
                return;
            }
            // The already built display text is passed through buildDisplayText and setText again.
            // With no guard set, it also becomes the new accessibility text.
            CharSequence pendingText = textView.getText();
            textView.setText(textView.buildDisplayText(textView.getTextSize(), pendingText, true));
        }

        @Override
        public void onAttach() {

        }

        @NonNull
        public WeakReference<EmojiTextView> getViewRef() {
            return viewRef;
        }

        @Override
        public void onDetach() {

        }
    }

    /**
     * Receives the draw callbacks that adaptive quote spans send through quoteHelper once
     * onMeasure has registered it on them; subclasses override this to draw.
     */
    public void onQuoteDraw(@NonNull Canvas canvas,
                            int top,
                            int left, 
                            int right, 
                            int bottom, 
                            @NonNull Paint paint) {
        // 默认不做任何绘制
    }

    /**
     * 3dp in pixels, added on each side of an inline code span's ends in drawQuoteSpans and passed
     * on to the drawers.
     */
    private int quoteWidth = DisplayUtils.dip2px(3.0f);
    
    /**
     * Passed unchanged to the span drawers; nothing in this class sets it to anything other than
     * 0.
     */
    private int quoteStyle = 0;

    // 用于绘制代码块的背景.
    private Drawable codeBlockBackground;

    // 初始化代码块背景
    public void initQuoteBackground(@Nullable Context context) {
        // With a null context no background is built, and drawQuoteSpans then draws nothing.
        if (context == null) {
            return;
        }
        int color = context.getColor(AppResources.color.zm_v2_rich_text_inline_code_bg);
        int radius = DisplayUtils.dip2px(4.0f);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        int border = DisplayUtils.dip2px(1f);
        drawable.setStroke(border, context.getColor(AppResources.color.zm_im_code_block_stroke_bg));
        this.codeBlockBackground = drawable;
    }

    @NonNull
    protected final AdaptiveQuoteSpan.OnQuoteDrawListener quoteHelper = new AdaptiveQuoteSpan.OnQuoteDrawListener() {
        @Override
        public void onQuoteDraw(@NonNull Canvas canvas, int top, int left, int right, int bottom, @NonNull Paint paint) {
            EmojiTextView.this.onQuoteDraw(canvas, top, left, right, bottom, paint);
        }
    };

    /**
     * Runs from the Runnable that onLayout posts, after the layout pass has finished.
     */
    private void setTextDeferred(CharSequence text, BufferType type) {
        setTextGuarded(text, type);
    }

    private void setTextGuarded(CharSequence text, BufferType type) {
        // Returns at once if text is already being applied. Otherwise the limit is set to -1 so
        // setText does not cut the text again, and the guard keeps accessibilityText at its
        // earlier value. Both are reset afterwards.
        if (isApplyingText) {
            return;
        }
        isApplyingText = true;
        int oldMax = this.ellipsizeMaxLines;
        this.ellipsizeMaxLines = -1;
        setText(text, type);
        this.ellipsizeMaxLines = oldMax;
        this.isApplyingText = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // Only spanned text can hold inline code spans, so plain strings skip the background pass.
        if (text instanceof Spanned) {
            canvas.save();
            // Moving by the total padding lines up layout coordinates with the place where
            // super.onDraw draws the text. The backgrounds are drawn first so they sit behind the
            // glyphs.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            Layout layout = getLayout();
            drawQuoteSpans(canvas, (Spanned) text, layout);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    private Class<?> getSpanClassToBeDrawn() {
        return InlineCodeSpan.class;
    }

    private void drawQuoteSpans(Canvas canvas, @NonNull Spanned spanned, @Nullable Layout layout) {
        Object[] spans = spanned.getSpans(0, spanned.length(), getSpanClassToBeDrawn());
        if (spans != null && spans.length > 0) {
            // Without a layout there are no line positions, so nothing is drawn.
            if (layout == null) {
                return;
            }
            for (Object span : spans) { // 绘制每个span
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                int startLine = layout.getLineForOffset(start);
                int endLine = layout.getLineForOffset(end);
                // Paragraph direction is 1 for left-to-right and -1 for right-to-left, so the
                // width is subtracted on the leading side. For example, a left-to-right span from
                // x=40 to x=100 with quoteWidth 9 gives left 31.
                int left = (int) (layout.getPrimaryHorizontal(start) + (layout.getParagraphDirection(startLine) * -1 * quoteWidth));
                // The same example gives right 109. A span on one line goes to one drawer, and a
                // span over several lines goes to another that gets the background three times.
                int right = (int) (layout.getPrimaryHorizontal(end) + (layout.getParagraphDirection(endLine) * quoteWidth));
                // 构建背景.
                if (this.codeBlockBackground != null) {
                    (startLine == endLine ? new BigTextContent(quoteWidth, quoteStyle, codeBlockBackground) : new com.belrozo.videobox.view.AbsDocsUIProxy(quoteWidth, quoteStyle, codeBlockBackground, codeBlockBackground, codeBlockBackground))
                            .draw(canvas, layout, startLine, endLine, left, right);
                }
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Accessibility gets the stored text instead of the display text, which may have been cut.
        info.setText(accessibilityText);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only acts when a limit is set, something is pending, the view now has width and no text
        // is being applied. That last check stops the deferred setText from looping back here.
        if (ellipsizeMaxLines <= 0 || pendingText == null || getWidth() <= 0 || isApplyingText) {
            return;
        }
        CharSequence raw = getText();
        // Empty text has nothing to cut, so the pending state is dropped.
        if (raw == null || StringUtils.isEmpty(raw)) {
            this.pendingText = null;
            this.pendingBufferType = null;
            return;
        }
        CharSequence ellipsized = ellipsizeToLines(raw, ellipsizeMaxLines);
        // If the same object comes back, the text already fits and nothing is reapplied.
        if (ellipsized == raw) {
            this.pendingText = null;
            this.pendingBufferType = null;
            return;
        }
        BufferType finalType = pendingBufferType != null
                ? pendingBufferType
                : BufferType.NORMAL;
        // Clearing the pending state before posting stops a second layout pass, run before the
        // Runnable, from posting again.
        pendingText = null;
        pendingBufferType = null;
        final CharSequence finalEllipsized = ellipsized;
        final BufferType finalBufferType = finalType;
        // Posting moves setText to after the current layout pass instead of changing text inside
        // onLayout.
        post(() -> EmojiTextView.this.setTextDeferred(finalEllipsized, finalBufferType));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!StringUtils.isEmpty(getText())) {
            SpannableStringBuilder s = new SpannableStringBuilder(getText());
            AdaptiveQuoteSpan[] spans = s.getSpans(0, s.length(), AdaptiveQuoteSpan.class);
            // The cap is the spec size minus horizontal padding. For example, a 600 px spec with
            // 16 px padding on each side caps adaptive spans at 568 px.
            int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            if (spans != null) {
                // 1. 注册绘制Listener
                // 2. 绘制阶段宽度修正
                for (AdaptiveQuoteSpan quoteSpan : spans) {
                    quoteSpan.setOnQuoteDrawListener(this.quoteHelper);
                    // A span that is not adaptive or already fits keeps its width; later spans
                    // are still handled.
                    if (!quoteSpan.isWidthAdaptive()) {
                        continue;
                    }
                    // 计算出最终可用宽度
                    int finalWorkWidth = parentWidth - getPaddingLeft() - getPaddingRight();
                    if (quoteSpan.getQuoteWidth() <= finalWorkWidth) {
                        continue;
                    }
                    // 重新调整宽度.
                    quoteSpan.setQuoteWidth(finalWorkWidth);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The limit is stored first, so a value of zero or less turns cutting off for later setText
     * calls but leaves the earlier maxLines and ellipsize settings in place.
     */
    public void setEllipsizeMaxLines(int maxLines) {
        this.ellipsizeMaxLines = maxLines;
        if (maxLines <= 0) {
            return;
        }
        setMaxLines(maxLines);
        setEllipsize(TextUtils.TruncateAt.END);
        CharSequence cs = getText();
        if (cs == null || StringUtils.isEmpty(cs)) {
            return;
        }
        if (getWidth() <= 0) {
            // View 还未绘制，缓存下来等 onLayout 再处理
            this.pendingText = cs;
            // The original buffer type is not known here, so NORMAL is assumed.
            this.pendingBufferType = BufferType.NORMAL;
            return;
        }
        CharSequence curText = ellipsizeToLines(cs, maxLines);
        // If the same object comes back, the text already fits within maxLines.
        if (curText == cs) {
            return;
        }
        // This is the same guarded apply as setTextGuarded, written inline: the limit is off so
        // setText does not cut again, and the guard is on so accessibilityText keeps the full
        // text.
        int oldMax = this.ellipsizeMaxLines;
        this.ellipsizeMaxLines = -1;
        this.isApplyingText = true;
        setText(curText, BufferType.NORMAL);
        this.isApplyingText = false;
        this.ellipsizeMaxLines = oldMax;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // While the guard is on, the incoming text is a cut copy made by this view, so the
        // accessibility text keeps its earlier value.
        if (!isApplyingText) {
            accessibilityText = text;
        }
        if (this.ellipsizeMaxLines <= 0) {
            CharSequence curText = buildDisplayText(getTextSize(), text, false);
            super.setText(curText, type);
            return;
        }
        CharSequence curText = buildDisplayText(getTextSize(), text, false);
        // Without width the text cannot be measured, so it is shown uncut and left for onLayout.
        // Empty display text is stored the same way, and onLayout later discards it.
        if (getWidth() <= 0 || StringUtils.isEmpty(curText)) {
            this.pendingText = curText;
            this.pendingBufferType = type;
            super.setText(curText, type);
            return;
        }
        curText = this.ellipsizeToLines(curText, this.ellipsizeMaxLines);
        super.setText(curText, type);
    }

    /**
     * Returns the input object itself when no cut is needed or possible, which callers test with
     * ==.
     */
    @Nullable
    private CharSequence ellipsizeToLines(@NonNull CharSequence text, int maxLines) {
        int viewWidth = getWidth();
        // With no width, or no room inside the padding, the text cannot be measured, so it is
        // returned whole.
        if (viewWidth <= 0) {
            return text;
        }
        int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        if (availableWidth <= 0) {
            return text;
        }
        // Measuring uses a copy of the view's paint so the paint used for drawing is left
        // unchanged.
        TextPaint paint = new TextPaint(getPaint());
        StaticLayout temp = StaticLayout.Builder.obtain(text, 0, text.length(), paint, availableWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0f, 1.0f).setIncludePad(false).build();
        if (temp.getLineCount() <= maxLines) {
            return text;
        }
        // For example, with maxLines 2 and a visible end of 37 on the second line, characters 0 to
        // 36 are kept and three dots are added.
        int lastLine = maxLines - 1;
        int visibleEnd = temp.getLineVisibleEnd(lastLine);
        int lineEnd = temp.getLineEnd(lastLine);
        // 用 visibleEnd 作为截断点，避免出现多出的空换行。
        int cutPoint = Math.min(visibleEnd, text.length());
        // A cut point of 0 or at the full length cannot shorten the text, so the original is kept.
        if (cutPoint <= 0 || cutPoint >= text.length()) {
            return text;
        }
        CharSequence truncated = text.subSequence(0, cutPoint);
        // Spanned input keeps its spans through SpannableStringBuilder, while plain text becomes a
        // String.
        if (truncated instanceof Spanned) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(truncated);
            ssb.append("...");
            return ssb;
        }
        return truncated.toString() + "...";
    }
}
