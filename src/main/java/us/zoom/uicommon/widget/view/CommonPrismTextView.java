/*
 * Once the emoji data is loaded, sends each non-empty text through
 * EmojiFormatHelper.transformEmojiText before display, while originalText keeps the text exactly
 * as passed in. Whether the transform runs is decided by the cached spanEnabled flag, not checked
 * on every call.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.emoji.EmojiParseHandler;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.StringUtils;

/**
 * When the emoji table is loaded, it puts the emoji typeface span over each emoji of the text.
 */
public class CommonPrismTextView extends ZMPrismTextView {
    /**
     * Changes only when updateSpanEnabled runs, so text set before the emoji table loads stays
     * untransformed until it is set again.
     */
    protected boolean spanEnabled;
    @Nullable
    protected CharSequence originalText;

    public CommonPrismTextView(@NonNull Context context) {
        super(context);
        spanEnabled = false;
        updateSpanEnabled();
    }

    public CommonPrismTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        spanEnabled = false;
        updateSpanEnabled();
    }

    public CommonPrismTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spanEnabled = false;
        updateSpanEnabled();
    }

    public void updateSpanEnabled() {
        // Does not re-render the current text; setText must be called again to apply the new
        // state.
        spanEnabled = EmojiParseHandler.getInstance().isEmojiLoaded();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        originalText = text;

        // Empty or null text bypasses the transform but is still stored in originalText.
        if (StringUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }

        // Spanned input is copied into a SpannableStringBuilder so its existing spans go through
        // the transform; plain text takes the String overload instead.
        if (spanEnabled && (text instanceof Spanned)) {
            SpannableStringBuilder builder = EmojiFormatHelper.transformEmojiText(new SpannableStringBuilder(text));
            super.setText(builder, type);
        }
        else if (spanEnabled && !(text instanceof Spanned)) {
            String temp = text.toString();
            super.setText(EmojiFormatHelper.transformEmojiText(temp), type);
        }
        else {
            super.setText(text, type);
        }
    }

    public void setTextInternal(@Nullable CharSequence text) {
        // Updates only the stored original; what the view displays is unchanged.
        originalText = text;
    }
}
