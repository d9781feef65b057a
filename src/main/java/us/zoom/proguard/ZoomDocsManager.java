package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.docs.bridge.tocpp.ConfZoomDocsApi;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;
import us.zoom.docs.bridge.tocpp.PtZoomDocsBridge;

/**
 * Holds the Docs bridges of this process: the main-process bridge (set by the chat mainboard's docs module) and
 * the conference bridge (set by the meeting mainboard's docs module). Each getter answers null while its module
 * does not exist.
 */
public final class ZoomDocsManager {

    @Nullable
    private static volatile PtZoomDocsBridge ptZoomDocs;
    @Nullable
    private static volatile ConfZoomDocsApi confZoomDocs;

    private ZoomDocsManager() {
    }

    static void setPtZoomDocs(@Nullable PtZoomDocsBridge bridge) {
        ptZoomDocs = bridge;
    }

    static void setConfZoomDocs(@Nullable ConfZoomDocsApi api) {
        confZoomDocs = api;
    }

    @Nullable
    public static IPtZoomDocs getPtZoomDocs() {
        return ptZoomDocs;
    }

    @Nullable
    public static IZoomDocsCommon getPtZoomDocsCommon() {
        return ptZoomDocs;
    }

    @Nullable
    public static IConfZoomDocs getConfZoomDocs() {
        return confZoomDocs;
    }

    @Nullable
    public static IZoomDocsCommon getConfZoomDocsCommon() {
        return confZoomDocs;
    }

    /** The conference bridge (the share side of Docs). */
    @Nullable
    public static IConfZoomDocs getInstance() {
        return confZoomDocs;
    }

    /** The conference bridge (the share side of Docs). */
    @Nullable
    public static IConfZoomDocs getDocs() {
        return confZoomDocs;
    }

    /** The bridge of this process: the main-process one where it exists, else the conference one. */
    @Nullable
    public static IZoomDocsCommon getZoomDocsCommon() {
        IZoomDocsCommon pt = ptZoomDocs;
        return pt != null ? pt : confZoomDocs;
    }

    public static boolean isZoomDocsSharedFolderUrl(@NonNull String url) {
        IPtZoomDocs docs = ptZoomDocs;
        return docs != null && docs.isZoomDocsSharedFolderUrl(url);
    }

    public static boolean isDocsLink(@NonNull String url) {
        IPtZoomDocs docs = ptZoomDocs;
        return docs != null && docs.isDocsLink(url);
    }

    /**
     * The URL the docs page opens for a link: a docs link opens as it is; anything else opens the docs home page
     * ("" while the main-process bridge is missing).
     */
    @NonNull
    public static String getDocsRedirectUrl(@NonNull String url) {
        PtZoomDocsBridge docs = ptZoomDocs;
        if (docs == null) {
            return "";
        }
        return docs.isDocsLink(url) ? url : docs.getDocsHomeUrl();
    }
}
