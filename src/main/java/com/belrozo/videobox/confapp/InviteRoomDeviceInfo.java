package com.belrozo.videobox.confapp;

/** A room system the host invites by calling it out; the native core reads it as it is. */
public class InviteRoomDeviceInfo {
}
