package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A route known only by its type (a Bluetooth SCO link whose device is not known). */
public class SimpleCommunicationRoute extends CommunicationRoute {
    public SimpleCommunicationRoute(@NonNull Type type) {
        super(type, "");
    }
}
