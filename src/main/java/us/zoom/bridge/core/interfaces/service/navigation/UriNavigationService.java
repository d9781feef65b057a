package us.zoom.bridge.core.interfaces.service.navigation;

import androidx.annotation.NonNull;

import us.zoom.proguard.IBaseService;
import us.zoom.proguard.UriRequest;

/** Opens the page a Uri names (provided by the app). */
public interface UriNavigationService extends IBaseService {
    void navigate(@NonNull UriRequest request);
}
