/*
 * Lists the three layout variants a waiting room can use.
 */
package us.zoom.component.features.joinflow.waitingroom.data

public enum class WaitingRoomLayoutType {
    DEFAULT,
    LOGO,
    VIDEO
}
