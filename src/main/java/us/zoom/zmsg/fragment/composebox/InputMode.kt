/*
 * Enumerates five input modes, including a disabled-chat mode and robot and room modes.
 */
package us.zoom.zmsg.fragment.composebox

enum class InputMode {
    ChatDisable,
    Common,
    Default,
    Robot,
    ZoomRoom,
}
