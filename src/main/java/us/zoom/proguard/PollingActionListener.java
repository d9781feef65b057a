package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A row of a polling page's action sheet was tapped. */
public interface PollingActionListener {
    void onActionItemClick(@NonNull PollingActionItem item);
}
