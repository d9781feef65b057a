package us.zoom.module.api.zoomdocs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.ZmModule;

/** The Docs module, whichever process it runs in. */
public interface IZoomDocsService extends IZmService {

    boolean isZoomDocsAvailable();

    /** The module the latest createModule made (null before, or for a mainboard without Docs). */
    @Nullable
    ZmModule getModule();

    /** Class name of the Docs page fragment. */
    @NonNull
    String getMainFragmentClass();

    /** The arguments that open the Docs page on url (kept only on the Docs domain), in a tab or on its own. */
    @NonNull
    Bundle getUiRouteBundle(@Nullable String url, boolean isInTab);
}
