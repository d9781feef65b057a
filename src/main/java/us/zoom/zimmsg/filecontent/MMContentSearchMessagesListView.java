/*
 * Fills the generic search result list with message results: each row shows the sender's name on
 * top and the message text under it. The base list holds the results, builds the rows and reports
 * taps.
 */
package us.zoom.zimmsg.filecontent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

/** The messages a search found: who sent each, and its text. */
public class MMContentSearchMessagesListView extends SearchResultListView<IMProtos.MessageContentSearchResult> {

    /**
     * Chains to the attribute form with null attributes, so lists created in code and from layouts
     * share one path.
     */
    public MMContentSearchMessagesListView(@NonNull Context context) {
        this(context, null);
    }

    public MMContentSearchMessagesListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    @Override
    protected CharSequence getTitle(@NonNull IMProtos.MessageContentSearchResult result) {
        return result.getSenderName();
    }

    @Nullable
    @Override
    protected CharSequence getDetail(@NonNull IMProtos.MessageContentSearchResult result) {
        return result.getText();
    }
}
