package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;

/**
 * Highlights one message in a message page's list: the rows (AbsMessageView) of that message are drawn
 * highlighted, rows shown later as well while the highlight is on.
 */
public class RecyclerHelper {
    @NonNull
    private final RecyclerView recyclerView;
    private boolean highlightEnabled;
    @Nullable
    private String highlightedMessageId;

    public RecyclerHelper(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                apply(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** Highlights the rows of messageId (and no other), when the highlight is on. */
    public void highlightMessage(@Nullable String messageId) {
        highlightedMessageId = messageId;
        applyAll();
    }

    /** Turns the highlight off and redraws the highlighted rows plain. */
    public void clearHighlight() {
        highlightEnabled = false;
        highlightedMessageId = null;
        applyAll();
    }

    private void applyAll() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            apply(recyclerView.getChildAt(i));
        }
    }

    private void apply(@NonNull View view) {
        if (!(view instanceof AbsMessageView)) {
            return;
        }
        AbsMessageView row = (AbsMessageView) view;
        ChatMessageData data = row.getMessageItem();
        if (data == null) {
            return;
        }
        boolean highlighted = highlightEnabled && highlightedMessageId != null
                && highlightedMessageId.equals(data.messageId);
        if (data.isHighlighted != highlighted) {
            data.isHighlighted = highlighted;
            row.setMessageItem(data);
        }
    }
}
