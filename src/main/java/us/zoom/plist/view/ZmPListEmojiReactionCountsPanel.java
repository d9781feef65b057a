package us.zoom.plist.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;

/**
 * The participant list's count of the meeting's feedback reactions (raised hands and the others), from the core;
 * hidden while there is none.
 */
public class ZmPListEmojiReactionCountsPanel extends AppCompatTextView {

    public ZmPListEmojiReactionCountsPanel(@NonNull Context context) {
        this(context, null);
    }

    public ZmPListEmojiReactionCountsPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        refreshCounts();
    }

    public void refreshCounts() {
        int count = new ReactionHelper().getAllFeedbackCount();
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
