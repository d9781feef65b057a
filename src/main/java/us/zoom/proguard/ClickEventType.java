package us.zoom.proguard;

/**
 * Taps the meeting's screens hand to the meeting activity through ToolbarClickHandler: a tap on the meeting's
 * content (a video, a scene, the off-air or host-will-be-back notice, the production studio view) shows or hides
 * the toolbars; a tap on the top bar's title keeps them.
 */
public enum ClickEventType {
    CONTENT_CLICK,
    TITLE_BAR_CLICK
}
