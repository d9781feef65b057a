/*
 * Keeps the picker's chips in step with the search text and delays filtering. Each edit first
 * checks every chip span: a chip that has been cut into is removed along with its remaining
 * characters, and its item is un-picked through the fragment. Typed text is then moved behind the
 * chips, and the fragment's filter runnable is scheduled again on the fragment's handler.
 */
package us.zoom.zimmsg.chats.session;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import us.zoom.proguard.SelectedSpan;
import us.zoom.proguard.StringUtils;

/**
 * Watches the recent-session picker's search field: a chip the user erased into un-picks its contact or
 * group, typed text stays behind the chips, and the list is filtered by the text shortly after typing stops.
 */
public class RecentSessionSearchTextWatcher implements TextWatcher {
    private static final long FILTER_DELAY_MS = 300L;

    @NonNull
    private final MMSelectRecentSessionAndBuddyFragment fragment;
    private boolean editing;

    public RecentSessionSearchTextWatcher(@NonNull MMSelectRecentSessionAndBuddyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The flag stops re-entry, because removing spans and deleting text edit this same
        // Editable, which calls this method again mid-loop.
        if (editing || editable == null) {
            return;
        }
        editing = true;
        try {
            for (SelectedSpan span : editable.getSpans(0, editable.length(), SelectedSpan.class)) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                // A chip with no screen name is measured as one character, so it counts as cut
                // only once its span is empty or gone.
                String label = StringUtils.isEmpty(span.getItem().getScreenName()) ? " " : span.getItem().getScreenName();
                // Example: a chip for Ann spans 0..3; one backspace leaves 0..2, and 2 < 3, so the
                // item is un-picked and 0..2 is deleted. A start of -1 means the span was already
                // detached.
                if (start < 0 || end - start < label.length()) {
                    fragment.onItemChecked(false, span.getItem());
                    if (editable.getSpanStart(span) >= 0) {
                        editable.removeSpan(span);
                        editable.delete(Math.max(start, 0), Math.max(end, 0));
                    }
                }
            }
            MMSelectRecentSessionAndBuddyFragment.callMoveTextAfterSpans(fragment);
        } finally {
            editing = false;
        }
        Handler handler = MMSelectRecentSessionAndBuddyFragment.getHandlerOf(fragment);
        Runnable filter = MMSelectRecentSessionAndBuddyFragment.getDimListRunnableOf(fragment);
        // Cancelling the pending filter before posting it means a burst of edits runs it once, 300
        // ms after the last edit.
        handler.removeCallbacks(filter);
        handler.postDelayed(filter, FILTER_DELAY_MS);
    }
}
