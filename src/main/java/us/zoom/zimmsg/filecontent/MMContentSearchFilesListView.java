/*
 * Fills the generic search result list with file results: each row shows the file name on its top
 * line and the owner's name under it. The base list holds the results, builds the row views and
 * reports taps.
 */
package us.zoom.zimmsg.filecontent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

/** The files a search found: each file's name, and who shared it. */
public class MMContentSearchFilesListView extends SearchResultListView<IMProtos.FileFilterSearchResult> {

    /**
     * Chains to the attribute form with no attributes, so lists created in code and from layouts
     * share one path.
     */
    public MMContentSearchFilesListView(@NonNull Context context) {
        this(context, null);
    }

    public MMContentSearchFilesListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    @Override
    protected CharSequence getTitle(@NonNull IMProtos.FileFilterSearchResult result) {
        return result.getFileName();
    }

    @Nullable
    @Override
    protected CharSequence getDetail(@NonNull IMProtos.FileFilterSearchResult result) {
        return result.getOwnerName();
    }
}
