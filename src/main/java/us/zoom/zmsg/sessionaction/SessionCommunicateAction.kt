/*
 * Names the actions passed through the session communication service.
 */
package us.zoom.zmsg.sessionaction

enum class SessionCommunicateAction {
    OPEN_COMMENT,
    SCROLL_BOTTOM
}
