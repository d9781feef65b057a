package us.zoom.proguard;

import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.videobox.scroller.FastScrollBar;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMFileReaderView;

/** Joins a text file reader to the fast scroll bar its container holds, so long files can be dragged through. */
public final class FileReaderBinder {
    private FileReaderBinder() {
    }

    public static void bind(@Nullable ZMFileReaderView readerView, @Nullable View container) {
        if (readerView == null || container == null) {
            return;
        }
        View scrollbar = container.findViewById(AppResources.ViewIds.scrollbar);
        if (scrollbar instanceof FastScrollBar) {
            ((FastScrollBar) scrollbar).attachToRecyclerView(readerView);
        }
    }
}
