package us.zoom.docs.bridge.tocpp;

import androidx.annotation.NonNull;

/** The Docs queries both sides (main app and conference) answer, and the web views they watch (by sink key). */
public interface IZoomDocsCommon {
    @NonNull
    String getDocsHomeUrl();

    boolean isZoomDocsAllowedDomain(@NonNull String domain);

    boolean isZoomDocsAvailable();

    void register(@NonNull String sinkKey);

    void unregister(@NonNull String sinkKey);
}
