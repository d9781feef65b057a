package us.zoom.zmsg.markdown;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMTextView;

/**
 * Message text (template titles, footers) whose links are reported to a {@link LinkListener}: a tap
 * on a link calls onClickLink, a long press onLongClickLink. The listener answers whether it handled
 * the link; when it did not (or none is set) a tap opens the link as a plain link would.
 */
public class RoundedSpanBgTextView extends ZMTextView {

    /** Told about taps and long presses on the links of the text. */
    public interface LinkListener {
        boolean onClickLink(@Nullable String url);

        boolean onLongClickLink(@Nullable String url);
    }

    @Nullable
    private LinkListener mLinkListener;

    public RoundedSpanBgTextView(@NonNull Context context) {
        super(context);
    }

    public RoundedSpanBgTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedSpanBgTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmLinkListener(@Nullable LinkListener listener) {
        this.mLinkListener = listener;
    }

    @Nullable
    public LinkListener getmLinkListener() {
        return mLinkListener;
    }

    /**
     * Finds the link under a touch and hands it to the view's {@link LinkListener}: a press held past
     * the long-press time is a long click, a shorter one a click.
     */
    public static class SpanMovementMethod extends LinkMovementMethod {
        @Nullable
        private static SpanMovementMethod sInstance;
        private long downTime;

        @NonNull
        public static SpanMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new SpanMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer, @NonNull MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                downTime = event.getEventTime();
            }
            if (action != MotionEvent.ACTION_UP || !(widget instanceof RoundedSpanBgTextView)) {
                return super.onTouchEvent(widget, buffer, event);
            }
            LinkListener listener = ((RoundedSpanBgTextView) widget).mLinkListener;
            URLSpan link = findLink(widget, buffer, event);
            if (listener == null || link == null) {
                return super.onTouchEvent(widget, buffer, event);
            }
            boolean longPress = event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout();
            boolean handled = longPress ? listener.onLongClickLink(link.getURL()) : listener.onClickLink(link.getURL());
            return handled || super.onTouchEvent(widget, buffer, event);
        }

        @Nullable
        private static URLSpan findLink(@NonNull TextView widget, @NonNull Spannable buffer, @NonNull MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            return links.length == 0 ? null : links[0];
        }
    }
}
