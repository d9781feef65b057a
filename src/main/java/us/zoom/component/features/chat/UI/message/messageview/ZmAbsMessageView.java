/*
 * Adds code-block rendering to message rows. replaceCodeSpans finds spans of a given class in the
 * text and merges their ranges. It then collapses each merged range into a single placeholder
 * character carrying a CodeBlockSpan, which draws the original text within the TextView's max
 * width minus its padding. hasSpansInRange tells each block whether MarkerSpans fall inside it.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import us.zoom.proguard.CodeBlockSpan;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.MarkerSpan;
import us.zoom.videomeetings.AppResources;

public abstract class ZmAbsMessageView extends AbsMessageView {

    public ZmAbsMessageView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmAbsMessageView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmAbsMessageView(@Nullable Context context) {
        super(context);
    }


    /**
     * True when at least one MarkerSpan is found between start and end of the given text.
     */
    public boolean hasSpansInRange(@NonNull Spannable text, int start, int end) {
        MarkerSpan[] spanStyles = text.getSpans(start, end, MarkerSpan.class);

        return spanStyles != null && spanStyles.length > 0;
    }

    @NonNull
    public CharSequence replaceCodeSpans(@NonNull Spannable text, @NonNull Class<?> spanClass, @NonNull TextView textView, boolean isReplyMessage) {
        Context context = this.getContext();
        // Without a context, colours cannot be resolved, so the text is returned unchanged.
        if (context == null) {
            return text;
        }
        int count = text.length();
        Object[] codeBlockArr = text.getSpans(0, count, spanClass);
        // When there are no spans, the same input object is returned, not a copy.
        if (codeBlockArr != null && codeBlockArr.length != 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            LinkedList<CollectionUtils.Range> codeBlocks = new LinkedList<>();
            Object[] spans = codeBlockArr;
            int spanCount = codeBlockArr.length;

            for (int index = 0; index < spanCount; ++index) {
                Object obj = spans[index];
                int startIndex = spannableStringBuilder.getSpanStart(obj);
                int endIndex = spannableStringBuilder.getSpanEnd(obj);
                // Only non-empty ranges inside the text are kept, but every matched span is
                // removed from the copy, so none survives into the result.
                if (startIndex > -1 && startIndex < endIndex && endIndex <= spannableStringBuilder.length()) {
                    codeBlocks.add(new CollectionUtils.Range(startIndex, endIndex, null));
                }

                spannableStringBuilder.removeSpan(obj);
            }

            // The loop below walks this list from last to first, so replacing a later range never
            // shifts earlier ones; it expects the merged ranges in ascending order.
            List<CollectionUtils.Range> it = CollectionUtils.mergeRanges(codeBlocks);
            if (!it.isEmpty() && CollectionsKt.last(it).end == text.length()) {
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
            }

            if (!isReplyMessage) {
                // -2 is WRAP_CONTENT; a non-reply message fixes its width at the view's max width
                // so blocks have room to draw.
                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(textView.getMaxWidth(), -2);
                textView.setLayoutParams(layoutParams);
            }

            int codeBlockBackgroundColor = context.getColor(AppResources.color.zm_v2_code_block_bg);
            int codeBlockTextColor = context.getColor(AppResources.color.zm_v2_code_block_text_color);
            int codeBgStrokeColor = context.getColor(AppResources.color.zm_im_code_block_stroke_bg);

            for (int i = it.size() - 1; i >= 0; --i) {
                CollectionUtils.Range codeSpanBounds = it.get(i);
                CharSequence charSequence = spannableStringBuilder.subSequence(codeSpanBounds.start, codeSpanBounds.end);
                // Checked against the unmodified input, whose positions still match because later
                // ranges were already replaced.
                boolean hasSpans = hasSpansInRange(text, codeSpanBounds.start, codeSpanBounds.end);
                // Example: a range from 3 to 8 becomes one "&" at index 3, and everything after it
                // shifts left by 4.
                spannableStringBuilder.replace(codeSpanBounds.start, codeSpanBounds.end, "&");
                // The block gets the usable text width and its text split into lines on newlines.
                CodeBlockSpan codeBlockSpan = new CodeBlockSpan(textView.getMaxWidth() - textView.getPaddingLeft() - textView.getPaddingRight(), charSequence,
                        codeBlockBackgroundColor, hasSpans, codeBgStrokeColor, codeBlockTextColor,
                        charSequence.toString().split("\n")
                );
                codeBlockSpan.setLayoutDirection(this.getLayoutDirection());
                codeBlockSpan.setReplyMessage(isReplyMessage);
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, covering only the single placeholder character.
                spannableStringBuilder.setSpan(codeBlockSpan, codeSpanBounds.start, codeSpanBounds.start + 1, 33);
            }

            return spannableStringBuilder;
        } else {
            return text;
        }
    }
}
