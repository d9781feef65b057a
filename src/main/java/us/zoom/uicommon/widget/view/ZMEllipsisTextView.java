package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Text view that fills a string template with a name and, once its width is known, shortens the
 * name (not the template) so the whole result fits on the line. For example "%1$s (You)" with a
 * long name shows "Alexandra Montgo… (You)".
 */
public class ZMEllipsisTextView extends ZMTextView {

    @Nullable
    private ViewTreeObserver.OnPreDrawListener pendingEllipsis;

    public ZMEllipsisTextView(@NonNull Context context) {
        super(context);
    }

    public ZMEllipsisTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMEllipsisTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets {@code text} formatted into the string resource {@code resId} (plain text when resId is
     * 0). After layout the argument is ellipsized so that the template's own characters stay
     * visible.
     */
    public void setEllipsisText(@Nullable String text, @StringRes int resId) {
        cancelPending();
        final String value = text == null ? "" : text;
        if (resId == 0) {
            setText(value);
            return;
        }
        final String full;
        try {
            full = getResources().getString(resId, value);
        } catch (Exception e) {
            setText(value);
            return;
        }
        setText(full);
        pendingEllipsis = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                cancelPending();
                if (!TextUtils.equals(full, getText())) {
                    return true; // text replaced meanwhile
                }
                String template = getResources().getString(resId, "");
                String shortened = ellipsizeWithPostfix(value, template);
                if (!shortened.equals(value)) {
                    setText(getResources().getString(resId, shortened));
                }
                return true;
            }
        };
        getViewTreeObserver().addOnPreDrawListener(pendingEllipsis);
    }

    /** Shortens {@code text} so that it plus {@code postfix} fits the current content width. */
    @NonNull
    public String ellipsizeWithPostfix(@NonNull String text, @Nullable String postfix) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(postfix)) {
            return text;
        }
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight()
                - (int) Math.ceil(getPaint().measureText(postfix));
        if (available <= 0) {
            return text;
        }
        return TextUtils.ellipsize(text, getPaint(), available, TextUtils.TruncateAt.END).toString();
    }

    private void cancelPending() {
        if (pendingEllipsis != null) {
            getViewTreeObserver().removeOnPreDrawListener(pendingEllipsis);
            pendingEllipsis = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelPending();
        super.onDetachedFromWindow();
    }
}
