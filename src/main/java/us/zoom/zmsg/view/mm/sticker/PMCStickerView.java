package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.videomeetings.R;

/**
 * The bubble of a sticker tip: its title, its message and, below them, the tip's own view (its buttons). The
 * direction says where the bubble points: UP at an anchor above it, DOWN at one below it, LEFT at one on its left.
 */
public class PMCStickerView extends LinearLayout {

    public enum StickerDirection {
        UP,
        DOWN,
        LEFT
    }

    public PMCStickerView(@NonNull Context context, @Nullable CharSequence title, @Nullable CharSequence message,
            @Nullable View content) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.zm_white));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        addView(messageView);
        if (content != null) {
            addView(content);
        }
    }
}
