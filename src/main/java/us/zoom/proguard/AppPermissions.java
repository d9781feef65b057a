package us.zoom.proguard;

/** Permissions the app's own broadcasts are guarded with. */
public final class AppPermissions {

    /** Held by the app's processes; a receiver registered with it only hears senders that hold it too. */
    public static final String BROADCAST_PERMISSION = "us.zoom.videomeetings.permission-group.ipc.sender";

    private AppPermissions() {
    }
}
