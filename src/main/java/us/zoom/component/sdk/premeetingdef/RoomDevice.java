package us.zoom.component.sdk.premeetingdef;

/** A room system of the account; the native core fills the list that getRoomDevices is given. */
public class RoomDevice {
}
