package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.zimmsg.view.mm.IMContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;

/** Opens the team chat file detail page from a page, which gets the page's result. */
public final class FragmentRouter {

    private static final FragmentRouter INSTANCE = new FragmentRouter();

    private FragmentRouter() {
    }

    public static FragmentRouter getInstance() {
        return INSTANCE;
    }

    /**
     * The detail page of the file with web file id fileId in session sessionId, with extras added to its
     * arguments; it can jump to the file's message.
     */
    public void openFragment(@Nullable Fragment fragment, @Nullable String fileId, @Nullable String sessionId,
            int requestCode, @Nullable Bundle extras) {
        Bundle args = MMContentFileViewerFragment.buildArguments(sessionId, null, null, fileId, 0, true);
        if (extras != null) {
            args.putAll(extras);
        }
        SimpleActivity.show(fragment, IMContentFileViewerFragment.class.getName(), args, requestCode);
    }
}
