package us.zoom.module.api.zoomdocs;

/** Which tip a Docs-share dialog shows. */
public enum DocsShareDialogType {
    /** A non-host opened Docs in a meeting where only hosts may share it. */
    NO_HOST_FOR_DOCS_TO_NORMAL
}
