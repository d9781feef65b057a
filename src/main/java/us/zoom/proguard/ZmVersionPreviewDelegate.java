package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.versionPreview.ZmVersionPreviewFragment;

/**
 * The page of ZmVersionPreviewFragment: the web preview of a shared file's version history, loaded
 * from the fragment's ZmVersionPreviewFragment.URL argument.
 */
public class ZmVersionPreviewDelegate extends WebViewHelper {

    public ZmVersionPreviewDelegate(@NonNull ZmVersionPreviewFragment fragment) {
        super(fragment, ZmVersionPreviewFragment.URL);
    }
}
