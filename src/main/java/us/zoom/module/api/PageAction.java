package us.zoom.module.api;

/** What a page request asks the main screen to do with the page. */
public enum PageAction {
    SHOW,
    REMOVE
}
