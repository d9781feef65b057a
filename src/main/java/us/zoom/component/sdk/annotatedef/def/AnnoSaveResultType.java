package us.zoom.component.sdk.annotatedef.def;

/** How saving an annotated page to the album ended: saved, failed, or refused because the storage is full. */
public enum AnnoSaveResultType {
    SAVE_SUCCESS,
    SAVE_FAIL,
    ERROR_FULL
}
