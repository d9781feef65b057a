/*
 * Extends the base Docs service with main-process calls: the Docs page fragment, recognizing Docs
 * and shared-folder links, web sign-in success, opening a URL directly and resolving its redirect.
 */
package us.zoom.module.api.zoomdocs;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import us.zoom.proguard.ZmModule;


/** The Docs module service of the meeting process (IConf) or the main process (IPt). */
public interface IPtZoomDocsService extends IZoomDocsService {
    ZmModule getModule();

    String getMainFragmentClass();

    Bundle getUiRouteBundle(@Nullable String url, boolean isInTab);

    @NonNull Fragment getZoomDocsFragment();

    boolean isZoomDocsAvailable();

    boolean isZoomDocsSharedFolderUrl(@NonNull String urlString);

    boolean isDocsLink(@NonNull String url);

    void onWebLoginSuccess(@Nullable Fragment fragment);

    void directShowZoomDocsPageWithUrl(@NonNull String url, int from);

    String getDocsRedirectUrl(@NonNull String url);

}
