package us.zoom.component.sdk.annotatedef.def;

/** The business an annotation session belongs to: the meeting's screen share. */
public enum AnnoBizType {
    SHARE_SCREEN
}
