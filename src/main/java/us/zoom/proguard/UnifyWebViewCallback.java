package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * What the native web view delegate (us.zoom.unite.jni.Delegate) keeps per web view id: the
 * fragment that shows the web view, used as owner of the file pickers and save dialogs it opens.
 */
public interface UnifyWebViewCallback {
    @Nullable
    Fragment getFragment();
}
