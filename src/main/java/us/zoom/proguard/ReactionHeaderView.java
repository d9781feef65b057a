package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import us.zoom.videomeetings.R;

/**
 * The read receipts row at the top of a message's reaction menu: "seen by" once everyone the message went to has
 * read it, else how many of them have. The menu opens the list of readers on a tap.
 */
public class ReactionHeaderView extends AppCompatTextView {

    public ReactionHeaderView(@NonNull ChatMessageItem message, @Nullable Context context) {
        super(context);
        int read = message.readReceipts == null ? 0 : message.readReceipts.size();
        setText(read == message.readReceiptCount ? context.getString(R.string.zm_mm_read_receipt_seen_by_635840)
                : context.getString(R.string.zm_mm_read_receipt_588707, read, message.readReceiptCount));
    }
}
