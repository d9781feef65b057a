package us.zoom.module.api.zoomdocs;

/** The Docs-share LiveData a caller asks for (see IConfZoomDocsService.getLiveData). */
public enum DocsShareViewModelType {
    /** String: the URL waiting to be shared. */
    PENDING_URL,
    /** String: the URL whose share stopped. */
    STOP_URL,
    /** Boolean: whether Docs is being shared. */
    SHARING_STATE
}
